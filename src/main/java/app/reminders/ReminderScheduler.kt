/*
 * Builds reminder rows from an UpadacMedicationReminder and writes them into the reminder-messages
 * table as soon as a ReminderScheduler is constructed. scheduleReminders first pushes the dosage
 * fields and clears three TherapyState strings. If a reminder exists, it then opens one
 * RisaReminderMessagesAccess and hands it to the goal, dose, pharmacy and custom savers. Each
 * default saver picks a message template from ConfigRepository or a string resource and fills it
 * with patient wording chosen by whether the session is linked. It then copies the schedule fields
 * and passes the result to saveDefaultReminder, which updates the row keyed by a fixed ID. Custom
 * reminders are updated by their own ID, or by message and date when no row carries that ID yet.
 */
package app.reminders

import android.content.Context
import app.store.TherapyState
import com.dorviza.patientapp.R
import com.dorviza.patientapp.access.MedicationReminderDao
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.ConfigRepository
import com.dorviza.risa.access.RisaReminderMessagesAccess
import com.dorviza.risa.data.RisaReminderMessagesData
import com.dorviza.upadac.utils.AssessmentUtils
import reminder.UpadacMedicationReminder
import java.util.Date

/**
 * Constructing the object does all the scheduling work through init. When reminder is null, only
 * the dosage update and the session reset take place.
 */
class ReminderScheduler(private val reminder: UpadacMedicationReminder?, private val context: Context) {

    init {
        scheduleReminders()
    }

    private fun saveGoalReminder(access: RisaReminderMessagesAccess) {
        var appendedGoalText = if (ConfigRepository.getReminderMessages()?.rinvoqReminderMessages?.goalCheckin != null) ConfigRepository.getReminderMessages()?.rinvoqReminderMessages?.goalCheckin
        else context.resources.getString(R.string.reminder_status_goal_call_checkin)
        // Rewriting "%@" to "%s" lets java.lang.String.format substitute profileText. A template
        // with no placeholder keeps its text, and the extra argument is ignored.
        appendedGoalText = appendedGoalText?.replace("%@", "%s")

        // A linked session uses the fallback-name resource; otherwise the possessive resource is
        // used.
        val profileText = context.getString(if (ViewState.getInstance()?.appSession?.isLinked() == true) R.string.profile_patient_fallback_name else R.string.this_patient_possessive)
        val rinvoqContent = RisaReminderMessagesData().apply {
            title = "UPADAC_REMINDER_GOAL_ID"
            body = java.lang.String.format(appendedGoalText.toString(), profileText)
        }

        var date: Date? = null
        var time: String? = ""

        // A monthly goal reminder overrides the weekly one when both are present
        reminder?.reminderMessages?.weeklyGoalReminder?.let { remindMessages ->
            rinvoqContent.enabled = remindMessages.active == true
            // The same reminderDays value feeds both frequency and sortOrder, and null gives 0. In
            // the line above, enabled is false when active is null.
            rinvoqContent.frequency = remindMessages.reminderDays?.toInt() ?: 0
            rinvoqContent.sortOrder = remindMessages.reminderDays?.toInt() ?: 0
            date = AppUtils.parseDate(remindMessages.reminderDate, "yyyy-MM-dd'T'HH:mm:ssZ")
            time = remindMessages.reminderTime
        }

        reminder?.reminderMessages?.monthlyGoalReminder?.let { remindMessages ->
            rinvoqContent.enabled = remindMessages.active == true
            rinvoqContent.frequency = remindMessages.reminderDays?.toInt() ?: 0
            rinvoqContent.sortOrder = remindMessages.reminderDays?.toInt() ?: 0
            date = AppUtils.parseDate(remindMessages.reminderDate, "yyyy-MM-dd'T'HH:mm:ssZ")
            time = remindMessages.reminderTime
        }

        // With neither goal reminder present, toTriggerMillis receives a null date and an empty time.
        rinvoqContent.startTime = RisaReminderMessagesAccess.toTriggerMillis(date, time ?: "")
        saveDefaultReminder(access, rinvoqContent, "UPADAC_REMINDER_GOAL_ID")
    }

    private fun saveRinvoqReminder(access: RisaReminderMessagesAccess) {
        // Text is chosen in this order: ontimeLq when a profile exists and ontimeLq is set, then
        // ontime from config, then the bundled string. For example, with hasProfile false and
        // ontime set, ontime is used even if ontimeLq is present.
        var appendedOntimeText = if (AssessmentUtils.hasProfile() && ConfigRepository.getReminderMessages()?.rinvoqReminderMessages?.ontimeLq != null)
            ConfigRepository.getReminderMessages()?.rinvoqReminderMessages?.ontimeLq
        else if (ConfigRepository.getReminderMessages()?.rinvoqReminderMessages?.ontime == null) context.resources.getString(R.string.reminder_status_dosesontime) else ConfigRepository.getReminderMessages()?.rinvoqReminderMessages?.ontime
        appendedOntimeText = appendedOntimeText?.replace("%@", "%s")

        val profileText =
            context.getString(if (ViewState.getInstance()?.appSession?.isLinked() == true) R.string.profile_patient_son else R.string.this_patient_son)

        val rinvoqContent = RisaReminderMessagesData().apply {
            title = "UPADAC_REMINDER_RINVOQ_ID"
            body = java.lang.String.format(appendedOntimeText.toString(), profileText)
        }

        reminder?.reminderMessages?.trackDose?.let { remindMessages ->
            rinvoqContent.enabled = remindMessages.active == true
            rinvoqContent.frequency = remindMessages.reminderDays?.toInt() ?: 0
            rinvoqContent.sortOrder = remindMessages.reminderDays?.toInt() ?: 0
            rinvoqContent.startTime = RisaReminderMessagesAccess.toTriggerMillis(AppUtils.parseDate(remindMessages.reminderDate, "yyyy-MM-dd'T'HH:mm:ssZ"), remindMessages.reminderTime ?: "")
            // repeating follows isActive2(). endTime is set only when reminderDate2 exists, using
            // reminderTime2 or an empty time; otherwise endTime keeps the default of
            // RisaReminderMessagesData.
            rinvoqContent.repeating = remindMessages.isActive2() == true
            remindMessages.reminderDate2?.let { rinvoqContent.endTime = RisaReminderMessagesAccess.toTriggerMillis(AppUtils.parseDate(it, "yyyy-MM-dd'T'HH:mm:ssZ"), remindMessages.reminderTime2 ?: "") }
        }
        saveDefaultReminder(access, rinvoqContent, "UPADAC_REMINDER_RINVOQ_ID")
    }

    private fun saveSpecialtyPharmacyReminder(access: RisaReminderMessagesAccess) {
        var appendedPharmacyText = if (ConfigRepository.getReminderMessages()?.rinvoqReminderMessages?.callPharmacy != null) ConfigRepository.getReminderMessages()?.rinvoqReminderMessages?.callPharmacy
        else context.resources.getString(R.string.reminder_status_callyourpharmacy)
        appendedPharmacyText = appendedPharmacyText?.replace("%@", "%s")

        val profileText = context.getString(if (ViewState.getInstance()?.appSession?.isLinked() == true) R.string.profile_patient_fallback_name else R.string.this_patient)
        val patientPossessiveText = context.getString(if (ViewState.getInstance()?.appSession?.isLinked() == true) R.string.patient_possessiveforthis_patient_profile else R.string.this_patient_possessive)
        val rinvoqContent = RisaReminderMessagesData().apply {
            title = "UPADAC_REMINDER_SPECIALTY_PHARMACY_ID"
            // This template takes two arguments in order: the name text, then the possessive text.
            body = java.lang.String.format(appendedPharmacyText.toString(), profileText, patientPossessiveText)
        }

        reminder?.reminderMessages?.reminderMessagePharmacy?.let { remindMessages ->
            rinvoqContent.enabled = remindMessages.isActive == true
            rinvoqContent.frequency = remindMessages.reminderDays?.toInt() ?: 0
            rinvoqContent.sortOrder = remindMessages.reminderDays?.toInt() ?: 0
            // A missing reminderDate falls back to the reminder's nextDoseDate, so a pharmacy
            // reminder without its own date is scheduled at the next dose date with its own
            // reminderTime.
            val scheduledDate = AppUtils.parseDate(remindMessages.reminderDate ?: reminder?.nextDoseDate, "yyyy-MM-dd'T'HH:mm:ssZ")
            rinvoqContent.startTime = RisaReminderMessagesAccess.toTriggerMillis(scheduledDate, remindMessages.reminderTime ?: "")
        }
        saveDefaultReminder(access, rinvoqContent, "UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")
    }

    private fun saveCustomReminders(access: RisaReminderMessagesAccess) {
        if (reminder?.customRemindersList.isNullOrEmpty()) return
        reminder?.customRemindersList?.forEach {
            val messageBody = RisaReminderMessagesData().apply {
                this.title = it.customReminderId
                this.body = it.customReminderMessage
                enabled = it.active == true
                subtitle = "CUSTOM_REMINDER"
                priority = 1
            }
            // Custom dates use a different pattern, with milliseconds and a space before the
            // offset. startTime is the parsed instant in epoch milliseconds.
            val reminderDate = AppUtils.parseDate(it.customReminderDate, "yyyy-MM-dd HH:mm:ss.SSS Z")
            messageBody.startTime = reminderDate.time
            val queryBody = it.customReminderMessage ?: ""
            val reminderIdArg = it.customReminderId.toString()
            // If a row already has this ID, it is updated in place. Otherwise the update targets a
            // row with the same message and start millis that has no ID yet. For example, with ID
            // "42" and no row for 42, a row with the matching message, ReminderDate 1700000000000
            // and a null ReminderId is the one updated.
            if (access.selectWhereArgs("ReminderId = ?", arrayOf(reminderIdArg), "").isNotEmpty())
                access.updateEntity(messageBody, "ReminderId = ?", arrayOf(reminderIdArg))
            else
                access.updateEntity(messageBody, "ReminderMessage = ? AND ReminderDate = ? AND ReminderId IS NULL", arrayOf(queryBody, reminderDate.time.toString()))
        }
    }

    /**
     * This is the shared last step for the goal, dose and pharmacy reminders. It marks the data as
     * a default reminder with priority 1 and updates the row whose ReminderId equals the fixed ID,
     * which is the same string the callers put in title.
     */
    private fun saveDefaultReminder(access: RisaReminderMessagesAccess, messageBody: RisaReminderMessagesData, reminderId: String) {
        messageBody.subtitle = "DEFAULT_REMINDER"
        messageBody.priority = 1
        access.updateEntity(messageBody, "ReminderId = ?", arrayOf(reminderId))
    }

    private fun scheduleReminders() {
        // This runs before the null check, so a null reminder passes nulls for both dosage fields.
        MedicationReminderDao.updateDosageFields(reminder?.drugAdministrationMethod, reminder?.rinvoqPediatricDosageLevel)
        // The three session strings are cleared on every construction, including when reminder is
        // null.
        TherapyState.sessionStringA = ""
        TherapyState.sessionStringB = ""
        TherapyState.sessionStringC = ""
        if (reminder == null) return
        // One access object over the acquired database is shared by every saver below.
        val access = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
        reminder.reminderMessages?.let {
            // saveGoalReminder returns Unit, so run yields a non-null value and the elvis branch
            // runs only when weeklyGoalReminder is null. The goal reminder is therefore saved at
            // most once.
            it.weeklyGoalReminder?.run {
                saveGoalReminder(access)
            } ?: it.monthlyGoalReminder?.run {
                saveGoalReminder(access)
            }
            it.trackDose?.run {
                saveRinvoqReminder(access)
            }
            it.reminderMessagePharmacy?.run {
                saveSpecialtyPharmacyReminder(access)
            }

            // This return exits scheduleReminders from inside the inline let. Custom reminders are
            // therefore saved only when reminderMessages is non-null, and saveCustomReminders
            // repeats the emptiness check.
            if (reminder.customRemindersList.isNullOrEmpty()) return
            saveCustomReminders(access)
        }
    }
}
