package com.dorviza.kotlin.feature_gateway.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorviza.kotlin.ComposeTree;
import com.dorviza.kotlin.feature_gateway.R;

import com.dorviza.risa.ui.activity.RisaLoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** Gateway: the brand splash's timed progress opens the brand's login with the reminder extras; its top bar opens the ISI and the PI. */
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

    @Test
    public void topBarOpensTheSafetyInformationAndThePrescribingInformation() throws Exception {
        // Frames come as the clock moves: the web screens show an endless spinner until their page
        // has loaded, which a test's web view never reports, and an unpaused choreographer runs
        // each next frame at once, so an idle would never end.
        ShadowChoreographer.setPaused(true);
        GatewayActivity gateway = Robolectric.buildActivity(GatewayActivity.class, new Intent().putExtra("app_brand", "SKYRIZI")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        ComposeTree.click(gateway, gateway.getString(R.string.action_accessibility_my_privacy_choice));
        // The ISI is fetched anew first (it can't be here), then the bundled page shows.
        WebView isi = null;
        for (int i = 0; i < 300 && (isi == null || shadowOf(isi).getLastLoadedUrl() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            isi = ComposeTree.webView(gateway);
        }
        assertEquals("file:///android_asset/isi_skyrizi_android.html", shadowOf(isi).getLastLoadedUrl());
        // The title bar shows its title in lower case.
        assertTrue(ComposeTree.texts(gateway).toString(), ComposeTree.texts(gateway).contains(gateway.getString(R.string.full_prescribing_information_heading).toLowerCase()));

        ComposeTree.click(gateway, gateway.getString(R.string.action_refresh));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(ComposeTree.texts(gateway).toString(), ComposeTree.texts(gateway).contains(gateway.getString(R.string.pdf_view_title).toLowerCase()));
        String pi = "https://docs.google.com/gview?embedded=true&url=https://www.prescribing-info.example/pdf/skyrizi_pi.pdf";
        for (int i = 0; i < 30 && !loadedUrls(gateway.getWindow().getDecorView()).contains(pi); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(loadedUrls(gateway.getWindow().getDecorView()).toString(), loadedUrls(gateway.getWindow().getDecorView()).contains(pi));
        // The timer stopped when the ISI opened: the login never comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(gateway).getNextStartedActivity());
    }

    /** What the web views on screen loaded (the screen below the top one may keep its own). */
    private static List<String> loadedUrls(View view) {
        List<String> urls = new ArrayList<>();
        if (view instanceof WebView) {
            urls.add(shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                urls.addAll(loadedUrls(((ViewGroup) view).getChildAt(i)));
            }
        }
        return urls;
    }
}
