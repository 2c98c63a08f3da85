// Stand-in for a JSON mapping library's unchecked read error, named as the code links it.
package mapping;

import java.io.IOException;

public class SerializationException extends RuntimeException {
    public SerializationException(Throwable cause) {
        super(cause);
    }

    public static SerializationException wrap(IOException cause) {
        return new SerializationException(cause);
    }
}
