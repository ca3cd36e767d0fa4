/*
 * Mutable height and width pair whose fields @Expose marks for Gson; the empty constructor leaves
 * both at 0.
 */
package com.dorviza.upadac.data;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.Expose;

@StabilityInferred(parameters = 0)
public final class Dimensions {
    public static final int $stable = 8;
    @Expose
    public int height;
    @Expose
    public int width;

    public Dimensions(int height, int width) {
        this.height = height;
        this.width = width;
    }

    public Dimensions() {

    }
}
