/*
 * Chooses the brand on SelectDrugActivity and checks that its safety information activity is
 * started. There the page is acknowledged, and SplashActivity must be started next. Then the brand
 * name's link in the selection description is clicked, and the link activity must open with a
 * visible back button. Robolectric only records started activities, so each is read from that
 * record and built by hand from its intent.
 */
package com.dorviza.patientapp.ui.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import androidx.databinding.DataBindingUtil;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.DrugSelectionBinding2;
import com.dorviza.patientapp.databinding.HumiraIsiBinding;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Choosing the patientapp brand on first launch shows its safety information, acknowledged before its start; its link on drug selection opens the same information. */
@RunWith(RobolectricTestRunner.class)
public class HumiraIsiJobTest {

    /**
     * A new server is created before the test and stopped after it.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void safetyInformationIsShownAcknowledgedAndLinked() throws Exception {
        SelectDrugActivity select = Robolectric.buildActivity(SelectDrugActivity.class).setup().get();
        // findBinding goes up from small_card_icon to its layout's binding, which holds the choice
        // button and the description.
        DrugSelectionBinding2 choice = DataBindingUtil.findBinding(select.findViewById(R.id.small_card_icon));
        tap(choice.buttonHumira);
        // The intent is consumed here, so the link's intent below is the next one recorded.
        Intent isiIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(HumiraISIActivity.class.getName(), isiIntent.getComponent().getClassName());
        HumiraISIActivity isi = Robolectric.buildActivity(HumiraISIActivity.class, isiIntent).setup().get();
        // BrandCalls.idle, imported statically, is given 3000 ms before the page is checked.
        idle(3000);
        assertTrue(isi.findViewById(R.id.btn_back).isShown());
        // The first child of the content view is the root of the inflated layout, whose binding
        // holds webView and acknowledgeButton.
        HumiraIsiBinding page = DataBindingUtil.getBinding(((android.view.ViewGroup) isi.findViewById(android.R.id.content)).getChildAt(0));
        page.webView.scrollTo(0, 1);
        tap(page.acknowledgeButton);
        assertEquals(SplashActivity.class.getName(), shadowOf(isi).getNextStartedActivity().getComponent().getClassName());

        Spanned text = (Spanned) choice.tvDrugSelectionDesc.getText();
        // The first occurrence of the name is used, and the link is looked up over its first
        // character only; [0] throws if no link covers it.
        int brand = text.toString().indexOf("HUMIRA");
        // The span's onClick is called directly, with the description view as its widget.
        text.getSpans(brand, brand + 1, ClickableSpan.class)[0].onClick(choice.tvDrugSelectionDesc);
        Intent linkIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(HumiraISILinkActivity.class.getName(), linkIntent.getComponent().getClassName());
        HumiraISILinkActivity link = Robolectric.buildActivity(HumiraISILinkActivity.class, linkIntent).setup().get();
        assertTrue(link.findViewById(R.id.btn_back).isShown());
    }
}
