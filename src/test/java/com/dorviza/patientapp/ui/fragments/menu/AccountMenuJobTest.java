/*
 * Robolectric tests that drive the Account tab of HomeActivity against a local server that is
 * started before each test and stopped after it. Most tests call openAccount, which signs a
 * patient in, waits for the survey question table to fill, builds the home activity into the
 * screen field and taps through to the menu. Each test then taps rows, lets queued work run with
 * idle, and checks the shown fragment, bound views or the requests the server received. Waits on
 * background work are loops that poll a condition against a deadline, so a slow step ends the loop
 * and fails on the checks after it instead of hanging. The open-enrollment test builds its own
 * activities, because it first runs the splash to fetch the configuration.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.service.BrandCalls.send;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SurveyQuestionAccess;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.OpenEnrollmentPeriodData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.FeedbackBinding3;
import com.dorviza.patientapp.databinding.FeedbackOptionsBinding;
import com.dorviza.patientapp.databinding.OpenEnrollmentBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.fragments.SimpleWebFragment;
import com.dorviza.patientapp.ui.fragments.WebContentFragment;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.SplashActivity;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/** Account: from the Account tab the patient sends app feedback, reads help and about, opens the product information, and saves the plan-year month. */
@RunWith(RobolectricTestRunner.class)
public class AccountMenuJobTest {

    private StandInServer server;
    /**
     * Set by openAccount so a test can drive the activity's lifecycle later, as the leaving test
     * does with pause, stop and destroy; it stays null in tests that never call openAccount.
     */
    private org.robolectric.android.controller.ActivityController<HomeActivity> screen;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Done before any activity is built, so requests the app makes during the test go to this
        // server.
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        // JUnit runs this whether the test passed or failed, so the next test always starts its
        // own server.
        server.stop();
    }

    /** Signs the patient in (account, token, patient row, the app preferences as sign-in loads them) and opens the Account tab. */
    private HomeActivity openAccount() throws Exception {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        patient.setDrugName("patient-1");
        BrandCalls.signIn(patient, true);
        ViewState.getInstance().setTracker(new MedicationReminderData());
        ConfigRepository.logPreferenceJson();
        long end = System.currentTimeMillis() + 10_000;
        // The loop stops as soon as the survey question table holds a row, or after ten seconds;
        // if the table never fills, the loop just ends and a later check fails.
        while (new SurveyQuestionAccess(DatabaseManager.getInstance().acquire()).selectAll("").isEmpty() && System.currentTimeMillis() < end) {
            idle(20);
        }
        // Both values are in place before HomeActivity is built below, so they are already set
        // when its setup runs.
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);

        // setup takes the activity through create, start, resume and visible; the controller is
        // kept for later lifecycle calls.
        screen = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = screen.get();
        idle(500);
        tap(home.findViewById(R.id.tv_saving));   // the fifth footer tab, which opens the account menu
        idle(1500);
        // The shown fragment is the failure message, so a failed check names the screen that
        // opened instead.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof MenuFragment);
        return home;
    }

    /**
     * Lays the screen out at a phone's size. On this host the home layout's placeholder views leave
     * the fragment container no height, so lists would draw no rows.
     */
    private static void layOut(Fragment screen) {
        // Exact specs force 1080 by 1920 whatever the layout params ask for, and layout then
        // places the root at the origin, so lists bind holders for the positions that fit.
        screen.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.getView().layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the fragment now in the home container, which changes as rows are tapped and the
     * back stack pops; it is null if none is attached.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Collects text depth-first in child order. A hidden TextView is skipped, and isShown is also
     * false under a hidden ancestor, so only visible text is kept; a layout with a visible title
     * and a gone subtitle yields just the title.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void feedbackAnswerReachesTheServer() throws Exception {
        HomeActivity home = openAccount();
        tap(home.findViewById(R.id.rl_app_feedback_container));
        idle(1500);
        layOut(shown(home));
        FeedbackBinding3 form = DataBindingUtil.getBinding(shown(home).getView());
        RecyclerView questions = form.rvFeedbackQuestions;
        // Position 0 has a view holder only because layOut gave the list a height; without it this
        // lookup would return null.
        FeedbackOptionsBinding question = DataBindingUtil.getBinding(questions.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(texts(question.getRoot()).contains("How satisfied are you with the app?"));

        tap(question.option4);
        tap(form.btnSubmit);
        // Polls for up to 20 seconds until the server has an Assessment request; if none arrives,
        // get(0) below throws.
        long end = System.currentTimeMillis() + 20_000;
        while (server.received("Assessment").size() == 0 && System.currentTimeMillis() < end) {
            idle(20);
        }

        JsonObject sent = server.received("Assessment").get(0).getAsJsonObject();
        // Only the first question and its first chosen option are checked.
        JsonObject answer = sent.getAsJsonArray("AssessmentQuestion").get(0).getAsJsonObject();
        assertEquals("question-1", answer.get("QuestionId").getAsString());
        assertEquals("response-4", answer.getAsJsonArray("QuestionOptions").get(0).getAsJsonObject().get("OptionId").getAsString());
        // After the submit, the thanks screen has replaced the form in the container.
        assertTrue(shown(home) instanceof ThanksFragment);
    }

    @Test
    public void helpAndAboutShowTheirText() throws Exception {
        HomeActivity home = openAccount();
        tap(home.findViewById(R.id.rl_app_help_container));
        idle(1500);
        assertTrue(shown(home) instanceof AppHelpFragment);
        // expandGroup(0) opens the first FAQ so its answer row exists, and the second layOut lays
        // out that new child before texts reads it.
        android.widget.ExpandableListView faqs = home.findViewById(R.id.group_list);
        layOut(shown(home));
        faqs.expandGroup(0);
        layOut(shown(home));
        List<String> help = texts(faqs);
        assertTrue(help.toString(), help.contains("How do I change my reminder time?"));
        assertTrue(help.toString(), help.contains("Open Settings and choose a new reminder time."));

        // Pops synchronously back to the menu, so the About row is present to tap.
        home.getSupportFragmentManager().popBackStackImmediate();
        idle(500);
        tap(home.findViewById(R.id.rl_about_app_container));
        idle(1500);
        assertTrue(shown(home) instanceof AboutAppFragment);
        // The expected text is built from the same string resource with these arguments, so the
        // check follows the resource's wording and compares only the values filled in.
        assertEquals(home.getString(R.string.about_app_version, "19.0", "December", "humira-android", "2026", "December"),
                ((TextView) home.findViewById(R.id.tv_version)).getText().toString());
    }

    /** The address the screen's web view was last told to load. */
    private static String loaded(HomeActivity home) {
        // requireView throws if the shown fragment has no view; getLastLoadedUrl is null until a
        // load is requested, which the safety-page loop relies on.
        return shadowOf((WebView) shown(home).requireView().findViewById(R.id.web_webView)).getLastLoadedUrl();
    }

    @Test
    public void productInformationOpensThePrescribingInformationTheSafetyInformationAndTheInstructions() throws Exception {
        HomeActivity home = openAccount();
        tap(home.findViewById(R.id.rl_humira_info_container));
        idle(1000);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof HumiraInfoFragment);

        tap(home.findViewById(R.id.prescribing_info_button));
        idle(1000);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof SimpleWebFragment);
        // The expected address wraps the PDF's own address in an embedded document viewer address.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://rx-documents.example/pdf/humira.pdf", loaded(home));

        home.getSupportFragmentManager().popBackStackImmediate();
        idle(500);
        tap(home.findViewById(R.id.important_safety_info_button));
        long end = System.currentTimeMillis() + 10_000;
        // The safety page comes in another fragment and loads later, so the loop waits up to ten
        // seconds for both that fragment type and a loaded address.
        while ((!(shown(home) instanceof WebContentFragment) || loaded(home) == null) && System.currentTimeMillis() < end) {
            idle(20);
        }
        // the safety page as last downloaded, else as bundled (this host reaches no content server)
        assertEquals("file:///android_asset/isi_humira_android.html", loaded(home));

        home.getSupportFragmentManager().popBackStackImmediate();
        idle(500);
        tap(home.findViewById(R.id.instruction_button));
        idle(1000);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof InstructionsFragment);
        // The pen tab loads its instructions into the instructions web view, not the shown
        // fragment's web view, so that view is read directly.
        tap(home.findViewById(R.id.penTab));
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://instructions.example/pdf/pen_PIL.pdf",
                shadowOf((WebView) home.findViewById(R.id.instructionWebView)).getLastLoadedUrl());
    }

    @Test
    public void openEnrollmentPopupShowsItsMessageInThePlanYearsWindow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, "android.permission.POST_NOTIFICATIONS");
        Robolectric.buildActivity(SplashActivity.class).setup();   // the brand's splash fetches the app's configuration
        // Moves the main looper three seconds of virtual time forward so the splash's delayed
        // posts run, then idles for further work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle(2000);
        // a patient whose plan year (one of the app's) has its open enrollment window this month
        String now = new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date());
        // Takes the first configured period whose before, during or after month equals now; get()
        // throws if none matches, failing the test when no period falls in this month.
        OpenEnrollmentPeriodData planYear = ConfigRepository.getOpenEnrollmentPeriods().stream()
                .filter(p -> Arrays.asList(p.getBeforeMonth(), p.getDuringMonth(), p.getAfterMonth()).contains(now)).findFirst().get();
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        // The period's code value id goes into the route field, the same field the plan-year test
        // checks for a saved choice.
        patient.setRoute(String.valueOf(planYear.getCodeValueId()));
        BrandCalls.signIn(patient, true);
        ViewState.getInstance().setTracker(new MedicationReminderData());
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        // Up to 100 rounds, each advancing virtual time and idling, stop as soon as the latest
        // dialog is showing.
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // home posts its popups after delays
            idle(100);
        }
        // If no dialog ever appeared, popup is null and the next line throws.
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(((TextView) popup.findViewById(R.id.txt_title_popup)).length() > 0);
        assertTrue(((TextView) popup.findViewById(R.id.txt_message_popup)).length() > 0);
        assertEquals("Got it", ((TextView) popup.findViewById(R.id.txt_got_it)).getText().toString());
    }

    @Test
    public void planYearMonthIsSavedOnTheServerAndInThePatientRow() throws Exception {
        HomeActivity home = openAccount();
        tap(home.findViewById(R.id.rl_settings));
        idle(1500);
        tap(home.findViewById(R.id.openEnrollmentTile));
        idle(1500);
        assertTrue(shown(home) instanceof EnrollmentSettingsFragment);
        OpenEnrollmentBinding form = DataBindingUtil.getBinding(shown(home).getView());
        // The month field opens its picker on a touch-up event, so a raw ACTION_UP at the origin
        // is sent instead of a click.
        form.etMonth.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(300);
        AlertDialog months = null;
        // Keeps the last showing AlertDialog among those shown; if none shows, months stays null
        // and the item click throws.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) months = (AlertDialog) dialog;
        }
        months.getListView().performItemClick(null, 6, 6);   // July
        idle(300);
        tap(form.btnSave);
        long end = System.currentTimeMillis() + 20_000;
        // The first patient row is taken as the signed-in patient; the loop polls it for up to 20
        // seconds before the server profile and the row are checked.
        while (!"107".equals(new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getRoute())
                && System.currentTimeMillis() < end) {
            idle(20);
        }

        assertEquals("107", server.profile("ada@example.com").get("OpenEnrollmentPeriod").getAsString());
        assertEquals("107", new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getRoute());
    }

    /** Back to the menu, which reads the medication histories again, and out of the app before they are read. */
    @Test
    public void leavingTheMenuBeforeTheHistoriesAreReadKeepsTheAppRunning() throws Exception {
        // There is no assertion: the test passes if no exception escapes while the menu reloads
        // and the activity is torn down.
        HomeActivity home = openAccount();
        tap(home.findViewById(R.id.rl_settings));
        idle(1500);
        home.getSupportFragmentManager().popBackStackImmediate();
        home.onBackPressed();
        // The activity is destroyed while the menu's reads may still be pending, and the idle that
        // follows lets late callbacks run against it.
        screen.pause().stop().destroy();
        idle(1000);
    }

    @Test
    public void appSettingsOpenWithoutTheDeviceSettingsDialog() throws Exception {
        HomeActivity home = openAccount();
        tap(home.findViewById(R.id.rl_settings));
        idle(1500);
        tap(home.findViewById(R.id.appSettingsTile));
        idle(1500);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof SettingsFragment);
        // noneMatch is true on an empty list, so the check also passes when no dialog was ever
        // shown.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
    }
}
