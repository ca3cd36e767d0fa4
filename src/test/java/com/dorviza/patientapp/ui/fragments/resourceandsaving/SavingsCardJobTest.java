/*
 * Drives the home screen's Resources tab under Robolectric against a StandInServer that is started
 * before each test and stopped after it, and checks the savings card flow. One test registers with
 * the radio button whose id is 501 and waits for the option screen. It then checks the single
 * CopayCard request, the card row read back through SavingsCardDao, the number shown on the terms
 * screen and the wallet link that screen opens. The other test checks that the button with id 502
 * leads to the coverage screen and its message. Both tests start from the sign-in shared with
 * TrainingKitOrderJobTest and open the row at adapter position 1.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.service.BrandCalls.send;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.databinding.SavingsCardBinding4;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.google.gson.JsonArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Resources and savings: register for the savings card, view it and add it to the wallet. */
@RunWith(RobolectricTestRunner.class)
public class SavingsCardJobTest {

    /**
     * A new instance is made for each test in startServer, and the received(...) checks below read
     * from it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when an assertion has failed, so each test stops the server it
        // started.
        server.stop();
    }

    /** A signed-in patient as the app leaves one after login. */
    private static void signIn() throws InterruptedException {
        // Reuses the training kit test's sign-in, so both files start from the same stored
        // patient, reminder, tracker and session flags.
        TrainingKitOrderJobTest.signIn(BrandCalls.patient());
    }

    private static Fragment shown(HomeActivity home) {
        // Gives the fragment now in the home container. Tests compare its class to learn which
        // screen the last tap reached, and use its toString as the failure message.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void openSavingsCardRow(HomeActivity home) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.rvResourcesAndSavings);
        // scrollToPosition only takes effect on the next layout. The list is therefore measured
        // and laid out by hand at a fixed 1080x1920, so that findViewHolderForAdapterPosition(1)
        // can return a bound row.
        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // Checks the title before tapping, so a change in row order fails here by naming the title
        // instead of opening some other screen.
        assertEquals("Savings Card", ((TextView) row.itemView.findViewById(R.id.titleText)).getText().toString());
        tap(row.itemView.findViewById(R.id.rowLayout));
        idle(500);
    }

    /**
     * Searches the view tree depth first and returns true at the first TextView whose characters
     * equal text. contentEquals compares characters, so styled text matches its plain form. A view
     * that is neither a TextView nor a ViewGroup, or an empty group, gives false.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void savingsCardRegisteredFromResourcesIsIssuedStoredShownAndAddedToTheWallet() throws Exception {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);
        tap(home.findViewById(R.id.tv_tools));
        idle(1000);
        openSavingsCardRow(home);
        // The message is the shown fragment, so a failure names the screen that was reached
        // instead.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof SavingsCardRegistrationFragment);

        // The insurance button is found by the numeric id 501, and the request check below expects
        // InsuranceType "501". The chosen button's id and the sent value are therefore tied
        // together.
        View form = shown(home).requireView();
        ((RadioButton) form.findViewById(501)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rb_no_sc_registration)).setChecked(true);
        tap(form.findViewById(R.id.id_7f0a00d1));
        // Polls for up to 20 seconds while the request goes out. The loop leaves early once the
        // option screen shows, and the assertion after it fails if the deadline passed first.
        long end = System.currentTimeMillis() + 20_000;
        while (!(shown(home) instanceof ResourcesSavingsOptionFragment) && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof ResourcesSavingsOptionFragment);

        // Exactly one CopayCard request shows that the submit tap sent one enrolment. Its nested
        // PatientInsurance.InsuranceType carries the button id as text.
        JsonArray enrolments = server.received("CopayCard");
        assertEquals(1, enrolments.size());
        assertEquals("501", enrolments.get(0).getAsJsonObject().getAsJsonObject("PatientInsurance").get("InsuranceType").getAsString());
        // The stored card must hold the insurance type text, the number 00000000001 and sync
        // status 1.
        SavingsCardData card = SavingsCardDao.getCard();
        assertEquals("Private/Commercial", card.getInsuranceType());
        assertEquals("00000000001", card.getRxId());
        assertEquals(1, card.getSyncStatus());

        // Cancel returns to the Resources list. Opening the same row a second time must now reach
        // the terms screen, which shows the stored card number.
        tap(home.findViewById(R.id.details_cancel_log_btn));
        idle(500);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof ResourcesSavingsFragment);
        openSavingsCardRow(home);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof SavingsCardTermsFragment);
        assertTrue(showsText(shown(home).requireView(), "00000000001"));

        // the wallet button asks the server for the card's pass and opens its save link
        tap(((SavingsCardBinding4) DataBindingUtil.getBinding(shown(home).requireView())).saveToGpayImage);
        // getNextStartedActivity returns null until the app starts an activity, so it is polled
        // for up to 20 seconds. If opened is still null at the deadline, the next line fails the
        // test.
        Intent opened = null;
        end = System.currentTimeMillis() + 20_000;
        while (opened == null && System.currentTimeMillis() < end) {
            idle(20);
            opened = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // the stand-in names the pass after the card it issued
        assertEquals("https://pay.google.com/gp/v/save/copay-EC501-00000000001", opened.getDataString());
    }

    @Test
    public void governmentInsuranceIsRefusedAndLeadsToTheCoverageScreen() throws Exception {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);
        tap(home.findViewById(R.id.tv_tools));
        idle(1000);
        openSavingsCardRow(home);
        View form = shown(home).requireView();
        ((RadioButton) form.findViewById(502)).setChecked(true);   // Medicare
        ((RadioButton) form.findViewById(R.id.rb_no_sc_registration)).setChecked(true);
        tap(form.findViewById(R.id.id_7f0a00d1));
        long end = System.currentTimeMillis() + 20_000;
        while (!(shown(home) instanceof InsuranceCoverageFragment) && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof InsuranceCoverageFragment);
        assertTrue(showsText(shown(home).requireView(), home.getString(R.string.text_cant_find_affordable_insurance)));
    }
}
