package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Helper annotation representing a value which can be a {@link ElementType#CONSTRUCTOR} or {@link ElementType#METHOD}.
 *
 */
@Documented
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface ConstructorOrMethod {}
