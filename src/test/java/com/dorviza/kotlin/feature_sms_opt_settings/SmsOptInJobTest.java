/*
 * Drives the SMS opt-in screens of two home activities and checks the result on the server's
 * stored profile. The HomeActivity test waits for the sign-up popup, follows its positive button
 * to TelviMexFragment, sees Save refused without consent, saves with consent and a number, then
 * reopens the settings through Account and opts out. The UpadacHomeActivity test reaches
 * UpadacTelviMexFragment through the menu and runs the same refusal, save and opt-out, also
 * checking how the number is shown. Waits sleep in real time while moving the main looper's clock,
 * because the saves only show on the server after work off the main thread.
 */
package com.dorviza.kotlin.feature_sms_opt_settings;

import static com.dorviza.patientapp.ui.Taps.tap;
import static com.dorviza.upadac.ui.fragments.registration.UpadacRegistrationJobTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.service.BrandCalls.send;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.dorviza.patientapp.R;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira.TelviMexFragment;
import com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq.UpadacTelviMexFragment;
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding8;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.UpadacLoginJobTest;
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding4;
import com.dorviza.patientapp.databinding.SmsOptSettingsDialogBinding;
import app.util3.Resource;
import com.dorviza.patientapp.service.BrandCalls;
import java.time.Duration;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.google.gson.JsonObject;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/** The sign-up popup on home opens the SMS settings; opting in with a mobile number is saved through UpdateProfile. */
@RunWith(RobolectricTestRunner.class)
public class SmsOptInJobTest {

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
     * Each pass sleeps 20 real ms and then moves the looper clock by 20 ms, so background threads
     * and delayed main-thread tasks both advance: 500 ms is 25 passes. A zero or negative value
     * makes no pass at all.
     */
    private static void idleFor(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Presence of the flag counts as saved, whatever its value; the deadline is real time, and the
     * last line checks once more after it.
     */
    private boolean savedWithin(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !server.profile("ada@example.com").has("SMSMMSOptInTreatmentSupportFlag")) {
            idleFor(50);
        }
        return server.profile("ada@example.com").has("SMSMMSOptInTreatmentSupportFlag");
    }

    @Test
    public void popupOpensSmsSettingsAndOptInIsSaved() throws Exception {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("false");
        BrandCalls.signIn(patient, true);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // 1500 ms here is 75 passes, enough for home to post and show the popup before it is
        // looked up by its tag.
        idleFor(1500);
        DialogFragment popup = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("show sms opt in");
        // If no dialog fragment carries that tag, the cast passes null through and getDialog
        // throws.
        assertTrue(popup.getDialog().isShowing());
        SmsOptSettingsDialogBinding popupScreen = DataBindingUtil.findBinding(popup.getView());
        tap(popupScreen.buttonPositive);
        idleFor(500);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof TelviMexFragment);

        SmsOptSettingsBinding4 settings = DataBindingUtil.findBinding(shown.getView());
        tap(settings.yesRadioButton);
        idleFor(500);
        // Focus is taken before and released after setText, so whatever the field does when focus
        // leaves runs as it would after typing.
        settings.mobileNumberEditText.getEditText().requestFocus();
        settings.mobileNumberEditText.setText("2025550143");
        settings.mobileNumberEditText.getEditText().clearFocus();
        // Save with the consent unticked is refused, and the error says what to do
        tap(settings.saveButton);
        idleFor(200);
        // The number is set but consent is not, so the first Save shows the consent error instead
        // of saving.
        assertEquals(android.view.View.VISIBLE, settings.smsOptErrorText.getVisibility());
        assertEquals(home.getString(R.string.error_consent_invalid), settings.smsOptErrorText.getText().toString());
        settings.consentCheckBox.setChecked(true);
        idleFor(200);
        tap(settings.saveButton);
        // Waits five seconds first. If no flag arrived, one more Save is tapped and up to twenty
        // seconds more are given; that second wait is not asserted, the profile checks below fail
        // instead.
        if (!savedWithin(5_000)) {
            // a tap before the number was ever checked only checks it
            tap(settings.saveButton);
            savedWithin(20_000);
        }
        long end = System.currentTimeMillis() + 10_000;
        // Saving is only complete for the screen once the presenter's errorMessages holds
        // Resource.Success; this waits up to ten seconds for it.
        while (!(settings.getPresenter().getErrorMessages().getValue() instanceof Resource.Success) && System.currentTimeMillis() < end) {
            idleFor(50);
        }
        assertTrue(settings.getPresenter().getErrorMessages().getValue() instanceof Resource.Success);

        JsonObject profile = server.profile("ada@example.com");
        assertTrue(profile.get("SMSMMSOptInTreatmentSupportFlag").getAsBoolean());
        assertEquals("2025550143", profile.get("SMSMMSTreatmentSupportMobilePhoneNumber").getAsString());

        // later, from Account, Settings, SMS: Yes then No is picked in the group and saved as No
        SmsOptSettingsBinding4 again = DataBindingUtil.findBinding(reopen(home, R.id.fragment_container, R.id.tv_saving, R.id.rl_settings, R.id.smsNotificationsTile));
        assertFalse(again.smsOptErrorText.isShown());   // reopened from Account: no consent line before any Save
        tap(again.yesRadioButton);
        tap(again.noRadioButton);
        idleFor(200);
        // The group keeps a single choice, so Yes followed by No leaves only radio_no checked.
        assertEquals(R.id.radio_no, again.smsOptRadioGroup.getCheckedRadioButtonId());
        tap(again.saveButton);
        assertTrue(optedOutWithin(20_000));
    }

    /** The save's confirmation accepted, the SMS settings opened again by the taps given; returns its screen. */
    private static android.view.View reopen(androidx.fragment.app.FragmentActivity home, int container, int... taps) throws InterruptedException {
        AlertDialog confirmation = null;
        // At most 200 passes of 50 ms; on each pass the last AlertDialog still showing among those
        // shown so far is kept, which skips over a loading dialog.
        for (int i = 0; i < 200 && confirmation == null; i++) {
            idleFor(50);
            // a loading dialog may open over the confirmation
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()) confirmation = (AlertDialog) dialog;
            }
        }
        // If no AlertDialog showed within those passes, confirmation is still null and this line
        // throws.
        tap(confirmation.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        idleFor(500);
        for (int tap : taps) {
            tapWhenShown(home, tap);
        }
        idleFor(500);
        return home.getSupportFragmentManager().findFragmentById(container).getView();
    }

    /** Waits for the server's opt-in flag to read false. */
    private boolean optedOutWithin(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // getAsBoolean needs the flag to be present, so this only works after a save has already
        // written it; the loop ends once it reads false or the time runs out.
        while (System.currentTimeMillis() < end && server.profile("ada@example.com").get("SMSMMSOptInTreatmentSupportFlag").getAsBoolean()) {
            idleFor(50);
        }
        return !server.profile("ada@example.com").get("SMSMMSOptInTreatmentSupportFlag").getAsBoolean();
    }

    private static void tapWhenShown(android.app.Activity screen, int id) throws InterruptedException {
        // Waits until the view both exists and has a click listener, up to 200 passes, so a tap
        // never lands on a view that is not yet wired; after that it taps whatever is found.
        for (int i = 0; i < 200 && (screen.findViewById(id) == null || !screen.findViewById(id).hasOnClickListeners()); i++) {
            idleFor(50);
        }
        tap(screen.findViewById(id));
    }

    /** RINVOQ's SMS settings (Account, Settings, SMS): the typed number is kept as typed and saved. */
    @Test
    public void upadacSettingsSaveTheTypedNumber() throws Exception {
        UpadacLoginJobTest.onWifi();
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        BrandCalls.signIn(patient, true);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        idleFor(2000);
        tapWhenShown(home, R.id.tv_saving);
        tapWhenShown(home, R.id.rl_settings);
        tapWhenShown(home, R.id.more_menu_sms_settings);
        idleFor(500);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
        assertTrue(String.valueOf(shown), shown instanceof UpadacTelviMexFragment);

        // getBinding returns the binding attached to this root view and does not search parents.
        SmsOptSettingsBinding8 settings = DataBindingUtil.getBinding(shown.getView());
        tap(settings.radioYes);
        idleFor(200);
        settings.etMobileNumber.getEditText().requestFocus();
        settings.etMobileNumber.setText("2025550143");
        settings.etMobileNumber.getEditText().clearFocus();
        idleFor(200);
        // Before any Save, a valid number alone shows no error.
        assertTrue(settings.smsOptError.getVisibility() != View.VISIBLE);
        // Consent is cleared explicitly, so the first Save is refused whatever state the box
        // started in.
        settings.chkSmsOptTreatmentConsent.setChecked(false);
        tap(settings.buttonSave);   // consent not ticked
        idleFor(200);
        assertShows("Tick the box to agree to receive text messages.", settings.smsOptError);
        settings.chkSmsOptTreatmentConsent.setChecked(true);
        idleFor(200);
        assertEquals("(202) 555-0143", settings.etMobileNumber.getText());
        tap(settings.buttonSave);
        assertTrue(savedWithin(20_000));
        assertEquals("2025550143", server.profile("ada@example.com").get("SMSMMSTreatmentSupportMobilePhoneNumber").getAsString());

        // back in the SMS settings: Yes then No is picked in the group and saved as No
        SmsOptSettingsBinding8 again = DataBindingUtil.getBinding(reopen(home, R.id.containerFrame, R.id.more_menu_sms_settings));
        tap(again.radioYes);
        tap(again.radioNo);
        idleFor(200);
        assertEquals(R.id.radio_no, again.smsOptGroup.getCheckedRadioButtonId());
        tap(again.buttonSave);
        assertTrue(optedOutWithin(20_000));
    }
}
