/*
 * Transform that takes a byte array and returns a byte array, failing with TransformException.
 */
package app.codec;

public interface ByteCipher extends ObjectTransform {

    byte[] apply(byte[] msg) throws TransformException;
}
