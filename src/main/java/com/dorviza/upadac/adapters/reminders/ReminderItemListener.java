/*
 * Callback reporting a clicked code entry with its recycler position.
 */
package com.dorviza.upadac.adapters.reminders;

import com.dorviza.patientapp.data.CodeEntry;

public interface ReminderItemListener {
    void onItemClick(CodeEntry codeEntry, int recyclerPos);
}
