/*
 * Runtime-retained, documented marker annotation with no members, itself annotated with
 * AnalyticsTracker.
 */
package app.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@AnalyticsTracker
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMarker {
}
