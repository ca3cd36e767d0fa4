/*
 * Exercises offline sync against a StandInServer: a queued audit must reach the server when a
 * connectivity broadcast arrives and when SplashActivity starts, and entries a failed sync could
 * not send must go out with the next sync. Each test first builds a signed-in patient with one
 * unsynced logon audit through queueAuditOfSignedInPatient. It then starts a sync and polls the
 * server's received bodies and the SyncStatus column of the offline audit table. waitFor idles the
 * main looper while it polls, because the app's responses are handled there, but one test polls
 * without idling so that a response is held back.
 */
package com.dorviza.patientapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import app.activitylog.ActivityLogger;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.OfflineObbeMexDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.service.createprofile.CreateProfileService;
import com.dorviza.patientapp.ui.activity.SplashActivity;
import com.google.gson.JsonElement;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import standin.StandInServer;

/** Background sync: what was queued offline goes out when Android reports the network back, and when the app starts online. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeSyncTest {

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

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Polls for up to 20,000 ms, idling the main looper between checks; the final assertTrue
        // checks the condition again, so a condition that turns true right at the deadline still
        // passes.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static int unsyncedAudits() {
        // Counts offline audit rows whose SyncStatus is 0, which are the audits not yet marked as
        // uploaded.
        return new OfflineObbeMexDao(DatabaseManager.getInstance().acquire()).selectWhere("SyncStatus = 0 ", "").size();
    }

    /** A signed-in patient (an account on the gateway, its token stored, the patient row, the login flag) with a logon audit queued offline. */
    private static void queueAuditOfSignedInPatient(Context app) throws InterruptedException {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setFullName("ada@example.com");
        patient.setNickname("1357");
        patient.setDrugName("1001");
        // Profile creation answers asynchronously, so the wait below idles until the gateway's
        // token has been stored encrypted.
        new CreateProfileService(app, true).createProfileAsync(patient);
        waitFor("no token from the gateway", () -> !EncryptedPrefsManager.getInstance().getDecryptedString("TAG_AUTH_TOKEN", "").isEmpty());
        new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        // A logon marked Offline is recorded, and the wait confirms that exactly one audit row is
        // unsynced before any sync starts.
        new ObbeMexManager(app).recordLogon(new Date(), "Offline", 1, false);
        waitFor("the logon audit was not queued", () -> unsyncedAudits() == 1);
    }

    private void assertAuditUploaded() throws InterruptedException {
        // One Account body must reach the server and the local row must then be marked synced; the
        // last assertion counts again, so a second upload of the same audit fails the test.
        waitFor("the audit never reached the gateway", () -> server.received("Account").size() == 1);
        waitFor("the uploaded audit is still marked unsynced", () -> unsyncedAudits() == 0);
        assertEquals(1, server.received("Account").size());
    }

    @Test
    public void auditQueuedOfflineIsUploadedWhenTheNetworkReturns() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        queueAuditOfSignedInPatient(app);

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        // Gives the active network Wi-Fi transport, so the device appears connected when the
        // receiver runs.
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        boolean declared = false;
        // Checks that the manifest declares NetworkChangeReceiver for CONNECTIVITY_ACTION, because
        // the direct onReceive call below would work without that declaration.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(change, 0)) {
            declared |= receiver.activityInfo.name.equals(NetworkChangeReceiver.class.getName());
        }
        assertTrue("NetworkChangeReceiver is not registered for connectivity changes", declared);
        // The broadcast is delivered by calling onReceive directly on a new receiver instance.
        new NetworkChangeReceiver().onReceive(app, change);

        assertAuditUploaded();
    }

    @Test
    public void auditQueuedOfflineIsUploadedWhenTheAppStarts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        queueAuditOfSignedInPatient(app);
        // The splash routes a returning patient on the patient and reminder rows.
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setReminderName("App");
        reminder.setFrequency(14);
        // 86,400,000 ms is one day, so the reminder started three days ago and its next date is
        // tomorrow.
        reminder.setInjectionStartDate(System.currentTimeMillis() - 3 * 86_400_000L);
        reminder.setInjectionNextDate(System.currentTimeMillis() + 86_400_000L);
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);

        // Both permissions are granted before the activity is built, so it starts with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, "android.permission.POST_NOTIFICATIONS");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper's clock by three seconds so work the splash schedules with a
        // delay can run; the polling in assertAuditUploaded follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertAuditUploaded();
    }

    @Test
    public void logonRecordedWhileTheUploadIsInFlightStaysUnsent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        queueAuditOfSignedInPatient(app);
        new ObbeMexManager(app).syncAudits();
        // The gateway's answer waits on the main thread, which is not idled until the logon is in.
        long deadline = System.currentTimeMillis() + 20_000;
        // Sleeps instead of idling until the server holds the first Account body, so the request
        // has gone out but its answer is not yet handled.
        while (server.received("Account").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // A second logon, marked Online, is recorded while the first upload's answer is still
        // pending; the next loop shares the same deadline, so both waits together take at most
        // 20,000 ms.
        new ObbeMexManager(app).recordLogon(new Date(), "Online", 0, false);
        while (unsyncedAudits() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }

        // Once idling lets the pending answer run, some row must be marked synced, yet exactly one
        // must stay unsynced: the logon recorded during the upload must not be marked by that
        // answer.
        waitFor("the upload's success was not handled",
                () -> new OfflineObbeMexDao(DatabaseManager.getInstance().acquire()).selectWhere("SyncStatus = 1 ", "").size() > 0);
        assertEquals(1, unsyncedAudits());
    }

    /**
     * Searches the JSON text of every MedicationConsumption body the server received, so it
     * matches field names and values alike, such as symptom-9.
     */
    private boolean sent(String field) {
        for (JsonElement body : server.received("MedicationConsumption")) {
            if (body.toString().contains(field)) return true;
        }
        return false;
    }

    @Test
    public void whatASyncCouldNotSendGoesOutWithTheNextSync() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        queueAuditOfSignedInPatient(app);
        // A symptom entry not yet sent, one sent and then deleted here, and a dose not yet sent.
        long day = 1_700_000_000_000L;
        // The logger calls run on their own thread, and join makes them finish before the dose row
        // is stored and the sync starts.
        Thread local = new Thread(() -> {
            ActivityLogger symptoms = new ActivityLogger();
            symptoms.logAdditions(new long[] {day, day + 86_400_000L}, 2);
            symptoms.insertDormeTo(1, day + 86_400_000L, 2, "symptom-9");
            symptoms.logDeletion(day + 86_400_000L, 2);
        });
        local.start();
        local.join();
        MedicationConsumptionLogData dose = new MedicationConsumptionLogData();
        dose.setInjectedDate(day);
        dose.setActualMedicationDate(day);
        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).insertEntity(dose);

        // The first sync runs against this address and cannot deliver; pointAppAtServer below sets
        // the server's address again.
        System.setProperty("patientapp.url.brandapi", "http://127.0.0.1:1/BrandAPIGateway/");   // the gateway can't be reached
        new OfflineSyncManager(app).startSyncAsync();
        // Three seconds of idling let the failed sync's callbacks run before the second sync
        // starts.
        BrandCalls.idle(3000);
        server.pointAppAtServer();
        new OfflineSyncManager(app).startSyncAsync();

        // Each wait looks for a marker in the received bodies: SymptomDate for the added entries,
        // symptom-9 for the deletion and MedicationConsumptionLog for the dose.
        waitFor("the symptom entry was not sent", () -> sent("SymptomDate"));
        waitFor("the symptom deletion was not sent", () -> sent("symptom-9"));
        waitFor("the dose was not sent", () -> sent("MedicationConsumptionLog"));
    }
}
