/*
 * Root qualifier of its hierarchy: it lists no supertypes and is marked HierarchyDefault.
 */
package app.annotation.typeuse;

import qualifiers.HierarchyDefault;
import qualifiers.Supertypes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@HierarchyDefault
@Supertypes({})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseValues {

    // Defaults to an empty array, so the annotation can be written with no arguments.
    String[] value() default {};

}
