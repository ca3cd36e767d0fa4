/*
 * Robolectric tests that drive registration end to end through real screens: the welcome activity
 * hands an intent to the registration activity, whose step fragments swap in one container, then
 * the login activity creates and confirms a PIN and sends an intent back to the registration
 * activity for setup, which finally starts the home activity. Each hop is followed by reading the
 * next intent an activity started and building the target activity from it, so screens must be
 * visited in this order. A fresh server is started before each test and stopped after it; tests
 * seed it, and read back the profiles and requests it received. The helpers poll the main looper
 * until a screen, row or server state appears, and lay lists out by hand, since no window is laid
 * out here.
 */
package com.dorviza.upadac.ui.fragments.registration;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.databinding.TrackDoseBinding;
import com.dorviza.patientapp.databinding.TrackHistoryBinding;
import com.dorviza.kotlin.feature_lq_instructions.LqInstructionsFragment;
import com.dorviza.upadac.ui.fragments.resources.ResourcesFragment;
import com.dorviza.upadac.ui.fragments.activity.DoseHistoryFragment;
import com.dorviza.upadac.ui.fragments.activity.TrackDoseFragment;
import com.dorviza.upadac.ui.fragments.activity.UpadacLogDoseJobTest;
import com.dorviza.upadac.ui.fragments.activity.UpadacActivityListFragment;
import com.dorviza.upadac.ui.fragments.activity.UpadacSymptomTrackingJobTest;
import com.dorviza.upadac.ui.fragments.activity.ActivityReportFragment;
import com.dorviza.upadac.ui.fragments.activity.DormeToFragment;
import com.dorviza.upadac.ui.fragments.activity.DormeToLogFragment;
import com.dorviza.upadac.ui.fragments.activity.ExportReportFragment;
import com.dorviza.patientapp.databinding.ExportReportBinding3;
import com.dorviza.patientapp.databinding.LogSymptomBinding;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.databinding.AmbassadorTimeBinding;
import com.dorviza.patientapp.databinding.ExpandableRadioBinding;
import com.dorviza.patientapp.databinding.InsuranceTypeBinding;
import com.dorviza.patientapp.databinding.PatientInfoBinding2;
import com.dorviza.patientapp.databinding.UpaAmbassadorBinding;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.more.AccountFragment;
import com.dorviza.upadac.ui.fragments.more.AccountSettingsFragment;
import com.dorviza.upadac.ui.fragments.more.MedicationReminderFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.dorviza.patientapp.databinding.DiagnosisTreatmentBinding;
import com.dorviza.patientapp.databinding.RegistrationAddressBinding;
import com.dorviza.patientapp.databinding.RegistrationFormBinding8;
import com.dorviza.patientapp.databinding.OralSolutionBinding;
import com.dorviza.patientapp.databinding.OralSolutionSetupBinding;
import com.dorviza.patientapp.databinding.PinEntryBinding;
import com.dorviza.patientapp.databinding.ReminderFooterBinding;
import com.dorviza.patientapp.databinding.ReminderListBinding;
import com.dorviza.patientapp.databinding.ReminderSettingsBinding2;
import com.dorviza.upadac.ui.fragments.reminders.RemindersFragment;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.ui.fragments.RisaHomeCardsJobTest;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import com.dorviza.patientapp.databinding.PrivacyPolicyBinding;
import com.dorviza.patientapp.databinding.TelviMexConsentBinding;
import com.dorviza.patientapp.databinding.UpaPinPadBinding;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.service.SessionTimeoutManager;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.dorviza.upadac.ui.fragments.login.CreatePinFragment;
import com.dorviza.upadac.ui.fragments.login.LoginFragment;
import com.dorviza.upadac.utils.AssessmentUtils;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import com.dorviza.patientapp.databinding.FingerprintSetupBinding3;
import com.dorviza.patientapp.databinding.PinEntryBinding4;
import com.dorviza.upadac.ui.fragments.login.PinEntryFragment;
import com.google.gson.JsonObject;
import com.dorviza.upadac.ui.activity.UpadacRegistrationActivity;
import com.dorviza.upadac.ui.activity.UpadacWelcomeActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

/** Registration from the welcome screen: the three steps (and a guardian's step for their child), terms and SMS choice, the PIN (the profile on the server, the patient row), then setup: treatment start, the nurse's call time and the savings card. */
@RunWith(RobolectricTestRunner.class)
public class UpadacRegistrationJobTest {
    /**
     * The e-mail of the patient who registers for themself; server.profile looks the sent profile
     * up by it.
     */
    private static final String EMAIL = "cleo@example.com";
    /**
     * The guardian's e-mail, which keys the guardian's profile on the server in the same way.
     */
    private static final String GUARDIAN_EMAIL = "ruth@example.com";
    /**
     * Typed one character at a time by type(), so every digit in it must match a keypad button
     * field on both PIN screens and the login screen.
     */
    private static final String PIN = "592614";
    /**
     * Replaced in every setUp, so no server state carries over from one test to the next.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
        // The active network is given a Wi-Fi transport, so code that reads the network
        // capabilities finds a connection while the requests go to the server.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test even when the test fails, so the next start does not
        // find the old server still running.
        server.stop();
    }

    /**
     * Polls for up to 60 seconds of wall time; each round moves the main looper's clock on 50 ms,
     * running posted work that is due, then sleeps 20 ms so background threads such as network
     * calls can finish.
     */
    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !condition.get(); ) {   // a slow machine may take longer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The condition is checked once more, so a timeout fails here with an assertion error
        // instead of the loop simply ending.
        assertTrue(condition.get());
    }

    /**
     * Builds one line of all visible TextView text under a view, depth first, for failure
     * messages; a layout holding a visible "A" and a gone "B" gives " | A".
     */
    static String dump(View v) {
        StringBuilder text = new StringBuilder();
        // Only the TextView's own visibility is checked, so visible text inside a hidden parent is
        // still included.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) text.append(" | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) text.append(dump(((ViewGroup) v).getChildAt(i)));
        return text.toString();
    }

    private static Fragment shown(FragmentActivity activity) {
        // The registration activity's steps, setup screens included, replace one another in this
        // container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.recyclerview_body);
    }

    /**
     * Waits until the container holds the given screen, then returns that screen's data binding,
     * typed by the caller's target type.
     */
    private static <T extends ViewDataBinding> T binding(FragmentActivity activity, Class<? extends Fragment> screen) throws InterruptedException {
        try {
            waitFor(() -> screen.isInstance(shown(activity)));
        } catch (AssertionError e) {
            // The timeout is rethrown naming the fragment actually shown and its visible text,
            // which tells a wrong screen apart from a slow one.
            throw new AssertionError("showing " + shown(activity) + dump(activity.getWindow().getDecorView()));
        }
        // getBinding returns null for a view not inflated through data binding, so the screen must
        // use a binding layout.
        T binding = DataBindingUtil.getBinding(shown(activity).requireView());
        // Flushes bound values into the views now, so assertions right after read what the binding
        // set rather than stale text.
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void newPatientRegistersCreatesAPinAndGoesOnToSetup() throws Exception {
        // false makes step 1 say the user is the patient, so no guardian step follows step 3.
        UpadacRegistrationActivity registration = registerThroughStepThree("Cleo", EMAIL, false);
        // Leaves the login activity holding the new PIN, and returns the intent it sent back to
        // the registration activity for setup.
        Intent toSetup = termsSmsAndPin(registration);

        // Fetched by e-mail from what the registration requests delivered to the server.
        JsonObject profile = server.profile(EMAIL);
        assertEquals("Cleo", profile.getAsJsonObject("Consumer").get("FirstName").getAsString());
        assertEquals("3 Oak St", profile.getAsJsonObject("ConsumerAddress").get("AddressLine1").getAsString());
        assertEquals("Springfield", profile.getAsJsonObject("ConsumerAddress").get("City").getAsString());
        assertEquals("62701", profile.getAsJsonObject("ConsumerAddress").get("Zipcode").getAsString());
        List<PrescriptionDetails> patients = new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("");
        // get(0) takes the first patient row returned; the test checks that its full name holds
        // the registered e-mail.
        assertEquals(EMAIL, patients.get(0).getFullName());

        // This extra is what the PIN screen put on the intent that sends the user on to setup.
        assertTrue(toSetup.getBooleanExtra("FROM_PIN_REGISTRATION", false));
        UpadacRegistrationActivity setup = Robolectric.buildActivity(UpadacRegistrationActivity.class, toSetup).setup().get();
        // no biometrics on this device: setup starts at the treatment question
        Intent toHome = startsTodayThenNurseAndCard(setup, binding(setup, RinvoqSetupStepTwoFragment.class));
        // Morning is the call time chosen on the contact screen inside
        // startsTodayThenNurseAndCard.
        assertEquals("Morning", AmbassadorDetailDao.getAmbassador().getNotes());
        // Reads the first CopayCard request the server received and the insurance type value it
        // carried.
        assertEquals("10532", server.received("CopayCard").get(0).getAsJsonObject()
                .getAsJsonObject("PatientInsurance").get("InsuranceType").getAsString());
        // The stored card's insurance type is compared with the app's own string resource.
        assertEquals(setup.getString(R.string.savings_card), SavingsCardDao.getCard().getInsuranceType());

        SessionTimeoutManager.timer = null;   // as in a fresh app process, not the timer an earlier test left
        // Built from the intent setup started, so the home screen opens as it would after
        // registration.
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class, toHome).setup().get();

        // swelling and joint pain logged from the Activity tab; Make a report > View report lists them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each Activity tab tap rebuilds the list, so the list's binding is fetched again after
        // every visit.
        tap(home.findViewById(R.id.menuActivityList));
        waitFor(() -> shown(home, UpadacActivityListFragment.class) != null);
        // Row 1, the second row, opens symptom tracking; laidOut gives the list a frame so that
        // row exists.
        tap(laidOut(DataBindingUtil.<TrackHistoryBinding>getBinding(shown(home, UpadacActivityListFragment.class).requireView()).rvUpaActivityList, 1).findViewById(R.id.container));
        waitFor(() -> shown(home, DormeToFragment.class) != null);
        tap(UpadacSymptomTrackingJobTest.box(shown(home, DormeToFragment.class), "Swelling"));
        tap(UpadacSymptomTrackingJobTest.box(shown(home, DormeToFragment.class), "Joint pain"));
        // The symptom log fragment shows once symptoms are ticked; its save button stores them.
        tap(DataBindingUtil.<LogSymptomBinding>getBinding(shown(home, DormeToLogFragment.class).requireView()).saveButton);
        // shown returns null once no log fragment with a view is left, meaning the log screen has
        // closed.
        waitFor(() -> shown(home, DormeToLogFragment.class) == null);
        tap(home.findViewById(R.id.menuActivityList));
        waitFor(() -> shown(home, UpadacActivityListFragment.class) != null);
        // Row 2, the third row, opens the export report screen.
        tap(laidOut(DataBindingUtil.<TrackHistoryBinding>getBinding(shown(home, UpadacActivityListFragment.class).requireView()).rvUpaActivityList, 2).findViewById(R.id.container));
        waitFor(() -> shown(home, ExportReportFragment.class) != null);
        tap(DataBindingUtil.<ExportReportBinding3>getBinding(shown(home, ExportReportFragment.class).requireView()).viewReportButton);
        waitFor(() -> shown(home, ActivityReportFragment.class) != null);
        // Lets the report's posted work run before its views are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View report = shown(home, ActivityReportFragment.class).requireView();
        // Each symptom must appear exactly once in the report and lie wholly inside the window; a
        // duplicate or clipped row fails with the report's text.
        for (String symptom : new String[] {"Swelling", "Joint pain"}) {
            ArrayList<View> listed = new ArrayList<>();
            report.findViewsWithText(listed, symptom, View.FIND_VIEWS_WITH_TEXT);
            assertTrue(symptom + dump(report), listed.size() == 1 && RisaHomeCardsJobTest.wholeInWindow(listed.get(0)));
        }

        // an hour on, the session times out to the PIN screen; the PIN logs in online (the e-mail the server checks) and home opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // started drops any other intents home sent and returns the one for the login screen.
        UpadacLoginActivity login = Robolectric.buildActivity(UpadacLoginActivity.class, started(home, UpadacLoginActivity.class)).setup().get();
        // The login keypad's fields take the form keypadButton plus the digit, for example
        // keypadButton7, with no suffix.
        type(pinScreen(login, LoginFragment.class), "keypadButton", "");
        // Passes only if the login screen went on to home; started throws otherwise.
        started(login, UpadacHomeActivity.class);
    }

    /** A guardian registers their child: step 1 says the user is not the patient, and the guardian step takes the child's details; on a device with a fingerprint sensor, setup sets the fingerprint up and the next login takes it. */
    @Test
    public void guardianRegistersTheirChildThroughTheGuardianStep() throws Exception {
        // true taps No on step 1, which adds the guardian step after step 3.
        UpadacRegistrationActivity registration = registerThroughStepThree("Ruth", GUARDIAN_EMAIL, true);
        // Step four, shown only to a guardian, takes the child's details.
        PatientInfoBinding2 child = binding(registration, RegistrationStepFourFragment.class);
        child.etFirstName.setText("Nia");
        child.etLastName.setText("Moss");
        // A single ACTION_UP event on the birth date field is what opens the date picker.
        child.etDob.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a dialog fragment found by this tag in the registration activity.
        DatePickerDialog picker = (DatePickerDialog) registration.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        int birthYear = Calendar.getInstance().get(Calendar.YEAR) - 10;   // a ten-year-old
        // Calendar.MAY is month 4 counted from 0; the field shows it counted from 1, so the
        // expected text starts 05/06.
        picker.onDayOfMonthSelected(birthYear, Calendar.MAY, 6);
        tap(picker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/06/" + birthYear, child.etDob.getText());
        tap(child.radioFemale);
        // Checked directly instead of tapped.
        child.chkCaregiverEligible.setChecked(true);
        tap(child.btnContinue);
        // this device has a fingerprint sensor with a finger enrolled
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // BiometricManager is told the device can authenticate; both settings are made before the
        // PIN step, so the setup activity built later sees them.
        Shadow.<ShadowBiometricManager>extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)).setCanAuthenticate(true);
        // Terms, SMS and PIN run as for the patient who registers for themself.
        Intent toSetup = termsSmsAndPin(registration);

        JsonObject profile = server.profile(GUARDIAN_EMAIL);
        // The flag comes from the No answer on step 1.
        assertTrue(profile.get("Islegalguardian").getAsBoolean());
        assertEquals("Ruth", profile.getAsJsonObject("Consumer").get("FirstName").getAsString());
        // The child's name from step four travels in its own object of the profile.
        assertEquals("Nia", profile.getAsJsonObject("PediatricPatient").get("PatientFirstName").getAsString());

        // setup offers the fingerprint first; the sensor accepts the finger and the choice is stored
        UpadacRegistrationActivity setup = Robolectric.buildActivity(UpadacRegistrationActivity.class, toSetup).setup().get();
        // The setup activity's own FingerprintManager is told a finger is enrolled.
        Shadow.<ShadowFingerprintManager>extract(setup.getSystemService(FingerprintManager.class)).setHasEnrolledFingerprints(true);
        // The type argument is given because Java cannot infer T from a field read on the result.
        tap(UpadacRegistrationJobTest.<FingerprintSetupBinding3>binding(setup, FingerprintSetupFragment.class).btnSetupFingerprint);
        shadowOf(Looper.getMainLooper()).idle();
        // Completes the open biometric prompt as if the finger matched.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FingerprintAuthHelper.isFingerprintSetup());
        // Dismisses the dialog shown after the fingerprint was set up, which leads on to the
        // treatment screen.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // the child takes the oral solution; the guardian is unsure of the dose (its buttons sit in the groups the screen reads)
        OralSolutionSetupBinding taking = binding(setup, RinvoqSetupStepTwoFragment.class);
        // Both labels are checked in one assertion by joining them with a bar.
        assertEquals("Yes|No", taking.yesRadioButton.getText() + "|" + taking.noRadioButton.getText());
        assertTrue(taking.q2ErrorTextView.getVisibility() != View.VISIBLE && taking.oralSolutionErrorTextView.getVisibility() != View.VISIBLE);
        tap(taking.nextButton);   // neither form picked: the error says what to do
        assertShows("Please make a selection.", taking.q2ErrorTextView);
        tap(taking.oralSolutionRadioButton);
        tap(taking.nextButton);   // no dose picked
        assertShows("Please make a selection.", taking.oralSolutionErrorTextView);
        tap(taking.oralSolutionUnsureRadioButton);
        // Runs the rest of setup on this screen and builds home from the intent it returns.
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class, startsTodayThenNurseAndCard(setup, taking)).setup().get();
        // Read again from the server after setup sent the unsure dose.
        assertEquals("10792", server.profile(GUARDIAN_EMAIL).get("RINVOQPediatricDosageLevel").getAsString());   // the configuration's unsure level
        assertTrue(AssessmentUtils.isUnsure());

        // the Reminders tab lists the oral solution's reminders; for an unsure dose the pharmacy row asks for the dose
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The looper was first run on two seconds, so the tab bar is ready before this tap.
        tap(home.findViewById(R.id.btn_reminders));
        waitFor(() -> shown(home, RemindersFragment.class) != null);
        // pharmacyRow lays the reminders list out and returns its third row.
        assertEquals(View.VISIBLE, pharmacyRow(home).dosageRadioGroup.getVisibility());

        // Account > Settings > Medication shows setup's answers; of 6 mL then 4 mL, 4 mL stays checked and is sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This tab opens the Account screen.
        tap(home.findViewById(R.id.tv_saving));
        // Waits until the settings row has a click listener, since a tap before it is set does
        // nothing.
        waitFor(() -> shown(home, AccountFragment.class) != null && shown(home, AccountFragment.class).requireView().findViewById(R.id.rl_settings).hasOnClickListeners());
        tap(shown(home, AccountFragment.class).requireView().findViewById(R.id.rl_settings));
        waitFor(() -> shown(home, AccountSettingsFragment.class) != null);
        // From Settings, this row opens the medication settings screen.
        tap(shown(home, AccountSettingsFragment.class).requireView().findViewById(R.id.more_menu_medication_settings));
        waitFor(() -> shown(home, MedicationReminderFragment.class) != null);
        // Gives the medication screen time to fill its radios from setup's answers before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        OralSolutionBinding medication = DataBindingUtil.getBinding(shown(home, MedicationReminderFragment.class).requireView());
        assertTrue(medication.oralSolutionUnsureRadio.isChecked() && medication.yesRadio.isChecked() && !medication.noRadio.isChecked());   // setup's answers (taking it: Yes/No locked)
        assertEquals("Yes|No", medication.yesRadio.getText() + "|" + medication.noRadio.getText());
        tap(medication.oralSolution6mlRadio);
        // The dose radios are exclusive: of 6 mL then 4 mL, 4 mL alone stays checked, as the next
        // line checks.
        tap(medication.oralSolution4mlRadio);
        assertTrue(medication.oralSolution4mlRadio.isChecked() && !medication.oralSolution6mlRadio.isChecked() && !medication.oralSolutionUnsureRadio.isChecked());
        // Sends the new dose; the server's stored dosage level changes once the request arrives.
        tap(medication.nextButton);
        // Polls the server's profile until the dosage level holds this new value.
        waitFor(() -> "10790".equals(server.profile(GUARDIAN_EMAIL).get("RINVOQPediatricDosageLevel").getAsString()));
        // the stored pharmacy reminder takes the 4 mL refill's 45-day order
        assertTrue(new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire()).selectAll("").stream()
                .anyMatch(r -> "UPADAC_REMINDER_SPECIALTY_PHARMACY_ID".equals(r.getTitle()) && r.getSortOrder() == 45));
        // "Update" opens the reminders: 4 mL is refilled by date; the pharmacy reminder saved sends the 45-day refill
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Kept in a one-element array that the wait below reads, so the date picker's dialog can
        // be told apart from this one.
        Object[] pharmacyDialog = {ShadowDialog.getLatestDialog()};
        // The positive button opens the Reminders tab.
        tap(((AlertDialog) pharmacyDialog[0]).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> shown(home, RemindersFragment.class) != null);
        // Fetched after the list is shown again, since the rows were rebuilt.
        ReminderSettingsBinding2 pharmacy = pharmacyRow(home);
        assertTrue(pharmacy.pharmacyReminderDateEditText.getVisibility() == View.VISIBLE && pharmacy.dayOfMonthLayout.getVisibility() == View.GONE
                && pharmacy.dosageRadioGroup.getVisibility() == View.GONE);   // a 4 mL patient is not asked the dose
        // The checkbox is marked pressed before it is tapped.
        pharmacy.enableReminderCheckBox.setPressed(true);
        tap(pharmacy.enableReminderCheckBox);
        shadowOf(Looper.getMainLooper()).idle();
        // a refill time already passed today (midnight) shows its error, worded
        tap(pharmacyRow(home).pharmacyReminderTimeEditLayout);
        shadowOf(Looper.getMainLooper()).idle();
        // The time picker is found under this tag in the home activity.
        TimePickerDialog refillTime = (TimePickerDialog) home.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        ((RadialPickerLayout) refillTime.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)).setTime(new Timepoint(0, 0));
        // Its OK button hands midnight to the row; midnight has already passed today, so the row
        // shows its time error.
        tap(refillTime.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        shadowOf(Looper.getMainLooper()).idle();
        // The row is fetched again because the list redraws its rows after the pick.
        TextView passed = pharmacyRow(home).timeErrorText;
        assertTrue(passed.getVisibility() == View.VISIBLE && passed.getText().length() > 0);
        // the refill date is picked: tomorrow (a passed refill time is refused)
        pharmacyRow(home).pharmacyReminderDateEditText.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Waits for a showing dialog other than the pharmacy dialog, which is the refill date
        // picker.
        waitFor(() -> ShadowDialog.getLatestDialog() != pharmacyDialog[0] && ShadowDialog.getLatestDialog().isShowing());
        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add rolls month and year over, so on a month's last day tomorrow is the next
        // month's first.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePicker refillPicker = UpadacLogDoseJobTest.datePicker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // updateDate takes the month counted from 0, as Calendar returns it, so no conversion is
        // needed.
        refillPicker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // The field shows the full month name and a two-digit day, in the device's locale.
        assertEquals(new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(tomorrow.getTime()), pharmacyRow(home).pharmacyReminderDateEditText.getText());   // the whole date
        // The list is read from the fragment in the home activity's main container.
        RecyclerView reminders = DataBindingUtil.<ReminderListBinding>getBinding(home.getSupportFragmentManager().findFragmentById(R.id.containerFrame).requireView()).recyclerView;
        pharmacyRow(home);   // lays the list out again, footer included
        // The footer is the list's last child, after all reminder rows; its button saves the
        // reminders.
        tap(DataBindingUtil.<ReminderFooterBinding>getBinding(reminders.getChildAt(reminders.getChildCount() - 1)).buttonSaveReminder);
        // Polls until a MedicationReminder request body carries ReminderDays of 45.
        waitFor(() -> server.received("MedicationReminder").toString().contains("\"ReminderDays\":\"45\""));

        // today's dose, logged from the Activity tab (home asks an oral solution's patient no tablet question)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Opening the Activity tab here shows the dose history screen.
        tap(home.findViewById(R.id.menuActivityList));
        waitFor(() -> shown(home, DoseHistoryFragment.class) != null);
        // The first row of the activity list opens dose tracking.
        tap(((ViewGroup) laidOut(DataBindingUtil.<TrackHistoryBinding>getBinding(shown(home, UpadacActivityListFragment.class).requireView()).rvUpaActivityList)).findViewById(R.id.container));
        waitFor(() -> shown(home, TrackDoseFragment.class) != null);
        tap(DataBindingUtil.<TrackDoseBinding>getBinding(shown(home, TrackDoseFragment.class).requireView()).yesButton);
        // The dose screen has closed once no TrackDoseFragment with a view is left.
        waitFor(() -> shown(home, TrackDoseFragment.class) == null);
        // Waits until today's dose is in the consumption log.
        waitFor(MedicationConsumptionLogAccess::hasLogToday);

        // the oral solution's instructions are among the resources, and open
        tap(home.findViewById(R.id.tv_tools));
        // Waits for the Resources screen after the tools tab is tapped.
        waitFor(() -> shown(home, ResourcesFragment.class) != null);
        RecyclerView resources = shown(home, ResourcesFragment.class).requireView().findViewById(R.id.recycler_view);
        // A 6000-pixel frame lets the list lay out rows further down than a phone-sized one would.
        resources.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        resources.layout(0, 0, 1080, 6000);
        // Taps every row with this title; the loop does not stop at the first match.
        for (int i = 0; i < resources.getChildCount(); i++) {
            TextView title = resources.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "RINVOQ LQ (upadacitinib) Instructions".contentEquals(title.getText())) {
                tap(resources.getChildAt(i).findViewById(R.id.listItemHolder));
            }
        }
        waitFor(() -> shown(home, LqInstructionsFragment.class) != null);

        // the next login offers the fingerprint, which opens home
        UpadacLoginActivity login = Robolectric.buildActivity(UpadacLoginActivity.class).setup().get();
        // Built without an intent, as a fresh login; the login screen is found by its class-name
        // tag.
        PinEntryBinding4 pin = pinScreen(login, LoginFragment.class);
        // The icon shows because the fingerprint was set up during setup.
        assertEquals(View.VISIBLE, pin.fingerprintLoginIcon.getVisibility());
        tap(pin.fingerprintLoginIcon);
        shadowOf(Looper.getMainLooper()).idle();
        // The new prompt succeeds, and the login screen goes on to home.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        started(login, UpadacHomeActivity.class);
    }

    /** Setup: taking it from today; the nurse ambassador's call, in the morning; the savings card for commercial insurance; the home screen it opens. */
    private Intent startsTodayThenNurseAndCard(UpadacRegistrationActivity setup, OralSolutionSetupBinding taking) throws Exception {
        // A touch on the start date field opens a date dialog.
        taking.startDateEditText.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Accepting the dialog unchanged keeps today's date.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();   // the dialog hands its button click on through the main looper
        // Formatted in English, so the expected month abbreviation does not depend on the device's
        // locale.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date()), taking.startDateEditText.getText());
        tap(taking.nextButton);
        // Next stores the start date; the stored value is above 0 once it is set.
        assertTrue(MedicationReminderDao.getInjectionStartDate() > 0);

        // The ambassador screen has only a next button, which leads on to the call time.
        tap(UpadacRegistrationJobTest.<UpaAmbassadorBinding>binding(setup, SetupStepThreeFragment.class).upaDacAmbassadorNextButton);
        AmbassadorTimeBinding contact = binding(setup, ContactTimeFragment.class);
        // Morning is the call time that later shows up in the stored ambassador notes.
        tap(contact.optionMorning);
        tap(contact.buttonAmbassadorConfirm);
        // The savings card screen lists insurance types in a list filled after it appears.
        InsuranceTypeBinding card = binding(setup, SavingsCardFragment.class);
        // laidOut returns null until the list has a first row, so this waits for the list to fill.
        waitFor(() -> laidOut(card.recyclerView) != null);
        // The first row's radio picks that insurance type.
        tap(DataBindingUtil.<ExpandableRadioBinding>getBinding(laidOut(card.recyclerView)).enableRadioButton);
        // Lets the radio's change reach the screen before next is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(card.nextButton);
        // Setup's last screen starts home; its intent is returned for the caller to build.
        return started(setup, UpadacHomeActivity.class);
    }

    /** An error line shown with its message. */
    public static void assertShows(String message, TextView error) {
        // Visibility and text are both required.
        assertEquals(View.VISIBLE, error.getVisibility());
        // Contains, not equals, so callers that need the exact text also assert equality; the
        // failure message shows the text actually shown.
        assertTrue("'" + error.getText() + "'", error.getText().toString().contains(message));
    }

    /**
     * Searches every fragment the activity's manager holds, whatever container it sits in, and
     * returns the first of the type whose view exists, or null when there is none.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // A fragment whose view is gone is skipped, so null here also means the screen has closed.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .filter(f -> f.getView() != null).findFirst().orElse(null);
    }

    /** Welcome, Register, then steps 1-3 (a guardian's step 2 asks no birth date or sex). */
    private UpadacRegistrationActivity registerThroughStepThree(String firstName, String email, boolean guardian) throws Exception {
        // Seeds the server's postal record for the zip code entered at step 2, before registration
        // starts.
        postalData("62701", "IL");
        UpadacWelcomeActivity welcome = Robolectric.buildActivity(UpadacWelcomeActivity.class).setup().get();
        tap(welcome.findViewById(R.id.register_now_button));
        // The welcome screen's Register button started the registration activity; its intent
        // carries what that activity needs.
        Intent toRegistration = shadowOf(welcome).getNextStartedActivity();
        UpadacRegistrationActivity registration = Robolectric.buildActivity(UpadacRegistrationActivity.class, toRegistration).setup().get();

        RegistrationFormBinding8 step1 = binding(registration, RegistrationStep1Fragment.class);
        step1.etFirstName.setText(firstName);
        step1.etLastName.setText("Moss");
        step1.etEmail.setText(email);
        step1.etReEnterEmail.setText(email);
        step1.etPhone.setText("5555550199");
        // The step 1 answer decides whether the guardian step follows step 3.
        tap(guardian ? step1.patientNo : step1.patientYes);
        tap(step1.btnCreateAccount);

        RegistrationAddressBinding step2 = binding(registration, RegistrationStep2Fragment.class);
        // An empty save first, so the address error is checked before the fields are filled.
        tap(step2.saveButton);   // nothing filled yet
        // The error line is a view inside the address field itself.
        assertShows("Enter your street address.", step2.address1Edit.findViewById(R.id.errorMessage));
        step2.address1Edit.setText("3 Oak St");
        step2.cityEdit.setText("Springfield");
        step2.stateEdit.setText("Illinois");
        step2.zipEdit.setText("62701");
        // A guardian's step 2 has no birth date or sex to fill.
        if (!guardian) {
            step2.dobEdit.setText("03/04/1985");
            tap(step2.femaleRadio);
        }
        tap(step2.saveButton);

        DiagnosisTreatmentBinding step3 = binding(registration, RegistrationStep3Fragment.class);
        // Waits for the diagnosis list to fill, since the register tap below needs a row to pick.
        waitFor(() -> step3.primaryList.getAdapter() != null && step3.primaryList.getAdapter().getItemCount() > 0);
        // Before a tap on register, no selection error shows.
        assertNotEquals(View.VISIBLE, step3.diagnosisSelectionError.getVisibility());
        tap(step3.registerButton);   // nothing picked yet
        assertShows("Please make a selection.", step3.diagnosisSelectionError);
        assertEquals("Please make a selection.", step3.diagnosisSelectionError.getText().toString());   // not the screen reader's ". " ending
        // Picks the first diagnosis row.
        tap(laidOut(step3.primaryList));
        tap(step3.registerButton);
        return registration;
    }

    /** Terms, no text messages, then the PIN created and confirmed; the screen the PIN screen goes on to. */
    private static Intent termsSmsAndPin(UpadacRegistrationActivity registration) throws Exception {
        // Terms need no answer; next goes straight on.
        PrivacyPolicyBinding terms = binding(registration, RegistrationTermsFragment.class);
        tap(terms.privacyNextButton);

        TelviMexConsentBinding sms = binding(registration, RegistrationFragment.class);
        // Both SMS errors are hidden before the first tap on next.
        assertTrue(sms.smsOptErrorText.getVisibility() != View.VISIBLE && sms.smsOptErrorTextView.getVisibility() != View.VISIBLE);
        tap(sms.nextButton);   // no answer yet
        assertShows("Please choose an answer.", sms.smsOptErrorText);
        assertEquals("Please choose an answer.", sms.smsOptErrorText.getText().toString());   // not the screen reader's ", " ending
        // Yes with a number but no consent ticked, so next shows the consent error.
        tap(sms.yesRadioButton);
        sms.mobileNumberEdit.setText("5555550199");
        tap(sms.nextButton);   // consent not ticked
        assertShows("Tick the box to agree to receive text messages.", sms.smsOptErrorTextView);
        // Switching to No drops the need for consent, and next goes on.
        tap(sms.noRadioButton);
        tap(sms.nextButton);
        // The registration activity starts the login activity for the PIN.
        UpadacLoginActivity login = Robolectric.buildActivity(UpadacLoginActivity.class, started(registration, UpadacLoginActivity.class)).setup().get();

        PinEntryBinding createPin = pinScreen(login, CreatePinFragment.class);
        // Create PIN buttons are named digit, the digit, then Button, for example digit7Button.
        type(createPin, "digit", "Button");
        UpaPinPadBinding confirmPin = pinScreen(login, PinEntryFragment.class);
        // Confirm PIN buttons are named pinButton followed by the digit, for example pinButton7.
        type(confirmPin, "pinButton", "");
        // After the PIN is confirmed the login activity starts the registration activity again for
        // setup.
        return started(login, UpadacRegistrationActivity.class);
    }

    /** The Reminders list's third row, calling the specialty pharmacy (a frame tall enough for all rows). */
    private static ReminderSettingsBinding2 pharmacyRow(FragmentActivity home) throws InterruptedException {
        // Waits for the Reminders screen in the home activity's main container.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.containerFrame) instanceof RemindersFragment);
        RecyclerView list = DataBindingUtil.<ReminderListBinding>getBinding(home.getSupportFragmentManager().findFragmentById(R.id.containerFrame).requireView()).recyclerView;
        // Measured and laid out on every poll, since rows arrive after the screen shows; a
        // 20000-pixel frame places every row.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            // More than three children means the rows and footer are in place, so the third row
            // can be read.
            return list.getChildCount() > 3;
        });
        // The third child, at index 2, is the pharmacy reminder row.
        return DataBindingUtil.getBinding(list.getChildAt(2));
    }

    /** The host window is not laid out here, so a list gets a phone-sized frame; its first row (or the given one). */
    private static View laidOut(RecyclerView list) {
        // Row 0, the first row.
        return laidOut(list, 0);
    }

    private static View laidOut(RecyclerView list, int row) {
        // A 1080 by 1920 frame; rows below it are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // getChildAt returns null when the list has fewer rows than asked for, which callers wait
        // on.
        return list.getChildAt(row);
    }

    /** The postal data service's record for a zip code, as the look-up keeps it. */
    private void postalData(String zip, String state) throws Exception {
        // Posts to the server's postaldata endpoint at its base URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "postaldata").openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStream out = connection.getOutputStream()) {
            // The JSON is built by joining strings, so zip and state must hold no quotes or
            // backslashes.
            out.write(("{\"PostalCode\":\"" + zip + "\",\"State_Code\":\"" + state + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request; getInputStream throws on an error status, so
        // a failed seed fails the test.
        connection.getInputStream().readAllBytes();
    }

    /**
     * The login activity adds its screens under their class names as tags; this waits until the
     * screen and its view exist.
     */
    private static <T extends ViewDataBinding> T pinScreen(UpadacLoginActivity login, Class<? extends Fragment> screen) throws InterruptedException {
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag(screen.getName()) != null
                && login.getSupportFragmentManager().findFragmentByTag(screen.getName()).getView() != null);
        // Returns the screen's data binding, typed by the caller's target.
        return DataBindingUtil.getBinding(login.getSupportFragmentManager().findFragmentByTag(screen.getName()).getView());
    }

    /** Taps the PIN on a PIN screen's keypad. */
    private static void type(ViewDataBinding keypad, String prefix, String suffix) throws Exception {
        // Reads each keypad button from the binding's public fields by name; a wrong prefix or
        // suffix throws NoSuchFieldException.
        for (char digit : PIN.toCharArray()) {
            tap((View) keypad.getClass().getField(prefix + digit + suffix).get(keypad));
        }
        // Runs the work the last tap posted, such as checking the PIN, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen an activity went on to (other intents it sent, such as a web page, are passed over). */
    private static Intent started(FragmentActivity from, Class<?> screen) throws InterruptedException {
        // Up to 400 rounds; only an empty queue waits, 50 ms on the looper and 20 ms real time, so
        // about 28 seconds of waiting at most.
        for (int i = 0; i < 400; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            } else if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        // The failure names the screen wanted and shows the visible text of the activity it should
        // have come from.
        throw new AssertionError(screen.getSimpleName() + " not opened from " + from + dump(from.getWindow().getDecorView()));
    }
}
