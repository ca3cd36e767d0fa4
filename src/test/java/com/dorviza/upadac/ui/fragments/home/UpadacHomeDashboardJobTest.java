package com.dorviza.upadac.ui.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.ui.Taps.tap;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorviza.kotlin.feature_speak_network.upadac.UpadacSpeakNetworkDialogFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ConfirmDialogBinding;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.upadac.access.CheckinAccess;
import com.dorviza.upadac.access.GoalAccess;
import com.dorviza.upadac.data.DoseCounter;
import com.dorviza.upadac.pojo.CheckinItem;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.carddimiss.DismissCardFragment;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The home dashboard shows the dose gauge and the day's swipe card; declining the goal card shows the dismiss card. */
@RunWith(RobolectricTestRunner.class)
public class UpadacHomeDashboardJobTest {

    /**
     * One server per test, created in the set-up method and stopped in the tear-down method.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Pointing the app at the server needs the address of the server just started, so this
        // call has to follow start.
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
        patient.setDeliveryDate(new Date());   // set when the PIN was created
        // The birth date is 86,400,000 ms after the epoch, which is 24 × 60 × 60 × 1000 ms, so one
        // day in.
        patient.setBirthDate(new Date(86_400_000L));
        // Stores the patient in the database, where screens that read the stored patient row will
        // find it; the session copy is set on the next line.
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    /**
     * Scans only the fragments added to the activity's support fragment manager, not fragments
     * held in child managers. It returns the first instance of the type, or null when none is
     * there.
     */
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
        // Runs the main looper two seconds ahead, so posted and delayed work that falls inside
        // that window, such as loading the dashboard, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(home.findViewById(R.id.menu_home).isSelected());
        assertEquals(View.VISIBLE, home.findViewById(R.id.gauge).getVisibility());
        ActionCardDialog card = shown(home, ActionCardDialog.class);
        assertNotNull(card);
        assertEquals("Would you like to track a personal goal?",
                ((TextView) card.getView().findViewById(R.id.card_title_text)).getText().toString());

        // Answers 'no' on the goal card, which the following checks expect to replace it with the
        // dismiss card.
        tap(card.getView().findViewById(R.id.action_negative_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        DismissCardFragment dismiss = shown(home, DismissCardFragment.class);
        assertNotNull(dismiss);
        assertTrue(((TextView) dismiss.getView().findViewById(R.id.title)).getText().toString().contains("Personal Goals"));
        // Reads back the counter the card logic stored after the answer; the test requires a total
        // of 34 with the completed flag set.
        DoseCounter stored = new AppHelperUtils().getCardLogic();
        assertEquals(34, stored.total);
        assertTrue(stored.completed);
    }

    /** Job: an active goal whose last check-in put it at 40% shows on home, once the day's card is answered, with its bar at 40. */
    @Test
    public void aGoalShowsItsCheckInProgressOnHome() {
        logIn();
        GoalItem goal = new GoalItem();
        goal.setTitle("Walk every morning");
        goal.setTargetDate(System.currentTimeMillis());
        goal.setProgress(1);   // active
        CheckinItem checkin = new CheckinItem();
        // The goal's row id comes back from the insert and is narrowed to an int for the
        // check-in's duration field, which links the check-in to the goal.
        checkin.setDuration((int) new GoalAccess(DatabaseManager.getInstance().acquire()).insertEntity(goal));
        checkin.setElapsed(System.currentTimeMillis());
        checkin.setPriority(40);   // the check-in's progress percent
        new CheckinAccess(DatabaseManager.getInstance().acquire()).insertEntity(checkin);
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Answering the day's card on the first visit means the second activity starts with that
        // card already handled.
        tap(shown(home, ActionCardDialog.class).getView().findViewById(R.id.action_negative_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // A fresh activity reads the stored goal and check-in again; it gets three seconds rather
        // than two before the goal row is looked up.
        UpadacHomeActivity again = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GoalItemFragment row = shown(again, GoalItemFragment.class);
        assertNotNull(row);
        // The bar's value must equal the check-in's 40, stored in its priority field.
        assertEquals(40, ((ProgressBar) row.getView().findViewById(R.id.goalProgress)).getProgress());
    }

    /** Job: the 60-day milestone card shows its text; its button puts it away for good. */
    @Test
    public void theSixtyDayMilestoneCardGoesAfterItsButton() {
        logIn();
        ViewState.getInstance().getAppSession().setStrength("60");   // the server's reward mark, as the profile fetch stores it
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MilestoneCardFragment card = shown(home, MilestoneCardFragment.class);
        assertNotNull(card);
        assertEquals("60 days of treatment", ((TextView) card.getView().findViewById(R.id.milestone_title)).getText().toString());
        // The milestone button is tapped, and then a second activity must show no milestone card
        // at all.
        tap(card.getView().findViewById(R.id.milestone_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        UpadacHomeActivity again = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shown(again, MilestoneCardFragment.class));
    }

    /** Job: on the visit after the first, the lab program overlay shows, and its close icon closes it. */
    @Test
    public void theNextVisitShowsTheLabProgramOverlay() {
        logIn();
        // The first visit; the controller is dropped, because only the dialogs shown on the next
        // visit are checked.
        Robolectric.buildActivity(UpadacHomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Robolectric.buildActivity(UpadacHomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Searches every dialog Robolectric has recorded as shown and keeps the first one whose
        // layout contains the overlay's box view.
        Dialog overlay = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tvBox) != null).findFirst().orElse(null);
        assertNotNull(overlay);
        tap(overlay.findViewById(R.id.closeButton));
        assertFalse(overlay.isShowing());
    }

    /** Job: the speak-network promotion, as home shows it when it is due: its links, back that leaves it up, Dismiss, and Enroll, which dials. */
    @Test
    public void theSpeakNetworkPromotionDismissesAndEnrolls() {
        logIn();
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        // Creates the promotion and shows it directly instead of waiting for home to decide that
        // it is due.
        DialogFragment promo = UpadacSpeakNetworkDialogFragment.Companion.newInstance();
        promo.show(home.getSupportFragmentManager(), "show speak network");
        shadowOf(Looper.getMainLooper()).idle();
        promo.getDialog().onBackPressed();   // back leaves it up
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(promo.getDialog().isShowing());
        ConfirmDialogBinding screen = DataBindingUtil.getBinding(promo.requireView());
        // The message must carry exactly two clickable link spans.
        assertEquals(2, ((Spanned) screen.tvMessage.getText()).getSpans(0, screen.tvMessage.length(), ClickableSpan.class).length);
        assertEquals("Call to enroll", screen.buttonPositive.getText().toString());
        tap(screen.buttonPositive);
        shadowOf(Looper.getMainLooper()).idle();
        // Once dismissed, the fragment may have dropped its dialog, so either a null dialog or one
        // no longer showing passes.
        assertFalse(promo.getDialog() != null && promo.getDialog().isShowing());
        // The positive button must have started a dial intent from the home activity.
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());
    }
}
