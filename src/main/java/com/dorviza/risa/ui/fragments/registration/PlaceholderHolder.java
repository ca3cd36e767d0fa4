/*
 * Declares an empty final class with no fields or methods; it cannot be subclassed.
 */
package com.dorviza.risa.ui.fragments.registration;

public final class PlaceholderHolder {}
