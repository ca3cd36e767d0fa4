/*
 * Type-use qualifier that declares both TypeUseValues and TypeUseValue as its supertypes and,
 * through DefaultLocations, is set as the default for explicit lower and upper bounds.
 */
package app.annotation.typeuse;

import qualifiers.DefaultLocations;
import qualifiers.Supertypes;
import qualifiers.TypeLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Supertypes(value = {TypeUseValues.class, TypeUseValue.class})
@DefaultLocations(value = {TypeLocation.EXPLICIT_LOWER_BOUND, TypeLocation.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseBounds {
}
