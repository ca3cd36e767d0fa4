/*
 * Runtime-retained annotation for type uses and type parameters, and the middle link of the chain:
 * BoundedTypeParameter names it as a default, and it names TypeUseMarker.
 */
package annotations.typeuse;

import annotations.qualifiers.TypeQualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifierDefault({TypeUseMarker.class})
@Retention(RetentionPolicy.RUNTIME)
public @interface NotNullTypeUse {}
