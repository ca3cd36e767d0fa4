package app.typeannotations2;

import qualifiers.AnalyticsTracker;
import qualifiers.DefaultQualifierInHierarchy;
import qualifiers.PatientRegistrationNav;
import qualifiers.SubtypeOf;
import qualifiers.TypeUseLocation;
import qualifiers.UpperBoundFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type constraint for numeric primitives and their box classes; also the
 * default qualifier of the hierarchy.
 */
@SubtypeOf(EmptyTypeMarker.class)
@UpperBoundFor(
        typeKinds = {PatientRegistrationNav.FLOAT, PatientRegistrationNav.DOUBLE},
        types = {Float.class, Double.class}
)
@AnalyticsTracker(
        typeKinds = {
                PatientRegistrationNav.BYTE,
                PatientRegistrationNav.INT,
                PatientRegistrationNav.LONG,
                PatientRegistrationNav.SHORT,
                PatientRegistrationNav.FLOAT,
                PatientRegistrationNav.DOUBLE
        },
        types = {
                Byte.class,
                Integer.class,
                Long.class,
                Short.class,
                Float.class,
                Double.class
        },
        value = TypeUseLocation.EXCEPTION_PARAMETER
)
@DefaultQualifierInHierarchy
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NumericTypeConstraint {
}
