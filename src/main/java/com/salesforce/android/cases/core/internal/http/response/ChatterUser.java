/*
 * Describes a user read from JSON by Gson: names, type, company, title, a nested PhotoUrls object
 * and two flags. Two getters pick a fallback so that callers get some label or key even when the
 * preferred field is missing.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ChatterUser {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("type")
    private String type;

    @SerializedName("isActive")
    private boolean active;

    @SerializedName("photo")
    private PhotoUrls photo;

    @SerializedName("companyName")
    private String companyName;

    @SerializedName("title")
    private String title;

    @SerializedName("isInThisCommunity")
    private boolean inThisCommunity;

    @Nullable
    public String getCompanyName() {
        return companyName;
    }

    // falls back to the name when no display name is set
    public String getDisplayNameOrName() {
        // For example, a null displayName with name "Support" gives "Support". If both keys are
        // missing, the result is null.
        if(displayName == null) {
            return name;
        }
        return displayName;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    // falls back to the name when no id is set
    public String getIdOrName() {
        // This fallback mixes two kinds of value. With the id absent the name is returned, so
        // callers comparing results can't assume they hold an id.
        if(id == null){
            return name;
        }
        return id;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    public boolean isInThisCommunity() {
        return inThisCommunity;
    }

    public boolean isActive() {
        return active;
    }

    @Nullable
    public PhotoUrls getPhoto() {
        return photo;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getType() {
        return type;
    }
}
