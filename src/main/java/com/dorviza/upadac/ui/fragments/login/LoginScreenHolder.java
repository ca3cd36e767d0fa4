/*
 * Declares an empty final class with no members.
 */
package com.dorviza.upadac.ui.fragments.login;

public final class LoginScreenHolder {
}
