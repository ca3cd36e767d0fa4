/*
 * Declares a runtime-retained type-use qualifier under NonNullTypeUse; LowerBoundedType names this
 * one as its parent, which makes a three-level chain.
 */
package app.crypto.annotations;

import qualifiers.ParentQualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ParentQualifiers(NonNullTypeUse.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifierMarker { }
