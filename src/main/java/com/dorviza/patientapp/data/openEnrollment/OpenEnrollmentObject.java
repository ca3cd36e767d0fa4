/*
 * Holds everything one open-enrollment phase shows: a title, a description, a primary button title
 * with its URL, a secondary URL, a modification time, two flags and a list of OpenEnrollmentLink
 * entries. Gson fills it from the capitalised keys in the SerializedName annotations, and
 * OpenEnrollmentData keeps up to four of these, one per phase. Every field has a getter and a
 * setter, so an instance can also be built or patched in code. The class has no logic beyond
 * toString.
 */
package com.dorviza.patientapp.data.openEnrollment;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import java.util.List;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class OpenEnrollmentObject {

    public static final int stabilityFlag = 8;

    @com.google.gson.annotations.SerializedName("Title")
    @Nullable
    private String title = null;

    @com.google.gson.annotations.SerializedName("Description")
    @Nullable
    private String description = null;

    @com.google.gson.annotations.SerializedName("PrimaryButtonTitle")
    @Nullable
    private String primaryButtonTitle = null;

    /**
     * The key spells URL in capitals. A JSON key written as PrimaryUrl would not match and would
     * leave this field null, and the same applies to SecondaryURL.
     */
    @com.google.gson.annotations.SerializedName("PrimaryURL")
    @Nullable
    private String primaryUrl = null;

    @com.google.gson.annotations.SerializedName("SecondaryURL")
    @Nullable
    private String secondaryUrl = null;

    @com.google.gson.annotations.SerializedName("ModifiedTime")
    @Nullable
    private String modifiedTime = null;

    /**
     * Both flags are primitives that default to false, so an absent IsActive or eBVEnabled key
     * cannot be told apart from an explicit false.
     */
    @com.google.gson.annotations.SerializedName("IsActive")
    private boolean isActive = false;

    /**
     * The JSON key eBVEnabled starts with a lower-case e, while the accessors are named
     * isEBVEnabled and setEBVEnabled.
     */
    @com.google.gson.annotations.SerializedName("eBVEnabled")
    private boolean eBVEnabled = false;

    /**
     * A null list means the Links key was absent, while an empty JSON array gives an empty list,
     * so callers must handle both cases before iterating.
     */
    @com.google.gson.annotations.SerializedName("Links")
    @Nullable
    private List<OpenEnrollmentLink> links = null;

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    /**
     * Gson binds to the field, not to this accessor, so renaming the accessor does not affect
     * parsing.
     */
    public final boolean isEBVEnabled() {
        return this.eBVEnabled;
    }

    @Nullable
    public final List<OpenEnrollmentLink> getLinks() {
        return this.links;
    }

    @Nullable
    public final String getModifiedTime() {
        return this.modifiedTime;
    }

    @Nullable
    public final String getPrimaryButtonTitle() {
        return this.primaryButtonTitle;
    }

    @Nullable
    public final String getPrimaryUrl() {
        return this.primaryUrl;
    }

    @Nullable
    public final String getSecondaryUrl() {
        return this.secondaryUrl;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setEBVEnabled(boolean eBVEnabled) {
        this.eBVEnabled = eBVEnabled;
    }

    public final void setLinks(@Nullable List<OpenEnrollmentLink> links) {
        this.links = links;
    }

    public final void setModifiedTime(@Nullable String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public final void setPrimaryButtonTitle(@Nullable String primaryButtonTitle) {
        this.primaryButtonTitle = primaryButtonTitle;
    }

    public final void setPrimaryUrl(@Nullable String primaryUrl) {
        this.primaryUrl = primaryUrl;
    }

    public final void setSecondaryUrl(@Nullable String secondaryUrl) {
        this.secondaryUrl = secondaryUrl;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        String title = this.title;
        String description = this.description;
        String primaryButtonTitle = this.primaryButtonTitle;
        String primaryUrl = this.primaryUrl;
        String secondaryUrl = this.secondaryUrl;
        String modifiedTime = this.modifiedTime;
        boolean isActive = this.isActive;
        boolean eBVEnabled = this.eBVEnabled;
        List<OpenEnrollmentLink> links = this.links;
        // Strings appear in single quotes and booleans appear bare. The link list prints through
        // List.toString, which calls each OpenEnrollmentLink.toString. With no links the output
        // ends linksList=null}, and with one link it ends linksList=[OpenEnrollmentLinks{...}]}.
        StringBuilder sb = new StringBuilder("OpenEnrollmentObject{title='");
        sb.append(title);
        sb.append("', description='");
        sb.append(description);
        sb.append("', primaryButtonTitle='");
        sb.append(primaryButtonTitle);
        sb.append("', primaryUrl='");
        sb.append(primaryUrl);
        sb.append("', secondaryUrl='");
        sb.append(secondaryUrl);
        sb.append("', modifiedTime='");
        sb.append(modifiedTime);
        sb.append("', isActive=");
        sb.append(isActive);
        sb.append(", eBVEnabled=");
        sb.append(eBVEnabled);
        sb.append(", linksList=");
        sb.append(links);
        sb.append("}");
        return sb.toString();
    }
}
