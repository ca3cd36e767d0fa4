/*
 * Holds the therapy start date as a plain string with no format check, so Gson writes whatever
 * text was set under TherapyStartDate.
 */
package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class PatientTherapy {
    public static final int STABLE_BITS = 8;
    @SerializedName("TherapyStartDate")
    @Nullable
    private String therapyStartDate;

    public final void setTherapyStartDate(@Nullable String therapyStartDate) {
        this.therapyStartDate = therapyStartDate;
    }

    @NonNull
    @Override
    public String toString() {
        return "PatientTherapy{therapyStartDate = '" + therapyStartDate + "'}";
    }
}
