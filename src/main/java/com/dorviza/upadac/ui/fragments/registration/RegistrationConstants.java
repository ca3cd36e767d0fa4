/*
 * Declares RegistrationConstants as a final class that holds no members.
 */
package com.dorviza.upadac.ui.fragments.registration;

public final class RegistrationConstants {
}
