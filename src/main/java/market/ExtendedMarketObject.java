/*
 * Describes one extended-market prompt as Gson reads it from JSON: a type tag, a title, two
 * descriptions, two button labels, an active flag, a primary URL and a list of SelectionOptions.
 * Each field has a plain getter and setter with no validation, so any string or list the server
 * sends is stored as is. Every field except the active flag may be null when its key is missing.
 */
package market;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.data.SelectionOptions;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ExtendedMarketObject {
    public static final int $stable = 8;
    @SerializedName("EIMP_Type")
    @Nullable
    private String eimpType;
    @SerializedName("Title")
    @Nullable
    private String title;
    @SerializedName("Description")
    @Nullable
    private String description;
    @SerializedName("SecondaryDescription")
    @Nullable
    private String secondaryDescription;
    @SerializedName("PrimaryButtonTitle")
    @Nullable
    private String primaryButtonTitle;
    @SerializedName("SecondaryButtonTitle")
    @Nullable
    private String secondaryButtonTitle;
    /**
     * This is a primitive boolean, so a missing IsActive key leaves it false rather than null,
     * unlike every other field here.
     */
    @SerializedName("IsActive")
    private boolean active;
    @SerializedName("PrimaryURL")
    @Nullable
    private String primaryUrl;
    /**
     * The list is stored by reference. setIndicationList keeps the caller's list and
     * getIndicationList hands back that same list, so a change made through either side is seen by
     * both.
     */
    @SerializedName("IndicationList")
    @Nullable
    private List<SelectionOptions> indicationList;

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getEimpType() {
        return this.eimpType;
    }

    @Nullable
    public final List<SelectionOptions> getIndicationList() {
        return this.indicationList;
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
    public final String getSecondaryButtonTitle() {
        return this.secondaryButtonTitle;
    }

    @Nullable
    public final String getSecondaryDescription() {
        return this.secondaryDescription;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns false both when the server sent false and when IsActive was absent, since the field
     * cannot hold null.
     */
    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setEimpType(@Nullable String eimpType) {
        this.eimpType = eimpType;
    }

    public final void setIndicationList(@Nullable List<SelectionOptions> indicationList) {
        this.indicationList = indicationList;
    }

    public final void setPrimaryButtonTitle(@Nullable String primaryButtonTitle) {
        this.primaryButtonTitle = primaryButtonTitle;
    }

    public final void setPrimaryUrl(@Nullable String primaryUrl) {
        this.primaryUrl = primaryUrl;
    }

    public final void setSecondaryButtonTitle(@Nullable String secondaryButtonTitle) {
        this.secondaryButtonTitle = secondaryButtonTitle;
    }

    public final void setSecondaryDescription(@Nullable String secondaryDescription) {
        this.secondaryDescription = secondaryDescription;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints primaryUrl under the label ddgLink and leaves indicationList out of the text, so
        // the log labels differ from the JSON keys.
        return "ExtendedMarketObject(eimpType=" + this.eimpType + ",title=" + this.title + ", description=" + this.description + ", secondaryDescription=" + this.secondaryDescription + ", primaryButtonTitle=" + this.primaryButtonTitle + ", secondaryButtonTitle=" + this.secondaryButtonTitle + ", isActive=" + this.active + ", ddgLink=" + this.primaryUrl + ")";
    }
}
