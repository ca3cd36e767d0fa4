/*
 * Checked exception raised by the converter interfaces when input cannot be converted.
 */
package app.codec;

public class ConversionException extends Exception {

    public ConversionException(String detailMessage) {
        super(detailMessage);
    }
}
