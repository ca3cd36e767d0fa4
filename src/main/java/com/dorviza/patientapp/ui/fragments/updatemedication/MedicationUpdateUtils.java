/*
 * A final class that declares no fields or methods.
 */
package com.dorviza.patientapp.ui.fragments.updatemedication;

public final class MedicationUpdateUtils {
}
