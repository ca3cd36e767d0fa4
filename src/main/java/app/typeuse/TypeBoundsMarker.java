package app.typeuse;

import e9.F_2;
import e9.G_2;
import e9.I_2;
import e9.e_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A runtime annotation for type uses and type parameter declarations.
 *
 * <p>It is meta-annotated with {@link F_2} naming {@link TypeUseMarker}, and with
 * {@link G_2} and {@link e_2} naming bound locations.</p>
 */
@F_2(TypeUseMarker.class)
@G_2({I_2.EXPLICIT_LOWER_BOUND, I_2.EXPLICIT_UPPER_BOUND})
@e_2(I_2.LOWER_BOUND)
@Documented                                              // Include in Javadoc generation
@Retention(RetentionPolicy.RUNTIME)                      // Accessible at runtime for reflection
@Target({
        // Targets and runtime retention are the same as those of the other two markers in this
        // package. Two bound locations share one meta-annotation, and a third has its own.
        ElementType.TYPE_USE,                            // Applies in type-use such as params, return types
        ElementType.TYPE_PARAMETER                       // Also works in generic type parameter declarations
})
public @interface TypeBoundsMarker {
}
