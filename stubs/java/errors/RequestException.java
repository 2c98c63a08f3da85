// Stand-in for a JSON mapping library's request error, named as the code links it.
package errors;

public class RequestException extends RuntimeException {
    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
