/*
 * Another empty final class that declares no members of its own.
 */
package com.dorviza.risa.ui.fragments;

public final class ReservedFragmentB {
}
