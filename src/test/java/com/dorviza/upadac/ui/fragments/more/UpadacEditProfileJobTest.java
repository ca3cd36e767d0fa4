package com.dorviza.upadac.ui.fragments.more;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.service.BrandCalls.send;

import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.databinding.FeedbackBinding2;
import com.dorviza.patientapp.databinding.FeedbackRatingBinding;
import com.dorviza.patientapp.databinding.OpenEnrollmentBinding3;
import com.dorviza.patientapp.databinding.OralSolutionBinding;
import com.dorviza.patientapp.databinding.PinEntryBinding2;
import com.dorviza.patientapp.databinding.ProfileUpdateBinding;
import com.dorviza.patientapp.databinding.SettingsBinding2;
import com.dorviza.patientapp.databinding.SwitchInfoBinding3;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.ui.activity.DrugSwitchSelectionActivity;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.UpadacLoginJobTest;
import com.dorviza.upadac.ui.fragments.login.CreatePinFragment;
import com.dorviza.upadac.ui.fragments.login.PinCreatedFragment;
import com.dorviza.upadac.ui.fragments.login.PinEntryFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** From the Account tab, Profile: the patient changes the last name and sex and saves; the server holds both, the patient row the name. */
@RunWith(RobolectricTestRunner.class)
public class UpadacEditProfileJobTest {

    /**
     * Created per test in the set-up method and stopped in the tear-down method.
     */
    private StandInServer server;
    private UpadacHomeActivity home;
    /**
     * Copied into the patient's linked flag by logIn. It is false unless a test sets it before
     * signing in, as the guardian test does.
     */
    private boolean guardian;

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
     * Idles in 20 ms steps until the condition holds or 20 seconds of wall-clock time have passed.
     * The condition is checked once more in the assertion, so a result that only turns true at the
     * deadline still passes.
     */
    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.get() && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(condition.get());
    }

    /**
     * The fragment currently held in the home container frame. The waits compare its type to tell
     * which screen is showing.
     */
    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** The account the patient registered and signed in with: on the server, in the patient row and in the session. */
    private void logIn() throws InterruptedException {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setLinked(guardian);
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        patient.setDrugName("patient-1");
        patient.setStatus("Female");
        patient.setDosageUnit("1 Main Street");
        patient.setBrandName("");
        patient.setMedicationName("Chicago");
        patient.setDoseInstructions("IL");
        patient.setPharmacyId("60601");
        patient.setFormattedPhone("(312) 555-0100");
        // The stored PIN is the SHA-256 hex of 135790, which is the current PIN the PIN test
        // types.
        patient.setNickname(AppUtils.sha256Hex("135790"));
        BrandCalls.signIn(patient, true);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    /**
     * Reads the first stored patient row, so it needs at least one row; an empty table would make
     * get(0) throw.
     */
    private static String storedLastName() {
        return new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getLastName();
    }

    @Test
    public void changedLastNameIsSavedOnTheServerAndInThePatientRow() throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.tv_saving));
        // Waits for the profile row's click listener as well as the fragment, because a tap on the
        // row before the listener is attached would do nothing.
        waitFor(() -> top() instanceof AccountFragment && top().getView().findViewById(R.id.rl_profile).hasOnClickListeners());
        tap(top().getView().findViewById(R.id.rl_profile));
        waitFor(() -> top() instanceof ProfileFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the next frame fills the form

        ProfileUpdateBinding form = DataBindingUtil.getBinding(top().getView());
        // The form must come prefilled from the stored account before any field is edited.
        assertEquals("Lovelace", form.etLastName.getText());
        assertEquals("1 Main Street", form.etAddress1.getText());
        form.etLastName.setText("Byron");
        assertEquals("Chicago", form.etCity.getText());
        form.etCity.setText("Evanston");   // the city edit is sent and kept with the name
        assertEquals("Female", form.radioFemale.getText().toString());
        assertEquals("Male", form.radioMale.getText().toString());
        tap(form.radioMale);   // the sex picked in the form's group is sent with it
        tap(form.btnUpdate);
        // The test waits until the name reaches the patient row; the server-side checks that
        // follow rely on the same save having finished.
        waitFor(() -> "Byron".equals(storedLastName()));

        assertEquals("Byron", server.profile("ada@example.com").get("LastName").getAsString());
        assertEquals("Male", server.profile("ada@example.com").get("Gender").getAsString());
        assertEquals("Byron", storedLastName());
        assertEquals("Evanston", server.profile("ada@example.com").get("City").getAsString());
        // The city is kept in the patient row's medication-name field, the field logIn filled with
        // Chicago and the form showed as the city.
        assertEquals("Evanston", new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getMedicationName());
    }

    /** Profile: the condition field opens the list of conditions, drawn row by row. */
    @Test
    public void conditionFieldListsTheConditions() throws Exception {
        openAccountRow(R.id.rl_profile);
        waitFor(() -> top() instanceof ProfileFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the next frame fills the form
        ProfileUpdateBinding form = DataBindingUtil.getBinding(top().getView());
        // A single ACTION_UP at 0,0 is sent straight to the field's edit text to open its picker;
        // the newest dialog is then taken as that picker.
        form.etCondition.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ListView conditions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first row drawn by the adapter must match the first entry of the ADULT diagnosis
        // list from the configuration.
        assertEquals(ConfigRepository.getUpaDiagnosisListForType("ADULT").get(0).getValue(),
                ((TextView) conditions.getAdapter().getView(0, null, conditions)).getText().toString());
    }

    /** Taps a PIN on a keypad binding whose digit buttons are named prefix + digit + suffix. */
    private static void type(Object keypad, String pin, String prefix, String suffix) throws Exception {
        // Each digit is looked up by reflection as a public binding field, for example
        // keypadButton1 or digit1Button. getField throws NoSuchFieldException when no field has
        // that name.
        for (char digit : pin.toCharArray()) {
            tap((android.view.View) keypad.getClass().getField(prefix + digit + suffix).get(keypad));
        }
        // A single 100 ms idle after the last digit lets the keypad act on the complete PIN.
        idle(100);
    }

    @Test
    public void editPinRefusesAWrongPinThenStoresTheNewOne() throws Exception {
        UpadacLoginJobTest.onWifi();
        openAccountRow(R.id.rl_settings);
        waitFor(() -> top() instanceof AccountSettingsFragment);
        tap(top().getView().findViewById(R.id.more_menu_app_settings));
        waitFor(() -> top() instanceof AppSettingsFragment);
        tap(top().getView().findViewById(R.id.edit_pin_item));
        waitFor(() -> top() instanceof EditPinFragment);

        PinEntryBinding2 current = DataBindingUtil.getBinding(top().getView());
        // A wrong PIN must leave the edit screen on top.
        type(current, "111111", "keypadButton", "");
        assertTrue(top() instanceof EditPinFragment);
        // The PIN whose hash logIn stored, which should move the flow on to creating a new PIN.
        type(current, "135790", "keypadButton", "");
        waitFor(() -> top() instanceof CreatePinFragment);
        // The new PIN is entered on the create keypad (digitNButton) and then again on the entry
        // keypad (pinButtonN); each keypad names its buttons differently.
        type(DataBindingUtil.getBinding(top().getView()), "246802", "digit", "Button");
        waitFor(() -> top() instanceof PinEntryFragment);
        type(DataBindingUtil.getBinding(top().getView()), "246802", "pinButton", "");
        waitFor(() -> top() instanceof PinCreatedFragment);
        // The new PIN is stored only as its SHA-256 hex in the patient row's nickname field.
        assertEquals(AppUtils.sha256Hex("246802"), new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getNickname());
    }

    /** Signs in, opens home and the Account tab, then one of its rows. */
    private void openAccountRow(int row) throws Exception {
        // openAccount has already waited for this row's listener, so the tap is not lost.
        openAccount(row);
        tap(top().getView().findViewById(row));
    }

    /** Signs in and opens home's Account tab, ready once this row takes taps. */
    private void openAccount(int row) throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.tv_saving));
        waitFor(() -> top() instanceof AccountFragment && top().getView().findViewById(row).hasOnClickListeners());
    }

    /** The Account tab, and straight back out of the app before it has read the medication histories. */
    @Test
    public void leavingAccountBeforeTheHistoriesAreReadKeepsTheAppRunning() throws Exception {
        logIn();
        // The controller is kept so the test can drive pause, stop and destroy by hand.
        org.robolectric.android.controller.ActivityController<UpadacHomeActivity> screen = Robolectric.buildActivity(UpadacHomeActivity.class).setup();
        home = screen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.tv_saving));
        // Runs the pending fragment transaction at once instead of idling the looper, so the
        // Account fragment is on top while its queued loading work has not yet run.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(String.valueOf(top()), top() instanceof AccountFragment);
        home.onBackPressed();
        // The activity is torn down first, and the 1 s idle then runs the queued work after
        // destruction. With no assertion after it, the test passes as long as nothing throws.
        screen.pause().stop().destroy();
        idle(1000);
    }

    /** Account > switch medication > continue opens the drug choice; another drug opens its safety information. */
    @Test
    public void switchMedicationOpensTheDrugChoice() throws Exception {
        // The profile row is only a readiness signal here; the switch row is tapped instead.
        openAccount(R.id.rl_profile);
        tap(DataBindingUtil.<SettingsBinding2>getBinding(top().getView()).rlUpadacSwitchDrug);
        waitFor(() -> top() instanceof DrugSwitchFragment);
        tap(DataBindingUtil.<SwitchInfoBinding3>getBinding(top().getView()).nextButton);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The default of 0 makes the check fail when the extra is missing; the home screen must
        // send 2.
        assertEquals(2, next.getIntExtra("DRUG_SWITCH_FROM", 0));
        // Starts the selection activity with the exact intent home produced, extras included.
        DrugSwitchSelectionActivity choice = Robolectric.buildActivity(DrugSwitchSelectionActivity.class, next).setup().get();
        tap(choice.findViewById(R.id.buttonRisa));
        // The default of false means the flag has to be present and true on the next intent.
        assertTrue(shadowOf(choice).getNextStartedActivity().getBooleanExtra("FROM_DRUG_SWITCH", false));
    }

    @Test
    public void enrollmentOffersTheMonthsAndStoresThePeriodPicked() throws Exception {
        UpadacLoginJobTest.onWifi();
        openAccountRow(R.id.rl_settings);
        waitFor(() -> top() instanceof AccountSettingsFragment);
        tap(top().getView().findViewById(R.id.more_menu_open_enrollment_settings));
        waitFor(() -> top() instanceof EnrollmentSettingsFragment);
        OpenEnrollmentBinding3 form = DataBindingUtil.getBinding(top().getView());
        form.monthField.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ListView months = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(13, months.getAdapter().getCount());   // the twelve months and the specific-days entry
        // Picks position 0 with a null view and id 0, which selects the first month.
        months.performItemClick(null, 0, 0);
        assertEquals("January", form.monthField.getEditText().getText().toString());
        tap(form.saveButton);
        // The period code the save writes to the patient row's route field must be the same string
        // the server profile holds.
        waitFor(() -> "101".equals(new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getRoute()));
        assertEquals("101", server.profile("ada@example.com").get("OpenEnrollmentPeriod").getAsString());
        // A completed save returns the patient to the settings list.
        waitFor(() -> top() instanceof AccountSettingsFragment);
    }

    @Test
    public void feedbackAsksItsQuestionAndThanksForTheAnswer() throws Exception {
        UpadacLoginJobTest.onWifi();
        ConfigRepository.logPreferenceJson();   // the splash stores the bundled feedback questions
        openAccountRow(R.id.rl_app_feedback);
        waitFor(() -> top() instanceof AppFeedbackFragment);
        FeedbackBinding2 feedback = DataBindingUtil.getBinding(top().getView());
        RecyclerView questions = feedback.questionsRecyclerView;
        // The recycler is given a 1080 × 1920 frame and laid out so that it creates its first row,
        // which the test then reads.
        questions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 1080, 1920);
        FeedbackRatingBinding question = DataBindingUtil.getBinding(questions.getChildAt(0));
        tap(question.option4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the next frame binds the submit button
        tap(feedback.submitButton);
        waitFor(() -> top() instanceof ThanksFragment);
        waitFor(() -> server.received("Assessment").size() == 1);   // the answer is sent with its campaign
        // The answer sent must carry the campaign id of the bundled questions stored just before.
        assertEquals("upa-campaign-1", server.received("Assessment").get(0).getAsJsonObject().get("CampaignMasterId").getAsString());
    }

    /** Job: Help lists its questions, and its support e-mail link writes an e-mail. */
    @Test
    public void helpListsItsQuestionsAndItsSupportLinkWritesAnEmail() throws Exception {
        openAccountRow(R.id.rl_app_help_description);
        waitFor(() -> top() instanceof HelpFragment);
        ExpandableListView topics = top().getView().findViewById(R.id.faq_list);
        // Builds the first answer view straight from the adapter, with group 0 and child 0,
        // without expanding the list on screen.
        View answer = topics.getExpandableListAdapter().getChildView(0, 0, true, null, topics);
        assertEquals("Open the Activity tab and choose log a dose.", ((TextView) answer.findViewById(R.id.text_view)).getText().toString());
        // The first clickable span's handler is called directly with the text view; it must start
        // an e-mail intent.
        TextView support = top().getView().findViewById(R.id.txt_support_message);
        ((Spanned) support.getText()).getSpans(0, support.length(), ClickableSpan.class)[0].onClick(support);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void aboutShowsThePrivacyNoticeLink() throws Exception {
        openAccountRow(R.id.rl_about_app_description);
        waitFor(() -> top() instanceof AboutAppFragment);
        TextView privacy = ((ListItemSmall) top().getView().findViewById(R.id.li_privacy_policy)).getTextView();
        // The privacy item's text must contain exactly one clickable link span.
        assertEquals(1, ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class).length);
    }

    /** Settings > Medication, for a patient with no stored reminder: back leaves it; the date picked shows whole; Save saves. */
    @Test
    public void medicationSettingsLinkTheNumberGoBackShowTheDateAndSaveWithNoStoredReminder() throws Exception {
        UpadacLoginJobTest.onWifi();
        openAccountRow(R.id.rl_settings);
        waitFor(() -> top() instanceof AccountSettingsFragment);
        tap(top().getView().findViewById(R.id.more_menu_medication_settings));
        waitFor(() -> top() instanceof MedicationReminderFragment);
        // Back goes through the dispatcher, the way the system back press reaches fragment
        // callbacks.
        home.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> top() instanceof AccountSettingsFragment);
        tap(top().getView().findViewById(R.id.more_menu_medication_settings));
        waitFor(() -> top() instanceof MedicationReminderFragment);
        OralSolutionBinding medication = DataBindingUtil.getBinding(top().getView());
        TextView unsure = medication.setupUnsureText;
        // The 'unsure' text must hold one clickable span.
        assertEquals(1, ((Spanned) unsure.getText()).getSpans(0, unsure.length(), ClickableSpan.class).length);

        tap(medication.yesRadio);
        medication.startDateEdit.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Accepting the date picker with its positive button keeps the preselected day, which the
        // next check expects to be today.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle(100);
        // The field must show the whole date as an abbreviated English month, a two-digit day and
        // a four-digit year.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date()), medication.startDateEdit.getText());
        // No assertion follows, so the test passes as long as the Save tap returns without
        // throwing.
        tap(medication.nextButton);   // Save's local save threw NullPointerException with no stored reminder
    }

    /** A guardian's Settings > Medication with no stored reminder: no switch date and no type error at first; Save with no medicine type picked shows the type error, worded. */
    @Test
    public void guardiansMedicationSettingsAskTheMedicineTypeBeforeSaving() throws Exception {
        UpadacLoginJobTest.onWifi();
        // Has to be set before openAccountRow, because logIn copies it into the patient's linked
        // flag.
        guardian = true;
        openAccountRow(R.id.rl_settings);
        waitFor(() -> top() instanceof AccountSettingsFragment);
        tap(top().getView().findViewById(R.id.more_menu_medication_settings));
        waitFor(() -> top() instanceof MedicationReminderFragment);
        OralSolutionBinding medication = DataBindingUtil.getBinding(top().getView());
        // Before any input both the switch-date section and the type error are hidden.
        assertTrue(medication.changeMoaLayout.getVisibility() == View.GONE && medication.q2ErrorText.getVisibility() == View.GONE);
        tap(medication.yesRadio);
        tap(medication.nextButton);
        // Saving without a medicine type must show the error with text in it.
        assertTrue(medication.q2ErrorText.getVisibility() == View.VISIBLE && medication.q2ErrorText.getText().length() > 0);
    }
}
