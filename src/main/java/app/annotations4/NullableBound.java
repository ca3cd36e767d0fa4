/*
 * Declares an element-free annotation for type uses and type parameters, kept at runtime; its own
 * F_2 list is empty, while Alias and Level name it in theirs and TypeUseMarker names it in w_2.
 */
package app.annotations4;

import e9.F_2;
import e9.G_2;
import e9.I_2;
import e9.h_2;
import e9.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@F_2({})
@G_2({ I_2.EXPLICIT_LOWER_BOUND, I_2.EXPLICIT_UPPER_BOUND })
@h_2
@q_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({  ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface NullableBound {
}
