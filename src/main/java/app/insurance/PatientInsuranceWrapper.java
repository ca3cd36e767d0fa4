/*
 * Gson-mapped wrapper that nests an InsuranceTypeInfo under the PatientInsurance key, so Gson
 * serializes it as an object holding an InsuranceType object. It offers only a setter, and
 * toString embeds the nested object's own toString.
 */
package app.insurance;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Holds the patient insurance. */
@StabilityInferred(parameters = 0)
public final class PatientInsuranceWrapper {
    public static final int $stable = 8;
    /** The Patient insurance. */
    @Nullable
    @SerializedName("PatientInsurance")
    private InsuranceTypeInfo patientInsurance;

    /** Assigns value to patient insurance. */
    public final void setPatientInsurance(@Nullable InsuranceTypeInfo insuranceTypeInfo) {
        this.patientInsurance = insuranceTypeInfo;
    }

    /**
     * Converts to string.
     */
    @Override
    @NonNull
    public String toString() {
        // With a nested type of A this prints ClassPojo [PatientInsurance = ClassPojo
        // [InsuranceType = A]]; an unset field prints null.
        return
                "ClassPojo [" +
                        "PatientInsurance = " + patientInsurance +
                        "]";
    }
}
