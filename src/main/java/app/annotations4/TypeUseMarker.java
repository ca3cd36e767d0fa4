/*
 * Declares an element-free, runtime-retained annotation for type uses and type parameters, linked
 * to NullableBound through its w_2 meta-annotation.
 */
package app.annotations4;

import e9.w_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@w_2(NullableBound.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface TypeUseMarker {
}
