package app.typeannotations2;

import qualifiers.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Composite type constraint, a subtype of both the character and the numeric
 * type constraints.
 */
@SubtypeOf({
        // Listing both supertypes makes this a common subtype, so a value carrying it fits either
        // constraint.
        CharTypeConstraint.class,
        NumericTypeConstraint.class
})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface CompositeTypeConstraint {
}
