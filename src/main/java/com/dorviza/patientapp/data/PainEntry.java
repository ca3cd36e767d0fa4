package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mutable pain record. Fields used by equals and hashCode can change, so do not modify an entry
 * while it is a hash key.
 */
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
     * xLocation and yLocation accept any int and are not bounded by the avatar size here.
     */
    @SerializedName("xLocation")
    private int xLocation;

    @SerializedName("yLocation")
    private int yLocation;

    /**
     * Copies all nine fields, avatar size included, into a new instance, so later edits to one
     * object leave the other unchanged. The copy equals the source.
     */
    @NotNull
    public final PainEntry copy() {
        int i = this.assessmentTypeId;
        PainEntry painEntry = new PainEntry();
        painEntry.assessmentTypeId = i;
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

    public final void setAssessmentTypeId(int i) {
        this.assessmentTypeId = i;
    }

    public final void setAvatarHeight(float f) {
        this.avatarHeight = f;
    }

    public final void setAvatarWidth(float f) {
        this.avatarWidth = f;
    }

    public final void setBodySide(int i) {
        this.bodySide = i;
    }

    public final void setSymptomDate(long j) {
        this.symptomDate = j;
    }

    public final void setPainIntensity(int i) {
        this.painIntensity = i;
    }

    public final void setSymptomType(int i) {
        this.symptomType = i;
    }

    public final void setXLocation(int i) {
        this.xLocation = i;
    }

    public final void setYLocation(int i) {
        this.yLocation = i;
    }

    /**
     * Avatar width and height are excluded, so two entries that differ only in avatar size are
     * equal.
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

    /**
     * Uses the same seven fields as equals, and Integer.hashCode(v) is v itself. Example:
     * painIntensity 1 with all else 0 gives 31^6 = 887503681. Larger values wrap in int
     * arithmetic.
     */
    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.painIntensity) * 31;
        long j = this.symptomDate;
        return ((((((((((hashCode + Long.hashCode(j)) * 31) + this.bodySide) * 31) + this.xLocation) * 31) + this.yLocation) * 31) + this.assessmentTypeId) * 31) + this.symptomType;
    }
}
