/*
 * Tag for types, methods, constructors and fields; undeclared retention defaults to class.
 */
package app.annotations6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({
    ElementType.TYPE,
    ElementType.METHOD,
    ElementType.CONSTRUCTOR,
    ElementType.FIELD
})
public @interface ProgramElementTag {
}
