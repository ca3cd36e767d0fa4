/*
 * Checked exception thrown by the transform interfaces when a transform fails.
 */
package app.codec;

public class TransformException extends Exception {

    public TransformException(String detailMessage) {
        super(detailMessage);
    }
}
