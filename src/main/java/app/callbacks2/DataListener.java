/*
 * Callback that receives reminder data once loaded; the data may be null.
 */
package app.callbacks2;

import androidx.annotation.Nullable;

import com.dorviza.patientapp.data.MedicationReminderData;

public interface DataListener {
    void onDataLoaded(@Nullable MedicationReminderData model);
}
