/*
 * Converter that adds a text-to-text method alongside the inherited object conversion.
 */
package app.codec;

public interface StringConverter extends ObjectConverter {

    String convertText(String text) throws ConversionException;
}
