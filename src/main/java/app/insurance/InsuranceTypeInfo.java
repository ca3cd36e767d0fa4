/*
 * Gson-mapped holder for one InsuranceType string, written through its setter and readable only
 * through toString, which renders it as ClassPojo [InsuranceType = value].
 */
package app.insurance;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Holds the insurance type. */
@StabilityInferred(parameters = 0)
public final class InsuranceTypeInfo {
    public static final int $stable = 8;
    /** The Insurance type. */
    @Nullable
    @SerializedName("InsuranceType")
    private String insuranceType;

    /** Assigns value to insurance type. */
    public final void setInsuranceType(@Nullable String insuranceType) {
        this.insuranceType = insuranceType;
    }

    /**
     * Converts to string.
     */
    @Override
    @NonNull
    public String toString() {
        // A null or never-set type prints as InsuranceType = null, because concatenation turns
        // null into the text null.
        return
                "ClassPojo [" +
                        "InsuranceType = " + insuranceType +
                        "]";
    }
}
