/*
 * An empty final class with no fields or methods.
 */
package com.dorviza.patientapp.ui.fragments.menu;

public final class MenuConstants {
}
