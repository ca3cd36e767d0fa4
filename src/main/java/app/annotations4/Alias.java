/*
 * Declares a documented annotation kept at runtime whose empty target list lets it appear only as
 * a member type inside other annotations.
 */
package app.annotations4;

import e9.F_2;
import e9.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@F_2(NullableBound.class)
@q_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Alias {

	String value() default "";
}
