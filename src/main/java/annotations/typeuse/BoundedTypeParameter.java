/*
 * Runtime-retained type-use annotation whose TypeQualifierDefault names NotNullTypeUse, which
 * names TypeUseMarker in turn; TypeUseMarker's own list is empty, so the chain of defaults stops
 * there.
 */
package annotations.typeuse;

import annotations.qualifiers.BoundDefault;
import annotations.qualifiers.BoundKind;
import annotations.qualifiers.TypeQualifierBounds;
import annotations.qualifiers.TypeQualifierDefault;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeQualifierBounds(value = {BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@BoundDefault(BoundKind.LOWER_BOUND)
@TypeQualifierDefault({NotNullTypeUse.class})
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundedTypeParameter {}
