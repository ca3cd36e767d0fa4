/*
 * Drives the home screen's Reminders tab end to end under Robolectric, against a local server that
 * is started before each test and stopped after it. Each test logs in by writing the account,
 * patient, medication row and notification preference directly, builds UpadacHomeActivity, taps
 * the Reminders button, and works the RecyclerView rows through their data bindings. Results are
 * checked in three places: the JSON bodies the server received, the reminder rows read through
 * RisaReminderMessagesAccess, and the alarms and notifications seen through Robolectric shadows.
 * Background work is awaited with waitFor, which pumps the main looper until a condition holds,
 * and every row lookup goes through row, which lays the list out first.
 */
package com.dorviza.upadac.ui.fragments.reminders;

import static com.dorviza.patientapp.ui.Taps.tap;
import static com.dorviza.upadac.ui.fragments.registration.UpadacRegistrationJobTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.kotlin.feature_custom_reminder.presentation.upadac.UpadacCreateCustomReminderFragment;
import com.dorviza.patientapp.databinding.FragmentCustomReminderBinding;
import com.dorviza.patientapp.databinding.ReminderFooterBinding;
import com.dorviza.patientapp.databinding.ReminderListBinding;
import com.dorviza.patientapp.databinding.ReminderSettingsBinding2;
import com.dorviza.patientapp.databinding.ReminderSettingsBinding3;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.AlarmReceiver;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.upadac.presenter.reminders.ReminderManager;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.UpadacNotificationHandlerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

/** On the Reminders tab the dose-time reminder is turned on and saved; its alarm posts a notification whose tap opens home through UpadacNotificationHandlerActivity. The goal check-in and call-the-pharmacy reminders are saved, sent and set their alarms. */
@RunWith(RobolectricTestRunner.class)
public class UpadacRemindersJobTest {

    /**
     * Created fresh in startServer and stopped in stopServer, so received(name) lists only the
     * JSON bodies posted to that endpoint during the current test.
     */
    private StandInServer server;
    /**
     * Assigned by each test after logIn; top reads the fragment container through it, so top must
     * not be called before the activity is built.
     */
    private UpadacHomeActivity home;

    @Before
    public void startServer() throws Exception {
        // The server is started and the app pointed at it before any test builds an activity, so
        // the requests the screens send during the test land here.
        server = StandInServer.start();
        server.pointAppAtServer();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The shadow connectivity manager reports Wi-Fi transport on its active network, so a
        // capability check on that network finds a connection.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    @After
    public void stopServer() {
        // Runs after every test, including failed ones, so the next test's server starts without
        // stale requests.
        server.stop();
    }

    /** What the registration and PIN login leave behind: the account on the server, the patient, its medication row, and notifications on in the user's preferences. */
    private static void logIn() throws InterruptedException {
        // The default login is the plain patient account, with no guardian link.
        logIn(false);
    }

    /** With guardian, the account is a guardian's whose child takes the 6 mL oral solution (RINVOQ LQ: the list's other rows). */
    private static void logIn(boolean guardian) throws InterruptedException {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        // The guardian flag is stored as the patient's linked state before sign-in, so the app
        // reads it from the signed-in record.
        patient.setLinked(guardian);
        BrandCalls.signIn(patient, false);
        // Marks the session as logged in, so the home activity opens without going through the PIN
        // screen.
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        MedicationReminderData therapy = new MedicationReminderData();
        // The name and notes differ by account type: the guardian account stores the numbered
        // values, and the plain account stores "App" with no notes.
        therapy.setReminderName(guardian ? "10788" : "App");
        therapy.setNotes(guardian ? "10791" : null);
        // The next injection date is the current moment, so the medication row has a date in place
        // when the reminder screens read it.
        therapy.setInjectionNextDate(System.currentTimeMillis());
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(therapy);
        // Notifications are stored as switched on, so saving a reminder can go on to schedule
        // alarms and post notifications.
        ReminderManager.saveNotificationStatus(true);
        // the user has exempted the app from battery optimisation, as the reminders screen asks
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // Polls for at most 60 seconds and stops early once the condition is true. Each pass
        // advances the paused main looper's clock by 100 ms, which runs the posted tasks that have
        // come due, then sleeps 20 ms so that work on other threads, such as server calls, can
        // move on.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !condition.get(); ) {   // a slow machine may take longer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked again after the loop, so a timeout fails the test here instead
        // of letting it run on in the wrong state.
        assertTrue(condition.get());
    }

    private Fragment top() {
        // Returns null while the container is still empty; the instanceof checks the tests pass to
        // waitFor treat that as false.
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** The host window is not laid out here, so the list gets a phone-wide frame, tall enough for all its rows. */
    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out on every call, so rows bound since the last call get
        // views. getChildAt returns null until that child exists, which is what makes
        // waitFor(row(list, 3) != null) wait until four rows are shown. Because the list starts at
        // the top and the frame is 20000 pixels tall, the child index matches the adapter
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position);
    }

    @Test
    public void savedDoseReminderSetsItsAlarmWhoseNotificationOpensHome() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        // Two seconds of looper time let the work the activity posts during startup run before the
        // tab is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.btn_reminders));
        waitFor(() -> top() instanceof RemindersFragment);

        RecyclerView list = DataBindingUtil.<ReminderListBinding>getBinding(top().getView()).recyclerView;
        // In this account's list, rows 0 to 2 are the built-in reminders and row 3 is the footer
        // with the Save and add buttons.
        waitFor(() -> row(list, 3) != null);
        ReminderSettingsBinding3 dose = DataBindingUtil.getBinding(row(list, 1));
        assertEquals("Reminder to track your dose", dose.reminderTitleText.getText().toString());
        // The box is marked pressed before it is tapped, matching the state a real touch leaves it
        // in.
        dose.enableReminderCheckBox.setPressed(true);
        tap(dose.enableReminderCheckBox);
        // Runs the tasks the toggle posted, so the change is in place before Save reads the rows.
        shadowOf(Looper.getMainLooper()).idle();
        tap(DataBindingUtil.<ReminderFooterBinding>getBinding(row(list, 3)).buttonSaveReminder);

        // Saving must both post the reminders to the server and store the enabled dose reminder
        // locally, and the two are awaited separately.
        waitFor(() -> server.received("MedicationReminder").size() > 0);
        waitFor(() -> RisaReminderMessagesAccess.findByType("DEFAULT_REMINDER").stream()
                .anyMatch(r -> "UPADAC_REMINDER_RINVOQ_ID".equals(r.getTitle()) && r.getEnabled()));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        waitFor(() -> !alarms.getScheduledAlarms().isEmpty());

        // Reads the intent held by the scheduled PendingIntent, which is what the system would
        // deliver when the alarm fires; the dose reminder's alarm carries id 245.
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(245, fired.getIntExtra("REMINDER_ID", 0));
        // The receiver is invoked directly with that intent, standing in for the alarm going off,
        // and it must post a notification.
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's tap intent targets the handler activity rather than home itself.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(UpadacNotificationHandlerActivity.class.getName(), open.getComponent().getClassName());

        // Starting the handler with the notification's intent must forward to home with the same
        // REMINDER_ID. The -1 default means a missing extra fails the comparison with 245.
        UpadacNotificationHandlerActivity handler = Robolectric.buildActivity(UpadacNotificationHandlerActivity.class, open).setup().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(UpadacHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(245, next.getIntExtra("REMINDER_ID", -1));
    }

    /** The goal check-in and call-the-pharmacy reminders, turned on together and saved: stored, sent, and their alarms set (246, 247). */
    @Test
    public void savedGoalAndPharmacyRemindersAreStoredSentAndSetTheirAlarms() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.btn_reminders));
        waitFor(() -> top() instanceof RemindersFragment);

        RecyclerView list = DataBindingUtil.<ReminderListBinding>getBinding(top().getView()).recyclerView;
        waitFor(() -> row(list, 3) != null);
        // Only rows 0 and 2 are switched on, leaving the dose row at position 1 untouched. The
        // looper is idled after each toggle, so the second tap sees the first change applied.
        for (int position : new int[]{0, 2}) {
            ReminderSettingsBinding3 reminder = DataBindingUtil.getBinding(row(list, position));
            reminder.enableReminderCheckBox.setPressed(true);
            tap(reminder.enableReminderCheckBox);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The titles are checked after toggling, so the positions that were tapped are confirmed
        // to be the goal and pharmacy rows.
        assertEquals("Goal check-ins", DataBindingUtil.<ReminderSettingsBinding3>getBinding(row(list, 0)).reminderTitleText.getText().toString());
        assertEquals("Call your specialty pharmacy", DataBindingUtil.<ReminderSettingsBinding3>getBinding(row(list, 2)).reminderTitleText.getText().toString());
        tap(DataBindingUtil.<ReminderFooterBinding>getBinding(row(list, 3)).buttonSaveReminder);

        waitFor(() -> server.received("MedicationReminder").size() > 0);
        // The first body posted to MedicationReminder carries both reminders in its
        // ReminderMessages object, each with IsActive true.
        JsonObject sent = server.received("MedicationReminder").get(0).getAsJsonObject().getAsJsonObject("ReminderMessages");
        assertTrue(sent.getAsJsonObject("WeeklyGoalReminder").get("IsActive").getAsBoolean());
        assertTrue(sent.getAsJsonObject("ReminderMessagePharmacy").get("IsActive").getAsBoolean());
        // Each title is awaited in turn; the loop variable can be used in the lambda because the
        // enhanced for gives it a fresh binding on each pass.
        for (String title : new String[]{"UPADAC_REMINDER_GOAL_ID", "UPADAC_REMINDER_SPECIALTY_PHARMACY_ID"}) {
            waitFor(() -> RisaReminderMessagesAccess.findByType("DEFAULT_REMINDER").stream()
                    .anyMatch(r -> title.equals(r.getTitle()) && r.getEnabled()));
        }
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Each id must appear on at least one scheduled alarm. The order the alarms were set in
        // does not matter, because every scheduled alarm is scanned.
        for (int reminderId : new int[]{246, 247}) {
            waitFor(() -> alarms.getScheduledAlarms().stream()
                    .anyMatch(a -> shadowOf(a.operation).getSavedIntent().getIntExtra("REMINDER_ID", 0) == reminderId));
        }
        // the pharmacy's six monthly repeats are all set ahead, also past a year end; turned off and saved, none is left
        waitFor(() -> pharmacyAlarms(alarms) >= 6);
        // The pharmacy row is tapped a second time to switch it off, then Save is tapped again
        // through the same footer.
        ReminderSettingsBinding3 pharmacy = DataBindingUtil.getBinding(row(list, 2));
        pharmacy.enableReminderCheckBox.setPressed(true);
        tap(pharmacy.enableReminderCheckBox);
        shadowOf(Looper.getMainLooper()).idle();
        tap(DataBindingUtil.<ReminderFooterBinding>getBinding(row(list, 3)).buttonSaveReminder);
        // Waiting for zero means every repeat under id 247 was cancelled, not only the next one.
        waitFor(() -> pharmacyAlarms(alarms) == 0);
    }

    /**
     * Counts the scheduled alarms whose intent carries id 247. After the first save the count
     * reaches at least 6, because each monthly repeat is its own alarm, and after the pharmacy
     * reminder is switched off and saved it drops to 0.
     */
    private static long pharmacyAlarms(ShadowAlarmManager alarms) {
        return alarms.getScheduledAlarms().stream().filter(a -> shadowOf(a.operation).getSavedIntent().getIntExtra("REMINDER_ID", 0) == 247).count();
    }

    /** Job: a custom reminder added from the list's footer opens for editing with its own message. */
    @Test
    public void customReminderOpensForEditingWithItsOwnMessage() throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.btn_reminders));
        waitFor(() -> top() instanceof RemindersFragment);
        RecyclerView list = DataBindingUtil.<ReminderListBinding>getBinding(top().getView()).recyclerView;
        waitFor(() -> row(list, 3) != null);
        // The footer is always the adapter's last item, so its position is read from the item
        // count instead of being fixed at 3.
        tap(DataBindingUtil.<ReminderFooterBinding>getBinding(row(list, list.getAdapter().getItemCount() - 1)).buttonAddCustomReminder);
        waitFor(() -> top() instanceof UpadacCreateCustomReminderFragment);
        FragmentCustomReminderBinding form = DataBindingUtil.getBinding(top().getView());
        // A fresh form shows neither the message error nor the time error.
        assertTrue(form.errorTextView.getVisibility() != View.VISIBLE && form.timeErrorTextView.getVisibility() != View.VISIBLE);
        tap(form.addCustomReminderButton);   // no message yet
        waitFor(() -> form.errorTextView.getVisibility() == View.VISIBLE);
        assertShows("Enter a message for your reminder.", form.errorTextView);
        form.reminderMessageInput.setText("Refill the water jug");
        ((UpadacCreateCustomReminderFragment) top()).onValueChanged(new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 86_400_000L)));
        tap(form.addCustomReminderButton);   // yesterday: a time already past
        waitFor(() -> form.timeErrorTextView.getVisibility() == View.VISIBLE);
        assertShows("Choose a date and time in the future.", form.timeErrorTextView);
        ((UpadacCreateCustomReminderFragment) top()).onValueChanged(new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date(System.currentTimeMillis() + 86_400_000L)));
        tap(form.addCustomReminderButton);
        waitFor(() -> top() instanceof RemindersFragment);

        // The saved reminder is stored as the only CUSTOM_REMINDER row.
        waitFor(() -> RisaReminderMessagesAccess.findByTypeOrdered("CUSTOM_REMINDER").size() == 1);
        tap(home.findViewById(R.id.menuActivityList));   // the list, when next opened, holds it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(home.findViewById(R.id.btn_reminders));
        waitFor(() -> top() instanceof RemindersFragment);
        RecyclerView again = DataBindingUtil.<ReminderListBinding>getBinding(top().getView()).recyclerView;
        // Five items: the three built-in reminders, the new custom one at position 3, and the
        // footer at 4.
        waitFor(() -> again.getAdapter().getItemCount() == 5 && row(again, 4) != null);
        ReminderSettingsBinding3 custom = DataBindingUtil.getBinding(row(again, 3));
        tap(custom.itemClickLayout);   // the row opens on its date and time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The binding is fetched again after the tap, because the row may have been rebound when
        // it opened.
        custom = DataBindingUtil.getBinding(row(again, 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, custom.customReminderEditView.getVisibility());
        tap(custom.customReminderEditView);
        waitFor(() -> top() instanceof UpadacCreateCustomReminderFragment);
        // The edit form opens holding the message that was saved earlier.
        assertEquals("Refill the water jug", DataBindingUtil.<FragmentCustomReminderBinding>getBinding(top().getView()).reminderMessageInput.getText().toString());
    }

    /** Job: a RINVOQ LQ guardian adds two custom reminders; the Reminders tab lists both with message, time and date, and Save sends both as new ones (no id). */
    @Test
    public void twoCustomRemindersAreListedOnTheLqTabAndSentAsNew() throws Exception {
        // Logs in as the guardian account, whose rows bind to ReminderSettingsBinding2.
        logIn(true);
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.btn_reminders));
        waitFor(() -> top() instanceof RemindersFragment);
        String[] messages = {"Refill the water jug", "Call the school nurse"};
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            // The list is looked up again on each pass, because returning from the form shows a
            // new RemindersFragment view.
            RecyclerView list = DataBindingUtil.<ReminderListBinding>getBinding(top().getView()).recyclerView;
            waitFor(() -> row(list, list.getAdapter().getItemCount() - 1) != null);
            tap(DataBindingUtil.<ReminderFooterBinding>getBinding(row(list, list.getAdapter().getItemCount() - 1)).buttonAddCustomReminder);
            waitFor(() -> top() instanceof UpadacCreateCustomReminderFragment);
            FragmentCustomReminderBinding form = DataBindingUtil.getBinding(top().getView());
            form.reminderMessageInput.setText(messages[i]);
            // The first reminder is set one day ahead and the second two days ahead, giving them
            // different dates to be ordered by.
            Date day = new Date(System.currentTimeMillis() + (i + 1) * 86_400_000L);
            ((UpadacCreateCustomReminderFragment) top()).onValueChanged(new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(day));
            // The expected row text is the form's time with its label removed, then " and ", then
            // the date with the month written out in full.
            shown[i] = form.timeView.getText().toString().replace(home.getString(R.string.label_time), "").trim()
                    + " and " + new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(day);
            tap(form.addCustomReminderButton);
            waitFor(() -> top() instanceof RemindersFragment);
        }
        waitFor(() -> RisaReminderMessagesAccess.findByTypeOrdered("CUSTOM_REMINDER").size() == 2);
        tap(home.findViewById(R.id.menuActivityList));   // the list, when next opened, holds them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(home.findViewById(R.id.btn_reminders));
        waitFor(() -> top() instanceof RemindersFragment);
        RecyclerView again = DataBindingUtil.<ReminderListBinding>getBinding(top().getView()).recyclerView;
        // Six items: the three built-in reminders, the two custom ones at positions 3 and 4, and
        // the footer at 5.
        waitFor(() -> again.getAdapter().getItemCount() == 6 && row(again, 5) != null);
        for (int i = 0; i < 2; i++) {   // the later date first
            // Position 4 - i puts the first message (tomorrow) at row 4 and the second (two days
            // ahead) at row 3.
            ReminderSettingsBinding2 custom = DataBindingUtil.getBinding(row(again, 4 - i));
            assertEquals(messages[i], custom.customReminderTitleText.getText().toString());
            assertEquals(shown[i], custom.customReminderEditView.getText());
        }
        // For every reminder row, each weekly or monthly checkbox is visible exactly when its own
        // layout is visible.
        for (int i = 0; i < 5; i++) {   // a weekly or monthly box shows only with its row
            ReminderSettingsBinding2 reminder = DataBindingUtil.getBinding(row(again, i));
            assertTrue(reminder.getRoot().isShown());
            assertEquals(reminder.weeklyReminderLayout.isShown(), reminder.weeklyReminderCheckBox.isShown());
            assertEquals(reminder.monthlyReminderLayout.isShown(), reminder.monthlyReminderCheckBox.isShown());
        }

        // The count is taken before saving, so index before picks out the body this Save produced,
        // even if earlier saves posted bodies too.
        int before = server.received("MedicationReminder").size();
        tap(DataBindingUtil.<ReminderFooterBinding>getBinding(row(again, 5)).buttonSaveReminder);
        waitFor(() -> server.received("MedicationReminder").size() > before);
        JsonArray sent = server.received("MedicationReminder").get(before).getAsJsonObject().getAsJsonArray("CustomRemindersList");
        assertEquals(2, sent.size());
        for (int i = 0; i < 2; i++) {
            JsonObject reminder = sent.get(i).getAsJsonObject();
            // The sent list has the same order as the rows: index 0 holds the second message and
            // index 1 holds the first. Each entry has its CustomReminderID absent or null, because
            // both reminders are new.
            assertEquals(messages[1 - i], reminder.get("CustomReminderMessage").getAsString());
            assertTrue(!reminder.has("CustomReminderID") || reminder.get("CustomReminderID").isJsonNull());
        }
    }
}
