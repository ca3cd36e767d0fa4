/*
 * Response wrapper whose MedicationConsumptionLog key Gson turns into a list of
 * ConsumptionLogSummary records; the list stays null when the key is missing, so callers check it
 * before iterating.
 */
package evveza;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class EvveZaResponse {
    public static final int stable = 8;

    @SerializedName("MedicationConsumptionLog")
    @Nullable
    private List<ConsumptionLogSummary> medicationConsumptionLog;

    @Nullable
    public final List<ConsumptionLogSummary> getMedicationConsumptionLog() {
        return this.medicationConsumptionLog;
    }

    public final void setMedicationConsumptionLog(@Nullable List<ConsumptionLogSummary> medicationConsumptionLog) {
        this.medicationConsumptionLog = medicationConsumptionLog;
    }

    @Override
    @NonNull
    public String toString() {
        // Concatenating the list prints every ConsumptionLogSummary through its own toString.
        return "ClassPojo [MedicationConsumptionLog = " + medicationConsumptionLog + "]";
    }
}
