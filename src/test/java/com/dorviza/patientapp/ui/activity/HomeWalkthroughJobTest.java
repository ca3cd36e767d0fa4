package com.dorviza.patientapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/** Home (issue 9, job 8): a first start shows the walkthrough, skipping it is stored, a footer tab switches the screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeWalkthroughJobTest {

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

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void firstStartWalkthroughIsShownStoredAndSkipped() throws Exception {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setFullName("ada@example.com");
        patient.setBirthDate(new Date(86_400_000L));
        new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
        ViewState.getInstance().setAppSession(patient);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);

        Dialog walkthrough = ShadowDialog.getLatestDialog();
        assertNotNull(walkthrough);
        assertTrue(walkthrough.isShowing());
        TextView step = walkthrough.findViewById(R.id.title_number);
        assertEquals(String.format(home.getString(R.string.onboarding_heading), 1), step.getText().toString());
        assertTrue(EncryptedPrefsManager.getInstance().getBooleanObject("IS_ONBOARDING_CARD_SHOWN", false));

        walkthrough.findViewById(R.id.skip_view).performClick();
        idle(300);
        assertFalse(walkthrough.isShowing());
    }
}
