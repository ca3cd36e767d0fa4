package com.dorviza.risa.ui.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import app.account.login.LoginService;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.fragments.login.CreatePinFragment;
import com.dorviza.risa.ui.fragments.login.PinCreatedFragment;
import com.dorviza.risa.ui.fragments.more.ChangePinFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** From home, More > Settings > App settings > Sign out, confirmed, ends the session and opens login. */
@RunWith(RobolectricTestRunner.class)
public class RisaSignOutJobTest {

    /**
     * A fresh server per test, created in startServer and stopped in stopServer.
     */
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

    /** What the PIN login leaves behind: the stored patient row, the session patient and the login flag. */
    private static void logIn() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        // The row goes into the database that DatabaseManager hands out, so the app finds a stored
        // patient.
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    @Test
    public void signOutFromAppSettingsEndsTheSessionAndOpensLogin() {
        logIn();
        // setup() takes the activity through create, start and resume before the taps begin.
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();

        // The looper is idled after each tap so the next screen's view exists before the next id
        // is looked up.
        for (int id : new int[]{R.id.nav_more, R.id.settings, R.id.appSettings}) {
            tap(main.findViewById(id));
            ShadowLooper.idleMainLooper();
        }
        tap(row(main, R.id.rl_logout, "Sign out"));
        ShadowLooper.idleMainLooper();
        // The confirmation is the dialog most recently shown, cast to AlertDialog to reach its
        // buttons.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();

        // The default is true, so this passes only if the flag was actually written as false, not
        // merely absent.
        assertFalse(EncryptedPrefsManager.getInstance().getBoolean("LOGIN_STATUS", true));
        // The default is false, so the sign-out flag must have been stored as true.
        assertTrue(EncryptedPrefsManager.getInstance().getBoolean("IS_FROM_SIGN_OUT", false));
        // Robolectric records started intents; the next one must target the login activity.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(RisaLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** From home, More > Settings > App settings > Change PIN: a wrong current PIN is refused; the right one leads to a new PIN, which is sent and stored. */
    @Test
    public void changePinRefusesAWrongPinAndStoresTheNewOne() throws Exception {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        // The nickname holds the SHA-256 hex of the current PIN, the same form checked for the new
        // PIN further down.
        patient.setNickname(AppUtils.sha256Hex("135790"));
        BrandCalls.signIn(patient, false);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();
        for (int id : new int[]{R.id.nav_more, R.id.settings, R.id.appSettings}) {
            tap(main.findViewById(id));
            ShadowLooper.idleMainLooper();
        }
        tap(row(main, R.id.rl_change_pin, "Change PIN"));
        ShadowLooper.idleMainLooper();

        // A wrong current PIN must leave the change-PIN screen in place.
        type(main, "000000");
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof ChangePinFragment);
        type(main, "135790");
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof CreatePinFragment);
        type(main, "246802");
        type(main, "246802");
        // Polls up to 400 rounds of BrandCalls.idle(50) while the new PIN is sent, stopping as
        // soon as the confirmation screen shows.
        for (int i = 0; i < 400 && !(main.getCurrentFragment() instanceof PinCreatedFragment); i++) {
            BrandCalls.idle(50);
        }
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof PinCreatedFragment);
        // The stored patient's nickname must now be the hash of the new PIN.
        assertEquals(AppUtils.sha256Hex("246802"), PatientDao.getPatient().getNickname());
        LoginService login = new LoginService(RuntimeEnvironment.getApplication(), true);   // the server takes the new PIN
        BrandCalls.send(login, () -> login.login("ada@example.com", "246802"));
    }

    /** App settings' row, which a user finds by its words. */
    private static View row(RisaMainActivity main, int id, String words) {
        ListItemSmall row = main.findViewById(id);
        // Checking the label guards against the id pointing at a different row.
        assertEquals(words, row.getTextView().getText().toString());
        return row;
    }

    /** Presses the shown screen's keys labelled with the digits, one by one. */
    private static void type(RisaMainActivity main, String digits) throws InterruptedException {
        for (char digit : digits.toCharArray()) {
            // The current fragment is looked up for each digit, so keys are pressed on whichever
            // screen is showing then.
            press(main.getCurrentFragment().requireView(), String.valueOf(digit));
        }
        // Gives the screen time to react to the last digit before the caller asserts on the
        // current fragment.
        BrandCalls.idle(300);
    }

    /**
     * A depth-first search that taps the first shown Button whose text equals the digit and
     * returns true. If no such key exists it returns false, and the digit goes unpressed.
     */
    private static boolean press(View view, String digit) {
        // isShown skips keys that are hidden or sit under a hidden parent, and contentEquals
        // compares the CharSequence text without converting it.
        if (view instanceof Button && digit.contentEquals(((Button) view).getText()) && view.isShown()) {
            tap(view);
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (press(((ViewGroup) view).getChildAt(i), digit)) {
                return true;
            }
        }
        return false;
    }
}
