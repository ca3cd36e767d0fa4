/*
 * Defines fifteen kinds of element an annotation may target. getEntries returns a single
 * EnumEntries list, built once from values() and kept in declaration order.
 */
package app.annotation2;

import androidx.annotation.NonNull;

import kotlin.SinceKotlin;

public enum AnnotationTarget {
    CLASS,
    ANNOTATION_CLASS,
    TYPE_PARAMETER,
    PROPERTY,
    FIELD,
    LOCAL_VARIABLE,
    VALUE_PARAMETER,
    CONSTRUCTOR,
    FUNCTION,
    PROPERTY_GETTER,
    PROPERTY_SETTER,
    TYPE,
    EXPRESSION,
    FILE,
    /**
     * SinceKotlin only records a version on TYPEALIAS. It does not change its ordinal, which stays
     * last at 14.
     */
    @SinceKotlin(version = "1.1")
    TYPEALIAS;
    
    private static final kotlin.enums.EnumEntries<AnnotationTarget> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NonNull
    public static kotlin.enums.EnumEntries<AnnotationTarget> getEntries() {
        return ENTRIES;
    }
}
