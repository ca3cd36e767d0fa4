/*
 * Deprecated, method-only annotation carrying a string array; class-file retention means runtime
 * reflection cannot read it.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodTags {
    String[] value();
}
