/*
 * Carries a pediatric patient's name, birth date and gender for the update, attached through
 * setPediatricPatient and serialized under the UpdatePediatricPatient key. Its fields are written
 * only by the setters or by Gson and read only by toString.
 */
package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class UpdatePediatricPatient {
    /**
     * The birth date is a free-form string; no parsing or validation happens here, so an empty or
     * malformed value is sent as given.
     */
    @SerializedName("PatientDateOfBirth")
    @Nullable
    private String patientDateOfBirth;
    @SerializedName("PatientFirstName")
    @Nullable
    private String patientFirstName;
    @SerializedName("PatientGender")
    @Nullable
    private String patientGender;
    @SerializedName("PatientLastName")
    @Nullable
    private String patientLastName;
    public static final int stable = 8;

    public final void setPatientDateOfBirth(@Nullable String patientDateOfBirth) {
        this.patientDateOfBirth = patientDateOfBirth;
    }

    public final void setPatientFirstName(@Nullable String patientFirstName) {
        this.patientFirstName = patientFirstName;
    }

    public final void setPatientGender(@Nullable String patientGender) {
        this.patientGender = patientGender;
    }

    public final void setPatientLastName(@Nullable String patientLastName) {
        this.patientLastName = patientLastName;
    }

    @Override
    @NonNull
    public String toString() {
        return "UpdatePediatricPatient{patientFirstName = '" + this.patientFirstName + "',patientDateOfBirth = '" + this.patientDateOfBirth + "',patientGender = '" + this.patientGender + "',patientLastName = '" + this.patientLastName + "'}";
    }
}
