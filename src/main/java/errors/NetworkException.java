package errors;

/**
 * A request could not reach the server or had no usable answer.
 */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
