/*
 * Declares an empty final class that carries no data or behavior of its own.
 */
package com.dorviza.patientapp.data;

public final class EmptyMarker {
}
