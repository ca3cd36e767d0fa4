package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

/**
 * Gender and date of birth have getters but no setters, so they stay null unless reflection, such
 * as Gson deserialization, fills them.
 */
@StabilityInferred(
        parameters = 0
)
public final class PediatricPatient {
    public static final int STABLE_BITS = 8;
    @SerializedName("PatientFirstName")
    @m_2
    private String patientFirstName;
    @SerializedName("PatientLastName")
    @m_2
    private String patientLastName;
    @SerializedName("PatientGender")
    @m_2
    private String patientGender;
    @SerializedName("PatientDateOfBirth")
    @m_2
    private String patientDateOfBirth;

    @m_2
    public final String getPatientDateOfBirth() {
        return patientDateOfBirth;
    }

    @m_2
    public final String getPatientFirstName() {
        return patientFirstName;
    }

    @m_2
    public final String getPatientGender() {
        return patientGender;
    }

    @m_2
    public final String getPatientLastName() {
        return patientLastName;
    }

    public final void setPatientFirstName(@m_2 String patientFirstName) {
        this.patientFirstName = patientFirstName;
    }

    public final void setPatientLastName(@m_2 String patientLastName) {
        this.patientLastName = patientLastName;
    }

    @l_2
    @Override
    public String toString() {
        // Only the two name fields appear here; gender and date of birth are omitted.
        return "PediatricPatient{patientFirstName = '" + patientFirstName + "',patientLastName = '" + patientLastName + "'}";
    }
}
