/*
 * Signs a patient in, opens the Resources tab and orders the injection training kit from the row
 * at adapter position 3, then checks the order the StandInServer recorded. The public static
 * signIn(PrescriptionDetails) is the setup that SavingsCardJobTest and RebateClaimJobTest also
 * call. Before HomeActivity is built, it stores the patient, a reminder row, the tracker, the
 * login flag and the walkthrough flag. The test ends by opening the next row, position 4, and
 * reading the text of its order button.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.service.BrandCalls.send;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.google.gson.JsonArray;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** Resources and savings: order an injection training kit from the Resources tab. */
@RunWith(RobolectricTestRunner.class)
public class TrainingKitOrderJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server is made for each test, so received("OrderSupplies") counts only this test's
        // requests.
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Uses the default patient from BrandCalls.patient().
     */
    private static void signIn() throws InterruptedException {
        signIn(BrandCalls.patient());
    }

    /** A signed-in patient as the app leaves one after login: account, token, patient and reminder rows, session flag. */
    public static void signIn(PrescriptionDetails patient) throws InterruptedException {
        // Sets fields on the caller's patient object before BrandCalls.signIn stores it, so
        // callers can preset other fields first, as RebateClaimJobTest does.
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        BrandCalls.signIn(patient, true);
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setReminderName("App");
        // Frequency is stored as given. The start lies 3 × 86,400,000 = 259,200,000 ms before now
        // and the next date 86,400,000 ms after it, so now falls between the two.
        reminder.setFrequency(14);
        reminder.setInjectionMethod(2);   // the syringe, as setup's device screen stores it
        reminder.setInjectionStartDate(System.currentTimeMillis() - 3 * 86_400_000L);
        reminder.setInjectionNextDate(System.currentTimeMillis() + 86_400_000L);
        // The same reminder object is written to the database and also set as the in-memory
        // tracker, so the stored row and the tracker agree.
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        ViewState.getInstance().setTracker(reminder);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);
        // a returning patient has seen the walkthrough
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void trainingKitOrderedFromResourcesReachesTheServer() throws Exception {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);

        tap(home.findViewById(R.id.tv_tools));
        idle(1000);
        // Confirms that the tools tap showed the Resources list before rows are read from it.
        assertTrue(shown(home) instanceof ResourcesSavingsFragment);
        RecyclerView list = home.findViewById(R.id.rvResourcesAndSavings);
        // A manual measure and layout at 1080x1920 makes the scroll take effect and binds the
        // holder for position 3. Without it, findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder kitRow = list.findViewHolderForAdapterPosition(3);
        // Checks the title before tapping, so a change in row order fails on the title.
        assertEquals("Injection Training Kit", ((TextView) kitRow.itemView.findViewById(R.id.titleText)).getText().toString());
        tap(kitRow.itemView.findViewById(R.id.rowLayout));
        idle(500);
        assertTrue(shown(home) instanceof TrainingKitFragment);

        // btnSubmit is looked up through the activity, so it is the submit button of the
        // TrainingKitFragment now on screen.
        tap(home.findViewById(R.id.btnSubmit));
        long end = System.currentTimeMillis() + 20_000;
        // Polls for up to 20 seconds until the server has recorded an OrderSupplies request. The
        // size check below then fails if none arrived.
        while (server.received("OrderSupplies").size() == 0 && System.currentTimeMillis() < end) {
            idle(20);
        }

        JsonArray orders = server.received("OrderSupplies");
        assertEquals(1, orders.size());
        // The first supply line's OrderServiceType must name the kit together with the syringe.
        // That matches injection method 2 set in signIn.
        assertEquals("Injection Training Kit - Syringe",
                orders.get(0).getAsJsonObject().getAsJsonArray("OrderSupply").get(0).getAsJsonObject().get("OrderServiceType").getAsString());
        // Once the request is recorded, the app must have moved on to the option screen.
        assertTrue(shown(home) instanceof ResourcesSavingsOptionFragment);

        // the travel case row, next below, opens its order screen with a button the user can read
        tap(home.findViewById(R.id.tv_tools));
        idle(1000);
        // The list is looked up again after the second tools tap, so the rows come from the list
        // now on screen.
        list = home.findViewById(R.id.rvResourcesAndSavings);
        list.scrollToPosition(4);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rowLayout));
        idle(500);
        // The order screen's button is read through the generated id id_7f0a00d0, and its text
        // must be the readable label.
        assertEquals("Order travel case", ((TextView) home.findViewById(R.id.id_7f0a00d0)).getText().toString());
    }
}
