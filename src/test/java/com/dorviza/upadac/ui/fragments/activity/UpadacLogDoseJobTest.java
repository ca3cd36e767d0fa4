package com.dorviza.upadac.ui.fragments.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.TrackDoseBinding;
import com.dorviza.patientapp.databinding.TrackHistoryBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 5: from the Activity tab, "I took my dose" logs today's dose with a confirmation; answering no on a logged day undoes it. */
@RunWith(RobolectricTestRunner.class)
public class UpadacLogDoseJobTest {

    private StandInServer server;
    private UpadacHomeActivity home;

    @Before
    public void startServer() throws Exception {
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
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.get());
    }

    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** The first row of the activity list, "I took my dose", opens the track-dose screen. */
    private TrackDoseBinding openTrackDose() throws InterruptedException {
        waitFor(() -> top() instanceof UpadacActivityListFragment);
        RecyclerView rows = DataBindingUtil.<TrackHistoryBinding>getBinding(top().getView()).rvUpaActivityList;
        waitFor(() -> rows.getChildCount() > 0);
        ((ViewGroup) rows.getChildAt(0)).findViewById(R.id.container).performClick();
        waitFor(() -> top() instanceof TrackDoseFragment);
        return DataBindingUtil.getBinding(top().getView());
    }

    @Test
    public void loggingTodaysDoseShowsTheConfirmationAndNoUndoesIt() throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.menuActivityList).performClick();

        openTrackDose().yesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConfirmationFragment));
        waitFor(MedicationConsumptionLogAccess::hasLogToday);

        openTrackDose().dismissButton.performClick();
        waitFor(() -> !MedicationConsumptionLogAccess.hasLogToday());
        assertFalse(MedicationConsumptionLogAccess.hasLogToday());
    }
}
