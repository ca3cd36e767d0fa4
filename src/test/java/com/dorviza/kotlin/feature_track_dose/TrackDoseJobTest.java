package com.dorviza.kotlin.feature_track_dose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.ui.Taps.tap;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.TrackDoseBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.carddimiss.DismissCardFragment;
import com.dorviza.upadac.ui.fragments.home.ActionCardDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A patient who starts the oral solution today opens the track-dose form from home's action card and tracks a dose; the same dose again is refused as already recorded. */
@RunWith(RobolectricTestRunner.class)
public class TrackDoseJobTest {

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
     * Sleeps and advances the paused main looper in 20 ms steps, so work done on other threads
     * between steps can post back and have its callbacks run. idle(2000) makes 100 steps. A count
     * that is not a multiple of 20 rounds up: idle(50) steps at 0, 20 and 40, so 60 ms.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void doseIsTrackedAndNotTwice() throws Exception {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        patient.setDeliveryDate(new java.util.Date());   // set when the PIN was created
        // 86,400,000 ms is one day after the epoch.
        patient.setBirthDate(new java.util.Date(86_400_000L));
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        EncryptedPrefsManager.getInstance().putBoolean("IS_UPA_ONBOARDING_CARD_SHOWN", true);
        // what setup leaves for a patient who starts the oral solution today
        MedicationReminderData oralSolution = new MedicationReminderData();
        oralSolution.setReminderName("10788");
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(oralSolution);
        MedicationReminderDao.updateInjectionNextDoseDate(System.currentTimeMillis());
        // A dose is keyed by its minute, so both forms open within one minute.
        while (java.util.Calendar.getInstance().get(java.util.Calendar.SECOND) > 15) {
            Thread.sleep(200);
        }
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        idle(2000);

        // the day's cards (a personal goal? No; its note's close) come first; home's action card then records the dose
        for (int card = 0; card < 6 && !home.findViewById(R.id.action_card).isShown(); card++) {
            ActionCardDialog question = shown(home, ActionCardDialog.class);
            DismissCardFragment note = shown(home, DismissCardFragment.class);
            if (question != null) {
                tap(question.requireView().findViewById(R.id.action_negative_button));
            } else if (note != null) {
                tap(note.requireView().findViewById(R.id.closeDismissView));
            }
            idle(1500);
        }
        tap(home.findViewById(R.id.button_action_card));
        idle(300);
        // shown returns null when no attached fragment has the type, so the assertion catches a
        // form that never opened.
        TrackDoseOralFragment first = shown(home, TrackDoseOralFragment.class);
        assertNotNull(first);
        TrackDoseBinding2 form = DataBindingUtil.findBinding(first.requireView());
        tap(form.saveButton);
        idle(1000);
        // A successful save hides the form's card root and writes exactly one log row.
        assertEquals(View.GONE, form.cardRoot.getVisibility());
        assertEquals(1, loggedDoses());

        // The first form is popped before a fresh instance is shown, so the second save runs on a
        // new form rather than on the one already saved.
        home.getSupportFragmentManager().popBackStackImmediate();
        idle(300);
        TrackDoseOralFragment second = TrackDoseOralFragment.newInstance();
        home.showFragment2(second, true);
        idle(300);
        TrackDoseBinding2 again = DataBindingUtil.findBinding(second.requireView());
        tap(again.saveButton);
        // Polls up to 400 times; each idle(50) is 60 ms, so up to 24 s of looper time before the
        // error text is checked.
        for (int i = 0; i < 400 && again.timeErrorText.getVisibility() != View.VISIBLE; i++) {
            idle(50);   // the already-recorded check reads the database off the main thread
        }
        assertEquals(View.VISIBLE, again.timeErrorText.getVisibility());
        assertEquals(home.getString(R.string.dose_exists_validation_message), again.timeErrorText.getText().toString());
        // The count is still one, so the refused save inserted nothing.
        assertEquals(1, loggedDoses());
    }

    /**
     * Returns the first fragment of the given type in the activity's support fragment manager, or
     * null. Only fragments added to that manager are searched, not their child fragments.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static int loggedDoses() {
        // Counts every row with a raw query, giving 0 for an empty table. Try-with-resources
        // closes the cursor on return.
        try (Cursor rows = DatabaseManager.getInstance().acquire().query("SELECT * FROM MedicationConsumptionLog", new Object[0])) {
            return rows.getCount();
        }
    }
}
