package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

/**
 * Wraps one start date string. Its format is not checked here, and it is serialized exactly as
 * set.
 */
@StabilityInferred(
        parameters = 0
)
public final class PatientTherapy {
    public static final int STABLE_BITS = 8;
    @SerializedName("TherapyStartDate")
    @m_2
    private String therapyStartDate;

    public final void setTherapyStartDate(@m_2 String therapyStartDate) {
        this.therapyStartDate = therapyStartDate;
    }

    @l_2
    @Override
    public String toString() {
        return "PatientTherapy{therapyStartDate = '" + therapyStartDate + "'}";
    }
}
