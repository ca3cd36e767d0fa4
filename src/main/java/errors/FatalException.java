package errors;

/**
 * A failure that retrying the same source cannot mend.
 */
public class FatalException extends Exception {
    public FatalException(String message) {
        super(message);
    }
}
