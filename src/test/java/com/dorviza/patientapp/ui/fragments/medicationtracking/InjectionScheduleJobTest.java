/*
 * End-to-end Robolectric tests that drive the home activity against a local server started per
 * test, then check what the app stored, sent to the server, scheduled as alarms or posted as
 * notifications. Each test begins with openHome from InjectionTrackingJobTest, which signs the
 * patient in and seeds a weekly reminder whose start lies three days back. The helpers shown, next
 * and the point-based tap come from that class; the one-argument tap and idle come from the shared
 * test utilities. Simulated time passes through idle or by advancing the main looper, while server
 * requests are awaited by polling the recorded bodies for up to 20 real seconds.
 * openMedicationSettings, twoLoadingDoses and pickDate chain the navigation and dialog steps the
 * later tests share, and onTime reads the alarm shadow.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTrackingJobTest.next;
import static com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTrackingJobTest.openHome;
import static com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTrackingJobTest.shown;
import static com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTrackingJobTest.tap;
import static com.dorviza.upadac.ui.fragments.activity.UpadacLogDoseJobTest.datePicker;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.GarnoVioDao;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.customview.LoadingDoseView;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.MainScreenBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.GarnoVioScheduler;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.updatemedication.UpdateMedicationFragment;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * Injection tracking, around the logged injection: the wizard's adjustable timer and its
 * notification, a missed dose marked from the home card, and the dose schedule updated from the account settings.
 */
@RunWith(RobolectricTestRunner.class)
public class InjectionScheduleJobTest {

    /**
     * A fresh server is started before each test and stopped after it; tests read received(name)
     * to see the bodies the app posted.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Done before openHome builds any activity, so requests made by the screens opened later
        // reach this server.
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theWizardsTimerShortenedTo15MinutesPostsItsNotificationWhenItEnds() throws Exception {
        // On a device androidx.startup's provider in the manifest starts WorkManager, which the timer's end
        // enqueues its notification with, and runs the work in the app's process. The host creates no
        // providers and its application info names no process: this application's WorkManager is started
        // here for the app's process (as the library's test helper starts it).
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build()));
        // openHome runs only after the WorkManager delegate is set, so the instance already exists
        // when the timer ends.
        HomeActivity home = openHome();
        // The prep-and-inject button is read through the data binding of the home fragment's root
        // view; tapping it starts the wizard.
        tap(((MainScreenBinding) DataBindingUtil.getBinding(shown(home).requireView())).btnPrepInject);
        idle(500);
        // These are the same two steps openInjectionTips takes, past get started and the video
        // tutorial, and they land on the timer screen.
        next(home, R.id.button_next);
        assertTrue(next(home, 2131362023) instanceof TimerFragment);
        View timer = shown(home).requireView();
        // Three taps of decrease must bring the countdown to 15:00, the value the assertion below
        // reads from the timer text.
        for (int i = 0; i < 3; i++) {
            tap(timer.findViewById(R.id.decrease_button));
        }
        assertEquals("15:00", ((TextView) timer.findViewById(R.id.timerTextView)).getText().toString());
        tap(timer.findViewById(R.id.startPauseBtn));
        // Advancing the main looper's clock by exactly 15 minutes runs the countdown to its end
        // without waiting 15 real minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));

        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is enqueued through WorkManager and can arrive off the main thread, so
        // the test polls in real time for up to 20 seconds, idling 20 ms per round; if nothing
        // arrives, the size check below fails.
        long end = System.currentTimeMillis() + 20_000;
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertEquals(home.getString(R.string.timer_ended), ((TextView) timer.findViewById(R.id.statuslbl)).getText().toString());
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Exactly one notification is expected, so a second post for the same timer would fail
        // this check.
        assertEquals(1, shown.size());
        assertEquals(home.getString(R.string.timer_notification_message), shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aDoseMissedDaysAgoIsMarkedMissedFromTheHomeCard() throws Exception {
        HomeActivity home = openHome();
        // The schedule as it was set up three days ago: that day's 09:00 dose was never logged.
        MedicationReminderData tracker = ViewState.getInstance().getTracker();
        // Both date arguments are the tracker's start date, three days ago, so the first scheduled
        // dose already lies in the past at the 09:00 offset openHome stored.
        GarnoVioScheduler.getInstance().scheduleDoses(tracker.getInjectionStartDate(), tracker.getInjectionStartDate(),
                tracker.getFrequency(), tracker.getReminderTimings(), home);
        // Stored before the tab round trip, so the home screen built afterwards sees this flag
        // together with the schedule written above.
        EncryptedPrefsManager.getInstance().putBoolean("welcome message", true);
        // Leaving for the account tab and coming back rebuilds the home fragment, which openHome
        // had already drawn before the overdue dose existed.
        tap(home.findViewById(R.id.tv_saving));   // the account tab
        idle(1000);
        tap(home.findViewById(R.id.tv_more));   // and back to the home tab
        idle(1000);

        // The home card tells of the overdue dose; its help link opens the missed-dose screen.
        MainScreenBinding card = DataBindingUtil.getBinding(shown(home).requireView());
        Spanned content = (Spanned) card.tvContent.getText();
        // Clicking the first ClickableSpan directly stands for tapping the link inside the card
        // text; if the text held no link, the index would fail the test.
        content.getSpans(0, content.length(), ClickableSpan.class)[0].onClick(card.tvContent);
        idle(500);
        assertTrue(shown(home) instanceof GarnoVioFragment);
        tap(shown(home).requireView().findViewById(R.id.btn_dismiss_missed_dose));
        idle(500);
        assertTrue(shown(home) instanceof HomeFragment);
        // Missed notes are looked up by the tracker's start date, the day of the unlogged dose.
        assertEquals(home.getString(R.string.injection_status_missed), GarnoVioDao.getMissedNotesOn(tracker.getInjectionStartDate()));
    }

    /** Account, Settings, Medication settings. */
    private static void openMedicationSettings(HomeActivity home) throws Exception {
        // Each tap is followed by an idle, so the fragment transaction finishes before the next
        // view is looked up in the activity.
        tap(home.findViewById(R.id.tv_saving));   // the account tab
        idle(1000);
        tap(home.findViewById(R.id.rl_settings));
        idle(1000);
        tap(home.findViewById(R.id.medicationSettingsTile));
        idle(1500);
        // Every caller relies on this check to fail at once if the navigation landed on another
        // screen.
        assertTrue(shown(home) instanceof UpdateMedicationFragment);
    }

    @Test
    public void aNewReminderTimeAndDeviceInTheDoseScheduleAreStoredAndSent() throws Exception {
        HomeActivity home = openHome();
        openMedicationSettings(home);

        // Syringe is chosen as the device and every week as the frequency; the stored injection
        // method and the alarm spacing are checked against these choices later.
        tap(shown(home).requireView().findViewById(R.id.syringe_selected));
        tap(shown(home).requireView().findViewById(R.id.every_week_row_value));
        ValidatedEditText time = shown(home).requireView().findViewById(R.id.reminderTime);
        // A touch at (1, 1) inside the edit text opens the time picker, which is found by the
        // library's fragment tag.
        tap(time.getEditText(), 1, 1);
        TimePickerDialog picker = (TimePickerDialog) home.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        ((RadialPickerLayout) picker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)).setTime(new Timepoint(7, 30));
        // OK commits 07:30, the time that PreferredTime, NextDoseDate and the stored timing are
        // checked against below.
        tap(picker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        idle(500);
        // Loading dose Yes: Update with its date empty shows the required error; the date then picked saves.
        tap(shown(home).requireView().findViewById(R.id.loading_yes_dose_option));
        tap(shown(home).requireView().findViewById(R.id.update));
        // The first loading-dose field is read after the failed update, so its error text is the
        // one that update set.
        ValidatedEditText firstDose = ((LoadingDoseView) shown(home).requireView().findViewById(R.id.loadingDoseView)).getLoadingDoses().get(0);
        assertEquals(home.getString(R.string.mindoa_validations_required), firstDose.getErrorMessageText());
        tap(firstDose.getEditText(), 1, 1);
        // The date dialog is confirmed with its initial date, today, which the LoadingDoseDateList
        // assertion below expects.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle(500);
        assertEquals("", firstDose.getErrorMessageText());
        tap(shown(home).requireView().findViewById(R.id.update));
        JsonObject reminder = null;
        long end = System.currentTimeMillis() + 20_000;
        // The whole received list is rescanned each round and the last body that has NextDoseDate
        // wins; reminder stays null if none arrives within 20 seconds.
        while (reminder == null && System.currentTimeMillis() < end) {
            idle(20);
            for (JsonElement sent : server.received("MedicationReminder")) {
                // The created reminder (CreateMedicationReminder), not the reminder-mode update sent with it.
                if (sent.isJsonObject() && sent.getAsJsonObject().has("NextDoseDate")) {
                    reminder = sent.getAsJsonObject();
                }
            }
        }

        // Takes the first reminder row from the database; the checks rely on that row being the
        // one the update wrote.
        MedicationReminderData stored = new MedicationReminderDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0);
        // 07:30 as milliseconds after midnight is 7 × 3,600,000 + 30 × 60,000 = 27,000,000, the
        // same form in which openHome stored 09:00 (32,400,000).
        assertEquals(7 * 3_600_000L + 30 * 60_000L, stored.getReminderTimings());
        // The message is the full received list, so a failure shows what was actually sent.
        assertTrue(String.valueOf(server.received("MedicationReminder")), reminder != null);
        assertEquals("App", reminder.get("ReminderMode").getAsString());
        assertEquals("07:30 AM", reminder.get("PreferredTime").getAsString());
        assertTrue(reminder.get("NextDoseDate").getAsString(), reminder.get("NextDoseDate").getAsString().contains("T07:30:00"));
        // Compared with today's date in the JVM's default zone, the day the date dialog started
        // on.
        assertTrue(String.valueOf(reminder), reminder.getAsJsonArray("LoadingDoseDateList").get(0).getAsJsonObject().get("DoseDate").getAsString()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // The syringe picked is stored with its configured code, and the screen shows it picked on the next visit.
        assertEquals(Integer.parseInt(home.getString(R.string.code_value_syringe)), stored.getInjectionMethod());
        // Opening the settings again rebuilds the screen from stored data, so the content
        // description shows whether the saved device is shown as picked.
        openMedicationSettings(home);
        assertEquals(home.getString(R.string.syringe_view_syringe_visible),
                shown(home).requireView().findViewById(R.id.syringe_selected).getContentDescription().toString());

        // A weekly patient's on-time reminders (request codes 21, 22, 23 ...; 21 may have passed today) come a week apart.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        end = System.currentTimeMillis() + 20_000;
        // Waits until the alarm with request code 23 exists, by which time code 22 is also
        // expected to be scheduled.
        while (onTime(alarms, 23) == null && System.currentTimeMillis() < end) {
            idle(20);
        }
        // Two alarms a week apart differ by 604,800,000 ms, which is 7.0 days; rounding still
        // gives 7 if a clock change moves one alarm by an hour (601,200,000 ms is 6.958 days).
        assertEquals(7, Math.round((onTime(alarms, 23) - onTime(alarms, 22)) / 86_400_000.0));

        // The product information's instructions open on the syringe's.
        tap(home.findViewById(R.id.tv_saving));
        idle(1000);
        tap(home.findViewById(R.id.rl_humira_info_container));
        idle(1000);
        tap(home.findViewById(R.id.instruction_button));
        idle(1000);
        // The syringe tab is expected to be selected because the saved device is a syringe.
        assertTrue(home.findViewById(R.id.syringeTab).isSelected());
        // The web view's last URL wraps the syringe's instructions PDF in a document viewer
        // address.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://instructions.example/pdf/syringe_PIL.pdf",
                shadowOf((WebView) home.findViewById(R.id.instructionWebView)).getLastLoadedUrl());
    }

    /** Loading dose Yes, a first dose picked {@code days} from today, and a second dose field added. */
    private static LoadingDoseView twoLoadingDoses(HomeActivity home, int days) throws Exception {
        // Runs the full navigation to the medication settings before switching loading dose to
        // Yes.
        openMedicationSettings(home);
        tap(shown(home).requireView().findViewById(R.id.loading_yes_dose_option));
        LoadingDoseView doses = shown(home).requireView().findViewById(R.id.loadingDoseView);
        // The touch at (1, 1) opens the date dialog for the first dose, and pickDate then sets it
        // to today plus days.
        tap(doses.getLoadingDoses().get(0).getEditText(), 1, 1);
        pickDate(days);
        // The added second dose field is left empty for the caller to fill or leave blank.
        tap(doses.getAddLoadingDoseButton());
        return doses;
    }

    private static void pickDate(int days) throws Exception {
        // The latest dialog is the date dialog that the tap before this call opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add carries into the month and year, so for example 30 December plus 5 days
        // gives 4 January of the next year.
        day.add(Calendar.DAY_OF_YEAR, days);
        // Calendar's zero-based MONTH goes straight into DatePicker.updateDate, which also counts
        // months from zero.
        datePicker(dialog.getWindow().getDecorView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle(500);
    }

    @Test
    public void anAddedLoadingDoseLeftEmptyOrDatedBeforeTheFirstShowsItsLineAndSendsNothing() throws Exception {
        HomeActivity home = openHome();
        // The first dose is five days ahead, so a second dose dated today falls before it.
        LoadingDoseView doses = twoLoadingDoses(home, 5);
        // This count is a baseline: if it is unchanged after the rejected update, no reminder
        // request was sent.
        int sent = server.received("MedicationReminder").size();
        // The added dose left empty: Update shows its required line.
        tap(shown(home).requireView().findViewById(R.id.update));
        idle(500);
        assertEquals(home.getString(R.string.mindoa_validations_required), doses.getLoadingDoses().get(1).getErrorMessageText());
        tap(doses.getLoadingDoses().get(1).getEditText(), 1, 1);
        // Today (offset 0) is earlier than the first dose at +5, so Update reports the ordering
        // error on the second field.
        pickDate(0);
        tap(shown(home).requireView().findViewById(R.id.update));
        idle(1000);
        assertEquals("Each dose date must come after the one before.", doses.getLoadingDoses().get(1).getErrorMessageText());
        assertEquals(sent, server.received("MedicationReminder").size());
        assertTrue(shown(home) instanceof UpdateMedicationFragment);
        // A later date picked for it clears the error.
        tap(doses.getLoadingDoses().get(1).getEditText(), 1, 1);
        // Six days ahead comes after the first dose at +5; the error clears on picking the date,
        // without pressing Update again.
        pickDate(6);
        assertEquals("", doses.getLoadingDoses().get(1).getErrorMessageText());
    }

    /**
     * Returns the trigger time of the first scheduled alarm whose PendingIntent carries
     * requestCode, or null if there is none. The subtraction in the caller unboxes the result, so
     * a missing alarm ends the test with an exception rather than a failed assertion.
     */
    private static Long onTime(ShadowAlarmManager alarms, int requestCode) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) return alarm.getTriggerAtMs();
        }
        return null;
    }
}
