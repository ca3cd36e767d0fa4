/*
 * Declares a runtime-retained type-use qualifier with no parents, marked as both top qualifier and
 * hierarchy root; TypeQualifierMarker names it as its parent.
 */
package app.crypto.annotations;

import qualifiers.ParentQualifiers;
import qualifiers.RootHierarchy;
import qualifiers.TopQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ParentQualifiers({})
@TopQualifier
@RootHierarchy
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NonNullTypeUse { }
