/*
 * Builds the ordered list of reminder rows for display and keeps the notification on/off setting
 * in step with storage. getReminderItems picks a bundled JSON config by treatment status and
 * parses it. When on treatment, some message bodies are localized. Stored default rows are then
 * overlaid onto the config items by matching each row's title to an item's message id. Custom
 * reminders are appended after that, a header row is put first and a footer row last. The
 * notification state is written as a preference group, cached as a boolean under ENABLE_STATUS_KEY
 * and read back from the same group.
 */
package com.dorviza.risa.presenter.reminders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorviza.risa.pojo.ReminderConfig;
import com.dorviza.risa.pojo.ReminderItem;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReminderManager {
    private static boolean reminderUpdated = false;
    /**
     * Cache key for the notification on/off boolean; fetchSymptomNotificationStatus and
     * uploadReminderStatus both write it.
     */
    public static final String ENABLE_STATUS_KEY = "RISA_REMINDER_ENABLE_STATUS";
    /**
     * Asset read by parseReminderConfig when the patient is not on treatment; CD_REMINDERS_PATH is
     * read when on treatment.
     */
    private static final String MAINTENANCE_REMINDERS_PATH = "risa/maintenance_reminders.json";
    private static final String CD_REMINDERS_PATH = "risa/maintenance_cd_reminders.json";

    /**
     * Every member is static, so the class is never instantiated.
     */
    private ReminderManager() {
    }

    /**
     * Appends one item for each case-insensitive match between a stored row's title and a config
     * message id. Config index 0 is skipped because the caller has already added it, and the
     * REMINDER_MESSAGE_TIME item is never matched here. Results follow stored-row order, not
     * config order. Example: stored rows [14D, OT, 2D] first give [item0, 14D, 2D], and inserting
     * the held-back OT item gives [item0, OT, 14D, 2D].
     */
    private static void mergeDefaultReminders(List<RisaReminderMessagesData> defaultReminderList, List<ReminderItem> reminderItemList, List<ReminderItem> reminderItems) {
        ReminderItem dosingReminderItem = null;
        for (int index = 0; index < defaultReminderList.size(); index++) {
            RisaReminderMessagesData data = defaultReminderList.get(index);

            for (int remindIndex = 1; remindIndex < reminderItemList.size(); remindIndex++) {
                ReminderItem remindersItem = reminderItemList.get(remindIndex);
                if (data.getTitle().equalsIgnoreCase(remindersItem.getMessageId()) && !remindersItem.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_TIME")) {
                    if (data.getTitle().equalsIgnoreCase("REMINDER_MESSAGE_OT")) {
                        dosingReminderItem = applyReminderData(data, remindersItem);
                    } else {
                        ReminderItem item = applyReminderData(data, remindersItem);
                        reminderItems.add(item);
                    }
                }
            }
        }
        // The OT item is held back and placed at index 1, right after the first config item. The
        // caller must have added that item first, or add(1, …) throws IndexOutOfBoundsException.
        // If no stored row matches OT, nothing is inserted here.
        if (dosingReminderItem != null) {
            reminderItems.add(1, dosingReminderItem);
        }
    }

    /**
     * Used on the on-treatment path when nothing is stored: every config item passes through
     * unchanged, in config order, with no time overlay. get(0) runs first, so an empty config list
     * throws.
     */
    private static void copyReminders(List<ReminderItem> reminderItemList, List<ReminderItem> reminderItems) {
        reminderItems.add(reminderItemList.get(0));
        for (int index = 1; index < reminderItemList.size(); index++) {
            reminderItems.add(reminderItemList.get(index));
        }
    }

    /**
     * Legacy path. It sets the first config item's time from the first stored row's start time in
     * the 12-hour "hh:mm a" pattern and adds that item. It then appends one overlaid item per
     * title match, in stored-row order. Unlike mergeDefaultReminders, REMINDER_MESSAGE_TIME can
     * match here. defaultReminderList must be non-empty because get(0) is read first.
     */
    private static void buildDefaultReminders(List<RisaReminderMessagesData> defaultReminderList, List<ReminderItem> reminderItemList, List<ReminderItem> reminderItems) {
        String displayTime = RisaReminderMessagesAccess.formatDate(defaultReminderList.get(0).getStartTime(), "hh:mm a");
        reminderItemList.get(0).setTime(displayTime);
        reminderItems.add(reminderItemList.get(0));
        ReminderItem scheduleReminderItem = null;

        for (int index = 0; index < defaultReminderList.size(); index++) {
            RisaReminderMessagesData data = defaultReminderList.get(index);
            for (int remindIndex = 1; remindIndex < reminderItemList.size(); remindIndex++) {
                ReminderItem remindersItem = reminderItemList.get(remindIndex);
                if (data.getTitle().equalsIgnoreCase(remindersItem.getMessageId())) {
                    if (data.getTitle().equalsIgnoreCase("REMINDER_MESSAGE_OT")) {
                        scheduleReminderItem = applyReminderData(data, remindersItem);
                    } else {
                        reminderItems.add(applyReminderData(data, remindersItem));
                    }
                }
            }
        }

        //add scheduled reminder to proper position
        if (reminderItems.size() >= 3 && scheduleReminderItem != null) {
            reminderItems.add(3, scheduleReminderItem);
        }
    }

    /**
     * Shows every config item unchanged, in config order, when nothing is stored on the legacy
     * path; an empty config list throws at get(0).
     */
    private static void copyAllReminders(List<ReminderItem> reminderItemList, List<ReminderItem> reminderItems) {
        reminderItems.add(reminderItemList.get(0));

        for (int index = 1; index < reminderItemList.size(); index++) {
            reminderItems.add(reminderItemList.get(index));
        }
    }

    /**
     * Fills format placeholders in three bodies, changing each item in place and returning all
     * items in the same order in a new list. When dosing has been answered, two different strings
     * are used; otherwise the infoicon_untildose string fills both slots. 14D and OT get one
     * argument and 2D gets two. String.format ignores extra arguments but throws when a body has
     * more placeholders than arguments. Every item needs a non-null message id.
     */
    private static List<ReminderItem> localizeReminders(List<ReminderItem> reminderItemList, Context context) {
        List<ReminderItem> reminderItems = new ArrayList<>();
        String reminder13Body;
        String reminder14Body;

        if (PatientStatusUtils.hasAnsweredDosing()) {
            reminder13Body = context.getString(R.string.infoicon_nosooner);
            reminder14Body = context.getString(R.string.infoicon_dosereminder_1014);
        } else {
            reminder13Body = context.getString(R.string.infoicon_untildose);
            reminder14Body = context.getString(R.string.infoicon_untildose);
        }

        for (ReminderItem item : reminderItemList) {
            if (item.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_14D")) {
                String reminderBody = item.getBody();
                reminderBody = String.format(reminderBody, reminder13Body);
                item.setBody(reminderBody);
            }
            if (item.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_2D")) {
                String reminderBody = item.getBody();
                reminderBody = String.format(reminderBody, reminder13Body, reminder14Body);
                item.setBody(reminderBody);

            }
            if (item.getMessageId().equalsIgnoreCase("REMINDER_MESSAGE_OT")) {
                String reminderBody = item.getBody();
                reminderBody = String.format(reminderBody, reminder13Body);
                item.setBody(reminderBody);
            }
            reminderItems.add(item);
        }

        return reminderItems;
    }

    /**
     * For each pre-update entry whose title matches a stored custom reminder, ignoring case, but
     * whose priority differs, the stored row keyed by ReminderId is overwritten with a copy of
     * that entry. Priority holds the sync status, as in toReminderData. The copy gets subtitle
     * CUSTOM_REMINDER, frequency 84 and priority 1. Entries with a null title on either side are
     * skipped.
     */
    public static void syncCustomReminders(List<RisaReminderMessagesData> mCustomRemindersListBeforeUpdate) {
        List<RisaReminderMessagesData> customReminders = RisaReminderMessagesAccess.findByTypeOrdered("CUSTOM_REMINDER");
        if (customReminders != null && mCustomRemindersListBeforeUpdate != null) {
            for (RisaReminderMessagesData reminderMessagesData : mCustomRemindersListBeforeUpdate) {
                for (RisaReminderMessagesData reminder : customReminders) {
                    if (reminder.getTitle() != null && reminderMessagesData.getTitle() != null) {
                        if (reminder.getTitle().equalsIgnoreCase(reminderMessagesData.getTitle())) {
                            if (reminder.getPriority() != reminderMessagesData.getPriority()) {
                                RisaReminderMessagesData updatePriority = reminderMessagesData.copy();
                                updatePriority.setSubtitle("CUSTOM_REMINDER");
                                updatePriority.setFrequency(84);
                                updatePriority.setPriority(1);
                                RisaReminderMessagesAccess access = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
                                access.updateEntity(updatePriority, "ReminderId = ?", new String[]{reminder.getTitle()});
                            }
                        }
                    }
                }
            }
        }
        // Runs even when either list is null, so unsynced custom rows are always cleared.
        RisaReminderMessagesAccess.deleteUnsyncedByType("CUSTOM_REMINDER");
    }

    /**
     * On-treatment path. When the unsure option is selected the result is empty, so
     * getReminderItems shows only custom reminders between the header and footer. The config is
     * parsed before that check.
     */
    private static List<ReminderItem> loadDefaultReminders(Context context) {
        List<ReminderItem> reminderItemList = parseReminderConfig(context);
        List<RisaReminderMessagesData> defaultReminderList = RisaReminderMessagesAccess.findByTypeOrdered("DEFAULT_REMINDER");
        List<ReminderItem> reminderItems = new ArrayList<>();

        if (PatientStatusUtils.isUnsureSelected()) {
            return reminderItems;
        }

        if (defaultReminderList != null && !defaultReminderList.isEmpty()) {
            String displayTime = RisaReminderMessagesAccess.formatDate(defaultReminderList.get(0).getStartTime(), "hh:mm a");
            reminderItemList.get(0).setTime(displayTime);

            reminderItems.add(reminderItemList.get(0));
            mergeDefaultReminders(defaultReminderList, reminderItemList, reminderItems);

        } else {

            copyReminders(reminderItemList, reminderItems);
        }

        return reminderItems;
    }

    /**
     * Turns each stored custom reminder, in stored order, into a display item with a 12-hour time.
     * The first gets message id firstCustomReminder and each later one customReminder, so the
     * first row can be told apart. A null query result gives an empty list.
     */
    private static List<ReminderItem> loadCustomReminders() {
        List<RisaReminderMessagesData> customReminderList = RisaReminderMessagesAccess.findByTypeOrdered("CUSTOM_REMINDER");
        List<ReminderItem> reminderItems = new ArrayList<>();

        if (customReminderList != null) {
            //custom reminders
            boolean firstCustomReminder = false;
            for (RisaReminderMessagesData reminder : customReminderList) {
                ReminderItem item = new ReminderItem();
                item.setTitle(reminder.getTitle());
                item.setTime(RisaReminderMessagesAccess.formatDate(reminder.getStartTime(), "hh:mm a"));
                item.setBody(reminder.getBody());
                item.setStartTime(reminder.getStartTime());
                item.setEnabled(reminder.getEnabled());
                if (!firstCustomReminder) {
                    item.setMessageId("firstCustomReminder");
                    firstCustomReminder = true;
                } else {
                    item.setMessageId("customReminder");
                }
                reminderItems.add(item);
            }
        }

        return reminderItems;
    }

    /**
     * Both branches return a new mutable list, which getReminderItems appends to.
     */
    private static List<ReminderItem> loadReminders(Context context) {
        List<ReminderItem> reminderItems;
        if (PatientStatusUtils.isOnTreatment()) {
            reminderItems = loadDefaultReminders(context);
        } else {
            reminderItems = loadLegacyReminders(context);
        }
        return reminderItems;
    }

    /**
     * The asset must exist and hold a config, because getItems is called on the Gson result
     * directly, and Gson returns null for empty text. Items are parsed fresh on each call, so
     * localizeReminders formats each body exactly once. Treatment status is read twice and must
     * agree between the two reads.
     */
    private static List<ReminderItem> parseReminderConfig(Context context) {
        Gson gson = new Gson();
        Type reminderType = new TypeToken<ReminderConfig>() {
        }.getType();

        String config_json = FileUtils2.readAssetText(context, PatientStatusUtils.isOnTreatment() ? CD_REMINDERS_PATH : MAINTENANCE_REMINDERS_PATH);

        ReminderConfig reminderConfig = gson.fromJson(config_json, reminderType);

        List<ReminderItem> reminderItemList = reminderConfig.getItems();

        if (PatientStatusUtils.isOnTreatment()) {
            reminderItemList = localizeReminders(reminderItemList, context);
        }
        return reminderItemList;
    }

    /**
     * Returns the first entry's value and caches true under ENABLE_STATUS_KEY only when that value
     * equals "Enabled" in any case. If the group is missing or empty, it returns an empty string
     * and leaves the cache unchanged. Example: a stored "enabled" returns "enabled" and caches
     * true.
     */
    public static String fetchSymptomNotificationStatus() {
        String status = "";
        PreferenceGroup group = (PreferenceGroup) ConfigRepository.getStoredObject(PreferenceGroup.class, "Symptom App Notification");
        if (group != null && !group.getPreferenceDetails().isEmpty()) {
            status = group.getPreferenceDetails().get(0).getPreferenceValue();
            EncryptedPrefsManager.getInstance().putBoolean(ENABLE_STATUS_KEY, "Enabled".equalsIgnoreCase(status));
        }
        return status;
    }

    /**
     * When stored default rows exist, the OT item gets a fixed slot; otherwise every config item
     * is shown.
     */
    private static List<ReminderItem> loadLegacyReminders(Context context) {
        List<ReminderItem> reminderItemList = parseReminderConfig(context);
        List<RisaReminderMessagesData> defaultReminderList = RisaReminderMessagesAccess.findByTypeOrdered("DEFAULT_REMINDER");
        List<ReminderItem> reminderItems = new ArrayList<>();

        if (defaultReminderList != null && !defaultReminderList.isEmpty()) {
            buildDefaultReminders(defaultReminderList, reminderItemList, reminderItems);
        } else {
            //added to show all items by default
            copyAllReminders(reminderItemList, reminderItems);
        }
        return reminderItems;
    }

    /**
     * The rows come out as header, base reminders, custom reminders, footer. The header is
     * inserted at index 0 after everything else is appended. Example: 4 base and 2 custom items
     * give 8 rows, with the header at 0 and the footer at 7.
     */
    public static List<ReminderItem> getReminderItems(Context context) {
        List<ReminderItem> mReminderItems = loadReminders(context);
        List<ReminderItem> customReminders = loadCustomReminders();
        mReminderItems.addAll(customReminders);

        ReminderItem headerItem = new ReminderItem();
        headerItem.setRowType("header");
        ReminderItem footerItem = new ReminderItem();
        footerItem.setRowType("footer");

        mReminderItems.add(0, headerItem);
        mReminderItems.add(footerItem);
        return mReminderItems;
    }

    /**
     * Builds a one-entry group named "Symptom App Notification" with key Notification and value
     * "Enabled" or "Disabled", which fetchSymptomNotificationStatus reads back. The parameter
     * shadows the static field of the same name.
     */
    @NonNull
    private static PreferenceGroup createNotificationRecord(boolean reminderUpdated, String createdDate) {
        PreferenceGroup preferenceGroup = new PreferenceGroup();
        preferenceGroup.setCreatedDate(createdDate);
        preferenceGroup.setPreferenceName("Symptom App Notification");
        List<PreferenceEntry> preferenceList = new ArrayList<>();
        PreferenceEntry preferenceEntry = new PreferenceEntry();
        preferenceEntry.setPreferenceKey("Notification");
        preferenceEntry.setPreferenceValue(reminderUpdated ? "Enabled" : "Disabled");
        preferenceList.add(preferenceEntry);
        preferenceGroup.setPreferenceDetails(preferenceList);
        return preferenceGroup;
    }

    /**
     * The days prior are stored as the sort order: null or empty days become 0, and non-numeric
     * ones throw NumberFormatException.
     * The priority field carries syncStatus, the subtitle carries reminderType, and frequency is
     * fixed at 84, the same value syncCustomReminders writes.
     */
    public static RisaReminderMessagesData toReminderData(ReminderItem remindersItem, String reminderType, int syncStatus) {
        RisaReminderMessagesData reminderModel = new RisaReminderMessagesData();
        int sortOrder = (remindersItem.getDays() != null && !remindersItem.getDays().isEmpty()) ? Integer.parseInt(remindersItem.getDays()) : 0;
        reminderModel.setSortOrder(sortOrder);
        reminderModel.setNotes(remindersItem.getNotes());
        reminderModel.setFrequency(84);
        reminderModel.setEnabled(remindersItem.isEnabled());
        reminderModel.setStartTime(remindersItem.getStartTime());
        reminderModel.setBody(remindersItem.getBody());
        reminderModel.setPriority(syncStatus);
        reminderModel.setSubtitle(reminderType);
        reminderModel.setTitle(remindersItem.getTitle());

        return reminderModel;
    }

    /**
     * The local cache is written before the upsert, so it already holds the new value if the
     * upsert throws.
     */
    public static void uploadReminderStatus(boolean reminderUpdated) {
        long createdDate = System.currentTimeMillis();
        PreferenceGroup preferenceGroup = createNotificationRecord(reminderUpdated, AppUtils.formatMillis(createdDate, "yyyy-MM-dd'T'HH:mm:ssZ"));
        UserPreferencesWrapper preferenceList = new UserPreferencesWrapper();
        List<PreferenceGroup> preferenceGroups = new ArrayList<>();
        preferenceGroups.add(preferenceGroup);
        preferenceList.setUserPreferences(preferenceGroups);
        EncryptedPrefsManager.getInstance().putBoolean(ENABLE_STATUS_KEY, reminderUpdated);
        UserPreferenceDao.upsertPreferences(preferenceList, 0);
    }

    public static void setReminderUpdated(boolean updateReminder) {
        reminderUpdated = updateReminder;
    }

    /**
     * Mutates and returns the same item. The key is replaced with the stored title. The body is
     * not copied, so the config (possibly localized) body is kept. The sort order becomes the days
     * string, for example 5 becomes "5".
     */
    private static ReminderItem applyReminderData(RisaReminderMessagesData data, ReminderItem itemToUpdate) {
        itemToUpdate.setTitle(data.getTitle());
        itemToUpdate.setTime(RisaReminderMessagesAccess.formatDate(data.getStartTime(), "hh:mm a"));
        itemToUpdate.setEnabled(data.getEnabled());
        itemToUpdate.setDays("" + data.getSortOrder());
        itemToUpdate.setMessageId(data.getTitle());
        return itemToUpdate;
    }

    /**
     * The choice is stored locally and upserted first, then a background create is started for the
     * same group. The listener is attached only when non-null, and before the background call
     * starts.
     */
    public static void saveNotificationSetting(Context context, boolean isEnabled, BrandResponseListener brandResponseListener) {
        uploadReminderStatus(isEnabled);
        UserPreferenceCreator userPreferenceCreator = new UserPreferenceCreator(context, true);

        if (brandResponseListener != null) {
            userPreferenceCreator.setListener(brandResponseListener);
        }

        userPreferenceCreator.createInBackground("Symptom App Notification");
    }
}
