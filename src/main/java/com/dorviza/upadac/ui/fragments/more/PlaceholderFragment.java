/*
 * An empty final class with no members; it extends nothing and holds no behaviour.
 */
package com.dorviza.upadac.ui.fragments.more;

public final class PlaceholderFragment {
}
