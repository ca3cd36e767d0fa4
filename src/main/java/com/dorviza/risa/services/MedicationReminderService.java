/*
 * Creates a medication reminder on the server. On a background thread it reads the first stored
 * reminder, turns it into a MedicationReminder request and sends it to the
 * CreateMedicationReminder endpoint, with this object as the response listener. Request fields
 * come from the reminder row, two encrypted preference flags and any stored reminder messages for
 * the given id. Nothing is sent when no reminder is stored.
 */
package com.dorviza.risa.services;

import android.content.Context;

import androidx.annotation.NonNull;

import app.reminder.model.CustomMessages;
import app.reminder.model.MedicationReminder;
import app.reminder.model2.CustomReminderItem;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MedicationReminderService extends BrandApiRequestHandler implements BrandResponseListener {
    public MedicationReminderService(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /**
     * Copies the one-day-before, missed and on-time texts from the reminder; the 30-minute slot is
     * always the literal "NA".
     */
    private CustomMessages buildReminderDetail(MedicationReminderData reminder) {
        CustomMessages customMessages = new CustomMessages();
        customMessages.setReminder24H(reminder.getMedicationTextOneDayBefore());
        customMessages.setReminder30M("NA");
        customMessages.setReminderMD(reminder.getMedicationTextMissed());
        customMessages.setReminderOT(reminder.getMedicationTextOnTime());
        return customMessages;
    }

    /**
     * Zeroes seconds and milliseconds of the next injection date, then sets the millisecond field
     * to the reminder timing. Because a default Calendar is lenient, the value rolls over into
     * later fields: a timing of 3,600,000 turns 08:00:00.000 into 09:00:00.000.
     */
    private long computeReminderTimeMillis(MedicationReminderData reminder) {
        Calendar reminderTime = Calendar.getInstance();
        reminderTime.setTimeInMillis(reminder.getInjectionNextDate());
        reminderTime.set(Calendar.SECOND, 0);
        reminderTime.set(Calendar.MILLISECOND, 0);
        int timing = (int) reminder.getReminderTimings();
        reminderTime.set(Calendar.MILLISECOND, timing);
        return reminderTime.getTimeInMillis();
    }

    @Override
    public void onSuccess(Object object, List errors, String serviceName, boolean isSuccess) {
        super.onSuccess(object, errors, serviceName, isSuccess);
    }

    @NonNull
    private static List<CustomReminderItem> toMessageList(ArrayList<RisaReminderMessagesData> dataList) {
        List<CustomReminderItem> list = new ArrayList<>();
        for (RisaReminderMessagesData messagesData : dataList) {
            CustomReminderItem item = new CustomReminderItem();
            if (messagesData.getSubtitle() != null && messagesData.getSubtitle().equalsIgnoreCase("CUSTOM_REMINDER")) {
                item.setCustomReminderId(messagesData.getTitle());
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Only the first stored reminder is used. The request object is built before the API call, and
     * the new BrandApiCall is kept in the brandApi field so that the request and the send share
     * it.
     */
    private void sendReminder(String reminderId) {
        MedicationReminderDao dao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        MedicationReminderData reminder = dao.getFirstReminder();
        if (reminder != null) {
            MedicationReminder request = buildReminderRequest(reminder, reminderId);
            brandApi = new BrandApiCall();
            BrandRequest brandRequest = new BrandRequest<>(1,
                    BrandApiUrls.getBaseUrl() + "api/V4/MedicationReminder/CreateMedicationReminder", request,
                    MedicationReminder.class, MedicationReminder.class, this, createErrorListener(),
                    4, 2, true, brandApi, context, showLoader);
            brandApi.sendRequest(brandRequest, "api/V4/MedicationReminder/CreateMedicationReminder", context);
        }
    }

    @NonNull
    private MedicationReminder buildReminderRequest(MedicationReminderData reminder, String reminderId) {
        MedicationReminder request = new MedicationReminder();
        if (reminder.getServerId() != null && !reminder.getServerId().isEmpty()) {
            request.setMedicationReminderId(reminder.getServerId());
        }

        request.setReminderMode("App");
        // Computed once and used for both the preferred time and the next dose date, so the two
        // always describe the same moment.
        long reminderTimeMillis = computeReminderTimeMillis(reminder);
        request.setReminderMode("App");
        // The start date is optional and written as MM/dd/yyyy, while the dose dates use the full
        // ISO-style pattern with a zone offset.
        if (reminder.getInjectionStartDate() != null) {
            request.setStartDate(AppUtils.formatDate(new Date(reminder.getInjectionStartDate()), "MM/dd/yyyy"));
        }
        request.setPreferredTime(AppUtils.formatDate(new Date(reminderTimeMillis), "hh:mm a"));
        request.setLastDoseDate(AppUtils.formatDate(new Date(reminder.getInjectionLastDoseDate()), "yyyy-MM-dd'T'HH:mm:ssZ"));
        request.setNextDoseDate(AppUtils.formatDate(new Date(reminderTimeMillis), "yyyy-MM-dd'T'HH:mm:ssZ"));
        // When the PREF_IS_RISA flag is set, the frequency is fixed at 84 instead of taken from
        // the stored reminder.
        if(EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            request.setFrequency(84);
        } else {
            request.setFrequency(reminder.getFrequency());
        }
        // Either flag suppresses custom messages entirely; only without both flags are they built
        // from the reminder texts.
        if(EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false) || EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            request.setCustomMessages(null);
        } else {
            request.setCustomMessages(buildReminderDetail(reminder));
        }
        request.setTermsCondition(null);
        RisaReminderMessagesAccess access = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        // escape quotes so the id stays inside the SQL string literal
        String safeReminderId = reminderId == null ? null : reminderId.replace("'", "''");
        // A null id is concatenated as the text null, so the query then looks for rows whose
        // ReminderId is the word null.
        ArrayList<RisaReminderMessagesData> respMessages = (ArrayList<RisaReminderMessagesData>) access.selectWhere("ReminderId = '" + safeReminderId + "'", "");
        // With no matching rows the custom reminders list is left unset rather than set to an
        // empty list.
        if (respMessages != null && !respMessages.isEmpty()) {
            request.setCustomRemindersList(toMessageList(respMessages));
        }
        return request;
    }

    /**
     * Returns at once; the database reads and the request run on a new thread, and results arrive
     * through onSuccess.
     */
    public void createReminderAsync(final String reminderId) {

        new Thread(() -> {
            sendReminder(reminderId);
        }).start();
    }

}
