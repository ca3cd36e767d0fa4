package errors;

/**
 * The device is offline or the connection failed; the message says so to the user.
 */
public class IoError extends NetworkException {
    public IoError(String message) {
        super(message);
    }
}
