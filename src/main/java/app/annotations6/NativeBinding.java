/*
 * Documented, class-retained annotation for types and packages; each use must name one of two
 * binding modes, because value has no default.
 */
package app.annotations6;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({
    ElementType.TYPE,
    ElementType.PACKAGE
})
public @interface NativeBinding {
  enum BindingMode {
    NATIVE_ONLY,
    FULL
  }

  BindingMode value();
}
