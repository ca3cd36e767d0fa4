package com.dorviza.kotlin.feature_gateway.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.data.local.CompleteAppDatabase;
import com.dorviza.kotlin.feature_custom_reminder.presentation.CustomReminderViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Hilt through the application's component: the gateway, the first Hilt activity the app reaches,
 * is injected through its entry point, and a view model with dependencies comes out of its Hilt
 * factory.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayHiltTest {

    @Test
    public void gatewayIsInjectedAndAViewModelComesWithItsDependencies() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayActivity.class)
                .putExtra("app_brand", "SKYRIZI");
        GatewayActivity activity = Robolectric.buildActivity(GatewayActivity.class, intent).setup().get();
        assertTrue(activity.generatedComponent() instanceof GatewayActivityInjector);

        // A view model with dependencies (use cases, mappers, the reminder DAO): what it saves is stored.
        CustomReminderViewModel reminders = new ViewModelProvider(activity).get(CustomReminderViewModel.class);
        reminders.getInputText().setValue("Take a walk");
        reminders.saveCustomReminder("08:00 AM", "December 20, 2026", "Daily");
        idle(300);
        try (Cursor row = CompleteAppDatabase.Companion.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT ReminderMessage FROM MedicationReminderV5 WHERE ReminderMessage = ?", new Object[] {"Take a walk"})) {
            assertEquals(1, row.getCount());
        }
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
