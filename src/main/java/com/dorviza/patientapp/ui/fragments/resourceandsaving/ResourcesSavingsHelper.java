/*
 * Final class with no members.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

public final class ResourcesSavingsHelper {
}
