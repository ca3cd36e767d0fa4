package com.dorviza.kotlin.feature_gateway.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorviza.risa.ui.activity.RisaLoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gateway: the brand splash's timed progress opens the brand's login with the reminder extras. */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobTest {

    @Test
    public void splashProgressOpensTheBrandLogin() {
        Intent intent = new Intent().putExtra("app_brand", "SKYRIZI").putExtra("REMINDER_ID", 7).putExtra("TAG_MOVE_TO_MENU", 12);
        GatewayActivity gateway = Robolectric.buildActivity(GatewayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(gateway).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent login = shadowOf(gateway).getNextStartedActivity();
        assertEquals(RisaLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(7, login.getIntExtra("REMINDER_ID", 0));
        assertEquals(12, login.getIntExtra("TAG_MOVE_TO_MENU", 0));
    }
}
