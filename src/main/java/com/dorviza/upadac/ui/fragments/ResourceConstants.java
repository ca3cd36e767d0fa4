/*
 * Declares a final class with no fields or methods, so it holds nothing.
 */
package com.dorviza.upadac.ui.fragments;

public final class ResourceConstants {
}
