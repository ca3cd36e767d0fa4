/*
 * Declares an empty final class with no members.
 */
package com.dorviza.upadac.ui.fragments.registration;

public final class RegistrationPlaceholder {
}
