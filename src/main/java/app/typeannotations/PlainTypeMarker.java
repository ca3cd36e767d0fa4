/*
 * Runtime-retained, documented marker for type uses and type parameters with an empty F_2 list.
 * PrimitiveTypeMarker's F_2 and TypeMarker's w_2 both name it.
 */
package app.typeannotations;

import e9.F_2;
import e9.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@F_2({})
@e9.h_2
@q_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PlainTypeMarker {
}
