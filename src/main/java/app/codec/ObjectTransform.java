/*
 * Base contract for transforming one object into another, failing with the checked
 * TransformException.
 */
package app.codec;

public interface ObjectTransform {

    Object transform(Object msg)
            throws TransformException;
}
