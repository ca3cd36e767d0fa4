/*
 * Holds two private string keys, one for reminder data and one for edit mode, that no member here
 * reads.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation.upadac;

import org.jetbrains.annotations.NotNull;

public final class ReminderKeysUpadac {
    @NotNull
    private static final String KEY_CUSTOM_REMINDER_DATA = "customReminderData";

    @NotNull
    private static final String KEY_IS_EDIT_MODE = "isEditMode";
}
