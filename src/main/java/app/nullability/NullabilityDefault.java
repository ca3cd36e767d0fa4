/*
 * Runtime type-use and type-parameter annotation whose value is a string list, empty by default.
 * BoundsMarker, FieldBinding and TypeParameterMarker all reference it.
 */
package app.nullability;

import e9.F_2;
import e9.h_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@F_2({})
@h_2
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface NullabilityDefault {

    String[] value() default {};

}
