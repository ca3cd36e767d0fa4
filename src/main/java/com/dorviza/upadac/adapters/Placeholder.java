/*
 * Declares an empty final class with no members written out.
 */
package com.dorviza.upadac.adapters;

public final class Placeholder {
}
