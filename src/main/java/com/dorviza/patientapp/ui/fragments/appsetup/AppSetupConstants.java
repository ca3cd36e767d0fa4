/*
 * Declares an empty final class with no constants or members.
 */
package com.dorviza.patientapp.ui.fragments.appsetup;

public final class AppSetupConstants {

}
