/*
 * Declares a final class with no members.
 */
package com.dorviza.patientapp.utils;

public final class Constants {}
