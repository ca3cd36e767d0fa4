/*
 * Repeatable, runtime-retained annotation for methods and constructors that holds a method-name
 * array and a value array, both required because neither has a default.
 */
package app.annotation.typeuse;

import qualifiers.InheritedContract;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InheritedContract
@Repeatable(MethodNames.MethodNamesContainer.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodNames {
    String[] methods();

    String[] value();

    // The compiler builds this container when MethodNames appears more than once on one element,
    // and Repeatable requires its value() to return MethodNames[].
    @InheritedContract
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface MethodNamesContainer {
        MethodNames[] value();
    }
}
