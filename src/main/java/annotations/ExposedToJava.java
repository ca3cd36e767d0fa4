/*
 * Has no elements and no Retention, so it gets class retention by default.
 */
package annotations;

public @interface ExposedToJava {
}
