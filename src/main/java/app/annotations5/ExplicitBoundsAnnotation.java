/*
 * Declares an element-less annotation for type uses and type parameters, kept at runtime, whose
 * meta-annotations link it to LowerBoundAnnotation and to the explicit lower and upper bound
 * location kinds.
 */
package app.annotations5;

import qualifiers.Bounds;
import qualifiers.LocationKind;
import qualifiers.TypeContainer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeContainer(LowerBoundAnnotation.class)
@Bounds({LocationKind.EXPLICIT_LOWER_BOUND, LocationKind.EXPLICIT_UPPER_BOUND})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ExplicitBoundsAnnotation {
}
