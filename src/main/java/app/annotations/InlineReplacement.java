package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Specifies the inline replacement code for a particular API. */
@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface InlineReplacement {

  /**
   * Returns replacement code.
   *
   * @return replacement java code.
   */
  String replacement();

  /** Returns imports that the replacement code requires. */
  String[] imports() default {};

  /** Returns static imports that the replacement code requires. */
  String[] staticImports() default {};
}
