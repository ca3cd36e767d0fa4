/*
 * Top of the open-enrollment JSON tree. Gson reads three top-level keys, each into its own
 * OpenEnrollmentData, which in turn holds the per-phase OpenEnrollmentObject entries and their
 * links. A missing key leaves its slot null, so a caller that picks a slot by getter must check
 * for null before reaching the phases beneath it.
 */
package com.dorviza.patientapp.data.openEnrollment;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class OpenEnrollmentScreenList {

    public static final int stabilityFlag = 8;

    /**
     * The annotations, not the field names, choose the JSON keys. A top-level key that matches
     * none of these three is skipped by Gson without error.
     */
    @com.google.gson.annotations.SerializedName("Humira")
    @Nullable
    private OpenEnrollmentData humiraOpenEnrollment = null;

    @com.google.gson.annotations.SerializedName("Skyrizi")
    @Nullable
    private OpenEnrollmentData skyriziOpenEnrollment = null;

    @com.google.gson.annotations.SerializedName("Rinvoq")
    @Nullable
    private OpenEnrollmentData rinvoqOpenEnrollment = null;

    @Nullable
    public final OpenEnrollmentData getHumiraOpenEnrollment() {
        return this.humiraOpenEnrollment;
    }

    @Nullable
    public final OpenEnrollmentData getRinvoqOpenEnrollment() {
        return this.rinvoqOpenEnrollment;
    }

    @Nullable
    public final OpenEnrollmentData getSkyriziOpenEnrollment() {
        return this.skyriziOpenEnrollment;
    }

    /**
     * Each setter replaces a slot's whole OpenEnrollmentData by reference, and passing null clears
     * that slot.
     */
    public final void setHumiraOpenEnrollment(@Nullable OpenEnrollmentData openEnrollmentData) {
        this.humiraOpenEnrollment = openEnrollmentData;
    }

    public final void setRinvoqOpenEnrollment(@Nullable OpenEnrollmentData openEnrollmentData) {
        this.rinvoqOpenEnrollment = openEnrollmentData;
    }

    public final void setSkyriziOpenEnrollment(@Nullable OpenEnrollmentData openEnrollmentData) {
        this.skyriziOpenEnrollment = openEnrollmentData;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        OpenEnrollmentData openEnrollmentData = this.humiraOpenEnrollment;
        OpenEnrollmentData openEnrollmentData2 = this.skyriziOpenEnrollment;
        OpenEnrollmentData openEnrollmentData3 = this.rinvoqOpenEnrollment;
        // The whole tree prints as one string that nests each OpenEnrollmentData with its phases
        // and links, so the output can be long. Empty slots print as null.
        StringBuilder sb2 = new StringBuilder("OpenEnrollmentScreenList{humiraOpenEnrollment=");
        sb2.append(openEnrollmentData);
        sb2.append(", skyriziOpenEnrollment=");
        sb2.append(openEnrollmentData2);
        sb2.append(", rinvoqOpenEnrollment=");
        sb2.append(openEnrollmentData3);
        sb2.append("}");
        return sb2.toString();
    }
}
