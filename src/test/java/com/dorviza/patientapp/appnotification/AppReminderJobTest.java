/*
 * Drives the reminder screens of HomeActivity by taps against a StandInServer that is started
 * before each test and stopped after it. It then checks what the app produced: the alarms in the
 * shadow AlarmManager, the notification AlarmReceiver posts, the log row written when
 * TransparentActivity handles the notification tap, and the MedicationReminder requests the server
 * received. Asynchronous work is awaited by loops that idle the main looper between real sleeps,
 * up to 20 seconds, so timing depends on wall-clock time. openReminders seeds the patient, a
 * reminder and preference flags before launching the activity, and subscribe fills the
 * subscription form that opens after it.
 */
package com.dorviza.patientapp.appnotification;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.AlertDialog;
import com.dorviza.patientapp.databinding.MedicationReminderSettingsBinding;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.ReminderOptionFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.ReminderTermsFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.MedicationReminderLogDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.RecordData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.CustomReminderBinding5;
import com.dorviza.patientapp.databinding.MedicationRemindersBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.AlarmReceiver;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.TransparentActivity;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.MedicationRemindersFragment;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * Reminders: the reminder time set in its screen schedules the alarms, a fired
 * alarm shows the notification, and its tap through TransparentActivity marks the reminder taken.
 */
@RunWith(RobolectricTestRunner.class)
public class AppReminderJobTest {

    /**
     * Pointed at by the app through pointAppAtServer; sent reads the requests it received.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs queued main-looper work over and over for a wall-clock span, sleeping 5 ms between
     * passes so that other threads can post their results; a single idle call would miss work
     * posted after it returns.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * The fragment currently in the container; the tests use it to tell which screen a tap led to.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Scrolls to the position, then measures and lays out the list at 1080x1920 so that the row is
     * bound; findViewHolderForAdapterPosition returns null for a position with no bound holder,
     * and itemView would then throw.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A patient's reminders screen (Resources, Medication Reminders); signedIn: with the account and token of a login. */
    private static HomeActivity openReminders(boolean signedIn) throws Exception {
        // A signed-in patient goes through BrandCalls.signIn; otherwise the patient is inserted
        // directly and set as the session without any login.
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        if (signedIn) {
            BrandCalls.signIn(patient, true);
        } else {
            new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
            ViewState.getInstance().setAppSession(patient);
        }
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setReminderName("App");
        // Frequency 14, first injection three days ahead (3 × 86,400,000 ms), and a reminder time
        // of 10 × 3,600,000 = 36,000,000 ms, which is 10:00; the last test expects this as "10:00
        // AM".
        reminder.setFrequency(14);
        reminder.setInjectionStartDate(System.currentTimeMillis() + 3 * 86_400_000L);
        reminder.setReminderTimings(10 * 3_600_000L);
        reminder.setMedicationTextOneDayBefore("Your dose is due tomorrow.");
        reminder.setMedicationTextOnTime("It is time for your dose.");
        reminder.setMedicationTextMissed("Did you take your dose?");
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        ViewState.getInstance().setTracker(reminder);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
        EncryptedPrefsManager.getInstance().putEncryptedString("LOGIN_DRUG", "HUMIRA");
        EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);
        tap(home.findViewById(R.id.tv_tools));
        idle(1000);
        // Row 6 of the resources list leads to MedicationRemindersFragment, as the assertion below
        // checks.
        tap(row(home.findViewById(R.id.rvResourcesAndSavings), 6).findViewById(R.id.rowLayout));
        idle(1000);
        assertTrue(shown(home) instanceof MedicationRemindersFragment);
        return home;
    }

    @Test
    public void reminderTimeSchedulesAlarmWhoseNotificationTapMarksItTaken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = openReminders(false);
        // Tapping the first reminder row must open AppNotificationFragment.
        tap(row(((MedicationRemindersBinding) DataBindingUtil.getBinding(shown(home).getView())).rvMedicationReminders, 0));
        idle(1500);
        assertTrue(shown(home) instanceof AppNotificationFragment);

        CustomReminderBinding5 screen = DataBindingUtil.getBinding(shown(home).getView());
        // the refill day: its dialog lists the days, one text a row
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP at (1,1) is sent, and that alone is expected to open the dialog of
        // days.
        screen.tvDaysPrior.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(300);
        ListView days = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's ListView has no child rows until it is measured and laid out, so getChildAt
        // would return null without these calls.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);
        assertEquals("3", ((TextView) days.getChildAt(2)).getText().toString());
        // Row 2 reads "3"; clicking it must put "3" into the days-prior field.
        days.performItemClick(days.getChildAt(2), 2, 2);
        idle(300);
        assertEquals("3", screen.tvDaysPrior.getText().toString());

        View time = screen.tvReminderTime;
        time.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(500);
        // The time picker is a dialog fragment found by its tag; setTime on its radial layout
        // selects 7:30, and OK confirms it.
        TimePickerDialog picker = (TimePickerDialog) home.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        ((RadialPickerLayout) picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)).setTime(new Timepoint(7, 30));
        tap(picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        idle(300);
        tap(screen.btnSave);

        // The alarms appear asynchronously after saving, so the loop polls for up to 20 s until
        // any alarm exists, then idles 500 ms more so the remaining alarms can be added.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long end = System.currentTimeMillis() + 20_000;
        while (alarms.getScheduledAlarms().isEmpty() && System.currentTimeMillis() < end) {
            idle(20);
        }
        idle(500);
        // The first alarm whose saved intent carries REMINDER_ID 345 is taken as the day-before
        // alarm; its trigger time must fall at the chosen 07:30 local time.
        ShadowAlarmManager.ScheduledAlarm dayBefore = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            if (fired.getIntExtra("REMINDER_ID", 0) == 345 && dayBefore == null) {
                dayBefore = alarm;
            }
        }
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(dayBefore.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // The receiver is called directly with the alarm's saved intent instead of advancing the
        // clock, and exactly one notification must result.
        new AlarmReceiver().onReceive(app, shadowOf(dayBefore.operation).getSavedIntent());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        end = System.currentTimeMillis() + 20_000;
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            idle(20);
        }
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());

        // The notification's content intent must target TransparentActivity; started with that
        // intent, it must go on to HomeActivity and leave one log row whose unit is "true".
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(TransparentActivity.class.getName(), tap.getComponent().getClassName());
        TransparentActivity handler = Robolectric.buildActivity(TransparentActivity.class, tap).setup().get();
        idle(500);
        assertEquals(HomeActivity.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
        List<?> logs = new MedicationReminderLogDao(DatabaseManager.getInstance().acquire()).selectAll("");
        assertEquals(1, logs.size());
        assertEquals("true", ((RecordData) logs.get(0)).getUnit());
    }

    /** The refill reminder on a day of the month: seven alarms (6000-6006), one a month, from the next such day on. */
    @Test
    public void refillReminderAlarmsWalkForwardMonthByMonth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Calendar time = Calendar.getInstance();
        // Only the hour and minute are set, so seconds and milliseconds keep their current values;
        // expected clears them below, so the alarms must fall on whole minutes.
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 1);
        RisaReminderMessagesData refill = new RisaReminderMessagesData();
        refill.setTitle("REMINDER_MESSAGE_14D");
        refill.setBody("Call your pharmacy for a refill.");
        refill.setEnabled(true);
        refill.setPriority(1);
        // the 1st at 00:01, passed this month
        refill.setSortOrder(1);
        refill.setStartTime(time.getTimeInMillis());
        new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire()).insertEntity(refill);

        // Polls until at least seven alarms exist or 20 s pass.
        ReminderScheduler.scheduleRemindersAsync(app, false, 0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long end = System.currentTimeMillis() + 20_000;
        while (alarms.getScheduledAlarms().size() < 7 && System.currentTimeMillis() < end) {
            idle(20);
        }
        // Worked example: expected starts today at 00:01:00.000, moved to the 1st; each loop pass
        // adds a month before checking, so 6000 must be at 00:01 on the 1st of the next month and
        // 6006 seven months ahead.
        Calendar expected = Calendar.getInstance();
        expected.setTimeInMillis(time.getTimeInMillis());
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        expected.set(Calendar.DAY_OF_MONTH, 1);
        for (int id = 6000; id <= 6006; id++) {
            expected.add(Calendar.MONTH, 1);
            Long at = null;
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // Alarms are matched by request code; if several share a code, the last one in the
                // list wins.
                if (shadowOf(alarm.operation).getRequestCode() == id) at = alarm.getTriggerAtMs();
            }
            // at stays null when no alarm has this code, and the failure message names the alarm
            // id.
            assertEquals("alarm " + id, (Long) expected.getTimeInMillis(), at);
        }
    }

    /** Turns the subscription on, fills the contact field, picks the first time zone and saves (the refused contacts first, if given). */
    private static void subscribe(HomeActivity home, int row, String contact, String... refused) throws Exception {
        // Row 1 is the email subscription and any other row (3 here) a text subscription; the row
        // decides which contact field is filled and which error is expected.
        tap(row(((MedicationRemindersBinding) DataBindingUtil.getBinding(shown(home).getView())).rvMedicationReminders, row));
        idle(1000);
        assertTrue(shown(home) instanceof ReminderOptionFragment);
        MedicationReminderSettingsBinding form = DataBindingUtil.getBinding(shown(home).getView());
        long now = SystemClock.uptimeMillis();
        form.reminderSwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        form.reminderSwitch.setChecked(true);
        (row == 1 ? form.emailIdField : form.phoneNoField).setText(contact);
        // An ACTION_UP on the time-zone field's edit text opens a list dialog; its first row is
        // clicked through performItemClick with a row view taken from the adapter.
        form.timeZoneField.getEditText().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        AlertDialog zones = (AlertDialog) ShadowDialog.getLatestDialog();
        zones.getListView().performItemClick(zones.getListView().getAdapter().getView(0, null, zones.getListView()), 0, 0);
        idle(300);
        assertEquals("Eastern Time", form.timeZoneField.getText());
        for (String bad : refused) {   // refused, and the field's error line says why
            (row == 1 ? form.emailIdField : form.phoneNoField).setText(bad);
            tap(form.saveButton);
            idle(300);
            assertTrue(shown(home) instanceof ReminderOptionFragment);
            // For a text row, the expected error is phone_required; for email it is
            // email_address_required when the value is empty, and string_7f130986 otherwise.
            assertEquals(home.getString(row != 1 ? R.string.phone_required : bad.isEmpty() ? R.string.email_address_required : R.string.string_7f130986),
                    (row == 1 ? form.emailIdField : form.phoneNoField).getErrorMessageText());
            (row == 1 ? form.emailIdField : form.phoneNoField).setText(contact);
        }
        // The loop put the valid contact back after each refused value, so this save is expected
        // to go through.
        tap(form.saveButton);
        idle(1000);
    }

    @Test
    public void emailSubscriptionIsSavedAndBackLeavesTheReminders() throws Exception {
        HomeActivity home = openReminders(true);
        // A malformed address and an empty field must each be refused before the valid address is
        // saved.
        subscribe(home, 1, "ada.l@example.com", "ada.l@example", "");
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof MedicationRemindersFragment);
        // The server must have received an Email request that carries the saved address.
        assertEquals("ada.l@example.com", sent("Email").get("EmailAddress").getAsString());

        // Back must go from the reminders list to ResourcesSavingsFragment, not back to the form.
        home.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof com.dorviza.patientapp.ui.fragments.resourceandsaving.ResourcesSavingsFragment);
    }

    /**
     * Polls the server's MedicationReminder requests for up to 20 s and returns the first whose
     * ReminderMode equals mode and which has a StartDate; requests without a start date are passed
     * over.
     */
    private JsonObject sent(String mode) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            for (JsonElement request : server.received("MedicationReminder")) {
                if (mode.equals(request.getAsJsonObject().get("ReminderMode").getAsString()) && request.getAsJsonObject().has("StartDate")) {
                    return request.getAsJsonObject();
                }
            }
            idle(20);
        }
        throw new AssertionError("no " + mode + " reminder sent");
    }

    @Test
    public void textSubscriptionIsSentAfterItsTerms() throws Exception {
        HomeActivity home = openReminders(true);
        // Only an empty number is refused; a text subscription then stops at ReminderTermsFragment
        // and is sent only after btnSend is tapped.
        subscribe(home, 3, "5551234567", "");
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof ReminderTermsFragment);
        tap(shown(home).requireView().findViewById(R.id.btnSend));
        idle(1000);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof MedicationRemindersFragment);
        assertEquals("5551234567", sent("Text").get("PhoneNumber").getAsString());
    }

    /** The text subscription carries the patient's reminder time (10 AM), not a time read from its start date. */
    @Test
    public void textSubscriptionSendsTheReminderTime() throws Exception {
        HomeActivity home = openReminders(true);
        MedicationReminderDao reminders = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        MedicationReminderData stored = reminders.getFirstReminder();
        // The next date becomes the start of the day three days ahead, so the request's start date
        // carries midnight; PreferredTime must still come from the 36,000,000 ms reminder time as
        // "10:00 AM".
        stored.setInjectionNextDate(com.dorviza.patientapp.utils.AppUtils.startOfDayMillis(System.currentTimeMillis() + 3 * 86_400_000L));
        // Written back with an empty where clause and no arguments before subscribing, so the
        // subscription reads the changed next date.
        reminders.updateEntity(stored, "", new String[]{});
        subscribe(home, 3, "5551234567");
        tap(shown(home).requireView().findViewById(R.id.btnSend));
        idle(1000);
        assertEquals("10:00 AM", sent("Text").get("PreferredTime").getAsString());
    }
}
