/*
 * Memberless marker annotation, recorded in class files but not at runtime, that the compiler
 * accepts only on methods and type declarations.
 */
package app.annotation.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.markers.AnalyticsTracker;

@AnalyticsTracker
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface MethodAndTypeMarker {

}
