/*
 * Describes a child patient in a registration: first name, last name, gender and birth date as
 * strings under Patient-prefixed JSON keys. The two names can be set and read back. Gender and
 * birth date have getters but no setters here, so on an instance filled only through this class
 * they stay null.
 */
package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class PediatricPatient {
    public static final int STABLE_BITS = 8;
    @SerializedName("PatientFirstName")
    @Nullable
    private String patientFirstName;
    @SerializedName("PatientLastName")
    @Nullable
    private String patientLastName;
    @SerializedName("PatientGender")
    @Nullable
    private String patientGender;
    @SerializedName("PatientDateOfBirth")
    @Nullable
    private String patientDateOfBirth;

    /**
     * No method of this class writes this field, so on an instance built with the setters this
     * returns null.
     */
    @Nullable
    public final String getPatientDateOfBirth() {
        return patientDateOfBirth;
    }

    @Nullable
    public final String getPatientFirstName() {
        return patientFirstName;
    }

    @Nullable
    public final String getPatientGender() {
        return patientGender;
    }

    @Nullable
    public final String getPatientLastName() {
        return patientLastName;
    }

    public final void setPatientFirstName(@Nullable String patientFirstName) {
        this.patientFirstName = patientFirstName;
    }

    public final void setPatientLastName(@Nullable String patientLastName) {
        this.patientLastName = patientLastName;
    }

    @NonNull
    @Override
    public String toString() {
        // Renders the two name fields only, each in single quotes.
        return "PediatricPatient{patientFirstName = '" + patientFirstName + "',patientLastName = '" + patientLastName + "'}";
    }
}
