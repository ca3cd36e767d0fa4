/*
 * Converter narrowed to byte arrays in and out, reporting failure with ConversionException.
 */
package app.codec;

public interface BytesConverter extends ObjectConverter {

    byte[] convert(byte[] bytes) throws ConversionException;
}
