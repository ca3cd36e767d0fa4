/*
 * Declares the root qualifier of this hierarchy: its empty SubtypeOf list names no supertype, and
 * RepeatableTag and RepeatableLabel both refer back to it.
 */
package typeannotations;

import qualifiers.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TagContainer {}
