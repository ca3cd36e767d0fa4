/*
 * Drives the reminders screen. It loads the merged reminder list and notification status from
 * ReminderManager, opens date, time, day and confirm dialogs, and relays results to the
 * ReminderView. Pickers and the day dialog are built with this presenter, which implements
 * NotificationCallback as well as the contract's actions. Saving rebuilds the stored reminder rows
 * from the item list: saveUpadacReminders and applyReminderChanges each delete stored rows, turn
 * every item except the trailing footer into a row with ReminderManager.toRisaData, complete it by
 * reminder id and insert it. The first takes dates and times from the items; the second recomputes
 * them after a dosage or MOA change.
 */
package com.dorviza.upadac.presenter.reminders;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.reminder.ReminderService;
import app.reminders.GoalCheckIn;
import app.reminders.UpadacRemindersItem;
import app.ui.dialog.ThemedDialogBuilder;
import app.util3.AppUtilsKt;

import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.appnotification.DaysSelectionDialog;
import com.dorviza.patientapp.presenter.appnotification.NotificationCallback;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.upadac.R;
import com.dorviza.upadac.ui.fragments.reminders.GoalReminder;
import com.dorviza.upadac.ui.fragments.reminders.ReminderDatePicker;
import com.dorviza.upadac.ui.fragments.reminders.ReminderTimePicker;
import com.dorviza.upadac.utils.ReminderScheduler;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RemindersPresenter implements RemindersContract.RemindersPresenterActions, NotificationCallback {

	private final Context context;
	private final RemindersContract.ReminderView view;

	public RemindersPresenter(Context context, RemindersContract.ReminderView remindersPresenter) {
		this.context = context;
		this.view = remindersPresenter;
	}

	/**
	 * Each call builds a new dialog with this presenter as its callback.
	 */
	private DaysSelectionDialog createNotificationHelper() {
		return new DaysSelectionDialog(context, this);
	}

	@Override
	public void onDaySelected(String previouslySelectedDay, int position) {
		createNotificationHelper().persistDay(31);
		createNotificationHelper().show(previouslySelectedDay);
	}

	@Override
	public void showDefaultDialog(Context context) {
		showConfirmDialog(context);
	}

	@Override
	public void openAppSettings(Context context) {
		ReminderScheduler.rescheduleAsync(context);
	}


	/**
	 * Resets the medication reminder sync status to 0 before starting the switch sync, with the
	 * listener attached for the result.
	 */
	@Override
	public void fetchReminderConfig(Context context, BrandResponseListener brandAPIResponseListener) {
		MedicationReminderDao.updateSyncStatus(0);
		ReminderService reminderService = new ReminderService(context, true);
		reminderService.setListener(brandAPIResponseListener);
		reminderService.startSwitchSync();
	}


	@Override
	public void loadNotificationStatus() {
		view.showNotificationStatus(ReminderManager.getNotificationStatus());
	}

	/**
	 * Reformats a 12-hour "hh:mm a" time into the 24-hour "HH:mm" form that toTriggerMillis takes,
	 * so "07:30 PM" becomes "19:30".
	 */
	private String formatTime12to24(String reminderTime) {
		return AppUtils.reformatTime(reminderTime, "hh:mm a", "HH:mm");
	}

	@Override
	public void openTimePicker(long previouslySelectedReminderDateInMilliSeconds, int position) {
		new ReminderDatePicker(context, position, this, previouslySelectedReminderDateInMilliSeconds).show(false);
	}

	@Override
	public void onDateSelected(long dateInMilliSeconds, int position) {
		view.onDateSelectedView(dateInMilliSeconds, position);
	}

	@Override
	public void updateNotificationStatus(Context context, Boolean notificationStatus, BrandResponseListener listener) {
		ReminderManager.updateNotificationStatus(context, notificationStatus, listener);

	}

	@Override
	public void onNotification(@NonNull String day) {
		view.showDayOfWeek(day);
	}

	@Override
	public void openTimeSelector(Fragment fragment, String previousTime, ReminderType reminderTimeType, int position) {
		new ReminderTimePicker(context, fragment, this, previousTime, reminderTimeType).show(position);
	}


	/**
	 * An unset value of 0 means now. The round trip through the "EEEE, MMM dd, yyyy" pattern keeps
	 * only the calendar date of the stripped millis.
	 */
	private Date toDate(long reminderDateMillis) {
		if (reminderDateMillis == 0) {
			reminderDateMillis = System.currentTimeMillis();
		}
		return AppUtils.parseDate(AppUtils.formatMillis(AppUtils.stripTime(reminderDateMillis),
			"EEEE, MMM dd, yyyy"), "EEEE, MMM dd, yyyy");
	}

	/**
	 * Default hour: 20 for the second dose, else 8 when isRinvoqLq, else 10. With
	 * resetDateToDefault the day is today; otherwise the day of the given millis is kept. Example:
	 * isRinvoqLq true and isTrackDose2 false give that day at hour 8.
	 */
	private Date computeDate(long reminderDateInMillis, boolean resetDateToDefault, boolean isRinvoqLq, boolean isTrackDose2) {
		long millis = resetDateToDefault ? System.currentTimeMillis() : reminderDateInMillis;
		int hours = isTrackDose2 ? 20 : isRinvoqLq ? 8 : 10;
		millis = AppUtils.atHour(millis, hours);
		// round-trip through the format to drop seconds fractions
		return AppUtils.parseDate(AppUtils.formatMillis(millis,
			"yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Extracts the 24-hour "HH:mm" part of a Date, the time form toTriggerMillis takes.
	 */
	private String formatTimeOfDay(Date reminderDate) {
		return AppUtils.reformatTime(AppUtils.formatDate(reminderDate, "yyyy-MM-dd HH:mm:ss"),
			"yyyy-MM-dd HH:mm:ss", "HH:mm");
	}

	@Override
	public void loadReminders(Context context) {
		view.showReminders(ReminderManager.getAllReminders(context));
	}

	@Override
	public void saveReminders(List<UpadacRemindersItem> upadacRemindersItemList, boolean isRinvoqLq) {
		saveUpadacReminders(upadacRemindersItemList, isRinvoqLq);
	}

	@Override
	public void onDateChanged(long dateInMilliSeconds, int position) {
		view.onDateChangedView(dateInMilliSeconds, position);
	}

	@Override
	public void saveNotificationStatus(boolean preferenceStatus) {
		ReminderManager.saveNotificationStatus(preferenceStatus);
	}

	@Override
	public void openDatePicker(long previouslySelectedReminderDateInMilliSeconds, int position) {
		new ReminderDatePicker(context, position, this, previouslySelectedReminderDateInMilliSeconds).show(true);
	}

	@Override
	public void showPharmacyInfo() {
		new GoalReminder();
		view.showPharmacyInfoView(GoalReminder.getNextReminderTime());
	}

	@Override
	public void onTimeSelected(String time, long timeInMilliSeconds, ReminderType reminderTimeType, int position) {
		view.onTimeChanged(time, timeInMilliSeconds, reminderTimeType, position);
	}

	/**
	 * Both alert handlers dismiss the dialog and set TAG_IS_ACTED_ON_REMINDER_ALERT, so the alert
	 * counts as acted on whichever button is pressed; only the view callback differs.
	 */
	private void onReminderAlertConfirmed(DialogInterface dialog, int which) {
		dialog.dismiss();
		EncryptedPrefsManager.getInstance().putBoolean("TAG_IS_ACTED_ON_REMINDER_ALERT", true);
		view.onAlertAccepted();
	}

	private void onReminderAlertRejected(DialogInterface dialog, int which) {
		dialog.dismiss();
		EncryptedPrefsManager.getInstance().putBoolean("TAG_IS_ACTED_ON_REMINDER_ALERT", true);
		view.onAlertRejected();
	}

	/**
	 * The pharmacy label depends on whether session settings exist and enable the pharmacy. It is
	 * put into the item's description template with String.format, which leaves a template without
	 * a placeholder unchanged. A null description keeps the body toRisaData set.
	 */
	private void fillPharmacyReminder(List<UpadacRemindersItem> remindersItemList, RisaReminderMessagesData
		risaReminderData, int itemPosition) {
		String reminderTitle;
		if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isPharmacyEnabled()) {
			reminderTitle = context.getString(R.string.common_specialty_pharmacy_description);
		} else {
			reminderTitle = context.getString(R.string.pharmacy_description);
		}
		// apply pharmacy name to reminder desc template
		String reminderDesc = remindersItemList.get(itemPosition).getReminderDesc();
		if (reminderDesc != null) {
			reminderDesc = String.format(reminderDesc, reminderTitle);
			risaReminderData.setBody(reminderDesc);
		}
		// set other defaults
		risaReminderData.setTitle("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID");
		risaReminderData.setEnabled(remindersItemList.get(itemPosition).isEnabled());
		risaReminderData.setFrequency(1);
		// set days before injection
		String daysBeforeInjection = remindersItemList.get(itemPosition).getDaysBeforeInjection();
		if (daysBeforeInjection != null) {
			// A non-null daysBeforeInjection must be numeric here or parseInt throws.
			risaReminderData.setSortOrder(Integer.parseInt(daysBeforeInjection));
		}

	}

	/**
	 * Custom rows override toRisaData's DEFAULT_REMINDER subtitle and sortOrder, but keep its
	 * start time, which is the item's date.
	 */
	private void fillCustomReminder(List<UpadacRemindersItem> remindersItemList, RisaReminderMessagesData
		risaReminderData, int itemPosition) {
		risaReminderData.setBody(remindersItemList.get(itemPosition).getReminderTitle());
		risaReminderData.setTitle(remindersItemList.get(itemPosition).getReminderId());
		risaReminderData.setEnabled(remindersItemList.get(itemPosition).isEnabled());
		risaReminderData.setFrequency(1);
		risaReminderData.setSubtitle("CUSTOM_REMINDER");
		risaReminderData.setSortOrder(0);
	}

	/**
	 * Frequency is set only for an enabled item: 7 when the first goal is weekly, else 30 when the
	 * second is monthly. A non-null goal list needs a first entry, and a second one when the first
	 * is not weekly.
	 */
	private void fillGoalReminder(List<UpadacRemindersItem> remindersItemList, RisaReminderMessagesData data, int itemPosition) {
		data.setTitle("UPADAC_REMINDER_GOAL_ID");
		data.setEnabled(remindersItemList.get(itemPosition).isEnabled());
		if (remindersItemList.get(itemPosition).isEnabled()) {
			List<GoalCheckIn> dosageSchedules = remindersItemList.get(itemPosition).getGoals();
			if (dosageSchedules != null && dosageSchedules.get(0).isWeeklyEnabled()) {
				data.setFrequency(Calendar.DAY_OF_WEEK);
			} else if (dosageSchedules != null && dosageSchedules.get(1).isMonthlyEnabled()) {
				data.setFrequency(30);
			}
		}
	}

	private void fillRinvoqReminder(List<UpadacRemindersItem> remindersItemList, RisaReminderMessagesData data, int
		itemPosition, boolean isRinvoqLq) {
		data.setTitle("UPADAC_REMINDER_RINVOQ_ID");
		data.setEnabled(remindersItemList.get(itemPosition).isEnabled());
		// Repeating only when isRinvoqLq is true and the item is enabled.
		data.setRepeating(isRinvoqLq && remindersItemList.get(itemPosition).isEnabled());
		data.setFrequency(1);
	}

	private void saveUpadacReminders(List<UpadacRemindersItem> upadacRemindersItemList, boolean isRinvoqLq) {
		DatabaseManager databaseManager = DatabaseManager.getInstance();
		BaseDao<RisaReminderMessagesData> messagesAccess =
			new RisaReminderMessagesAccess(databaseManager.acquire());
		// Rows are deleted first, so the list passed in becomes the full stored set once the loop
		// has inserted each item.
		messagesAccess.deleteWhere("", new String[]{});
		// Stops one short of the end to skip the footer item that getAllReminders appends.
		for (int id = 0; id < upadacRemindersItemList.size() - 1; id++) {
			String reminderId = upadacRemindersItemList.get(id).getReminderMessageId();
			RisaReminderMessagesData risaReminderData = ReminderManager.toRisaData(upadacRemindersItemList.get(id));
			Date reminderDate = toDate(upadacRemindersItemList.get(id).getReminderDate());
			// The shown 12-hour time is combined with the item's date into the start trigger for
			// goal, dose and pharmacy items; custom items keep the start from toRisaData.
			String reminderTime24 = formatTime12to24(upadacRemindersItemList.get(id).getReminderTime());
			if (reminderId != null && reminderId.equalsIgnoreCase("UPADAC_REMINDER_GOAL_ID")) {
				fillGoalReminder(upadacRemindersItemList, risaReminderData, id);
				risaReminderData.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(reminderDate, reminderTime24));
			} else if (reminderId != null && reminderId.equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
				fillRinvoqReminder(upadacRemindersItemList, risaReminderData, id, isRinvoqLq);
				risaReminderData.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(reminderDate,
					reminderTime24));
				// Only with isRinvoqLq does the dose item get an end trigger, built from its
				// second date and time.
				if (isRinvoqLq) {
					Date time2 = toDate(upadacRemindersItemList.get(id).getReminderDate2());
					String reminderTime2 = formatTime12to24(upadacRemindersItemList.get(id).getReminderTime2());
					risaReminderData.setEndTime(RisaReminderMessagesAccess.toTriggerMillis(time2, reminderTime2));
				}
			} else if (reminderId != null && reminderId.equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
				fillPharmacyReminder(upadacRemindersItemList, risaReminderData, id);
				risaReminderData.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(reminderDate, reminderTime24));
			} else {
				fillCustomReminder(upadacRemindersItemList, risaReminderData, id);
			}
			messagesAccess.insertEntity(risaReminderData);
		}
	}

	/**
	 * Not cancellable, so the dialog closes only through one of its buttons.
	 */
	private void showConfirmDialog(Context context) {
		ThemedDialogBuilder builder;
		builder = new ThemedDialogBuilder();
		builder.setTitle(context.getString(R.string.reminder_alert_title));
		builder.setMessage(context.getString(R.string.reminder_alert_title_desc));
		builder.setNegativeButton(context.getString(R.string.reminder_alert_yes),
			this::onReminderAlertConfirmed);
		builder.setPositiveButton(context.getString(R.string.reminder_alert_no_lowercase),
			this::onReminderAlertRejected);
		builder.setCancellable(false);
		builder.show(context);
	}

	/**
	 * Adjusts a pharmacy row after a dosage change. sortOrder 45 means a 45-day interval, and
	 * other values a day of the month. dosageLevel is matched case-insensitively against the
	 * localized R.string.rinvoq and R.string.biologics texts.
	 */
	private void applyDosageChange(boolean isRinvoqLq, String dosageLevel, boolean isMoaChanged,
								   RisaReminderMessagesData risaDefaultData) {
		String currentDay = String.valueOf(AppUtilsKt.getCurrentDayOfMonth());
		// An unset (0) or 45-day sortOrder becomes today's day of month, and the start moves to
		// today at the default hour, 8 or 10.
		if (context.getString(R.string.rinvoq).equalsIgnoreCase(dosageLevel)) { // when rinvoq is configured
			if (risaDefaultData.getSortOrder() == 0 || 45 == risaDefaultData.getSortOrder()) {
				risaDefaultData.setSortOrder(Integer.parseInt(currentDay)); // apply current day
			}
			Date date = computeDate(risaDefaultData.getStartTime(), true, isRinvoqLq, false);
			risaDefaultData.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(date, formatTimeOfDay(date)));
		} else { // apply the 45-day interval for biologics
			// Without an MOA change the row switches to the 45-day interval, and its start becomes
			// a trigger built from today's date and the old start's HH:mm.
			if (context.getString(R.string.biologics).equalsIgnoreCase(dosageLevel)
				&& 45 != risaDefaultData.getSortOrder() && !isMoaChanged) {
				risaDefaultData.setSortOrder(45); // apply 45-day interval
				String reminderTimeHHMM = formatTimeOfDay(new Date(risaDefaultData.getStartTime()));
				long newStartTime = RisaReminderMessagesAccess.toTriggerMillis(computeDate(risaDefaultData
					.getStartTime(), true, isRinvoqLq, false), reminderTimeHHMM);
				risaDefaultData.setStartTime(newStartTime);
			} else {
				// Under isRinvoqLq, other levels that still hold the 45-day interval go back to
				// today's day of month, again using today's date with the old start's HH:mm.
				if (isRinvoqLq && !(context.getString(R.string.biologics).equalsIgnoreCase(dosageLevel))
					&& 45 == risaDefaultData.getSortOrder()) {
					risaDefaultData.setSortOrder(Integer.parseInt(currentDay));
					String reminderTimeHHMM = formatTimeOfDay(new Date(risaDefaultData.getStartTime()));
					long newStartTime = RisaReminderMessagesAccess.toTriggerMillis(computeDate(risaDefaultData
						.getStartTime(), true, isRinvoqLq, false), reminderTimeHHMM);
					risaDefaultData.setStartTime(newStartTime);
				} else {
					// In every other case only an MOA change resets the row; with no MOA change it
					// stays as filled.
					if (isMoaChanged) { // reset to the current day when the MOA changed
						risaDefaultData.setSortOrder(Integer.parseInt(currentDay));
						Date date = computeDate(risaDefaultData.getStartTime(), true, isRinvoqLq, false);
						risaDefaultData.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(date,
							formatTimeOfDay(date)));
					}
				}
			}
		}
	}

	/**
	 * Acts only on an MOA change. The first dose moves to today at hour 8 with isRinvoqLq or 10
	 * without it. With isRinvoqLq the second dose moves to today at hour 20; without it repeating
	 * is turned off.
	 */
	private void applyMoaChangeToRinvoq(boolean isRinvoqLq, boolean isMoaChanged,
										RisaReminderMessagesData risaDefaultData) {
		if (isMoaChanged) { // handle Rinvoq reminder
			// reset dose1Date and dose2Date to the current day
			Date date1 = computeDate(risaDefaultData.getStartTime(), true, isRinvoqLq, false);
			risaDefaultData.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(date1, formatTimeOfDay(date1)));
			if (isRinvoqLq) { // if it is LQ question there will be dose2Date
				date1 = computeDate(risaDefaultData.getStartTime(), true, true, true);
				risaDefaultData.setEndTime(RisaReminderMessagesAccess.toTriggerMillis(date1,
					formatTimeOfDay(date1)));
			} else { // change repeating to false when it is !isRinvoqLq
				risaDefaultData.setRepeating(false);
			}
		}
	}

	/**
	 * Rebuilds stored rows like saveUpadacReminders, again skipping the footer. Each row keeps the
	 * item's stored dates from toRisaData rather than its shown times, and then gets the dosage
	 * and MOA adjustments.
	 */
	public void applyReminderChanges(List<UpadacRemindersItem> upadacRemindersItemList, boolean isRinvoqLq, String dosageLevel, boolean isMoaChanged) {
		DatabaseManager databaseManager = DatabaseManager.getInstance();
		BaseDao<RisaReminderMessagesData> messagesAccess =
			new RisaReminderMessagesAccess(databaseManager.acquire());
		messagesAccess.deleteWhere("", new String[]{});
		for (int id = 0; id < upadacRemindersItemList.size() - 1; id++) {
			String reminderId = upadacRemindersItemList.get(id).getReminderMessageId();
			RisaReminderMessagesData risaReminderData = ReminderManager.toRisaData(upadacRemindersItemList.get(id));
			if (reminderId != null && reminderId.equalsIgnoreCase("UPADAC_REMINDER_GOAL_ID")) {
				fillGoalReminder(upadacRemindersItemList, risaReminderData, id);
				// Example: the goal row keeps its day and moves to hour 8 with isRinvoqLq, or hour
				// 10 without it.
				if (isMoaChanged) { // keep the date, reset the time of day
					Date date = computeDate(risaReminderData.getStartTime(), false, isRinvoqLq, false);
					risaReminderData.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(date,
						formatTimeOfDay(date)));
				}
			} else if (reminderId != null && reminderId.equalsIgnoreCase("UPADAC_REMINDER_RINVOQ_ID")) {
				fillRinvoqReminder(upadacRemindersItemList, risaReminderData, id, isRinvoqLq);
				applyMoaChangeToRinvoq(isRinvoqLq, isMoaChanged, risaReminderData);
			} else if (reminderId != null && reminderId.equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
				fillPharmacyReminder(upadacRemindersItemList, risaReminderData, id);
				applyDosageChange(isRinvoqLq, dosageLevel, isMoaChanged, risaReminderData);
			} else {
				fillCustomReminder(upadacRemindersItemList, risaReminderData, id);
			}
			messagesAccess.insertEntity(risaReminderData);
		}
	}
}
