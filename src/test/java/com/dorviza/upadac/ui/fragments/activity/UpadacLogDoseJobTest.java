/*
 * Drives dose logging in UpadacHomeActivity against the server each test starts and points the app
 * at. logIn seeds a patient whose birth date is 86 400 000 ms, one day, after the epoch; tests
 * that need a therapy start insert a reminder three days back. openTrackDose goes from the
 * Activity tab's first row to TrackDoseFragment and returns its binding, so the tab must be tapped
 * first. Other tests build home again to answer its DoseTrackingDialog and check which card
 * appears. datePicker searches a dialog's view tree for its DatePicker.
 */
package com.dorviza.upadac.ui.fragments.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.CardGarnoVioBinding;
import com.dorviza.patientapp.databinding.DoseItemBinding;
import com.dorviza.patientapp.databinding.TrackDoseBinding;
import com.dorviza.patientapp.databinding.TrackHistoryBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.garnovio.GarnoVioCardFragment;
import com.dorviza.upadac.ui.fragments.home.ConfirmationCardFragment;
import com.dorviza.upadac.ui.fragments.home.DoseTrackingDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** From the Activity tab, "I took my dose" logs today's dose with a confirmation; answering no on a logged day undoes it. */
@RunWith(RobolectricTestRunner.class)
public class UpadacLogDoseJobTest {

    private StandInServer server;
    private UpadacHomeActivity home;

    @Before
    public void startServer() throws Exception {
        // The app is pointed at the server before any activity is built, so calls made during
        // setup reach it.
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** What the PIN login leaves behind: the stored patient row, the session patient and the login flag. */
    private static void logIn() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        patient.setDeliveryDate(new java.util.Date());   // set when the PIN was created
        patient.setBirthDate(new java.util.Date(86_400_000L));
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // Each pass runs 100 ms of main-looper time, then sleeps 20 ms of real time so work on
        // other threads can finish. Polling stops when the condition holds or after 60 s of wall
        // time.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !condition.get(); ) {   // a slow machine may take longer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A timeout reaches this assertion with the condition still false and fails the test.
        assertTrue(condition.get());
    }

    private Fragment top() {
        // Each screen the tests wait for is looked up as the fragment now in containerFrame.
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** The first row of the activity list, "I took my dose", opens the track-dose screen. */
    private TrackDoseBinding openTrackDose() throws InterruptedException {
        // Callers tap the Activity tab first; this waits for the tab to take the container, then
        // for its list to have at least one row.
        waitFor(() -> top() instanceof UpadacActivityListFragment);
        RecyclerView rows = DataBindingUtil.<TrackHistoryBinding>getBinding(top().getView()).rvUpaActivityList;
        waitFor(() -> rows.getChildCount() > 0);
        tap(((ViewGroup) rows.getChildAt(0)).findViewById(R.id.container));
        waitFor(() -> top() instanceof TrackDoseFragment);
        // The binding comes from the new top fragment's view, so each call after the screen closes
        // returns a new binding.
        return DataBindingUtil.getBinding(top().getView());
    }

    @Test
    public void loggingTodaysDoseShowsTheConfirmationAndNoUndoesIt() throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.menuActivityList));

        // Yes logs the dose. One idle pass lets the confirmation fragment be added before it is
        // looked up, while the database write is polled separately.
        tap(openTrackDose().yesButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmationFragment));
        waitFor(MedicationConsumptionLogAccess::hasLogToday);

        // The second visit finds today already logged, and dismiss removes that log.
        tap(openTrackDose().dismissButton);
        waitFor(() -> !MedicationConsumptionLogAccess.hasLogToday());
        assertFalse(MedicationConsumptionLogAccess.hasLogToday());
    }

    /** Job: the last three days logged from the Activity tab (each picked in the date picker), today not: the next visit asks about today's dose, and no shows the missed-dose card, its title and text. */
    @Test
    public void theLastThreeDaysLoggedAndTodayMissedShowsTheMissedDoseCard() throws Exception {
        logIn();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        MedicationReminderData therapy = new MedicationReminderData();   // the start date setup stored
        therapy.setInjectionNextDate(day.getTimeInMillis());
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(therapy);
        // The next dose date is read back as stored, so the end can check that back-dated logs
        // leave it unchanged.
        long start = MedicationReminderDao.getNextDoseDate();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // day moves forward one day per pass, so the three passes log three, two and one days
        // before today, and never today.
        for (int i = 0; i < 3; i++, day.add(Calendar.DATE, 1)) {
            tap(home.findViewById(R.id.menuActivityList));
            TrackDoseBinding track = openTrackDose();
            tap(track.editImage);
            // editImage opens an AlertDialog holding the date picker; the newest dialog is taken
            // and its window is searched for the picker.
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            // updateDate takes a zero-based month, which Calendar.MONTH already gives.
            datePicker(picker.getWindow().getDecorView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
            // The confirmed date is applied on the main looper before yes logs the dose for that
            // day.
            shadowOf(Looper.getMainLooper()).idle();
            tap(track.yesButton);
            // Saving returns to the Activity list, so the next pass starts again from the tab.
            waitFor(() -> top() instanceof UpadacActivityListFragment);
        }
        // hasRecentLogs waits until the writes are stored; hasLogToday stays false because no pass
        // picked today.
        waitFor(MedicationConsumptionLogAccess::hasRecentLogs);
        assertFalse(MedicationConsumptionLogAccess.hasLogToday());
        assertTrue(start == MedicationReminderDao.getNextDoseDate());

        // Building home again is the next visit; its startup adds the DoseTrackingDialog asking
        // about today.
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The dialog is found among the activity's fragments, and its no button leads to the
        // missed-dose card.
        tap(home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DoseTrackingDialog).findFirst().get()
                .requireView().findViewById(R.id.dose_no_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment card = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GarnoVioCardFragment).findFirst().get();
        // The card's title and text sit inside the included upadacCardGarnoVio item binding, not
        // at the card's top level.
        DoseItemBinding shown = DataBindingUtil.<CardGarnoVioBinding>getBinding(card.requireView()).upadacCardGarnoVio;
        assertEquals("Missed a dose?", shown.doseTitle.getText().toString());
        assertTrue(shown.doseContent.getText().toString().startsWith("If you miss a dose,"));
    }

    /** Job: home asks about today's dose; yes logs it and shows the confirmation card, which counts the day and then goes. */
    @Test
    public void yesOnHomesDoseQuestionShowsTheConfirmationCardAndLogsToday() throws Exception {
        logIn();
        Calendar start = Calendar.getInstance();
        // Same start three days back as the previous test, with nothing logged, so home asks about
        // today at startup.
        start.add(Calendar.DATE, -3);
        MedicationReminderData therapy = new MedicationReminderData();
        therapy.setInjectionNextDate(start.getTimeInMillis());
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(therapy);
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DoseTrackingDialog).findFirst().get()
                .requireView().findViewById(R.id.dose_yes_button));
        // Half a second of looper time lets the confirmation card be added so it can be found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Fragment card = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ConfirmationCardFragment).findFirst().get();
        waitFor(MedicationConsumptionLogAccess::hasLogToday);
        // With no earlier logs, the count in a row is 1 day.
        assertEquals("You have tracked your dose 1 day in a row.", ((TextView) card.requireView().findViewById(R.id.textView)).getText().toString());
        // The card removes itself after a delay; waitFor keeps advancing the clock until the card
        // is no longer added, and then the gauge is checked as visible.
        waitFor(() -> !card.isAdded());
        assertEquals(View.VISIBLE, home.findViewById(R.id.gauge).getVisibility());
    }

    /**
     * Depth-first search that returns the view itself when it is a DatePicker, otherwise the first
     * match among its children in order. It returns null when nothing matches or the view is not a
     * ViewGroup.
     */
    public static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
