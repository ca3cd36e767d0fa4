/*
 * Method and constructor annotation holding one required array of strings.
 */
package app.annotation.typeuse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodValue {

    String[] value();
}
