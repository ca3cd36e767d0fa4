/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorviza.upadac.ui.fragments.more;

public final class EmptyMarker {}
