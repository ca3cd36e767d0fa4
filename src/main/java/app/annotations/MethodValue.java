package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Attaches a string value to a method or constructor. */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodValue {

  // No Retention is given, so the default CLASS retention applies and reflection cannot read the
  // value.
  String value();

}
