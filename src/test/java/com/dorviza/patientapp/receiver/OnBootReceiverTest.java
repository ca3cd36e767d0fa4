/*
 * Stores one enabled reminder starting two days ahead and confirms no alarm is set. It then
 * delivers BOOT_COMPLETED to OnBootReceiver and expects exactly one alarm at that start time,
 * whose intent carries the reminder body. The test waits for the receiver's work by idling the
 * main looper for one second and then polling the alarm list for up to 10,000 ms.
 */
package com.dorviza.patientapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** After a reboot the stored reminders get their alarms again. */
@RunWith(RobolectricTestRunner.class)
public class OnBootReceiverTest {

    @Test
    public void storedReminderIsScheduledAgainAfterBoot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The drug is set to RISA, and the reminder goes into the RISA reminder table, so the two
        // agree.
        EncryptedPrefsManager.getInstance().putEncryptedString("LOGIN_DRUG", "RISA");
        RisaReminderMessagesData reminder = new RisaReminderMessagesData();
        reminder.setTitle("CUSTOM_1");
        reminder.setBody("Time for your dose");
        reminder.setEnabled(true);
        reminder.setSubtitle("CUSTOM_REMINDER");
        // Two days ahead (2 × 86,400,000 ms), so the start time is still in the future when the
        // receiver schedules it.
        reminder.setStartTime(System.currentTimeMillis() + 2 * 86_400_000L);
        reminder.setPriority(1);
        new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // No alarm exists before the broadcast, so any alarm found later comes from the receiver.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        boolean declared = false;
        // Checks that the manifest declares OnBootReceiver for BOOT_COMPLETED, because the direct
        // onReceive call below would work without that declaration.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            declared |= receiver.activityInfo.name.equals(OnBootReceiver.class.getName());
        }
        assertTrue("OnBootReceiver is not registered for BOOT_COMPLETED", declared);
        new OnBootReceiver().onReceive(app, boot);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long deadline = System.currentTimeMillis() + 10_000;
        // After the idle, the loop polls with plain sleeps and stops as soon as any alarm appears.
        while (alarms.getScheduledAlarms().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The trigger time must equal the stored start time exactly, and the PendingIntent's saved
        // intent carries the body under Notification_Message.
        assertEquals(reminder.getStartTime(), scheduled.get(0).getTriggerAtMs());
        assertEquals("Time for your dose", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("Notification_Message"));
    }
}
