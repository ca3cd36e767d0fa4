package com.dorviza.patientapp.data.openEnrollment;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Content for one enrollment phase. String fields stay null and booleans stay false when their
 * keys are missing, and keys are case-sensitive.
 */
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

    @com.google.gson.annotations.SerializedName("PrimaryURL")
    @Nullable
    private String primaryUrl = null;

    @com.google.gson.annotations.SerializedName("SecondaryURL")
    @Nullable
    private String secondaryUrl = null;

    @com.google.gson.annotations.SerializedName("ModifiedTime")
    @Nullable
    private String modifiedTime = null;

    @com.google.gson.annotations.SerializedName("IsActive")
    private boolean isActive = false;

    /**
     * Unlike the PascalCase keys around it, this key starts lower-case, so "EBVEnabled" would not
     * match. As a primitive, a JSON null leaves it false. The getter is isEBVEnabled, not
     * getEBVEnabled.
     */
    @com.google.gson.annotations.SerializedName("eBVEnabled")
    private boolean eBVEnabled = false;

    /**
     * This is null when "Links" is absent and empty when it is [], so callers that iterate must
     * handle both.
     */
    @com.google.gson.annotations.SerializedName("Links")
    @Nullable
    private List<OpenEnrollmentLink> links = null;

    @Nullable
    public final String getDescription() {
        return this.description;
    }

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

    public final void setActive(boolean z10) {
        this.isActive = z10;
    }

    public final void setDescription(@Nullable String str) {
        this.description = str;
    }

    public final void setEBVEnabled(boolean z10) {
        this.eBVEnabled = z10;
    }

    public final void setLinks(@Nullable List<OpenEnrollmentLink> list) {
        this.links = list;
    }

    public final void setModifiedTime(@Nullable String str) {
        this.modifiedTime = str;
    }

    public final void setPrimaryButtonTitle(@Nullable String str) {
        this.primaryButtonTitle = str;
    }

    public final void setPrimaryUrl(@Nullable String str) {
        this.primaryUrl = str;
    }

    public final void setSecondaryUrl(@Nullable String str) {
        this.secondaryUrl = str;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

    /**
     * Links print via List.toString over OpenEnrollmentLink.toString, e.g.
     * linksList=[OpenEnrollmentLinks{linkName='a', linkType='b'}]. An absent list prints
     * linksList=null.
     */
    @Override // java.lang.Object
    @NotNull
    public String toString() {
        String str = this.title;
        String str2 = this.description;
        String str3 = this.primaryButtonTitle;
        String str4 = this.primaryUrl;
        String str5 = this.secondaryUrl;
        String str6 = this.modifiedTime;
        boolean z10 = this.isActive;
        boolean z11 = this.eBVEnabled;
        List<OpenEnrollmentLink> list = this.links;
        StringBuilder sb2 = new StringBuilder("OpenEnrollmentObject{title='");
        sb2.append(str);
        sb2.append("', description='");
        sb2.append(str2);
        sb2.append("', primaryButtonTitle='");
        sb2.append(str3);
        sb2.append("', primaryUrl='");
        sb2.append(str4);
        sb2.append("', secondaryUrl='");
        sb2.append(str5);
        sb2.append("', modifiedTime='");
        sb2.append(str6);
        sb2.append("', isActive=");
        sb2.append(z10);
        sb2.append(", eBVEnabled=");
        sb2.append(z11);
        sb2.append(", linksList=");
        sb2.append(list);
        sb2.append("}");
        return sb2.toString();
    }
}
