// Stand-in (declaration only) for an object encoder library's encoding exception.
package descriptor;

public class EncodingException extends RuntimeException {

    public EncodingException(String message) {
        super(message);
    }
}
