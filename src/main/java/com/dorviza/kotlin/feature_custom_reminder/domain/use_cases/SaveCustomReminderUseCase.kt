package com.dorviza.kotlin.feature_custom_reminder.domain.use_cases

import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState
import com.dorviza.patientapp.utils.AppUtils
import app.db.entity.ReminderMessageEntity
import java.util.Calendar
import java.util.Date
import mapper.CustomReminderEntityMapper
import reminder.model.CustomReminder
import app.repository.PatientRepository

// Use case to save a custom reminder to the repository
class SaveCustomReminderUseCase(
    private val repository: PatientRepository,
    private val customReminderEntityMapper: CustomReminderEntityMapper
) {

    // Converts the UI state to a CustomReminder domain model
    private fun buildReminderEntity(
        reminderUiState: CustomReminderUiState
    ): CustomReminder {

        // Convert time to 24-hour format
        val time24 = convertTo24HourFormat(reminderUiState.customReminderTime)

        // Combine date and time into ISO string
        val dateTime = toIsoDateTime(reminderUiState.customReminderDate, time24)

        // Construct domain model
        return CustomReminder(
            id = reminderUiState.id,
            customReminderId = reminderUiState.customReminderId,
            customReminderDate = dateTime,
            isReminderActive = reminderUiState.isReminderActive,
            customReminderMessage = reminderUiState.customReminderMessage,
            customReminderEndDate = reminderUiState.customReminderEndDate,
            customReminderRepeatFrequency = reminderUiState.customReminderRepeatFrequency
        )
    }

    // Converts domain model to database entity
    private fun toDataModel(reminder: CustomReminder): ReminderMessageEntity {
        // Insert, update and delete all go through this mapper, so each receives an entity of the
        // same shape.
        return customReminderEntityMapper.map(reminder)
    }

    // Converts a date and time string to ISO 8601 format
    private fun toIsoDateTime(date: String, time: String): String {

        // Parse the date string using AppUtils
        val parsedDate = AppUtils.parseDate(date, "MMMM dd, yyyy")

        // Convert date and time to milliseconds
        val millis = combineToMillis(parsedDate, time)

        // Format milliseconds to ISO 8601 format
        return AppUtils.formatMillis(millis, "yyyy-MM-dd'T'HH:mm:ssZ")
    }

    // Combines a Date and time string into milliseconds since epoch
    private fun combineToMillis(date: Date?, time: String): Long {

        // Create a Calendar instance and set the date
        val calendar = Calendar.getInstance().apply {
            // The time string needs at least one colon, or destructuring throws. Non-digit parts
            // throw NumberFormatException. The time is still applied when the date is null, and
            // seconds and milliseconds are zeroed. Calendar uses the default time zone.
            this.time = date ?: Date()  // Use current date if parsing failed
        }

        // Split the time string into hours and minutes
        val (hourStr, minuteStr) = time.split(":").toTypedArray()

        // Set the time on the calendar
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, hourStr.trim().toInt())
            set(Calendar.MINUTE, minuteStr.trim().toInt())
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // Return the resulting time in milliseconds
        return calendar.timeInMillis
    }

    // Converts a time string from 12-hour format to 24-hour format
    private fun convertTo24HourFormat(time: String): String {

        // Use AppUtils to reformat the time string
        return AppUtils.reformatTime(
            time,
            "hh:mm a",
            "HH:mm"
        )
    }

    /**
     * This always deletes. For example, "02:30 PM" becomes "14:30", is joined with the date
     * parsed as "MMMM dd, yyyy", and is formatted as yyyy-MM-dd'T'HH:mm:ssZ before mapping.
     */
    suspend operator fun invoke(reminderState: CustomReminderUiState) {

        // Build domain model, convert to entity, and delete from repository
        repository.deleteReminder(toDataModel(buildReminderEntity(reminderState)))
    }

    /**
     * Both branches rebuild the entity from the full UI state, so parsing failures here throw just
     * as they do in invoke.
     */
    suspend fun save(
        reminderState: CustomReminderUiState,
        isUpdate: Boolean = false
    ) {

        if (isUpdate) {

            // Update existing reminder in repository
            repository.updateReminder(toDataModel(buildReminderEntity(reminderState)))

        } else {

            // Insert new reminder into repository
            repository.insertReminder(toDataModel(buildReminderEntity(reminderState)))
        }
    }

    /**
     * Removes by id alone without building an entity, so no date or time parsing happens.
     */
    suspend fun deleteReminder(reminderId: String) {

        // Delete reminder from repository by ID
        repository.deleteReminderById(reminderId)
    }
}
