/*
 * Builds the list of reminder items shown on the reminders screen and maps it to and from stored
 * reminder rows and the notification preference. getAllReminders merges a JSON asset template with
 * stored DEFAULT_REMINDER rows, then stored CUSTOM_REMINDER rows, then a footer item; both save
 * loops in RemindersPresenter stop one short of the list end to skip that footer. toRisaData goes
 * the other way, turning an item back into a row. The notification on/off status lives in a stored
 * preference group and is mirrored into the encrypted boolean UPADAC_REMINDER_ENABLE_STATUS on
 * every read and write.
 */
package com.dorviza.upadac.presenter.reminders;

import android.content.Context;

import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;
import app.reminders.GoalCheckIn;
import app.reminders.ReminderList;
import app.reminders.UpadacRemindersItem;
import app.util3.AppUtilsKt;

import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.upadac.R;
import com.dorviza.upadac.utils.AssessmentUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReminderManager {
	private static final String RINVOQ_LQ_REMINDERS_PATH = "upadac/rinvoq_lq_reminders.json";
	private static final String MAINTENANCE_REMINDERS_PATH = "upadac/maintenance_reminders.json";

	private ReminderManager() {
	}

	/**
	 * Order matters: template-based default items first, then custom items, then a marker item
	 * titled "footer" that must stay last for the save loops.
	 */
	public static List<UpadacRemindersItem> getAllReminders(Context context) {
		List<UpadacRemindersItem> remindersItemList = getReminders(context);
		remindersItemList.addAll(getCustomReminders());
		UpadacRemindersItem footer = new UpadacRemindersItem();
		footer.setReminderTitle("footer");
		remindersItemList.add(footer);
		return remindersItemList;
	}

	/**
	 * Each stored CUSTOM_REMINDER row becomes an item whose title is the row body and whose
	 * reminder id is the row title; start and end are shown as 12-hour "hh:mm a" strings, and the
	 * raw start millis is kept as the date. No rows gives an empty list.
	 */
	public static List<UpadacRemindersItem> getCustomReminders() {
		List<RisaReminderMessagesData> customReminders =
			RisaReminderMessagesAccess.findByTypeOrdered("CUSTOM_REMINDER");
		List<UpadacRemindersItem> remindersItemList = new ArrayList<>();
		if (customReminders.isEmpty()) {
			return remindersItemList;
		}
		// Only the first custom item gets "firstCustomReminder"; the rest get "customReminder".
		// Neither matches the goal, dose or pharmacy ids, so on save both fall through to
		// fillCustomReminder.
		boolean firstItem = false;
		for (RisaReminderMessagesData customReminder : customReminders) {
			UpadacRemindersItem remindersItem = new UpadacRemindersItem();
			remindersItem.setReminderTime(RisaReminderMessagesAccess.formatDate(customReminder.getStartTime(), "hh:mm a"));
			remindersItem.setReminderTime2(RisaReminderMessagesAccess.formatDate(customReminder.getEndTime(), "hh:mm a"));
			remindersItem.setItemId(customReminder.getMessageId());
			remindersItem.setReminderTitle(customReminder.getBody());
			remindersItem.setReminderDate(customReminder.getStartTime());
			remindersItem.setReminderId(customReminder.getTitle());
			remindersItem.setReminderMessageId("customReminder");
			remindersItem.setEnabled(customReminder.getEnabled());
			if (!firstItem) {
				remindersItem.setReminderMessageId("firstCustomReminder");
				firstItem = true;
			} else {
				remindersItem.setReminderMessageId("customReminder");
			}
			remindersItem.setReminderId(customReminder.getTitle());
			remindersItemList.add(remindersItem);
		}
		return remindersItemList;
	}

	/**
	 * Overlays stored DEFAULT_REMINDER rows onto the template items by index: row 0 fills the goal
	 * item, row 1 the dose item, later rows the items after them. With fewer than two rows no
	 * stored row is used, and the template comes back with pharmacy defaults applied.
	 */
	public static List<UpadacRemindersItem> getReminders(Context context) {
		// read reminder json file
		List<UpadacRemindersItem> remindersItemList = readReminderFile(context);
		List<RisaReminderMessagesData> risaReminderMessagesData =
			RisaReminderMessagesAccess.findByTypeOrdered("DEFAULT_REMINDER");

		// check if default reminder messages are configured
		List<UpadacRemindersItem> finalRemindersList = new ArrayList<>();
		if (risaReminderMessagesData.size() >= 2) {
			for (int count = 0; count < remindersItemList.size(); count++) {
				// With exactly two rows, the third template item is taken as it is (a pharmacy
				// item gets today's day of month) and the list ends there. Example: 2 rows and 4
				// template items give items 0 and 1 from rows, item 2 from the template, and item
				// 3 is not included.
				if (risaReminderMessagesData.size() == 2 && count == 2) {
					UpadacRemindersItem remindersItem = remindersItemList.get(count);
					if ("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID".equalsIgnoreCase
						(remindersItem.getReminderMessageId())) {
						remindersItem.setDaysBeforeInjection(String.valueOf(AppUtilsKt.getCurrentDayOfMonth()));
					}
					finalRemindersList.add(remindersItem);
					return finalRemindersList;
				}
				// Reached only with three or more rows. Example: 3 rows and 5 template items fill
				// items 0 to 2 from rows and append items 3 and 4 with pharmacy defaults.
				if (count >= risaReminderMessagesData.size()) { // template items without stored rows
					finalRemindersList.addAll(applyPharmacyDefaults(remindersItemList.subList(count, remindersItemList.size())));
					break;
				}
				RisaReminderMessagesData risaReminderMessage = risaReminderMessagesData.get(count);
				UpadacRemindersItem remindersItem = remindersItemList.get(count);

				remindersItem.setReminderId(risaReminderMessage.getTitle());
				remindersItem.setReminderMessageId(risaReminderMessage.getTitle());
				// A start or end of 0 or less counts as unset and shows the localized tap_to_set
				// text instead of a time.
				String startTime = risaReminderMessage.getStartTime() > 0L
					? RisaReminderMessagesAccess.formatDate(risaReminderMessage.getStartTime(), "hh:mm a")
					: context.getString(R.string.tap_to_set);
				String endTime = risaReminderMessage.getEndTime() > 0L
					? RisaReminderMessagesAccess.formatDate(risaReminderMessage.getEndTime(), "hh:mm a")
					: context.getString(R.string.tap_to_set);
				remindersItem.setReminderTime(startTime);
				remindersItem.setReminderTime2(endTime);
				remindersItem.setEnabled(risaReminderMessage.getEnabled());
				// daysBeforeInjection travels as the row's sortOrder in text form; toRisaData
				// parses it back, so it must stay numeric.
				remindersItem.setDaysBeforeInjection(risaReminderMessage.getSortOrder() + "");
				if (count == 0) { // setting goal reminder
					if (risaReminderMessage.getEnabled()) {
						remindersItem.setReminderDate(risaReminderMessage.getStartTime());
					} else { // set defaults
						remindersItem.setReminderDate(AppUtils.startOfDayMillis(System.currentTimeMillis()));

					}
					remindersItem.setGoals(buildDosageSchedules(risaReminderMessage, remindersItem));

				} else if (count == 1) { // setting rinvoq reminder
					remindersItem.setReminderDate(risaReminderMessage.getStartTime()); // dose1Date
					remindersItem.setReminderDate2(risaReminderMessage.getEndTime()); // dose2Date
				} else {
					// Later items with sortOrder 45 repeat every 45 days; any other sortOrder, or
					// a start not before today, shows the stored start, and an unset start shows
					// today with the time stripped.
					if (risaReminderMessage.getStartTime() > 0L) {
						Calendar calendar;
						long today = AppUtils.stripTime(System.currentTimeMillis()) ;
						int sortOrder = risaReminderMessage.getSortOrder();
						if (45 == sortOrder && today > risaReminderMessage.getStartTime()) { // advance by 45-day steps up to today
							calendar = Calendar.getInstance();
							calendar.setTimeInMillis(risaReminderMessage.getStartTime());
							// Example: start at day 0 and today at day 59 steps to 45, still
							// before today, then to 90, which is shown.
							while (calendar.getTimeInMillis() < today) {
								calendar.add(Calendar.DAY_OF_YEAR, 45);
							}
							remindersItem.setReminderDate(calendar.getTimeInMillis());
						} else {
							remindersItem.setReminderDate(risaReminderMessage.getStartTime());
						}
					} else { // set default date
						remindersItem.setReminderDate(AppUtils.stripTime(System.currentTimeMillis()));
					}
				}
				// add to final reminders
				finalRemindersList.add(remindersItem);
			}
		} else { // add pharmacy default
			 finalRemindersList.addAll(applyPharmacyDefaults(remindersItemList));
		}
		return finalRemindersList;
	}

	/**
	 * The asset is chosen by AssessmentUtils.hasProfile(): the LQ reminder set when true, the
	 * maintenance set otherwise. Gson parses it into a ReminderList whose items are the template
	 * getReminders overlays.
	 */
	private static List<UpadacRemindersItem> readReminderFile(Context context) {
		Gson gson = new Gson();
		Type t = new TypeToken<ReminderList>() {
		}.getType();
		String json =
			FileUtils2.readAssetText(context, AssessmentUtils.hasProfile() ? RINVOQ_LQ_REMINDERS_PATH :
				MAINTENANCE_REMINDERS_PATH);
		ReminderList reminderList = gson.fromJson(json, t);
		return reminderList.getItems();
	}

	/**
	 * Returns the raw value of the first entry in the stored "Symptom App Notification" group; the
	 * mirrored boolean is true only for a case-insensitive "Enabled". A missing group, null
	 * details or an empty list return "Disabled" and store false.
	 */
	public static String getNotificationStatus() {
		PreferenceGroup notificationSymptoms = (PreferenceGroup) ConfigRepository
			.getStoredObject(PreferenceGroup.class, "Symptom App Notification");
		String status;
		if (notificationSymptoms != null && notificationSymptoms.getPreferenceDetails() != null
			&& !notificationSymptoms.getPreferenceDetails().isEmpty()) {
			status = notificationSymptoms.getPreferenceDetails().get(0).getPreferenceValue();
			EncryptedPrefsManager.getInstance().putBoolean("UPADAC_REMINDER_ENABLE_STATUS",
				"Enabled".equalsIgnoreCase(status));
			return status;
		}
		EncryptedPrefsManager.getInstance().putBoolean("UPADAC_REMINDER_ENABLE_STATUS", false);
		return "Disabled";
	}

	/**
	 * Writes the status two ways: the encrypted boolean, and a wrapper holding one group with one
	 * entry (key "Notification", value "Enabled" or "Disabled") upserted through
	 * UserPreferenceDao, stamped with the current time.
	 */
	public static void saveNotificationStatus(boolean reminderUpdated) {
		// prepare user preference wrapper for saving reminder status
		String createdDate = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
		PreferenceGroup preferenceGroup = new PreferenceGroup();
		preferenceGroup.setCreatedDate(createdDate);
		preferenceGroup.setPreferenceName("Symptom App Notification");
		List<PreferenceEntry> preferenceEntries = new ArrayList<>();
		PreferenceEntry preferenceEntry = new PreferenceEntry();
		preferenceEntry.setPreferenceKey("Notification");
		preferenceEntry.setPreferenceValue(reminderUpdated ? "Enabled" :
			"Disabled");
		preferenceEntries.add(preferenceEntry);
		preferenceGroup.setPreferenceDetails(preferenceEntries);
		UserPreferencesWrapper wrapper = new UserPreferencesWrapper();
		List<PreferenceGroup> preferenceGroups = new ArrayList<>();
		preferenceGroups.add(preferenceGroup);
		wrapper.setUserPreferences(preferenceGroups);
		EncryptedPrefsManager.getInstance().putBoolean("UPADAC_REMINDER_ENABLE_STATUS", reminderUpdated);
		UserPreferenceDao.upsertPreferences(wrapper, 0);
	}

	/**
	 * Makes one fresh GoalCheckIn per template goal, copying only its title. Frequency
	 * Calendar.DAY_OF_WEEK (7) sets weekly, 30 sets monthly, anything else neither; these are the
	 * values fillGoalReminder writes. Null goals give an empty list.
	 */
	private static List<GoalCheckIn> buildDosageSchedules(RisaReminderMessagesData reminderData,
														  UpadacRemindersItem remindersItem) {
		List<GoalCheckIn> dosageSchedules = new ArrayList<>();
		for (int i = 0; remindersItem.getGoals() != null && i < remindersItem.getGoals().size(); i++) {
			GoalCheckIn dosageSchedule = new GoalCheckIn();
			if (reminderData.getFrequency() == Calendar.DAY_OF_WEEK) {
				dosageSchedule.setWeeklyEnabled(true);
			} else if (reminderData.getFrequency() == 30) {
				dosageSchedule.setMonthlyEnabled(true);
			}
			dosageSchedule.setGoalReminderTitle(remindersItem.getGoals().get(i).getGoalReminderTitle());
			dosageSchedules.add(dosageSchedule);
		}
		return dosageSchedules;
	}

	/**
	 * Changes the specialty pharmacy item in place, giving it today's day of month and today's
	 * stripped date. The returned list holds the same item objects.
	 */
	private static List<UpadacRemindersItem> applyPharmacyDefaults(List<UpadacRemindersItem> initialReminders) {
		List<UpadacRemindersItem> pharmacyRems = new ArrayList<>();
		for (int i = 0; i < initialReminders.size(); i++) {
			UpadacRemindersItem remindersItem = initialReminders.get(i);
			if (remindersItem.getReminderMessageId() != null && remindersItem.getReminderMessageId().equalsIgnoreCase("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID")) {
				remindersItem.setDaysBeforeInjection(String.valueOf(AppUtilsKt.getCurrentDayOfMonth()));
				remindersItem.setReminderDate(AppUtils.stripTime(System.currentTimeMillis()));
			}
			pharmacyRems.add(remindersItem);
		}
		return pharmacyRems;
	}

	/**
	 * daysBeforeInjection becomes sortOrder: null or empty gives 0, and non-numeric text throws
	 * NumberFormatException. The subtitle is always DEFAULT_REMINDER here; fillCustomReminder
	 * later replaces it for custom items.
	 */
	static RisaReminderMessagesData toRisaData(UpadacRemindersItem remindersItem) {
		RisaReminderMessagesData risaDefaultData = new RisaReminderMessagesData();
		int sortOrder = 0;
		if (remindersItem.getDaysBeforeInjection() != null && !remindersItem.getDaysBeforeInjection().isEmpty()) {
			sortOrder = Integer.parseInt(remindersItem.getDaysBeforeInjection());
		}
		risaDefaultData.setSortOrder(sortOrder);
		risaDefaultData.setNotes(remindersItem.getReminderSubDesc());
		risaDefaultData.setStartTime(remindersItem.getReminderDate());
		risaDefaultData.setEndTime(remindersItem.getReminderDate2());
		risaDefaultData.setBody(remindersItem.getReminderDesc());

		// default values
		risaDefaultData.setPriority(0);
		risaDefaultData.setSubtitle("DEFAULT_REMINDER");
		risaDefaultData.setTitle(remindersItem.getReminderId());
		risaDefaultData.setReminderCount(2);
		return risaDefaultData;
	}

	/**
	 * Saves locally first, then starts a background UserPreferenceCreator for the same preference
	 * name. The listener is attached only when non-null.
	 */
	static void updateNotificationStatus(Context context, boolean reminderUpdated, BrandResponseListener listener) {
		saveNotificationStatus(reminderUpdated);
		UserPreferenceCreator preferenceCreator = new UserPreferenceCreator(context, true);
		if (listener != null) {
			preferenceCreator.setListener(listener);
		}
		preferenceCreator.createInBackground("Symptom App Notification");
	}
}
