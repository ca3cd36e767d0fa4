package com.dorviza.patientapp.data;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class DynamicScreenData {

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

    @com.google.gson.annotations.SerializedName("SecondaryButtonTitle")
    @Nullable
    private String secondaryButtonTitle = null;

    @com.google.gson.annotations.SerializedName("PhoneNumber")
    @Nullable
    private String phoneNumber = null;

    @com.google.gson.annotations.SerializedName("ModifiedTime")
    @Nullable
    private String modifiedTime = null;

    /**
     * This is a primitive, so a missing "IsActive" key or a JSON null leaves it false. An absent
     * value cannot be told apart from false.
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

    public final boolean isActive() {
        return this.isActive;
    }

    public final void setActive(boolean z10) {
        this.isActive = z10;
    }

    public final void setDescription(@Nullable String str) {
        this.description = str;
    }

    public final void setModifiedTime(@Nullable String str) {
        this.modifiedTime = str;
    }

    public final void setPhoneNumber(@Nullable String str) {
        this.phoneNumber = str;
    }

    public final void setPrimaryButtonTitle(@Nullable String str) {
        this.primaryButtonTitle = str;
    }

    public final void setSecondaryButtonTitle(@Nullable String str) {
        this.secondaryButtonTitle = str;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

    /**
     * Null fields print inside the quotes, e.g. title='null', which reads the same as the literal
     * text "null".
     */
    @Override // java.lang.Object
    @NotNull
    public String toString() {
        String str = this.title;
        String str2 = this.description;
        String str3 = this.primaryButtonTitle;
        String str4 = this.secondaryButtonTitle;
        String str5 = this.phoneNumber;
        String str6 = this.modifiedTime;
        boolean z10 = this.isActive;
        StringBuilder sb2 = new StringBuilder("DynamicScreenData{title='");
        sb2.append(str);
        sb2.append("', description='");
        sb2.append(str2);
        sb2.append("', primaryButtonTitle='");
        sb2.append(str3);
        sb2.append("', secondaryButtonTitle='");
        sb2.append(str4);
        sb2.append("', phoneNumber='");
        sb2.append(str5);
        sb2.append("', modifiedTime='");
        sb2.append(str6);
        sb2.append("', isActive=");
        sb2.append(z10);
        sb2.append("}");
        return sb2.toString();
    }
}
