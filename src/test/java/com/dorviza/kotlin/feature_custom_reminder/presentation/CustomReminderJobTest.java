/*
 * Drives the custom reminder screens in a Robolectric HomeActivity through creation, editing and
 * deletion, checking the MedicationReminderV5 table after each step. Setup stores a patient and a
 * medication tracker, sets the login status and marks the onboarding card as shown. Each step
 * opens the notifications list, reaches the editor, saves, and waits with idle before reading rows
 * or the shown fragment. The steps share one activity and one database, so each relies on the
 * state the previous one left.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.risa.constants.RisaConstants;
import com.dorviza.kotlin.core.data.local.CompleteAppDatabase;
import com.dorviza.kotlin.feature_custom_reminder.presentation.humira.CreateCustomReminderFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.appnotification.AppNotificationFragment;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.CustomReminderBinding;
import com.dorviza.patientapp.databinding.CustomReminderBinding5;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Custom reminders are created, edited and deleted (MedicationReminderV5). */
@RunWith(RobolectricTestRunner.class)
public class CustomReminderJobTest {

    private StandInServer server;

    /**
     * A fresh server is started and pointed at before each test and stopped afterwards.
     */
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
     * Sleeps and advances the main looper in 20 ms steps, so a 500 ms wait is 25 rounds. The real
     * sleep lets work on other threads progress between idles.
     */
    static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Each custom reminder row becomes message|frequency|active, for example "Take a walk|1|1".
     * Rows of other reminder types are excluded.
     */
    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        try (Cursor row = CompleteAppDatabase.Companion.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT ReminderMessage, RepeatFrequency, IsActive FROM MedicationReminderV5 WHERE ReminderType = ?",
                        new Object[] {RisaConstants.CUSTOM_REMINDER_TYPE})) {
            while (row.moveToNext()) {
                rows.add(row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2));
            }
        }
        return rows;
    }

    /**
     * The fragment currently in fragment_container, which the test uses to see where navigation
     * landed.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The app notifications screen as the medication reminders screen opens it. */
    private static CustomReminderBinding5 openReminders(HomeActivity home) throws InterruptedException {
        home.showFragment2(new AppNotificationFragment(), true);
        idle(500);
        // findBinding returns the binding of the fragment's root view, typed by the caller's
        // declared variable.
        return DataBindingUtil.findBinding(shown(home).getView());
    }

    /** Taps the date of the first custom reminder in the list, which opens it for editing. */
    private static CustomReminderBinding editFirst(HomeActivity home, CustomReminderBinding5 list) throws InterruptedException {
        // Measures and lays out the list at a fixed 1080 by 1920 so the RecyclerView has a first
        // child to tap.
        list.rvCustomReminderList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.rvCustomReminderList.layout(0, 0, 1080, 1920);
        tap(list.rvCustomReminderList.getChildAt(0).findViewById(R.id.reminder_date));
        idle(500);
        return DataBindingUtil.findBinding(shown(home).getView());
    }

    @Test
    public void humiraReminderIsCreatedEditedAndDeleted() throws Exception {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setFullName("ada@example.com");
        patient.setBirthDate(new Date(86_400_000L));
        patient.setDeliveryDate(new Date());
        new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
        ViewState.getInstance().setAppSession(patient);
        // The tracker is both saved and set on ViewState, so the database and the in-memory
        // session hold the same tracker.
        MedicationReminderData tracker = new MedicationReminderData();
        tracker.setReminderName("App");
        tracker.setFrequency(14);
        tracker.setInjectionStartDate(System.currentTimeMillis() - 3 * 86_400_000L);
        tracker.setInjectionNextDate(System.currentTimeMillis() + 86_400_000L);
        tracker.setMedicationTextOneDayBefore("Your medication is due tomorrow.");
        tracker.setMedicationTextOnTime("It is time for your medication.");
        tracker.setMedicationTextMissed("Did you take your medication?");
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(tracker);
        ViewState.getInstance().setTracker(tracker);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);

        // create: message, every day, tomorrow at the time offered
        CustomReminderBinding5 list = openReminders(home);
        tap(list.btnAddACustomReminder);
        idle(500);
        CreateCustomReminderFragment editor = (CreateCustomReminderFragment) shown(home);
        CustomReminderBinding form = DataBindingUtil.findBinding(editor.getView());
        form.etReminderMsg.setText("Take a walk");
        // Tapping llDate opens the frequency choices as an AlertDialog. Clicking item 1 picks the
        // option that rows() later shows as RepeatFrequency 1.
        tap(form.evFrequency.findViewById(R.id.llDate));
        idle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Tomorrow's date is passed straight to onValueChanged instead of going through a picker.
        // Locale.US keeps the three-letter month in English whatever the host locale is.
        editor.onValueChanged(new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date(System.currentTimeMillis() + 86_400_000L)));
        tap(form.btnAddReminder);
        idle(500);
        assertEquals(List.of("Take a walk|1|1"), rows());
        assertTrue(shown(home) instanceof AppNotificationFragment);
        tap(list.btnSave);
        idle(500);

        // edit
        form = editFirst(home, openReminders(home));
        assertEquals("Take a walk", form.etReminderMsg.getText().toString());
        form.etReminderMsg.setText("Take a long walk");
        tap(form.btnAddReminder);
        idle(500);
        // Still one row with frequency 1 and active, with only the message replaced, so editing
        // updated the row instead of adding one.
        assertEquals(List.of("Take a long walk|1|1"), rows());
        // Read afresh from the fragment now shown rather than reusing the earlier list binding.
        list = DataBindingUtil.findBinding(shown(home).getView());
        tap(list.btnSave);
        idle(500);

        // delete
        form = editFirst(home, openReminders(home));
        tap(form.btnDeleteReminder);
        idle(500);
        // Deleting leaves no custom rows at all, not just an inactive one, since rows() reads
        // every custom row whatever IsActive holds.
        assertEquals(List.of(), rows());
    }
}
