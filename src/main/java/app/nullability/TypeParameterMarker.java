/*
 * Type-use and type-parameter annotation tied to NullabilityDefault. It has no @Retention, so the
 * default class-file retention applies.
 */
package app.nullability;

import e9.w_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@w_2(NullabilityDefault.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeParameterMarker {

}
