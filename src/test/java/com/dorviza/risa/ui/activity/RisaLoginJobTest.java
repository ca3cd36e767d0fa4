/*
 * Drives the login screens end to end under Robolectric against a StandInServer started and
 * stopped around each test. createAccount first registers a patient through CreateProfileService.
 * enterEmail runs the e-mail screen and returns the intent it starts, and the PIN is then tapped
 * digit by digit on the keypad that pressKey finds. Each screen is built from the intent the
 * previous one started, which nextActivity polls for, so the steps must run in the order shown.
 * waitFor pumps the main looper between checks so server replies and posted UI work arrive before
 * each assertion.
 */
package com.dorviza.risa.ui.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.CallTimePreferenceBinding;
import com.dorviza.patientapp.databinding.RisaLoginEmailBinding;
import com.dorviza.patientapp.databinding.TreatmentSetupBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.createprofile.CreateProfileService;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.ui.fragments.login.ForgotPinFragment;
import com.dorviza.risa.ui.fragments.login.PinLoginFragment;
import com.dorviza.risa.ui.fragments.more.InjectionDateChangeFragment;
import com.dorviza.risa.ui.fragments.registration.IndicationSetupFragment;
import com.dorviza.risa.ui.fragments.registration.RegistrationSavingsCardFragment;
import com.dorviza.risa.ui.fragments.registration.SetupFragment;
import com.dorviza.risa.ui.fragments.registration.TreatmentStartFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Log in with the e-mail address, then the PIN, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RisaLoginJobTest {
    /**
     * Typed on the e-mail screen and also set as the account's full name in createAccount, which
     * is why the stored patient's full name is compared with it after login.
     */
    private static final String EMAIL = "pat@example.com";
    /**
     * Set through setNickname when the account is created and tapped on the keypad to log in, so
     * both uses must stay equal.
     */
    private static final String PIN = "135790";
    private StandInServer server;

    /**
     * Runs before each test, so every test gets a new server, and the app is pointed at it before
     * any screen is built.
     */
    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    /**
     * JUnit runs this even when the test fails, so the server is always released before the next
     * test starts its own.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logsInWithEmailThenPin() {
        // The account must exist before the e-mail is entered; createAccount returns only once the
        // server has answered with success.
        createAccount();

        Intent pinIntent = enterEmail();
        assertEquals(RisaLoginActivity.class.getName(), pinIntent.getComponent().getClassName());
        assertTrue(pinIntent.getBooleanExtra("LOGIN_THROUGH_EMAIL", false));

        // Built from the e-mail screen's intent, so the PIN screen gets the LOGIN_THROUGH_EMAIL
        // extra checked just above.
        Activity pinScreen = Robolectric.buildActivity(RisaLoginActivity.class, pinIntent).setup().get();
        // Each digit is a separate tap; pressKey searches the whole window for the key on every
        // call.
        for (char digit : PIN.toCharArray()) {
            pressKey(pinScreen.getWindow().getDecorView(), String.valueOf(digit));
        }
        // The profile read back after the login is stored; an account whose setup isn't done
        // (no financial arrangement yet) goes on to the setup steps of registration.
        Intent after = nextActivity(pinScreen);
        assertEquals(EMAIL, PatientDao.getPatient().getFullName());
        assertEquals(RisaRegistrationActivity.class.getName(), after.getComponent().getClassName());
        assertTrue(after.getBooleanExtra("FROM_PIN_REGISTRATION", false));

        // The patient is on treatment (diagnosis 2): setup opens on the treatment start; "yes" shows the
        // stages, the first infusion its date field; today picked and Continue store the status and date.
        RisaRegistrationActivity setup = Robolectric.buildActivity(RisaRegistrationActivity.class, after).setup().get();
        // Fragments switch through posted work, so the test polls until the setup screen shows the
        // treatment start before reading its binding.
        waitFor(() -> setup.getCurrentFragment() instanceof TreatmentStartFragment);
        TreatmentSetupBinding start = DataBindingUtil.getBinding(setup.getCurrentFragment().requireView());
        tap(start.yesRadio);
        assertEquals(View.VISIBLE, start.infusionOptionGroup.getVisibility());
        tap(start.firstInfusionRadio);
        assertEquals(View.VISIBLE, start.infusionStartedDateEdit.getVisibility());
        // An ACTION_UP event at the origin is delivered straight to the inner EditText; it opens
        // the date dialog that the next line accepts.
        start.infusionStartedDateEdit.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The positive button keeps the dialog's preselected date, which the later assertion
        // expects to be today.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs the work the dialog posted so the picked date is in the form before Continue is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(start.continueButton);
        waitFor(() -> setup.getCurrentFragment() instanceof SetupFragment);
        // Start of today's midnight formatted MM/dd/yyyy, the form in which the server should
        // receive DateofLastTreatment.
        String today = AppUtils.formatMillis(AppUtils.startOfDayMillis(System.currentTimeMillis()), "MM/dd/yyyy");
        assertEquals("10717", PatientDao.getPatient().getMedicationCode());
        // the nurse's call time, then the savings card's insurance type and Next: home opens
        tap(setup.findViewById(R.id.button_next));
        waitFor(() -> setup.getCurrentFragment() instanceof IndicationSetupFragment);
        CallTimePreferenceBinding callTime = DataBindingUtil.getBinding(setup.getCurrentFragment().requireView());
        tap(callTime.eveningOption);
        tap(callTime.confirmButton);
        waitFor(() -> setup.getCurrentFragment() instanceof RegistrationSavingsCardFragment);
        // The view with id 501 is tapped, and the same value comes back as InsuranceType in the
        // CopayCard request checked below.
        tap(setup.findViewById(501));
        tap(setup.findViewById(R.id.nextButton));
        Intent home = nextActivity(setup);
        assertEquals(RisaMainActivity.class.getName(), home.getComponent().getClassName());
        // server.received returns the JSON bodies posted to the named service in order; the first
        // CompositeService body carries the profile update from setup.
        JsonObject sentProfile = server.received("CompositeService").get(0).getAsJsonObject().getAsJsonObject("UpdateProfileDetails");
        assertEquals("10717", sentProfile.get("IsCurrentlyTakingMultiOption").getAsString());
        assertEquals(today, sentProfile.get("DateofLastTreatment").getAsString());
        assertEquals("10721", sentProfile.get("LastcompletedTreatment").getAsString());
        assertEquals("501", server.received("CopayCard").get(0).getAsJsonObject().getAsJsonObject("PatientInsurance").get("InsuranceType").getAsString());

        // Home's scheduled-dose link opens the treatment settings; with a status stored, "unsure" is off
        // (InjectionDateChangeFragment.disableInfusionOption) and Save sends them.
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class, home).setup().get();
        // Home adds this view only after it has loaded, so the test waits for it to exist before
        // tapping it.
        waitFor(() -> main.findViewById(R.id.id_7f0a0755) != null);
        tap(main.findViewById(R.id.id_7f0a0755));
        waitFor(() -> main.getCurrentFragment() instanceof InjectionDateChangeFragment);
        // Counted before Save so the wait at the end can tell a new CompositeService request from
        // the one sent during setup.
        int sent = server.received("CompositeService").size();
        TreatmentSetupBinding settings = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        // The settings screen attaches its click listener once it is ready; tapping earlier would
        // do nothing.
        waitFor(settings.continueButton::hasOnClickListeners);
        assertFalse(settings.unsureRadio.isEnabled());
        tap(settings.continueButton);
        // Passes only if Save posts at least one more CompositeService body than the count taken
        // before.
        waitFor(() -> server.received("CompositeService").size() > sent);
    }

    /** Forgot PIN on the PIN screen: OK sends the reset for the e-mail and the temporary PIN screen opens. */
    @Test
    public void forgotPinSendsTheResetAndOpensTheTemporaryPinEntry() {
        createAccount();
        RisaLoginActivity pinScreen = Robolectric.buildActivity(RisaLoginActivity.class, enterEmail()).setup().get();

        tap(pinScreen.findViewById(R.id.txtForgotPin));
        waitFor(() -> pinScreen.getCurrentFragment() instanceof ForgotPinFragment);
        tap(pinScreen.findViewById(R.id.btn_pin_ok));
        waitFor(() -> pinScreen.getCurrentFragment() instanceof PinLoginFragment);
        assertEquals(EMAIL, server.received("ResetPassword").get(0).getAsJsonObject().get("EmailAddress").getAsString());
    }

    /** The e-mail screen, the account's e-mail typed and Next: the PIN screen it starts. */
    private static Intent enterEmail() {
        // setup() takes the activity through create, start and resume so its views and binding
        // exist.
        Activity emailScreen = Robolectric.buildActivity(RisaLoginEmailActivity.class).setup().get();
        // The binding is taken from the first child of the content frame, the root the activity's
        // layout was inflated into.
        RisaLoginEmailBinding binding = DataBindingUtil.findBinding(((ViewGroup) emailScreen.findViewById(android.R.id.content)).getChildAt(0));
        ((ValidatedEditText) emailScreen.findViewById(R.id.email)).setText(EMAIL);
        tap(binding.nextButton);
        // Returns the next intent the e-mail screen started, which callers use to build the PIN
        // screen.
        return nextActivity(emailScreen);
    }

    /** The account the registration makes, sent with the app's create-profile call. */
    private void createAccount() {
        // Filled with fixed values through the setters as the create-profile call takes them; the
        // full name carries EMAIL and the nickname carries PIN.
        PrescriptionDetails details = new PrescriptionDetails();
        details.setFullName(EMAIL);
        details.setNickname(PIN);
        details.setFirstName("Pat");
        details.setLastName("Lee");
        details.setBirthDate(new Date(0));
        details.setFormattedPhone("5551234567");
        details.setDosageUnit("1 Main St");
        details.setMedicationName("Springfield");
        details.setDoseInstructions("IL");
        details.setPharmacyId("62701");
        details.setQuantityDispensed(2);
        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_RISA", true);
        // A one-element array lets the anonymous listener set the flag, since a captured local
        // must stay effectively final.
        boolean[] done = {false};
        CreateProfileService service = new CreateProfileService(RuntimeEnvironment.getApplication(), false);
        service.setListener(new BrandResponseListener() {
            @Override
            public void onSuccess(Object body, List errors, String serviceName, boolean successful) {
                // Only a reply flagged successful ends the wait; a failed reply leaves the flag
                // false, so waitFor times out and the test fails.
                done[0] = successful;
            }

            // An error leaves the flag unset, so the failure shows up as the "timed out"
            // assertion.
            @Override
            public void onError(String serviceName, List errors) {
            }
        });
        service.createProfileAsync(details);
        // The async call answers through the main looper, so the flag can only turn true while
        // waitFor pumps it.
        waitFor(() -> done[0]);
    }

    /**
     * Walks the view tree depth first and taps every Button whose text equals the digit and which
     * has an id; if two such keys exist, both are tapped.
     */
    private static void pressKey(View view, String digit) {
        if (view instanceof Button && digit.contentEquals(((Button) view).getText()) && view.getId() != View.NO_ID) {
            tap(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pressKey(((ViewGroup) view).getChildAt(i), digit);
            }
        }
    }

    /**
     * getNextStartedActivity pops the next started intent off the shadow's queue, so repeated
     * polling waits until one is there and each intent is returned once.
     */
    private static Intent nextActivity(Activity activity) {
        Intent[] next = {null};
        // The assignment inside the condition keeps the intent found by the same call that ended
        // the wait.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Checks the condition first, so one that already holds returns at once without moving the
     * looper.
     */
    private static void waitFor(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        // At most 500 rounds, each advancing the main looper by 100 ms of shadow time and sleeping
        // 20 ms of real time: up to 50 s of looper time and 10 s of sleep before giving up.
        for (int i = 0; i < 500 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            met = condition.getAsBoolean();
        }
        // The same message for every wait; the stack trace shows which step stalled.
        assertTrue("timed out", met);
    }
}
