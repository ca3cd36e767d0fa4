/*
 * Runtime annotation for methods and constructors that pairs targets, which default to this, with
 * a required list of field names. Repeating it on one element stores the copies in the nested
 * FieldBindings container.
 */
package app.nullability;

import e9.A_2;
import e9.p_2;
import e9.x_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@p_2
@x_2(qualifier = NullabilityDefault.class)
@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(FieldBinding.FieldBindings.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldBinding {

	String[] value() default {"this"};

	@A_2("value") String[] fields();

	@p_2
	@x_2(qualifier = NullabilityDefault.class)
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
	@interface FieldBindings {

		// Java requires this container to have a retention at least as long as FieldBinding's and
		// targets that FieldBinding also allows.
		FieldBinding[] value();

	}

}
