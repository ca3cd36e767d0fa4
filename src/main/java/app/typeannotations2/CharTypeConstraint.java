package app.typeannotations2;

import qualifiers.AnalyticsTracker;
import qualifiers.PatientRegistrationNav;
import qualifiers.SubtypeOf;
import qualifiers.UpperBoundFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type constraint for the character primitive and its box class.
 */
@SubtypeOf(EmptyTypeMarker.class)
@UpperBoundFor(
        typeKinds = PatientRegistrationNav.CHAR,
        types = Character.class
)
@AnalyticsTracker(
        typeKinds = PatientRegistrationNav.CHAR,
        types = Character.class
)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface CharTypeConstraint {
}
