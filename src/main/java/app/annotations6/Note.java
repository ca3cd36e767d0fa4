/*
 * Source-only, documented note for fields, methods and types; nested MethodNote declares no
 * retention, so it gets default class retention, unlike its outer annotation.
 */
package app.annotations6;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({
    ElementType.FIELD,
    ElementType.METHOD,
    ElementType.TYPE
})
public @interface Note {
  String value() default "";

  @Target(ElementType.METHOD)
  @interface MethodNote {
    String reason() default "";
  }
}
