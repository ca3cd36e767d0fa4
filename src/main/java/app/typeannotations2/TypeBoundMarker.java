package app.typeannotations2;

import qualifiers.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type bound marker, a subtype of {@link CompositeTypeConstraint}.
 */
@SubtypeOf(CompositeTypeConstraint.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeBoundMarker {
}
