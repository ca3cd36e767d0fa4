/*
 * Declares an empty final class that has no fields, methods or behaviour.
 */
package com.dorviza.upadac.adapters.activity;

public final class AdapterPlaceholder {
}
