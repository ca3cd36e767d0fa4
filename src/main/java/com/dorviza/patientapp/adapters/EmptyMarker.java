/*
 * Declares an empty final class with no fields or methods, which cannot be subclassed.
 */
package com.dorviza.patientapp.adapters;

public final class EmptyMarker {
}
