/*
 * Gson mapping of a single insurance-type string, returned as-is and null when the key is absent.
 */
package pharmacy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class PatientInsurance {

    @SerializedName("InsuranceType")
    @Nullable
    private String insuranceType;

    @Nullable
    public String getInsuranceType() {
        return insuranceType;
    }

    @NonNull
    @Override
    public String toString() {
        return "ClassPojo [InsuranceType = " + insuranceType + "]";
    }

}
