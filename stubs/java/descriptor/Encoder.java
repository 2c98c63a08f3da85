// Stand-in (declaration only) for an object encoder library's encoder.
package descriptor;

import java.io.IOException;

import output.ObjectWriter;

public interface Encoder {

    void encode(Object value, ObjectWriter out) throws IOException;
}
