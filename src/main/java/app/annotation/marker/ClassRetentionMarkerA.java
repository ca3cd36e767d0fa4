/*
 * Memberless marker annotation kept in class files but not readable through runtime reflection.
 */
package app.annotation.marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.markers.AnalyticsTracker;

@AnalyticsTracker
@Retention(RetentionPolicy.CLASS)
public @interface ClassRetentionMarkerA {
}
