/*
 * Declares an element-less type-use annotation, retained at runtime so reflection can read it,
 * carrying meta-annotations for a NULL default nullity policy, the LOWER_BOUND location kind and
 * an empty type container.
 */
package app.annotations5;

import qualifiers.Bound;
import qualifiers.DefaultNullity;
import qualifiers.Flag;
import qualifiers.LocationKind;
import qualifiers.Marker2;
import qualifiers.NullPolicy;
import qualifiers.TypeContainer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeContainer({})
@DefaultNullity(NullPolicy.NULL)
@Bound(LocationKind.LOWER_BOUND)
@Marker2
@Flag
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LowerBoundAnnotation {
}
