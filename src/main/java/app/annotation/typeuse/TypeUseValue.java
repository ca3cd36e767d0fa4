/*
 * Type-use qualifier carrying one required string, with TypeUseValues declared as its only
 * supertype; it can be placed on type uses and type parameters.
 */
package app.annotation.typeuse;

import qualifiers.Supertypes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Supertypes(TypeUseValues.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseValue {

    String value();

}
