/*
 * Holds a user's photo references read by Gson: several sized photo URLs, a general url and a
 * photo version id, each null when its key is missing.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PhotoUrls {
    @SerializedName("fullEmailPhotoUrl")
    private String fullEmailPhotoUrl;

    @SerializedName("largePhotoUrl")
    private String largePhotoUrl;

    /**
     * Unlike its neighbours this is an id rather than a URL. It is kept as text, and nothing here
     * builds a URL from it.
     */
    @SerializedName("photoVersionId")
    private String photoVersionId;

    @SerializedName("smallPhotoUrl")
    private String smallPhotoUrl;

    @SerializedName("standardEmailPhotoUrl")
    private String standardEmailPhotoUrl;

    @SerializedName("url")
    private String url;

    @Nullable
    public String getFullEmailPhotoUrl() {
        return fullEmailPhotoUrl;
    }

    @Nullable
    public String getLargePhotoUrl() {
        return largePhotoUrl;
    }

    @Nullable
    public String getPhotoVersionId() {
        return photoVersionId;
    }

    @Nullable
    public String getSmallPhotoUrl() {
        return smallPhotoUrl;
    }

    @Nullable
    public String getStandardEmailPhotoUrl() {
        return standardEmailPhotoUrl;
    }

    @Nullable
    public String getUrl() {
        return url;
    }
}
