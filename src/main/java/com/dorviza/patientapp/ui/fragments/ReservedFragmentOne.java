/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorviza.patientapp.ui.fragments;

public final class ReservedFragmentOne {
}
