/*
 * Splits consumption records into three separately keyed lists of ConsumptionLogEntry, one per
 * JSON key, each filled only by Gson because no setters exist. Any of the three getters returns
 * null when its key is missing, and the lists need not share a length.
 */
package evveza;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class MedicationConsumptionSummary {
    public static final int stable = 8;

    @SerializedName("HumiraMedicationConsumption")
    @Nullable
    private List<ConsumptionLogEntry> humiraMedicationConsumption;

    @SerializedName("RinvoqMedicationConsumption")
    @Nullable
    private List<ConsumptionLogEntry> rinvoqMedicationConsumption;

    @SerializedName("RisaMedicationConsumption")
    @Nullable
    private List<ConsumptionLogEntry> risaMedicationConsumption;

    @Nullable
    public final List<ConsumptionLogEntry> getHumiraMedicationConsumption()
    {
        return humiraMedicationConsumption;
    }

    @Nullable
    public final List<ConsumptionLogEntry> getRisaMedicationConsumption()
    {
        return risaMedicationConsumption;
    }

    @Nullable
    public final List<ConsumptionLogEntry> getRinvoqMedicationConsumption()
    {
        return rinvoqMedicationConsumption;
    }

    @Override
    @NonNull
    public String toString()
    {
        // Prints the three lists in a different order from the getters, each element through
        // ConsumptionLogEntry.toString; the labels carry a Log suffix that the JSON keys lack.
        return "ClassPojo [RisaMedicationConsumptionLog = " + this.risaMedicationConsumption + " ,HumiraMedicationConsumptionLog = " + this.humiraMedicationConsumption + " ,RinvoqMedicationConsumptionLog = " + this.rinvoqMedicationConsumption + "]";
    }
}
