package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * With RUNTIME retention it is readable by reflection, and with Inherited a subclass of an
 * annotated type also reports it.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContainerType {

  /**
   * Optional names of the types that the container contains.
   *
   * <p>Default is an empty array.
   */
  String[] containerOf() default {};
}
