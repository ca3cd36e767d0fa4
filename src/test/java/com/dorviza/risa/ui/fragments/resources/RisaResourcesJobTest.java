/*
 * Drives the Resources tab under Robolectric against a local test server that is started and
 * stopped around each test. Every test signs in, builds RisaMainActivity and reaches screens
 * through openRow, which reopens the tab, lays out its list and taps the row with a matching
 * title. The first test orders a sharps container, checks the order request, then reopens the row
 * to see the order dates and the linked call text. The second checks where the chat, video,
 * treatment help and quick tips rows lead. The third checks the call time sent with the Nurse
 * Ambassador sign-up and the dial links.
 */
package com.dorviza.risa.ui.fragments.resources;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import app.content2.ContentUrls;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.CallTimePreferenceBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.kotlin.feature_live_chat.presentation.LiveChatActivity;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.registration.SetupFragment;
import com.dorviza.risa.ui.fragments.TimerFragment;
import com.dorviza.risa.ui.fragments.more.RisaVideoTutorialFragment;
import com.dorviza.risa.ui.fragments.more.QuickTipsFragment;
import com.dorviza.risa.ui.fragments.more.TreatmentHelpFragment;
import com.dorviza.risa.ui.fragments.more.VideoLibraryFragment;
import com.google.gson.JsonArray;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/** The Resources tab lists the supplies the user can order, and a sharps container is ordered from it. */
@RunWith(RobolectricTestRunner.class)
public class RisaResourcesJobTest {

    /**
     * Replaced before each test and stopped after it, so each test reads only its own recorded
     * requests.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // The app is pointed at the server before signIn runs, so each request it makes is
        // recorded for the received checks.
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits on the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Unlike a clock-advancing wait, idle() runs only tasks that are already due, so delayed
        // posts wait for real time to pass. The loop sleeps at most 1000 × 20 ms, which is 20 s.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The account and session the registration leaves: the profile on the server (its token kept), the patient row, the login flag. */
    private static void signIn() throws InterruptedException {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setEmail("ada@example.com");
        patient.setDrugName("RISA-1");
        BrandCalls.signIn(patient, false);
        // Only the login flag is set here. These tests need no reminder row or tracker.
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    @Test
    public void resourcesTabListsTheSupplyOrdersAndOrdersASharpsContainer() throws Exception {
        signIn();
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();

        tap(main.findViewById(R.id.nav_resources));
        ShadowLooper.idleMainLooper();

        // The list is created only after measure and layout at a tall height, and before that it
        // has no children to read.
        RecyclerView list = main.findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textTitle)).getText().toString());
        }
        assertEquals("Live Chat", titles.get(0));
        assertTrue(titles.toString(), titles.contains("Sharps Disposal Container"));
        assertTrue(titles.toString(), titles.contains("Insulated Travel Case"));
        assertTrue(titles.toString(), titles.contains("Injection Training Kit"));

        // The sharps row opens its order screen; getting the kit checks eligibility, then orders.
        tap(list.getChildAt(titles.indexOf("Sharps Disposal Container")).findViewById(R.id.containerItem));
        ShadowLooper.idleMainLooper();
        tap(main.findViewById(R.id.btnGetKit));
        // Waits until the order request is recorded. The eligibility call made first does not
        // count toward this.
        waitFor(() -> server.received("OrderSupplies").size() > 0);

        JsonArray orders = server.received("OrderSupplies");
        // Exactly one order request is expected. The service type is read from the first entry of
        // its OrderSupply array.
        assertEquals(1, orders.size());
        assertEquals("Sharps Container - New/Replacement",
                orders.get(0).getAsJsonObject().getAsJsonArray("OrderSupply").get(0).getAsJsonObject().get("OrderServiceType").getAsString());

        // Ordered, getting the kit again shows the already-ordered screen with its number linked (it threw on its text before).
        waitFor(() -> main.getCurrentFragment() instanceof ResourceTermsFragment);
        openRow(main, "Sharps Disposal Container");
        tap(main.findViewById(R.id.btnGetKit));
        waitFor(() -> main.getCurrentFragment() instanceof ResourceDetailFragment);
        // It says when the container was ordered and when another can be (the stand-in allows one a year on).
        java.util.Calendar ordered = java.util.Calendar.getInstance();
        // Neither expected date is given a locale, so both use the default one. The text must
        // contain today's date and the date one year later.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MMMM dd, yyyy");
        String placed = day.format(ordered.getTime());
        ordered.add(java.util.Calendar.YEAR, 1);
        String confirmation = ((TextView) main.getCurrentFragment().requireView().findViewById(R.id.txt_title)).getText().toString();
        assertTrue(confirmation, confirmation.contains(placed) && confirmation.contains(day.format(ordered.getTime())));
        Spanned call = (Spanned) ((TextView) main.getCurrentFragment().requireView().findViewById(R.id.txt_call)).getText();
        // Indexing with [0] fails the test when the text has no clickable span. The span must
        // cover exactly the risa_call string.
        ClickableSpan link = call.getSpans(0, call.length(), ClickableSpan.class)[0];
        assertEquals(main.getString(R.string.risa_call), call.subSequence(call.getSpanStart(link), call.getSpanEnd(link)).toString());
    }

    /** Resources tab, then the row with the title. */
    private static void openRow(RisaMainActivity main, String title) {
        tap(main.findViewById(R.id.nav_resources));
        ShadowLooper.idleMainLooper();
        // The list is found within the current fragment's view, so the one searched belongs to the
        // tab just opened.
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // contentEquals compares the title's CharSequence directly. Every matching row is
            // tapped, and if none match nothing is tapped and a later assertion fails.
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.textTitle)).getText())) {
                tap(list.getChildAt(i).findViewById(R.id.containerItem));
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void assertShown(RisaMainActivity main, Class<?> screen) {
        // The failure message shows the fragment that is actually current.
        assertTrue(String.valueOf(main.getCurrentFragment()), screen.isInstance(main.getCurrentFragment()));
    }

    /** The Live Chat row opens the chat, Video library its list (a tile its video), treatment help's timer tile the timer, and the quick tips their guide. */
    @Test
    public void liveChatVideosAndTreatmentHelpOpenFromResources() throws Exception {
        signIn();
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();
        openRow(main, "Live Chat");
        // The chat opens as a separate activity, so it is read from the activity's next started
        // intent, not from the current fragment.
        assertEquals(LiveChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        openRow(main, "Video library");
        assertShown(main, VideoLibraryFragment.class);

        openRow(main, "Treatment help");
        assertShown(main, TreatmentHelpFragment.class);
        // The timer tile inside the treatment help screen leads to TimerFragment.
        tap(main.getCurrentFragment().requireView().findViewById(R.id.rl_timer_item));
        ShadowLooper.idleMainLooper();
        assertShown(main, TimerFragment.class);
        // Its training-video and quick tips links carry their labels.
        assertEquals(main.getString(R.string.risa_timer_video_line), ((TextView) main.getCurrentFragment().requireView().findViewById(R.id.quick_tips_text)).getText().toString());
        assertEquals(main.getString(R.string.risa_video_quick_tips_line), ((TextView) main.getCurrentFragment().requireView().findViewById(R.id.tips_text)).getText().toString());

        // The injection quick tips guide opens on its first tip.
        openRow(main, "Injection Quick Tips Guide");
        assertShown(main, QuickTipsFragment.class);
        assertEquals("Get ready", ((TextView) main.findViewById(R.id.txt_walk_through_step_title)).getText().toString());

        // A video tile opens the player screen with its video.
        openRow(main, "Video library");
        // The tile gets its click listener only after the screen has loaded, so the tap waits for
        // it. A tap before that would do nothing.
        waitFor(() -> main.findViewById(R.id.waysToSaveVideo).hasOnClickListeners());
        tap(main.findViewById(R.id.waysToSaveVideo));
        // Both the fragment and a player attached to its PlayerView are needed before the media
        // item can be read.
        waitFor(() -> main.getCurrentFragment() instanceof RisaVideoTutorialFragment
                && ((PlayerView) main.getCurrentFragment().requireView().findViewById(R.id.video_view)).getPlayer() != null);
        View video = main.getCurrentFragment().requireView();
        assertEquals("Ways to save", ((TextView) video.findViewById(R.id.video_title_text)).getText().toString());
        // The player's current item must point at entry 7 of the ContentUrls video array.
        assertEquals(ContentUrls.skyriziVideoUrls[7],
                ((PlayerView) video.findViewById(R.id.video_view)).getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());

        // The injection training video links its quick tips guide (the screen threw on its empty text).
        openRow(main, "Video library");
        waitFor(() -> main.findViewById(R.id.injectionTrainingVideo).hasOnClickListeners());
        tap(main.findViewById(R.id.injectionTrainingVideo));
        waitFor(() -> main.getCurrentFragment() instanceof RisaVideoTutorialFragment
                && ((TextView) main.getCurrentFragment().requireView().findViewById(R.id.quick_tips_text)).getText() instanceof Spanned);
        Spanned tips = (Spanned) ((TextView) main.getCurrentFragment().requireView().findViewById(R.id.quick_tips_text)).getText();
        ClickableSpan[] link = tips.getSpans(0, tips.length(), ClickableSpan.class);
        assertEquals("quick tips guide", tips.subSequence(tips.getSpanStart(link[0]), tips.getSpanEnd(link[0])).toString());
    }

    /** Nurse Ambassador: the call time picked is sent with the sign-up, and the help line's number dials. */
    @Test
    public void nurseAmbassadorSignUpSendsTheCallTimeAndShowsTheHelpLine() throws Exception {
        signIn();
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();
        openRow(main, "Nurse Ambassador");
        assertShown(main, SetupFragment.class);
        // button_next moves from the setup screen to the call-time choice, whose root view carries
        // CallTimePreferenceBinding.
        tap(main.getCurrentFragment().requireView().findViewById(R.id.button_next));
        ShadowLooper.idleMainLooper();
        CallTimePreferenceBinding callTime = DataBindingUtil.getBinding(main.getCurrentFragment().requireView());
        tap(callTime.eveningOption);
        tap(callTime.confirmButton);
        waitFor(() -> main.getCurrentFragment() instanceof HelpLineFragment);
        // The best time to call is sent as the option's displayed label, read from the first
        // recorded CompositeService request.
        assertEquals(callTime.eveningOption.getText().toString(), server.received("CompositeService").get(0).getAsJsonObject()
                .getAsJsonObject("AmbassadorEnrollmentDetails").getAsJsonObject("ConsumerPhone").get("BestTimeToCall").getAsString());
        Spanned message = (Spanned) ((TextView) main.getCurrentFragment().requireView().findViewById(R.id.txt_helpline_msg)).getText();
        // The help line message must hold exactly one clickable span.
        assertEquals(1, message.getSpans(0, message.length(), ClickableSpan.class).length);
        tap(main.getCurrentFragment().requireView().findViewById(R.id.call_button));
        // The call button starts an activity whose data is a tel: URI for the help line number.
        assertEquals("tel:1.555.010.0199", shadowOf(main).getNextStartedActivity().getDataString());

        // Signed up, the row opens the nurse ambassador page with its number linked (it threw on its text before).
        openRow(main, "Nurse Ambassador");
        assertShown(main, NurseAmbassadorFragment.class);
        Spanned desc = (Spanned) ((TextView) main.getCurrentFragment().requireView().findViewById(R.id.tvDesc)).getText();
        ClickableSpan call = desc.getSpans(0, desc.length(), ClickableSpan.class)[0];
        // The first clickable span in the description must cover exactly the support_phone_number
        // string.
        assertEquals(main.getString(R.string.support_phone_number), desc.subSequence(desc.getSpanStart(call), desc.getSpanEnd(call)).toString());
    }
}
