/*
 * Drives HomeActivity against a local StandInServer and checks which popups it opens for a
 * returning patient: a survey, a milestone, an SMS opt-in fragment and an open enrollment card.
 * The first test seeds the database, ViewState and EncryptedPrefsManager directly. The second test
 * signs in through LoginJobTest's helpers, using an account registered on the server. Both tests
 * wait by pumping the main looper between real sleeps, because home posts its dialogs with delays
 * and its requests travel over HTTP. The helpers read Robolectric's record of the dialogs shown.
 */
package com.dorviza.patientapp.ui.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/** Home: the popups the home screen shows under the conditions it checks: survey, milestone, SMS opt-in, open enrollment. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsJobTest {

    /**
     * A new server is created before each test and stopped after it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Directs the app's requests to this server, so the sign-in in the second test is answered
        // here.
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper again and again over a wall-clock span: 1500 ms gives at most about 300
     * rounds of idle plus a 5 ms sleep. idle runs only tasks that are due now and leaves the
     * looper clock where it is, so delayed posts need idleFor.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Gathers the text of every dialog still showing, from either of its two message views. A
     * dialog with neither view adds nothing, and one with both adds two entries.
     */
    private static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dialogs that were later dismissed, hence this check.
            if (dialog.isShowing()) {
                TextView message = dialog.findViewById(R.id.message);
                TextView platform = dialog.findViewById(R.id.dialog_message_text_view);
                if (message != null) texts.add(message.getText().toString());
                if (platform != null) texts.add(platform.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Returns the last showing dialog that has a card_icon view, or null if there is none; the
     * enrollment card is recognised by that view alone.
     */
    private static Dialog enrollmentDialog() {
        Dialog enrollment = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.card_icon) != null) enrollment = dialog;
        }
        return enrollment;
    }

    @Test
    public void returningPatientSeesSurveyMilestoneSmsAndEnrollmentPopups() throws Exception {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setFullName("ada@example.com");
        patient.setDeliveryDate(new Date());
        patient.setBirthDate(new Date(86_400_000L));
        // The reward label is stored on the patient; the test later expects the mile_stone_sync_60
        // flag to be set.
        patient.setStrength(HomeActivity.REWARD_60_LABEL);
        new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
        ViewState.getInstance().setAppSession(patient);
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setFrequency(14);
        // The start date is three days (3 × 86,400,000 ms) before now.
        reminder.setInjectionStartDate(System.currentTimeMillis() - 3 * 86_400_000L);
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        ViewState.getInstance().setTracker(reminder);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);
        EncryptedPrefsManager prefs = EncryptedPrefsManager.getInstance();
        prefs.putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
        // The test relies on these counters and the online flag, under the keys home reads, to
        // bring up the popups asserted below.
        prefs.putInt("login_count", 10);
        prefs.putInt("login_count_oe", 1);
        prefs.putBoolean("ONLINE_LOGIN_FLAG", true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // 1500 ms of immediate work first, so home's start-up requests and posts can begin.
        idle(1500);
        // the popups open once home's start work is done (longer on a busy machine)
        for (int i = 0; i < 100 && (!shownTexts().contains(home.getString(2131952644)) || enrollmentDialog() == null); i++) {
            // The loop runs at most 100 rounds, each of 50 ms of looper time plus 50 ms of real
            // sleep, so about 5 s in all. It stops once the string with id 2131952644 is among the
            // shown texts and an enrollment card exists; if that never happens, the asserts below
            // fail and list the texts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // home posts its start dialogs 50-200 ms on
            Thread.sleep(50);
        }

        List<String> texts = shownTexts();
        // The text list is the assertion message, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.contains(home.getString(2131952314)));
        assertTrue(texts.toString(), texts.contains(home.getString(2131952644)));
        // Each flag defaults to false, so a key that home never stored fails the test.
        assertTrue(prefs.getBooleanObject("IS_SURVEY_POPUP_SHOWN", false));
        assertTrue(prefs.getBooleanObject("mile_stone_sync_60", false));
        // The SMS opt-in is shown as a fragment, not a dialog, so it is found by its tag.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("show sms opt in"));
        assertTrue(prefs.getBooleanObject("HUMIRA_IS_SMS_OPT_IN_ENABLE_ALERT", false));
        Dialog enrollment = enrollmentDialog();
        assertNotNull(enrollment);
        // Share later shows the got-it card, whose message links Patient web access (it threw on its text before).
        View later = enrollment.findViewById(R.id.button2);
        tap((later.getVisibility() == View.VISIBLE ? later : enrollment.findViewById(R.id.button3)));
        Spanned message = (Spanned) ((TextView) enrollment.findViewById(R.id.message)).getText();
        // Indexing [0] throws if the message holds no ClickableSpan, so a plain-text message fails
        // here.
        ClickableSpan link = message.getSpans(0, message.length(), ClickableSpan.class)[0];
        // The linked range, from span start to span end, must read exactly the patient_web_access
        // string.
        assertEquals(home.getString(R.string.patient_web_access),
                message.subSequence(message.getSpanStart(link), message.getSpanEnd(link)).toString());
    }

    /**
     * Counts every shown dialog, including dismissed ones, whose message view reads exactly the
     * given text. Because dismissed dialogs are counted, a popup opened a second time raises the
     * count.
     */
    private static long shownCount(String message) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.message) != null
                && message.equals(((TextView) d.findViewById(R.id.message)).getText().toString())).count();
    }

    /** A patient whose profile holds ShowReward "60" logs in: home shows the milestone popup once, and the first open enrollment card with its texts. */
    @Test
    public void loginWithAMilestoneShowsItsPopupOnceAndTheEnrollmentCard() throws Exception {
        // LoginJobTest's @Before does not run here, so its server field is set to this test's
        // server before registerOnServer is called.
        LoginJobTest account = new LoginJobTest();
        account.server = server;
        account.registerOnServer();
        // ShowReward is added to the stored profile after registration, so the sign-in below
        // receives it.
        server.profile(LoginJobTest.EMAIL).addProperty("ShowReward", HomeActivity.REWARD_60_LABEL);
        LoginActivity login = LoginJobTest.enterEmail(LoginJobTest.EMAIL);
        // The PIN keypad's key 0 appears once the e-mail has been accepted.
        LoginJobTest.pumpUntil(() -> login.findViewById(LoginJobTest.FIRST_KEY) != null);
        LoginJobTest.pressKeys(login.getWindow().getDecorView(), LoginJobTest.PIN);
        LoginJobTest.pumpUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Home is built from the exact intent that login started, extras included.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The walkthrough is recognised as the latest dialog that has a skip_view.
        LoginJobTest.pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.skip_view) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.skip_view));   // the welcome walkthrough
        String milestone = home.getString(2131952644);
        // Each visit taps the account tab and then the home tab, pumping 1.5 s after each tap; the
        // count must still be 1 after both visits.
        for (int visit = 1; visit <= 2; visit++) {   // to the account tab and back home, twice
            for (int tab : new int[] {R.id.tv_saving, R.id.tv_more}) {
                tap(home.findViewById(tab));
                // With a condition that is never true, pumpUntil simply pumps for the full 1500
                // ms.
                LoginJobTest.pumpUntil(() -> false, 1500);
            }
            assertEquals(1, shownCount(milestone));
        }
        // get() throws NoSuchElementException if no showing dialog has a card_icon.
        Dialog card = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.card_icon) != null).findFirst().get();
        // Title, message and both buttons are compared with their string resources.
        assertEquals(home.getString(R.string.open_enrollment_card_title), ((TextView) card.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(home.getString(R.string.open_enrollment_content_description), ((TextView) card.findViewById(R.id.message)).getText().toString());
        assertEquals(home.getString(R.string.home_card_share_now), ((TextView) card.findViewById(R.id.button)).getText().toString());
        assertEquals(home.getString(R.string.maybe_later), ((TextView) card.findViewById(R.id.button2)).getText().toString());
    }
}
