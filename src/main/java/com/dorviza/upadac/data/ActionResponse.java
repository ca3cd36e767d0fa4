/*
 * Wraps a JSON object whose "action" key holds a list of ActionModel; getAction returns null when
 * that key is missing.
 */
package com.dorviza.upadac.data;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ActionResponse {
    public static final int $stable = 8;

    @SerializedName("action")
    @Nullable
    private List<ActionModel> action;

    @Nullable
    public final List<ActionModel> getAction() {
        return this.action;
    }
}
