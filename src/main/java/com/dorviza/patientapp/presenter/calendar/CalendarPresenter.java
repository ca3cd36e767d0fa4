/*
 * Drives a patient calendar screen: it builds a range of months, works out per-day dose, missed,
 * logged and symptom-note states from the database, and shows the selected day's details.
 * Construction starts a background load that fills the month list, computes today's day state and
 * the cycle length, then posts back to the main thread to attach two synchronized ViewPagers (day
 * grid and month title). Page changes, date taps and the navigation calls all end in bindDay,
 * which switches the visibility of the logged, missed, scheduled and symptom sections. Symptom
 * notes load on a separate single-thread executor and are rendered when posted back. User actions
 * are forwarded to a CalendarListener.
 */
package com.dorviza.patientapp.presenter.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.adapters.CalendarPagerAdapter;
import com.dorviza.patientapp.adapters.MonthTitlePagerAdapter;
import com.dorviza.patientapp.customview.ListItemSmallWithInfo;
import com.dorviza.patientapp.customview.WeekCalendarView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.ScheduleSettings;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.databinding.PatientCalendarBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.GarnoVioScheduler;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.data.CalendarMonth;
import report.model.SymptomAssessment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class CalendarPresenter extends PatientFormPresenter implements WeekCalendarView.OnDateSelectedListener {

    /**
     * Callback contract for the hosting screen; each presenter action or state change ends in one
     * of these methods rather than in navigation done here.
     */
    public interface CalendarListener {
        void onInjectionsChanged(List<SymptomAssessment> symptomAssessments);

        void onDayOpened(long startDate, boolean isScheduleInjection);

        void onNotesRequested();

        void onInjectionSelected(long calendarViewId, int doseType);

        void onDayAction(long startDate);
    }

    /**
     * Number of months added after the current month to mark the end of the month list;
     * buildMonths stops before that point.
     */
    private static final int FIRST_OFFSET = 24;
    /**
     * Used as months.size() - LAST_OFFSET to pick a page index; when the list ends FIRST_OFFSET
     * months after the current month, that index is the current month's page.
     */
    private static final int LAST_OFFSET = 25;
    private final PatientCalendarBinding binding;
    private final CalendarListener listener;
    /**
     * Filled once on the background thread by buildMonths, then shared read-only with both pager
     * adapters; page positions index straight into this list.
     */
    private final List<CalendarMonth> months = new ArrayList<>();
    /**
     * Index of the visible month page, first set by buildMonths and then kept in step by both page
     * listeners and updateNavArrows.
     */
    private int currentPage;
    private long todayMillis;
    /**
     * Set as a side effect of buildCalendarDays and read by setupAdapters, so buildCalendarDays
     * must run before the adapters are built.
     */
    private int cycleLength;
    /**
     * Result of the latest symptom-note load; it is also passed back into the loader as an input
     * on the next load.
     */
    private List<SymptomAssessment> symptomNotes;
    /**
     * initialDay is today's state computed during the background load; selectedDay is the day the
     * user last picked, or null until one is picked or set for a missed dose today.
     */
    private ScheduleSettings initialDay, selectedDay;
    /**
     * A single thread means symptom-note loads run one at a time, in the order days are bound.
     */
    private final Executor symptomExecutor = Executors.newSingleThreadExecutor();

    /**
     * Showing the loading dialog and starting the background load both happen inside construction,
     * so the views fill in later on the main thread, not when the constructor returns.
     */
    public CalendarPresenter(PatientCalendarBinding binding, CalendarListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        initialize();
    }

    @SuppressLint("StaticFieldLeak")
    private void initialize() {
        // The dialog stays up until onDataReady dismisses it after the adapters are attached.
        LoadingDialogHelper.show(getContext(), "");

        Executor executor = Executors.newSingleThreadExecutor();
        // Main-thread handler used by the background work to hand its results back to the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        AccessibilityHelper.markAsButton(binding.layoutSymptomLogged.contentLayout);

        executor.execute(() -> {

            loadDataInBackground(handler);
        });

    }

    /**
     * Runs on the main thread after the background load; attaching the adapters first means the
     * dialog only closes once the calendar is populated.
     */
    private void onDataReady() {

        setupAdapters();
        LoadingDialogHelper.dismiss();
    }
    /**
     * Runs on the executor thread: it fills months and todayMillis, then computes today's day
     * state. Passing todayMillis as both start and end yields exactly one day, because the loop
     * starts at today's midnight, which is not after the current instant, and stops on the next
     * day; get(0) is therefore today.
     */
    private void loadDataInBackground(Handler handler) {

        buildMonths();

        initialDay = buildCalendarDays(todayMillis, todayMillis, 0).get(0);

        // Every view change is deferred to this post, so setupAdapters reads months, cycleLength
        // and initialDay only after they are filled.
        handler.post(this::onDataReady);
    }

    /**
     * The click only reaches the listener when the row carries a tag, which showInjections sets on
     * every row it builds; the listener gets the log entry's date and its consumption-log id.
     */
    private void onInjectionClicked(MedicationConsumptionLogData calendarInjection, View view) {
        if (view.getTag() != null) {
            int type = Integer.parseInt(view.getTag().toString());
            if (listener != null) {
                listener.onInjectionSelected(calendarInjection.getInjectedDate(), calendarInjection.getConsumptionLogId());

            }
        }
    }

    /**
     * Reminder rows open the details of selectedDay, so nothing happens until a day has been
     * selected.
     */
    private void onReminderClicked(View view) {
        openDayDetails();
    }

    /**
     * Called on the main thread once notes are loaded; it hides the spinner that
     * loadSymptomNotesAsync showed and renders the summary HTML.
     */
    private void showSymptomNotes() {
        binding.layoutSymptomLogged.progressBar.setVisibility(View.GONE);
        String html = AssessmentUtils.buildSummaryHtml(getContext(), symptomNotes);
        // Html.fromHtml(String, int) exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            binding.layoutSymptomLogged.subHeadingText.setText(
                    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {

            binding.layoutSymptomLogged.subHeadingText.setText(Html.fromHtml(html));
        }

    }

    /**
     * Runs on symptomExecutor: it queries the notes for startDate through a fresh DormeToAccess on
     * the shared database, stores them, then posts the rendering to the main thread.
     */
    private void loadSymptomNotes(long startDate, Handler handler) {
        // load symptom notes
        symptomNotes = SymptomHistoryLoader.buildAssessmentHistory(
                new ArrayList<>(),
                new DormeToAccess(DatabaseManager.getInstance().acquire()),
                symptomNotes, startDate, 0);


        handler.post(this::showSymptomNotes);
    }

    /**
     * Chooses which day sections are visible from the day's flags and where its date lies relative
     * to now. Days are built at midnight, so for today selectedCal is earlier than the current
     * time, today.before(selectedCal) is false, and today takes the past branch; only later days
     * take the future branch.
     */
    private void bindDay(ScheduleSettings calendarData) {

        logCalendarState(calendarData);

        Calendar today = Calendar.getInstance();


        Calendar selectedCal = Calendar.getInstance();
        selectedCal.setTimeInMillis(calendarData.getLastUpdatedMillis());

        // One reminder time-of-day value from the tracker is used for both the missed and the
        // scheduled text.
        long scheduledReminderTime = ViewState.getInstance().getTracker().getReminderTimings();

        // Future days show either the scheduled reminder (loading flag) or the no-injection
        // message; symptom entry is always hidden for them.
        if (today.before(selectedCal)) {
            // Future date
            if (calendarData.isLoading()) {
                showScheduledReminder(scheduledReminderTime, calendarData);
                binding.llMissed.setVisibility(View.GONE);
                //hiding injection
                binding.llLogged.setVisibility(View.GONE);
                binding.tvNoInjectionScheduled.setVisibility(View.GONE);
                binding.llSymptom.setVisibility(View.GONE);

            } else {
                binding.llMissed.setVisibility(View.GONE);
                binding.btnAddSymptom.setVisibility(View.GONE);
                binding.llLogged.setVisibility(View.GONE);
                binding.llScheduled.setVisibility(View.GONE);
                binding.llSymptom.setVisibility(View.GONE);

                binding.tvNoInjectionScheduled.setVisibility(View.VISIBLE);

            }

            binding.btnAddSymptom.setVisibility(View.GONE);

        } else {
            // Past and current days are checked in priority order: a logged entry (ready) first,
            // then a missed dose (network), then a scheduled dose (loading); the first match
            // decides which row is shown.
            if (calendarData.isReady()) {
                showInjections(calendarData);
                binding.llMissed.setVisibility(View.GONE);
                binding.llScheduled.setVisibility(View.GONE);
                binding.llSymptom.setVisibility(View.GONE);
            } else if (calendarData.hasNetwork()) {
                // When no day has been picked and the missed day is today, it becomes selectedDay,
                // so openDayDetails and onDayActionClicked have a day to use.
                if (selectedDay == null && AppUtils.stripTime(System.currentTimeMillis()) == AppUtils.stripTime(calendarData.getLastUpdatedMillis())) {
                    selectedDay = calendarData;
                }
                showMissedReminder(scheduledReminderTime, calendarData);
                binding.llScheduled.setVisibility(View.GONE);
                binding.llLogged.setVisibility(View.GONE);
                binding.llSymptom.setVisibility(View.GONE);
            } else if (calendarData.isLoading()) {
                binding.llScheduled.setVisibility(View.VISIBLE);
                showScheduledReminder(scheduledReminderTime, calendarData);
                binding.llMissed.setVisibility(View.GONE);
                binding.llLogged.setVisibility(View.GONE);
                binding.llSymptom.setVisibility(View.GONE);
            } else {
                binding.llMissed.setVisibility(View.GONE);
                binding.llLogged.setVisibility(View.GONE);
                binding.llScheduled.setVisibility(View.GONE);
            }

            // The paused flag is set by buildCalendarDays when a symptom record exists for the
            // date, so the symptom section is shown and its notes are loaded asynchronously;
            // otherwise the add-symptom button is offered.
            if (calendarData.isPaused()) {
                binding.llSymptom.setVisibility(View.VISIBLE);
                binding.btnAddSymptom.setVisibility(View.GONE);
                loadSymptomNotesAsync(calendarData.getLastUpdatedMillis());
                binding.btnAddSymptom.setVisibility(View.GONE);

            } else {
                binding.llSymptom.setVisibility(View.GONE);

                binding.btnAddSymptom.setVisibility(View.VISIBLE);
            }


            binding.tvNoInjectionScheduled.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadSymptomNotesAsync(long startDate) {
        binding.layoutSymptomLogged.progressBar.setVisibility(View.VISIBLE);
        Executor executor = symptomExecutor;
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {

            loadSymptomNotes(startDate, handler);
        });

    }
    /**
     * Both pagers get the same months list and are moved to currentPage, so their positions stay
     * aligned before the page listeners are registered.
     */
    private void setupAdapters() {

        CalendarPagerAdapter calendarAdapter =
                new CalendarPagerAdapter(getContext(), months, todayMillis, cycleLength);

        calendarAdapter.setClickListener(this);
        binding.calendarPager.setAdapter(calendarAdapter);
        binding.calendarPager.setCurrentItem(currentPage, true);

        // Month title
        MonthTitlePagerAdapter titleAdapter =
                new MonthTitlePagerAdapter(getContext(), months);

        binding.pagerMonthTitle.setAdapter(titleAdapter);
        binding.pagerMonthTitle.setCurrentItem(currentPage, true);

        updateNavArrows();
        setHeaderDate(todayMillis);
        // Listeners are added after setCurrentItem, so the initial positioning above does not
        // trigger their day selection.
        registerPageListeners();

        // Renders today's section from the state computed in the background load.
        bindDay(initialDay);
    }

    /**
     * Builds one CalendarMonth per month from a fixed starting month up to FIRST_OFFSET months
     * after now, and records which index matches the current year and month as currentPage.
     */
    private void buildMonths() {
        // Taken here on the background thread; every later "today" comparison on the pages uses
        // this value.
        todayMillis = System.currentTimeMillis();

        Calendar monthStart = Calendar.getInstance();
        monthStart.set(2015, 5, 1);

        Calendar monthEnd = Calendar.getInstance();
        monthEnd.add(Calendar.MONTH, FIRST_OFFSET);

        Calendar today = Calendar.getInstance();

        // The loop condition uses before(), so the month whose first day reaches monthEnd is not
        // added; the counter i tracks the index each month will have in the list.
        for (int i = 0; monthStart.before(monthEnd); i++) {

            long start = AppUtils.startOfMonthMillis(monthStart.getTimeInMillis());
            long end = AppUtils.getEndOfMonthMillis(monthStart.getTimeInMillis());

            months.add(new CalendarMonth(start, end));

            if (monthStart.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    monthStart.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                currentPage = i;
            }

            monthStart.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Returns true only when the current time falls within a window after the last recorded time
     * from GarnoVioScheduler. That time plus six days must not have passed, formatDoseDate must
     * return nothing for the computed due moment, and the elapsed minutes must be between 480 and
     * 8640 inclusive.
     */
    private static boolean isInjectionDue() {
        boolean isInjectionDue = false;
        Calendar doublecal = new GregorianCalendar();
        long lastMissedTime = GarnoVioScheduler.getInstance().getLastGarnoVioTime();
        Calendar nextLoadingDoseDate = Calendar.getInstance();
        nextLoadingDoseDate.setTimeInMillis(lastMissedTime);
        nextLoadingDoseDate.add(Calendar.HOUR, 0);
        Calendar today = Calendar.getInstance();

        // The six-day limit is added to the last recorded time, so a time further back than that
        // returns false straight away.
        nextLoadingDoseDate.add(Calendar.DATE, 6);
        nextLoadingDoseDate.getTimeInMillis();
        if ((!today.after(nextLoadingDoseDate) && !today.equals(nextLoadingDoseDate))
                ) {
            // The due moment is midnight of the last recorded day plus the tracker's reminder
            // offset in milliseconds.
            doublecal.setTimeInMillis(lastMissedTime);
            doublecal.set(Calendar.HOUR_OF_DAY, 0);
            doublecal.set(Calendar.MINUTE, 0);
            doublecal.set(Calendar.SECOND, 0);
            doublecal.set(Calendar.MILLISECOND, 0);
            long reminderTime = ViewState.getInstance().getTracker().getReminderTimings();
            doublecal.add(Calendar.MILLISECOND, (int) reminderTime);

            Calendar now = new GregorianCalendar();
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            now.setTimeInMillis(System.currentTimeMillis());

            // Elapsed time from the due moment to now; it is negative when now is before the due
            // moment, which fails the range check.
            long mDiff = now.getTimeInMillis() - doublecal.getTimeInMillis();

            long minutes = TimeUnit.MILLISECONDS.toMinutes(mDiff);

            String dueDate = formatDoseDate(doublecal.getTimeInMillis());
            // A non-empty formatted dose date for the due moment ends the check with false before
            // the minute range is tested.
            if (dueDate != null && !dueDate.isEmpty())
                return false;
            if (minutes >= 480 && minutes <= 8640) {

                isInjectionDue = true;
            }
        }

        return isInjectionDue;
    }

    /**
     * Produces one ScheduleSettings per day from startDate's midnight through endDate, setting the
     * day flags from consumption logs, loading-dose records, the dosing cycle and symptom records.
     * All queries run inside one database transaction that the finally block always ends, even
     * when a query throws.
     */
    private ArrayList<ScheduleSettings> buildCalendarDays(long startDate, long endDate, int clickedIndex) {

        Date start = new Date(startDate);
        Date end = new Date(endDate);

        ArrayList<ScheduleSettings> list = new ArrayList<>();

        // Week row counter for the month grid; it starts at 1 and goes up after each Saturday, so
        // a month starting on Saturday has its first day alone in row 1.
        int weekIndex = 1;

        SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(database);

        database.beginTransaction();
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            // Stored in the field as well, since setupAdapters passes it to the pager adapter.
            cycleLength = AppUtils.getEveryWeekCodeId();
            long firstInjectionDate = ViewState.getInstance().getTracker().getInjectionStartDate();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(firstInjectionDate);
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            // Midnight of the tracker's last dose date; cycle days before it are not marked at
            // all.
            Calendar doubledCalender = Calendar.getInstance();
            doubledCalender.setTimeInMillis(ViewState.getInstance().getTracker().getInjectionLastDoseDate());
            doubledCalender.set(Calendar.HOUR_OF_DAY, 0);
            doubledCalender.set(Calendar.MINUTE, 0);
            doubledCalender.set(Calendar.SECOND, 0);
            doubledCalender.set(Calendar.MILLISECOND, 0);
            // The end test includes equality, so a day whose midnight equals endDate is still
            // produced.
            while (cal.getTime().before(end) || cal.getTime().equals(end)) {

                ScheduleSettings data = new ScheduleSettings();

                data.setLastUpdatedMillis(cal.getTimeInMillis());
                // The token holds the day-of-month number as text, which showScheduledReminder
                // compares with today's day number.
                data.setToken(cal.get(Calendar.DAY_OF_MONTH) + "");

                int dow = cal.get(Calendar.DAY_OF_WEEK);
                Calendar presentTime = Calendar.getInstance();
                presentTime.setTimeInMillis(todayMillis);
                int presentDate = presentTime.get(Calendar.DAY_OF_MONTH);
                // Marks the day visible when its day-of-month matches today's and clickedIndex
                // equals the current-month page index.
                if (presentDate == cal.get(Calendar.DAY_OF_MONTH) && clickedIndex == months.size() - LAST_OFFSET) {

                    data.setVisible(true);
                } else {
                    if (cal.get(Calendar.DAY_OF_MONTH) - LAST_OFFSET == 0 && clickedIndex != months.size() - LAST_OFFSET) {
                        data.setVisible(true);
                    }
                }
                long loggedTime = cal.getTimeInMillis();
                // A logged consumption entry on the date makes the day ready and skips all
                // dose-due checks for it.
                if (medicationConsumptionLogAccess.hasOtherLogOnDate(loggedTime, 0, 0)) {
                    data.setReady(true);
                } else {
                    // Number of days between the first injection and this day, used for the cycle
                    // check below; for example, with cycleLength 7, a value of 14 gives 14 % 7 ==
                    // 0 and the day counts as a dose day.
                    long days = AppUtils.daysBetweenInjections(firstInjectionDate, cal.getTimeInMillis(), cycleLength);
                    // loading dose due
                    boolean logExist = LoadingDoseAccess.hasDoseAtCalendar(cal);
                    // A loading-dose record on the date marks the day enabled. Such a day is
                    // scheduled when it is today or later, and missed when it is in the past or
                    // when the dose window or next injection date checks apply.
                    if (logExist) {
                        data.setEnabled(true);
                        if (!AppUtils.isWithinDoseWindow(cal.getTimeInMillis()) && !hasNextInjectionDate(cal.getTimeInMillis())) {

                            if (today.before(cal) || today.equals(cal)) {
                                data.setLoading(true);
                            } else
                                data.setNetwork(true);
                        } else {
                            data.setNetwork(true);
                        }


                    }


                    // condition to mark past date as missed injection


                    if (days == 0) {
                        // On the first-injection day itself, the day is missed when a dose is due
                        // now or a next dose date exists; otherwise it is scheduled.
                        if (isInjectionDue() || hasNextDoseDate(firstInjectionDate)) {
                            data.setNetwork(true);
                        } else {
                            data.setLoading(true);
                        }
                    } else {
                        if (doubledCalender.before(cal) || doubledCalender.equals(cal)) {
                            if (days % cycleLength == 0) {
                                // On a cycle day, a non-empty formatted dose date marks it missed;
                                // otherwise today and later days are scheduled and earlier ones
                                // missed.
                                String dueDate = formatDoseDate(cal.getTimeInMillis());
                                if (dueDate != null && !dueDate.isEmpty()) {
                                    data.setNetwork(true);

                                } else {

                                    if (today.before(cal) || today.equals(cal)) {
                                        data.setLoading(true);
                                    } else {
                                        data.setNetwork(true);
                                    }
                                }

                            } else if (days % cycleLength == 0 && GarnoVioDao.hasGarnoVioOn(cal.getTimeInMillis())) {
                                data.setNetwork(true);
                            }
                        }
                    }
                }

                // A symptom record for the date sets the paused flag, which bindDay uses to show
                // the symptom section.
                if (DormeToAccess.existsByDateAndDrugType(cal.getTimeInMillis(), 0)) {
                    data.setPaused(true);
                }
                // Page size carries the week row and retry count carries the Calendar day-of-week
                // constant, for the grid to place the day.
                data.setPageSize(weekIndex);
                data.setRetryCount(dow);
                list.add(data);
                cal.add(Calendar.DAY_OF_MONTH, 1);

                // The row increment comes after the day is added, so Saturday stays in the current
                // row and Sunday starts a new one.
                if (dow == Calendar.SATURDAY) {
                    weekIndex++;
                }
            }
            return list;
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    private void setHeaderDate(final long startDate) {
        binding.tvSelectedDate.setText(
                AppUtils.formatMillis(startDate, "MMMM dd, yyyy")
        );
    }

    /**
     * Dims and disables the arrow at either end of the month list; any page in between gets both
     * arrows enabled.
     */
    private void updateNavArrows() {

        if (currentPage == months.size() - 1) {

            binding.ivRight.setAlpha(0.3f);
            binding.ivRight.setEnabled(false);
            binding.ivLeft.setAlpha(1f);
            binding.ivLeft.setEnabled(true);

        } else if (currentPage == 0) {

            binding.ivLeft.setAlpha(0.3f);
            binding.ivLeft.setEnabled(false);
            binding.ivRight.setAlpha(1f);
            binding.ivRight.setEnabled(true);

        } else {

            binding.ivLeft.setAlpha(1f);
            binding.ivLeft.setEnabled(true);
            binding.ivRight.setAlpha(1f);
            binding.ivRight.setEnabled(true);
        }
    }

    /**
     * Assumes the month's days list starts at day 1 in date order: the 15th maps to index 14.
     */
    private ScheduleSettings findDay(long startDate, CalendarMonth model) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDate);

        int id = cal.get(Calendar.DAY_OF_MONTH);

        return model.getDays().get(id - 1);

    }

    /**
     * Records the day as selectedDay before rendering it, so actions taken afterwards refer to it.
     */
    private void selectDay(long startDate,
                           CalendarMonth model) {
        ScheduleSettings data = findDay(startDate, model);
        selectedDay = data;
        bindDay(data);
    }

     /* =========================================================
     * ViewPager listeners
     * ========================================================= */

    public void goToNextMonth() {
        // Only the title pager is moved; its page listener then moves the day pager and updates
        // currentPage.
        binding.pagerMonthTitle.setCurrentItem(currentPage + 1, true);
    }

    public void goToPreviousMonth() {
        binding.pagerMonthTitle.setCurrentItem(currentPage - 1, true);

    }

    /**
     * Each pager's listener moves the other pager to the same page, so a swipe on either one keeps
     * both aligned.
     */
    private void registerPageListeners() {

        binding.calendarPager.addOnPageChangeListener(createMonthPageListener());
        binding.pagerMonthTitle.addOnPageChangeListener(createDayPageListener());
    }

    @NonNull
    private ViewPager.OnPageChangeListener createMonthPageListener() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int pos, float offset, int px) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

                currentPage = position;

                binding.pagerMonthTitle.setCurrentItem(currentPage, true);
                binding.pagerMonthTitle.setSelected(true);

                updateNavArrows();

                // On the current month's page today is selected; on any other page its first day
                // is selected.
                if (position == (months.size() - LAST_OFFSET)) {

                    setHeaderDate(todayMillis);
                    selectDay(todayMillis,
                            months.get(position));

                    // The page view is found by the tag "view" + position and told which day to
                    // highlight, then redrawn.
                    WeekCalendarView view =
                            (WeekCalendarView) binding.calendarPager
                                    .findViewWithTag("view" + position);

                    view.setSelectedCalendarData(
                            findDay(todayMillis,
                                    months.get(position)));

                    view.invalidate();

                } else {

                    setHeaderDate(months.get(position).getStartDate());
                    selectDay(months.get(position).getStartDate(),
                            months.get(position));

                    WeekCalendarView view =
                            (WeekCalendarView) binding.calendarPager
                                    .findViewWithTag("view" + position);

                    view.setSelectedCalendarData(
                            findDay(months.get(position).getStartDate(),
                                    months.get(position)));

                    view.invalidate();
                }
            }
        };
    }

    @NonNull
    private ViewPager.OnPageChangeListener createDayPageListener() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int pos, float offset, int px) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

                currentPage = position;

                binding.calendarPager.setCurrentItem(currentPage, true);
                updateNavArrows();

                if (position == (months.size() - LAST_OFFSET)) {
                    setHeaderDate(todayMillis);
                } else {
                    setHeaderDate(months.get(position).getStartDate());
                }
            }
        };
    }

     /* =========================================================
     * Actions / callbacks
     * ========================================================= */

    public void openDayDetails() {
        if (selectedDay != null)
            listener.onDayOpened(selectedDay.getLastUpdatedMillis(),
                    selectedDay.isEnabled());
    }

    public void onNotesClicked() {
        if (listener != null)
            listener.onNotesRequested();
    }

    /**
     * Passes the latest symptom notes list, which is null until a symptom load has finished.
     */
    public void notifyInjectionsChanged() {
        listener.onInjectionsChanged(symptomNotes);
    }

    /**
     * Falls back to the current time when no day has been selected yet.
     */
    public void onDayActionClicked() {
        if (selectedDay == null) {
            listener.onDayAction(System.currentTimeMillis());

        } else {
            listener.onDayAction(selectedDay.getLastUpdatedMillis());
        }
    }

     /* =========================================================
     * Injections / reminders rendering
     * ========================================================= */



    private void showInjections(ScheduleSettings data) {

        binding.llLogged.setVisibility(View.VISIBLE);


        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        MedicationConsumptionLogAccess medicationConsumptionLogAccess = new MedicationConsumptionLogAccess(db);
        List<MedicationConsumptionLogData> calendarInjections = medicationConsumptionLogAccess.getLogsForDate(data.getLastUpdatedMillis(), 0);
        // With no logs the method returns before clearing the container, so the section stays
        // visible with its existing children.
        if (calendarInjections == null || calendarInjections.isEmpty()) {
            return;
        }
        binding.llLogged.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (MedicationConsumptionLogData calendarInjection : calendarInjections) {
            // Inflated without a parent, so the row's own layout parameters from the XML are not
            // applied until it is added.
            View diseaseItem = inflater.inflate(
                    R.layout.view_list_item_small,
                    null,
                    false
            );

            ListItemSmallWithInfo inject = (ListItemSmallWithInfo) diseaseItem
                    .findViewById(R.id.list_item);
            AccessibilityHelper.markAsButton(inject);
            String productName = MedicationConsumptionLogAccess.getProductNamesForDoseType(calendarInjection.getDoseType());
            inject.setTextSubHeading(productName);
            diseaseItem.setTag(Integer.valueOf(calendarInjection.getDoseType()));

            diseaseItem.setOnClickListener(
                    v -> onInjectionClicked(calendarInjection, v)
            );

            binding.llLogged.addView(diseaseItem);
        }

    }

    /**
     * Fills the missed-dose row. The date text comes from formatInjectionDate for enabled days and
     * from formatDoseDate otherwise. The message template depends on whether that text contains
     * the calendar_shown_month string and on the ReminderStatus preference.
     */
    private void showMissedReminder(long startTime, ScheduleSettings data) {

        binding.llMissed.setVisibility(View.VISIBLE);

        ListItemSmallWithInfo inject = binding.layoutMissed
                .findViewById(R.id.rv_missed);


        // Reminder time formatted for the device locale; it is used only in the second message
        // template.
        String timeString = AppUtils.formatTimeFor(startTime, getContext());
        String curMissedInjection;
        if (data.isEnabled()) {
            curMissedInjection = formatInjectionDate(data.getLastUpdatedMillis());
        } else {
            curMissedInjection = formatDoseDate(data.getLastUpdatedMillis());
        }


        if (curMissedInjection != null && !curMissedInjection.isEmpty()
                && curMissedInjection.toLowerCase().contains(getContext()
                .getString(R.string.calendar_shown_month))) {
            // The ReminderStatus preference defaults to false, which selects the not-set wording.
            String message1 = "";
            if (EncryptedPrefsManager.getInstance().getBooleanObject("ReminderStatus", false)) {
                message1 = getContext()
                        .getString(R.string.schedule_set);

            } else {
                message1 = getContext()
                        .getString(R.string.schedule_notset);

            }

            String message = String.format(getContext().getString(R.string.homepage_recommend_schedule_text1), message1);
            inject.setTextSubHeading(message);
            inject.setArrowVisibility(View.VISIBLE);
        } else {
            String message1 = "";
            if (EncryptedPrefsManager.getInstance().getBooleanObject("ReminderStatus", false)) {
                message1 = getContext()
                        .getString(R.string.schedule_this_day);

            } else {
                message1 = getContext()
                        .getString(R.string.change_schedule);

            }

            String message = String.format(getContext().getString(R.string.homepage_recommend_schedule_text), message1, timeString);
            inject.setTextSubHeading(message);
            inject.setArrowVisibility(View.VISIBLE);
        }
        // Tapping the row opens details for selectedDay through onReminderClicked.
        inject.setOnClickListener(this::onReminderClicked);
    }

    /**
     * Shows the scheduled reminder with its time. It is only active when the day's token equals
     * today's day-of-month number. Other days get the same text with the "today" string removed,
     * no arrow, and no click handling.
     */
    private void showScheduledReminder(long startTime, ScheduleSettings scheduledDate) {

        binding.llScheduled.setVisibility(View.VISIBLE);
        Calendar today = Calendar.getInstance();
        String curDate = String.valueOf(today.get(Calendar.DAY_OF_MONTH));
        ListItemSmallWithInfo schedule = binding.layoutScheduled
                .findViewById(R.id.rv_schedule);
        String s = AppUtils.formatTimeFor(startTime,
                getContext());
        // Only the day-of-month number is compared, so the same day number in another month also
        // takes this branch.
        if (curDate.equalsIgnoreCase(scheduledDate.getToken())) {

            String formattedString = String.format(getContext().getString(R.string.insert_notification_time), s);

            schedule.setTextSubHeading(formattedString);

            schedule.setArrowVisibility(View.VISIBLE);
            schedule.setEnabled(true);
        } else {
            String formattedString = String.format(getContext().getString(R.string.insert_notification_time), s);
            // replaceAll treats the "today" string as a regular expression and removes every
            // match.
            formattedString = formattedString.replaceAll(getContext().getString(R.string.today), "");

            schedule.setTextSubHeading(formattedString);

            schedule.setArrowVisibility(View.INVISIBLE);
            schedule.setEnabled(false);
            schedule.setOnClickListener(null);
        }
    }

    /**
     * Sends one screen-state event describing the bound day. The label depends on whether the day
     * is in the future, today, or in the past, and on its loading, network, ready and paused
     * flags; some flag combinations send no event.
     */
    private void logCalendarState(ScheduleSettings data) {
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        Calendar currentDate = Calendar.getInstance();

        Calendar logDate = Calendar.getInstance();
        logDate.setTimeInMillis(data.getLastUpdatedMillis());

        if (currentDate.before(logDate)) {
            if (data.isLoading()) {
                analyticsTracker.trackScreenState("future date with no scheduled injection", "calendar", "");

                //future date with a scheduled injection
            }
        } else {
            // For today, the first three checks all send the same label; only a day with neither
            // the network nor the loading flag gets the no-missed label.
            if (AppUtils.isSameDay(currentDate.getTimeInMillis(), logDate.getTimeInMillis())) {
                if (data.isLoading() && !data.isPaused()) {
                    analyticsTracker.trackScreenState("today scheduled injection no symptom note", "calendar", "");

                } else if (data.hasNetwork() && !data.isPaused()) {
                    analyticsTracker.trackScreenState("today scheduled injection no symptom note", "calendar", "");

                } else if (data.hasNetwork()) {
                    analyticsTracker.trackScreenState("today scheduled injection no symptom note", "calendar", "");

                } else if (!data.hasNetwork() && !data.isLoading()) {
                    analyticsTracker.trackScreenState("today - no missed injection or no scheduled injection", "calendar", "");

                }
            } else {
                if (!data.hasNetwork() && !data.isLoading()) {
                    analyticsTracker.trackScreenState("past - no missed injection or no scheduled injection", "calendar", "");

                } else if (data.isReady()) {
                    if (data.isPaused()) { //has injection and has symptom notes
                        analyticsTracker.trackScreenState("past date with logged injection and symptom note", "calendar", "");

                    } else { //has injection but with no symptom notes
                        analyticsTracker.trackScreenState("past date with a logged injection", "calendar", "");

                    }
                }
            }
        }
    }

    @Override
    public void onDateSelected(ScheduleSettings data) {
        showSelectedDate(data);
        bindDay(data);
        AnalyticsTracker.trackCalendarAction("calendar", "", "calendar");
    }

    /**
     * The header uses the same "MMMM dd, yyyy" pattern as setHeaderDate.
     */
    private void showSelectedDate(final ScheduleSettings data) {
        this.selectedDay = data;
        binding.tvSelectedDate.setText(AppUtils
                .formatMillis(data.getLastUpdatedMillis(),
                        "MMMM dd, yyyy"));
    }

}
