/*
 * Runtime-retained, documented marker for type uses and type parameters. Its F_2 meta-annotation
 * names PrimitiveTypeMarker, and its e_2 meta-annotation carries I_2.LOWER_BOUND.
 */
package app.typeannotations;

import e9.F_2;
import e9.I_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@F_2(
   {PrimitiveTypeMarker.class}
)
@e9.e_2(I_2.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LowerBoundMarker {
}
