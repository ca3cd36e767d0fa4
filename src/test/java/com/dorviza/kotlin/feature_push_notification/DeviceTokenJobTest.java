/*
 * Both tests sign a patient in, give CompleteFirebaseMessagingService a new token through
 * onNewToken, build a home activity and then poll until the token's registration can be checked on
 * the server's "Account" requests. The HomeActivity test waits on the REGISTER_DEVICE_TOKEN_STATUS
 * preference and expects exactly one request carrying the token; the UpadacHomeActivity test waits
 * for the first request itself. Each poll stops after twenty seconds of wall time, so a
 * registration that never happens fails on the assertions instead of hanging the run.
 */
package com.dorviza.kotlin.feature_push_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.service.BrandCalls.send;

import android.content.Intent;
import android.os.Looper;
import com.dorviza.kotlin.core.fcm.CompleteFirebaseMessagingService;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** Home (patientapp, RINVOQ) registers the device's push token with the server when it resumes, and records that it did. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTokenJobTest {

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

    @Test
    public void homeResumeRegistersTheStoredPushToken() throws Exception {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        BrandCalls.signIn(patient, true);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
        // setupService creates the service and runs its onCreate; the token is handed over before
        // the home activity exists, so it is already stored when home resumes.
        Robolectric.setupService(CompleteFirebaseMessagingService.class).onNewToken("device-token-1");

        // setup() takes the activity through onResume, the point at which the registration is
        // expected to start.
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        // Real time, not the looper's clock, bounds the wait, because the request may be made off
        // the main thread; each pass hands twenty milliseconds to BrandCalls.idle and checks the
        // flag again.
        long end = System.currentTimeMillis() + 20_000;
        while (!EncryptedPrefsManager.getInstance().getBooleanObject("REGISTER_DEVICE_TOKEN_STATUS", false)
                && System.currentTimeMillis() < end) {
            idle(20);
        }

        JsonArray sent = server.received("Account");
        // Exactly one request: a registration sent twice on a single resume fails here.
        assertEquals(1, sent.size());
        JsonObject registration = sent.get(0).getAsJsonObject();
        assertEquals("device-token-1", registration.get("DeviceToken").getAsString());
        // Checked again because the loop also ends on its deadline; if the flag never turned true,
        // the test fails here.
        assertTrue(EncryptedPrefsManager.getInstance().getBooleanObject("REGISTER_DEVICE_TOKEN_STATUS", false));
    }

    @Test
    public void rinvoqHomeResumeRegistersTheStoredPushToken() throws Exception {
        BrandCalls.signIn(BrandCalls.patient(), true);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        Robolectric.setupService(CompleteFirebaseMessagingService.class).onNewToken("device-token-2");

        Robolectric.buildActivity(UpadacHomeActivity.class).setup();
        long end = System.currentTimeMillis() + 20_000;
        // This loop ends on the first "Account" request instead of a preference flag, and get(0)
        // below throws if the deadline passed with none received.
        while (server.received("Account").isEmpty() && System.currentTimeMillis() < end) {
            idle(20);
        }

        // the token itself, read as it was stored (encrypted), not its stored ciphertext
        assertEquals("device-token-2", server.received("Account").get(0).getAsJsonObject().get("DeviceToken").getAsString());
    }
}
