package com.dorviza.upadac.ui.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.upadac.data.DoseCounter;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.carddimiss.DismissCardFragment;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 4: the home dashboard shows the dose gauge and the day's swipe card; declining the goal card shows the dismiss card. */
@RunWith(RobolectricTestRunner.class)
public class UpadacHomeDashboardJobTest {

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

    /** What the PIN login leaves behind: the stored patient row, the session patient and the login flag. */
    private static void logIn() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheGaugeAndTheGoalCardWhoseNoLeadsToTheDismissCard() {
        logIn();
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(home.findViewById(R.id.menu_home).isSelected());
        assertEquals(View.VISIBLE, home.findViewById(R.id.gauge).getVisibility());
        ActionCardDialog card = shown(home, ActionCardDialog.class);
        assertNotNull(card);
        assertEquals("Would you like to track a personal goal?",
                ((TextView) card.getView().findViewById(R.id.card_title_text)).getText().toString());

        card.getView().findViewById(R.id.action_negative_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        DismissCardFragment dismiss = shown(home, DismissCardFragment.class);
        assertNotNull(dismiss);
        assertTrue(((TextView) dismiss.getView().findViewById(R.id.title)).getText().toString().contains("Personal Goals"));
        DoseCounter stored = new AppHelperUtils().getCardLogic();
        assertEquals(34, stored.total);
        assertTrue(stored.completed);
    }
}
