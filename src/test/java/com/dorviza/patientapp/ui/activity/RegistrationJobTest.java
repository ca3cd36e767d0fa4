package com.dorviza.patientapp.ui.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import app.store.TherapyState;
import com.dorviza.kotlin.core.common.PrivacyUrls;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.databinding.FingerprintSetupBinding;
import com.dorviza.patientapp.databinding.HumiraAmbassadorBinding;
import com.dorviza.patientapp.databinding.InjectionMethodBinding;
import com.dorviza.patientapp.databinding.LoadingDoseBinding2;
import com.dorviza.patientapp.ui.fragments.appsetup.AppSetupFragment;
import com.dorviza.patientapp.ui.fragments.appsetup.InjectionDeviceFragment;
import com.dorviza.patientapp.ui.fragments.appsetup.InjectionSetupFragment;
import com.dorviza.patientapp.ui.fragments.appsetup.SetupContactFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import java.util.Date;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.dorviza.patientapp.ui.fragments.appsetup.FingerprintSetupFragment;
import com.dorviza.patientapp.ui.fragments.registration.NotificationPermissionFragment;
import com.dorviza.patientapp.ui.fragments.login.PinEntryFragment;
import com.dorviza.patientapp.ui.fragments.login.PinSetupFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ActivityRegistrationBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.databinding.RegistrationFormBinding3;
import com.dorviza.patientapp.databinding.RegistrationAcknowledgeBinding;
import com.dorviza.patientapp.databinding.SmsConsentBinding;
import com.dorviza.patientapp.databinding.TreatmentRegistrationBinding;
import com.dorviza.patientapp.databinding.DormeToBinding5;
import com.dorviza.patientapp.databinding.DormeToItemBinding2;
import com.dorviza.patientapp.databinding.PatientCalendarBinding;
import com.dorviza.patientapp.databinding.MainScreenBinding;
import com.dorviza.patientapp.databinding.SwitchInfoBinding;
import com.dorviza.upadac.ui.fragments.activity.UpadacLogDoseJobTest;
import com.dorviza.patientapp.ui.reports.SymptomNoteJobTest;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationConsentFragment;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationTermsFragment;
import android.content.Intent;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationFragment;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationStep2Fragment;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationStep3Fragment;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Registration: the four steps, terms and SMS consent, then the PIN creates the profile on the server, setup ends on home, and after signing out the fingerprint logs in to home. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest {

    /**
     * Entered twice on step 1 (email and its re-entry) and used again as the login name when the
     * test reads the profile back from the server.
     */
    private static final String EMAIL = "bea@example.com";
    /**
     * Typed on both PIN screens (entry, then confirmation) and also sent as the password when the
     * test logs in to the server directly, so both must stay the same value.
     */
    private static final String PIN = "246813";

    /**
     * A new instance per test, so requests recorded by one test, such as those read through
     * received, never reach the next.
     */
    private StandInServer server;

    /**
     * The server runs and the app points at it before any activity is built, because the first
     * screens already send requests.
     */
    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    /**
     * JUnit runs this even when the test fails, so a failed test does not leave the server running
     * into the next one.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * One long test, because each stage depends on state the previous one left behind: saved
     * preferences, the singleton therapy state, the fingerprint flag and the profile on the
     * server.
     */
    @Test
    public void registeredPatientHasAProfileOnTheServerAndGoesOnToSetup() throws Exception {
        // Seeded before step 2 is submitted, so the zip check that step 2 starts finds a record
        // for this zip code.
        postalData("62701", "IL");
        PatientRegistrationActivity registration = openStepTwo();
        fillStepTwo(registration, "Illinois");
        pumpUntil(() -> shown(registration) instanceof RegistrationStep3Fragment, registration);

        TreatmentRegistrationBinding step3 = binding(registration, RegistrationStep3Fragment.class);
        // Rows exist only once the adapter is filled from the loaded data; tapping earlier would
        // find no view holder.
        pumpUntil(() -> step3.rvPrimary.getAdapter() != null && step3.rvPrimary.getAdapter().getItemCount() > 0, registration);
        // A RecyclerView creates its view holders during layout, and Robolectric lays nothing out
        // here, so an explicit 1080 by 1920 measure and layout is needed before row 0 can be
        // found.
        step3.rvPrimary.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        step3.rvPrimary.layout(0, 0, 1080, 1920);
        tap(step3.rvPrimary.findViewHolderForAdapterPosition(0).itemView);
        // The condition is never true, so this simply lets 500 ms of real time pass while the
        // looper runs, giving the row's selection time to settle.
        pumpUntil(() -> false, registration, 500);
        // Another condition? Yes opens the list of conditions, No closes it again and alone stays checked.
        tap(step3.radioYes);
        assertEquals(View.VISIBLE, step3.rvSecondary.getVisibility());
        // Yes with no other condition picked: Register shows the error's text.
        tap(step3.btnRegister);
        // Waits for the validation to finish before checking the error line.
        pumpUntil(() -> false, registration, 300);
        assertTrue(step3.textDiagnosisSecondarySelectionError.isShown());
        assertEquals(registration.getString(R.string.ostfs_required_selection_error_text), step3.textDiagnosisSecondarySelectionError.getText().toString());
        // After No the test expects the secondary list hidden and Yes unchecked; the later profile
        // check then expects no secondary condition id.
        tap(step3.radioNo);
        assertEquals(View.GONE, step3.rvSecondary.getVisibility());
        assertFalse(step3.radioYes.isChecked());
        pumpUntil(() -> false, registration, 500);
        tap(step3.btnRegister);
        pumpUntil(() -> shown(registration) instanceof RegistrationTermsFragment, registration);

        RegistrationAcknowledgeBinding terms = binding(registration, RegistrationTermsFragment.class);
        // The privacy request phrase in the opt-in text opens the privacy request page.
        Spanned optin = (Spanned) terms.tvMarketingOptin.getText();
        // The index of the phrase's first character is the point where its ClickableSpan is looked
        // up; only the first matching span is used, and its onClick is called directly rather than
        // through a touch on the text.
        int request = optin.toString().indexOf(registration.getString(R.string.cc_mfu_united_states_option_two_text_privacy_dsrm));
        optin.getSpans(request, request + 1, ClickableSpan.class)[0].onClick(terms.tvMarketingOptin);
        // getNextStartedActivity removes the intent it returns, so this browser intent is consumed
        // here and later calls see only intents started after it.
        assertEquals(PrivacyUrls.DSRM_URL, shadowOf(registration).getNextStartedActivity().getDataString());
        tap(terms.btnAcknowledge);
        pumpUntil(() -> shown(registration) instanceof RegistrationConsentFragment, registration);

        SmsConsentBinding consent = binding(registration, RegistrationConsentFragment.class);
        // Without this the button's binding is not applied and the taps that follow would not
        // reach it.
        consent.executePendingBindings();   // the frame that binds the screen's button (Robolectric runs none for it)
        assertFalse(consent.smsOptErrorTextView.isShown());   // no error line before any answer
        // Next with no answer, then with Yes and the consent unticked: each is refused, and the error says what to do.
        tap(consent.nextButton);
        assertTrue(consent.smsOptErrorTextView.isShown());
        assertEquals(registration.getString(R.string.text_invalid_choice), consent.smsOptErrorTextView.getText().toString());
        // A number alone is not enough: with Yes chosen but the box unticked, Next still shows the
        // same error, and only the ticked consent lets the flow go on.
        tap(consent.yesRadioButton);
        consent.mobileNumberEditText.setText("5555550188");
        tap(consent.nextButton);
        assertTrue(consent.smsOptErrorTextView.isShown());
        assertEquals(registration.getString(R.string.text_invalid_choice), consent.smsOptErrorTextView.getText().toString());
        tap(consent.smsOptConsentCheckBox);
        tap(consent.nextButton);
        // Robolectric starts no activity by itself, so each next screen is built from the intent
        // the previous one started, here the login that follows consent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(registration, LoginActivity.class)).setup().get();
        pumpUntil(() -> shown(login) instanceof PinEntryFragment, login);
        // The first PIN screen takes the PIN, then a second screen asks for it again; the two
        // entries match.
        type(binding(login, PinEntryFragment.class), PIN);
        pumpUntil(() -> shown(login) instanceof PinSetupFragment, login);
        type(binding(login, PinSetupFragment.class), PIN);
        // Captured before the server is read, because this intent carries the flag checked below.
        Intent setupStart = started(login, PatientRegistrationActivity.class);

        // Reads the profile through the server's own login and profile endpoints, so these asserts
        // prove what was stored, not what the app shows.
        JsonObject profile = profileOnServer();
        assertEquals("Bea", profile.getAsJsonObject("Consumer").get("FirstName").getAsString());
        assertEquals("62701", profile.getAsJsonObject("ConsumerAddress").get("Zipcode").getAsString());
        assertEquals("IL", profile.getAsJsonObject("ConsumerAddress").get("State").getAsString());
        assertEquals("5555550188", profile.get("SMSMMSTreatmentSupportMobilePhoneNumber").getAsString());
        // The No answer on step 3 is expected to leave the secondary id out of the request
        // entirely, not present as an empty value.
        assertFalse(profile.getAsJsonObject("ConsumerIndication").has("SecondaryIndicationId"));   // no other condition

        assertTrue(setupStart.getBooleanExtra("pin_created", false));

        // Setup, on a phone with an enrolled fingerprint (the host's sensor): fingerprint login turned on.
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setDefaultFingerprints(1);
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // The fingerprint manager, biometric manager and package feature are all set, so the setup
        // screen sees a device with one enrolled fingerprint and a sensor.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // Built from the intent the login screen started, so it opens with the extra that sends it
        // into setup rather than registration.
        PatientRegistrationActivity setup = Robolectric.buildActivity(PatientRegistrationActivity.class, setupStart).setup().get();
        pumpUntil(() -> shown(setup) instanceof FingerprintSetupFragment, setup);
        // The explicit type argument is needed because the result is used only for a field access,
        // which gives no target type to infer the binding's type from.
        tap(RegistrationJobTest.<FingerprintSetupBinding>binding(setup, FingerprintSetupFragment.class).setupFingerprintButton);
        pumpUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, setup);
        // Completes the prompt the setup button opened as a successful fingerprint; the notice
        // dialog that follows must still be confirmed before the next screen.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        tapDialog(setup, DialogInterface.BUTTON_POSITIVE);   // the fingerprint notice's OK
        pumpUntil(() -> shown(setup) instanceof NotificationPermissionFragment, setup);
        assertTrue(FingerprintAuthHelper.isFingerprintSetup());

        // Reminders allowed (the app is already exempt from battery optimisation), then the syringe.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // With the battery exemption already set, the only dialog left after the tap is the one
        // confirmed next.
        tap(setup.findViewById(R.id.btnActivateNotification));
        tapDialog(setup, DialogInterface.BUTTON_POSITIVE);
        pumpUntil(() -> shown(setup) instanceof InjectionDeviceFragment, setup);
        // Extra time for the device screen to finish showing before its views are tapped.
        pumpUntil(() -> false, setup, 500);
        InjectionMethodBinding device = binding(setup, InjectionDeviceFragment.class);
        tap(device.syringeLayout);
        tap(device.btnNext);
        pumpUntil(() -> shown(setup) instanceof InjectionSetupFragment, setup);

        // Dose schedule: a starting dose picked (today) and kept whole, then no starting doses after all, every week,
        // the next dose picked in the date dialog.
        LoadingDoseBinding2 dose = binding(setup, InjectionSetupFragment.class);
        tap(dose.radioYes);
        // An ACTION_UP at 0,0 goes straight to the dose's edit text instead of a tap; the dialog
        // it opens is confirmed, and the field is then expected to read today's date as
        // MM/dd/yyyy.
        dose.loadingDoseView.getLoadingDoses().get(0).getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        tapDialog(setup, DialogInterface.BUTTON_POSITIVE);
        assertEquals(AppUtils.formatDate(new Date(), "MM/dd/yyyy"), dose.loadingDoseView.getLoadingDoses().get(0).getText());
        // No stays disabled while Yes holds a dose: removing the dose picks No again (InjectionSetupFragment.onDoseCleared).
        tap(dose.loadingDoseView.findViewById(R.id.resetButton));
        assertTrue(dose.radioNo.isChecked());
        // The second row of the frequency list; the check after setup expects this choice to be
        // the one named Every week.
        tap(dose.frequencyListRoot.getChildAt(1));
        dose.etNextDose.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), setup);
        java.util.Calendar inTenDays = java.util.Calendar.getInstance();   // the next dose ten days away
        // Calendar.add rolls over month and year ends, so ten days from the last days of a month
        // lands in the next month.
        inTenDays.add(java.util.Calendar.DAY_OF_MONTH, 10);
        // Calendar.MONTH and DatePicker.updateDate both count months from zero, so the month
        // passes across without adjustment.
        UpadacLogDoseJobTest.datePicker(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .updateDate(inTenDays.get(java.util.Calendar.YEAR), inTenDays.get(java.util.Calendar.MONTH), inTenDays.get(java.util.Calendar.DAY_OF_MONTH));
        tapDialog(setup, DialogInterface.BUTTON_POSITIVE);
        // The field must show the date the app stored in the therapy state, formatted the same
        // way, which ties the picker's choice to the saved value.
        assertEquals(AppUtils.formatDate(new Date(TherapyState.getInstance().getNextDoseDate()), "MM/dd/yyyy"), dose.etNextDose.getText());
        tap(dose.btnNext);
        pumpUntil(() -> shown(setup) instanceof AppSetupFragment, setup);
        assertEquals(AppUtils.findCodeIdByName("Every week"), TherapyState.getInstance().getFrequency());
        // The stored injection method is compared with the syringe code kept as a string resource,
        // parsed to an int.
        assertEquals(Integer.parseInt(setup.getString(R.string.code_value_syringe)), TherapyState.getInstance().getInjectionMethod());

        // The nurse ambassador, called in the evening: the registration goes to the server and home opens.
        tap(setup.findViewById(R.id.nextButton));
        pumpUntil(() -> shown(setup) instanceof SetupContactFragment, setup);
        HumiraAmbassadorBinding callTime = binding(setup, SetupContactFragment.class);
        tap(callTime.optionEvening);
        tap(callTime.btnHumiraAmbassadorConfirm);
        // Tapping confirm both sends the registration and starts home; the checks below read what
        // was stored locally and the first request the server received at CompositeService.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(setup, HomeActivity.class)).setup().get();
        assertEquals("Evening", AmbassadorDetailDao.getAmbassador().getNotes());
        JsonObject registered = server.received("CompositeService").get(0).getAsJsonObject();
        assertEquals("Evening", registered.getAsJsonObject("AmbassadorEnrollmentDetails").getAsJsonObject("ConsumerPhone").get("BestTimeToCall").getAsString());

        // Home: the next dose on its day ten days on, and no dose-day or missed-dose message today.
        Supplier<View> onHome = () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        pumpUntil(() -> DataBindingUtil.getBinding(onHome.get()) instanceof MainScreenBinding, home);
        MainScreenBinding card = DataBindingUtil.getBinding(onHome.get());
        assertEquals(AppUtils.formatDate(inTenDays.getTime(), "MMMM dd"), card.tvNextInjectionValue.getText().toString());
        // The headline itself is the failure message, so a wrong match shows the text that was
        // actually there.
        assertFalse(card.tvHeadLine.getText().toString(), card.tvHeadLine.getText().toString().matches("Today is your injection day|Did you forget to log\\?|Your dose is overdue"));

        // Calendar > Add symptom > the joint pain question: the rheumatoid arthritis patient gets the RA assessment and its title.
        tap(home.findViewById(R.id.tv_calender));
        pumpUntil(() -> DataBindingUtil.getBinding(onHome.get()) instanceof PatientCalendarBinding, home);
        PatientCalendarBinding calendar = DataBindingUtil.getBinding(onHome.get());
        calendar.executePendingBindings();   // the frame that binds the button (as for the consent screen)
        tap(calendar.btnAddSymptom);
        pumpUntil(() -> DataBindingUtil.getBinding(onHome.get()) instanceof DormeToBinding5, home);
        tap(DataBindingUtil.<DormeToBinding5>getBinding(onHome.get()).viewAddSymptom);
        pumpUntil(() -> DataBindingUtil.getBinding(onHome.get()) instanceof DormeToItemBinding2, home);
        tap(SymptomNoteJobTest.questionRow(DataBindingUtil.<DormeToItemBinding2>getBinding(onHome.get()).container, "Where do you feel joint pain?"));
        // Never true: a full second passes for the assessment screen and its title to appear.
        pumpUntil(() -> false, home, 1000);
        assertEquals(home.getString(R.string.analytics_utils_joint_pain_and_tenderness), ((TextView) home.findViewById(R.id.title_text)).getText().toString());

        // Account > switch medication: HUMIRA's text, not RINVOQ's.
        for (int item : new int[] {R.id.tv_saving, R.id.rl_switch_drug}) {
            // The enhanced-for variable is effectively final for each pass, which lets the lambda
            // capture it.
            pumpUntil(() -> home.findViewById(item) != null && home.findViewById(item).hasOnClickListeners(), home);
            tap(home.findViewById(item));
        }
        pumpUntil(() -> DataBindingUtil.getBinding(onHome.get()) instanceof SwitchInfoBinding, home);
        assertEquals(home.getString(R.string.msp_switch_text), DataBindingUtil.<SwitchInfoBinding>getBinding(onHome.get()).switchInfo.getText().toString());

        // Account > Settings > sign out; the login screen offers the fingerprint, which logs in to home (setup is done).
        for (int item : new int[] {R.id.tv_saving, R.id.rl_settings, R.id.appSettingsTile, R.id.logoutItem}) {
            pumpUntil(() -> home.findViewById(item) != null && home.findViewById(item).hasOnClickListeners(), home);
            tap(home.findViewById(item));
        }
        // Confirms the sign-out dialog; only after that does home start the login screen.
        tapDialog(home, DialogInterface.BUTTON_POSITIVE);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, started(home, LoginActivity.class)).setup().get();
        // The new login screen opens the fingerprint prompt by itself, since fingerprint login was
        // turned on during setup.
        pumpUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, again);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // started throws if home is not opened within its wait, so this line is the test's last
        // assertion.
        started(again, HomeActivity.class);
    }

    /** Back to step 1 while the zip code is checked: the answer leaves step 1 shown. */
    @Test
    public void zipCheckAnsweredAfterGoingBackLeavesStepOne() throws Exception {
        postalData("62701", "IL");
        PatientRegistrationActivity registration = openStepTwo();
        fillStepTwo(registration, "Illinois");
        // Pressed right after step 2 is submitted, while the zip check is still pending, so its
        // answer arrives after the user has already gone back.
        registration.onBackPressed();
        // Two seconds for the pending check to answer and for anything it does to the screen.
        pumpUntil(() -> false, registration, 2000);
        // The message names the fragment actually shown, so a failure shows which screen the
        // answer moved to.
        assertTrue("showing " + shown(registration), shown(registration) instanceof RegistrationFragment);
    }

    /** The PIN confirmed, and the app closed while the PIN is saved: the save's end leaves the app running. */
    @Test
    public void appClosedWhileThePinIsSavedKeepsRunning() throws Exception {
        postalData("62701", "IL");
        PatientRegistrationActivity registration = openStepTwo();
        fillStepTwo(registration, "Illinois");
        pumpUntil(() -> shown(registration) instanceof RegistrationStep3Fragment, registration);
        TreatmentRegistrationBinding step3 = binding(registration, RegistrationStep3Fragment.class);
        pumpUntil(() -> step3.rvPrimary.getAdapter() != null && step3.rvPrimary.getAdapter().getItemCount() > 0, registration);
        step3.rvPrimary.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        step3.rvPrimary.layout(0, 0, 1080, 1920);
        tap(step3.rvPrimary.findViewHolderForAdapterPosition(0).itemView);
        pumpUntil(() -> false, registration, 500);
        tap(step3.radioNo);
        pumpUntil(() -> false, registration, 500);
        tap(step3.btnRegister);
        pumpUntil(() -> shown(registration) instanceof RegistrationTermsFragment, registration);
        tap(RegistrationJobTest.<RegistrationAcknowledgeBinding>binding(registration, RegistrationTermsFragment.class).btnAcknowledge);
        pumpUntil(() -> shown(registration) instanceof RegistrationConsentFragment, registration);
        SmsConsentBinding consent = binding(registration, RegistrationConsentFragment.class);
        consent.executePendingBindings();
        // No needs no mobile number or consent box, so one tap on Next moves on.
        tap(consent.noRadioButton);
        tap(consent.nextButton);
        // The controller is kept, not just the activity, so the login screen can be paused,
        // stopped and destroyed below.
        org.robolectric.android.controller.ActivityController<LoginActivity> login =
                Robolectric.buildActivity(LoginActivity.class, started(registration, LoginActivity.class)).setup();
        pumpUntil(() -> shown(login.get()) instanceof PinEntryFragment, login.get());
        type(binding(login.get(), PinEntryFragment.class), PIN);
        pumpUntil(() -> shown(login.get()) instanceof PinSetupFragment, login.get());
        synchronized (DatabaseManager.class) {   // the PIN's save held back, as on a slow phone, until the app is closed
            type(binding(login.get(), PinSetupFragment.class), PIN);
            // Waits for this flag while still inside the block, so the screen is closed only after
            // the profile has come back.
            pumpUntil(() -> EncryptedPrefsManager.getInstance().getBoolean("v3 migration", false), login.get());   // the profile is back
            // The activity is destroyed before the block ends and the monitor is released.
            login.pause().stop().destroy();
        }
        // The login activity is gone, so the registration activity is passed instead; the flag
        // still shows whether the PIN was saved.
        pumpUntil(() -> EncryptedPrefsManager.getInstance().getBoolean("IS_LOGIN_PIN_CREATED", false), registration);
        pumpUntil(() -> false, registration, 500);   // the save's end, posted to the main thread
        // pumpUntil ends silently on timeout, so this assertion is the actual check that the PIN
        // was kept.
        assertTrue(EncryptedPrefsManager.getInstance().getBoolean("IS_LOGIN_PIN_CREATED", false));   // and the PIN kept
    }

    /** From the welcome screen through step 1 to step 2. */
    private static PatientRegistrationActivity openStepTwo() throws InterruptedException {
        // The welcome screen's register button starts registration; its intent is captured and
        // built into the activity below.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(welcome.findViewById(R.id.btn_register));
        PatientRegistrationActivity registration = Robolectric.buildActivity(PatientRegistrationActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();

        // Step 1 must be the shown fragment here, or binding prints the screen's text and fails.
        ActivityRegistrationBinding step1 = binding(registration, RegistrationFragment.class);
        step1.etEmail.setText(EMAIL);
        step1.etReEnterEmail.setText(EMAIL);
        step1.etFirstName.setText("Bea");
        step1.etLastName.setText("Costa");
        step1.etPhone.setText("5555550123");
        // The patient choice and all the text fields are filled before Create Account so step 1
        // passes its checks and moves on to step 2.
        tap(step1.patientYes);
        tap(step1.btnCreateAccount);
        pumpUntil(() -> shown(registration) instanceof RegistrationStep2Fragment, registration);
        return registration;
    }

    /** Fills step 2 with an address in the given state and continues. */
    private static void fillStepTwo(PatientRegistrationActivity registration, String state) {
        // The zip code is always 62701 whatever state is passed, so it matches the postal record
        // the tests seed.
        RegistrationFormBinding3 step2 = binding(registration, RegistrationStep2Fragment.class);
        step2.etAddress1.setText("2 Elm St");
        step2.etCity.setText("Springfield");
        step2.etState.setText(state);
        step2.etZip.setText("62701");
        step2.etDob.setText("03/04/1985");
        tap(step2.radioFemale);
        // Returns right after the tap without waiting; callers wait for step 3 themselves or, in
        // the back-press test, deliberately don't.
        tap(step2.btnCreateAccount);
    }

    /** Setup's first screen, turned with the phone: the restored screen is kept, not a second one added over it. */
    @Test
    public void setupTurnedWithThePhoneKeepsOneScreen() throws Exception {
        // The flag as it comes from the PIN screen, so the activity opens directly on setup's
        // first screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PatientRegistrationActivity.class).putExtra("pin_created", true);
        org.robolectric.android.controller.ActivityController<PatientRegistrationActivity> setup =
                Robolectric.buildActivity(PatientRegistrationActivity.class, start).setup();
        pumpUntil(() -> shown(setup.get()) != null, setup.get());
        // Destroys the activity and builds it again from its saved state, as a rotation does.
        setup.recreate();
        pumpUntil(() -> false, setup.get(), 500);
        // Exactly one back-stack entry means the restored first screen was kept and no second copy
        // was added.
        assertEquals(1, setup.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Taps a button of the dialog shown last. */
    private static void tapDialog(FragmentActivity activity, int which) throws InterruptedException {
        // Waits until the newest dialog exists and is showing, since dialogs often appear only
        // after a posted step.
        pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), activity);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // AppCompat and framework alert dialogs are different classes with their own getButton;
        // any other dialog type would fail the cast below.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            tap(((androidx.appcompat.app.AlertDialog) dialog).getButton(which));
        } else {
            tap(((android.app.AlertDialog) dialog).getButton(which));
        }
        // Lets 300 ms pass so whatever the button does runs before the caller goes on.
        pumpUntil(() -> false, activity, 300);
    }

    /** The screen an activity went on to (other intents it sent, such as a web page, are passed over). */
    private static Intent started(FragmentActivity from, Class<?> screen) throws InterruptedException {
        // Polls for up to 20 seconds of real time for an intent to the wanted screen.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Each call removes the returned intent, so non-matching intents are dropped for good
            // after being printed, and a matching one is handed out only once.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                // Nothing started yet: the looper runs for 100 ms so pending work can start one.
                pumpUntil(() -> false, from, 100);
            } else if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            } else {
                System.out.println("also started: " + next);
            }
        }
        // On timeout the visible text and the shown fragment are printed before failing, to show
        // where the flow stopped.
        dump(from.getWindow().getDecorView(), "");
        System.out.println("showing " + shown(from));
        throw new AssertionError(screen.getSimpleName() + " not opened");
    }

    /** Taps a PIN on a PIN screen's keypad. */
    private static void type(ViewDataBinding keypad, String pin) throws Exception {
        // Each digit names a public binding field, for example the first digit of 246813 looks up
        // numericButton2; a missing field throws NoSuchFieldException.
        for (char digit : pin.toCharArray()) {
            tap(((View) keypad.getClass().getField("numericButton" + digit).get(keypad)));
        }
    }

    /** What the server keeps for the new account, read back as the app reads it after a login with the PIN. */
    private JsonObject profileOnServer() throws Exception {
        // Logs in as the app would, with the email and the PIN as the password; the session token
        // comes back in the Auth-Token response header.
        java.net.HttpURLConnection login = post("api/Account/Login", "{\"EmailAddress\":\"" + EMAIL + "\",\"Password\":\"" + PIN + "\"}", null);
        String token = login.getHeaderField("Auth-Token");
        // The token goes into the profile request through post; HTTP header names are
        // case-insensitive, so the different spelling still matches.
        java.net.HttpURLConnection profile = post("api/Registration/GetProfile", "{}", token);
        // The body is read whole as UTF-8, and only its ContentResult object is returned, which is
        // where the profile fields sit.
        return JsonParser.parseString(new String(profile.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("ContentResult");
    }

    private java.net.HttpURLConnection post(String api, String json, String token) throws Exception {
        // Every API path sits under BrandAPIGateway on the server's base URL.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "BrandAPIGateway/" + api).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        if (token != null) {
            connection.setRequestProperty("auth-Token", token);
        }
        try (java.io.OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Forces the request to be sent and the response status read before returning, so callers
        // can read headers or the body at once.
        connection.getResponseCode();
        return connection;
    }

    /** The postal data service's record for a zip code, as the look-up keeps it. */
    private void postalData(String zip, String state) throws Exception {
        // Posts the record to the server's postaldata endpoint, from which the app's zip look-up
        // is answered.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "postaldata").openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (java.io.OutputStream out = connection.getOutputStream()) {
            out.write(("{\"PostalCode\":\"" + zip + "\",\"State_Code\":\"" + state + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Reading the body waits for the server to accept the record; HttpURLConnection throws
        // here on an error status, so a rejected seed fails the test at once.
        connection.getInputStream().readAllBytes();
    }

    /**
     * The current screen is whatever fragment sits in the content frame; it is null when none is
     * attached yet.
     */
    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrameLayout);
    }

    /**
     * The cast is unchecked: the caller's target type decides T, and a wrong binding type fails
     * only where a field is used.
     */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T binding(FragmentActivity activity, Class<? extends Fragment> screen) {
        Fragment fragment = shown(activity);
        // Printing the screen's visible text before the assertion fails helps show which screen
        // was up instead.
        if (!screen.isInstance(fragment)) {
            dump(activity.getWindow().getDecorView(), "");
        }
        assertTrue("showing " + fragment, screen.isInstance(fragment));
        return (T) DataBindingUtil.getBinding(fragment.requireView());
    }

    /**
     * Prints the text of each visible TextView, indented one space per level; it descends into
     * every ViewGroup, hidden or not, so a visible text inside a hidden parent is printed too.
     */
    static void dump(View v, String indent) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) System.out.println(indent + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }

    /** Runs the main looper (and its delayed posts) while the app's requests go to the server. */
    private static void pumpUntil(BooleanSupplier done, FragmentActivity activity) throws InterruptedException {
        // Twenty seconds of real time, the default wait for screens and server answers.
        pumpUntil(done, activity, 20000);
    }

    /**
     * Ends when done is true or time is up, without failing; with a condition that is never true
     * it just lets the given time pass. Each pass sleeps at least 20 ms, so 500 ms allows at most
     * 25 passes, moving the looper clock by at most 2.5 seconds.
     */
    private static void pumpUntil(BooleanSupplier done, FragmentActivity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the main looper's tasks, including delayed posts that fall due, as its clock
            // moves 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Real time for the server and the app's background threads to answer, since advancing
            // the looper clock does not wait for them.
            Thread.sleep(20);
        }
    }
}
