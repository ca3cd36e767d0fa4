/*
 * An empty final class with no members, placed in the adapters package.
 */
package com.dorviza.risa.adapters;

public final class PlaceholderHelper {
}
