/*
 * Final class with no members, holding no state or behaviour.
 */
package com.dorviza.risa.ui.fragments.resources;

public final class SavingsCardFragmentUtils {
}
