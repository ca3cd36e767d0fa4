/*
 * Defines three singleton reminder actions: confirm, delete and cancel, matched exhaustively.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation

sealed class ReminderEvent {
    object ConfirmEvent : ReminderEvent()
    object DeleteEvent : ReminderEvent()
    object CancelEvent : ReminderEvent()
}
