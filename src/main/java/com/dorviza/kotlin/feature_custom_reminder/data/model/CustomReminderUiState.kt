/*
 * Carries one custom reminder's fields as a mutable, parcelable data class; time and date must be
 * given, and the other fields default to null, except the active flag, which defaults to false.
 */
package com.dorviza.kotlin.feature_custom_reminder.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class CustomReminderUiState(
    var id: Int? = null,
    var customReminderId: String? = null,
    var customReminderTime: String,
    var customReminderDate: String,
    var customReminderMessage: String? = null,
    var isReminderActive: Boolean = false,
    var customReminderEndDate: String? = null,
    var customReminderRepeatFrequency: String? = null,
    var displayCustomReminderRepeatFrequency: String? = null,
): Parcelable
