/*
 * Declares an empty final class with no members in this package.
 */
package com.dorviza.patientapp.ui.fragments.appsetup;

public final class AppSetupUnusedU {}
