/*
 * Holds a list of CaregiverCodeValue options and a secondary URL. Gson reads them from the Options
 * and SecondaryURL keys, and they can also be set by hand.
 */
package com.dorviza.patientapp.data;

import androidx.annotation.Nullable;

import java.util.List;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class SelectionOptions {

    public static final int stabilityFlag = 8;

    /**
     * Both fields carry Expose, so a Gson instance built to exclude fields without Expose still
     * reads and writes them. A field added without Expose would be skipped by such an instance.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("SecondaryURL")
    @Nullable
    private String secondaryUrl = null;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Options")
    @Nullable
    private List<CaregiverCodeValue> options = null;

    @Nullable
    public final List<CaregiverCodeValue> getOptions() {
        return this.options;
    }

    @Nullable
    public final String getSecondaryUrl() {
        return this.secondaryUrl;
    }

    public final void setOptions(@Nullable List<CaregiverCodeValue> options) {
        this.options = options;
    }

    public final void setSecondaryUrl(@Nullable String secondaryUrl) {
        this.secondaryUrl = secondaryUrl;
    }
}
