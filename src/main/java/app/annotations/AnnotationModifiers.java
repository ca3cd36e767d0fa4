/*
 * Meta-annotation, kept in class files but not at runtime, that lists modifiers for an annotation
 * type as ModifierKind values, with a deprecated javax Modifier array beside it.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.lang.model.element.Modifier;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface AnnotationModifiers {
  ModifierKind[] modifier() default {};

  @Deprecated
  Modifier[] value() default {};
}
