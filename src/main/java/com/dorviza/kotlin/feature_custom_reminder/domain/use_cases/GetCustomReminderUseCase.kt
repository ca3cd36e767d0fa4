package com.dorviza.kotlin.feature_custom_reminder.domain.use_cases

import app.db.entity.ReminderMessageEntity
import mapper.CustomReminderMapper
import reminder.model.CustomReminder
import app.repository.PatientRepository

// Use case to get all custom reminders from the repository
class GetCustomReminderUseCase(
    private val repository: PatientRepository,
    private val customReminderMapper: CustomReminderMapper
) {

    /**
     * Loads every stored reminder with no filtering, then maps the whole entity list to domain
     * models in one call.
     */
    suspend operator fun invoke(): List<CustomReminder> {
        // Fetch all reminders from repository
        val dbReminders: List<ReminderMessageEntity> = repository.getAll()!!

        return customReminderMapper.map(dbReminders)
    }

}
