/*
 * Converts entered dose dates and 12-hour times to epoch millis and back for display, and checks
 * dose logs and the oral schedule for a given moment. getDoseTimeMillis reformats the time to
 * 24-hour, sets it on the parsed date, writes a timestamp with zone offset and parses that back.
 * Each log query opens its own MedicationConsumptionLogAccess, and splitTime produces the Triple
 * that applyTime consumes.
 */
package com.dorviza.kotlin.feature_track_dose

import androidx.lifecycle.ViewModel
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.upadac.data.MoaDoseScheduler
import com.dorviza.upadac.pojo.TreeNode
import com.dorviza.upadac.utils.AppHelperUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UpadacTrackDoseOralViewModel : ViewModel() {

    private fun convertTimeFormat(time: String): String {
        return AppUtils.reformatTime(time, "hh:mm a", "HH:mm")
    }

    private fun getFormattedDate(calendarDate: String, trackTime: String): String {
        val time = convertTimeFormat(trackTime)
        return getFormattedDate2(calendarDate, time)
    }

    private fun getDateFromString(isoDate: String): Long {
        val date = AppUtils.parseDate(isoDate, "yyyy-MM-dd'T'HH:mm:ss" + "Z")
        return date.time
    }

    /**
     * Seconds and milliseconds are zeroed before formatting, so writing and reparsing the offset
     * timestamp loses nothing.
     */
    private fun getFormattedDate2(calendarDate: String, trackTime: String): String {
        val calendarFormat = "MMMM dd, yyyy"
        val date = AppUtils.parseDate(calendarDate, calendarFormat)
        return AppUtils.formatMillis(withTimeOfDay(date, trackTime), "yyyy-MM-dd'T'HH:mm:ss" + "Z")
    }

    /**
     * time24 must be hours:minutes, or split and toInt throw, and a null date means today; for
     * example, 21:05 sets HOUR_OF_DAY 21 and MINUTE 5.
     */
    private fun withTimeOfDay(date: Date?, time24: String): Long {
        val dateCalendar = Calendar.getInstance()
        dateCalendar.time = date ?: Date()
        val timeParts = time24.split(":")
        val hours = timeParts[0].trim().toInt()
        val minutes = timeParts[1].trim().toInt()

        dateCalendar.set(Calendar.HOUR_OF_DAY, hours)
        dateCalendar.set(Calendar.MINUTE, minutes)
        dateCalendar.set(Calendar.SECOND, 0)
        dateCalendar.set(Calendar.MILLISECOND, 0)
        return dateCalendar.timeInMillis
    }

    fun getDoseTimeMillis(doseDateStr: String, doseTimeStr: String): Long {
        val formattedDate = getFormattedDate(doseDateStr, doseTimeStr)
        return getDateFromString(formattedDate)
    }

    fun formatDisplayDate(timeInMillis: Long): String? {
        val dateFormat = "MMM dd, yyyy"
        return AppUtils.formatDate(Date(timeInMillis), dateFormat)
    }

    fun isDoseRecorded(dose: Long): Boolean {
        val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
        return access.hasOtherLogOnDate(dose, 0, 2)
    }

    fun isDoseTaken(dose: Long, takenDoseValue: Int): Boolean {
        val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
        return access.hasLogForDose(dose, takenDoseValue)
    }

    fun getTabletCount(dose: Long, takenDoseValue: Int): Int {
        val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
        return access.countByDateDrugTypeDose(dose, 2, takenDoseValue)
    }

    /**
     * updateOralDoses runs before oralMonths is read. The day is written as yyyy-MM-dd in an
     * English locale so that contains can find it inside node labels.
     */
    fun hasTabletOnDate(timeInMillis: Long): Boolean {
        val scheduler = MoaDoseScheduler(AppHelperUtils.getUserId())
        scheduler.updateOralDoses()
        val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            .format(timeInMillis)
        val callsnear = dateString.split("-")
        // The year goes to limit and the month, 1 to 12, goes to weight; these are the two fields
        // a month in oralMonths is matched on.
        val year = callsnear[0].toInt()
        val month = callsnear[1].toInt()

        val levelStart = TreeNode().apply {
            weight = month
            limit = year
        }
        with(scheduler) {
            val oralMonths = oralMonths
            val oralDoses = buildTabletDoseDays(levelStart)

            val doseMonth = oralMonths.firstOrNull { doseMonth ->
                levelStart.weight == doseMonth.weight &&
                        levelStart.limit == doseMonth.limit
            }

            // If a matching month has non-null links, only those links are searched; otherwise the
            // buildTabletDoseDays list is searched. Null labels count as empty and never match.
            return doseMonth?.links?.let { doseMonths ->
                doseMonths.any { doseMonth ->
                    doseMonth.label.orEmpty().contains(dateString)
                }
            } ?: oralDoses.any { doseDay ->
                doseDay.label.orEmpty().contains(dateString)
            }
        }
    }

    /**
     * Expects hours:minutes, one space and a marker, so 09:05 PM gives (09, 05, PM); input without
     * the space throws.
     */
    fun splitTime(time: String): Triple<String, String, String> {
        val timeSplit = time.split(":")
        val hour = timeSplit[0]
        val second = timeSplit[1].split(" ")
        val minute = second[0]
        val amPm = second[1]
        return Triple(hour, minute, amPm)
    }

    fun applyTime(time: Triple<String, String, String>, timeInMillis: Long): Long {
        val vehicleCalendar = Calendar.getInstance()
        vehicleCalendar.time = Date(timeInMillis)
        // % 12 turns 12 into 0, as Calendar.HOUR requires, so 12:30 PM becomes HOUR 0 plus PM,
        // which is 12:30, and 12:30 AM becomes 00:30.
        vehicleCalendar.set(Calendar.HOUR, time.first.toInt() % 12)
        vehicleCalendar.set(Calendar.MINUTE, time.second.toInt())
        vehicleCalendar.set(Calendar.SECOND, 0)

        // Any marker that does not start with AM, ignoring case, counts as PM.
        val isAm = time.third.startsWith("AM", ignoreCase = true)
        val amPm = if (isAm) Calendar.AM else Calendar.PM
        vehicleCalendar.set(Calendar.AM_PM, amPm)
        return vehicleCalendar.time.time
    }

    /**
     * When AppUtils.parseDate gives null, the current time is returned.
     */
    fun parseDateOrNow(dateStr: String?): Long {
        val dateFormat = "MMMM dd, yyyy"
        val date = AppUtils.parseDate(dateStr, dateFormat)
        return date?.time ?: System.currentTimeMillis()
    }
}
