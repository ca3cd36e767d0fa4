/*
 * Defines a one-method callback interface that receives a single boolean flag named isValid.
 */
package com.dorviza.upadac.adapters.activity;

public interface StateListener {
    void onStateChanged(final boolean isValid);
}
