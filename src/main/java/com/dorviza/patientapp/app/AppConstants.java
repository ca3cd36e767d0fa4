/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorviza.patientapp.app;

public final class AppConstants {

}
