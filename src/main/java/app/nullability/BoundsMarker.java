/*
 * Type-use and type-parameter annotation kept at runtime. Its meta-annotations name
 * NullabilityDefault and list both the explicit lower bound and the explicit upper bound.
 */
package app.nullability;

import e9.F_2;
import e9.G_2;
import e9.I_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@F_2(NullabilityDefault.class)
@G_2({I_2.EXPLICIT_LOWER_BOUND, I_2.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundsMarker {

}
