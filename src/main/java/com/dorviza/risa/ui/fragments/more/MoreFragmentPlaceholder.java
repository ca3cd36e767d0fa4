/*
 * Declares an empty final class with no members or behavior.
 */
package com.dorviza.risa.ui.fragments.more;

public final class MoreFragmentPlaceholder {
}
