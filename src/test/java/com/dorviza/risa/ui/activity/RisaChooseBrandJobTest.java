/*
 * Covers the brand flow that starts at SelectDrugActivity, using a StandInServer. The first test
 * waits until the app's stored configuration includes a given group id. It then follows the brand
 * card through the safety-information page, where scrolling unlocks acknowledgement, then the
 * splash screen, the welcome screen and registration. The second test taps the brand name inside
 * two descriptions. Those taps open the safety-information page and the prescribing-information
 * PDF. Each step builds the next activity from the Intent that the previous one started. The
 * private idle helper combines real sleeping with advancing the looper, and awaitPage and find are
 * built on it.
 */
package com.dorviza.risa.ui.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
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
import android.webkit.WebView;
import android.widget.TextView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.UserPreferenceDao;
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
 * On first launch the user chooses the brand, reads its safety information and goes
 * on to the brand's registration or login; the brand's links on drug selection open its safety
 * and prescribing information.
 */
@RunWith(RobolectricTestRunner.class)
public class RisaChooseBrandJobTest {

    /**
     * Both tests expect this local asset URL to be the safety-information page that gets loaded.
     */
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
        // the app's configuration arrives from its server (the metadata call at start) and is stored
        for (int i = 0; i < 200 && !UserPreferenceDao.getPreferenceValue("DebitCardGroupIds").contains("EC10532"); i++) {
            idle(50);
        }
        assertTrue(UserPreferenceDao.getPreferenceValue("DebitCardGroupIds").contains("EC10532"));
        tap(select.findViewById(R.id.small_card_icon));
        Intent isiIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(RisaISIActivity.class.getName(), isiIntent.getComponent().getClassName());
        // The selection screen finishes as it starts the safety-information screen.
        assertTrue(select.isFinishing());

        RisaISIActivity isi = Robolectric.buildActivity(RisaISIActivity.class, isiIntent).setup().get();
        // The web view is found by walking the window's view tree, so the test does not depend on
        // a view id.
        ObservableWebView page = find(isi.getWindow().getDecorView(), ObservableWebView.class);
        awaitPage(page);
        assertEquals(ISI_PAGE, shadowOf(page).getLastLoadedUrl());
        View acknowledge = isi.findViewById(R.id.btn_acknowledge);
        // The acknowledge button starts disabled and becomes enabled after the page scrolls by a
        // single pixel.
        assertFalse(acknowledge.isEnabled());
        page.scrollTo(0, 1);
        assertTrue(acknowledge.isEnabled());
        tap(acknowledge);
        Intent splashIntent = shadowOf(isi).getNextStartedActivity();
        assertEquals(RisaSplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        // Acknowledging stores the PREF_IS_RISA flag, and the splash activity is then built with
        // that flag already set.
        assertTrue(EncryptedPrefsManager.getInstance().getBoolean("PREF_IS_RISA", false));

        // Both permissions are granted before the splash is built, so the splash runs with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS);
        RisaSplashActivity splash = Robolectric.buildActivity(RisaSplashActivity.class, splashIntent).setup().get();
        // idle(3000) runs thirty 100 ms steps, which gives the splash time to start the welcome
        // screen.
        idle(3000);
        Intent welcomeIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(RisaWelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        RisaWelcomeActivity welcome = Robolectric.buildActivity(RisaWelcomeActivity.class, welcomeIntent).setup().get();
        tap(welcome.findViewById(R.id.btnRisaRegisterNow));
        assertEquals(RisaRegistrationActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBrandsLinksOnDrugSelectionOpenItsSafetyAndPrescribingInformation() throws InterruptedException {
        SelectDrugActivity select = Robolectric.buildActivity(SelectDrugActivity.class).setup().get();
        tapBrand(select.findViewById(R.id.card_small_title_view));
        Intent linkIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(RisaISILinkActivity.class.getName(), linkIntent.getComponent().getClassName());
        RisaISILinkActivity link = Robolectric.buildActivity(RisaISILinkActivity.class, linkIntent).setup().get();
        WebView linkPage = link.findViewById(R.id.web_view);
        awaitPage(linkPage);
        assertEquals(ISI_PAGE, shadowOf(linkPage).getLastLoadedUrl());
        // The left button closes the link screen, which the isFinishing check confirms.
        tap(link.findViewById(R.id.left_button));
        assertTrue(link.isFinishing());

        tapBrand(select.findViewById(R.id.small_title_text_view));
        Intent piIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(RisaPIActivity.class.getName(), piIntent.getComponent().getClassName());
        RisaPIActivity pi = Robolectric.buildActivity(RisaPIActivity.class, piIntent).setup().get();
        // The PI screen gets 500 ms to load before the test searches for its web view and checks
        // that the loaded URL ends with the PDF name.
        idle(500);
        assertTrue(shadowOf(find(pi.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl().endsWith("skyrizi_pi.pdf"));
    }

    /**
     * Finds the first occurrence of "SKYRIZI" in the description and takes the clickable spans
     * over its first character. It then calls onClick on the first span directly, which avoids
     * computing touch coordinates. If no span covers that character, the [0] access throws and the
     * test fails.
     */
    private static void tapBrand(TextView description) {
        Spanned text = (Spanned) description.getText();
        int brand = text.toString().indexOf("SKYRIZI");
        text.getSpans(brand, brand + 1, ClickableSpan.class)[0].onClick(description);
    }

    /**
     * Searches the view tree depth-first, checking each view before its children, and returns the
     * first view of the given type. It returns null if no view matches.
     */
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

    /** The page loads once the download of its newer copy has failed or finished. */
    private static void awaitPage(WebView page) throws InterruptedException {
        // Polls in 100 ms steps for up to 20 seconds until the view reports a loaded URL. If the
        // time runs out it returns without failing, and the caller's URL assertion then fails.
        for (int waited = 0; waited < 20000 && shadowOf(page).getLastLoadedUrl() == null; waited += 100) {
            idle(100);
        }
    }

    /**
     * Each step sleeps 100 ms of real time so background threads can progress, then advances the
     * main looper by 100 ms so posted work runs. millis is rounded up to whole steps: 250 gives
     * three steps, and 0 gives none.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
