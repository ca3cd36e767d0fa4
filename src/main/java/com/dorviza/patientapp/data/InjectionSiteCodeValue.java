/*
 * Pairs a code value text with its numeric id, read by Gson from CodeValue and CodeValueId. There
 * are no setters, and because the id is a primitive int, a missing key leaves it at 0.
 */
package com.dorviza.patientapp.data;

import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class InjectionSiteCodeValue {
    public static final int stabilityFlag = 0;

    @com.google.gson.annotations.SerializedName("CodeValue")
    @Nullable
    private String value = null;

    @com.google.gson.annotations.SerializedName("CodeValueId")
    private int valueId = 0;

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final int getValueId() {
        return this.valueId;
    }
}
