/*
 * Declares an empty final class with no fields or methods, so it carries no behavior.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

public final class MedicationTrackingPlaceholder {
}
