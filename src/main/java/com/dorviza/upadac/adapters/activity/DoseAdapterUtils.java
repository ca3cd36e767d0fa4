/*
 * Declares a final class that has no fields, constructors or methods.
 */
package com.dorviza.upadac.adapters.activity;

public final class DoseAdapterUtils {
}
