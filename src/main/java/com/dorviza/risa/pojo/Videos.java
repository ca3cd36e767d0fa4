/*
 * Wraps the video catalogue that Gson reads from the key videoList. It returns the list of
 * VideoItem entries, or null if the key was missing.
 */
package com.dorviza.risa.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class Videos {
    public static final int STABLE = 8;
    @SerializedName("videoList")
    @Nullable
    private List<VideoItem> videoList;

    @Nullable
    public final List<VideoItem> getVideoList() {
        return this.videoList;
    }

    @Override
    @NonNull
    public String toString() {
        // The printed label videosList differs from the JSON key videoList.
        return "Videos{videosList=" + this.videoList + '}';
    }
}
