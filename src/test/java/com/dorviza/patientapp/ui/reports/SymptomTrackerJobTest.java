/*
 * Logs a symptom note from the Tracker tab and checks that it is listed there and that its row
 * opens a summary. The test signs in a patient, starts HomeActivity and opens the Tracker tab. It
 * dismisses the first-visit dialog, adds a note with one tap on the avatar, and saves the note. It
 * then waits until the server has received the note and the Tracker fragment is shown again.
 * Finally it checks that the list holds exactly one item and that tapping it leads to
 * SymptomSummaryFragment. The settle helper and the server lifecycle follow the same pattern as
 * the Calendar-tab note test.
 */
package com.dorviza.patientapp.ui.reports;

import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.ui.Taps.tap;
import static com.dorviza.patientapp.ui.reports.CalendarHistoryJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import app.peltebex.PelteBexNoteFragment;
import app.peltebex.SymptomAssessmentFragment;
import app.peltebex.SymptomSummaryFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.AssessmentAvatarView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.DormeToBinding5;
import com.dorviza.patientapp.databinding.DormeToItemBinding2;
import com.dorviza.patientapp.databinding.PelteBexBinding5;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import java.time.Duration;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/** Symptom tracker: the Tracker tab's Log symptoms opens the note; the saved note is listed on the tab, and its row opens the note's summary. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the avatar's tap reads real pixels from its drawing cache
public class SymptomTrackerJobTest {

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
     * Advances the main looper's clock by 500 ms, then calls idle(300), so that delayed UI work
     * and background work both get time to finish between steps.
     */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle(300);
    }

    @Test
    public void trackerTabLogsANoteAndListsIt() throws Exception {
        // The patient's delivery date, directions and days supply are set before signIn, so the
        // signed-in state reflects these values.
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        patient.setDaysSupply(7);   // rheumatoid arthritis, the bundled diagnosis registration offers
        BrandCalls.signIn(patient, true);
        // The onboarding-card flag and the login status are both set before HomeActivity is built,
        // so its setup runs with both already in place.
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);

        tap(home.findViewById(R.id.tv_tracker));
        settle();
        // Passing the shown fragment as the assertion message names the actual screen when the
        // check fails.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof SymptomAssessmentFragment);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));   // the first visit's note
        settle();
        tap(DataBindingUtil.<PelteBexBinding5>getBinding(shown(home).requireView()).btnAddPelteBex);
        // Polls for up to 10 seconds of wall-clock time until the note fragment appears. The
        // assertion that follows reports which screen was showing if it never did.
        long end = System.currentTimeMillis() + 10_000;
        while (!(shown(home) instanceof PelteBexNoteFragment) && System.currentTimeMillis() < end) settle();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof PelteBexNoteFragment);

        // Add a symptom: the body question, a tap on the body, Add; then save the note.
        tap(DataBindingUtil.<DormeToBinding5>getBinding(shown(home).requireView()).viewAddSymptom);
        settle();
        tap(SymptomNoteJobTest.questionRow(DataBindingUtil.<DormeToItemBinding2>getBinding(shown(home).requireView()).container, "Where do you feel joint pain?"));
        settle();
        AssessmentAvatarView avatar = shown(home).requireView().findViewById(R.id.avatar_view);
        long now = SystemClock.uptimeMillis();
        // A single down and up at the centre of the avatar records one body location. Settling
        // afterwards lets the tap be confirmed before Add is pressed.
        avatar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, avatar.getWidth() / 2f, avatar.getHeight() / 2f, 0));
        avatar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, avatar.getWidth() / 2f, avatar.getHeight() / 2f, 0));
        settle();
        tap(home.findViewById(R.id.proceed_button));
        settle();
        tap(DataBindingUtil.<DormeToBinding5>getBinding(shown(home).requireView()).btnSave);
        end = System.currentTimeMillis() + 20_000;
        // The loop waits for both a recorded MedicationConsumption request and a return to
        // SymptomAssessmentFragment, or gives up after 20 seconds.
        while ((server.received("MedicationConsumption").isEmpty() || !(shown(home) instanceof SymptomAssessmentFragment)) && System.currentTimeMillis() < end) {
            settle();
        }

        // Back on the Tracker tab the note is listed; tapping it opens its summary.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof SymptomAssessmentFragment);
        PelteBexBinding5 tracker = DataBindingUtil.getBinding(shown(home).requireView());
        // The binding is taken first and the test then settles, so the list's adapter and rows are
        // filled before visibility and count are checked.
        settle();
        assertTrue(tracker.llRecyclerView.isShown());
        // Exactly one item is expected, because this test saves exactly one note.
        assertEquals(1, tracker.recyclerView.getAdapter().getItemCount());
        // getChildAt(0) is the first row the RecyclerView has laid out, which here is the only
        // note.
        tap(tracker.recyclerView.getChildAt(0));
        settle();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof SymptomSummaryFragment);
    }
}
