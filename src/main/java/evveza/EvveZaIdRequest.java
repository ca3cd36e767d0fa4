/*
 * Request body with a single MedicationConsumptionLogId key, set through its only method and
 * written as JSON by Gson, which by default omits the key while the id is null.
 */
package evveza;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class EvveZaIdRequest {
    public static final int stable = 8;

    @SerializedName("MedicationConsumptionLogId")
    @Nullable
    private String medicationConsumptionLogId;

    public final void setMedicationConsumptionLogId(@Nullable String medicationConsumptionLogId) {
        this.medicationConsumptionLogId = medicationConsumptionLogId;
    }
}
