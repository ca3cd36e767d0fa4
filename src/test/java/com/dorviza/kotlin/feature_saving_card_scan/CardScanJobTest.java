/*
 * Sets up a signed-in patient and opens RisaMainActivity, then shows CardScanFragment directly
 * with a card number and an expiry one year ahead, as the camera screen would after reading a
 * card. The test types a CVV into the Compose tree and presses Confirm, then reads the number, the
 * expiry and the CVV back from EncryptedPrefsManager's secure strings.
 */
package com.dorviza.kotlin.feature_saving_card_scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorviza.kotlin.ComposeTree;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.ui.activity.RisaMainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A scanned savings card's number and expiry, with the CVV entered, are saved. */
@RunWith(RobolectricTestRunner.class)
public class CardScanJobTest {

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

    @Test
    public void scannedCardWithCvvIsSaved() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        patient.setDeliveryDate(new Date());
        // 86,400,000 ms is exactly one day, so the birth date falls one day after the epoch.
        patient.setBirthDate(new Date(86_400_000L));
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();

        // The expiry is always one year ahead of the run, as month and two-digit year, so the card
        // never reads as expired whenever the test runs.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        String expiry = new SimpleDateFormat("MM/yy", Locale.US).format(nextYear.getTime());
        // what the camera screen opens once the card is read
        main.showFragment2(CardScanFragment.createInstance("4111111111111111", expiry, true), true);
        // idle() lets the fragment transaction commit and the screen compose before anything is
        // typed into it.
        shadowOf(Looper.getMainLooper()).idle();
        // The CVV is typed into the field ComposeTree reaches with index 1, and the looper is
        // idled so the typed text reaches the screen's state before Confirm.
        ComposeTree.type(main, 1, "123");
        shadowOf(Looper.getMainLooper()).idle();
        ComposeTree.click(main, main.getString(R.string.text_confirm));

        // The second argument is the fallback, so an empty string here means nothing was stored
        // under that key.
        assertEquals("4111111111111111", EncryptedPrefsManager.getSecureString("RISA_CD_16_DIGIT_NUMBER_KEY", ""));
        // The stored expiry is expected with its slash doubled, so a value of the form MM/yy comes
        // back as MM//yy.
        assertEquals(expiry.replace("/", "//"), EncryptedPrefsManager.getSecureString("RISA_CD_16_DIGIT_VALID_TILL", ""));
        assertEquals("123", EncryptedPrefsManager.getSecureString("RISA_CD_CARD_CVV_NUMBER", ""));
    }
}
