/*
 * Declares a type-use qualifier whose parent is TypeQualifierMarker, retained at runtime and
 * usable on type uses and type parameters.
 */
package app.crypto.annotations;

import qualifiers.AppliesAtLocation;
import qualifiers.DefaultAtLocations;
import qualifiers.ParentQualifiers;
import qualifiers.UseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applied by default at explicit lower and upper bounds, and declared as applying at lower bounds.
 */
@ParentQualifiers(TypeQualifierMarker.class)
@DefaultAtLocations(
    {UseLocation.EXPLICIT_LOWER_BOUND, UseLocation.EXPLICIT_UPPER_BOUND})
@AppliesAtLocation(UseLocation.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface LowerBoundedType { }
