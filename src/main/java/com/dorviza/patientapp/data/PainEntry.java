/*
 * Records one pain mark: its place on a body image (x, y, body side, and the avatar width and
 * height it was placed against), its intensity, its symptom type and date, and its assessment
 * type. Each field maps to a same-named JSON key through Gson. copy, equals and hashCode work
 * together: copy duplicates all nine fields, while equality and hashing use only seven and leave
 * out the avatar width and height. Two marks at the same spot therefore match even when they were
 * captured against differently sized images.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PainEntry {
    public static final int STABLE = 8;

    @SerializedName("assessmentTypeId")
    private int assessmentTypeId;

    @SerializedName("avatarHeight")
    private float avatarHeight;

    @SerializedName("avatarWidth")
    private float avatarWidth;

    @SerializedName("bodySide")
    private int bodySide;

    @SerializedName("painIntensity")
    private int painIntensity;

    @SerializedName("symptomDate")
    private long symptomDate;

    @SerializedName("symptomType")
    private int symptomType;

    /**
     * x and y are ints while the avatar size fields are floats; nothing here scales one against
     * the other.
     */
    @SerializedName("xLocation")
    private int xLocation;

    @SerializedName("yLocation")
    private int yLocation;

    /**
     * Builds a new instance field by field, so changing the copy leaves this entry untouched;
     * every field is a primitive, so the two share no state.
     */
    @NotNull
    public final PainEntry copy() {
        PainEntry painEntry = new PainEntry();
        painEntry.assessmentTypeId = this.assessmentTypeId;
        painEntry.bodySide = this.bodySide;
        painEntry.symptomDate = this.symptomDate;
        painEntry.painIntensity = this.painIntensity;
        painEntry.symptomType = this.symptomType;
        painEntry.xLocation = this.xLocation;
        painEntry.yLocation = this.yLocation;
        painEntry.avatarWidth = this.avatarWidth;
        painEntry.avatarHeight = this.avatarHeight;
        return painEntry;
    }

    public final int getAssessmentTypeId() {
        return this.assessmentTypeId;
    }

    public final float getAvatarHeight() {
        return this.avatarHeight;
    }

    public final float getAvatarWidth() {
        return this.avatarWidth;
    }

    public final int getBodySide() {
        return this.bodySide;
    }

    public final long getSymptomDate() {
        return this.symptomDate;
    }

    public final int getPainIntensity() {
        return this.painIntensity;
    }

    public final int getSymptomType() {
        return this.symptomType;
    }

    public final int getXLocation() {
        return this.xLocation;
    }

    public final int getYLocation() {
        return this.yLocation;
    }

    public final void setAssessmentTypeId(int assessmentTypeId) {
        this.assessmentTypeId = assessmentTypeId;
    }

    public final void setAvatarHeight(float avatarHeight) {
        this.avatarHeight = avatarHeight;
    }

    public final void setAvatarWidth(float avatarWidth) {
        this.avatarWidth = avatarWidth;
    }

    public final void setBodySide(int bodySide) {
        this.bodySide = bodySide;
    }

    public final void setSymptomDate(long symptomDate) {
        this.symptomDate = symptomDate;
    }

    public final void setPainIntensity(int painIntensity) {
        this.painIntensity = painIntensity;
    }

    public final void setSymptomType(int symptomType) {
        this.symptomType = symptomType;
    }

    public final void setXLocation(int xLocation) {
        this.xLocation = xLocation;
    }

    public final void setYLocation(int yLocation) {
        this.yLocation = yLocation;
    }

    /**
     * Entries are equal when intensity, date, body side, x, y, assessment type and symptom type
     * all match. The float avatar sizes are not compared, and null or an object of another class
     * gives false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PainEntry)) {
            return false;
        }
        PainEntry painEntry = (PainEntry) obj;
        return this.painIntensity == painEntry.painIntensity && this.symptomDate == painEntry.symptomDate && this.bodySide == painEntry.bodySide && this.xLocation == painEntry.xLocation && this.yLocation == painEntry.yLocation && this.assessmentTypeId == painEntry.assessmentTypeId && this.symptomType == painEntry.symptomType;
    }

    @Override
    public int hashCode() {
        // Folds the same seven fields as equals in a fixed order with multiplier 31, so equal
        // entries hash alike. For example, intensity 1, symptom type 2 and everything else zero
        // gives 31, then 961, 29791, 923521, 28629151, 887503681 and finally 887503683. Changing a
        // hashed field while the entry sits in a hash-based collection stops it being found.
        int hashCode = Integer.hashCode(this.painIntensity) * 31;
        return ((((((((((hashCode + Long.hashCode(this.symptomDate)) * 31) + this.bodySide) * 31) + this.xLocation) * 31) + this.yLocation) * 31) + this.assessmentTypeId) * 31) + this.symptomType;
    }
}
