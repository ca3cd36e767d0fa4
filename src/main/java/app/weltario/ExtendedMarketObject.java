/*
 * Gson model for one entry: display text (title, descriptions, button titles, a magnified
 * description), links, a type string, four quarter date strings, an indication list and three
 * flags. Each field is filled from the JSON key in its @SerializedName, whose spelling varies
 * between lower camel case, capitalized words and EIMP_Type, and must match the payload exactly.
 * Fields of object type stay null when their key is absent; the two primitive flags stay false.
 * Accessors read and overwrite fields directly, without copying or checks.
 */
package app.weltario;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dorviza.patientapp.data.CaregiverCodeValue;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ExtendedMarketObject {
    public static final int STABLE = 8;
    /**
     * Primitive, so a payload without this key reads as false, the same as an explicit false.
     */
    @SerializedName("bvToolEnabled")
    private boolean bvToolEnabled;
    @SerializedName("ddgLink")
    @Nullable
    private String ddgLink;
    @SerializedName("Description")
    @Nullable
    private String description;
    @SerializedName("discoverOptionLink")
    @Nullable
    private String discoverOptionLink;
    /**
     * EIMP_Type is the only key with an underscore; a payload that spells it differently leaves
     * eimpType null.
     */
    @SerializedName("EIMP_Type")
    @Nullable
    private String eimpType;
    @SerializedName("IsActive")
    private boolean isActive;
    /**
     * Boxed Boolean, unlike bvToolEnabled and isActive: a missing key leaves null, so callers must
     * treat null apart from false, for example by comparing with Boolean.TRUE.
     */
    @SerializedName("IsDdgLinkPDF")
    @Nullable
    private Boolean isDdgLinkPdf;
    /**
     * Gson fills this from a JSON array of CaregiverCodeValue objects; a missing key gives null,
     * not an empty list.
     */
    @SerializedName("IndicationList")
    @Nullable
    private List<CaregiverCodeValue> indicationList;
    @SerializedName("MagnifyDescription")
    @Nullable
    private String magnifyDescription;
    @SerializedName("PrimaryButtonTitle")
    @Nullable
    private String primaryButtonTitle;
    /**
     * The four quarter dates stay raw strings; nothing here parses them or checks their format, so
     * a bad value surfaces only where it is used.
     */
    @SerializedName("q1TbdDate")
    @Nullable
    private String q1TbdDate;
    @SerializedName("q2TbdDate")
    @Nullable
    private String q2TbdDate;
    @SerializedName("q3TbdDate")
    @Nullable
    private String q3TbdDate;
    @SerializedName("q4TbdDate")
    @Nullable
    private String q4TbdDate;
    @SerializedName("SecondaryButtonTitle")
    @Nullable
    private String secondaryButtonTitle;
    @SerializedName("SecondaryDescription")
    @Nullable
    private String secondaryDescription;
    @SerializedName("Title")
    @Nullable
    private String title;

    @Nullable
    public final String getPrimaryButtonTitle() {
        return primaryButtonTitle;
    }

    @Nullable
    public final String getQ1TbdDate() {
        return q1TbdDate;
    }

    @Nullable
    public final String getQ2TbdDate() {
        return q2TbdDate;
    }

    @Nullable
    public final String getQ3TbdDate() {
        return q3TbdDate;
    }

    @Nullable
    public final String getSecondaryButtonTitle() {
        return secondaryButtonTitle;
    }

    @Nullable
    public final String getSecondaryDescription() {
        return secondaryDescription;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setPrimaryButtonTitle(@Nullable String primaryButtonTitle) {
        this.primaryButtonTitle = primaryButtonTitle;
    }

    public final void setQ1TbdDate(@Nullable String q1TbdDate) {
        this.q1TbdDate = q1TbdDate;
    }

    public final void setQ2TbdDate(@Nullable String q2TbdDate) {
        this.q2TbdDate = q2TbdDate;
    }

    public final void setQ3TbdDate(@Nullable String q3TbdDate) {
        this.q3TbdDate = q3TbdDate;
    }

    public final void setQ4TbdDate(@Nullable String q4TbdDate) {
        this.q4TbdDate = q4TbdDate;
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

    public final boolean getBvToolEnabled() {
        return bvToolEnabled;
    }

    @Nullable
    public final String getDdgLink() {
        return ddgLink;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }

    @Nullable
    public final String getDiscoverOptionLink() {
        return discoverOptionLink;
    }

    @Nullable
    public final String getEimpType() {
        return eimpType;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object.
     */
    @Nullable
    public final List<CaregiverCodeValue> getIndicationList() {
        return indicationList;
    }

    @Nullable
    public final String getMagnifyDescription() {
        return magnifyDescription;
    }

    /**
     * The getter keeps the field's Is prefix, giving getIsActive rather than isActive;
     * getIsDdgLinkPdf follows the same pattern.
     */
    public final boolean getIsActive() {
        return isActive;
    }

    @Nullable
    public final Boolean getIsDdgLinkPdf() {
        return isDdgLinkPdf;
    }

    public final void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setBvToolEnabled(boolean bvToolEnabled) {
        this.bvToolEnabled = bvToolEnabled;
    }

    public final void setDdgLink(@Nullable String ddgLink) {
        this.ddgLink = ddgLink;
    }

    public final void setIsDdgLinkPdf(@Nullable Boolean isDdgLinkPdf) {
        this.isDdgLinkPdf = isDdgLinkPdf;
    }

    @Nullable
    public final String getQ4TbdDate() {
        return q4TbdDate;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setDiscoverOptionLink(@Nullable String discoverOptionLink) {
        this.discoverOptionLink = discoverOptionLink;
    }

    public final void setEimpType(@Nullable String eimpType) {
        this.eimpType = eimpType;
    }

    public final void setIndicationList(@Nullable List<CaregiverCodeValue> indicationList) {
        this.indicationList = indicationList;
    }

    public final void setMagnifyDescription(@Nullable String magnifyDescription) {
        this.magnifyDescription = magnifyDescription;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists eight fields; the links other than ddgLink, the dates, the flags other than
        // isActive, the magnified description and the indication list are left out.
        return "ExtendedMarketObject(eimpType=" + eimpType + ",title=" + title + ", description=" + description + ", secondaryDescription=" + secondaryDescription + ", primaryButtonTitle=" + primaryButtonTitle + ", secondaryButtonTitle=" + secondaryButtonTitle + ", isActive=" + isActive + ", ddgLink=" + ddgLink + ")";
    }
}
