/*
 * Carries the texts for one dynamically configured screen: a title, a description, two button
 * labels, a phone number, a modification time and an active flag. Gson fills the fields from the
 * JSON keys in the SerializedName annotations. Every field also has a setter, so callers can build
 * or change an instance by hand. An instance is mutable and has no synchronisation, and
 * DynamicScreenList groups three of them under separate keys.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class DynamicScreenData {

    public static final int stabilityFlag = 8;

    /**
     * Each String starts as null, so a key missing from the JSON leaves its field null, and
     * callers must check for null before showing the text.
     */
    @com.google.gson.annotations.SerializedName("Title")
    @Nullable
    private String title = null;

    @com.google.gson.annotations.SerializedName("Description")
    @Nullable
    private String description = null;

    @com.google.gson.annotations.SerializedName("PrimaryButtonTitle")
    @Nullable
    private String primaryButtonTitle = null;

    @com.google.gson.annotations.SerializedName("SecondaryButtonTitle")
    @Nullable
    private String secondaryButtonTitle = null;

    @com.google.gson.annotations.SerializedName("PhoneNumber")
    @Nullable
    private String phoneNumber = null;

    /**
     * ModifiedTime is kept as the raw string from the JSON. Nothing here parses or compares it, so
     * its format is whatever the source sends.
     */
    @com.google.gson.annotations.SerializedName("ModifiedTime")
    @Nullable
    private String modifiedTime = null;

    /**
     * This is a primitive, so an absent IsActive key reads as false rather than null, and callers
     * cannot tell a missing flag from an explicit false.
     */
    @com.google.gson.annotations.SerializedName("IsActive")
    private boolean isActive = false;

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getModifiedTime() {
        return this.modifiedTime;
    }

    @Nullable
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Nullable
    public final String getPrimaryButtonTitle() {
        return this.primaryButtonTitle;
    }

    @Nullable
    public final String getSecondaryButtonTitle() {
        return this.secondaryButtonTitle;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    /**
     * Gson binds to the field and its SerializedName, not to this accessor, so renaming isActive()
     * does not change the JSON mapping.
     */
    public final boolean isActive() {
        return this.isActive;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setModifiedTime(@Nullable String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPrimaryButtonTitle(@Nullable String primaryButtonTitle) {
        this.primaryButtonTitle = primaryButtonTitle;
    }

    public final void setSecondaryButtonTitle(@Nullable String secondaryButtonTitle) {
        this.secondaryButtonTitle = secondaryButtonTitle;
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
        String secondaryButtonTitle = this.secondaryButtonTitle;
        String phoneNumber = this.phoneNumber;
        String modifiedTime = this.modifiedTime;
        boolean isActive = this.isActive;
        // Strings are wrapped in single quotes and the flag is not. For example, title "Hi" with
        // no description and active true gives DynamicScreenData{title='Hi', description='null',
        // ..., isActive=true}.
        StringBuilder sb = new StringBuilder("DynamicScreenData{title='");
        sb.append(title);
        sb.append("', description='");
        sb.append(description);
        sb.append("', primaryButtonTitle='");
        sb.append(primaryButtonTitle);
        sb.append("', secondaryButtonTitle='");
        sb.append(secondaryButtonTitle);
        sb.append("', phoneNumber='");
        sb.append(phoneNumber);
        sb.append("', modifiedTime='");
        sb.append(modifiedTime);
        sb.append("', isActive=");
        sb.append(isActive);
        sb.append("}");
        return sb.toString();
    }
}
