/*
 * Method-only marker, kept in class files, that carries a ModifierRequirement listing public,
 * private, static and final for the methods it marks.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
@ModifierRequirement(
    modifier = {ModifierKind.PUBLIC, ModifierKind.PRIVATE, ModifierKind.STATIC, ModifierKind.FINAL})
public @interface StaticFinalMethod {}
