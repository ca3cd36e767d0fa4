/*
 * Marker annotation with one required string, kept in class files but not readable at runtime.
 */
package annotation.marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface EarlyEntryPoint {

	String earlyEntryPoint();

}
