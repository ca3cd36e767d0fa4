/*
 * Marker annotation with no members, usable on parameters, methods and fields.
 */
package app.transport;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import app.markers.ApiStability;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@ApiStability
public @interface TargetAnnotationMarker {
}
