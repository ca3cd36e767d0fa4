/*
 * Declares an empty final class with no members, state or behaviour.
 */
package com.dorviza.patientapp.presenter.profileupdate;

public final class ProfileUpdateMarkerA {
}
