/*
 * Declares a runtime-retained annotation for type uses and type parameters carrying one int value,
 * zero when omitted; its F_2 meta-annotation names NullableBound.
 */
package app.annotations4;

import e9.F_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@F_2(NullableBound.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface Level {

	int value() default 0;
}
