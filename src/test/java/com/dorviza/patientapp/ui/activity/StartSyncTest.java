package com.dorviza.patientapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.OfflineObbeMexDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.service.createprofile.CreateProfileService;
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
import standin.StandInServer;

/** Sync on start: what was queued offline goes out when the app starts online for a signed-in patient. */
@RunWith(RobolectricTestRunner.class)
public class StartSyncTest {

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
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static int unsyncedAudits() {
        return new OfflineObbeMexDao(DatabaseManager.getInstance().acquire()).selectWhere("SyncStatus = 0 ", "").size();
    }

    @Test
    public void auditQueuedOfflineIsUploadedWhenTheAppStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A returning patient: an account on the gateway (its token stored), the patient and reminder rows the splash routes on.
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setFullName("ada@example.com");
        patient.setNickname("1357");
        patient.setDrugName("1001");
        new CreateProfileService(app, true).createProfileAsync(patient);
        waitFor("no token from the gateway", () -> !EncryptedPrefsManager.getInstance().getDecryptedString("TAG_AUTH_TOKEN", "").isEmpty());
        new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setReminderName("App");
        reminder.setFrequency(14);
        reminder.setInjectionStartDate(System.currentTimeMillis() - 3 * 86_400_000L);
        reminder.setInjectionNextDate(System.currentTimeMillis() + 86_400_000L);
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        assertEquals(1, new MedicationReminderDao(DatabaseManager.getInstance().acquire()).getReminderCount());
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        new ObbeMexManager(app).recordLogon(new Date(), "Offline", 1, false);
        waitFor("the logon audit was not queued", () -> unsyncedAudits() == 1);

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, "android.permission.POST_NOTIFICATIONS");
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        waitFor("the audit never reached the gateway", () -> server.received("Account").size() == 1);
        waitFor("the uploaded audit is still marked unsynced", () -> unsyncedAudits() == 0);
        assertEquals(1, server.received("Account").size());
    }
}
