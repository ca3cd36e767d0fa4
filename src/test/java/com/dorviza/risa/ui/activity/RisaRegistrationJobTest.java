/*
 * Walks one patient through registration, setup, dose logging, profile edits, sign-out,
 * fingerprint login and a login on a fresh device, against a StandInServer started and stopped
 * around the test. Each screen is built from the intent the previous one started, so the steps
 * depend on the order shown. Assertions check both the app's local stores and what the server
 * received or keeps, read through server.received, server.profile and direct HTTP posts in
 * profileOnServer, post and send. binding fetches the current fragment's binding after checking
 * its type, type and pressKey tap keypad digits, and waitFor, idle and nextActivity pump the main
 * looper, printing visible text when a wait times out.
 */
package com.dorviza.risa.ui.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static com.dorviza.risa.ui.fragments.RisaHomeCardsJobTest.dragUp;
import static com.dorviza.risa.ui.fragments.RisaHomeCardsJobTest.wholeInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.store.TherapyState;
import com.dorviza.kotlin.ComposeTree;
import com.dorviza.kotlin.feature_view_savings_card_activity.risa.ViewSavingsCardActivityFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.CallTimePreferenceBinding;
import com.dorviza.patientapp.databinding.EditProfileBinding;
import com.dorviza.patientapp.databinding.FingerprintSetupBinding2;
import com.dorviza.patientapp.databinding.LogInjectionBinding;
import com.dorviza.patientapp.databinding.LotExpiryBinding;
import com.dorviza.patientapp.databinding.PatientRegistrationBinding2;
import com.dorviza.patientapp.databinding.PrivacyOptinBinding;
import com.dorviza.patientapp.databinding.RegistrationConsentBinding;
import com.dorviza.patientapp.databinding.RegistrationFormBinding6;
import com.dorviza.patientapp.databinding.RisaDiagnosisBinding;
import com.dorviza.patientapp.databinding.RisaLoginEmailBinding;
import com.dorviza.patientapp.databinding.RisaPinEntryBinding;
import com.dorviza.patientapp.databinding.RisaStartingDoseBinding;
import com.dorviza.patientapp.databinding.SavingsCardDetailsBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.ui.fragments.activity.ActivityTab;
import com.dorviza.risa.ui.fragments.activity.InjectionSiteFragment;
import com.dorviza.risa.ui.fragments.login.PinLoginFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;
import com.dorviza.risa.ui.fragments.registration.DeviceSelectionFragment;
import com.dorviza.risa.ui.fragments.registration.DiagnosisFragment;
import com.dorviza.risa.ui.fragments.registration.FingerprintSetupFragment;
import com.dorviza.risa.ui.fragments.registration.IndicationSetupFragment;
import com.dorviza.risa.ui.fragments.registration.LoadingDoseFragment;
import com.dorviza.risa.ui.fragments.registration.PatientRegistrationFragment;
import com.dorviza.risa.ui.fragments.registration.RegistrationDetailsFragment;
import com.dorviza.risa.ui.fragments.registration.RegistrationTermsFragment;
import com.dorviza.risa.ui.fragments.registration.SavingsCardRegistrationFragment;
import com.dorviza.risa.ui.fragments.registration.SetupFragment;
import com.dorviza.risa.ui.fragments.registration.TermsAndConditionsFragment;
import com.dorviza.risa.ui.fragments.resources.SavingsCardFragment;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import standin.StandInServer;

/**
 * Register from the welcome screen through the form steps, terms and SMS choice
 * to PIN creation, which creates the profile on the server and stores the patient; then the setup
 * steps: device, loading doses, setup, the nurse's call time and the savings card, which end at home,
 * where the log-dose card shows; signed out, the patient logs in by fingerprint to home, where the savings
 * card lists the card's loads. On a new phone the e-mail and PIN log in, and the reminder read back
 * keeps the device picked at setup.
 */
@RunWith(RobolectricTestRunner.class)
public class RisaRegistrationJobTest {
    /**
     * Typed twice on the first form, used for the direct server login in profileOnServer, named in
     * the card-load post and typed again on the new-phone e-mail screen.
     */
    private static final String EMAIL = "rae@example.com";
    /**
     * Created at registration, typed again on the new-phone and offline logins, and posted as the
     * Password in profileOnServer.
     */
    private static final String PIN = "246813";
    private StandInServer server;

    /**
     * A fresh server per test, with the app pointed at it before any activity is built.
     */
    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    /**
     * JUnit runs this after a failed test too, so the server never outlives its test.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registersWithAPinAndGoesOnToSetup() throws Exception {
        // Seeded before the form opens, so the zip typed in the second step has a record when the
        // app looks it up.
        postalData("62701", "IL");
        Activity welcome = Robolectric.buildActivity(RisaWelcomeActivity.class).setup().get();
        tap(welcome.findViewById(R.id.btnRisaRegisterNow));
        // The registration screen is built from the intent the welcome screen started, so it gets
        // whatever extras that button put on it.
        RisaRegistrationActivity registration = Robolectric.buildActivity(RisaRegistrationActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();

        PatientRegistrationBinding2 step1 = binding(registration, PatientRegistrationFragment.class);
        step1.emailField.setText(EMAIL);
        step1.reEnterEmailField.setText(EMAIL);
        step1.firstNameField.setText("Rae");
        step1.lastNameField.setText("Moss");
        step1.phoneField.setText("5555550123");
        // Flushes pending binding updates so the typed values are in the bound data before the
        // button reads them.
        step1.executePendingBindings();
        tap(step1.createAccountButton);
        waitFor(() -> registration.getCurrentFragment() instanceof RegistrationDetailsFragment, registration);

        RegistrationFormBinding6 step2 = binding(registration, RegistrationDetailsFragment.class);
        step2.address1EditText.setText("2 Elm St");
        step2.cityEditText.setText("Springfield");
        step2.stateEditText.setText("Illinois");
        step2.zipEditText.setText("62701");
        step2.dobEditText.setText("03/04/1985");
        tap(step2.maleRadioButton);
        step2.executePendingBindings();
        tap(step2.saveAndContinueButton);
        waitFor(() -> registration.getCurrentFragment() instanceof DiagnosisFragment, registration);

        RisaDiagnosisBinding step3 = binding(registration, DiagnosisFragment.class);
        // The diagnosis list's adapter is set after the screen loads, so the test waits for it
        // before laying the list out.
        waitFor(() -> step3.primaryRecyclerView.getAdapter() != null, registration);
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create its view
        // holders; without layout, findViewHolderForAdapterPosition returns null.
        step3.primaryRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        step3.primaryRecyclerView.layout(0, 0, 1080, 1920);
        tap(step3.primaryRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        step3.executePendingBindings();
        tap(step3.risaConfirmButton);
        waitFor(() -> registration.getCurrentFragment() instanceof RegistrationTermsFragment, registration);

        PrivacyOptinBinding terms = binding(registration, RegistrationTermsFragment.class);
        tap(terms.btnPrivacyNext);
        waitFor(() -> registration.getCurrentFragment() instanceof TermsAndConditionsFragment, registration);

        RegistrationConsentBinding sms = binding(registration, TermsAndConditionsFragment.class);
        sms.executePendingBindings();
        // Yes with the consent box unticked: Next shows the consent line; No hides it with the consent block.
        tap(sms.radioYes);
        tap(sms.btnNext);
        assertTrue(sms.textViewSmsOptError.isShown());
        assertEquals(registration.getString(R.string.error_consent_invalid), sms.textViewSmsOptError.getText().toString());
        tap(sms.radioNo);
        assertFalse(sms.textViewSmsOptError.isShown());
        tap(sms.btnNext);
        Intent pinStart = nextActivity(registration);
        assertEquals(RisaLoginActivity.class.getName(), pinStart.getComponent().getClassName());

        Activity pin = Robolectric.buildActivity(RisaLoginActivity.class, pinStart).setup().get();
        // The PIN is entered twice, and the second entry ends the PIN step; the 500 ms idle lets
        // the first entry be handled before the second set of taps.
        type(pin, PIN);
        idle(pin, 500);
        type(pin, PIN);
        Intent setupStart = nextActivity(pin);

        // Read straight from the server, not through the app, so the test checks what registration
        // actually stored there.
        JsonObject profile = profileOnServer();
        assertEquals("Rae", profile.getAsJsonObject("Consumer").get("FirstName").getAsString());
        assertEquals("Male", profile.getAsJsonObject("Consumer").get("Gender").getAsString());
        assertEquals("62701", profile.getAsJsonObject("ConsumerAddress").get("Zipcode").getAsString());
        PrescriptionDetails stored = PatientDao.getPatient();
        assertEquals(EMAIL, stored.getFullName());
        assertEquals(RisaRegistrationActivity.class.getName(), setupStart.getComponent().getClassName());
        assertTrue(setupStart.getBooleanExtra("FROM_PIN_REGISTRATION", false));

        // Setup on a device with a fingerprint sensor: the fingerprint step first; the sensor takes the finger and the choice is stored.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        Shadow.<ShadowBiometricManager>extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)).setCanAuthenticate(true);
        RisaRegistrationActivity setup = Robolectric.buildActivity(RisaRegistrationActivity.class, setupStart).setup().get();
        // The fingerprint manager is reached through the built activity; enrolled fingerprints are
        // set on that activity's service.
        Shadow.<ShadowFingerprintManager>extract(setup.getSystemService(FingerprintManager.class)).setHasEnrolledFingerprints(true);
        idle(setup, 500);
        tap(RisaRegistrationJobTest.<FingerprintSetupBinding2>binding(setup, FingerprintSetupFragment.class).btnSetupFingerprint);
        shadowOf(Looper.getMainLooper()).idle();
        // Completes the BiometricPrompt session the setup button started; the looper is idled on
        // both sides so the prompt opens and its result is handled.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FingerprintAuthHelper.isFingerprintSetup());
        // Dismisses the dialog shown after the fingerprint choice is stored; the device step
        // follows.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // then the device choice, then the loading doses
        waitFor(() -> setup.getCurrentFragment() instanceof DeviceSelectionFragment, setup);
        idle(setup, 500);   // the devices' ids are looked up under a loading dialog
        assertFalse(setup.findViewById(R.id.btn_next).isEnabled());   // no device picked yet
        tap(setup.findViewById(R.id.ll_pen_layout));
        assertTrue(setup.findViewById(R.id.btn_next).isEnabled());
        tap(setup.findViewById(R.id.btn_next));
        waitFor(() -> setup.getCurrentFragment() instanceof LoadingDoseFragment, setup);

        // Loading doses: at home, no starting doses, the next dose picked in the date dialog (today).
        RisaStartingDoseBinding doses = binding(setup, LoadingDoseFragment.class);
        // Next starts disabled and, per the steps that follow, expects the place, the
        // starting-dose answer and the next dose before it is tapped.
        assertFalse(doses.btnNext.isEnabled());
        tap(doses.optionHome);
        tap(doses.radioNo);
        // An ACTION_UP at the origin, sent to the inner EditText, opens the date dialog; its
        // positive button keeps the preselected day.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        doses.etNextDose.getEditText().dispatchTouchEvent(touch);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // Midnight at the start of today in millis; the stored next-dose, injection-start and
        // reminder dates must equal it exactly, not just fall on the same day.
        long today = AppUtils.startOfDayMillis(System.currentTimeMillis());
        assertEquals(AppUtils.formatDate(new Date(today), "MMMM dd, yyyy"), doses.etNextDose.getText());
        tap(doses.btnNext);
        waitFor(() -> setup.getCurrentFragment() instanceof SetupFragment, setup);
        assertEquals(today, TherapyState.getInstance().getNextDoseDate());
        assertEquals(today, TherapyState.getInstance().getInjectionStartDate());
        assertEquals(today, MedicationReminderDao.getNextDoseDate());

        // Setup, the nurse's call time (evening), then the savings card for the insurance type chosen: home opens.
        tap(setup.findViewById(R.id.button_next));
        waitFor(() -> setup.getCurrentFragment() instanceof IndicationSetupFragment, setup);
        CallTimePreferenceBinding callTime = binding(setup, IndicationSetupFragment.class);
        tap(callTime.eveningOption);
        tap(callTime.confirmButton);
        waitFor(() -> setup.getCurrentFragment() instanceof SavingsCardRegistrationFragment, setup);
        View savings = setup.getCurrentFragment().requireView();
        // The view with id 501 is tapped, and the same value comes back as InsuranceType in the
        // CopayCard request asserted below.
        tap(savings.findViewById(501));
        tap(savings.findViewById(R.id.nextButton));
        Intent home = nextActivity(setup);
        assertEquals(RisaMainActivity.class.getName(), home.getComponent().getClassName());
        // The first CompositeService body the server received holds both the call-time enrollment
        // and the profile update checked next.
        JsonObject sent = server.received("CompositeService").get(0).getAsJsonObject();
        assertEquals("Evening", sent.getAsJsonObject("AmbassadorEnrollmentDetails").getAsJsonObject("ConsumerPhone").get("BestTimeToCall").getAsString());
        // the device picked at setup: the pen's configured id
        assertEquals("10711", sent.getAsJsonObject("UpdateProfileDetails").get("InjectionDeviceID").getAsString());
        assertEquals("501", server.received("CopayCard").get(0).getAsJsonObject().getAsJsonObject("PatientInsurance").get("InsuranceType").getAsString());
        // The card stored locally after the CopayCard reply, read back from SavingsCardDao.
        assertEquals("Commercial insurance", SavingsCardDao.getCard().getInsuranceType());
        assertEquals("EC501", SavingsCardDao.getCard().getRxGrp());
        assertTrue(EncryptedPrefsManager.getInstance().getBoolean("LOGIN_STATUS", false));
        // Home opens on the log-dose card (the first dose is today): its form saves once a site is picked on the
        // avatar; with a lot typed, the dose is stored and sent with its site.
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class, home).setup().get();
        // Three seconds of real time let home finish loading its cards before the log-dose card is
        // looked up.
        idle(main, 3000);
        // The binding is found from a view inside the card, so it is the card's own
        // LogInjectionBinding.
        LogInjectionBinding card = DataBindingUtil.findBinding(main.findViewById(R.id.tv_header));
        tap(card.buttonLogInjection);
        idle(main, 1000);
        assertTrue(card.viewPagerLogInjection.isShown());
        assertFalse(card.btnSaveInjection.isEnabled());
        // The avatar lives in the InjectionSiteFragment among the activity's fragments; the first
        // one found is used.
        AvatarImageView avatar = ((InjectionSiteFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(InjectionSiteFragment.class::isInstance).findFirst().get()).getAvatarView();
        RectF area = new RectF();
        // Up to 144 taps over a 12 by 12 grid on the stomach area's bounds, stopping once any cell
        // is selected. The first tap hits the centre; after that column is i % 12 and row is i /
        // 12, so i = 13 taps one twelfth in from the left and top edges.
        for (int i = 0; i < 144 && avatar.getInjectionCellSelectedList().isEmpty(); i++) {
            // The bounds are recomputed every round because the first tap changes them.
            avatar.getmInjectionSitePathStomach().computeBounds(area, true);   // tapped first, it zooms in
            float x = i == 0 ? area.centerX() : area.left + area.width() * (i % 12) / 12, y = i == 0 ? area.centerY() : area.top + area.height() * (i / 12) / 12;
            // A down and an up at the same point, 50 ms apart, make one tap on the avatar.
            avatar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            avatar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
            idle(main, 200);
        }
        assertTrue(card.btnSaveInjection.isEnabled());
        // Save with no lot turns the form to its lot page; there a second lot is added, and the
        // taller form still scrolls under a finger.
        for (int i = 0; i < 18 && !wholeInWindow(card.btnSaveInjection); i++) {
            dragUp(card.getRoot());
        }
        tap(card.btnSaveInjection);
        idle(main, 1000);
        // Found through its lot field inside the pager, this is the binding of the lot page that
        // Save turned to.
        LotExpiryBinding lots = DataBindingUtil.findBinding(card.viewPagerLogInjection.findViewById(R.id.lotNumber_edit));
        lots.lotNumberEdit.setText("AB12345");
        tap(lots.addItemButton);
        ((ValidatedEditText) lots.lotExpiryContainer.getChildAt(lots.lotExpiryContainer.getChildCount() - 1).findViewById(R.id.lotNumber_edit)).setText("KT55102");
        idle(main, 1000);
        // The form scrolls inside the card as a finger swipes it up, until Save lies whole in the window.
        for (int i = 0; i < 18 && !wholeInWindow(card.btnSaveInjection); i++) {
            dragUp(card.getRoot());
        }
        assertTrue(wholeInWindow(card.btnSaveInjection));
        tap(card.btnSaveInjection);
        // The dose counts as sent once the server has at least one MedicationConsumption body.
        waitFor(() -> !server.received("MedicationConsumption").isEmpty(), main);
        // The card's confirmation, in the window, tells the dose's date.
        TextView logged = card.getRoot().findViewById(R.id.tvMedsLoggeddt);
        waitFor(logged::isShown, main);
        idle(main, 1000);
        assertTrue(wholeInWindow(card.getRoot().findViewById(R.id.tvTitle)) && wholeInWindow(logged));
        assertTrue(logged.getText().toString(), logged.getText().toString().contains(AppUtils.formatDate(new Date(today), "MMMM dd, yyyy")));
        // Exactly one log row is expected, so a second Save or a repeated insert would fail here.
        assertEquals(1, new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").size());
        String lotsStored = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getLotExpiryJson();
        assertTrue(lotsStored, lotsStored.contains("AB12345") && lotsStored.contains("KT55102"));
        // The first logged dose in the sent body must carry exactly one injection site, the one
        // picked on the avatar.
        assertEquals(1, server.received("MedicationConsumption").get(0).getAsJsonObject().getAsJsonArray("MedicationConsumptionLog")
                .get(0).getAsJsonObject().getAsJsonArray("InjectionSiteLog").size());

        // Activity tab: the pen patient's log-injection card binds its guide (the walkthrough file's steps) and opens on its pages.
        tap(main.findViewById(R.id.nav_activity));
        idle(main, 3000);
        RecyclerView feed = main.getCurrentFragment().requireView().findViewById(R.id.card_recycler_view);
        // The first row of the activity feed, cast to the holder type the log-injection card uses.
        SymptomCardAdapter.LegacyPagerHolder logCard = (SymptomCardAdapter.LegacyPagerHolder) ActivityTab.row(feed, 0);
        assertEquals("Your prefilled syringe injection", ((TextView) logCard.itemView.findViewById(R.id.txt_walk_through_step_title)).getText().toString());
        tap(logCard.tabContainer);
        idle(main, 1500);
        // The row is fetched again after the tap, in case the list rebound it.
        assertTrue(((SymptomCardAdapter.LegacyPagerHolder) ActivityTab.row(feed, 0)).viewPager.isShown());

        // More > Profile (city and state as registered): a changed city is saved on the server; the fingerprint stays set up.
        for (int id : new int[]{R.id.nav_more, R.id.profile}) {
            tap(main.findViewById(id));
            shadowOf(Looper.getMainLooper()).idle();
        }
        EditProfileBinding form = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        form.etCity.getEditText().setText("Peoria");
        tap(form.btnSave);
        // Waits until the server's stored profile for the e-mail has a City field, then checks its
        // value.
        waitFor(() -> server.profile(EMAIL).has("City"), main);
        assertEquals("Peoria", server.profile(EMAIL).get("City").getAsString());
        // The profile screen closes after a successful save; later navigation expects home's tabs
        // again.
        waitFor(() -> !(main.getCurrentFragment() instanceof ProfileFragment), main);

        // The card program funds the card (outside the app).
        send("cardprogram/load", "{\"EmailAddress\":\"" + EMAIL + "\",\"timeStamp\":\"2026-12-01T10:00:00+0000\"}");
        // Signed out from home (More > Settings > App settings), the next login offers the fingerprint and takes it.
        for (int id : new int[]{R.id.nav_more, R.id.settings, R.id.appSettings, R.id.rl_logout}) {
            tap(main.findViewById(id));
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The login screen is built from the intent the logout started.
        RisaLoginActivity login = Robolectric.buildActivity(RisaLoginActivity.class, nextActivity(main)).setup().get();
        waitFor(() -> login.getCurrentFragment() instanceof PinLoginFragment, login);
        // The icon is shown only with a fingerprint stored, which the setup step above set up.
        View fingerprint = DataBindingUtil.<RisaPinEntryBinding>getBinding(login.getCurrentFragment().requireView()).fingerprintLoginIcon;
        assertEquals(View.VISIBLE, fingerprint.getVisibility());
        tap(fingerprint);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // the stored PIN logs in; the profile names the insurance type setup sent (its financial arrangement), so login goes home
        Intent homeAgain = nextActivity(login);
        assertEquals(RisaMainActivity.class.getName(), homeAgain.getComponent().getClassName());

        // Resources > Savings Card: view activity lists the load the login read with the profile.
        RisaMainActivity back = Robolectric.buildActivity(RisaMainActivity.class, homeAgain).setup().get();
        tap(back.findViewById(R.id.nav_resources));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = back.getCurrentFragment().requireView().findViewById(R.id.rv);
        // Both specs of 0 mean UNSPECIFIED; a 20000-pixel-tall layout then lays out every row as a
        // child, so the loop can see them all.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The rows are matched by their title, not by position.
            if ("Savings Card".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.textTitle)).getText())) {
                tap(rows.getChildAt(i).findViewById(R.id.containerItem));
            }
        }
        waitFor(() -> back.getCurrentFragment() instanceof SavingsCardFragment, back);
        tap(DataBindingUtil.<SavingsCardDetailsBinding>getBinding(back.getCurrentFragment().requireView()).viewSavingDetails.saveCardDetailsButton);
        waitFor(() -> back.getCurrentFragment() instanceof ViewSavingsCardActivityFragment, back);
        // ComposeTree.texts gathers the Compose screen's texts; the list is also the failure
        // message, so a failed run prints what was shown.
        assertTrue(ComposeTree.texts(back).toString(), ComposeTree.texts(back).contains("DEC 01, 2026"));

        // On a new phone (the app's data empty), the e-mail and the PIN log in: the device picked at setup comes back.
        newPhone();
        Activity emailScreen = Robolectric.buildActivity(RisaLoginEmailActivity.class).setup().get();
        ((ValidatedEditText) emailScreen.findViewById(R.id.email)).setText(EMAIL);
        tap(DataBindingUtil.<RisaLoginEmailBinding>findBinding(((ViewGroup) emailScreen.findViewById(android.R.id.content)).getChildAt(0)).nextButton);
        RisaLoginActivity phone = Robolectric.buildActivity(RisaLoginActivity.class, nextActivity(emailScreen)).setup().get();
        waitFor(() -> phone.getCurrentFragment() instanceof PinLoginFragment, phone);
        type(phone, PIN);
        Intent homeOnPhone = nextActivity(phone);
        assertEquals(RisaMainActivity.class.getName(), homeOnPhone.getComponent().getClassName());
        // the reminder read back keeps the pen (its configured id)
        assertEquals(10711, new MedicationReminderDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getInjectionMethod());

        // Offline, the PIN is checked against the stored patient (e-mail and PIN hash) and home opens.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Built with no intent, as on a plain launch, with the patient stored by the previous
        // login.
        RisaLoginActivity offline = Robolectric.buildActivity(RisaLoginActivity.class).setup().get();
        waitFor(() -> offline.getCurrentFragment() instanceof PinLoginFragment, offline);
        type(offline, PIN);
        assertEquals(RisaMainActivity.class.getName(), nextActivity(offline).getComponent().getClassName());
    }

    /** Another phone: the app's preferences and databases empty, and its process new. */
    public static void newPhone() throws Exception {
        // Clears every preference file found under shared_prefs, by its name less ".xml", and
        // commits synchronously so nothing is written after this returns.
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (java.io.File prefs : new java.io.File(app.getDataDir(), "shared_prefs").listFiles()) {
            app.getSharedPreferences(prefs.getName().replace(".xml", ""), 0).edit().clear().commit();
        }
        // Deletes every database the app has created, leaving the DAOs nothing to read until the
        // next login fills them.
        for (String database : app.databaseList()) {
            app.deleteDatabase(database);
        }
        com.dorviza.patientapp.app.HostAppController.newProcess();
        // The cached session is cleared too, so the next screens run as if no login had happened.
        ViewState.getInstance().setAppSession(null);
    }

    /** Taps a PIN on the keypad of the PIN screen shown. */
    private static void type(Activity screen, String pin) {
        for (char digit : pin.toCharArray()) {
            pressKey(screen.getWindow().getDecorView(), String.valueOf(digit));
        }
    }

    private static void pressKey(View view, String digit) {
        // Besides having the digit as its text and an id, the key must be shown, so hidden keys
        // with the same digit are not tapped; all matching shown keys are tapped.
        if (view instanceof Button && digit.contentEquals(((Button) view).getText()) && view.getId() != View.NO_ID && view.isShown()) {
            tap(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pressKey(((ViewGroup) view).getChildAt(i), digit);
            }
        }
    }

    /**
     * The cast is unchecked: callers pick T, and a binding of another type only fails where its
     * fields are used.
     */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T binding(RisaRegistrationActivity activity, Class<? extends Fragment> screen) {
        Fragment fragment = activity.getCurrentFragment();
        // The message names the fragment actually showing, so a wrong step is visible on failure.
        assertTrue("showing " + fragment, screen.isInstance(fragment));
        return (T) DataBindingUtil.getBinding(fragment.requireView());
    }

    /** What the server keeps for the new account, read back as the app reads it after a login with the PIN. */
    private JsonObject profileOnServer() throws Exception {
        // Logs in directly with the PIN as password; the server answers with the session token in
        // the Auth-Token header.
        java.net.HttpURLConnection login = post("api/Account/Login", "{\"EmailAddress\":\"" + EMAIL + "\",\"Password\":\"" + PIN + "\"}", null);
        String token = login.getHeaderField("Auth-Token");
        // The token goes on as the auth-Token header; HTTP header names are case-insensitive, so
        // the spelling doesn't matter.
        java.net.HttpURLConnection profile = post("api/Registration/GetProfile", "{}", token);
        // The body is read as UTF-8 and only its ContentResult object is returned.
        return JsonParser.parseString(new String(profile.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("ContentResult");
    }

    private java.net.HttpURLConnection post(String api, String json, String token) throws Exception {
        // Gateway calls go under BrandAPIGateway/ on the server's base URL.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "BrandAPIGateway/" + api).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        if (token != null) {
            connection.setRequestProperty("auth-Token", token);
        }
        try (java.io.OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the reply, so callers can read
        // headers and body right after.
        connection.getResponseCode();
        return connection;
    }

    /** The postal data service's record for a zip code, as the look-up keeps it. */
    private void postalData(String zip, String state) throws Exception {
        // Posted to the server's postaldata path; the zip and state are passed as given.
        send("postaldata", "{\"PostalCode\":\"" + zip + "\",\"State_Code\":\"" + state + "\"}");
    }

    /** A post to a service outside the app (the stand-in's postal data service, card program ...). */
    private void send(String path, String json) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (java.io.OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Reading the whole reply waits for the server to finish, so the record exists before the
        // test goes on.
        connection.getInputStream().readAllBytes();
    }

    private static Intent nextActivity(Activity activity) {
        Intent[] next = {null};
        // getNextStartedActivity pops the intent, so each started intent is returned once; the
        // assignment keeps the one that ended the wait.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, activity);
        return next[0];
    }

    /**
     * Waits on the real clock, not looper time: every round sleeps 20 ms and advances the looper
     * 100 ms, so a 500 ms idle takes at most about 25 rounds and moves the looper about 2.5 s.
     */
    private static void idle(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end, activity);
    }

    /**
     * At most 300 rounds: up to 30 s of looper time and at least 6 s of real sleep, enough for
     * idle calls up to about 6 s.
     */
    private static void waitFor(BooleanSupplier condition, Activity activity) {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 300 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            met = condition.getAsBoolean();
        }
        // On a timeout the visible text of the window is printed before the assertion fails, to
        // show which screen the flow stopped on.
        if (!met) {
            dump(activity.getWindow().getDecorView(), "");
        }
        assertTrue("timed out", met);
    }

    /**
     * Prints each shown TextView's text, indented one space per level of depth in the view tree.
     */
    private static void dump(View v, String indent) {
        if (v instanceof TextView && v.isShown()) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + " ");
            }
        }
    }
}
