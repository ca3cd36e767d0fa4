/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.dorviza.upadac.adapters;

public final class EmptyAdapterMarker {
}
