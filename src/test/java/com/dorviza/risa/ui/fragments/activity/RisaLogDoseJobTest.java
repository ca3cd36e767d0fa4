package com.dorviza.risa.ui.fragments.activity;

import com.dorviza.patientapp.ui.Taps;
import static com.dorviza.risa.ui.fragments.activity.ActivityTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.LotExpiryBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.service.createprofile.CreateProfileService;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.customview.InjectionReportView;
import com.dorviza.risa.customview.RisaLotAndExpiryView;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * On the Activity tab the log-injection card takes a body site on the avatar and a lot number
 * with its expiry month; saving stores the consumption log with them and sends the dose and its site to the server.
 * The dose then shows in the history below the cards, where it is edited (a new date and site) and deleted, as is a symptom entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RisaLogDoseJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        startCardsUnset();
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The Activity cards' static flags as a new process starts them; an earlier test's saves in this JVM leave them set. */
    public static void startCardsUnset() {
        SymptomCardAdapter.isRefreshing = SymptomCardAdapter.needsReload = SymptomCardAdapter.activityRefreshPending = false;
        SymptomCardAdapter.showEditPrompt = SymptomCardAdapter.showSavedPrompt = SymptomCardAdapter.showInjectionPrompt = false;
        SymptomCardAdapter.headerNeedsReset = SymptomCardAdapter.secondHeaderNeedsReset = false;
        SymptomCardAdapter.firstCardNeedsReset = SymptomCardAdapter.secondCardNeedsReset = false;
        SymptomCardAdapter.selectedAssessment = null;
        SymptomCardAdapter.jointSymptomText = SymptomCardAdapter.activityText = "";
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The page of that type a user sees (an earlier dose's pages stay behind in the fragment manager). */
    private static <T extends Fragment> T page(RisaMainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null && fragment.getView().isShown()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The site: the lower abdomen on the body figure the user sees, then, zoomed in, the first of its sites the taps across it find. */
    private static void pickSite(RisaMainActivity main) throws InterruptedException {
        AvatarImageView avatar = page(main, InjectionSiteFragment.class).getAvatarView();
        assertTrue(avatar.isShown() && avatar.getHeight() > 0);
        RectF area = new RectF();
        avatar.getmInjectionSitePathStomach().computeBounds(area, true);
        tap(avatar, area.centerX(), area.centerY());
        BrandCalls.idle(1000);
        avatar.getmInjectionSitePathStomach().computeBounds(area, true);
        for (int i = 1; i < 12 && avatar.getInjectionCellSelectedList().isEmpty(); i++) {
            for (int j = 1; j < 12 && avatar.getInjectionCellSelectedList().isEmpty(); j++) {
                tap(avatar, area.left + area.width() * j / 12, area.top + area.height() * i / 12);
            }
        }
        assertFalse(avatar.getInjectionCellSelectedList().isEmpty());
    }

    /** Home, as the PIN login opens it, then the Activity tab tapped in its footer. */
    private static RisaMainActivity openActivityTab() throws InterruptedException {
        RisaMainActivity main = Robolectric.buildActivity(RisaMainActivity.class,
                new Intent().putExtra("CANCEL_FROM_SWITCH", false).putExtra("FROM_LOGIN_EXTRA", true)).setup().get();
        BrandCalls.idle(500);
        Taps.tap(main.findViewById(R.id.nav_activity));
        BrandCalls.idle(3000);
        return main;
    }

    @Test
    public void doseWithSiteLotAndExpiryIsStoredAndSent() throws Exception {
        signIn();
        RisaMainActivity main = openActivityTab();
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.card_recycler_view);

        // Open the log-injection card: its pager holds the avatar and the lot and expiry page.
        Taps.tap(((SymptomCardAdapter.LegacyPagerHolder) row(list, 0)).tabContainer);
        BrandCalls.idle(1500);
        SymptomCardAdapter.LegacyPagerHolder card = (SymptomCardAdapter.LegacyPagerHolder) row(list, 0);
        BrandCalls.idle(1500);

        pickSite(main);
        assertTrue(card.primaryButton.isEnabled());

        // Lot and expiry: a lot number typed, the expiry month picked in its list.
        RisaLotAndExpiryView lot = page(main, LotAndExpiryFragment.class).getLotAndExpiryView();
        ((ValidatedEditText) lot.findViewById(R.id.lotNumber_edit)).setText("AB12345");
        ValidatedEditText expiry = lot.findViewById(R.id.expirationDate_edit);
        tap(expiry.getEditText(), 1, 1);
        AlertDialog months = (AlertDialog) ShadowDialog.getLatestDialog();
        months.getListView().performItemClick(null, 2, 2);
        Taps.tap(months.getButton(DialogInterface.BUTTON_POSITIVE));
        BrandCalls.idle(500);
        String month = AssessmentUtils.getMonthOptions().get(2);
        assertEquals(month, expiry.getText());
        // A second lot, on the row the add button adds.
        LotExpiryBinding rows = DataBindingUtil.findBinding(lot.findViewById(R.id.lotNumber_edit));
        Taps.tap(rows.addItemButton);
        ((ValidatedEditText) rows.lotExpiryContainer.getChildAt(rows.lotExpiryContainer.getChildCount() - 1).findViewById(R.id.lotNumber_edit)).setText("KT55102");

        Taps.tap(card.primaryButton);
        BrandCalls.idle(2000);
        List<MedicationConsumptionLogData> logs = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).getLotExpiryJson(), logs.get(0).getLotExpiryJson().contains("AB12345"));
        assertTrue(logs.get(0).getLotExpiryJson(), logs.get(0).getLotExpiryJson().contains(month));
        assertTrue(logs.get(0).getLotExpiryJson(), logs.get(0).getLotExpiryJson().contains("KT55102"));
        for (int i = 0; i < 400 && server.received("MedicationConsumption").isEmpty(); i++) {
            BrandCalls.idle(50);
        }
        // The upload carries the dose with its site (the lot and expiry stay on the device); the row keeps the id the server gave.
        JsonObject sent = server.received("MedicationConsumption").get(0).getAsJsonObject().getAsJsonArray("MedicationConsumptionLog").get(0).getAsJsonObject();
        assertEquals(AppUtils.formatDate(new Date(logs.get(0).getInjectedDate()), "yyyy-MM-dd'T'HH:mm:ssZ"), sent.get("InjectedDate").getAsString());
        assertEquals(1, sent.getAsJsonArray("InjectionSiteLog").size());
        for (int i = 0; i < 100 && !"medlog-1".equals(new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getConsumptionLogServerId()); i++) {
            BrandCalls.idle(50);
        }
        assertEquals("medlog-1", new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getConsumptionLogServerId());

        // History: the dose is the entry under the three cards. Opened, its date moved to yesterday, its site changed on
        // the row's body figure and updated: the row and the server get the new date and site under the dose's id.
        SymptomCardAdapter.ShareCardHolder entry = (SymptomCardAdapter.ShareCardHolder) row(list, 3);
        assertFalse(entry.summaryPanel.isShown());   // closed, the row shows no form
        assertFalse(entry.itemView.findViewById(R.id.btn_next).isShown());   // nor the injection guide's steps
        Taps.tap(entry.leftPanel);
        BrandCalls.idle(1500);
        assertTrue(entry.summaryPanel.isShown());
        Taps.tap(entry.secondaryButton);   // Cancel closes the row, its form too; opened again
        BrandCalls.idle(1500);
        assertFalse(entry.summaryPanel.isShown());
        Taps.tap(entry.leftPanel);
        BrandCalls.idle(1500);
        assertEquals(AppUtils.formatDate(new Date(logs.get(0).getInjectedDate()), "MMMM dd, yyyy"), entry.inputField.getText());
        tap(entry.inputField.getEditText(), 1, 1);
        long yesterday = logs.get(0).getInjectedDate() - 86_400_000L;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(yesterday);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        BrandCalls.idle(500);
        assertEquals(AppUtils.formatDate(new Date(yesterday), "MMMM dd, yyyy"), entry.inputField.getText());
        assertTrue(entry.primaryButton.isEnabled());
        // The dose's site tapped off, then the next the taps across the lower abdomen find tapped on.
        AvatarImageView figure = find(entry.viewPager, AvatarImageView.class);
        assertTrue(figure.isShown() && figure.getHeight() > 0);
        List<Integer> site = new ArrayList<>(figure.getInjectionCellSelectedList());
        RectF area = new RectF();
        figure.getmInjectionSitePathStomach().computeBounds(area, true);
        for (int j = 1; j < 12 && (figure.getInjectionCellSelectedList().size() != 1 || figure.getInjectionCellSelectedList().equals(site)); j++) {
            tap(figure, area.left + area.width() * j / 12, area.top + area.height() / 12);
        }
        assertEquals(1, figure.getInjectionCellSelectedList().size());
        assertNotEquals(site, figure.getInjectionCellSelectedList());
        int cell = figure.getInjectionCellSelectedList().get(0);
        Taps.tap(entry.primaryButton);
        for (int i = 0; i < 400 && server.received("MedicationConsumption").size() < 2; i++) {
            BrandCalls.idle(50);
        }
        assertEquals(yesterday, new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getInjectedDate());
        JsonObject edited = server.received("MedicationConsumption").get(1).getAsJsonObject().getAsJsonArray("MedicationConsumptionLog").get(0).getAsJsonObject();
        assertEquals("medlog-1", edited.get("MedLogID").getAsString());
        assertEquals(AppUtils.formatDate(new Date(yesterday), "yyyy-MM-dd'T'HH:mm:ssZ"), edited.get("InjectedDate").getAsString());
        assertEquals(1, edited.getAsJsonArray("InjectionSiteLog").size());
        assertNotEquals(sent.getAsJsonArray("InjectionSiteLog"), edited.getAsJsonArray("InjectionSiteLog"));
        List<ReminderEntry> cells = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire()).selectAll("");
        assertEquals(1, cells.size());
        assertEquals(cell, cells.get(0).getDayNumber());

        // Delete (the row opened again), confirmed: the row goes and the server is told which dose.
        entry = (SymptomCardAdapter.ShareCardHolder) row(list, 3);
        Taps.tap(entry.leftPanel);
        BrandCalls.idle(1500);
        Taps.tap(entry.thirdButton);
        Taps.tap(entry.fourthButton);
        for (int i = 0; i < 400 && !new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").isEmpty(); i++) {
            BrandCalls.idle(50);
        }
        assertTrue(new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").isEmpty());
        assertEquals("medlog-1", server.received("MedicationConsumption").get(2).getAsJsonObject().get("MedicationConsumptionLogId").getAsString());

        // A symptom entry (a note, from the Track symptoms card) shows in the history too: opened, its date moved to
        // yesterday and updated, then deleted; the row follows and the server is told each time.
        Taps.tap(((SymptomCardAdapter.ActivityHeaderHolder) row(list, 1)).tabContainer);
        BrandCalls.idle(1500);
        find(page(main, NotesFragment.class).requireView(), EditText.class).setText("Itchy after a long walk");
        Taps.tap(((SymptomCardAdapter.ActivityHeaderHolder) row(list, 1)).primaryButton);
        BrandCalls.idle(4000);
        SymptomCardAdapter.ActivityCardHolder symptom = (SymptomCardAdapter.ActivityCardHolder) row(list, 3);
        assertEquals("Itchy after a long walk", symptom.labelText.getText().toString());
        Taps.tap(symptom.topPanel);
        BrandCalls.idle(1500);
        tap(symptom.inputField.getEditText(), 1, 1);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        BrandCalls.idle(500);
        long yesterdayStart = AppUtils.startOfDayMillis(yesterday);
        assertEquals(AppUtils.formatDate(new Date(yesterdayStart), "MMMM dd, yyyy"), symptom.inputField.getText());
        assertTrue(symptom.primaryButton.isEnabled());
        Taps.tap(symptom.primaryButton);
        BrandCalls.idle(3000);
        assertEquals(AppUtils.formatMonthDay(yesterdayStart), symptom.titleText.getText().toString());
        assertEquals(1, new DormeToAccess(DatabaseManager.getInstance().acquire()).selectAll("").size());
        String sentDate = null;   // the upload follows the local save: waited for as the other steps wait
        for (int i = 0; i < 400 && !AppUtils.formatDate(new Date(yesterdayStart), "yyyy-MM-dd'T'HH:mm:ssZ").equals(sentDate); i++) {
            BrandCalls.idle(50);
            JsonArray symptomLogs = server.received("MedicationConsumption");
            sentDate = symptomLogs.get(symptomLogs.size() - 1).getAsJsonObject().getAsJsonArray("DormeTo").get(0).getAsJsonObject().get("SymptomDate").getAsString();
        }
        assertEquals(AppUtils.formatDate(new Date(yesterdayStart), "yyyy-MM-dd'T'HH:mm:ssZ"), sentDate);
        symptom = (SymptomCardAdapter.ActivityCardHolder) row(list, 3);
        Taps.tap(symptom.topPanel);
        BrandCalls.idle(1000);
        Taps.tap(symptom.tertiaryButton);
        Taps.tap(symptom.actionButton);
        BrandCalls.idle(3000);
        assertTrue(new DormeToAccess(DatabaseManager.getInstance().acquire()).selectAll("").isEmpty());
        JsonArray symptomLogs = server.received("MedicationConsumption");
        // The delete names the entry by the id the server gave its updated upload.
        assertEquals("symptom-2", symptomLogs.get(symptomLogs.size() - 1).getAsJsonObject().getAsJsonArray("DormeTo").get(0).getAsJsonObject().get("DormeToID").getAsString());
    }

    @Test
    public void secondDoseFromTheLogCard() throws Exception {
        // A dose saved, then "Log another injection" on the card's confirmation: the body figure shows again and a
        // second dose (yesterday's, one a day) is stored and sent.
        signIn();
        RisaMainActivity main = openActivityTab();
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.card_recycler_view);
        Taps.tap(((SymptomCardAdapter.LegacyPagerHolder) row(list, 0)).tabContainer);
        for (int dose = 1; dose <= 2; dose++) {
            BrandCalls.idle(3000);
            SymptomCardAdapter.LegacyPagerHolder card = (SymptomCardAdapter.LegacyPagerHolder) row(list, 0);
            if (dose == 2) {
                tap(card.inputField.getEditText(), 1, 1);
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -1);
                find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class)
                        .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            }
            pickSite(main);
            ((ValidatedEditText) page(main, LotAndExpiryFragment.class).getLotAndExpiryView().findViewById(R.id.lotNumber_edit)).setText("AB1234" + dose);
            Taps.tap(card.primaryButton);
            for (int i = 0; i < 400 && server.received("MedicationConsumption").size() < dose; i++) {
                BrandCalls.idle(50);
            }
            assertEquals(dose, new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").size());
            assertEquals(dose, server.received("MedicationConsumption").size());
            if (dose == 1) {
                BrandCalls.idle(2000);
                Taps.tap(((SymptomCardAdapter.LegacyPagerHolder) row(list, 0)).actionButton);
            }
        }

        // Share report > Preview report: a tap on today's dose row, where its date is, opens it to its site label in the window.
        BrandCalls.idle(3000);   // the card list settles after the save
        SymptomCardAdapter.CheckboxCardHolder export = (SymptomCardAdapter.CheckboxCardHolder) row(list, 2);
        Taps.tap(export.rowContainer);
        Taps.tap(export.secondButton);
        for (int i = 0; i < 100 && page(main, SoltaRoFragment.class) == null; i++) {
            BrandCalls.idle(50);
        }
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.injection_reports_container).findViewsWithText(found, AppUtils.formatDate(new Date(), "MMMM dd, yyyy"), View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        Taps.tap((View) item.getParent());   // the tap target the date lies in
        BrandCalls.idle(1000);
        while (!(item instanceof InjectionReportView)) {
            item = (View) item.getParent();
        }
        found.clear();
        item.findViewsWithText(found, "Lower abdomen", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).requestRectangleOnScreen(new Rect(0, 0, found.get(0).getWidth(), found.get(0).getHeight()), true);
        BrandCalls.idle(500);
        assertTrue("not in the window: " + found.get(0), found.get(0).isShown() && found.get(0).getHeight() > 0 && found.get(0).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void infusionIsStoredAndSent() throws Exception {
        // A patient on treatment logs today's second infusion from the Activity tab's log-treatment card.
        signIn(2);
        RisaMainActivity main = openActivityTab();
        Taps.tap(main.findViewById(R.id.rl_card_prompt));
        BrandCalls.idle(1000);
        Taps.tap(main.findViewById(R.id.bt_log_treatment));
        BrandCalls.idle(1000);
        assertFalse(main.findViewById(R.id.bt_log_infusion).isEnabled());   // Save waits for an infusion to be checked
        Taps.tap(main.findViewById(R.id.radio_option_2));
        assertTrue(main.findViewById(R.id.bt_log_infusion).isEnabled());
        Taps.tap(main.findViewById(R.id.bt_log_infusion));
        for (int i = 0; i < 400 && server.received("MedicationConsumption").isEmpty(); i++) {
            BrandCalls.idle(50);
        }
        // The log row with its site cell 121 (the second infusion); the upload carries the dose and that site's code.
        List<MedicationConsumptionLogData> logs = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("");
        assertEquals(1, logs.size());
        assertEquals(121, new InjectionSiteCellDao(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getDayNumber());
        JsonObject sent = server.received("MedicationConsumption").get(0).getAsJsonObject().getAsJsonArray("MedicationConsumptionLog").get(0).getAsJsonObject();
        assertEquals(AppUtils.formatDate(new Date(logs.get(0).getInjectedDate()), "yyyy-MM-dd'T'HH:mm:ssZ"), sent.get("InjectedDate").getAsString());
        assertEquals(1, sent.getAsJsonArray("InjectionSiteLog").size());
        assertEquals(10728, sent.getAsJsonArray("InjectionSiteLog").get(0).getAsJsonObject().get("InjectionSite").getAsInt());

        // The next infusion, four weeks on (the first log moved back four weeks; one a day): once the card says the
        // infusion is logged, a tap on its title closes it, the next opens its choices, and the third infusion is logged.
        logs.get(0).setInjectedDate(logs.get(0).getInjectedDate() - 28 * 86_400_000L);
        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).updateEntity(logs.get(0), "MedicationConsumptionLogId = " + logs.get(0).getConsumptionLogId());
        for (int i = 0; i < 50 && !main.findViewById(R.id.tv_joint).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            BrandCalls.idle(50);
        }
        assertTrue(((TextView) main.findViewById(R.id.tv_joint)).getText().toString().contains(AppUtils.formatDate(new Date(), "MMMM dd, yyyy")));
        Taps.tap(main.findViewById(R.id.rl_card_prompt));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Taps.tap(main.findViewById(R.id.rl_card_prompt));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Taps.tap(main.findViewById(R.id.bt_log_treatment));
        assertFalse(main.findViewById(R.id.radio_option_2).isEnabled());   // logged already
        Taps.tap(main.findViewById(R.id.radio_option_3));
        Taps.tap(main.findViewById(R.id.bt_log_infusion));
        for (int i = 0; i < 400 && server.received("MedicationConsumption").size() < 2; i++) {
            BrandCalls.idle(50);
        }
        assertEquals(2, new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").size());
        assertEquals(2, server.received("MedicationConsumption").size());
    }
}
