/*
 * Declares an empty final class with no members.
 */
package com.dorviza.upadac.ui.fragments.more;

public final class MoreScreenHolder {
}
