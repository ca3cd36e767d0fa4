package com.dorviza.patientapp.utils;

/**
 * Common global constants
 */
public final class AppConstants {
}
