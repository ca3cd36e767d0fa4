/*
 * Drives the resources tab of the home activity end to end under Robolectric against a local
 * StandInServer that each test starts and stops. openResource signs in, builds the home activity
 * and taps a row of the resources list. Each test then waits for fragments in the container frame
 * through top() and waitFor and taps views found by id or through data binding. Assertions check
 * the requests the server received, the intents and services the activity started, the dialogs
 * shown and the text on screen. Two tests write image files and use a camera installed by
 * StandInCamera, so they run with native graphics.
 */
package com.dorviza.upadac.ui.fragments.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.ui.Taps.tap;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.content2.ContentUrls;

import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatActivity;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.databinding.AmbassadorTimeBinding;
import com.dorviza.patientapp.databinding.CameraBinding;
import com.dorviza.patientapp.databinding.ClaimDetailsBinding2;
import com.dorviza.patientapp.databinding.ClaimsBinding;
import com.dorviza.patientapp.databinding.InsuranceCardBinding2;
import com.dorviza.patientapp.databinding.RebateDetailsBinding;
import com.dorviza.patientapp.databinding.SubmitClaimBinding;
import com.dorviza.patientapp.databinding.UpaAmbassadorBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.more.UpadacAboutFragment;
import com.dorviza.upadac.ui.fragments.more.VideoLibraryFragment;
import com.dorviza.upadac.ui.activity.UpadacLoginJobTest;
import com.dorviza.upadac.ui.fragments.registration.ContactTimeFragment;
import com.dorviza.upadac.ui.fragments.registration.SetupStepThreeFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.CheckPaymentFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.ClaimDetailsFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.ClaimSubmitFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.ConfirmInformationFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.PhotoPreviewFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.RebateFormFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.SavingsCardUtils;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.VerifyPurchaseFragment;
import com.dorviza.kotlin.feature_prescription_rebate.presentation.RinvoqCardScanFragment;

import com.google.common.util.concurrent.ListenableFuture;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInCamera;
import standin.StandInServer;

/** Resources tab jobs: nurse support (a call time picked and sent, the support screen links the number, both ambassador screens call), the rebate form of a patient new to the rebate portal (its terms dialog), a video from the library and live chat. */
@RunWith(RobolectricTestRunner.class)
public class UpadacResourcesJobTest {

    /**
     * Started fresh before each test and stopped after it; received(name) returns the bodies the
     * app sent to that endpoint, which the tests inspect as JSON.
     */
    private StandInServer server;
    /**
     * Set by openResource or by the PDF test; top(), dialled() and the tab taps all read it, so it
     * must be built first.
     */
    private UpadacHomeActivity home;

    @Before
    public void startServer() throws Exception {
        // pointAppAtServer sends the app's network calls to this server instead of its usual
        // hosts.
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        // JUnit runs this even when the test fails, so the server does not outlive its test.
        server.stop();
    }

    /**
     * Checks the condition, then runs up to 200 rounds. Each round advances the main looper by 100
     * ms of fake time and sleeps 20 ms of real time, so work on background threads can post back.
     * Worst case is 20 s of looper time and about 4 s of real time; the final assertTrue fails the
     * test if the condition still does not hold.
     */
    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.get());
    }

    private Fragment top() {
        // Returns null while the frame is empty, which makes every instanceof check in waitFor
        // false until a fragment arrives.
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** Signs in, opens home, the Resources tab and its row with this title. */
    private void openResource(String title) throws Exception {
        // Sign-in and the stored flag come before buildActivity because setup() runs the
        // activity's creation and resume at once.
        BrandCalls.signIn(BrandCalls.patient(), true);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        UpadacLoginJobTest.onWifi();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        // Two seconds of looper time let the start-up posts run before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.tv_tools));
        openRow(title);
    }

    private void openRow(String title) throws Exception {
        // The list is read only once the resources fragment is on top, since the row may be tapped
        // while another screen is leaving.
        waitFor(() -> top() instanceof ResourcesFragment);
        RecyclerView list = top().getView().findViewById(R.id.recycler_view);
        View row = null;
        for (int i = 0; row == null && i < 30; i++) {
            // Robolectric has no window to lay views out, so the list is measured exactly at 1080
            // by 6000 and laid out on each pass; without this getChildAt returns null and no rows
            // are bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            // Checks children 0 to 29 in turn, stopping at the first whose title matches; if none
            // matches, row stays null and is passed to tap.
            View child = list.getChildAt(i);
            TextView name = child == null ? null : child.findViewById(R.id.tv_title);
            // contentEquals compares against any CharSequence, so a styled title still matches
            // plain text.
            if (name != null && title.contentEquals(name.getText())) {
                row = child.findViewById(R.id.listItemHolder);
            }
        }
        tap(row);
    }

    @Test
    public void nurseSupportTakesACallTimeAndLinksTheNumber() throws Exception {
        openResource("Nurse Ambassador");
        // Before sign-up, the nurse row opens the setup step screen first.
        waitFor(() -> top() instanceof SetupStepThreeFragment);
        home.getOnBackPressedDispatcher().onBackPressed();   // back on the sign-up screen (no overlay in this window)
        tap(DataBindingUtil.<UpaAmbassadorBinding>getBinding(top().getView()).upaDacAmbassadorNextButton);
        waitFor(() -> top() instanceof ContactTimeFragment);
        AmbassadorTimeBinding contact = DataBindingUtil.getBinding(top().getView());
        tap(contact.optionMorning);
        tap(contact.buttonAmbassadorConfirm);
        waitFor(() -> top() instanceof NurseAmbassadorSupportFragment);
        // The label of the chosen morning option must appear as BestTimeToCall in the first
        // CompositeService request the server received.
        assertEquals(contact.optionMorning.getText().toString(), server.received("CompositeService").get(0).getAsJsonObject()
                .getAsJsonObject("AmbassadorEnrollmentDetails").getAsJsonObject("ConsumerPhone").get("BestTimeToCall").getAsString());
        TextView message = top().getView().findViewById(R.id.tv_message);
        // The support message must carry at least one ClickableSpan, which is how the number in it
        // is linked.
        assertTrue(((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class).length > 0);
        assertEquals("tel:1.800.555.0100", dialled(top().getView().findViewById(R.id.btn_call_phone_number)));
        // signed up, the row opens the ambassador screen, whose call button dials too
        tap(top().getView().findViewById(R.id.btn_support_ok));
        // Closing the support screen returns to the resources list, which openRow waits for before
        // tapping the same row again.
        openRow("Nurse Ambassador");
        waitFor(() -> top() instanceof NurseAmbassadorFragment);
        assertEquals("tel:1.800.555.0100", dialled(top().getView().findViewById(R.id.btn_call_phone_number)));
    }

    private String dialled(View button) {
        // getNextStartedActivity removes the intent it returns, so each call reads the intent its
        // own tap started; if nothing was started it returns null and getDataString throws.
        tap(button);
        return shadowOf(home).getNextStartedActivity().getDataString();
    }

    @Test
    public void theRebateFormLinksThePortalsPaymentAndAccountPhrases() throws Exception {
        openResource("Complete Rebate");
        waitFor(() -> top() instanceof RebateFormFragment);
        TextView portal = top().getView().findViewById(R.id.txt_paragraph3);
        // The portal paragraph must hold exactly two ClickableSpans.
        assertEquals(2, ((Spanned) portal.getText()).getSpans(0, portal.length(), ClickableSpan.class).length);
        // the terms dialog opens on start; declined, it leaves the rebate form
        tap(top().getView().findViewById(R.id.btn_start_submission));
        // Idling lets the dialog show, so getLatestDialog returns the terms dialog rather than an
        // earlier one or null.
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.declineButton));
        waitFor(() -> top() instanceof ResourcesFragment);
    }

    @Test
    public void liveChatRowOpensTheChat() throws Exception {
        openResource("Live Chat");
        // This row starts an activity instead of adding a fragment, so the result is read from the
        // started intents, not from top().
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveChatActivity.class.getName(), chat.getComponent().getClassName());
        // The brand is passed to the chat as the app_brand string extra.
        assertEquals("RINVOQ", chat.getStringExtra("app_brand"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens decode and re-encode the photos
    public void photographedReceiptsMakeAClaimThatIsListed() throws Exception {
        // A blank 640 by 480 JPEG in the cache dir is the photo the installed camera delivers for
        // every capture.
        File receipt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", receipt);
        StandInCamera camera = StandInCamera.install(receipt);
        openResource("Complete Rebate");
        waitFor(() -> top() instanceof RebateFormFragment);
        tap(top().getView().findViewById(R.id.btn_start_submission));
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the terms, unlike the decline in the other test, moves the flow on to the
        // insurance card screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton));
        waitFor(() -> top() instanceof SavingsCardUtils);
        InsuranceCardBinding2 insurance = DataBindingUtil.getBinding(top().getView());
        tap(insurance.haveInsuranceCheckBox);
        tap(insurance.nextButton);
        waitFor(() -> top() instanceof CheckPaymentFragment);
        tap(top().getView().findViewById(R.id.btn_confirm));
        // Two passes: "buy" uploads the bill and "pay" the payment. Each goes through the chooser
        // option, the scan screen, Done and the preview's primary button, then returns to the
        // upload screen.
        for (String step : new String[] {"buy", "pay"}) {
            waitFor(() -> top() instanceof VerifyPurchaseFragment);
            RebateDetailsBinding upload = DataBindingUtil.getBinding(top().getView());
            tap(step.equals("buy") ? upload.uploadBillView : upload.uploadPaymentView);
            shadowOf(Looper.getMainLooper()).idle();
            // The chooser is found through the activity's views; its first option_name inside
            // layout_library opens the camera.
            tap(home.findViewById(R.id.layout_library).findViewById(R.id.option_name));
            // Done is tapped only once the camera is streaming, so a frame can be captured.
            waitFor(() -> top() instanceof RinvoqCardScanFragment && camera.streaming());
            tap(DataBindingUtil.<CameraBinding>getBinding(top().getView()).btnDone);
            waitFor(() -> top() instanceof PhotoPreviewFragment);
            tap(top().getView().findViewById(R.id.btn_primary));
        }
        waitFor(() -> top() instanceof VerifyPurchaseFragment);
        // One capture per pass gives two.
        assertEquals(2, camera.captures());
        tap(DataBindingUtil.<RebateDetailsBinding>getBinding(top().getView()).nextButton);
        waitFor(() -> top() instanceof ConfirmInformationFragment);
        tap(DataBindingUtil.<SubmitClaimBinding>getBinding(top().getView()).btnSubmitClaim);
        waitFor(() -> top() instanceof ClaimSubmitFragment);
        // The first claims request must carry both photos, one attachment per pass.
        assertEquals(2, server.received("claims").get(0).getAsJsonObject().getAsJsonObject("ArrayOfAttachment").getAsJsonArray("Attachment").size());
        RecyclerView claims = DataBindingUtil.<ClaimsBinding>getBinding(top().getView()).rvClaims;
        // Waits for the adapter to be set and to hold exactly the one claim just sent.
        waitFor(() -> claims.getAdapter() != null && claims.getAdapter().getItemCount() == 1);
        // measure(0, 0) passes UNSPECIFIED for both sides, and the layout that follows gives the
        // rows a 1080 by 2000 box so child 0 exists.
        claims.measure(0, 0);
        claims.layout(0, 0, 1080, 2000);
        assertEquals("Submitted", ((TextView) claims.getChildAt(0).findViewById(R.id.tvClaimTitle)).getText().toString());
        assertEquals("claim #1", ((TextView) claims.getChildAt(0).findViewById(R.id.tvClaimNumber)).getText().toString());
        // Waiting for the camera's shutdown future keeps it from running into the next test.
        ListenableFuture<Void> shutdown = StandInCamera.uninstall();
        waitFor(shutdown::isDone);
    }

    @Test
    public void aVideoTileOpensItsVideoAndPlayStartsIt() throws Exception {
        openResource("Video Library");
        waitFor(() -> top() instanceof VideoLibraryFragment);
        tap(top().getView().findViewById(R.id.insurance_commercial_video));
        // The video tile replaces the library with the screen holding the video's text and player.
        waitFor(() -> top() instanceof UpadacAboutFragment);
        assertEquals("A short video: commercial insurance.", ((TextView) top().getView().findViewById(R.id.introduction_text)).getText().toString());
        tap(top().getView().findViewById(R.id.play_button));
        // After the play tap, the player must be set to play when ready.
        assertTrue(((PlayerView) top().getView().findViewById(R.id.playerView)).getPlayer().getPlayWhenReady());
        // The service started for the video gets the second entry of rinVideoUrls as its url
        // extra.
        assertEquals(ContentUrls.rinVideoUrls[1], shadowOf(home).getNextStartedService().getStringExtra("url"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the claim detail decodes the receipt photo
    public void aPdfReceiptStillShowsTheBadFormatErrorWhenTheClaimIsOpenedAgain() throws Exception {
        BrandCalls.signIn(BrandCalls.patient(), true);
        PatientDao.updateOpusTokenId("opus-1");   // the rebate portal account
        // a claim sent on the rebate portal's website, its pharmacy receipt a PDF
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        String claim = "{\"SubmitClaimRequest\":{\"SubmitClaimRequestHeader\":{\"PublisherRequestId\":\"web-1\"},"
                + "\"SubmitClaimRequestBody\":{\"SubscriberPatientId\":\"opus-1\",\"ArrayOfAttachment\":{\"Attachment\":["
                + "{\"FileName\":\"paid.png\",\"FileType\":\"RegisterReceipt\",\"FileContent\":\"" + Base64.getEncoder().encodeToString(photo.toByteArray()) + "\"},"
                + "{\"FileName\":\"bought.pdf\",\"FileType\":\"PharmacyReceipt\",\"FileContent\":\"" + Base64.getEncoder().encodeToString("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII)) + "\"}]}}}}";
        // With setDoOutput(true), HttpURLConnection sends a POST; getResponseCode sends the body
        // and reads the reply, so the claim is on the server before the app starts.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "rebate/submitclaim").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(claim.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        // These are openResource's steps without the sign-in, which was already done above
        // together with the token.
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        UpadacLoginJobTest.onWifi();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.tv_tools));
        // With a portal account, the row opens the claims list rather than the rebate form, as the
        // wait below checks.
        openRow("Complete Rebate");

        // the detail is opened, closed with back, and opened again
        for (int visit = 0; visit < 2; visit++) {
            // Back is pressed only before the second visit, to leave the detail opened by the
            // first.
            if (visit > 0) {
                home.getOnBackPressedDispatcher().onBackPressed();
            }
            // The wait also needs the adapter, since the list can be on top before its claims have
            // loaded.
            waitFor(() -> top() instanceof ClaimSubmitFragment && DataBindingUtil.<ClaimsBinding>getBinding(top().getView()).rvClaims.getAdapter() != null);
            RecyclerView claims = DataBindingUtil.<ClaimsBinding>getBinding(top().getView()).rvClaims;
            claims.measure(0, 0);
            claims.layout(0, 0, 1080, 2000);
            tap(claims.getChildAt(0).findViewById(R.id.rowView));
            waitFor(() -> top() instanceof ClaimDetailsFragment);
            // Gives the detail screen three seconds to load the claim and decode its attachments.
            BrandCalls.idle(3000);
        }
        tap(DataBindingUtil.<ClaimDetailsBinding2>getBinding(top().getView()).purchaseDetails);
        shadowOf(Looper.getMainLooper()).idle();
        // The message is the current fragment, so a failure shows which screen replaced the
        // detail.
        assertTrue(String.valueOf(top()), top() instanceof ClaimDetailsFragment);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The error dialog shows the app's bad_format_message text in its custom message view.
        assertEquals(home.getString(R.string.bad_format_message), ((TextView) error.findViewById(R.id.case_custom_message)).getText().toString());
    }
}
