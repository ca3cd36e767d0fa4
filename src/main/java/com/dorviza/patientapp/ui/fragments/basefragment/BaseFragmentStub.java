/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorviza.patientapp.ui.fragments.basefragment;

public final class BaseFragmentStub {
}
