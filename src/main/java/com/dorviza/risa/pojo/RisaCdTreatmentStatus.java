/*
 * Carries one coded treatment status entry that Gson maps from the keys Value, DisplayOrder and
 * CodeValueId. Each is kept as a nullable String with a matching getter and setter.
 */
package com.dorviza.risa.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class RisaCdTreatmentStatus {
    public static final int STABLE = 8;
    @SerializedName("Value")
    @Nullable
    private String value;
    /**
     * DisplayOrder is a String, so ordering by it compares text: "10" sorts before "9" unless the
     * caller parses it to a number first.
     */
    @SerializedName("DisplayOrder")
    @Nullable
    private String displayOrder;
    @SerializedName("CodeValueId")
    @Nullable
    private String codeValueId;

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public final String getDisplayOrder() {
        return this.displayOrder;
    }

    public final void setDisplayOrder(@Nullable String displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Nullable
    public final String getCodeValueId() {
        return this.codeValueId;
    }

    public final void setCodeValueId(@Nullable String codeValueId) {
        this.codeValueId = codeValueId;
    }

    @Override
    @NonNull
    public String toString() {
        // The output is labelled RisaCDTreatmentStatus and quotes each value, so an unset field
        // prints as 'null'.
        return "RisaCDTreatmentStatus{Value='" + this.value + "', DisplayOrder='" + this.displayOrder + "', CodeValueId='" + this.codeValueId + "'}";
    }
}
