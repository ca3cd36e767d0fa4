/*
 * Gson container that groups a copay card with the patient's insurance. Each part is optional and
 * may be null.
 */
package pharmacy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class CopayInfo {
    @SerializedName("CopayCard")
    @Nullable
    private CopayCard copayCard;

    @SerializedName("PatientInsurance")
    @Nullable
    private PatientInsurance patientInsurance;

    @Nullable
    public CopayCard getCopayCard() {
        return copayCard;
    }

    @Nullable
    public PatientInsurance getPatientInsurance() {
        return patientInsurance;
    }

    @NonNull
    @Override
    public String toString() {
        // Nested values print through CopayCard and PatientInsurance toString.
        return "ClassPojo [CopayCard = " + copayCard + ", PatientInsurance = " + patientInsurance + "]";
    }


}
