/*
 * Runtime-visible marker for types and annotation types, inherited by subclasses, whose value
 * holds a message that defaults to asking for a real instance.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
public @interface RealInstanceOnly {

  String value() default "Create a real instance instead";
}
