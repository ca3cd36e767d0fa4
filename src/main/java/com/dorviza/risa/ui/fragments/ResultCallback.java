/*
 * Callback with a single no-argument method, so it passes no result data back.
 */
package com.dorviza.risa.ui.fragments;

public interface ResultCallback {
    void onResult();
}
