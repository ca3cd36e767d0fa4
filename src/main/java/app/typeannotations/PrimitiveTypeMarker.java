/*
 * Runtime-retained, documented marker for type uses and type parameters. It passes s_2.PRIMITIVE
 * and s_2.STRING to B_2, names PlainTypeMarker in F_2, and lists all eight Java primitive kinds in
 * e_2.
 */
package app.typeannotations;

import e9.B_2;
import e9.F_2;
import e9.H_2;
import e9.s_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@B_2({s_2.PRIMITIVE, s_2.STRING})
@F_2(
   {PlainTypeMarker.class}
)
@e9.e_2(typeKinds = {H_2.BOOLEAN, H_2.BYTE, H_2.CHAR, H_2.DOUBLE, H_2.FLOAT, H_2.INT, H_2.LONG, H_2.SHORT})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrimitiveTypeMarker {
}
