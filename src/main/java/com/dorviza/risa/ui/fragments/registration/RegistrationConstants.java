/*
 * Declares an empty final class; it holds no members at all.
 */
package com.dorviza.risa.ui.fragments.registration;

public final class RegistrationConstants {
}
