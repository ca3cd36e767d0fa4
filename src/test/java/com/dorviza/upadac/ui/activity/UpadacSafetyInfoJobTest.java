/*
 * Drives two safety-information flows under Robolectric, with no server. The first builds
 * UpadacISIActivity with both switch extras false and waits until its WebView has loaded the
 * bundled HTML asset. It then checks that the acknowledge button is enabled only after a scroll,
 * and that tapping it starts UpadacSplashActivity, before building UpadacPIActivity on its own to
 * check that it loads a PDF. The second test clicks the span inside the drug-selection card title
 * and builds UpadacISILinkActivity from the intent that click records, then checks that its
 * top-left arrow finishes it.
 */
package com.dorviza.upadac.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.ui.Taps.tap;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.WebViewScreenBinding;
import com.dorviza.risa.ui.activity.SelectDrugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The safety information gate (UpadacISIActivity) as drug selection opens it, and the prescribing information. */
@RunWith(RobolectricTestRunner.class)
public class UpadacSafetyInfoJobTest {

    @Test
    public void safetyInformationIsReadToTheEndAndAcknowledgedThenThePrescribingInformationOpens() throws Exception {
        // Both switch extras are set to false, the values this test treats as the launch from drug
        // selection rather than from a drug switch or a session timeout.
        Intent fromSelectDrug = new Intent(RuntimeEnvironment.getApplication(), UpadacISIActivity.class)
                .putExtra("FROM_DRUG_SWITCH", false).putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
        UpadacISIActivity isi = Robolectric.buildActivity(UpadacISIActivity.class, fromSelectDrug).setup().get();
        WebViewScreenBinding screen = DataBindingUtil.findBinding(isi.findViewById(R.id.webView));
        // The URL may not be recorded right after setup, so UpadacLoginJobTest.waitFor polls until
        // the shadow WebView reports a load before the URL is compared.
        UpadacLoginJobTest.waitFor(() -> shadowOf(screen.webView).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/isi_rinvoq_android.html", shadowOf(screen.webView).getLastLoadedUrl());
        assertFalse(screen.btnAcknowledge.isEnabled());

        // A one-pixel scroll is all this test gives before checking that the button has become
        // enabled.
        screen.webView.scrollTo(0, 1);
        assertTrue(screen.btnAcknowledge.isEnabled());
        tap(screen.btnAcknowledge);
        // Only the started intent is checked; the splash activity itself is never built.
        assertEquals(UpadacSplashActivity.class.getName(), shadowOf(isi).getNextStartedActivity().getComponent().getClassName());

        // UpadacPIActivity is built fresh, with no intent. The main looper is idled so its
        // document load runs before the URL is read.
        UpadacPIActivity pi = Robolectric.buildActivity(UpadacPIActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView document = pi.findViewById(R.id.web_resource);
        assertTrue(shadowOf(document).getLastLoadedUrl().endsWith("rinvoq_pi.pdf"));
    }

    @Test
    public void safetyInformationLinkOnDrugSelectionShowsThePageAndItsArrowCloses() throws Exception {
        SelectDrugActivity select = Robolectric.buildActivity(SelectDrugActivity.class).setup().get();
        TextView safety = select.findViewById(R.id.card_small_title_view);
        // The span is found by the position of the phrase in the title text. The one-character
        // range at that index returns the ClickableSpan covering it, and onClick is called
        // directly in place of a touch on the text.
        int at = safety.getText().toString().indexOf("RINVOQ/RINVOQ LQ");
        ((Spanned) safety.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(safety);
        // The span click only records the intent on the shadow activity, so that intent is passed
        // by hand to build the link page with the same extras.
        Intent link = shadowOf(select).getNextStartedActivity();
        UpadacISILinkActivity page = Robolectric.buildActivity(UpadacISILinkActivity.class, link).setup().get();
        // The web view may not exist yet or may not have loaded after setup, so both are polled.
        UpadacLoginJobTest.waitFor(() -> page.findViewById(R.id.web_view) != null
                && shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("isi_rinvoq_android.html"));

        // The arrow finishes the page rather than starting another activity, so isFinishing is the
        // check.
        tap(page.findViewById(R.id.leftTopArrowIcon));
        assertTrue(page.isFinishing());
    }
}
