/*
 * Drives the Reminder tab end to end under Robolectric, against a local test server that is
 * started before and stopped after each test. signIn seeds the profile, a reminder row, the
 * tracker and two preference flags before RisaMainActivity is built. The test then saves reminders
 * and checks the server payload, fires the scheduled alarm by hand, follows the notification
 * through TransparentRisaActivity back to RisaMainActivity, and adds a custom reminder. The
 * helpers find the RecyclerView and read its rows through their data bindings. Because rows exist
 * only after the list is measured and laid out, every list read first calls measure and layout
 * with a very tall height.
 */
package com.dorviza.risa.ui.fragments.reminders;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.DatePicker;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ReminderButtonsBinding;
import com.dorviza.patientapp.databinding.ReminderEditBinding;
import com.dorviza.patientapp.databinding.ReminderSettingsBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.AlarmReceiver;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.activity.TransparentRisaActivity;
import com.dorviza.risa.ui.fragments.activity.ActivityTab;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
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
 * The Reminder tab lists the medication reminders; saving them sends them to the
 * server and sets their alarms; an alarm posts a notification that opens the app through
 * TransparentRisaActivity; the add button opens the custom reminder screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RisaRemindersJobTest {

    /**
     * One server per test: startServer replaces it before each test and stopServer shuts it down
     * after, so requests recorded by one test never appear in the next.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // The app is pointed at this server before signIn makes any call, so the test can later
        // read each request the app sent through server.received.
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls at most 1000 times. Each pass advances the main looper clock by 50 ms, which runs
     * delayed posts, then sleeps 20 ms of real time so background work can progress. The worst
     * case is about 20 s of real time and 50 s of looper time.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A last idle runs whatever the final change in the condition posted, and the assertion
        // fails with "timed out" if the condition still does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The account and session the registration leaves: the profile on the server, the patient and its next dose in 20 days. */
    private static void signIn() throws InterruptedException {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        BrandCalls.signIn(patient, false);
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setReminderName("App");
        // Worked numbers: the start date is 64 days back and the next date is 20 days ahead, so
        // the two dates are 84 days apart, which matches the frequency set here.
        reminder.setFrequency(84);
        reminder.setInjectionStartDate(System.currentTimeMillis() - 64 * 86_400_000L);
        reminder.setInjectionNextDate(System.currentTimeMillis() + 20 * 86_400_000L);
        // The reminder is stored in the database and also set as the tracker, so both are in place
        // before the activity is built.
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        ViewState.getInstance().setTracker(reminder);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        EncryptedPrefsManager.getInstance().putBoolean("RISA_REMINDER_ENABLE_STATUS", true);
    }

    /**
     * Only children already attached to the list are scanned. The list holds rows of different
     * binding classes (settings rows and the buttons footer), and isInstance keeps only the
     * requested class, also skipping children with no binding.
     */
    private static <T extends ViewDataBinding> List<T> rows(RecyclerView list, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (type.isInstance(binding)) {
                found.add(type.cast(binding));
            }
        }
        return found;
    }

    private static ReminderSettingsBinding row(RecyclerView list, String title) {
        // Returns the first settings row whose title matches exactly. get() throws when no row
        // matches, which fails the test at this point.
        return rows(list, ReminderSettingsBinding.class).stream().filter(r -> r.reminderTitleText.getText().toString().equals(title)).findFirst().get();
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null if the
     * tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment shown(RisaMainActivity main) {
        return main.getCurrentFragment();
    }

    @Test
    public void remindersAreSavedScheduledAndTheirNotificationOpensTheApp() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its views and first
        // fragment exist before the test taps anything.
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();

        tap(main.findViewById(R.id.nav_reminder));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof ReminderSettingsFragment);
        // The keep-reminders-on-time prompt over the list: its Okay, found by its words, closes it.
        android.app.Dialog prompt = null;
        // Dialogs that were already dismissed stay in the shown list, so the loop keeps the last
        // dialog that is still showing and has an okay view. If there is none, prompt stays null
        // and the next line fails.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            prompt = dialog.isShowing() && dialog.findViewById(R.id.okay) != null ? dialog : prompt;
        }
        assertEquals("Okay", ((android.widget.TextView) prompt.findViewById(R.id.okay)).getText().toString());
        tap(prompt.findViewById(R.id.okay));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        RecyclerView list = findList(shown(main).requireView());
        // measure(0, 0) is unconstrained, and the 1080 by 20000 layout is tall enough for every
        // row to be created and bound. Without these two calls getChildCount would return 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (ReminderSettingsBinding row : rows(list, ReminderSettingsBinding.class)) {
            titles.add(row.reminderTitleText.getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("Call your specialty pharmacy"));
        assertTrue(titles.toString(), titles.contains("Call your doctor"));
        assertTrue(titles.toString(), titles.contains("Log my injection"));

        // 5 days prior picked for "Call your doctor" (2 by default).
        long down = SystemClock.uptimeMillis();
        // The days field reacts to a touch ending (ACTION_UP) by opening a list alert. Position 4
        // is the fifth entry, and the save below checks that the value 5 was sent.
        row(list, "Call your doctor").daysBeforeInjectionEditText.getEditText().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 0, 0, 0));
        lastAlert().getListView().performItemClick(null, 4, 4);

        // Save: the reminders reach the server, with the days picked, and their alarms are set.
        ReminderButtonsBinding footer = rows(list, ReminderButtonsBinding.class).get(0);
        tap(footer.saveReminderButton);
        waitFor(() -> server.received("MedicationReminder").size() > 0);
        String sent = server.received("MedicationReminder").toString();
        // The check looks for the days as a quoted string value inside the recorded request JSON.
        assertTrue(sent, sent.contains("\"ReminderDays\":\"5\""));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarms may be set after the request has been recorded, so this waits for them
        // separately.
        waitFor(() -> !alarms.getScheduledAlarms().isEmpty());
        // The save also stores the reminder messages, and exactly three of type DEFAULT_REMINDER
        // are expected.
        assertEquals(3, RisaReminderMessagesAccess.findByType("DEFAULT_REMINDER").size());

        // The first alarm posts a notification that opens the app through TransparentRisaActivity.
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        // The intent saved in the alarm's PendingIntent is handed straight to AlarmReceiver,
        // standing in for the system firing the alarm.
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(TransparentRisaActivity.class.getName(), open.getComponent().getClassName());
        // The id the alarm carries must survive each step. A missing extra reads as -1 in the
        // checks below, so it cannot pass unless the id itself were -1.
        int reminderId = fired.getIntExtra("REMINDER_ID", 0);
        assertEquals(reminderId, open.getIntExtra("REMINDER_ID", -1));
        // TransparentRisaActivity is launched with the notification's own intent, and the next
        // activity it starts must be the main activity carrying the same id.
        TransparentRisaActivity handler = Robolectric.buildActivity(TransparentRisaActivity.class, open).setup().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(RisaMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(reminderId, next.getIntExtra("REMINDER_ID", -1));

        // The add button opens the custom reminder screen (the saved list was built again).
        RecyclerView saved = findList(shown(main).requireView());
        saved.measure(0, 0);
        saved.layout(0, 0, 1080, 20000);
        tap(rows(saved, ReminderButtonsBinding.class).get(0).customReminderButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof CustomReminderFragment);

        // Saved with no message, the form says what to fix; the line is hidden until then.
        ReminderEditBinding form = DataBindingUtil.getBinding(shown(main).requireView());
        assertFalse(form.errorText.isShown());
        tap(form.saveButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.errorText.isShown());
        assertEquals("Please enter a reminder message.", form.errorText.getText().toString());

        // A message and tomorrow's date picked there: saved, the list's new row shows its date and message.
        form.reminderMessageEditText.setText("Refill the pen");
        long now = SystemClock.uptimeMillis();
        // Like the days field, the date field opens its picker alert when a touch ends.
        form.reminderDateEditText.getEditText().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AlertDialog picker = lastAlert();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // ActivityTab.find locates the DatePicker inside the dialog's decor view, and the picker
        // is set to the day after today.
        ActivityTab.find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is a full month name, a two-digit day and the year, formatted in
        // Locale.US.
        String date = new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(day.getTime());
        assertEquals(date, form.reminderDateEditText.getText());
        tap(form.saveButton);
        // Saving the form returns to ReminderSettingsFragment, whose list is then read again.
        waitFor(() -> shown(main) instanceof ReminderSettingsFragment);
        RecyclerView updated = findList(shown(main).requireView());
        updated.measure(0, 0);
        updated.layout(0, 0, 1080, 20000);
        List<String> messages = new ArrayList<>();
        for (ReminderSettingsBinding row : rows(updated, ReminderSettingsBinding.class)) {
            // Each row is read as its date text, a space and its description, so the new row must
            // show exactly the picked date followed by the message.
            messages.add(row.reminderDateText.getText() + " " + row.reminderDescText.getText());
        }
        assertTrue(messages.toString(), messages.contains(date + " Refill the pen"));
        // The 5 picked earlier must still show after the list is rebuilt.
        assertEquals("5", row(updated, "Call your doctor").daysBeforeInjectionEditText.getText());
    }

    /** The last alert shown (a loading dialog may show after it). */
    private static AlertDialog lastAlert() {
        AlertDialog last = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns null when no AlertDialog has been shown.
            last = dialog instanceof AlertDialog ? (AlertDialog) dialog : last;
        }
        return last;
    }
}
