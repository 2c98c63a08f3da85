// Stand-in (declaration only) for an object encoder library's stream writer.
package output;

import java.io.OutputStream;
import java.util.Map;

import descriptor.Encoder;
import descriptor.EncoderRegistry;

public class ObjectWriter {

    public ObjectWriter(OutputStream out, Map<Class<?>, Encoder> encoders,
            Map<Class<?>, Encoder> fieldEncoders, EncoderRegistry fallback) {
    }
}
