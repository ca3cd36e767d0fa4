/*
 * Transform that adds a text-to-text method alongside the inherited object transform.
 */
package app.codec;

public interface StringTransform extends ObjectTransform {

    String transformText(String text) throws TransformException;
}
