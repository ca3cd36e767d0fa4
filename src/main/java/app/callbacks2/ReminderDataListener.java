/*
 * Adds a second loaded-data callback; implementers must also handle DataListener's nullable
 * onDataLoaded.
 */
package app.callbacks2;

import androidx.annotation.Nullable;

import com.dorviza.risa.data.RisaReminderMessagesData;

public interface ReminderDataListener extends DataListener {
    void onReminderDataLoaded(@Nullable RisaReminderMessagesData model);
}
