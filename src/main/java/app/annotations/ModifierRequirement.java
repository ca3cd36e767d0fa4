/*
 * Meta-annotation, kept in class files only, that attaches ModifierKind values to an annotation
 * type; FinalVariable and StaticFinalMethod carry it here.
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
@Target({ElementType.ANNOTATION_TYPE})
public @interface ModifierRequirement {
  ModifierKind[] modifier() default {};

  @Deprecated
  Modifier[] value() default {};
}
