/*
 * Marker annotation for methods, parameters and fields, with the default CLASS retention since
 * none is given.
 */
package app.annotation;

import app.markers.ApiStability;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@ApiStability
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface MemberMarker {
}
