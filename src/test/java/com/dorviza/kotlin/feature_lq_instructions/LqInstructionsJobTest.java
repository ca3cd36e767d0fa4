package com.dorviza.kotlin.feature_lq_instructions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.LqHelpBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 4: the oral-dose instructions walk through the steps of their asset JSON and end on its FAQs. */
@RunWith(RobolectricTestRunner.class)
public class LqInstructionsJobTest {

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

    @Test
    public void stepsFromTheAssetLeadToTheFaqs() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // as the Resources list opens it
        LqInstructionsFragment instructions = LqInstructionsFragment.newInstance(false);
        home.showFragment2(instructions, true);
        shadowOf(Looper.getMainLooper()).idle();
        LqHelpBinding screen = DataBindingUtil.findBinding(instructions.requireView());
        assertEquals("Taking and storing your oral solution", screen.textviewTitle.getText().toString());
        assertEquals(View.GONE, screen.btnBack.getVisibility());

        for (int step = 1; step <= 4; step++) {
            screen.btnNext.performClick();
        }
        assertEquals(4, instructions.getCurrentStep());
        assertEquals("Questions? Talk to your nurse ambassador", screen.textviewTitle.getText().toString());
        assertEquals("Call your nurse ambassador any time you have a question.", screen.tvDetail.getText().toString());

        screen.btnNext.performClick();
        assertEquals(View.VISIBLE, screen.expandableLayout.getVisibility());
        assertEquals(2, screen.listViewHelp.getExpandableListAdapter().getGroupCount());
        assertEquals(home.getString(R.string.mw_modal_cancel), screen.btnNext.getText().toString());

        screen.btnBack.performClick();
        assertEquals(4, instructions.getCurrentStep());
        assertEquals("Questions? Talk to your nurse ambassador", screen.textviewTitle.getText().toString());
    }
}
