/*
 * Single-method callback that passes an int value to its listener.
 */
package com.dorviza.risa.utils;

public interface IntCallback {
    void onValueChanged(int value);
}
