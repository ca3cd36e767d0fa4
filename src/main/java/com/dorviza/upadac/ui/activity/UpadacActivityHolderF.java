/*
 * Empty final class with a public no-argument constructor and no state.
 */
package com.dorviza.upadac.ui.activity;

public final class UpadacActivityHolderF {
    public UpadacActivityHolderF(){}
}
