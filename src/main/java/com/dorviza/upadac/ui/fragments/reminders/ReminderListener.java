package com.dorviza.upadac.ui.fragments.reminders;

/**
 * Single callback for being told that the reminders changed.
 */
public interface ReminderListener {

    void onRemindersChanged();
}
