/*
 * Callback reporting that the reminder item at a given list position was switched on or off.
 */
package com.dorviza.upadac.presenter.reminders;

import androidx.annotation.NonNull;

import app.reminders.UpadacRemindersItem;

public interface ReminderItemListener {

    void onReminderToggled(@NonNull UpadacRemindersItem reminderItem, int position, boolean checked);

}
