/*
 * Checks that a rebate claim appears in the app's claims list and its detail, against the rebate
 * portal served by StandInServer, which each test starts and stops. The first test uses claimSent
 * to send a claim with two one-colour PNG receipts through ReceiptSubmissionService. It then opens
 * the main activity, reaches the claims screen through Resources, opens the claim's detail, and
 * checks the texts and the receipt files the detail stores. The second test posts a claim straight
 * to the server with a PDF as its pharmacy receipt. It opens the claim's detail twice, with a back
 * in between, and checks that tapping the purchase section shows the bad-file dialog.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.databinding.FragmentClaimsBinding;
import com.dorviza.patientapp.databinding.RebateClaimDetailsBinding;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.ReceiptSubmissionService;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.activity.ActivityTab;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * Rebate claims: a claim sent with its two receipt photos is listed under
 * Resources' Complete Prescription Rebate, and its detail shows its number and status and fetches
 * its receipts from the rebate portal.
 */
@RunWith(RobolectricTestRunner.class)
public class RisaRebateClaimsJobTest {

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

    /** A receipt photo: a small image of one colour. */
    private static byte[] photo(int color) {
        // A 4 by 4 ARGB bitmap filled with one colour and written as PNG; PNG ignores the quality
        // of 100, and different colours give different bytes, so each receipt can be told apart
        // after the round trip.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A claim as the claim screens send it: the receipt photos taken, then ReceiptSubmissionService. */
    private static void claimSent(Context app, byte[] paid, byte[] bought) throws Exception {
        // The receipts are written to the files the claim screens leave their photos in, pay for
        // the payment receipt and buy for the purchase receipt, before submitClaim runs.
        Files.write(FileUtils2.getFirstImageFile("Complete_Rebate/pay", app).toPath(), paid);
        Files.write(FileUtils2.getFirstImageFile("Complete_Rebate/buy", app).toPath(), bought);
        // A one-element array holds the flag because the anonymous listener can only capture
        // effectively final locals.
        boolean[] sent = {false};
        ReceiptSubmissionService receipts = new ReceiptSubmissionService(app);
        receipts.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object response, Object error, String service, boolean isSuccess) {
                sent[0] = true;
            }

            // Errors are ignored here; a failed submission leaves the flag false, and the
            // assertion after the wait fails.
            @Override
            public void onError(String service, Object error) {
            }
        });
        receipts.submitClaim("opus-1", "rx-42", "GRP1");
        // Up to 400 rounds of BrandCalls.idle(50) give the submission time to answer before the
        // flag is checked.
        for (int i = 0; i < 400 && !sent[0]; i++) {
            BrandCalls.idle(50);
        }
        assertTrue(sent[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the host's native decoder shows the receipt photos' files
    public void sentClaimIsListedAndItsDetailShowsItsReceipts() throws Exception {
        // The sign-in and the portal account id are set before the claim is sent and before the
        // activity is built.
        ActivityTab.signIn();
        PatientDao.updateOpusTokenId("opus-1");   // the rebate portal account the enrolment left
        Context app = RuntimeEnvironment.getApplication();
        byte[] paidReceipt = photo(Color.RED);
        byte[] boughtReceipt = photo(Color.BLUE);
        claimSent(app, paidReceipt, boughtReceipt);
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();
        tap(main.findViewById(R.id.nav_resources));
        BrandCalls.idle(500);
        // The resources list is read from the current fragment and laid out at 1080 by 20000 so
        // every row has a view the loop can reach.
        RecyclerView resources = main.getCurrentFragment().requireView().findViewById(R.id.rv);
        resources.measure(0, 0);
        resources.layout(0, 0, 1080, 20000);
        for (int i = 0; i < resources.getChildCount(); i++) {
            // contentEquals compares the row's CharSequence title directly, so a styled title
            // matches too without a toString.
            if ("Complete Prescription Rebate".contentEquals(((TextView) resources.getChildAt(i).findViewById(R.id.textTitle)).getText())) {
                tap(resources.getChildAt(i).findViewById(R.id.containerItem));
            }
        }
        BrandCalls.idle(3000);

        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof PrescriptionRebateFragment);
        RecyclerView claims = ((FragmentClaimsBinding) DataBindingUtil.getBinding(main.getCurrentFragment().requireView())).rvClaims;
        claims.measure(0, 0);
        // Laid out at 1080 by 6000, exactly one child means the list holds only the claim sent
        // above.
        claims.layout(0, 0, 1080, 6000);
        assertEquals(1, claims.getChildCount());
        View claim = claims.getChildAt(0);
        assertEquals("Submitted", ((TextView) claim.findViewById(R.id.tv_label)).getText().toString());
        assertEquals("claim #1", ((TextView) claim.findViewById(R.id.tv_claim_id)).getText().toString());

        tap(claim.findViewById(R.id.claim_card));
        BrandCalls.idle(3000);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof ClaimDetailsFragment);
        RebateClaimDetailsBinding details = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        // The detail puts a space before the number and the status, so the expected texts include
        // it.
        assertEquals(" 1", details.claimNumberText.getText().toString());
        assertEquals(" Submitted", details.statusText.getText().toString());
        // Opening the detail leaves each receipt as preview.jpg under the claim number and its
        // file type; the assertions show the files hold the original PNG bytes, unconverted
        // despite the extension.
        File bought = FileUtils2.getRebateFile("1", "PharmacyReceipt", "preview.jpg", app);
        File paid = FileUtils2.getRebateFile("1", "RegisterReceipt", "preview.jpg", app);
        assertArrayEquals(boughtReceipt, Files.readAllBytes(bought.toPath()));
        assertArrayEquals(paidReceipt, Files.readAllBytes(paid.toPath()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the host's native decoder shows the receipt photo's file
    public void aPdfReceiptStillShowsTheBadFileErrorWhenTheClaimIsOpenedAgain() throws Exception {
        ActivityTab.signIn();
        PatientDao.updateOpusTokenId("opus-1");
        // a claim sent on the rebate portal's website, its pharmacy receipt a PDF
        String claim = "{\"SubmitClaimRequest\":{\"SubmitClaimRequestHeader\":{\"PublisherRequestId\":\"web-1\"},"
                + "\"SubmitClaimRequestBody\":{\"SubscriberPatientId\":\"opus-1\",\"ArrayOfAttachment\":{\"Attachment\":["
                + "{\"FileName\":\"paid.png\",\"FileType\":\"RegisterReceipt\",\"FileContent\":\"" + Base64.getEncoder().encodeToString(photo(Color.RED)) + "\"},"
                + "{\"FileName\":\"bought.pdf\",\"FileType\":\"PharmacyReceipt\",\"FileContent\":\"" + Base64.getEncoder().encodeToString("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII)) + "\"}]}}}}";
        // The claim is posted to the server's submitclaim path directly, not through the app, and
        // a 200 is required before the activity is built.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "rebate/submitclaim").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(claim.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();
        tap(main.findViewById(R.id.nav_resources));
        BrandCalls.idle(500);
        RecyclerView resources = main.getCurrentFragment().requireView().findViewById(R.id.rv);
        resources.measure(0, 0);
        resources.layout(0, 0, 1080, 20000);
        for (int i = 0; i < resources.getChildCount(); i++) {
            if ("Complete Prescription Rebate".contentEquals(((TextView) resources.getChildAt(i).findViewById(R.id.textTitle)).getText())) {
                tap(resources.getChildAt(i).findViewById(R.id.containerItem));
            }
        }
        BrandCalls.idle(3000);

        // the detail is opened, closed with back, and opened again
        for (int visit = 0; visit < 2; visit++) {
            if (visit > 0) {
                main.getOnBackPressedDispatcher().onBackPressed();
                BrandCalls.idle(3000);
            }
            RecyclerView claims = ((FragmentClaimsBinding) DataBindingUtil.getBinding(main.getCurrentFragment().requireView())).rvClaims;
            claims.measure(0, 0);
            claims.layout(0, 0, 1080, 6000);
            tap(claims.getChildAt(0).findViewById(R.id.claim_card));
            BrandCalls.idle(3000);
        }
        RebateClaimDetailsBinding details = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        // With a PDF receipt, tapping the purchase section keeps the detail on screen and shows a
        // dialog whose message is the bad-file string.
        tap(details.purchaseInfo);
        BrandCalls.idle(500);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof ClaimDetailsFragment);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(main.getString(R.string.txt_bad_file_msg), ((TextView) error.findViewById(R.id.tvDialogMessage)).getText().toString());
    }
}
