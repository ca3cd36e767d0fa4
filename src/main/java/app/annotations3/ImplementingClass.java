/*
 * Lets a type name an annotation class as its value; the mark is kept in class files but is not
 * readable through runtime reflection.
 */
package app.annotations3;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ImplementingClass {
   Class<? extends Annotation> value();
}
