/*
 * One tip read by Gson: an id, a title, content, sub-content, an optional section header, link
 * strings and two flags. Most fields have only getters and change only through reflection. The
 * section header and the citrate-free flag also have setters, so code can adjust them after
 * parsing. toString lists every field in declaration order.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TipItem {
    public static final int STABLE = 8;

    @SerializedName("tipId")
    private int tipId;

    @SerializedName("tipContent")
    @Nullable
    private String tipContent;

    @SerializedName("tipSubContent")
    @Nullable
    private String tipSubContent;

    @SerializedName("tipTitle")
    @Nullable
    private String tipTitle;

    @SerializedName("haveAmbassador")
    private boolean haveAmbassador;

    /**
     * Starts as an empty array, and getLinks returns this same array rather than a copy, so writes
     * made through the getter change the tip itself.
     */
    @SerializedName("links")
    @NotNull
    private final String[] links = new String[0];

    @SerializedName("isCitrateFreeTip")
    private boolean isCitrateFreeTip;

    @SerializedName("sectionHeader")
    @Nullable
    private String sectionHeader;

    @NotNull
    public final String[] getLinks() {
        return this.links;
    }

    @Nullable
    public final String getSectionHeader() {
        return this.sectionHeader;
    }

    @Nullable
    public final String getTipContent() {
        return this.tipContent;
    }

    public final int getTipId() {
        return this.tipId;
    }

    @Nullable
    public final String getTipSubContent() {
        return this.tipSubContent;
    }

    @Nullable
    public final String getTipTitle() {
        return this.tipTitle;
    }

    public final boolean isCitrateFreeTip() {
        return this.isCitrateFreeTip;
    }

    public final boolean isHaveAmbassador() {
        return this.haveAmbassador;
    }

    public final void setCitrateFreeTip(boolean isCitrateFreeTip) {
        this.isCitrateFreeTip = isCitrateFreeTip;
    }

    public final void setSectionHeader(@Nullable String sectionHeader) {
        this.sectionHeader = sectionHeader;
    }

    @Override
    @NotNull
    public String toString() {
        // Null strings appear as the word null, and the links array is appended through the
        // array's own toString rather than element by element.
        return "ClassPojo [tipId = " + this.tipId + ", tipContent = " + this.tipContent + ", tipSubContent = " + this.tipSubContent + ", tipTitle = " + this.tipTitle + ", haveAmbassador = " + this.haveAmbassador + ", links = " + this.links + ", isCitrateFreeTip = " + this.isCitrateFreeTip + ", sectionHeader = " + this.sectionHeader + "]";
    }
}
