/*
 * Describes one video entry read by Gson from JSON: an int id, display texts, a transcript link
 * and name, preference-tag fields and a category. All of these are exposed through read-only
 * getters. Since no setter exists, instances are filled only through deserialization, and Videos
 * groups them into a list.
 */
package com.dorviza.risa.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class VideoItem {
    public static final int STABLE = 0;
    /**
     * This is a primitive int, so a record without a videoId key reads as 0 rather than null.
     */
    @SerializedName("videoId")
    private int videoId;
    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("description")
    @Nullable
    private String description;
    /**
     * Held as a String while videoId is an int, so matching it against getVideoId needs a
     * conversion such as Integer.parseInt.
     */
    @SerializedName("nextVideo")
    @Nullable
    private String nextVideo;
    @SerializedName("transcriptUrl")
    @Nullable
    private String transcriptUrl;
    @SerializedName("preferenceTag")
    @Nullable
    private String preferenceTag;
    @SerializedName("preferenceTagVideoSize")
    @Nullable
    private String preferenceTagVideoSize;
    @SerializedName("screenTitle")
    @Nullable
    private String screenTitle;
    @SerializedName("mvaCategory")
    @Nullable
    private String mvaCategory;
    @SerializedName("transcriptName")
    @Nullable
    private String transcriptName;


    @Nullable
    public final String getNextVideo() {
        return this.nextVideo;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final int getVideoId() {
        return this.videoId;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getMvaCategory() {
        return this.mvaCategory;
    }

    @Nullable
    public final String getTranscriptUrl() {
        return this.transcriptUrl;
    }

    @Nullable
    public final String getTranscriptName() {
        return this.transcriptName;
    }

    @Nullable
    public final String getPreferenceTagVideoSize() {
        return this.preferenceTagVideoSize;
    }

    @Nullable
    public final String getPreferenceTag() {
        return this.preferenceTag;
    }

    @Nullable
    public final String getScreenTitle() {
        return this.screenTitle;
    }

    @Override
    @NonNull
    public String toString() {
        // Quotes every String field, so a null prints as 'null' and an empty value prints as ''.
        return "VideoItem{videoId=" + this.videoId + ", title='" + this.title + "', description='" + this.description + "', nextVideo='" + this.nextVideo + "', transcriptUrl='" + this.transcriptUrl + "', preferenceTag='" + this.preferenceTag + "', preferenceTagVideoSize='" + this.preferenceTagVideoSize + "', screenTitle='" + this.screenTitle + "', mvaCategory='" + this.mvaCategory + "', transcriptName='" + this.transcriptName + "'}";
    }
}
