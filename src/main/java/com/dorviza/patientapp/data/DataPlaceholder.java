/*
 * Empty final class with no fields or methods; it holds no state.
 */
package com.dorviza.patientapp.data;

public final class DataPlaceholder {
}
