package com.dorviza.kotlin.feature_virtual_debit_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SavingsCardViewBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.ui.activity.RisaMainActivity;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 11: the virtual debit card full screen shows the stored card image and the holder's name. */
@RunWith(RobolectricTestRunner.class)
public class VirtualCardJobTest {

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
    public void fullScreenCardShowsTheFetchedImageAndCloses() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setFullName("Ada Lovelace");
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        // the card image as the card fetch stores it (TransCardViewModel)
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        EncryptedPrefsManager.getEncryptedInstance().putSplitEncryptedString("VIRTUAL_CARD_IMAGE",
                Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();

        SavingsCardData card = new SavingsCardData();
        card.setRxBin("610020");
        main.onSavingsCardData(card);
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment fullView = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RisaSavingsCardFullView");
        assertTrue(fullView.getDialog().isShowing());
        SavingsCardViewBinding screen = DataBindingUtil.findBinding(fullView.getView());
        Bitmap shown = ((BitmapDrawable) screen.virtualDebitCardImage.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals("Ada Lovelace", screen.getName());
        assertEquals(Boolean.TRUE, screen.getCardEnabled());

        screen.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fullView.getDialog() != null && fullView.getDialog().isShowing());
    }
}
