/*
 * Works out where a patient stands in a loading-dose and maintenance injection schedule from
 * stored loading-dose timestamps, the therapy start date and the next dose date, most of them cut
 * to whole days with AppUtils.stripTime before comparing with today. getDoseState sorts the
 * loading dates newest-first and picks an InfusionStage through the three statusFrom helpers, or
 * through windows around the start and next dose dates. computeDoseStatus builds a CardStatus that
 * flags a starting cycle, a maintenance cycle (the 84 days ending at the next dose date) or both,
 * each with an anchor date and a day count. advanceToNextDose and updateNextDose roll the stored
 * next dose forward in 56- or 84-day steps and persist the result.
 */
package com.dorviza.risa.utils;

import app.reminder.ReminderService;

import app.risa.constants.RisaConstants;

import android.content.Context;

import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.pojo.CardStatus;
import app.store.TherapyState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.joda.time.Weeks;

public class DoseCycleCalculator {


    /**
     * Steps day-stripped timestamps by whole days, e.g. 7 * DAY_MILLIS = 604,800,000 for the
     * one-week windows.
     */
    static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private DoseCycleCalculator() {
    }

    /**
     * Looks at index 2 of the newest-first list that getDoseState passes, so the third-newest
     * loading date, and needs at least three entries. That day or the six days after it give
     * INFUSION1, a future date gives PRE_INFUSION1, and a date seven or more days past gives null.
     * Example: with the date on day D, day D+6 is INFUSION1 and day D+7 is null, because weekLater
     * must be strictly after today.
     */
    private static RisaConstants.InfusionStage statusFromThirdDose(List<Long> loadingDoseDataList){
        if (loadingDoseDataList.size() <= 2) {
            return null;
        }
        long now = AppUtils.stripTime(System.currentTimeMillis());
        long thirdLoadingDate = AppUtils.stripTime(loadingDoseDataList.get(2));
        long weekLater = thirdLoadingDate + 7 * DAY_MILLIS;
        if (thirdLoadingDate == now) {
            return RisaConstants.InfusionStage.INFUSION1;
        }
        if (thirdLoadingDate < now && weekLater > now) {
            return RisaConstants.InfusionStage.INFUSION1;
        }
        if (thirdLoadingDate > now)  return RisaConstants.InfusionStage.PRE_INFUSION1;
        return null;
    }

    /**
     * Second check in getDoseState, reached only after statusFromFirstDose returned null, which
     * there means the newest date is still ahead. Index 1 falling on today gives INFUSION2. With
     * index 1 ahead and index 2 already past, index 2 within the last seven days gives INFUSION1
     * and an older one gives PRE_INFUSION2. Fewer than two entries give null.
     */
    private static RisaConstants.InfusionStage statusFromSecondDose(List<Long> loadingDoseDataList){

        int size = loadingDoseDataList.size();
        if (size <= 1) {
            return null;
        }
        long timeNow = System.currentTimeMillis();

        long todayDate = AppUtils.stripTime(timeNow);

        long secondLoadingDate = AppUtils.stripTime(loadingDoseDataList.get(1));

        //First + 7 days
        long date1WeekPlus = 0;
        // With only two entries date1WeekPlus stays 7 * DAY_MILLIS, but every check that reads it
        // also needs size > 2.
        if (size > 2) {
            date1WeekPlus = AppUtils.stripTime(loadingDoseDataList.get(2));
        }
        date1WeekPlus += (7 * DAY_MILLIS);
        //If today = second loading date, then status is Infusion
        if (secondLoadingDate == todayDate) {
            return RisaConstants.InfusionStage.INFUSION2;
        }
        if ( size > 2 && secondLoadingDate > todayDate && date1WeekPlus > todayDate && AppUtils.stripTime(loadingDoseDataList.get(2)) < todayDate) {
            return RisaConstants.InfusionStage.INFUSION1;
        }
        if ( size > 2 && secondLoadingDate > todayDate && AppUtils.stripTime(loadingDoseDataList.get(2)) < todayDate) {
            return RisaConstants.InfusionStage.PRE_INFUSION2;
        }
        return null;

    }

    /**
     * First check in getDoseState, on index 0, the newest loading date. A past newest date settles
     * the answer alone: INFUSION3 within seven days after it, PRE_OBI1 later. The day itself is
     * also INFUSION3. With the newest date still ahead, index 1 in the past week, with index 2 (if
     * any) also past, gives INFUSION2. An older index 1 gives PRE_INFUSION3. Anything else returns
     * null so statusFromSecondDose can try.
     */
    private static RisaConstants.InfusionStage statusFromFirstDose(List<Long> loadingDoseDataList) {
        int size = loadingDoseDataList.size();
        if (size <= 0) {
            return null;
        }
        long timeNow = System.currentTimeMillis();

        long todayDate = AppUtils.stripTime(timeNow);

        long firstLoadingDate = AppUtils.stripTime(loadingDoseDataList.get(0));

        // date2 stays 0 for a one-entry list, which makes date2WeekPlus seven days after epoch;
        // both later checks also require size > 1.
        long date2 = 0;
        if (size > 1) {
            date2 = AppUtils.stripTime(loadingDoseDataList.get(1));
        }


        //First + 7 days
        long date1WeekPlus = firstLoadingDate + 7 * DAY_MILLIS;
        //Second loading date + 7 days
        long date2WeekPlus = date2 + 7 * DAY_MILLIS;

        if (firstLoadingDate < todayDate) {
            if (date1WeekPlus > todayDate) {
                return RisaConstants.InfusionStage.INFUSION3;
            }
            else {
                return RisaConstants.InfusionStage.PRE_OBI1;
            }
        } else if (firstLoadingDate == todayDate) {
            return RisaConstants.InfusionStage.INFUSION3;
        }

        if (size > 1 && date2 < todayDate && date2WeekPlus > todayDate && (size <= 2 || AppUtils.stripTime(loadingDoseDataList.get(2)) < todayDate)) {
            return RisaConstants.InfusionStage.INFUSION2;
        }

        if (size > 1 && AppUtils.stripTime(loadingDoseDataList.get(1)) < todayDate) {
            return RisaConstants.InfusionStage.PRE_INFUSION3;
        }



        return null;
    }


    /**
     * Builds the home card from the next dose date, the stored start date, the latest logged
     * injection and getRecentDoses(1). calendar holds nextDate minus 84 days, the start of the
     * maintenance cycle that ends at nextDate; e.g. a nextDate on day 100 of a year puts it on day
     * 16. Branches run in order and the first match wins. When none matches, the checks at the end
     * choose a maintenance card or an empty one.
     */
    public static CardStatus computeDoseStatus() {
        long todayDate = AppUtils.stripTime(System.currentTimeMillis());
        long latestDoseDate = AppUtils.stripTime(MedicationConsumptionLogAccess.getLatestInjectedDate(1));
        long injectionStartDate = AppUtils.stripTime(TherapyState.getInstance().getInjectionStartDate());
        long nextDate = AppUtils.stripTime(TherapyState.getInstance().getNextDoseDate());
        boolean deletedLogs = !MedicationConsumptionLogAccess.Companion.getDeletedLogs().isEmpty();
        ArrayList<LoadingDoseData> activeDoses = LoadingDoseAccess.getRecentDoses(1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nextDate);
        calendar.add(Calendar.DAY_OF_YEAR,-84);

        // No loading doses. The card stays empty while therapy has not started (or has no start
        // date) and nextDate is ahead. It also stays empty when the start or latest dose is
        // unknown and start-to-next is not a whole number of 84-day cycles. Otherwise it shows
        // maintenance counted from the cycle start while today is before nextDate, or day 0 on
        // nextDate itself.
        if (activeDoses.isEmpty()) {
            if((injectionStartDate <= 0 || todayDate < injectionStartDate) && todayDate < nextDate) {
                return buildEmptyStatus();
            }
            if(((injectionStartDate <= 0 || latestDoseDate <= 0) && todayDate < nextDate)  && RisaUtils.daysBetween(injectionStartDate, AppUtils.stripTime(nextDate)) % 84 != 0){
                return buildEmptyStatus();
            }
            if (todayDate >= injectionStartDate && todayDate <  nextDate) {
                return buildInfusionStatus(calendar.getTimeInMillis(), RisaUtils.daysBetween(calendar.getTimeInMillis(), todayDate));
            } else if (todayDate == nextDate) {
                return buildInfusionStatus(nextDate, 0);
            }
        }else{

            // The last entry is compared raw against the day-stripped today. If it is still ahead,
            // the card is empty. If it falls exactly on today, the starting cycle begins at day 0.
            if(activeDoses.get(activeDoses.size() - 1).getTimestamp() > todayDate){
                return buildEmptyStatus();
            }

            if (activeDoses.get(activeDoses.size() - 1).getTimestamp() == todayDate) {
                return buildStartingStatus(activeDoses.get(activeDoses.size() - 1).getTimestamp(), 0);
            } else if (activeDoses.size() > 1 && activeDoses.get(1).getTimestamp() <= todayDate && activeDoses.get(0).getTimestamp() > todayDate) {
                return buildStartingStatus(activeDoses.get(1).getTimestamp(), RisaUtils.daysBetween(activeDoses.get(1).getTimestamp(), todayDate));
            }

            // Only the local copy changes. A next dose date earlier than the stored start date
            // takes its place in the check just below, while later branches read the start date
            // from TherapyState again.
            if(nextDate < injectionStartDate){
                injectionStartDate = nextDate;
            }

            // Entry 0 reached, nextDate still ahead, and therapy not begun (or no start date)
            // keeps only the starting cycle, counted from entry 0.
            if(activeDoses.get(0).getTimestamp() <= todayDate && nextDate >  todayDate && (( injectionStartDate <= 0 || ( todayDate <=  injectionStartDate )))  ) {
                return buildStartingStatus(activeDoses.get(0).getTimestamp(), RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate));
            }else if(activeDoses.get(0).getTimestamp() < todayDate && nextDate ==  todayDate && RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) < 7 && RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) > 21) {
                return buildInfusionStatus(nextDate, 0);
            }else if(activeDoses.get(0).getTimestamp() < todayDate && nextDate ==  todayDate && RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) >= 7 && RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) <= 21) {
                return buildStartingAndMaintainStatus(activeDoses.get(0).getTimestamp(), RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate), nextDate, 0);
            }else if( deletedLogs && (RisaUtils.daysBetween(latestDoseDate,  AppUtils.stripTime(nextDate)) % 84 == 0) && nextDate >  todayDate && activeDoses.get(0).getTimestamp() < todayDate  && (RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) < 7 || RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) > 21)){
                return buildInfusionStatus(latestDoseDate, RisaUtils.daysBetween(latestDoseDate,todayDate));
            }else if( deletedLogs && (RisaUtils.daysBetween(latestDoseDate,  AppUtils.stripTime(nextDate)) % 84 == 0) && nextDate >  todayDate && RisaUtils.daysBetween(latestDoseDate,  AppUtils.stripTime(nextDate)) <= 7 && activeDoses.get(0).getTimestamp() < todayDate  && RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) >= 7 && RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) <= 21){
                return buildStartingAndMaintainStatus(activeDoses.get(0).getTimestamp(), RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate), latestDoseDate, RisaUtils.daysBetween(latestDoseDate,todayDate));
            }else if(nextDate > todayDate &&  (TherapyState.getInstance().getInjectionStartDate() <= calendar.getTimeInMillis()) &&  RisaUtils.daysBetween(calendar.getTimeInMillis(), todayDate) <= 7 && activeDoses.get(0).getTimestamp() < todayDate &&  RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) >= 7 && RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) <= 21){
                return buildStartingAndMaintainStatus(activeDoses.get(0).getTimestamp(), RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate), calendar.getTimeInMillis(), RisaUtils.daysBetween(calendar.getTimeInMillis(), todayDate));
            }else if(activeDoses.get(0).getTimestamp() <= todayDate && nextDate > todayDate && RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate) <= 105  && activeDoses.get(0).getTimestamp() < calendar.getTimeInMillis() && RisaUtils.daysBetween(calendar.getTimeInMillis(), todayDate) <= 7) {
                return buildStartingStatus(activeDoses.get(0).getTimestamp(), RisaUtils.daysBetween(activeDoses.get(0).getTimestamp(), todayDate));
            }
        }


        // Fallback when no branch above returned. A future nextDate with a stored start date
        // already passed counts maintenance from the cycle start. A nextDate reached or passed
        // counts it from nextDate itself. Anything else is empty.
        if(nextDate > todayDate && TherapyState.getInstance().getInjectionStartDate() > 0 && TherapyState.getInstance().getInjectionStartDate() < todayDate){
            return buildInfusionStatus(calendar.getTimeInMillis(), RisaUtils.daysBetween(calendar.getTimeInMillis(), todayDate));
        }
        else if(nextDate <= todayDate) {
            return buildInfusionStatus(nextDate, RisaUtils.daysBetween(nextDate, todayDate));
        }
        return buildEmptyStatus();


    }

    /**
     * Keeps entries strictly before the current instant, which is not day-stripped. It returns
     * null rather than an empty list for null or empty input, and an empty list when none qualify.
     * An entry equal to now is dropped here and in filterFutureDoses.
     */
    public static List<Long> filterPastDoses(List<Long> loadingDoseDataList) {
        List<Long> pastDoses = null;
        if (loadingDoseDataList != null &&!loadingDoseDataList.isEmpty()) {
            pastDoses = new ArrayList<>();
            for (int i = 0; i < loadingDoseDataList.size(); i++) {
                if (loadingDoseDataList.get(i) < System.currentTimeMillis()) {
                    pastDoses.add(loadingDoseDataList.get(i));
                }
            }
        }
        return pastDoses;
    }
    /**
     * Card with neither cycle flagged. Like every builder here, it takes the in-office flag from
     * isNotExcluded.
     */
    private static CardStatus buildEmptyStatus(){
        CardStatus status = new CardStatus();
        status.setMaintenanceDoseCycle(false);
        status.setStartingDoseCycle(false);
        status.setInjectOffice(isNotExcluded());
        return status;
    }

    /**
     * Largest timestamp in the list, or 0 for null or empty input.
     */
    public static long getLatestDose(List<Long> expiredLoadingDoseList) {
        long latestDose = 0L;
        if (expiredLoadingDoseList != null && !expiredLoadingDoseList.isEmpty()) {
            latestDose = expiredLoadingDoseList.get(0);
            for (int i = 0; i < expiredLoadingDoseList.size(); i++) {
                if (expiredLoadingDoseList.get(i) > latestDose) {
                    latestDose = expiredLoadingDoseList.get(i);
                }
            }
        }
        return latestDose;
    }

    /**
     * Timestamps of all active loading doses in ascending order, or an empty list when there are
     * none.
     */
    public static List<Long> getSortedLoadingDoseDates() {


        List<LoadingDoseData> lst = LoadingDoseAccess.getAllActiveDoses();
        List<Long> sortedLoadingDoseDates = new ArrayList<>();
        for (LoadingDoseData loadingDoseData : lst) {
            sortedLoadingDoseDates.add(loadingDoseData.getTimestamp());
        }
        if (!sortedLoadingDoseDates.isEmpty()) {
            Collections.sort(sortedLoadingDoseDates);
        }
        return sortedLoadingDoseDates;
    }

    /**
     * Maintenance-only card: startingDoseTs and startingDoseDayCount are stored as the maintenance
     * date and day count.
     */
    private static CardStatus buildInfusionStatus(long startingDoseTs, int startingDoseDayCount){
        CardStatus status = new CardStatus();
        status.setMaintenanceDoseCycle(true);
        status.setStartingDoseCycle(false);
        status.setMaintenanceDoseCycleDate(startingDoseTs);
        status.setMaintenanceDoseDayCount(startingDoseDayCount);
        status.setInjectOffice(isNotExcluded());
        return status;
    }

    /**
     * Uses the first entry from getUpcomingDoses(1) if there is one, otherwise the stored next
     * dose date, formatted with the pattern "MMMM dd, yyyy".
     */
    public static String getFormattedLoadingDoseDate() {
        String date = "";
        List<LoadingDoseData> lst = LoadingDoseAccess.getUpcomingDoses(1);
        if (!lst.isEmpty()) {
            date = AppUtils.formatMillis(lst.get(0).getTimestamp(), "MMMM dd, yyyy");
        } else {
            date = AppUtils.formatMillis(TherapyState.getInstance().getNextDoseDate(), "MMMM dd, yyyy");
        }
        return date;
    }

    /**
     * Same choice as getFormattedLoadingDoseDate, returned as raw milliseconds.
     */
    public static long getLoadingDoseDate() {
        long date = 0;
        List<LoadingDoseData> lst = LoadingDoseAccess.getUpcomingDoses(1);
        if (!lst.isEmpty()) {
            date = lst.get(0).getTimestamp();
        } else {
            date = TherapyState.getInstance().getNextDoseDate();
        }
        return date;
    }
    /**
     * Smallest timestamp in the list. For null or empty input it falls back to the next dose date
     * read through a new MedicationReminderDao, so this path touches the database.
     */
    public static long getEarliestDose(List<Long> unExpiredLoadingDosesList) {
        long earliestDose = 0L;
        if (unExpiredLoadingDosesList != null && !unExpiredLoadingDosesList.isEmpty()) {
            earliestDose = unExpiredLoadingDosesList.get(0);
            for (int i = 0; i < unExpiredLoadingDosesList.size(); i++) {
                if (unExpiredLoadingDosesList.get(i) < earliestDose) {
                    earliestDose = unExpiredLoadingDosesList.get(i);
                }
            }
        } else {
            MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
            earliestDose = medicationReminderDao.readNextDoseDate();
        }
        return earliestDose;
    }

    /**
     * Card with both cycles on, each with its own anchor date and day count, for days when loading
     * and maintenance overlap.
     */
    private static CardStatus buildStartingAndMaintainStatus(long startingDoseTs, int startingDoseDayCount, long maintainDoseTs, int maintainDoseDayCount){
        CardStatus status = new CardStatus();
        status.setStartingDoseCycle(true);
        status.setStartingDoseCycleDate(startingDoseTs);
        status.setStartingDoseDayCount(startingDoseDayCount);
        status.setMaintenanceDoseCycle(true);
        status.setMaintenanceDoseCycleDate(maintainDoseTs);
        status.setMaintenanceDoseDayCount(maintainDoseDayCount);
        status.setInjectOffice(isNotExcluded());
        return status;
    }

    /**
     * Starting-cycle-only card.
     */
    private static CardStatus buildStartingStatus(long startingDoseTs, int startingDoseDayCount){
        CardStatus status = new CardStatus();
        status.setMaintenanceDoseCycle(false);
        status.setStartingDoseCycle(true);
        status.setStartingDoseCycleDate(startingDoseTs);
        status.setStartingDoseDayCount(startingDoseDayCount);
        status.setInjectOffice(isNotExcluded());
        return status;
    }

    /**
     * Parses the session's getPreferredLanguage() string as an MM/dd/yyyy date and returns its
     * milliseconds. It returns 0 when there is no session or the value is null.
     */
    public static long getPreferenceDateMillis() {
        PrescriptionDetails prescriptionDetails = ViewState.getInstance().getAppSession();
        if (prescriptionDetails != null && prescriptionDetails.getPreferredLanguage() != null) {
            return AppUtils.parseDateLenient(prescriptionDetails.getPreferredLanguage(), "MM/dd/yyyy").getTime();
        }
        return 0;
    }



    /**
     * Keeps entries strictly after the current instant. It returns null for null or empty input.
     */
    public static List<Long> filterFutureDoses(List<Long> loadingDoseDataList) {
        List<Long> futureDoses = null;
        if (loadingDoseDataList != null && !loadingDoseDataList.isEmpty()) {
            futureDoses = new ArrayList<>();
            for (int i = 0; i < loadingDoseDataList.size(); i++) {
                if (loadingDoseDataList.get(i) > System.currentTimeMillis()) {
                    futureDoses.add(loadingDoseDataList.get(i));
                }
            }
        }
        return futureDoses;
    }

    /**
     * Rolls a past date forward in whole cycles until it is after today. Each step is 56 days
     * while PatientStatusUtils.isOnTreatment() holds and 84 otherwise, checked again on every
     * step. Example off treatment: a date 100 days ago becomes 16 days ago, then 68 days ahead. A
     * date of 0 or less, or one not before today, comes back unchanged. A step landing exactly on
     * today moves once more, because the loop runs while today >= the date.
     */
    public static long advanceToNextDose(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        if(date > 0 && AppUtils.stripTime(System.currentTimeMillis()) > date) {
            while(AppUtils.stripTime(System.currentTimeMillis()) >= calendar.getTimeInMillis()){
                if (PatientStatusUtils.isOnTreatment()) {
                    calendar.add(Calendar.DAY_OF_YEAR, 56);
                } else {
                    calendar.add(Calendar.DAY_OF_YEAR, 84);
                }
            }
        }
        return calendar.getTimeInMillis();
    }
    /**
     * Whole weeks between the stored injection start date and today, taken in either direction,
     * then integer-divided by 8. For example, 20 weeks gives 2, and 0 to 7 weeks give 0.
     */
    public static int getWeekDifference() {
        long todayDate = AppUtils.stripTime(System.currentTimeMillis());
        long injectionStartDate = AppUtils.stripTime(MedicationReminderDao.getInjectionStartDate());

        org.joda.time.DateTime startInstant = new org.joda.time.DateTime(injectionStartDate);
        org.joda.time.DateTime todayInstant = new org.joda.time.DateTime(todayDate);
        int totalWeeks = Weeks.weeksBetween(startInstant, todayInstant).getWeeks();
        if (totalWeeks < 0) {
            totalWeeks = Weeks.weeksBetween(todayInstant, startInstant).getWeeks();
        }

        totalWeeks = totalWeeks/8;
        return totalWeeks;
    }
    /**
     * A session medication code equal to the literal in the first check yields UN_SURE before
     * anything else. The three statusFrom helpers run only when loading dates exist and today is
     * before the stored injection start date. If all three return null, the result is
     * PRE_INFUSION1 and the start and next dose windows are skipped. Otherwise the stage comes
     * from those windows.
     */
    public static RisaConstants.InfusionStage getDoseState() {
        if (("10719").equalsIgnoreCase(ViewState.getInstance().getAppSession().getMedicationCode())) {
            return RisaConstants.InfusionStage.UN_SURE;
        }
        long timeNow = System.currentTimeMillis();
        List<Long> sortedLoadingDoseDates = getSortedLoadingDoseDates();
        // getSortedLoadingDoseDates returns ascending order. Reversing it puts the newest date at
        // index 0, which is what the three helpers index into.
        Collections.sort(sortedLoadingDoseDates, Collections.reverseOrder());
        if (!sortedLoadingDoseDates.isEmpty() && AppUtils.stripTime(timeNow) < AppUtils.stripTime(MedicationReminderDao.getInjectionStartDate())) {
            RisaConstants.InfusionStage status = statusFromFirstDose(sortedLoadingDoseDates);
            if (status != null) return status;
            status = statusFromSecondDose(sortedLoadingDoseDates);
            if (status != null) return status;
            status = statusFromThirdDose(sortedLoadingDoseDates);
            if (status != null) return status;
        } else {

            long todayDate = AppUtils.stripTime(timeNow);
            long injectionStartDate = AppUtils.stripTime(MedicationReminderDao.getInjectionStartDate());
            //Injection start date + 7 days
            long dateWeekPlus = injectionStartDate + 7 * DAY_MILLIS;

            //If today is within the week of injection start date, then status is OBI1.
            if (injectionStartDate == todayDate) {
                return RisaConstants.InfusionStage.OBI1;
            } else if (injectionStartDate < todayDate && dateWeekPlus > todayDate) {
                return RisaConstants.InfusionStage.OBI1;
            }


            long nextDoseDate = AppUtils.stripTime(TherapyState.getInstance().getNextDoseDate());

            dateWeekPlus = nextDoseDate + 7 * DAY_MILLIS;

            // Example with the next dose on day N: day N-50 is OBI because N-49 is still ahead of
            // it. Day N-30 is PRE_OBI. Days N to N+6 are OBI. From N+7 on, the method falls
            // through to PRE_INFUSION1.
            long nextDoseDateWeekMinus = nextDoseDate - 49 * DAY_MILLIS;
            //Status is OBI on the next dose date, within the week after it, or more than 49 days before it.
            if (nextDoseDate == todayDate) {
                return RisaConstants.InfusionStage.OBI;
            } else if ((nextDoseDate < todayDate && dateWeekPlus > todayDate) || (nextDoseDate > todayDate && nextDoseDateWeekMinus > todayDate)) {
                return RisaConstants.InfusionStage.OBI;
            }

            if (nextDoseDate > todayDate) {
                return RisaConstants.InfusionStage.PRE_OBI;
            }
        }


        return RisaConstants.InfusionStage.PRE_INFUSION1;
    }

    /**
     * Returns false only when the session's fax value contains the configured
     * receive-injection-at-home id. A missing session or fax value gives true. Every CardStatus
     * builder stores this result as the in-office flag.
     */
    public static boolean isNotExcluded() {
        PrescriptionDetails appSessionData = ViewState.getInstance().getAppSession();
        return appSessionData == null || appSessionData.getFax() == null || !appSessionData.getFax().contains(ConfigRepository.getReceiveInjectionAtHomeId());
    }

    /**
     * Advances the first reminder's next injection date past today. Only when it moved does it
     * write the day-stripped new date, record the old next date as the last dose date, copy the
     * new date into TherapyState and start a reminder sync. With no first reminder it does
     * nothing.
     */
    public static void updateNextDose(Context context) {
        MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        MedicationReminderData reminderData = medicationReminderDao.getFirstReminder();
        if(reminderData != null) {
            long nextDoseDate = DoseCycleCalculator.advanceToNextDose(reminderData.getInjectionNextDate());
            if(nextDoseDate != reminderData.getInjectionNextDate()) {
                MedicationReminderDao.updateInjectionNextDoseDate(AppUtils.stripTime(nextDoseDate));
                MedicationReminderDao.updateInjectionLastDoseDate(reminderData.getInjectionNextDate());
                TherapyState.getInstance().setNextDoseDate(AppUtils.stripTime(nextDoseDate));
                ReminderService service = new ReminderService(context, true);
                service.startReminderSync("App", false);
            }
        }
    }

}
