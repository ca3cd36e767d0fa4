/*
 * Sends one reminder push through CompleteFirebaseMessagingService and follows it to the end. The
 * service should broadcast one intent to AlarmReceiver, carrying the notification type as
 * REMINDER_ID and the body as Notification_Message. The receiver must then post one notification,
 * write one medication reminder log row and write one ReminderNotification row holding the body.
 * Both stages finish asynchronously, so the test polls while idling the main looper before each
 * group of assertions.
 */
package com.dorviza.kotlin.core.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.dorviza.kotlin.core.data.local.CompleteAppDatabase;
import com.dorviza.patientapp.access.MedicationReminderLogDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.AlarmReceiver;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push messages: a reminder push is logged once, handed to AlarmReceiver, which stores it (ReminderNotification) and shows it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageJobTest {

    @Test
    public void reminderPushIsLoggedOnceStoredAndShown() throws Exception {
        AppController app = AppController.getInstance();
        // Called first so the Room database is open before the service and the receiver run.
        CompleteAppDatabase.Companion.getDatabase(app);
        EncryptedPrefsManager.getInstance().putEncryptedString("LOGIN_DRUG", "RISA");
        EncryptedPrefsManager.getInstance().putBoolean("RISA_REMINDER_ENABLE_STATUS", true);
        CompleteFirebaseMessagingService service = Robolectric.setupService(CompleteFirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("NotificationType", "10818")
                .addData("NotificationDate", "2026-12-15T09:30:00+0000")
                .addData("Body", "Time to refill your prescription")
                .addData("IsNonInjectionReminder", "yes")
                .build());

        List<Intent> handedOn = shadowOf(app).getBroadcastIntents();
        // Up to 100 rounds of 50 ms, about five seconds, rechecking the broadcast list after each
        // idle.
        for (int i = 0; i < 100 && handedOn.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            handedOn = shadowOf(app).getBroadcastIntents();
        }
        assertEquals(1, handedOn.size());
        assertEquals(AlarmReceiver.class.getName(), handedOn.get(0).getComponent().getClassName());
        // REMINDER_ID should carry the NotificationType value as an int; the default 0 would mean
        // the extra was missing.
        assertEquals(10818, handedOn.get(0).getIntExtra("REMINDER_ID", 0));
        assertEquals("Time to refill your prescription", handedOn.get(0).getStringExtra("Notification_Message"));

        // the host delivers it to the receiver the manifest declares
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Up to 200 rounds of a 20 ms sleep plus 20 ms of main-looper time, about four seconds,
        // waiting for the notification to be posted.
        for (int i = 0; i < 200 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // A single log row means the push was logged once and not a second time further along the
        // chain.
        assertEquals(1, new MedicationReminderLogDao(DatabaseManager.getInstance().acquire()).selectAll("").size());
        try (Cursor c = CompleteAppDatabase.Companion.getDatabase(app).getOpenHelper().getReadableDatabase()
                .query("SELECT message FROM ReminderNotification")) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("Time to refill your prescription", c.getString(0));
        }
    }
}
