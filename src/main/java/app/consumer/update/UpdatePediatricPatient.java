package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

@StabilityInferred(parameters = 0)
public final class UpdatePediatricPatient {
    @SerializedName("PatientDateOfBirth")
    @m_2
    private String patientDateOfBirth;
    @SerializedName("PatientFirstName")
    @m_2
    private String patientFirstName;
    @SerializedName("PatientGender")
    @m_2
    private String patientGender;
    @SerializedName("PatientLastName")
    @m_2
    private String patientLastName;
    public static final int stable = 8;

    public final void setPatientDateOfBirth(@m_2 String patientDateOfBirth) {
        this.patientDateOfBirth = patientDateOfBirth;
    }

    public final void setPatientFirstName(@m_2 String patientFirstName) {
        this.patientFirstName = patientFirstName;
    }

    public final void setPatientGender(@m_2 String patientGender) {
        this.patientGender = patientGender;
    }

    public final void setPatientLastName(@m_2 String patientLastName) {
        this.patientLastName = patientLastName;
    }

    @Override
    @l_2
    public String toString() {
        // Fields print in a fixed order that differs from declaration order. Nulls show as 'null'.
        return "UpdatePediatricPatient{patientFirstName = '" + this.patientFirstName + "',patientDateOfBirth = '" + this.patientDateOfBirth + "',patientGender = '" + this.patientGender + "',patientLastName = '" + this.patientLastName + "'}";
    }
}
