/*
 * Holds an empty final class that defines no fields or methods.
 */
package com.dorviza.patientapp.task;

public final class PlaceholderTaskB {
}
