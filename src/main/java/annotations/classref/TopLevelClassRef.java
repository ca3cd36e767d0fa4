/*
 * Annotation holding one required Class element with no default; with no @Retention it keeps CLASS
 * retention, so reflection cannot read it.
 */
package annotations.classref;

public @interface TopLevelClassRef {
  Class<?> topLevelClass();
}
