/*
 * Backs PatientRepository with ReminderDao. Reads are limited to reminders of the custom reminder
 * type, while inserts, updates and deletes of a given entity go straight to the DAO.
 */
package data

import app.db.entity.ReminderMessageEntity
import app.repository.PatientRepository
import app.risa.constants.RisaConstants
import com.dorviza.kotlin.feature_custom_reminder.data.local.dao.ReminderDao
import kotlinx.coroutines.flow.Flow

class PatientRepositoryImpl(
    private val customReminderDao: ReminderDao
) : PatientRepository {

    override suspend fun insertReminder(reminderMessageEntity: ReminderMessageEntity) =
        customReminderDao.upsert(reminderMessageEntity)

    override suspend fun deleteReminderById(id: String) {
        // Loads every custom-type reminder, treating a null list as empty, and deletes each one
        // whose reminderIdValue equals id. Several matches are all deleted, and no match means no
        // delete call is made.
        customReminderDao.fetchRemindersByType(RisaConstants.CUSTOM_REMINDER_TYPE).orEmpty()
            .filter { it.reminderIdValue == id }
            .forEach { customReminderDao.delete(it) }
    }

    override suspend fun updateReminder(reminderMessageEntity: ReminderMessageEntity) =
        customReminderDao.update(reminderMessageEntity)

    override suspend fun deleteReminder(reminderMessageEntity: ReminderMessageEntity) =
        customReminderDao.delete(reminderMessageEntity)

    override fun observeAll(): Flow<List<ReminderMessageEntity>> =
        customReminderDao.getRemindersByType(RisaConstants.CUSTOM_REMINDER_TYPE)

    override suspend fun getAll(): List<ReminderMessageEntity> =
        customReminderDao.fetchRemindersByType(RisaConstants.CUSTOM_REMINDER_TYPE).orEmpty()
}
