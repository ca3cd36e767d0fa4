package com.dorviza.upadac.ui.fragments.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.AmbassadorTimeBinding;
import com.dorviza.patientapp.databinding.UpaAmbassadorBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.UpadacLoginJobTest;
import com.dorviza.upadac.ui.fragments.registration.ContactTimeFragment;
import com.dorviza.upadac.ui.fragments.registration.SetupStepThreeFragment;
import com.dorviza.upadac.ui.fragments.resources.prescriptionrebate.RebateFormFragment;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Resources tab jobs: nurse support (a call time picked, the support screen links the number) and the rebate form of a patient new to the rebate portal. */
@RunWith(RobolectricTestRunner.class)
public class UpadacResourcesJobTest {

    private StandInServer server;
    private UpadacHomeActivity home;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.get());
    }

    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** Signs in, opens home, the Resources tab and its row with this title. */
    private void openResource(String title) throws Exception {
        BrandCalls.signIn(BrandCalls.patient(), true);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        UpadacLoginJobTest.onWifi();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.tv_tools).performClick();
        waitFor(() -> top() instanceof ResourcesFragment);
        RecyclerView list = top().getView().findViewById(R.id.recycler_view);
        View row = null;
        for (int i = 0; row == null && i < 30; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            View child = list.getChildAt(i);
            TextView name = child == null ? null : child.findViewById(R.id.tv_title);
            if (name != null && title.contentEquals(name.getText())) {
                row = child.findViewById(R.id.listItemHolder);
            }
        }
        row.performClick();
    }

    @Test
    public void nurseSupportTakesACallTimeAndLinksTheNumber() throws Exception {
        openResource("Nurse Ambassador");
        waitFor(() -> top() instanceof SetupStepThreeFragment);
        DataBindingUtil.<UpaAmbassadorBinding>getBinding(top().getView()).upaDacAmbassadorNextButton.performClick();
        waitFor(() -> top() instanceof ContactTimeFragment);
        AmbassadorTimeBinding contact = DataBindingUtil.getBinding(top().getView());
        contact.optionMorning.performClick();
        contact.buttonAmbassadorConfirm.performClick();
        waitFor(() -> top() instanceof NurseAmbassadorSupportFragment);
        TextView message = top().getView().findViewById(R.id.tv_message);
        assertTrue(((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class).length > 0);
    }

    @Test
    public void theRebateFormLinksThePortalsPaymentAndAccountPhrases() throws Exception {
        openResource("Complete Rebate");
        waitFor(() -> top() instanceof RebateFormFragment);
        TextView portal = top().getView().findViewById(R.id.txt_paragraph3);
        assertEquals(2, ((Spanned) portal.getText()).getSpans(0, portal.length(), ClickableSpan.class).length);
    }
}
