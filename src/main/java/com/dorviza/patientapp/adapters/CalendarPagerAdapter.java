/*
 * Pages a ViewPager through months of a dose calendar, where each page is a WeekCalendarView whose
 * day cells are computed when the page is created. instantiateItem stores the month in
 * currentMonth and replaces a non-positive frequency with a default. It then calls
 * createMonthView, which runs buildDays over the month's dates and writes the result back into the
 * shared month list. buildDays walks the month one day at a time and sets each cell's ready,
 * enabled, network, loading and paused flags from consumption logs, loading doses, the tracker's
 * injection dates and pause records. currentMonth must be set before createMonthView runs, because
 * that method reads it.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorviza.patientapp.customview.WeekCalendarView;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.data.ScheduleSettings;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.GarnoVioScheduler;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.data.CalendarMonth;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CalendarPagerAdapter extends PagerAdapter {
	/**
	 * Used in two ways: as a distance from the end of monthList, so with 50 months page 25 is the
	 * page that marks the selected day, and as a day of month, so every other page marks day 25.
	 */
	private static final int pageOffset = 25;
	private final List<CalendarMonth> monthList;
	private final Context context;
	/**
	 * Only the day-of-month of this instant is compared in buildDays; its month and year are
	 * ignored.
	 */
	private final long selectedDate;
	private WeekCalendarView.OnDateSelectedListener clickListener;
	private CalendarMonth currentMonth;
	/**
	 * Days between scheduled injections; buildDays takes diff % frequency, so a zero value must be
	 * replaced before any page is built.
	 */
	private int frequency;

	public CalendarPagerAdapter(final Context context, final List<CalendarMonth> monthList, final long selectedDate, int frequency) {
		this.context = context;
		this.monthList = monthList;
		this.selectedDate = selectedDate;
		this.frequency = frequency;
	}

	/**
	 * Returns one ScheduleSettings per day from startDate through endDate inclusive, each stamped
	 * at local midnight; startIndex is the pager position and decides which cell is marked
	 * visible.
	 */
	private ArrayList<ScheduleSettings> buildDays(final long startDate, final long endDate, int startIndex) {
		Date start = new Date(startDate);
		Date end = new Date(endDate);
		ArrayList<ScheduleSettings> monthDays = new ArrayList<>();
		// All per-day consumption-log lookups go through one transaction on the shared database
		// acquired here.
		SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
		MedicationConsumptionLogAccess dao = new MedicationConsumptionLogAccess(db);
		db.beginTransaction();
		try {
			Calendar tempDate = Calendar.getInstance();
			tempDate.setTime(start);
			long injectionNextDate = ViewState.getInstance().getTracker().getInjectionNextDate();
			Calendar injectionDate = Calendar.getInstance();
			injectionDate.setTimeInMillis(injectionNextDate);
			Calendar currentDate = Calendar.getInstance();
			// Today is truncated to midnight so that equals() against tempDate, which is also at
			// midnight, treats today as not yet past.
			currentDate.set(Calendar.HOUR_OF_DAY, 0);
			currentDate.set(Calendar.MINUTE, 0);
			currentDate.set(Calendar.SECOND, 0);
			currentDate.set(Calendar.MILLISECOND, 0);
			tempDate.set(Calendar.HOUR_OF_DAY, 0);
			tempDate.set(Calendar.MINUTE, 0);
			tempDate.set(Calendar.SECOND, 0);
			tempDate.set(Calendar.MILLISECOND, 0);
			// The injection start date at midnight; days before it skip the frequency check
			// further down.
			Calendar nextReminderDate = Calendar.getInstance();
			nextReminderDate.setTimeInMillis(ViewState.getInstance().getTracker().getInjectionStartDate());
			nextReminderDate.set(Calendar.HOUR_OF_DAY, 0);
			nextReminderDate.set(Calendar.MINUTE, 0);
			nextReminderDate.set(Calendar.SECOND, 0);
			nextReminderDate.set(Calendar.MILLISECOND, 0);
			// Week row of the current day, starting at 1 and advanced after each Saturday. For a
			// month starting on a Friday, the 1st and 2nd are in row 1 and Sunday the 3rd is in
			// row 2.
			int pages = 1;
			while (tempDate.getTime().before(end) || tempDate.getTime().equals(end)) {
				ScheduleSettings day = new ScheduleSettings();
				day.setLastUpdatedMillis(tempDate.getTimeInMillis());
				day.setToken("" + tempDate.get(Calendar.DAY_OF_MONTH));
				int dayWeek = tempDate.get(Calendar.DAY_OF_WEEK);
				Calendar selectedCalendar = Calendar.getInstance();
				selectedCalendar.setTimeInMillis(selectedDate);
				// The selected day is marked only on the page at monthList.size() - pageOffset;
				// every other page marks its 25th instead.
				if (selectedCalendar.get(Calendar.DAY_OF_MONTH) == tempDate.get(Calendar.DAY_OF_MONTH) &&
						startIndex == monthList.size() - pageOffset) {
					day.setVisible(true);
				} else if (tempDate.get(Calendar.DAY_OF_MONTH) - pageOffset == 0 && startIndex != monthList.size() - pageOffset) {
					day.setVisible(true);
				}
				// A day that already has a consumption log is marked ready and skips all schedule
				// checks.
				if (dao.hasOtherLogOnDate(tempDate.getTimeInMillis(), 0, 0)) {
					day.setReady(true);
				} else {
					// A diff of 0 marks the tracker's next injection date; other days are tested
					// for being a multiple of frequency below.
					long diff = AppUtils.daysBetweenInjections(injectionNextDate, tempDate.getTimeInMillis(), frequency);
					// On loading-dose days the same rule repeats: network when the day is within
					// the dose window or has a next injection date, loading when it is today or
					// later, and network when it is past.
					if (LoadingDoseAccess.hasDoseAtCalendar(tempDate)) {
						day.setEnabled(true);
						if (AppUtils.isWithinDoseWindow(tempDate.getTimeInMillis()) ||
								PatientFormPresenter.hasNextInjectionDate(tempDate.getTimeInMillis())) {
							day.setNetwork(true);
						} else if (currentDate.before(tempDate) || currentDate.equals(tempDate)) {
							day.setLoading(true);
						} else {
							day.setNetwork(true);
						}
					}
					if (PatientFormPresenter.hasNextDoseDate(day.getLastUpdatedMillis())) {
						day.setNetwork(true);
					}
					// On the next injection date, network is set if a missed injection is detected
					// or a dose date exists for it; otherwise the cell is loading from today
					// onward and network before today.
					if (diff == 0) {
						if (hasMissedInjection() || PatientFormPresenter.hasNextDoseDate(injectionNextDate)) {
							day.setNetwork(true);
						} else if (currentDate.before(tempDate) || currentDate.equals(tempDate)) {
							day.setLoading(true);
						} else {
							day.setNetwork(true);
						}
					} else if (nextReminderDate.before(tempDate) || nextReminderDate.equals(tempDate)) {
						if (diff % frequency == 0) {
							if (PatientFormPresenter.hasNextDoseDate(tempDate.getTimeInMillis())) {
								day.setNetwork(true);
							} else if (currentDate.before(tempDate) || currentDate.equals(tempDate)) {
								day.setLoading(true);
							} else {
								day.setNetwork(true);
							}
						} else if (diff % frequency == 0 && GarnoVioDao.hasGarnoVioOn(tempDate.getTimeInMillis())) {
							day.setNetwork(true);
						}
					}
				}
				// The paused flag is checked for every day, including days already marked ready.
				if (DormeToAccess.existsByDateAndDrugType(tempDate.getTimeInMillis(), 0)) {
					day.setPaused(true);
				}
				// The week row goes into pageSize and the Calendar day-of-week (1 for Sunday
				// through 7 for Saturday) goes into retryCount.
				day.setPageSize(pages);
				day.setRetryCount(dayWeek);
				monthDays.add(day);
				tempDate.add(Calendar.DAY_OF_MONTH, 1);
				// Rows advance after Saturday, so each row runs from Sunday to Saturday.
				if (dayWeek == Calendar.SATURDAY) {
					pages++;
				}

			}
		} finally {
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		return monthDays;
	}

	/**
	 * Returns false once six days have passed since the last recorded injection time. Otherwise it
	 * measures the minutes from that day's reminder time to now. If no dose date exists for that
	 * time and the gap is between 480 minutes (8 h) and 8640 minutes (6 days), it writes a "missed
	 * injection" note and returns true. For example, with a reminder at 09:00 and the time now
	 * 18:00 on the same day, the gap is 540 minutes, which counts as missed.
	 */
	private static boolean hasMissedInjection() {
		long injectionDate = GarnoVioScheduler.getInstance()
				.getLastGarnoVioTime();
		Calendar injectionCalendar = Calendar.getInstance();
		injectionCalendar.setTimeInMillis(injectionDate);
		injectionCalendar.add(Calendar.HOUR, 0);
		Calendar todayCalendar = Calendar.getInstance();
		injectionCalendar.add(Calendar.DAY_OF_MONTH, 6);
		long weekLater = injectionCalendar.getTimeInMillis();
		if (todayCalendar.after(injectionCalendar) || todayCalendar.equals(injectionCalendar)) {
			return false;
		}

		Calendar injectionTimeCalendar = new GregorianCalendar();
		injectionTimeCalendar.setTimeInMillis(injectionDate);
		injectionTimeCalendar.set(Calendar.HOUR_OF_DAY, 0);
		injectionTimeCalendar.set(Calendar.MINUTE, 0);
		injectionTimeCalendar.set(Calendar.SECOND, 0);
		injectionTimeCalendar.set(Calendar.MILLISECOND, 0);

		// The reminder timing is added as a millisecond offset from that day's midnight; it is
		// narrowed to int before adding.
		injectionTimeCalendar.add(Calendar.MILLISECOND, (int) ViewState.getInstance().getTracker().getReminderTimings());

		Calendar currentCalendar = new GregorianCalendar();
		currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
		currentCalendar.set(Calendar.MINUTE, 0);
		currentCalendar.set(Calendar.SECOND, 0);
		currentCalendar.set(Calendar.MILLISECOND, 0);
		currentCalendar.setTimeInMillis(System.currentTimeMillis());

		// currentCalendar holds the current instant here, because setTimeInMillis replaces the
		// fields set on the lines before it.
		long diff = TimeUnit.MILLISECONDS.toMinutes(currentCalendar.getTimeInMillis() - injectionTimeCalendar.getTimeInMillis());
		String otherLogDate = PatientFormPresenter.formatDoseDate(injectionTimeCalendar.getTimeInMillis());
		if ((otherLogDate == null || otherLogDate.isEmpty())
				&& (diff >= 480 && diff <= 8640)) {
			GarnoVioDao.setMissedNotesOn(injectionTimeCalendar.getTimeInMillis(), "missed injection");
			return true;
		}
		return false;
	}

	/**
	 * The freshly built days are stored on monthList at position and then read back through
	 * currentMonth, which is the same entry because instantiateItem set it. The page is tagged
	 * "view" + position so it can be found by position.
	 */
	private WeekCalendarView createMonthView(final ViewGroup container, final int position) {
		ArrayList<ScheduleSettings> monthDaysWithData = buildDays(currentMonth.getStartDate(),
				currentMonth.getEndDate(), position);
		monthList.get(position).setDays(monthDaysWithData);
		ArrayList<ScheduleSettings> monthDays = currentMonth.getDays();
		WeekCalendarView monthGridView = new WeekCalendarView(context);
		monthGridView.setClick(clickListener);
		monthGridView.setDateList(monthDays);
		monthGridView.invalidate();
		container.addView(monthGridView);
		monthGridView.setTag("view" + position);
		return monthGridView;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		// The page object is the view itself, so it can be removed directly; isViewFromObject
		// relies on the same identity.
		container.removeView((WeekCalendarView) object);
	}

	@Override
	public int getCount() {
		return monthList.size();
	}

	@NonNull
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		currentMonth = monthList.get(position);
		// This guards the modulo in buildDays by falling back to the app's every-week code.
		if (frequency <= 0) {
			frequency = AppUtils.getEveryWeekCodeId();
		}
		return createMonthView(container, position);
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	public void setClickListener(final WeekCalendarView.OnDateSelectedListener clickListener) {
		this.clickListener = clickListener;
	}

}
