package com.dorviza.patientapp.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.time.Duration;

/** The job tests' one way to tap a control: as a user can, once the screen has laid out, it is shown, has a size and is enabled. */
public final class Taps {
    private Taps() {}

    public static void tap(View control) {
        for (int i = 0; i < 20 && !(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("not shown: " + control, control.isShown());
        assertTrue("no size: " + control, control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue("disabled: " + control, control.isEnabled());
        control.performClick();
    }
}
