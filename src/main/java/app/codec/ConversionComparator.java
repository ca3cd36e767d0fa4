/*
 * Orders objects by converting each one with a StringConverter and comparing the results as
 * Comparable; a ConversionException makes compare return 0, so a pair that cannot be converted
 * counts as equal.
 */
package app.codec;

import java.util.Comparator;

public class ConversionComparator implements Comparator {

    private StringConverter converter;

    public ConversionComparator(StringConverter converter) {
        this.converter = converter;
    }

    public ConversionComparator() {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        Comparable result1 = null;
        Comparable result2 = null;
        int result = 0;
        try {
            // Calls the general convert(Object) inherited from ObjectConverter, not convertText,
            // and casts its result to Comparable.
            result1 = (Comparable) converter.convert(lhs);
            result2 = (Comparable) converter.convert(rhs);
            result = result1.compareTo(result2);
        } catch (ConversionException ce) {
        }
        return result;
    }
}
