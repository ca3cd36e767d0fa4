/*
 * Declares an empty final class with no members or behaviour.
 */
package com.dorviza.upadac.ui.fragments.registration;

public final class RegistrationPlaceholder2 {
}
