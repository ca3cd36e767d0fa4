/*
 * Declares a type-use annotation kept at runtime. Its SubtypeOf meta-annotation places it directly
 * below TypeBoundMarker in the EmptyTypeMarker qualifier hierarchy.
 */
package app.typeannotations2;

import qualifiers.SubtypeOf;
import qualifiers.TargetLocations;
import qualifiers.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker allowed only on explicit lower and upper bounds.
 */
@SubtypeOf(TypeBoundMarker.class)
@TargetLocations({
        // Only these two locations are listed, so the qualifier is allowed only where a bound is
        // written out explicitly.
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundedTypeParameter {
}
