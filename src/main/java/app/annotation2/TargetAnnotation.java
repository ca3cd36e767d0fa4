/*
 * Runtime-visible, documented meta-annotation that lists the AnnotationTarget kinds an annotation
 * class may be applied to. It is applied to itself.
 */
package app.annotation2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RepeatableAnnotation
@TargetAnnotation(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface TargetAnnotation {
    // There is no default, so every use must list its targets, although an empty array still
    // compiles.
    AnnotationTarget[] allowedTargets();
}
