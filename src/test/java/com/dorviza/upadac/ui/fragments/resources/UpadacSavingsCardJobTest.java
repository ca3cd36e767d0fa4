/*
 * Runs the upadac home activity under Robolectric through two savings-card flows, checking both
 * what the screens show and what the local server received or what the app stored. Before each
 * test a server is started and the app is pointed at it, a camera is installed that serves a blank
 * JPEG, and the active network is marked as Wi-Fi. After each test the camera is uninstalled and
 * the server is stopped. Fragment changes and network replies arrive later than the taps that
 * cause them, so the steps read the fragment in the home container and wait for it by polling the
 * main looper.
 */
package com.dorviza.upadac.ui.fragments.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.ui.Taps.tap;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.feature_view_savings_card_activity.upadac.UpadacSavingsCardActivityFragment;
import com.dorviza.kotlin.ComposeTree;
import com.dorviza.kotlin.feature_saving_card_scan.rinvoq.CardDetailsFragment;
import com.dorviza.kotlin.feature_saving_card_scan.rinvoq.RinvoqCardScanCameraFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.databinding.CameraScanBinding2;
import com.dorviza.patientapp.databinding.ExpandableRadioBinding;
import com.dorviza.patientapp.databinding.InsuranceTypeBinding;
import com.dorviza.patientapp.databinding.SavingsCardBinding6;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.registration.SavingsCardFragment;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonArray;

import java.awt.image.BufferedImage;
import java.io.File;

import java.time.Duration;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.dorviza.upadac.ui.activity.UpadacLoginJobTest;

import standin.StandInCamera;
import standin.StandInServer;

/** From the Resources tab the savings card is enrolled for the insurance chosen; the card issued is stored and its screen shows its member id, its help line and its loads; the next visit home shows the card-ready dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpadacSavingsCardJobTest {

    /**
     * A new server is started for each test; the enrolment check reads the request bodies it
     * received under a call name.
     */
    private StandInServer server;
    /**
     * The activity under test. top() reads its container, so it must be assigned before any helper
     * that calls top(); the first test assigns a second activity to model the next visit.
     */
    private UpadacHomeActivity home;
    /**
     * Serves the card camera the image written in setup; the first test waits until it is
     * streaming before it taps the manual-entry link.
     */
    private StandInCamera camera;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
        // A blank 640 by 400 RGB image gives the camera a frame to return; it is written to the
        // app's cache directory, which the app can read.
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        ImageIO.write(new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB), "jpg", card);
        camera = StandInCamera.install(card);
        // Gives the active network Wi-Fi transport, so code that asks ConnectivityManager for
        // capabilities sees a connection; the offline test replaces this with an empty
        // capabilities object.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    @After
    public void stopServer() throws Exception {
        // Uninstalling returns a future, and the loop keeps calling BrandCalls.idle(10) until it
        // completes, so the server is stopped only after the camera is down.
        ListenableFuture<Void> shutdown = StandInCamera.uninstall();
        while (!shutdown.isDone()) {
            BrandCalls.idle(10);
        }
        server.stop();
    }

    /** The account on the server and the session the PIN login leaves. */
    private static void logIn() throws InterruptedException {
        // Signs the patient in against the server, then sets LOGIN_STATUS, so both are in place
        // before the test creates the home activity.
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        BrandCalls.signIn(patient, false);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    /**
     * Tries at most 200 times; each try advances the main looper's clock by 100 ms and sleeps 20
     * ms of real time so that other threads can progress, which comes to about 20 s of looper
     * time. The final assert evaluates the condition again, so a timeout fails the test instead of
     * returning quietly.
     */
    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.get());
    }

    /**
     * Gives null until a fragment sits in containerFrame; instanceof on null is false, so waitFor
     * simply keeps polling.
     */
    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** The host window is not laid out here, so a list gets a phone-sized frame to place its rows in. */
    private static View laidOut(RecyclerView list, int index) {
        // The list is measured and laid out again on every call, so rows bound since the last call
        // get placed. getChildAt gives null past the last attached row, and callers treat that as
        // the end of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    private void openSavingsCardFromResources() throws InterruptedException {
        // The list can be read only once the Resources fragment is on top.
        waitFor(() -> top() instanceof ResourcesFragment);
        RecyclerView list = top().getView().findViewById(R.id.recycler_view);
        View row = null;
        // The loop stops at the first matching row or at the first index with no child; each
        // laidOut call runs the layout again.
        for (int i = 0; row == null && laidOut(list, i) != null; i++) {
            TextView title = laidOut(list, i).findViewById(R.id.tv_title);
            // contentEquals compares characters, so a styled CharSequence from getText still
            // matches the plain string.
            if (title != null && "Savings Card".contentEquals(title.getText())) {
                row = laidOut(list, i).findViewById(R.id.listItemHolder);
            }
        }
        tap(row);
    }

    @Test
    public void savingsCardEnrolledFromResourcesIsIssuedStoredAndShown() throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        // Two seconds of looper time let the work posted while the activity was created run before
        // the tools tab is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.tv_tools));
        openSavingsCardFromResources();
        waitFor(() -> top() instanceof SavingsCardFragment);

        InsuranceTypeBinding form = DataBindingUtil.getBinding(top().getView());
        // The insurance list fills in later, so the test waits for a second row (index 1) before
        // it reads the first one.
        waitFor(() -> laidOut(form.recyclerView, 1) != null);
        ExpandableRadioBinding commercial = DataBindingUtil.getBinding(laidOut(form.recyclerView, 0));
        assertEquals("Savings card", commercial.titleText.getText().toString());   // the configuration's name for the commercial plans' card
        tap(commercial.expandDescLayout);   // Help beside the choice shows what it covers
        assertEquals(View.VISIBLE, commercial.descriptionText.getVisibility());
        assertEquals("Insurance through an employer, a union or the marketplace", commercial.descriptionText.getText().toString());
        tap(commercial.enableRadioButton);
        // Idling lets the radio selection settle before Next is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        tap(form.nextButton);

        // The terms screen is the sign that enrolment finished. By then exactly one CopayCard
        // request must have arrived, and its PatientInsurance.InsuranceType must carry the code
        // 10532 for the chosen plan.
        waitFor(() -> top() instanceof SavingsCardTermsFragment);
        JsonArray enrolments = server.received("CopayCard");
        assertEquals(1, enrolments.size());
        assertEquals("10532", enrolments.get(0).getAsJsonObject().getAsJsonObject("PatientInsurance").get("InsuranceType").getAsString());
        // The card saved on the device holds the insurance name shown on the form and the ids the
        // server returned.
        SavingsCardData card = SavingsCardDao.getCard();
        assertEquals("Savings card", card.getInsuranceType());
        assertEquals("00000000001", card.getRxId());
        assertEquals("EC10532", card.getRxGrp());

        // Done leaves the terms screen; the helper called next waits for the Resources fragment
        // before it searches the list.
        tap(top().getView().findViewById(R.id.done_btn));
        // the card's loads, as sign-in stores them from the profile
        SavingsCardDao.updateCardJson("[{\"timeStamp\":\"2026-11-02T10:00:00+0000\"}]");
        openSavingsCardFromResources();
        // With a card stored, the same Resources row now leads to the card screen instead of the
        // enrolment form.
        waitFor(() -> top() instanceof ResourcesSavingsFragment);
        SavingsCardBinding6 shown = DataBindingUtil.getBinding(top().getView());
        // Idling lets the binding fill in the card's values before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00000000001", shown.copayLayout.tvRxidVal.getText().toString());
        assertEquals("EC10532", shown.copayLayout.tvRxgrpVal.getText().toString());

        // the card's wallet button opens the card's wallet pass
        UpadacLoginJobTest.onWifi();
        tap(shown.copayLayout.imSaveToGpayCopay);
        // peekNextStartedActivity does not remove the intent, so the wait leaves it in place;
        // getNextStartedActivity then takes it off, and the next assert reads only what the
        // following tap starts.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://pay.google.com/gp/v/save/"));

        // the copay help line dials its number
        tap(shown.copayLayout.getRoot().findViewById(R.id.copay_help_contact_number_layout));
        // There is no wait here, so the dial intent must be started during the tap itself.
        assertEquals("tel:1.800.555.0102", shadowOf(home).getNextStartedActivity().getDataString());
        // the card number button opens the card camera; entering the details by hand opens the card details
        tap(shown.saveButton);
        // The wait also requires the camera to be streaming, so the manual-entry link is tapped on
        // a running preview.
        waitFor(() -> top() instanceof RinvoqCardScanCameraFragment && camera.streaming());
        tap(DataBindingUtil.<CameraScanBinding2>getBinding(top().getView()).enterDetailsManuallyText);
        waitFor(() -> top() instanceof CardDetailsFragment);
        // Back from the card details should return to the card screen, which the next line waits
        // for.
        home.getOnBackPressedDispatcher().onBackPressed();
        // back on the card, the loads button opens the card's activity
        waitFor(() -> top() instanceof ResourcesSavingsFragment);
        // The binding is read again from the fragment now on top, because the view held by shown
        // may not be the one on screen after navigating back.
        tap(DataBindingUtil.<SavingsCardBinding6>getBinding(top().getView()).savingDetailsView.btnViewSavingCardDetails);
        waitFor(() -> top() instanceof UpadacSavingsCardActivityFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // The activity screen is built with Compose, so its text is read through ComposeTree. The
        // timestamp written earlier must appear in month, day and year form, and a failure message
        // lists every text found.
        assertTrue(ComposeTree.texts(home).toString(), ComposeTree.texts(home).contains("Nov 02, 2026"));

        // the next visit home tells the patient the card is ready; its button opens the card
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        // The wait requires the dialog to be showing and to contain rinvoqBtnOk, so an unrelated
        // dialog cannot satisfy it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rinvoqBtnOk) != null);
        Dialog ready = ShadowDialog.getLatestDialog();
        tap(ready.findViewById(R.id.rinvoqBtnOk));
        // Pressing OK must both dismiss the dialog and open the card screen.
        waitFor(() -> !ready.isShowing() && top() instanceof ResourcesSavingsFragment);
    }

    @Test
    public void walletButtonOfACardOpenedOfflineFromItsNotificationOpensThePassOnceOnline() throws Exception {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        patient.setReferenceId("ConsumerId-0");   // the CRM id registration keeps
        BrandCalls.signIn(patient, false);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        // The onboarding flag is stored as already shown before the activity starts.
        EncryptedPrefsManager.getInstance().putBoolean("IS_UPA_ONBOARDING_CARD_SHOWN", true);
        // The issued card is written straight to the database with status true and sync status 1,
        // instead of going through enrolment.
        SavingsCardData issued = new SavingsCardData();
        issued.setInsuranceType("Savings card");
        issued.setRxBin("004682");
        issued.setRxGrp("EC10532");
        issued.setRxId("00000000001");
        issued.setSavingCardStatus(true);
        issued.setSyncStatus(1);
        new SavingsCardDao(DatabaseManager.getInstance().acquire()).insertEntity(issued);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A capabilities object with no transport replaces the Wi-Fi set in setup, so the device
        // reads as offline when the activity opens.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

        // the savings card notification is tapped while the phone is offline
        home = Robolectric.buildActivity(UpadacHomeActivity.class, new Intent().putExtra("REMINDER_ID", 1170)).setup().get();
        waitFor(() -> top() instanceof ResourcesSavingsFragment);
        SavingsCardBinding6 shown = DataBindingUtil.getBinding(top().getView());

        // back online, the card's wallet button opens the card's wallet pass
        UpadacLoginJobTest.onWifi();
        // The binding was obtained while offline and is reused after going online, so the wallet
        // button must work without the screen being opened again.
        tap(shown.copayLayout.imSaveToGpayCopay);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://pay.google.com/gp/v/save/"));
    }
}
