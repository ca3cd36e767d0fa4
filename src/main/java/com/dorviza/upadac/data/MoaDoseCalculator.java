package com.dorviza.upadac.data;

import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.pojo.MoaHistory;
import com.dorviza.upadac.pojo.MoaRecord;
import com.dorviza.upadac.pojo.TreeNode;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Calculates the remaining dose count for MoA drugs based on:
 * - MedCon log entries
 * - Medication start date
 * - Current calendar month
 * - Special rules for specific drug types
 *
 */
public class MoaDoseCalculator {

    /** Identifier defining the drug category */
    String moaType;

    /** Number of doses counted for the month from MedCon logs */
    int doseCount;

    /**
     * Constructor to set the drug type.
     *
     * @param moaType String identifier for the type of MoA drug
     */
    public MoaDoseCalculator(String moaType) {
        this.moaType = moaType;
    }

    /**
     * Loads the history of MoA dose records
     * and sorts it in descending order of endDate.
     *
     * @return Sorted list of MoA dose records
     */
    private ArrayList<MoaRecord> loadSortedEntries() {
        // Sorts the list held by MoaHistory in place and returns that same list, newest endDate
        // first because b is compared to a.
        MoaHistory data = AppHelperUtils.parseApiResponse(MedicationReminderDao.getRinvoqMoaJson());
        ArrayList<MoaRecord> entryList;

        if (data != null && data.getHistory() != null) {
            // Sort entries by endDate in descending order
            Collections.sort(data.getHistory(), (a, b) ->
                    AppUtils.parseDate(b.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ")
                            .compareTo(AppUtils.parseDate(a.getEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ"))
            );

            entryList = data.getHistory();
        } else {
            entryList = new ArrayList<>(); // prevent null pointer crash
        }

        return entryList;
    }

    /**
     * Getter for doseCount
     *
     * @return number of doses found in MedCon logs for the given month
     */
    public int getDoseCount() {
        return doseCount;
    }

    /**
     * Calculates how many doses are remaining in the current month from start date.
     *
     * @param startDate Time-millis representing the start of medication
     * @return Remaining doses in the current month, or 0 if startDate is invalid
     */
    public int getRemainingDoses(Long startDate) {
        // Null, zero or negative start dates yield 0 before any log query runs.
        if (startDate == null || startDate <= 0) return 0;

        // Extract day, month, year from timestamp
        SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

        // Formatted in the default time zone; the split yields day, month and year in that order.
        String timeStamp = inFormat.format(startDate);
        String[] strToArray = timeStamp.split("-");

        // Get current month details
        Calendar current = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it is shifted by one for the log key and for comparison
        // with the parsed month.
        int month = current.get(Calendar.MONTH);
        int year = current.get(Calendar.YEAR);
        int completeMonthLength = current.getActualMaximum(Calendar.DATE);

        // Query MedCon records for this month for specific dose type
        if (moaType.equals("10787")) {
            // Stored in the field as a side effect; getDoseCount returns 0 until this method has
            // run.
            doseCount = MedicationConsumptionLogAccess
                    .countForMonthAndDose((month + 1) + "-" + year, startDate, Integer.parseInt("10787"));

        } else {
            doseCount = MedicationConsumptionLogAccess
                    .countForMonthAndDose((month + 1) + "-" + year, startDate, Integer.parseInt("10788"));
        }

        // Initialize scheduler
        MoaDoseScheduler moaDoseCalendar = new MoaDoseScheduler(moaType, true);

        // Load and sort MedCon history
        ArrayList<MoaRecord> entryList = loadSortedEntries();

        // Extract date info
        int day = Integer.parseInt(strToArray[0]);
        int monthParsed = Integer.parseInt(strToArray[1]);
        int yearParsed = Integer.parseInt(strToArray[2]);
        // Starting on day 10 excludes 9 days.
        int missedCount = day - 1; // days of the start month before the start date

        // If no MedCon entries exist, simply return all remaining days
        if (entryList.isEmpty()) {
            // Days before the start are removed only when the start date falls in the current
            // month and year.
            if (((month + 1) != monthParsed) || (year != yearParsed)) {
                // start date lies in another month
            } else {
                completeMonthLength = completeMonthLength - missedCount;
            }
            // With a 30-day month and a start on day 10, this gives 30 - 9 = 21 for "10787" and 42
            // for other types.
            return moaType.equals("10787") ? completeMonthLength : (completeMonthLength * 2);
        }

        // Special rule: type 10787 drugs
        if (moaType.equals("10787")) {
            TreeNode rule = new TreeNode();
            rule.setWeight(month + 1);
            rule.setLimit(year);
            List<TreeNode> scheduledDays = moaDoseCalendar.buildTabletDoseDays(rule);

            int dayCount = scheduledDays.size();

            // Also exclude the days before the start date
            if (((month + 1) != monthParsed) || (year != yearParsed)) {
                // start date lies in another month
            } else {
                dayCount += missedCount;
            }
            // With a 30-day month, 5 scheduled days and a start on day 10, this gives 30 - (5 + 9)
            // = 16.
            return completeMonthLength - dayCount;

        } else {
            // Rules for other drug types
            TreeNode rule = new TreeNode();
            rule.setWeight(month + 1);
            rule.setLimit(year);
            List<TreeNode> scheduledDays = moaDoseCalendar.buildOralDoseDays(rule);
            int dayCount = scheduledDays.size();
            // Also exclude the days before the start date
            if (((month + 1) != monthParsed) || (year != yearParsed)) {
                // start date lies in another month
            } else {
                dayCount += missedCount;
            }
            completeMonthLength = completeMonthLength - dayCount;

            // Two doses are counted per remaining day, so 16 becomes 32.
            return completeMonthLength * 2;
        }
    }
}
