/*
 * Marker annotation for methods, parameters and fields; CLASS retention keeps it in class files
 * but not readable by reflection at run time.
 */
package app.annotation;

import app.markers.ApiStability;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ApiStability
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface ClassRetainedMarker {
}
