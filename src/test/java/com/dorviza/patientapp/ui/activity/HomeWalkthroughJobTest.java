package com.dorviza.patientapp.ui.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.MainScreenBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.fragments.menu.HumiraTipsFragment;
import com.dorviza.patientapp.utils.AppUtils;
import java.time.Duration;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/** Home: a first start shows the walkthrough, skipping it is stored, a footer tab switches the screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeWalkthroughJobTest {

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

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static HomeActivity openHome() throws Exception {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setFullName("ada@example.com");
        patient.setDeliveryDate(new Date());   // set when the PIN was created
        patient.setBirthDate(new Date(86_400_000L));
        new PatientDao(DatabaseManager.getInstance().acquire()).insertEntity(patient);
        ViewState.getInstance().setAppSession(patient);
        // Set up for weekly doses, the last six days ago: today is no injection day. (With no dose date at all the home card
        // counts weeks from 1 January 1970 and calls every Thursday an injection day.)
        MedicationReminderData reminder = new MedicationReminderData();
        reminder.setFrequency(AppUtils.getEveryWeekCodeIdFromContext(RuntimeEnvironment.getApplication()));
        reminder.setInjectionLastDoseDate(System.currentTimeMillis() - 6 * 86_400_000L);
        reminder.setInjectionNextDate(reminder.getInjectionLastDoseDate() + 7 * 86_400_000L);
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        ViewState.getInstance().setTracker(reminder);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);
        // the walkthrough opens once home's start work is done (longer on a busy machine)
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // home posts its start dialogs 100 ms on
            Thread.sleep(50);
        }
        return home;
    }

    @Test
    public void firstStartWalkthroughIsShownStoredAndSkipped() throws Exception {
        HomeActivity home = openHome();
        Dialog walkthrough = ShadowDialog.getLatestDialog();
        assertNotNull(walkthrough);
        assertTrue(walkthrough.isShowing());
        TextView step = walkthrough.findViewById(R.id.title_number);
        assertEquals(String.format(home.getString(R.string.onboarding_heading), 1), step.getText().toString());
        assertTrue(EncryptedPrefsManager.getInstance().getBooleanObject("IS_ONBOARDING_CARD_SHOWN", false));

        tap(walkthrough.findViewById(R.id.skip_view));
        idle(300);
        assertFalse(walkthrough.isShowing());
    }

    /** Job: back on home after the first visit, its tip's "See more" opens Humira tips at that tip, with its text. */
    @Test
    public void homesTipOpensInTheTipsWithItsText() throws Exception {
        HomeActivity home = openHome();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.skip_view));
        tap(home.findViewById(R.id.tv_saving));   // the account tab
        idle(1000);
        tap(home.findViewById(R.id.tv_more));   // back to home, whose card now shows a tip
        idle(1000);
        MainScreenBinding card = DataBindingUtil.getBinding(shown(home).requireView());
        Spanned tip = (Spanned) card.tvContent.getText();
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(card.tvContent);
        idle(500);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof HumiraTipsFragment);
        View tips = shown(home).requireView();
        tips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tips.layout(0, 0, 1080, 1920);
        ViewGroup list = tips.findViewById(R.id.group_list);
        String text = "";   // the open tip's text (a closed tip's row leaves it empty)
        for (int i = 0; i < list.getChildCount(); i++) {
            text += ((TextView) list.getChildAt(i).findViewById(R.id.tv_faq_title)).getText();
        }
        assertTrue(text, !text.isEmpty() && tip.toString().startsWith(text));
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
