package app.annotations2;

import app.annotations.ModifierRequirement;
import app.annotations.ModifierKind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that must be final.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@ModifierRequirement(modifier = ModifierKind.FINAL)
public @interface ConstantField {}
