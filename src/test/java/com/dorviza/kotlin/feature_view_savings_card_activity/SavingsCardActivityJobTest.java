package com.dorviza.kotlin.feature_view_savings_card_activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorviza.kotlin.ComposeTree;
import com.dorviza.kotlin.feature_view_savings_card_activity.risa.HowToUseSavingsCardFragment;
import com.dorviza.kotlin.feature_view_savings_card_activity.risa.ViewSavingsCardActivityFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.ui.activity.RisaMainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The savings card activity lists the card's loads; its button opens how to use the card. */
@RunWith(RobolectricTestRunner.class)
public class SavingsCardActivityJobTest {

    private StandInServer server;

    /**
     * Runs before each test so the server is up and the app pointed at it before any activity is
     * built; stopServer shuts it down after.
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

    @Test
    public void activityListsLoadsAndOpensHowToUse() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        // the card and its loads as sign-in stores them from the profile
        new SavingsCardDao(DatabaseManager.getInstance().acquire()).insertEntity(new SavingsCardData());
        // Each load has only a timeStamp in UTC. 2026-11-02T10:00:00+0000 is expected on screen as
        // "NOV 02, 2026", and 2026-12-01T10:00:00+0000 as "DEC 01, 2026".
        SavingsCardDao.updateCardJson("[{\"timeStamp\":\"2026-11-02T10:00:00+0000\"},{\"timeStamp\":\"2026-12-01T10:00:00+0000\"}]");
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();

        main.showFragment2(new ViewSavingsCardActivityFragment(), true);
        // Idling runs the fragment transaction and the first composition before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = ComposeTree.texts(main);
        // The full text list is the failure message, so a mismatch shows what was actually
        // rendered.
        assertTrue(texts.toString(), texts.contains("NOV 02, 2026"));
        assertTrue(texts.toString(), texts.contains("DEC 01, 2026"));

        ComposeTree.click(main, main.getString(R.string.set_up_card));
        // Advancing the looper clock by 500 ms also runs work the click posted with a delay, not
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The fragment is found by its class name used as the tag; isResumed shows the transaction
        // completed rather than only being queued.
        Fragment howToUse = main.getSupportFragmentManager().findFragmentByTag(HowToUseSavingsCardFragment.class.getName());
        assertTrue(howToUse != null && howToUse.isResumed());
        assertTrue(ComposeTree.texts(main).contains(main.getString(R.string.savings_card_title)));
    }
}
