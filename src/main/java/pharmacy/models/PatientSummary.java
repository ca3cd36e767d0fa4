/*
 * Gson mapping of a patient summary with the same four keys as PatientProfile. Each part is
 * nullable and returned as stored.
 */
package pharmacy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.reminder.model.MedicationReminder;

import java.util.List;

public final class PatientSummary {

    @SerializedName("MedicationReminderInfo")
    @Nullable
    private List<MedicationReminder> medicationReminderInfo;

    @SerializedName("CopayInfo")
    @Nullable
    private CopayInfo copayInfo;

    /**
     * This is the same key as in PatientProfile, but here it is read as an object holding
     * orderKits and eligibility. A JSON array at this key makes Gson throw instead of filling the
     * field.
     */
    @SerializedName("OrderSupplyInfo")
    @Nullable
    private OrderKitsResponse orderSupplyInfo;

    @SerializedName("AmbassadorInfo")
    @Nullable
    private AmbassadorInfo ambassadorInfo;

    @Nullable
    public AmbassadorInfo getAmbassadorInfo() {
        return ambassadorInfo;
    }

    @Nullable
    public CopayInfo getCopayInfo() {
        return copayInfo;
    }

    @Nullable
    public List<MedicationReminder> getMedicationReminderInfo() {
        return medicationReminderInfo;
    }

    @Nullable
    public OrderKitsResponse getOrderSupplyInfo() {
        return orderSupplyInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "ClassPojo [MedicationReminderInfo = " + medicationReminderInfo + ", CopayInfo = " + copayInfo + ", OrderSupplyInfo = " + orderSupplyInfo + ", AmbassadorInfo = " + ambassadorInfo + "]";
    }

}
