/*
 * Declares an empty final class that has no declared members.
 */
package com.dorviza.patientapp.customview;

public final class CustomViewStubOne {}
