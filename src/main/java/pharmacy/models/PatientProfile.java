/*
 * Top-level Gson mapping of a patient profile that gathers medication reminders, copay details,
 * supply orders and ambassador info. Each part sits under its capitalized JSON key, and each can
 * be null.
 */
package pharmacy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.reminder.model.MedicationReminder;

import java.util.List;

public final class PatientProfile {

    @SerializedName("MedicationReminderInfo")
    @Nullable
    private List<MedicationReminder> medicationReminderInfo;

    @SerializedName("CopayInfo")
    @Nullable
    private CopayInfo copayInfo;

    /**
     * Here this is a plain list of OrderSupply. PatientSummary maps the same OrderSupplyInfo key
     * to an OrderKitsResponse object, so the two classes expect different JSON shapes.
     */
    @SerializedName("OrderSupplyInfo")
    @Nullable
    private List<OrderSupply> orderSupplyInfo;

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
    public List<OrderSupply> getOrderSupplyInfo() {
        return orderSupplyInfo;
    }

    @NonNull
    @Override
    public String toString() {
        // The lists print through List.toString, which calls each element's own toString.
        return "ClassPojo [MedicationReminderInfo = " + medicationReminderInfo + ", CopayInfo = " + copayInfo + ", OrderSupplyInfo = " + orderSupplyInfo + ", AmbassadorInfo = " + ambassadorInfo + "]";
    }

}
