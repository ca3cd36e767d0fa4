/*
 * Wraps the walkthrough screens that Gson reads from the JSON key WalkThroughSteps. There is no
 * setter, so the list is filled only by deserialization, and the getter returns null when the key
 * was absent.
 */
package com.dorviza.risa.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class OBIWalkThroughSteps {
    public static final int STABLE = 8;
    @SerializedName("WalkThroughSteps")
    @Nullable
    private List<WalkThroughItem> walkThroughSteps;

    @Nullable
    public final List<WalkThroughItem> getWalkThroughSteps() {
        return this.walkThroughSteps;
    }

    @Override
    @NonNull
    public String toString() {
        return "OBIWalkThroughSteps{walkThroughSteps=" + this.walkThroughSteps + '}';
    }
}
