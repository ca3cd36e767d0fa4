package app.typeuse;

import e9.F_2;
import e9.h_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A marker annotation that can be applied to
 * both type-use locations and type parameters.
 *
 * <p>It can be applied to:</p>
 * <ul>
 * <li>Type-use contexts (e.g., return types, variable declarations, or generic arguments).</li>
 * <li>Type parameter declarations in method and class signatures.</li>
 * </ul>
 */
@F_2({})
@h_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        // This meta-annotation names an empty list, which ends the chain. TypeBoundsMarker names
        // TypeUseMarker, and TypeUseMarker names this type.
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER
})
public @interface TypeUseEmptyMarker {

}
