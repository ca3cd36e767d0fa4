package app.typeuse;

import e9.F_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A runtime annotation for type uses and type parameter declarations.
 *
 * <p>It is meta-annotated with {@link F_2} naming {@link TypeUseEmptyMarker}.</p>
 */
@F_2(TypeUseEmptyMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        // With only these targets, placing the annotation on a field or method declaration
        // annotates the declared type, not the member.
        ElementType.TYPE_USE, // Allows this annotation to be used on any type reference (e.g., generics, casts)
        ElementType.TYPE_PARAMETER // Allows use on type parameter declarations (e.g., class MyClass<@TypeUseMarker T>)
})
public @interface TypeUseMarker {
}
