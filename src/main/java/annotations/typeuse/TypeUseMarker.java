/*
 * End of the annotation chain: BoundedTypeParameter names NotNullTypeUse, which names this type,
 * and its own TypeQualifierDefault list is empty, so nothing further follows.
 */
package annotations.typeuse;

import annotations.qualifiers.TypeQualifierDefault;
import annotations.qualifiers.TypeQualifierMarker;
import annotations.qualifiers.TypeUseNickname;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applies at type uses and type parameters and is kept at run time, so reflection can find it.
 */
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifierDefault({})
@TypeQualifierMarker
@TypeUseNickname
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseMarker {}
