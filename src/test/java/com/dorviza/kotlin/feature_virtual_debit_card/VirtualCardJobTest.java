package com.dorviza.kotlin.feature_virtual_debit_card;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SavingsCardDetailsBinding;
import com.dorviza.patientapp.databinding.SavingsCardViewBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.resources.SavingsCardFragment;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.resources.ResourcesSavingsFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The savings card screen of a debit card fetches its image (OAuth token with the bundled
 * client credentials, card token, card image) and the full-screen card shows it; RINVOQ home's
 * "your savings card is ready" dialog opens the savings card.
 */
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
    public void savingsCardScreenFetchesTheImageTheFullScreenCardShows() throws InterruptedException {
        // the registered patient, whose profile the screen fetches before the card
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setFullName("Ada Lovelace");
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        BrandCalls.signIn(patient, false);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        // the issued card, whose group the app's configuration lists as a debit card group
        SavingsCardData issued = new SavingsCardData();
        issued.setRxGrp("EC501");
        issued.setRxId("00000000001");
        issued.setRxBin("004682");
        issued.setSavingCardStatus(true);
        issued.setSyncStatus(1);
        new SavingsCardDao(DatabaseManager.getInstance().acquire()).insertEntity(issued);
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();

        tap(main.findViewById(R.id.nav_resources));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.rv);
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080 by 20000 layout is tall enough for
        // the RecyclerView to bind many rows as children, so the savings row can be found among
        // them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // Only rows laid out as children are searched. A row is tapped on its containerItem when
        // its textTitle equals "Savings Card".
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Savings Card".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.textTitle)).getText())) {
                tap(list.getChildAt(i).findViewById(R.id.containerItem));
            }
        }
        // Polls up to 1000 times, at most about 20 s of sleeping. Each pass idles the looper to
        // run whatever background work posted back, then sleeps so that work can go on, until the
        // image string is no longer empty.
        for (int i = 0; i < 1000 && EncryptedPrefsManager.getSecureString("VIRTUAL_CARD_IMAGE", "").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs anything posted after the image was stored, before the current fragment
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof SavingsCardFragment);
        assertFalse(EncryptedPrefsManager.getSecureString("VIRTUAL_CARD_IMAGE", "").isEmpty());

        // getBinding works here because the fragment's root view is the binding's root;
        // findBinding would also search upward from a child view.
        tap(((SavingsCardDetailsBinding) DataBindingUtil.getBinding(main.getCurrentFragment().requireView())).tvTapToEnlarge);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fullView = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RisaSavingsCardFullView");
        assertTrue(fullView.getDialog().isShowing());
        SavingsCardViewBinding screen = DataBindingUtil.findBinding(fullView.getView());
        Bitmap shown = ((BitmapDrawable) screen.virtualDebitCardImage.getDrawable()).getBitmap();
        // The bitmap shown in the full view is expected to be 340 px wide.
        assertEquals(340, shown.getWidth());
        assertEquals("Ada Lovelace", screen.getName());
        assertEquals(Boolean.TRUE, screen.getCardEnabled());

        tap(screen.closeButton);
        shadowOf(Looper.getMainLooper()).idle();
        // Passes whether closing released the dialog (null) or only hid it.
        assertFalse(fullView.getDialog() != null && fullView.getDialog().isShowing());
    }

    @Test
    public void rinvoqHomeShowsTheCardReadyDialogWhoseButtonOpensTheSavingsCard() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        EncryptedPrefsManager.getInstance().putBoolean("IS_UPA_ONBOARDING_CARD_SHOWN", true);
        SavingsCardData issued = new SavingsCardData();
        issued.setInsuranceType("Savings card");
        issued.setRxBin("004682");
        issued.setRxGrp("EC10532");
        new SavingsCardDao(DatabaseManager.getInstance().acquire()).insertEntity(issued);
        UpadacHomeActivity home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        // Advances the looper clock by two seconds so startup work posted with a delay runs,
        // including whatever shows the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // getLatestDialog returns the most recently shown dialog, so the test relies on the ready
        // dialog being the last one shown during startup.
        Dialog ready = ShadowDialog.getLatestDialog();
        assertTrue(ready.isShowing());
        tap(ready.findViewById(R.id.rinvoqBtnOk));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ready.isShowing());
        // The current fragment's string is the failure message, so a wrong screen is named in the
        // failure.
        assertTrue(String.valueOf(home.getCurrentFragment()), home.getCurrentFragment() instanceof ResourcesSavingsFragment);
    }
}
