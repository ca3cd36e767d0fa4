/*
 * Reads the theme the manifest gives the splash activity, checks that it is AppTheme, then applies
 * that style to a new theme and checks that windowActionBar resolves to a nonzero value, so the
 * launcher screen is given an action bar.
 */
package com.dorviza.patientapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import com.dorviza.patientapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void launcherTakesTheAppThemeWithItsActionBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int theme = app.getPackageManager().getActivityInfo(
                new ComponentName(app, "com.dorviza.risa.ui.activity.OneAppSplashActivity"), 0).getThemeResource();
        assertEquals(R.style.AppTheme, theme);
        Resources.Theme applied = app.getResources().newTheme();
        applied.applyStyle(theme, true);
        TypedValue value = new TypedValue();
        // With resolveRefs true, any reference is followed to its final value; a boolean true is
        // stored as nonzero data.
        assertTrue(applied.resolveAttribute(androidx.appcompat.R.attr.windowActionBar, value, true));
        assertTrue(value.data != 0);
    }
}
