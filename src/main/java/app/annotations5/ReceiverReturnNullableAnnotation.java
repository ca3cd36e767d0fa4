/*
 * Declares an element-less annotation for type uses and type parameters, kept at runtime, tagged
 * with Marker and with the RECEIVER and RETURN location kinds.
 */
package app.annotations5;

import qualifiers.Bounds;
import qualifiers.LocationKind;
import qualifiers.Marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Marker
@Bounds({LocationKind.RECEIVER, LocationKind.RETURN})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ReceiverReturnNullableAnnotation {
}
