/*
 * Drives the rebate claim flow end to end in Robolectric, with the camera and the rebate portal
 * served by StandInCamera and StandInServer, which are installed before each test and torn down
 * after it. openConfirmation stores a signed-in patient and opens the main activity. It walks from
 * Resources to the claims screen and the upload screen, calls photograph twice for the purchase
 * and payment receipts, and leaves the app heading to the confirmation screen. waitFor and shown
 * poll by idling through BrandCalls until a condition holds or a screen is resumed, and fail with
 * an assertion when the rounds run out. One test submits the claim and checks both the portal's
 * request and the claims list; the other checks the address on the check-payment form.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.feature_prescription_rebate.presentation.SkyriziCameraViewFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.CameraInfoBinding;
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding3;
import com.dorviza.patientapp.databinding.FragmentClaimsBinding;
import com.dorviza.patientapp.databinding.FragmentRebateSubmitBinding;
import com.dorviza.patientapp.databinding.RebateUploadBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInCamera;
import standin.StandInServer;

/** Receipts photographed with the rebate camera go into a claim, which the portal gets and the claim list shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens decode and re-encode the photos (ImageResizer, the previews)
public class RisaRebateClaimJobTest {

    private StandInServer server;
    private StandInCamera camera;

    @Before
    public void start() throws Exception {
        // The server starts first and the app is pointed at it before any screen is built, so the
        // portal calls the activity makes go to this server.
        server = StandInServer.start();
        server.pointAppAtServer();
        // The receipt is a 640 by 480 RGB JPEG in the app's cache directory; a new BufferedImage
        // is all black, and this file is what StandInCamera is installed with.
        File receipt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", receipt);
        camera = StandInCamera.install(receipt);
    }

    @After
    public void stop() throws Exception {
        // Uninstalling the camera returns a future; the loop keeps idling until that future is
        // done, and only then is the server stopped.
        ListenableFuture<Void> shutdown = StandInCamera.uninstall();
        while (!shutdown.isDone()) {
            BrandCalls.idle(10);
        }
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of BrandCalls.idle(20); the condition is checked once more after the
        // loop, so a timeout fails with "timed out" instead of passing silently.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            BrandCalls.idle(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static boolean resumed(RisaMainActivity main, Class<? extends Fragment> type) {
        // Screens are found by a tag equal to their class name, so only fragments added with that
        // tag are seen; a fragment that is added but not yet resumed still counts as not shown.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isResumed();
    }

    /** The screen of that class once it is resumed on top. */
    private static <T extends Fragment> T shown(RisaMainActivity main, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 500 && !resumed(main, type); i++) {
            BrandCalls.idle(20);
        }
        // The failure message lists every fragment in the manager, which shows the screen the flow
        // stopped on.
        assertTrue(type.getSimpleName() + " not shown; on screen: " + main.getSupportFragmentManager().getFragments(), resumed(main, type));
        return type.cast(main.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** A receipt row: the chooser's camera option, the shutter, keep the photo; back on the upload screen. */
    private VerifyPurchaseFragment photograph(RisaMainActivity main, View row) throws InterruptedException {
        // The tap on a receipt row opens the chooser; the idle lets the chooser appear before its
        // option is looked up.
        tap(row);
        BrandCalls.idle(200);
        // The chooser's option one opens the camera; its comment documents that option one is the row titled library.
        tap(main.findViewById(R.id.layout_library).findViewById(R.id.option_name));
        SkyriziCameraViewFragment cameraScreen = shown(main, SkyriziCameraViewFragment.class);
        // The shutter is pressed only once the camera reports that it is streaming.
        waitFor(camera::streaming);
        tap(((CameraInfoBinding) DataBindingUtil.getBinding(cameraScreen.requireView())).doneButton);
        tap(shown(main, RebatePhotoPreviewFragment.class).requireView().findViewById(R.id.done_btn));
        // The upload screen is looked up again through shown, so callers go on with the returned
        // fragment rather than the one they had before the photo.
        return shown(main, VerifyPurchaseFragment.class);
    }

    /** A patient with a rebate account, from Resources to the claim's confirmation with both receipts photographed. */
    private RisaMainActivity openConfirmation() throws Exception {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setFullName("ada@example.com");
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        // 86,400,000 ms is 24 hours, so the birth date is one day after the epoch.
        patient.setBirthDate(new Date(86_400_000L));
        patient.setClinicName("opus-1");
        // The address on the profile (city, state, street, zip), which the claim's confirmation compares with the portal's.
        patient.setMedicationName("Springfield");
        patient.setDoseInstructions("IL");
        patient.setDosageUnit("1 Main St");
        patient.setPharmacyId("62701");
        // The patient row is stored, set as the session, and LOGIN_STATUS is set true, all before
        // the activity is built, so the activity starts signed in.
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();

        // Resources > the rebate row: a patient with a rebate account gets the claims screen.
        tap(main.findViewById(R.id.nav_resources));
        BrandCalls.idle(200);
        RecyclerView resources = main.findViewById(R.id.rv);
        // Measuring and laying out at 1080 by 20000 makes the RecyclerView attach a view for every
        // row, so the loop can reach rows below the first screenful.
        resources.measure(0, 0);
        resources.layout(0, 0, 1080, 20000);
        for (int i = 0; i < resources.getChildCount(); i++) {
            String title = ((TextView) resources.getChildAt(i).findViewById(R.id.textTitle)).getText().toString();
            // Either title form matches; every matching row is tapped, and shown then waits for
            // the claims screen.
            if (title.endsWith("Complete Rebate") || title.equals("Complete Prescription Rebate")) {
                tap(resources.getChildAt(i).findViewById(R.id.containerItem));
            }
        }
        PrescriptionRebateFragment claims = shown(main, PrescriptionRebateFragment.class);
        tap(((FragmentClaimsBinding) DataBindingUtil.getBinding(claims.requireView())).btnSubmitClaim);

        VerifyPurchaseFragment upload = shown(main, VerifyPurchaseFragment.class);
        // The purchase receipt is taken first; with only that one, the next button stays disabled,
        // which the assertion checks.
        upload = photograph(main, ((RebateUploadBinding2) DataBindingUtil.getBinding(upload.requireView())).billUploadItem);
        assertFalse(((RebateUploadBinding2) DataBindingUtil.getBinding(upload.requireView())).nextButton.isEnabled());
        upload = photograph(main, ((RebateUploadBinding2) DataBindingUtil.getBinding(upload.requireView())).paymentUploadItem);
        RebateUploadBinding2 uploadViews = DataBindingUtil.getBinding(upload.requireView());
        // Two receipts mean exactly two captures; only now is next enabled, and tapping it leads
        // to the confirmation screen the callers wait for.
        assertEquals(2, camera.captures());
        assertTrue(uploadViews.nextButton.isEnabled());
        tap(uploadViews.nextButton);
        return main;
    }

    @Test
    public void photographedReceiptsAreSubmittedAndTheClaimIsListed() throws Exception {
        RisaMainActivity main = openConfirmation();
        ConfirmInformationFragment confirm = shown(main, ConfirmInformationFragment.class);
        // The saved receipt files are read before submitting so the bytes the portal gets can be
        // compared with what was on disk; pay holds the payment receipt and buy the purchase
        // receipt.
        byte[] paid = Files.readAllBytes(FileUtils2.getFirstImageFile("Complete_Rebate/pay", main).toPath());
        byte[] bought = Files.readAllBytes(FileUtils2.getFirstImageFile("Complete_Rebate/buy", main).toPath());
        tap(((FragmentRebateSubmitBinding) DataBindingUtil.getBinding(confirm.requireView())).btnSubmitClaim);

        // The portal got the claim with both photos; the claims screen lists it.
        waitFor(() -> server.received("claims").size() == 1);
        // The claim carries the clinic name set on the patient, opus-1, as its subscriber id. The
        // attachments come in order: the register receipt from the pay file, then the pharmacy
        // receipt from the buy file, each Base64-decoded back to the exact file bytes.
        JsonObject claim = server.received("claims").get(0).getAsJsonObject();
        assertEquals("opus-1", claim.get("SubscriberPatientId").getAsString());
        JsonArray attachments = claim.getAsJsonObject("ArrayOfAttachment").getAsJsonArray("Attachment");
        assertEquals("RegisterReceipt", attachments.get(0).getAsJsonObject().get("FileType").getAsString());
        assertArrayEquals(paid, Base64.decode(attachments.get(0).getAsJsonObject().get("FileContent").getAsString(), Base64.DEFAULT));
        assertEquals("PharmacyReceipt", attachments.get(1).getAsJsonObject().get("FileType").getAsString());
        assertArrayEquals(bought, Base64.decode(attachments.get(1).getAsJsonObject().get("FileContent").getAsString(), Base64.DEFAULT));

        // After the submit the claims screen is shown again; the list is awaited until its adapter
        // holds the single claim, and only then laid out and read.
        RecyclerView list = DataBindingUtil.<FragmentClaimsBinding>getBinding(shown(main, PrescriptionRebateFragment.class).requireView()).rvClaims;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("claim #1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_claim_id)).getText().toString());
        assertEquals("Submitted", ((TextView) list.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
    }

    @Test
    public void theCheckPaymentFormShowsTheProfileAddress() throws Exception {
        RisaMainActivity main = openConfirmation();
        ConfirmInformationFragment confirm = shown(main, ConfirmInformationFragment.class);
        // Tapping the address block on the confirmation screen opens the check-payment form.
        tap(((FragmentRebateSubmitBinding) DataBindingUtil.getBinding(confirm.requireView())).llAddressInfo);
        EditPaymentAddressBinding3 form = DataBindingUtil.getBinding(shown(main, PrescriptionRebateCheckPaymentFragment.class).requireView());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the form's next frame binds the patient
        assertEquals("1 Main St", form.address1Field.getText());
        assertEquals("Springfield", form.cityField.getText());
        // The profile stores the state as IL and the form shows Illinois, so the form expands the
        // code to the state's name.
        assertEquals("Illinois", form.stateField.getText());
    }
}
