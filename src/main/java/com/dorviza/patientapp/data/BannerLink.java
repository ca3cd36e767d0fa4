/*
 * Holds one link item read by Gson: an active flag, a URL and a title, each mapped from a
 * capitalised JSON key. All three fields carry @Expose, so they are still read and written when
 * Gson is set to skip fields without that annotation.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BannerLink {
    public static final int STABLE = 8;

    /**
     * A boxed Boolean, so a missing key leaves null, which callers must tell apart from false.
     */
    @Expose
    @SerializedName("IsActive")
    @Nullable
    private Boolean isActive;

    @Expose
    @SerializedName("LinkURL")
    @Nullable
    private String linkUrl;

    @Expose
    @SerializedName("Title")
    @Nullable
    private String title;

    @Nullable
    public final String getLinkUrl() {
        return this.linkUrl;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final Boolean getIsActive() {
        return this.isActive;
    }

    public final void setIsActive(@Nullable Boolean isActive) {
        this.isActive = isActive;
    }

    public final void setLinkUrl(@Nullable String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
