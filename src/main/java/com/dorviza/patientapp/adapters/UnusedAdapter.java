/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.dorviza.patientapp.adapters;

public final class UnusedAdapter {
}
