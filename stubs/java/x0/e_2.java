// Stand-in (declaration only) for a JSON serializer library's generation exception, named as the code links it.
package x0;

import java.io.IOException;

public class e_2 extends IOException {

    public e_2(String message, f_2 generator) {
        super(message);
    }
}
