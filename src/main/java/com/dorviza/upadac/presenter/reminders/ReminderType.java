/*
 * Reminder kinds passed to time pickers and time-change callbacks.
 */
package com.dorviza.upadac.presenter.reminders;

public enum ReminderType {
    GOAL, TRACK_DOSE1, TRACK_DOSE2, PHARMACY
}
