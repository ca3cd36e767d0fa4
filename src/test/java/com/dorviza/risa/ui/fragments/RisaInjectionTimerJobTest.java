package com.dorviza.risa.ui.fragments;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** The injection timer, opened by its link, counts down to its end. */
@RunWith(RobolectricTestRunner.class)
public class RisaInjectionTimerJobTest {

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
     * Polls up to 1000 times, each round advancing the main looper 100 ms of virtual time and
     * sleeping 10 ms of real time so work on other threads can progress. That allows about 100
     * virtual seconds; if the condition still fails, the assertion fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** What the PIN login leaves behind: the patient row and its dose settings, the session and the login flag. */
    private static void logIn() {
        // Writes the patient row and sets the session before the activity starts, since the screen
        // reads both when it is set up.
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setReminderName("App");
        reminder.setFrequency(84);
        // Next dose 20 days ahead: 20 × 86,400,000 ms = 1,728,000,000 ms, with the long literal
        // keeping the sum in long.
        reminder.setInjectionNextDate(System.currentTimeMillis() + 20 * 86_400_000L);
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        ViewState.getInstance().setTracker(reminder);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    @Test
    public void timerCountsDownToItsEnd() throws Exception {
        // On a device androidx.startup's provider in the manifest starts WorkManager, which the timer's
        // end enqueues its notification with; the host creates no providers.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
        logIn();
        // Static value set before the activity is built, so the screen sees it when it resumes.
        AppController.deepLinkValue = "timer_skyrizi";
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();
        // The link is followed a second after the main screen resumes, from whichever tab is open.
        tap(main.findViewById(R.id.nav_more));
        // The timer must be the current fragment and show a full length of 30 or 90 minutes before
        // anything is tapped.
        waitFor(() -> main.getCurrentFragment() instanceof TimerFragment
                && ((TextView) main.findViewById(R.id.duration_text)).getText().toString().matches("(30|90):00"));

        TextView duration = main.findViewById(R.id.duration_text);
        // Takes the first two characters as minutes, e.g. "30:00" gives 30.
        int minutes = Integer.parseInt(duration.getText().toString().substring(0, 2));
        TextView action = main.findViewById(R.id.btn_start);
        tap(action);
        assertEquals("Pause", action.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        String left = duration.getText().toString();
        // After 10 minutes a 30-minute timer shows "20:00", or "19:5…" if a tick lands a second
        // short. For 90 it shows "80:00" or "79:5…".
        assertTrue(left, left.equals((minutes - 10) + ":00") || left.startsWith((minutes - 11) + ":5"));

        // Advances minutes − 9 more, e.g. 21 for a 30-minute timer, for 31 in all. The clock is
        // then a minute past the end, so the display must read 00:00 and the button Done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes - 9));
        assertEquals("00:00", duration.getText().toString());
        assertEquals("Done", action.getText().toString());
    }
}
