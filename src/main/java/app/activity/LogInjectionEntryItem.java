/*
 * Pairs a medication consumption log record with a list of reminder entries for injection sites.
 * Both are optional and set independently, and ActivityItem holds an instance as its injection
 * payload.
 */
package app.activity;

import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ReminderEntry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class LogInjectionEntryItem {

    /**
     * Stores the very list passed to the setter, not a copy, so later changes to that list show
     * through the getter.
     */
    @Nullable
    private ArrayList<ReminderEntry> injectionSiteCellData;

    @Nullable
    private MedicationConsumptionLogData medicationConsumptionLogData;

    @Nullable
    public final ArrayList<ReminderEntry> getInjectionSiteCellData() {
        return this.injectionSiteCellData;
    }

    @Nullable
    public final MedicationConsumptionLogData getMedicationConsumptionLogData() {
        return this.medicationConsumptionLogData;
    }

    public final void setInjectionSiteCellData(@Nullable ArrayList<ReminderEntry> arrayList) {
        this.injectionSiteCellData = arrayList;
    }

    public final void setMedicationConsumptionLogData(@Nullable MedicationConsumptionLogData medicationConsumptionLogData) {
        this.medicationConsumptionLogData = medicationConsumptionLogData;
    }

    /**
     * Nested objects are rendered by their own toString, and a null field prints as null.
     */
    @Override
    @NonNull
    public String toString() {
        MedicationConsumptionLogData medicationConsumptionLogData = this.medicationConsumptionLogData;
        ArrayList<ReminderEntry> arrayList = this.injectionSiteCellData;
        return "LogInjectionEntryItem{medicationConsumptionLogData=" + medicationConsumptionLogData + ", injectionSiteCellData=" + arrayList + '}';
    }
}
