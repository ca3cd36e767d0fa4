package com.dorviza.patientapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTopBar;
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
        assertTrue(applied.resolveAttribute(androidx.appcompat.R.attr.windowActionBar, value, true));
        assertTrue(value.data != 0);
    }

    @Test
    public void homeLayoutHoldsTheViewsHomeActivityLooksUpByNumber() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        // HomeActivity: setContentView(2131558442), then findViewById on these numbers
        View root = LayoutInflater.from(app).inflate(2131558442, null);
        assertTrue(root.findViewById(2131362958) != null);
        assertTrue(root.findViewById(2131362027) != null);
        assertTrue(root.findViewById(2131363996) instanceof TextView);
        assertTrue(root.findViewById(2131361908) instanceof AppTopBar);
    }
}
