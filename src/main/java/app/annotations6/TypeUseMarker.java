/*
 * Source-only marker for type declarations, any type use and local variables; the compiler drops
 * it before class files.
 */
package app.annotations6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({
    ElementType.TYPE,
    ElementType.TYPE_USE,
    ElementType.LOCAL_VARIABLE
})
public @interface TypeUseMarker {
}
