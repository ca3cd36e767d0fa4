/*
 * Repeatable, runtime-retained annotation for methods and constructors, marked as a Postcondition
 * over the TypeUseValues qualifier, with required method-name and value arrays.
 */
package app.annotation.typeuse;

import qualifiers.ArgumentFor;
import qualifiers.Postcondition;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Postcondition(qualifier = TypeUseValues.class)
@Repeatable(MethodRequirement.MethodRequirementContainer.class)
@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodRequirement {

    @ArgumentFor("value")
    String[] methods();

    String[] value();

    // Holds repeated MethodRequirement uses and repeats the Postcondition marking. Its RUNTIME
    // retention must be at least as long as that of the annotation it collects.
    @Postcondition(qualifier = TypeUseValues.class)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface MethodRequirementContainer {
        MethodRequirement[] value();
    }
}
