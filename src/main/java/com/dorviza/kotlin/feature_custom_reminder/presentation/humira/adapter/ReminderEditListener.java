/*
 * Callback that receives a non-null reminder UI state to be edited.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation.humira.adapter;

import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState;

import org.jetbrains.annotations.NotNull;

public interface ReminderEditListener {
    void onReminderEdit(@NotNull CustomReminderUiState reminder);
}
