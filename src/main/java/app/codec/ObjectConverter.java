/*
 * Base contract for turning one object into another, failing with the checked ConversionException.
 */
package app.codec;

public interface ObjectConverter {

    Object convert(Object msg)
            throws ConversionException;
}
