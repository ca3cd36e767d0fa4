package com.dorviza.risa.ui.activity;

/**
 * Empty marker class.
 */
public final class RisaActivityPlaceholderA {
}
