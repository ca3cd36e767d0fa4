/*
 * Turns a stored medication reminder into an UpadacMedicationReminder each time reminderDetails is
 * read. It first sets the server id and basic dose fields. When the PREF_IS_UPADAC preference is
 * true, it then reads reminder rows from the database and sorts them into default reminders (goal,
 * dose tracking, specialty pharmacy) and custom reminders. Values in TherapyState decide the
 * dosage level and administration method. Because it reads preferences, the database and
 * TherapyState, the result can differ between calls for the same input.
 */
package app.reminders

import app.reminder.model2.ReminderMessagePharmacy
import app.store.TherapyState
import com.dorviza.patientapp.data.MedicationReminderData
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.risa.access.RisaReminderMessagesAccess
import com.dorviza.risa.data.RisaReminderMessagesData
import com.dorviza.upadac.utils.AssessmentUtils
import java.util.Date
import reminder.CustomRemindersListItem
import reminder.ReminderMessageItem
import reminder.ReminderMessages
import reminder.UpadacMedicationReminder

internal class MedicationReminderMapper(private val medicationReminder: MedicationReminderData) {

    /**
     * Not cached: every read runs the whole mapping again, including the database query when the
     * preference is set, so read it once and keep the result.
     */
    val reminderDetails: UpadacMedicationReminder
        get() = buildReminderDetails(medicationReminder)

   private fun buildReminderDetails(medicationReminder: MedicationReminderData): UpadacMedicationReminder {
        val upadacMedicationReminder = UpadacMedicationReminder()

        // A null or empty serverId leaves the reminder id at whatever UpadacMedicationReminder
        // starts with.
        if (!medicationReminder.serverId.isNullOrEmpty()) {
            upadacMedicationReminder.setMedicationReminderId(medicationReminder.serverId)
        }
        populateMedicationFields(medicationReminder, upadacMedicationReminder)

        // Populate pediatric specific details if applicable
        if (AssessmentUtils.hasProfile()) {
            // The pediatric dosage level and the fixed administration code are set only when a
            // profile exists and sessionStringA holds a value.
            if (!TherapyState.sessionStringA.isNullOrEmpty()) {
                upadacMedicationReminder.rinvoqPediatricDosageLevel =
                    AssessmentUtils.findDosageCodeByLevel(TherapyState.sessionStringA)
                upadacMedicationReminder.drugAdministrationMethod = "10788"
            }
        }

        // Add Therapy type if exists
        if (!TherapyState.sessionStringB.isNullOrEmpty()) {
            // This runs after the pediatric block, so a non-empty sessionStringB replaces the
            // fixed code set there; when both are present, sessionStringB wins.
            upadacMedicationReminder.drugAdministrationMethod = TherapyState.sessionStringB
        }

        return upadacMedicationReminder
    }

    private fun populateMedicationFields(
        medicationReminder: MedicationReminderData,
        upadacMedicationReminder: UpadacMedicationReminder
    ) {
        upadacMedicationReminder.reminderMode = "App"
        // A null injection start date passes null on to AppUtils.formatDate; a non-null value is
        // read as epoch milliseconds through Date(Long).
        val startDate = if (medicationReminder.getInjectionStartDate() != null) 
            Date(medicationReminder.getInjectionStartDate()!!.toLong()) else null
        upadacMedicationReminder.startDate = AppUtils.formatDate(startDate, "MM/dd/yyyy")
        upadacMedicationReminder.preferredTime = "10:00 AM"

        // Compared with == true, so any result other than true, null included, skips the whole
        // block.
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false) == true) {
            upadacMedicationReminder.setCustomMessages(null)
            upadacMedicationReminder.setTermsCondition(null)
            upadacMedicationReminder.frequency = 1

            // Populate new reminder related fields
            val nextDoseDate = formatDate(medicationReminder.getInjectionNextDate())
            val lastDoseDate = formatDate(medicationReminder.getInjectionLastDoseDate())
            // Overwrites the start date set above with the last dose date, so in this mode the
            // injection start date has no effect.
            upadacMedicationReminder.startDate =
                AppUtils.formatDate(
                    Date(medicationReminder.getInjectionLastDoseDate().toLong()),
                    "MM/dd/yyyy"
                )
            upadacMedicationReminder.nextDoseDate = nextDoseDate
            upadacMedicationReminder.setLastDoseDate(lastDoseDate)

            // Fetch and populate reminders
            populateReminders(upadacMedicationReminder)
        }
    }

    private fun formatDate(date: Long): String {
        return AppUtils.formatDate(Date(date), "yyyy-MM-dd\'T\'HH:mm:ssZ")
    }

    private fun populateReminders(upadacMedicationReminder: UpadacMedicationReminder) {
        val access = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
        // The result is cast unchecked to a mutable list of nullable rows; each consumer drops the
        // nulls later with filterNotNull.
        val reminders = access.selectWhere("", "") as MutableList<RisaReminderMessagesData?>

        // With no rows, reminderMessages and customRemindersList stay unset rather than being set
        // to empty values.
        if (reminders.isNotEmpty()) {
            val reminderMessages = ReminderMessages()
            // Map each default reminder based on its title
            addDefaultReminders(reminders, reminderMessages)

            upadacMedicationReminder.reminderMessages = reminderMessages
            upadacMedicationReminder.customRemindersList = collectCustomReminders(reminders)
        }
    }

    /**
     * The subtitle must be exactly CUSTOM_REMINDER, case included, while default rows match
     * ignoring case; a row subtitled custom_reminder is picked up by neither pass.
     */
    private fun collectCustomReminders(reminders: List<RisaReminderMessagesData?>): List<CustomRemindersListItem> {
        return reminders
            .filterNotNull()
            .filter { it.subtitle.equals("CUSTOM_REMINDER", ignoreCase = false) }
            .map { createCustomReminder(it) }
            .toList()
    }

    private fun createCustomReminder(reminder: RisaReminderMessagesData): CustomRemindersListItem {
        val customReminder = CustomRemindersListItem()

        // Handle custom reminder ID logic
        val title = reminder.title
        // Example: a row titled firstCustomReminder or customReminder gets no customReminderId,
        // while a row titled abc123 sends abc123 as its id; both comparisons are case-sensitive.
        if (!title.equals("firstCustomReminder", ignoreCase = false) &&
            !title.equals("customReminder", ignoreCase = false)
        ) {
            customReminder.customReminderId = reminder.title
        }

        customReminder.customReminderMessage = reminder.body
        customReminder.active = reminder.enabled
        // startTime is read as epoch milliseconds; custom reminders never use endTime.
        customReminder.customReminderDate = AppUtils.formatDate(
            Date(reminder.startTime),
            "yyyy-MM-dd\'T\'HH:mm:ssZ"
        )

        return customReminder
    }


    private fun addDefaultReminders(
        reminders: List<RisaReminderMessagesData?>,
        reminderMessages: ReminderMessages
    ) {
        // Each matching row gets its own new ReminderMessageItem. Rows whose title matches none of
        // the three ids are dropped, and a later row with the same title replaces the earlier
        // one's slot.
        reminders.filterNotNull()
            .filter { it.subtitle.equals("DEFAULT_REMINDER", ignoreCase = true) }
            .forEach { reminder ->
                val reminderMessage = ReminderMessageItem()

                when {
                    reminder.title.equals("UPADAC_REMINDER_GOAL_ID", ignoreCase = true) -> {
                        addGoalReminders(reminderMessage, reminderMessages, reminder)
                    }

                    reminder.title.equals("UPADAC_REMINDER_RINVOQ_ID", ignoreCase = true) -> {
                        addRinvoqReminderFields(reminderMessage, reminder)
                        reminderMessages.trackDose = reminderMessage
                    }

                    reminder.title.equals(
                        "UPADAC_REMINDER_SPECIALTY_PHARMACY_ID",
                        ignoreCase = true
                    ) -> {
                        reminderMessages.reminderMessagePharmacy =
                            createSpecialtyPharmacyReminder(reminderMessages, reminder)
                    }
                }
            }
    }

    private fun createSpecialtyPharmacyReminder(
        reminderMessages: ReminderMessages,
        reminder: RisaReminderMessagesData
    ): ReminderMessagePharmacy {
        return ReminderMessagePharmacy().apply {
            reminderMessagePharmacy = reminder.body
            reminderTime = formatStartTime(reminder)
            // Example: if sessionStringA or the current dosage level is exactly 4mL, reminderDays
            // is 45; otherwise a row with sortOrder 30 yields 30. The pharmacy day count comes
            // from sortOrder, not frequency.
            reminderDays =
                if ("4mL" == TherapyState.sessionStringA || "4mL" == AssessmentUtils.getCurrentDosageLevel())
                    "45"
                else
                    reminder.sortOrder.toString()
            isActive = reminder.enabled
            reminderDate =
                AppUtils.formatDate(Date(reminder.startTime), "yyyy-MM-dd'T'HH:mm:ssZ")
        }.also {
            // The new object is stored on reminderMessages here as well as returned, so the
            // caller's assignment stores the same instance.
            reminderMessages.reminderMessagePharmacy = it
        }
    }

    /**
     * Handles goal reminder logic based on the reminder frequency
     */
    private fun addGoalReminders(
        builder: ReminderMessageItem,
        reminderMessages: ReminderMessages,
        reminder: RisaReminderMessagesData
    ) {
        // Only frequencies 0, 7 and 30 are handled; any other value, such as 14, leaves both goal
        // slots untouched and the item is discarded.
        when (reminder.frequency) {
            0 -> {
                // Filling the same builder twice yields the same values. Both slots then hold one
                // shared instance, so changing the weekly item also changes the monthly one.
                addRinvoqReminderFields(builder, reminder)
                addRinvoqReminderFields(builder, reminder)
                reminderMessages.weeklyGoalReminder = builder
                reminderMessages.monthlyGoalReminder = builder
            }

            7 -> { // Weekly
                addRinvoqReminderFields(builder, reminder)
                reminderMessages.weeklyGoalReminder = builder
            }

            30 -> { // Monthly
                addRinvoqReminderFields(builder, reminder)
                reminderMessages.monthlyGoalReminder = builder
            }
        }
    }

    /**
     * Adds common reminder fields to the reminder message item
     */
    private fun addRinvoqReminderFields(
        builder: ReminderMessageItem,
        reminder: RisaReminderMessagesData
    ) {
        builder.apply {
            active = reminder.enabled
            reminderDays = reminder.frequency.toString()
            reminderTime = formatStartTime(reminder)
            reminderDate = getFormattedStartDate(reminder)

            // The second slot is filled only for repeating rows, from endTime with the same day
            // count; otherwise a fresh item keeps its defaults there.
            if (reminder.repeating) {
                reminderDays2 = reminder.frequency.toString()
                setActive2(true)
                reminderTime2 = formatEndTime(reminder)
                reminderDate2 = getFormattedEndDate(reminder)
            }
        }
    }

    /**
     * Formats the start time of the reminder
     */
    private fun formatStartTime(reminder: RisaReminderMessagesData): String {
        // Formats with a 24-hour pattern through RisaReminderMessagesAccess rather than AppUtils,
        // so a start at 2:05 PM gives 14:05.
        return RisaReminderMessagesAccess.formatDate(reminder.startTime, "HH:mm")
    }

    /**
     * Formats the end time of the reminder
     */
    private fun formatEndTime(reminder: RisaReminderMessagesData): String {
        return RisaReminderMessagesAccess.formatDate(reminder.endTime, "HH:mm")
    }

    /**
     * Gets formatted start date for a reminder
     */
    private fun getFormattedStartDate(reminder: RisaReminderMessagesData): String {
        return AppUtils.formatDate(Date(reminder.startTime), "yyyy-MM-dd'T'HH:mm:ssZ")
    }

    /**
     * Gets formatted end date for a reminder
     */
    private fun getFormattedEndDate(reminder: RisaReminderMessagesData): String {
        return AppUtils.formatDate(Date(reminder.endTime), "yyyy-MM-dd'T'HH:mm:ssZ")
    }
}
