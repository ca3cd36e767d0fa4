/*
 * A marker annotation with no members, kept at runtime and shown in generated docs, itself tagged
 * with MetaAnnotation and with TargetElements listing fields, methods and parameters.
 */
package app.annotation3;

import app.meta.MetaAnnotation;

import app.target.TargetElements;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@MetaAnnotation
@TargetElements({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Annotated {
}
