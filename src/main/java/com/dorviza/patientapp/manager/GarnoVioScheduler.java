/*
 * Maintains a table of planned dose times and answers which doses are overdue; each row holds a
 * time, a 7- or 14-day interval, a taken flag and a year. scheduleDoses rebuilds the table from a
 * start date up to now. scheduleDosesAsync instead trims today's and later rows, fills any gap
 * after the newest stored row, and appends the next dose plus five more. Every path that writes
 * rows then runs markDosesForReminders, which flags rows that fall on days with a logged
 * injection. getMissedDoses tops up the table before reading it, and markDosesTakenAsync flags the
 * doses of one day.
 */
package com.dorviza.patientapp.manager;

import android.content.Context;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.data.AppointmentData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Keeps the GarnoVio table of dose times. Queries filter MetricsDescription = 0 for doses not
 * yet taken; setDuration(1) marks a dose as taken.
 */
public class GarnoVioScheduler {

    /**
     * SQL fragments with surrounding spaces, joined with column names and literal millisecond
     * values to build where clauses.
     */
    public static final String SQL_BETWEEN = " BETWEEN ";
    private static final String SQL_EQUALS = " = ";
    private static final String SQL_AND = " AND ";
    /**
     * Created on the first getInstance call; getInstance is synchronized, so concurrent first
     * calls share one object.
     */
    private static GarnoVioScheduler instance;

    // Stores the next dose plus the five following ones
    private void scheduleFutureDoses(final long startDate, final long nextDoseDate, final int frequency, final long reminderTimings, final Context context ) {
        // Any frequency code other than the weekly one gives a 14-day interval.
        int daysBetween;
        if( frequency == getDefaultFrequency( context ) ) {
            daysBetween = 7;
        }
        else {
            daysBetween = 14;
        }
        Calendar nextDoseCal = Calendar.getInstance();
        // Later doses count from nextDoseDate, so they line up with the first entry.
        nextDoseCal.setTime( new Date( nextDoseDate ) );
        ArrayList<Date> scheduleDates = new ArrayList<>();
        // reminderTimings is read as milliseconds within a day: 30,600,000 gives 30,600,000 /
        // 3,600,000 = 8 hours and 510 % 60 = 30 minutes, so 08:30, and the % 24 keeps larger
        // values to an hour of the day.
        int hour = (int) (reminderTimings / (1000 * 60 * 60 ) % 24);
        int minute = (int) (reminderTimings / (1000 * 60) % 60);
        // Only hour and minute are replaced here, so the first entry keeps nextDoseDate's seconds
        // and milliseconds, while later entries have them zeroed below.
        Date nextDoseDateTime = buildDoseDate( nextDoseDate, hour, minute );
        scheduleDates.add(nextDoseDateTime);
        // Six entries in all; a weekly schedule lands 0, 7, 14, 21, 28 and 35 days after
        // nextDoseDate.
        for( int idx = 1; idx <= 5; idx++ ) {
            // The time fields are reset after each add so every entry falls at the reminder time
            // on its day.
            nextDoseCal.add(Calendar.DATE, daysBetween);
            nextDoseCal.set(Calendar.HOUR_OF_DAY, hour);
            nextDoseCal.set(Calendar.MINUTE, minute);
            nextDoseCal.set(Calendar.SECOND, 0);
            nextDoseCal.set(Calendar.MILLISECOND, 0);
            scheduleDates.add(nextDoseCal.getTime());
        }
        if( !scheduleDates.isEmpty() ) {
            // Rows are written with daysBetween as their interval, which addMissedDoses later
            // reads back to step forward.
            saveMissedDoses( scheduleDates, daysBetween );
            markDosesForReminders();
        }
    }

    // Adds every dose due between the given one and now
    private void addMissedDoses( AppointmentData dose ) {
        // Steps forward from the dose's own time by its stored interval and collects each step
        // that is still before now; the given dose is not added again. For a dose 10 days ago with
        // a 7-day interval, the step 3 days ago is added, and the next step, 4 days ahead, ends
        // the loop.
        Calendar today = Calendar.getInstance();
        long currentTime = today.getTimeInMillis();
        long missedDate = dose.getStartTime();
        ArrayList<Date> missedDoses = new ArrayList<>();
        while( missedDate < currentTime ) {
            // The Calendar is reset from missedDate on each pass; currentTime was read beforehand,
            // so reusing the Calendar does not move it.
            today.setTime( new Date( missedDate ) );
            today.add( Calendar.DATE, dose.getPriority() );
            missedDate = today.getTimeInMillis();
            if( missedDate < currentTime ) {
                missedDoses.add(today.getTime());
            }
        }
        if( !missedDoses.isEmpty() ) {
            saveMissedDoses(missedDoses, dose.getPriority());
            markDosesForReminders();
        }
    }

    /**
     * Called only by scheduleDoses, right before it writes a complete schedule from its start
     * date.
     */
    private void clearMissedDoses() {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        new GarnoVioDao( sql ).deleteWhere("", new String[0]);
    }

    /**
     * Removes rows that are not yet due so they can be rebuilt from nextDoseDate, while keeping
     * doses whose time has already passed.
     */
    private void updateMissedDoses( long nextDoseDate ) {
        Calendar today = Calendar.getInstance();
        long currentDate = today.getTimeInMillis();

        long startDate = startOfDay( currentDate );
        long endDate = endOfDay( currentDate );
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        BaseDao dao = new GarnoVioDao( sql );
        String whereClause = "MissedDate" +
                SQL_BETWEEN +
                startOfDay( currentDate ) +
                SQL_AND +
                endOfDay( currentDate ) +
                SQL_AND + "MetricsDescription" +
                SQL_EQUALS +
                0;
        // Untaken doses that fall on today's local date.
        ArrayList<AppointmentData> missedDoses = (ArrayList) dao.selectWhere(whereClause,"");
        if( !missedDoses.isEmpty() ) {
            // When nextDoseDate is exactly today's midnight, every row for today is removed,
            // whether taken or not.
            if (startDate == nextDoseDate) {
                String whereClause2 = "MissedDate" +
                        SQL_BETWEEN +
                        startDate +
                        SQL_AND +
                        endDate;
                dao.deleteWhere(whereClause2, new String[0]);
            }
            else {
                // Only the first of today's untaken rows supplies the time that is compared with
                // now.
                long startTime = missedDoses.get(0).getStartTime();
                Calendar thisDay = Calendar.getInstance();
                thisDay.setTimeInMillis(startTime);
                int remHour = thisDay.get( Calendar.HOUR_OF_DAY );
                int remMin = thisDay.get( Calendar.MINUTE );
                int hourOfDay = today.get( Calendar.HOUR_OF_DAY );
                int minute = today.get( Calendar.MINUTE );
                // Today's rows go only when that dose time is still ahead. At 09:15 a 10:00 dose
                // is removed by this check and a 09:30 dose by the next one, while an 08:00 dose
                // stays as missed.
                if ( remHour > hourOfDay ) {
                    String whereClause3 = "MissedDate" +
                            SQL_BETWEEN +
                            startDate +
                            SQL_AND +
                            endDate;
                    dao.deleteWhere(whereClause3, new String[0]);
                }
                if (remHour == hourOfDay && remMin > minute) {
                    String whereClause4 = "MissedDate" +
                            SQL_BETWEEN +
                            startDate +
                            SQL_AND +
                            endDate;
                    dao.deleteWhere(whereClause4, new String[0]);
                }
            }
        }
        else {
            // With no untaken dose today, every row after today's midnight is removed, including a
            // dose from today that was already taken.
            String whereClause2 = "MissedDate" +
                    " > " +
                    startDate;
            dao.deleteWhere(whereClause2, new String[0]);
        }
        // Always runs last: rows after the start of nextDoseDate's day are removed, so the rows
        // scheduleFutureDoses writes from that day onward take their place.
        String whereClause3 = "MissedDate" +
                " > " +
                startOfDay( nextDoseDate );
        dao.deleteWhere(whereClause3, new String[0]);
    }

    /**
     * Returns the last millisecond, 23:59:59.999, of the local calendar day that holds
     * dateInMillis.
     */
    private long endOfDay( long dateInMillis ) {
        Calendar endCal = Calendar.getInstance();
        Date today = new Date( dateInMillis );
        endCal.setTime( today );
        endCal.set( endCal.get( Calendar.YEAR ),
                endCal.get( Calendar.MONTH ),
                endCal.get( Calendar.DAY_OF_MONTH ),
                23,
                59,
                59 );
        endCal.set( Calendar.HOUR_OF_DAY, 23);
        endCal.set( Calendar.MINUTE, 59 );
        endCal.set( Calendar.SECOND, 59);
        endCal.set( Calendar.MILLISECOND, 999);
        return endCal.getTimeInMillis();
    }

    /**
     * The code id that matches the weekly frequency label; frequencies are compared with it to
     * pick 7 or 14 days.
     */
    private int getDefaultFrequency( Context context ) {
        return AppUtils.findCodeIdByName(context.getString(R.string.mdase_frequency_weekly));
    }

    public static synchronized GarnoVioScheduler getInstance() {
        return instance != null ? instance : ( instance = new GarnoVioScheduler() );
    }

    /**
     * With several rows at the same latest time, the first one returned is used; returns null when
     * the table is empty.
     */
    private AppointmentData getLatestGarnoVio() {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        GarnoVioDao dao = new GarnoVioDao( sql );
        String whereClause = "MissedDate" + SQL_EQUALS + " ( SELECT MAX( MissedDate ) from GarnoVio )";
        ArrayList<AppointmentData> missedDoses = (ArrayList) dao.selectWhere(whereClause, "");
        return !missedDoses.isEmpty() ? missedDoses.get(0) : null;
    }

    /**
     * Uses the first reminder row returned, or null when there is none, in which case
     * getMissedDoses returns an empty list.
     */
    private MedicationReminderData getLatestReminder() {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        ArrayList<MedicationReminderData> reminders = (ArrayList) new MedicationReminderDao(sql).selectAll("");
        return !reminders.isEmpty() ? reminders.get(0) : null;
    }

    /**
     * Relies on the lenient Calendar: at 00:30 the hour becomes -1 and rolls back to 23:30 on the
     * previous day. The minute, second and millisecond sets keep their current values.
     */
    private long hourBefore( long dateInMillis ) {
        Calendar endCal = Calendar.getInstance();
        Date today = new Date( dateInMillis );
        endCal.setTime( today );
        endCal.set(Calendar.HOUR_OF_DAY, endCal.get( Calendar.HOUR_OF_DAY ) - 1);
        endCal.set(Calendar.MINUTE, endCal.get( Calendar.MINUTE ) );
        endCal.set(Calendar.SECOND, endCal.get( Calendar.SECOND ) );
        endCal.set(Calendar.MILLISECOND, endCal.get( Calendar.MILLISECOND ) );
        return endCal.getTimeInMillis();
    }

    /**
     * Moves the given instant to hour:minute on the same local day; seconds and milliseconds are
     * left as they were.
     */
    private Date buildDoseDate(long nextInjectionTime, int hour, int minute) {
        Calendar nextDoseCal = Calendar.getInstance();
        nextDoseCal.setTime( new Date( nextInjectionTime));
        nextDoseCal.set(Calendar.HOUR_OF_DAY, hour);
        nextDoseCal.set(Calendar.MINUTE, minute);
        return nextDoseCal.getTime();
    }

    /**
     * Mirrors hourBefore: at 23:30 the hour 24 rolls over to 00:30 the next day, which is how
     * markDosesForReminders detects injections in the last hour of a day.
     */
    private static long hourAfter( long dateInMillis ) {
        Calendar endCal = Calendar.getInstance();
        Date today = new Date( dateInMillis );
        endCal.setTime( today );
        endCal.set(Calendar.HOUR_OF_DAY, endCal.get( Calendar.HOUR_OF_DAY ) + 1);
        endCal.set(Calendar.MINUTE, endCal.get( Calendar.MINUTE ) );
        endCal.set(Calendar.SECOND, endCal.get( Calendar.SECOND ) );
        endCal.set(Calendar.MILLISECOND, endCal.get( Calendar.MILLISECOND ) );
        return endCal.getTimeInMillis();
    }

    /**
     * Returns midnight at the start of the local day that holds dateInMillis.
     */
    private long startOfDay( long dateInMillis ) {
        Calendar startCal = Calendar.getInstance();
        Date today = new Date( dateInMillis );
        startCal.setTime( today );
        startCal.set( startCal.get( Calendar.YEAR ),
                startCal.get( Calendar.MONTH ),
                startCal.get( Calendar.DAY_OF_MONTH ),
                0,
                0,
                0 );
        startCal.set( Calendar.HOUR_OF_DAY, 0);
        startCal.set( Calendar.MINUTE, 0 );
        startCal.set( Calendar.SECOND, 0);
        startCal.set( Calendar.MILLISECOND, 0);
        return startCal.getTimeInMillis();
    }

    /**
     * Each date becomes an untaken row (duration 0), with the interval as priority and the date's
     * four-digit year in the default time zone as reminder offset; rows are written through
     * GarnoVioDao.upsertGarnoVio.
     */
    private void saveMissedDoses(ArrayList<Date> scheduleDates, int daysBetween) {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        BaseDao dao = new GarnoVioDao( sql );
        for( Date nextInjectionDateTime: scheduleDates ) {
            AppointmentData appointment = new AppointmentData();
            appointment.setStartTime(nextInjectionDateTime.getTime());
            appointment.setPriority( daysBetween );
            appointment.setDuration( 0 );
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            int year = Integer.parseInt(yearFormat.format(nextInjectionDateTime));
            appointment.setReminderOffset( year );
            GarnoVioDao.upsertGarnoVio( appointment );
        }
    }

    /**
     * If stored doses exist, the gaps are filled and the schedule is built from the next dose. An
     * empty table from a setup edit also builds from the next dose. Otherwise startDate is passed,
     * and doses still count from the next dose.
     */
    private void rescheduleMissedDoses(final long nextDoseDate, final int selectedFrequencyLast, final long remainderTiming, final Context context, final boolean fromUpdateMedSetUp, final long startDate) {
        // Trimming first makes getLatestGarnoVio return the newest remaining row, and
        // addMissedDoses fills forward from that row up to now.
        updateMissedDoses( nextDoseDate );
        AppointmentData latestDose = getLatestGarnoVio();
        if( latestDose != null ) {
            addMissedDoses( latestDose );
            scheduleFutureDoses( nextDoseDate, nextDoseDate, selectedFrequencyLast, remainderTiming, context );
        }
        else if( fromUpdateMedSetUp ) {
            scheduleFutureDoses( nextDoseDate, nextDoseDate, selectedFrequencyLast, remainderTiming, context );
        }
        else {
            scheduleFutureDoses( startDate, nextDoseDate, selectedFrequencyLast, remainderTiming, context );
        }
    }

    /**
     * Flags every untaken row on the injection's local day as taken, updating each by its
     * GarnoVioId; other days are left alone.
     */
    private void markDosesTaken( long injectionTime ) {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        BaseDao dao = new GarnoVioDao( sql );
        long start = startOfDay( injectionTime );
        long end = endOfDay( injectionTime );
        String whereClause = "MissedDate" + SQL_BETWEEN + start + SQL_AND + end + SQL_AND + "MetricsDescription" + SQL_EQUALS + 0;
        ArrayList<AppointmentData> missedDoses = (ArrayList) dao.selectWhere(whereClause,"");
        if( !missedDoses.isEmpty() ) {
            for( AppointmentData appointment : missedDoses ) {
                if( injectionTime >= start && injectionTime <= end ) {
                    appointment.setDuration(1);
                    dao.updateEntity(appointment, "GarnoVioId = " + appointment.getTypeId(), new String[0]);
                }
            }
        }
    }

    // Flags stored doses that fall on the day of a logged injection
    private void markDosesForReminders() {
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        BaseDao dao = new GarnoVioDao( sql );
        MedicationConsumptionLogAccess consumptionLogDao = new MedicationConsumptionLogAccess( sql );
        // Every consumption log is checked, so each call re-flags rows for all logged injections,
        // not only new ones.
        ArrayList<MedicationConsumptionLogData> consumptionLogs = (ArrayList) consumptionLogDao.selectWhere("","");
        for( MedicationConsumptionLogData consumption: consumptionLogs ) {
            long start = startOfDay( consumption.getInjectedDate() );
            long end = endOfDay( consumption.getInjectedDate() );
            // an injection late in the day also covers the first hour of the next day
            if( hourAfter( consumption.getInjectedDate() ) > endOfDay( consumption.getInjectedDate() ) ) {
                // For an injection at 23:20, hourAfter gives 00:20 the next day, which is past the
                // end of the day, so the window stretches to 00:20.
                end = hourAfter( consumption.getInjectedDate() );
            }
            String whereClause = "MissedDate" + SQL_BETWEEN + start + SQL_AND + end
                    + SQL_AND + "Year" + SQL_EQUALS + consumption.getCreatedYear();
            ArrayList<AppointmentData> missedDoses = (ArrayList) dao.selectWhere(whereClause,"");
            if( !missedDoses.isEmpty() ) {
                for (AppointmentData appointment : missedDoses) {
                    // Matching rows are set to taken even if they already were; the update is
                    // keyed by GarnoVioId.
                    appointment.setDuration(1);
                    dao.updateEntity(appointment, "GarnoVioId = " + appointment.getTypeId(), new String[0]);
                }
            }
        }
    }

    /**
     * Rebuilds the whole table: entries run from startDate in 7- or 14-day steps until the first
     * one at or after now, and then the table is emptied and refilled with them.
     */
    public void scheduleDoses(long startDate, long nextDoseDate, int frequency, long reminderTimings, final Context context) {
        int daysBetween;
        if( frequency == getDefaultFrequency( context ) ) {
            daysBetween = 7;
        }
        else {
            daysBetween = 14;
        }
        Calendar today = Calendar.getInstance();
        long currentTime = today.getTimeInMillis();
        // nextDoseCal is the same Calendar object as today; currentTime was read before it gets
        // moved.
        Calendar nextDoseCal = today;
        nextDoseCal.setTime( new Date( startDate ) );
        ArrayList<Date> scheduleDates = new ArrayList<>();
        int hour = (int) (reminderTimings / (1000 * 60 * 60 ) % 24);
        int minute = (int) (reminderTimings / (1000 * 60) % 60);
        // The first entry is startDate at the reminder time, but the loop check below starts from
        // startDate's own time.
        Date nextDoseDateTime = buildDoseDate( startDate, hour, minute );
        scheduleDates.add(nextDoseDateTime);
        // For a weekly schedule with startDate 20 days ago, entries 13 and 6 days ago and 1 day
        // ahead are added, so the list ends with the first dose not yet due.
        while (nextDoseCal.getTimeInMillis() < currentTime) {
            nextDoseCal.add( Calendar.DATE, daysBetween );
            nextDoseCal.set( Calendar.HOUR_OF_DAY, hour );
            nextDoseCal.set( Calendar.MINUTE, minute );
            nextDoseCal.set( Calendar.SECOND, 0 );
            nextDoseCal.set( Calendar.MILLISECOND, 0 );
            scheduleDates.add( nextDoseCal.getTime() );
        }
        if( !scheduleDates.isEmpty() ) {
            clearMissedDoses();
            saveMissedDoses( scheduleDates, daysBetween );
            markDosesForReminders();
        }
    }

    /**
     * Each call creates its own single-thread executor and shuts it down once the task is queued,
     * so the task still runs and the thread then ends; two calls are not ordered against each
     * other.
     */
    public void scheduleDosesAsync(final long startDate, final long nextDoseDate, final int frequency, final long reminderTimings, final Context context, final boolean fromUpdateMedSetUp) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> rescheduleMissedDoses(nextDoseDate, frequency, reminderTimings, context, fromUpdateMedSetUp, startDate));
        executor.shutdown();
    }

    /**
     * Tops up the table first, either by filling gaps after the newest row or, when the table is
     * empty, by seeding the reminder's next dose plus five more. It then returns untaken rows that
     * were due at least an hour ago. With no reminder row the list is empty.
     */
    public List<AppointmentData> getMissedDoses( final Context context ) {
        MedicationReminderData reminder = getLatestReminder();
        ArrayList<AppointmentData> results = new ArrayList<>();

        if (reminder != null) {
            Calendar today = Calendar.getInstance();
            long currentTime = today.getTimeInMillis();

            AppointmentData latestDose = getLatestGarnoVio();
            if (latestDose != null) {
                addMissedDoses(latestDose);
            } else {
                scheduleFutureDoses(
                        reminder.getInjectionStartDate(),
                        reminder.getInjectionNextDate(),
                        reminder.getFrequency(),
                        reminder.getReminderTimings(),
                        context
                );
            }

            SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
            GarnoVioDao dao = new GarnoVioDao(sql);
            // At 10:00 this selects untaken rows at or before 09:00.
            String whereClause =
                    "MissedDate <= " + hourBefore(currentTime) +
                            SQL_AND + "MetricsDescription = 0";

            results = (ArrayList) dao.selectWhere(whereClause, "");
        }

        return results;
    }

    /**
     * Returns the start time of the last untaken row before now, in the order the DAO returns
     * rows, or 0 when there is none.
     */
    public long getLastGarnoVioTime() {
        Calendar today = Calendar.getInstance();
        long currentTime = today.getTimeInMillis();
        SupportSQLiteDatabase sql = DatabaseManager.getInstance().acquire();
        GarnoVioDao dao = new GarnoVioDao( sql );
        String whereClause = "MissedDate" +
                " < " +
                currentTime +
                SQL_AND + "MetricsDescription" +
                SQL_EQUALS +
                0;
        ArrayList<AppointmentData> missedDoses = (ArrayList) dao.selectWhere(whereClause,"");
        return !missedDoses.isEmpty() ? missedDoses.get( missedDoses.size() - 1 ).getStartTime() : 0L;
    }

    /**
     * Uses the same executor pattern as scheduleDosesAsync, so the day's rows are flagged off the
     * calling thread.
     */
    public void markDosesTakenAsync(final long injectionTime) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> markDosesTaken( injectionTime ));
        executor.shutdown();
    }
}
