/*
 * Declares an empty final class with no members, state or behaviour.
 */
package com.dorviza.patientapp.adapters;

public final class AdapterUtils {
}
