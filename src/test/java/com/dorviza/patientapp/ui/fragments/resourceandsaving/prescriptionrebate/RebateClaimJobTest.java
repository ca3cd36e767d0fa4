/*
 * Walks the prescription rebate flow from the Resources row at adapter position 2, under native
 * graphics and with a new StandInServer for each test. openReceiptUploads signs in a patient with
 * a mailing address and no rebate account, fills the insurance form and confirms the address,
 * leaving the receipt upload screen shown. addReceipt then feeds a photo file through the picker's
 * result. The first test sends a claim with two receipts and checks the profile request, the claim
 * request and the listed claim. The second removes the StandInCamera while the camera screen
 * streams and checks that the loading dialog closes. The third posts a claim with a PDF receipt
 * straight to the server and checks that the detail screen, opened twice, still gives the
 * no-receipt message.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.kotlin.feature_prescription_rebate.presentation.HumiraCameraViewFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.AddressConfirmBinding;
import com.dorviza.patientapp.databinding.CameraPreviewBinding;
import com.dorviza.patientapp.databinding.ClaimDetailsBinding;
import com.dorviza.patientapp.databinding.ClaimSubmitBinding;
import com.dorviza.patientapp.databinding.ClaimsListBinding;
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding2;
import com.dorviza.patientapp.databinding.InsuranceInfoBinding;
import com.dorviza.patientapp.databinding.RebateUploadBinding;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.TrainingKitOrderJobTest;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInCamera;
import standin.StandInServer;

/**
 * Resources and savings: a prescription rebate claim with its receipt photos, sent
 * and listed with its status. Under native graphics, whose decoder reads the photo files the
 * receipt previews show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RebateClaimJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Runs before each test body, ahead of sign-in and the activity build.
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A signed-in patient as the app leaves one after login (account, token, patient and reminder rows, session flag), with the mailing address registration stores. */
    private static void signIn() throws InterruptedException {
        // Starts from BrandCalls' default patient and overwrites six fields before the shared
        // sign-in stores the row.
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDosageUnit("12 Analytical Row");   // the patient row keeps the address in these fields
        patient.setMedicationName("Springfield");
        patient.setDoseInstructions("IL");
        patient.setPharmacyId("62701");
        patient.setFormattedPhone("2175550100");
        patient.setStatus("F");
        // Delegates to TrainingKitOrderJobTest.signIn, so the reminder, tracker and session flags
        // match the other job tests.
        TrainingKitOrderJobTest.signIn(patient);
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Polls done between idle(20) calls until it is true or 20 seconds pass. It returns quietly on
     * timeout, so callers either assert the condition afterwards or fail at the next step.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(20);
        }
    }

    /**
     * Returns the holder at position after a manual layout at 1080x1920, because scrollToPosition
     * binds nothing until a layout pass. The result is null if the position is still not laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Picks a receipt photo for one upload step from the phone's pictures: the step's options
     * dialog, the system photo picker's answer, then Done on the preview. The dialog's first row
     * opens the picker (FileSelectDialogs keeps the first commit's option mapping).
     */
    private static void addReceipt(HomeActivity home, boolean bill, File photo) throws InterruptedException {
        // Reads the binding from the shown fragment's root, so the upload screen must be showing
        // when this is called. The final waitFor keeps that true for the next call.
        RebateUploadBinding upload = DataBindingUtil.getBinding(shown(home).requireView());
        // bill picks the bill upload button, otherwise the payment one. Each opens the options
        // dialog read next.
        tap((bill ? upload.uploadBill : upload.uploadPayment));
        idle(300);
        // The dialog is searched from the window's decor view, since it is not inside the
        // fragment's view. The option row inside layout_camera is tapped.
        tap(home.getWindow().getDecorView().findViewById(R.id.layout_camera).findViewById(R.id.option_name));
        idle(300);
        // The started-for-result intent is answered with RESULT_OK and the photo's file Uri, in
        // the way a picker returns a chosen image.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits for the preview of the picked file. Done must then return to the upload screen
        // before the helper ends.
        waitFor(() -> shown(home) instanceof CameraPreviewFragment);
        tap(shown(home).requireView().findViewById(R.id.done_btn));
        waitFor(() -> shown(home) instanceof RebateUploadFragment);
    }

    /** A signed-in patient with no rebate account starts a claim: insurance and address confirmed, on the receipt uploads. */
    private static HomeActivity openReceiptUploads() throws InterruptedException {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);
        tap(home.findViewById(R.id.tv_tools));
        idle(1000);
        // Position 2 is checked by its title before the tap.
        RecyclerView.ViewHolder rebateRow = row(home.findViewById(R.id.rvResourcesAndSavings), 2);
        assertEquals("Complete Prescription Rebate", ((TextView) rebateRow.itemView.findViewById(R.id.titleText)).getText().toString());
        tap(rebateRow.itemView.findViewById(R.id.rowLayout));
        waitFor(() -> shown(home) instanceof RebateHelpFragment);   // no rebate account yet
        // The message is the shown fragment, so a wrong screen is named in the failure.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof RebateHelpFragment);

        tap(home.findViewById(R.id.rebate_help_start_button));
        idle(500);
        InsuranceInfoBinding form = DataBindingUtil.getBinding(shown(home).requireView());
        // BIN, group and PCN typed here. The first test later finds BIN and group in the profiles
        // request.
        form.etBin.setText("610020");
        form.etGroup.setText("GRP42");
        form.etPcn.setText("PCN7");
        tap(form.btnNext);
        idle(500);
        AddressConfirmBinding address = DataBindingUtil.getBinding(shown(home).requireView());
        // The address being confirmed is the one signIn stored in the patient row's fields.
        tap(address.btnConfirm);
        idle(500);
        return home;
    }

    @Test
    public void claimWithTwoReceiptsReachesThePortalAndIsListedWithItsStatus() throws Exception {
        // Writes a 60x80 RGB JPEG into the app's cache directory. The native graphics decoder
        // reads this file for the previews.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        HomeActivity home = openReceiptUploads();
        // The same file is used for both receipts. The assertion below requires Next to be enabled
        // once both are added.
        addReceipt(home, true, photo);
        addReceipt(home, false, photo);
        RebateUploadBinding upload = DataBindingUtil.getBinding(shown(home).requireView());
        assertTrue(upload.btnNext.isEnabled());
        tap(upload.btnNext);
        idle(500);
        ClaimSubmitBinding summary = DataBindingUtil.getBinding(shown(home).requireView());
        tap(summary.llAddressInfo);   // the address opens for editing; Update unchanged returns to the summary
        waitFor(() -> shown(home) instanceof PrescriptionRebateFragment);
        tap(((EditPaymentAddressBinding2) DataBindingUtil.getBinding(shown(home).requireView())).btnUpdate);
        waitFor(() -> shown(home) instanceof RebateSubmitFragment);
        summary = DataBindingUtil.getBinding(shown(home).requireView());
        tap(summary.btnSubmitClaim);
        waitFor(() -> shown(home) instanceof RebateClaimsFragment && ((ClaimsListBinding) DataBindingUtil.getBinding(shown(home).requireView())).claimsRecycler.getAdapter() != null);

        // The first profiles request must carry the typed insurance under
        // PatientDemographic.ArrayOfInsurance.Insurance[0].
        JsonObject insurance = server.received("profiles").get(0).getAsJsonObject().getAsJsonObject("PatientDemographic")
                .getAsJsonObject("ArrayOfInsurance").getAsJsonArray("Insurance").get(0).getAsJsonObject();
        assertEquals("610020", insurance.get("RxBIN").getAsString());
        assertEquals("GRP42", insurance.get("RxGroup").getAsString());
        JsonArray claims = server.received("claims");
        // Expects one claim with two attachments, one per addReceipt call. A FileContent longer
        // than 100 characters shows that each photo was encoded rather than left empty.
        assertEquals(1, claims.size());
        JsonArray receipts = claims.get(0).getAsJsonObject().getAsJsonObject("ArrayOfAttachment").getAsJsonArray("Attachment");
        assertEquals(2, receipts.size());
        for (JsonElement receipt : receipts) {
            assertTrue(receipt.getAsJsonObject().get("FileContent").getAsString().length() > 100);
        }
        ClaimsListBinding list = DataBindingUtil.getBinding(shown(home).requireView());
        RecyclerView.ViewHolder claimRow = row(list.claimsRecycler, 0);
        // The first row of the list shows the claim's status and number.
        assertEquals("Submitted", ((TextView) claimRow.itemView.findViewById(R.id.tvClaimTitle)).getText().toString());
        assertEquals("claim #1", ((TextView) claimRow.itemView.findViewById(R.id.tvClaimNumber)).getText().toString());
    }

    @Test
    public void aFailedReceiptCaptureClosesTheLoadingDialog() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The camera is installed with the same photo file before the activity is built.
        StandInCamera camera = StandInCamera.install(photo);
        HomeActivity home = openReceiptUploads();
        tap(((RebateUploadBinding) DataBindingUtil.getBinding(shown(home).requireView())).uploadBill);
        idle(300);
        // This time the layout_library row is tapped, and the wait below expects
        // HumiraCameraViewFragment with the camera streaming.
        tap(home.getWindow().getDecorView().findViewById(R.id.layout_library).findViewById(R.id.option_name));
        waitFor(() -> shown(home) instanceof HumiraCameraViewFragment && camera.streaming());
        // The camera goes away under the open screen, so the shutter's capture fails.
        ListenableFuture<Void> shutdown = StandInCamera.uninstall();
        // Waits for the uninstall future to complete, so the camera is gone before the shutter is
        // tapped.
        waitFor(shutdown::isDone);
        // btnDone on the camera screen starts the capture, which fails now that the camera is
        // gone.
        tap(((CameraPreviewBinding) DataBindingUtil.getBinding(shown(home).requireView())).btnDone);
        idle(500);
        String loading = home.getString(R.string.loading_dialog_tag);
        // The loading dialog is found as a fragment by its tag. The test passes only if that
        // fragment is removed while the camera screen stays shown.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(loading) == null);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(loading));
        assertTrue(shown(home) instanceof HumiraCameraViewFragment);
    }

    @Test
    public void aPdfReceiptStillShowsTheNoReceiptMessageWhenTheClaimIsOpenedAgain() throws Exception {
        signIn();
        PatientDao.updateOpusTokenId("opus-1");   // the rebate portal account
        // a claim sent on the rebate portal's website, its pharmacy receipt a PDF
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A 4x4 PNG serves as the register receipt. The pharmacy receipt is a minimal PDF header
        // and end marker, and both are Base64-encoded into the JSON.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        // SubscriberPatientId is the same id given to updateOpusTokenId above.
        String claim = "{\"SubmitClaimRequest\":{\"SubmitClaimRequestHeader\":{\"PublisherRequestId\":\"web-1\"},"
                + "\"SubmitClaimRequestBody\":{\"SubscriberPatientId\":\"opus-1\",\"ArrayOfAttachment\":{\"Attachment\":["
                + "{\"FileName\":\"paid.png\",\"FileType\":\"RegisterReceipt\",\"FileContent\":\"" + Base64.getEncoder().encodeToString(photo.toByteArray()) + "\"},"
                + "{\"FileName\":\"bought.pdf\",\"FileType\":\"PharmacyReceipt\",\"FileContent\":\"" + Base64.getEncoder().encodeToString("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII)) + "\"}]}}}}";
        // Posts straight to the server with HttpURLConnection. setDoOutput turns the request into
        // a POST with a body, and getResponseCode sends it and reads the status, which must be
        // 200.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "rebate/submitclaim").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(claim.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);
        tap(home.findViewById(R.id.tv_tools));
        idle(1000);
        // The same row is opened, and the loop below waits for it to reach the claims list.
        tap(row(home.findViewById(R.id.rvResourcesAndSavings), 2).itemView.findViewById(R.id.rowLayout));

        // the detail is opened, closed with back, and opened again
        for (int visit = 0; visit < 2; visit++) {
            // From the second pass on, back closes the detail, so the same first claim is opened a
            // second time.
            if (visit > 0) {
                home.onBackPressed();
            }
            waitFor(() -> shown(home) instanceof RebateClaimsFragment && ((ClaimsListBinding) DataBindingUtil.getBinding(shown(home).requireView())).claimsRecycler.getAdapter() != null);
            tap(row(((ClaimsListBinding) DataBindingUtil.getBinding(shown(home).requireView())).claimsRecycler, 0).itemView.findViewById(R.id.rowView));
            // A fixed three-second idle follows each opening of the detail.
            idle(3000);
        }
        // purchaseDetails is tapped on the detail opened the second time.
        // ShadowDialog.getLatestDialog then gives the most recently shown dialog.
        tap(((ClaimDetailsBinding) DataBindingUtil.getBinding(shown(home).requireView())).purchaseDetails);
        idle(500);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof ClaimDetailFragment);
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals(home.getString(R.string.no_receipt_available_message), ((TextView) message.findViewById(R.id.dialog_message_text_view)).getText().toString());
    }
}
