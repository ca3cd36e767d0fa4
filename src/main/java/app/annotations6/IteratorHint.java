/*
 * Source-only annotation on local variables; its required value picks one of two iterator kinds,
 * and the compiler then discards it.
 */
package app.annotations6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.LOCAL_VARIABLE)
public @interface IteratorHint {
  enum IteratorKind {
    JAVA_ITERATOR,
    FAST_ENUMERATION
  }

  IteratorKind value();
}
