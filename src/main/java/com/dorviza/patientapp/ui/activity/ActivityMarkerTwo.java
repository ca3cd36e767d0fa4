/*
 * Declares an empty final class with no members.
 */
package com.dorviza.patientapp.ui.activity;

public final class ActivityMarkerTwo {
}
