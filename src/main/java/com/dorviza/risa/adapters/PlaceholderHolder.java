/*
 * Declares an empty final class with no members or behavior.
 */
package com.dorviza.risa.adapters;

public final class PlaceholderHolder {

}
