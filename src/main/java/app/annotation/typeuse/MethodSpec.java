/*
 * Repeatable annotation for methods and constructors, marked as an inherited Precondition over the
 * TypeUseValues qualifier, with required method-name and value arrays.
 */
package app.annotation.typeuse;

import qualifiers.ArgumentFor;
import qualifiers.InheritedContract;
import qualifiers.Precondition;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Precondition(qualifier = TypeUseValues.class)
@InheritedContract
@Repeatable(MethodSpec.MethodSpecContainer.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodSpec {
    @ArgumentFor("value")
    String[] methods();

    String[] value();

    // The compiler wraps repeated MethodSpec uses on one element in this container, which carries
    // the same Precondition and InheritedContract markings.
    @InheritedContract
    @Precondition(qualifier = TypeUseValues.class)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface MethodSpecContainer {
        MethodSpec[] value();
    }
}
