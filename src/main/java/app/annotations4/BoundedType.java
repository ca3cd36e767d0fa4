/*
 * Declares an element-free annotation, documented and kept at runtime, for type uses and type
 * parameters; its meta-annotations name Level and Alias plus the explicit lower and upper bound
 * constants.
 */
package app.annotations4;

import e9.F_2;
import e9.G_2;
import e9.I_2;
import e9.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@F_2({ Level.class, Alias.class })
@G_2({ I_2.EXPLICIT_LOWER_BOUND, I_2.EXPLICIT_UPPER_BOUND })
@e9.e_2(I_2.LOWER_BOUND)
@q_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({  ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface BoundedType {
}
