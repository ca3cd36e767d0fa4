/*
 * Callback that receives a non-null list of reminder UI states after the reminders are updated.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation.humira.adapter;

import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface ReminderListCallback {
    void onRemindersUpdated(@NotNull List<CustomReminderUiState> reminders);
}
