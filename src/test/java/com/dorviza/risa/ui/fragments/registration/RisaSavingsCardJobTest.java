package com.dorviza.risa.ui.fragments.registration;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.kotlin.feature_saving_card_scan.CardScanCameraFragment;
import com.dorviza.kotlin.feature_saving_card_scan.CardScanFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.databinding.CameraScanBinding;
import com.dorviza.patientapp.databinding.EligibilityFormBinding;
import com.dorviza.patientapp.databinding.SavingsCardDetailsBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.resources.ResourceTermsFragment;
import com.dorviza.risa.ui.fragments.resources.SavingsCardFragment;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonArray;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import javax.imageio.ImageIO;
import standin.StandInCamera;
import standin.StandInServer;

/**
 * The savings card is registered from the Resources tab for the insurance type
 * chosen; the tab's Savings Card then shows the issued card, whose wallet button opens its Google
 * Wallet pass, and whose scan note opens the card camera.
 */
@RunWith(RobolectricTestRunner.class)
public class RisaSavingsCardJobTest {

    /**
     * Records the requests the app sends; it is started before and stopped after each test.
     */
    private StandInServer server;
    /**
     * Its streaming() state is polled near the end of the test to know the scan camera is running.
     */
    private StandInCamera camera;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        ImageIO.write(new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB), "jpg", card);
        camera = StandInCamera.install(card);
    }

    @After
    public void stopServer() throws Exception {
        // Uninstalling returns a future; the loop keeps running the app's idling in 10 ms steps
        // until it completes, so the camera is shut down before the server goes.
        ListenableFuture<Void> shutdown = StandInCamera.uninstall();
        while (!shutdown.isDone()) {
            BrandCalls.idle(10);
        }
        server.stop();
    }

    /**
     * Polls up to 1000 rounds of main-looper idle plus a 20 ms sleep, so the sleeps alone give
     * about 20 seconds before it fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever the last round posted, and the condition is checked once
        // more, so a condition that turns true on the final round still passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The account and session the registration leaves. */
    private static void signIn() throws InterruptedException {
        // Sets the email and drug name on the patient before signing in, and the login status flag
        // in encrypted preferences after.
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        patient.setDeliveryDate(new java.util.Date());   // the account's creation
        BrandCalls.signIn(patient, false);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    /** Resources tab, then its Savings Card row. */
    private static void openSavingsCard(RisaMainActivity main) {
        tap(main.findViewById(R.id.nav_resources));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.rv);
        // The list is measured and laid out 1080 wide and 20000 tall so the RecyclerView creates
        // child views for its rows; without a layout it has no children and no row could be
        // matched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // Every row titled exactly "Savings Card" is tapped; if none matches, nothing is tapped
        // and the caller's fragment assertion fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Savings Card".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.textTitle)).getText())) {
                tap(list.getChildAt(i).findViewById(R.id.containerItem));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savingsCardRegisteredFromResourcesIsIssuedShownAndAddedToWallet() throws Exception {
        signIn();
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();
        // Advances the looper clock by one second so delayed tasks posted while home opens run
        // before the Resources tab is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // home, as it opens
        openSavingsCard(main);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof SavingsCardRegistrationFragment);

        // Next with no insurance type picked: the error says what is missing.
        tap(main.getCurrentFragment().requireView().findViewById(R.id.nextButton));
        TextView noInsurance = DataBindingUtil.<EligibilityFormBinding>getBinding(main.getCurrentFragment().requireView()).insuranceOptionError;
        assertTrue(noInsurance.isShown());
        assertEquals(main.getString(R.string.error_insurance), noInsurance.getText().toString());
        // The view with id 501 is tapped, and the same value, 501, is expected as the
        // InsuranceType in the request the server receives.
        tap(main.getCurrentFragment().requireView().findViewById(501));
        tap(main.getCurrentFragment().requireView().findViewById(R.id.nextButton));
        // Waits on the terms screen; only after it shows is the enrolment request checked.
        waitFor(() -> main.getCurrentFragment() instanceof ResourceTermsFragment);

        JsonArray enrolments = server.received("CopayCard");
        assertEquals(1, enrolments.size());
        assertEquals("501", enrolments.get(0).getAsJsonObject().getAsJsonObject("PatientInsurance").get("InsuranceType").getAsString());
        // The stored card's Rx id and group are the same values the card screen is later expected
        // to show.
        SavingsCardData card = SavingsCardDao.getCard();
        assertEquals("00000000001", card.getRxId());
        assertEquals("EC501", card.getRxGrp());
        // Home again: a commercial card in a debit card group brings the virtual savings card overlay.
        tap(main.findViewById(R.id.nav_home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first showing dialog that holds the add-savings-card button is taken; get() throws
        // if there is none, which fails the test.
        Dialog overlay = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.CTA_ADD_SAVINGS_CARD) != null).findFirst().get();
        // its title, its labelled buttons and its close icon, which closes it
        assertEquals(main.getString(R.string.your_savings_card_is_ready), ((TextView) overlay.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(main.getString(R.string.view_savings_card), ((TextView) overlay.findViewById(R.id.CTA_ADD_SAVINGS_CARD)).getText().toString());
        assertEquals(main.getString(R.string.email), ((TextView) overlay.findViewById(R.id.CTA_EMAIL)).getText().toString());
        assertNotNull(((ImageView) overlay.findViewById(R.id.CTA_CLOSE)).getDrawable());
        tap(overlay.findViewById(R.id.CTA_CLOSE));
        assertFalse(overlay.isShowing());

        // The card screen shows the issued card; its wallet button opens the card's pass.
        openSavingsCard(main);
        waitFor(() -> main.getCurrentFragment() instanceof SavingsCardFragment);
        SavingsCardDetailsBinding shown = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        assertEquals(main.getString(R.string.you_are_enrolled), shown.tvTitleSavingCard.getText().toString());
        assertEquals("00000000001", shown.tvRxidVal.getText().toString());
        assertEquals("EC501", shown.tvRxgrpVal.getText().toString());
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue of
        // earlier started activities and the next one read is the wallet button's.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what opened before the card screen
        }
        tap(shown.imSaveToGpay);
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity still returns it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        // a debit card group's card: the pass is the card provisioned for the member id
        assertTrue(new String(java.util.Base64.getDecoder().decode(wallet.getDataString().replace("https://pay.google.com/gp/v/save/", ""))).contains("00000000001"));

        // The card's scan note opens the card camera; entering the details by hand goes on to the card form.
        openSavingsCard(main);
        waitFor(() -> main.getCurrentFragment() instanceof SavingsCardFragment);
        tap(((SavingsCardDetailsBinding) DataBindingUtil.getBinding(main.getCurrentFragment().requireView())).tvScanCardNote);
        waitFor(camera::streaming);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof CardScanCameraFragment);
        tap(((CameraScanBinding) DataBindingUtil.getBinding(main.getCurrentFragment().requireView())).enterDetailsManuallyText);
        // Entering details by hand moves from the camera fragment to the card form fragment.
        waitFor(() -> main.getCurrentFragment() instanceof CardScanFragment);
    }
}
