/*
 * Marker annotation for fields, locals and parameters, recorded in class files but not readable by
 * reflection at runtime.
 */
package app.annotations6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({
    ElementType.FIELD,
    ElementType.LOCAL_VARIABLE,
    ElementType.PARAMETER
})
public @interface ParameterMarker {
}
