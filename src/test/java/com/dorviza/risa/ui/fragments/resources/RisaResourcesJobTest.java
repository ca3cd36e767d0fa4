package com.dorviza.risa.ui.fragments.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.risa.ui.activity.RisaMainActivity;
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

/** Job 10 (issue 10): the Resources tab lists the supplies the user can order, and a sharps container is ordered from it. */
@RunWith(RobolectricTestRunner.class)
public class RisaResourcesJobTest {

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

    /** Waits on the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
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
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    @Test
    public void resourcesTabListsTheSupplyOrdersAndOrdersASharpsContainer() throws Exception {
        signIn();
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();

        main.findViewById(R.id.nav_resources).performClick();
        ShadowLooper.idleMainLooper();

        RecyclerView list = main.findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textTitle)).getText().toString());
        }
        assertEquals("Resources", titles.get(0));
        assertTrue(titles.toString(), titles.contains("Sharps Disposal Container"));
        assertTrue(titles.toString(), titles.contains("Insulated Travel Case"));
        assertTrue(titles.toString(), titles.contains("Injection Training Kit"));

        // The sharps row opens its order screen; getting the kit checks eligibility, then orders.
        list.getChildAt(titles.indexOf("Sharps Disposal Container")).findViewById(R.id.containerItem).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.btnGetKit).performClick();
        waitFor(() -> server.received("OrderSupplies").size() > 0);

        JsonArray orders = server.received("OrderSupplies");
        assertEquals(1, orders.size());
        assertEquals("Sharps Container - New/Replacement",
                orders.get(0).getAsJsonObject().getAsJsonArray("OrderSupply").get(0).getAsJsonObject().get("OrderServiceType").getAsString());
    }
}
