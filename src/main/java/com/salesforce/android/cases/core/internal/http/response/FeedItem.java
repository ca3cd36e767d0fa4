/*
 * Models one feed item read by Gson: its type, the acting ChatterUser, a MessageBody, URLs, an id
 * and a visibility value. Every getter returns the parsed value as is, or null when its key was
 * missing.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "WeakerAccess"})
public class FeedItem {

    @SerializedName("type")
    private String type;

    @SerializedName("actor")
    private ChatterUser actor;

    // The created and modified dates stay as raw strings here, unlike the Date fields in
    // CaseRecord, and nothing in this class parses them.
    @SerializedName("createdDate")
    private String createdDate;

    @SerializedName("modifiedDate")
    private String modifiedDate;

    // The body is a nested object, not plain text. The text and its rich-text flag come from
    // MessageBody.
    @SerializedName("body")
    private MessageBody body;

    @SerializedName("photoUrl")
    private String photoUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("id")
    private String id;

    @SerializedName("visibility")
    private String visibility;

    @Nullable
    public ChatterUser getActor() {
        return actor;
    }

    @Nullable
    public MessageBody getBody() {
        return body;
    }

    @Nullable
    public String getCreatedDate() {
        return createdDate;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getModifiedDate() {
        return modifiedDate;
    }

    @Nullable
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getVisibility() {
        return visibility;
    }
}
