/*
 * Declares a runtime-retained type-use qualifier under NullableTypeUse.
 */
package app.crypto.annotations;

import qualifiers.AppliesToKinds;
import qualifiers.ParentQualifiers;
import qualifiers.ValueKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Boolean is listed with int, long, float and double, so the qualifier is not limited to numeric
 * kinds.
 */
@AppliesToKinds({ValueKind.INT, ValueKind.LONG, ValueKind.FLOAT, ValueKind.DOUBLE, ValueKind.BOOLEAN})
@ParentQualifiers(NullableTypeUse.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NumericTypeUse { }
