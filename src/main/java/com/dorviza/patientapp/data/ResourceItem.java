/*
 * Reads a resource entry's title, description and sub-description from JSON keys of the same
 * names; it has no setters, so Gson fills it during parsing.
 */
package com.dorviza.patientapp.data;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.Nullable;

public final class ResourceItem {

    @SerializedName(value = "title")
    @Nullable
    private String title;

    @SerializedName(value = "description")
    @Nullable
    private String description;

    /**
     * Null when the JSON entry omits "subDescription", just as the other two are null when their
     * keys are missing.
     */
    @SerializedName(value = "subDescription")
    @Nullable
    private String subDescription;

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getSubDescription() {
        return this.subDescription;
    }


    @Nullable
    public final String getTitle() {
        return this.title;
    }

}
