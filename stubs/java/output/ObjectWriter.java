// Stand-in (declaration only) for an object encoder library's stream writer.
package output;

import java.io.OutputStream;
import java.util.Map;

import descriptor.Encoder;
import descriptor.EncoderRegistry;

public class ObjectWriter {

    private final OutputStream out;
    private final Map<Class<?>, Encoder> encoders;
    private final Map<Class<?>, Encoder> fieldEncoders;
    private final EncoderRegistry fallback;

    public ObjectWriter(OutputStream out, Map<Class<?>, Encoder> encoders,
            Map<Class<?>, Encoder> fieldEncoders, EncoderRegistry fallback) {
        this.out = out;
        this.encoders = encoders;
        this.fieldEncoders = fieldEncoders;
        this.fallback = fallback;
    }
}
