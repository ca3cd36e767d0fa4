package app.annotations;

/**
 * An enumeration of method/class modifiers, used by {@link ModifierRequirement} and
 * {@link AnnotationModifiers}.
 */
public enum ModifierKind {
  /** `public` modifier */
  PUBLIC,
  /** `protected` modifier */
  PROTECTED,
  /** `private` modifier */
  PRIVATE,
  /** `abstract` modifier */
  ABSTRACT,
  /** `default` modifier */
  DEFAULT,
  /** `static` modifier */
  STATIC,
  /** `final` modifier */
  FINAL,
  /** `transient` modifier */
  TRANSIENT,
  /** `volatile` modifier */
  VOLATILE,
  /** `synchronized` modifier */
  SYNCHRONIZED,
  /** `native` modifier */
  NATIVE,
  /** `strictfp` modifier */
  STRICTFP,
}
