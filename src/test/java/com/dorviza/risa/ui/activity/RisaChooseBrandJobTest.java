package com.dorviza.risa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppButton;
import com.dorviza.patientapp.customview.ObservableWebView;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import standin.StandInServer;

/**
 * Risa job 1: on first launch the user chooses the brand, reads its safety information and goes
 * on to the brand's registration or login.
 */
@RunWith(RobolectricTestRunner.class)
public class RisaChooseBrandJobTest {

    private static final String ISI_PAGE = "file:///android_asset/isi_skyrizi_android.html";

    private StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void choosingRisaShowsItsSafetyInformationThenItsRegistrationAndLogin() throws InterruptedException {
        SelectDrugActivity select = Robolectric.buildActivity(SelectDrugActivity.class).setup().get();
        select.findViewById(R.id.small_card_icon).performClick();
        Intent isiIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(RisaISIActivity.class.getName(), isiIntent.getComponent().getClassName());
        assertTrue(select.isFinishing());

        RisaISIActivity isi = Robolectric.buildActivity(RisaISIActivity.class, isiIntent).setup().get();
        idle(2000);
        ObservableWebView page = find(isi.getWindow().getDecorView(), ObservableWebView.class);
        assertEquals(ISI_PAGE, shadowOf(page).getLastLoadedUrl());
        AppButton acknowledge = find(isi.getWindow().getDecorView(), AppButton.class);
        assertFalse(acknowledge.isEnabled());
        page.scrollTo(0, 1);
        assertTrue(acknowledge.isEnabled());
        acknowledge.performClick();
        Intent splashIntent = shadowOf(isi).getNextStartedActivity();
        assertEquals(RisaSplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        assertTrue(EncryptedPrefsManager.getInstance().getBoolean("PREF_IS_RISA", false));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS);
        RisaSplashActivity splash = Robolectric.buildActivity(RisaSplashActivity.class, splashIntent).setup().get();
        idle(3000);
        Intent welcomeIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(RisaWelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        RisaWelcomeActivity welcome = Robolectric.buildActivity(RisaWelcomeActivity.class, welcomeIntent).setup().get();
        welcome.findViewById(R.id.btnRisaRegisterNow).performClick();
        assertEquals(RisaRegistrationActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBrandsLinkOnDrugSelectionOpensItsSafetyInformation() throws InterruptedException {
        SelectDrugActivity select = Robolectric.buildActivity(SelectDrugActivity.class).setup().get();
        TextView description = select.findViewById(R.id.card_small_title_view);
        Spanned text = (Spanned) description.getText();
        int brand = text.toString().indexOf("SKYRIZI");
        text.getSpans(brand, brand + 1, ClickableSpan.class)[0].onClick(description);
        Intent linkIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(RisaISILinkActivity.class.getName(), linkIntent.getComponent().getClassName());

        RisaISILinkActivity link = Robolectric.buildActivity(RisaISILinkActivity.class, linkIntent).setup().get();
        idle(2000);
        assertEquals(ISI_PAGE, shadowOf((android.webkit.WebView) link.findViewById(R.id.web_view)).getLastLoadedUrl());
        link.findViewById(R.id.left_button).performClick();
        assertTrue(link.isFinishing());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
