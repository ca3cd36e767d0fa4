/*
 * Signs a patient in through the local database and session, opens UpadacHomeActivity, puts the
 * oral track-dose form in its container and taps the form's instructions link, which is expected
 * to leave an LqInstructionsFragment in R.id.containerFrame. The test reads the instructions JSON
 * from the app's assets with Gson and, for steps 0 to 4, compares each step's title and
 * description with the screen while tapping Next between steps. One more Next opens the FAQ list,
 * and Back from there returns to step 4. A server is started before each test and stopped after
 * it.
 */
package com.dorviza.kotlin.feature_lq_instructions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.ui.Taps.tap;

import android.os.Looper;
import android.view.View;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.kotlin.feature_track_dose.TrackDoseOralFragment;
import com.dorviza.patientapp.databinding.LqHelpBinding;
import com.dorviza.patientapp.databinding.TrackDoseBinding2;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.pojo.WalkThroughItem;
import com.dorviza.upadac.pojo.InstructionContent;
import com.google.gson.Gson;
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

/** The oral-dose instructions, opened from the track-dose form, walk through the steps of their asset JSON (each step's title and text) and end on its FAQs. */
@RunWith(RobolectricTestRunner.class)
public class LqInstructionsJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so requests recorded in one test never show up in another.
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
        // The patient row, the session and the login flag are all in place before the activity is
        // built, because setup() runs it through create, start and resume at once.
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        // Advances the main looper's clock by two seconds so that work home posts on startup,
        // delayed or not, has run before the form is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the track-dose form, as home's track-a-dose card opens it; its instructions link
        TrackDoseOralFragment form = TrackDoseOralFragment.newInstance();
        home.showFragment2(form, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // findBinding on the form's root view returns the data binding that inflated it, which
        // exposes the instructions link as a field.
        tap(DataBindingUtil.<TrackDoseBinding2>findBinding(form.requireView()).instructionsText);
        // idle() runs everything already queued on the main looper, so the fragment transaction
        // started by the tap has committed before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws a ClassCastException if the link left any other fragment in the
        // container.
        LqInstructionsFragment instructions = (LqInstructionsFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
        LqHelpBinding screen = DataBindingUtil.findBinding(instructions.requireView());
        // On the first step there is nowhere to go back to, so the back button is expected to be
        // gone.
        assertEquals(View.GONE, screen.btnBack.getVisibility());

        InstructionContent asset = new Gson().fromJson(FileUtils2.readAssetText(home, "upadac/upa_LQ_Instructions.json"), InstructionContent.class);
        // Five passes, indices 0 to 4: step 0 is checked as it first shows, and each later step
        // follows one Next. get(step) throws if the asset lists fewer than five steps.
        for (int step = 0; step <= 4; step++) {
            if (step > 0) tap(screen.btnNext);
            WalkThroughItem shown = asset.getUpaInstructions().get(step);
            assertEquals(shown.getTitle(), screen.textviewTitle.getText().toString());
            assertEquals(shown.getDescription(), screen.textviewDescription.getText().toString());
        }
        // Four Next taps from step 0 leave the fragment's step index at 4, the last step before
        // the FAQs.
        assertEquals(4, instructions.getCurrentStep());
        assertEquals("Questions? Talk to your nurse ambassador", screen.textviewTitle.getText().toString());
        assertEquals("Call your nurse ambassador any time you have a question.", screen.tvDetail.getText().toString());

        tap(screen.btnNext);
        // A Next past step 4 shows the expandable FAQ section; its adapter is expected to hold two
        // groups, and the Next button then reads as the modal cancel text.
        assertEquals(View.VISIBLE, screen.expandableLayout.getVisibility());
        assertEquals(2, screen.listViewHelp.getExpandableListAdapter().getGroupCount());
        assertEquals(home.getString(R.string.mw_modal_cancel), screen.btnNext.getText().toString());

        // Back from the FAQs lands on step 4 again rather than stepping back to 3, so the title is
        // that of the last step.
        tap(screen.btnBack);
        assertEquals(4, instructions.getCurrentStep());
        assertEquals("Questions? Talk to your nurse ambassador", screen.textviewTitle.getText().toString());
    }
}
