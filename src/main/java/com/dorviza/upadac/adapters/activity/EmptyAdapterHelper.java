/*
 * Declares an empty final utility class with no fields or methods.
 */
package com.dorviza.upadac.adapters.activity;

public final class EmptyAdapterHelper {
}
