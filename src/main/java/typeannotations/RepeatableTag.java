/*
 * Declares a type-use qualifier placed directly below TagContainer in its hierarchy and marked
 * with DefaultQualifier; it applies to type uses and type parameters and is retained at runtime.
 */
package typeannotations;

import qualifiers.DefaultQualifier;
import qualifiers.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(TagContainer.class)
@DefaultQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface RepeatableTag {}
