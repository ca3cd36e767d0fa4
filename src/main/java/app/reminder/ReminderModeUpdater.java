package app.reminder;

import android.content.Context;

import app.reminder.dto.ReminderModePojo;

import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.service.BrandApiRequestHandler;

/**
 * Tells the server which channel (App, Email, Phone, Text) the patient's reminders now use. The body
 * is a ReminderModePojo; ReminderService calls it when a channel is not opted in and when a created
 * reminder echoes its mode back. The endpoint path is inferred from its neighbours' naming.
 */
public class ReminderModeUpdater extends BrandApiRequestHandler {

    public ReminderModeUpdater(final Context context, final boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    public void update(final String reminderMode) {
        final ReminderModePojo body = new ReminderModePojo();
        body.setReminderMode(reminderMode);
        brandApi = new BrandApiCall();
        BrandRequest<ReminderModePojo, String> req = new BrandRequest<>(1,
                BrandApiUrls.getBaseUrl() + "api/MedicationReminder/UpdateReminderMode", body, ReminderModePojo.class, String.class, this, createErrorListener(), 1,
                2, true, brandApi, context, showLoader);
        brandApi.sendRequest(req, "api/MedicationReminder/UpdateReminderMode", context);
    }
}
