/*
 * Robolectric tests that walk the prep-and-inject wizard and the injection settings against a
 * local server started per test, together with static helpers that the schedule tests in the same
 * package reuse. openHome seeds a signed-in patient, a weekly reminder that started three days ago
 * and the onboarding flag, then builds HomeActivity. shown reads the fragment container, next taps
 * a view and waits, and tap(view, x, y) sends a down/up pair at a point. openInjectionTips and
 * openInjectionSettings chain the navigation steps the tests share. Each test checks the fragment
 * class it reached, the database rows, and the JSON bodies posted to the server, polling for those
 * bodies for up to 20 seconds.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.service.BrandCalls.send;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.customview.AvatarImageView;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.InjectionDateBinding;
import com.dorviza.patientapp.databinding.InjectionGuideBinding;
import com.dorviza.patientapp.databinding.InjectionRecordBinding;
import com.dorviza.patientapp.databinding.LotExpiryFormBinding;
import com.dorviza.patientapp.databinding.MainScreenBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.GarnoVioScheduler;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.Taps;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.updatemedication.UpdateMedicationFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.validator.ValidatedEditText;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;
import java.time.Duration;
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
 * Injection tracking: the prep-and-inject wizard from the home card, step by step, to a logged
 * injection; the screens switched off in the injection settings are left out of it.
 */
@RunWith(RobolectricTestRunner.class)
public class InjectionTrackingJobTest {

    /**
     * A fresh server is started before each test and stopped after it; received(name) lists the
     * bodies the app posted under that name.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Done before any activity is built, so the requests made by the screens reach this
        // server.
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs the patient in (account, token, patient row) with a weekly dose and its on-time reminder, and opens the home screen. */
    public static HomeActivity openHome() throws Exception {
        // The patient gets today as the delivery date and "true" as the directions before signing
        // in.
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        BrandCalls.signIn(patient, true);
        MedicationReminderData reminder = new MedicationReminderData();
        // Three days back is now minus 3 × 86,400,000 = 259,200,000 ms.
        reminder.setInjectionStartDate(System.currentTimeMillis() - 3 * 86_400_000L);
        // The next weekly dose, as the app's setup stores it (without one the schedule counts weeks from 1 January 1970, a Thursday).
        reminder.setInjectionNextDate(reminder.getInjectionStartDate() + 7 * 86_400_000L);
        // 9 × 3,600,000 = 32,400,000 ms after midnight, which is 09:00.
        reminder.setReminderTimings(9 * 3_600_000L);
        reminder.setFrequency(AppUtils.getEveryWeekCodeId());
        reminder.setMedicationTextOnTime("It is time for your dose.");
        // The row is inserted before the activity is built, so the home screen reads it when it
        // first loads.
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(reminder);
        // The in-memory tracker is set to the same object; the schedule tests read their start
        // date, frequency and timings back from it.
        ViewState.getInstance().setTracker(reminder);
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);

        // setup() takes the activity through create, start and resume, and the idle afterwards
        // lets the home fragment and its loads settle.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(1000);
        return home;
    }

    static Fragment shown(HomeActivity home) {
        // This is the fragment currently in the main container, the one whose class the tests
        // compare after each step.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Clicks a view of the screen shown and waits for the next screen. */
    static Fragment next(HomeActivity home, int id) throws Exception {
        // Clicks through Taps, idles 500 ms for the fragment transaction, then returns whatever
        // fragment the container now holds.
        Taps.tap(shown(home).requireView().findViewById(id));
        idle(500);
        return shown(home);
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down and up events are sent straight to the view in its own coordinates, 50 ms
        // apart, for taps where the position matters: points on the body image, and edit texts
        // that open a dialog on touch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper by 500 ms runs the click handlers and any work they post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Depth-first search of the view tree that returns the first DatePicker found, or null if the
     * tree has none.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the home card through the wizard's first screens to the injection tips. */
    private static void openInjectionTips(HomeActivity home) throws Exception {
        // The wizard starts from the home card's prep-and-inject button; each later step is
        // checked for the fragment class it lands on.
        MainScreenBinding card = DataBindingUtil.getBinding(shown(home).requireView());
        Taps.tap(card.btnPrepInject);
        idle(500);

        assertTrue(shown(home) instanceof GetStartedFragment);
        assertTrue(next(home, R.id.button_next) instanceof VideoTutorialFragment);
        assertTrue(next(home, 2131362023) instanceof TimerFragment);
        // From the timer, the back button is the step that reaches the prep screen.
        assertTrue(next(home, R.id.timerBackBtn) instanceof PrepScreenFragment);
        assertTrue(next(home, R.id.nextBtn) instanceof InjectionTipsFragment);
    }

    @Test
    public void injectionTipsTellACitrateFreePatientOfTheirCitrateFreeMedicine() throws Exception {
        HomeActivity home = openHome();
        // Set before the tips screen is opened, so the screen reads the flag when it is created.
        ViewState.getInstance().getAppSession().setHasInsurance(true);   // the session's citrate-free flag
        openInjectionTips(home);
        // The expected text is the prep_something_to_consider format with the non-citrate content
        // filled in.
        assertEquals(home.getString(R.string.prep_something_to_consider, home.getString(R.string.non_citrate_content)),
                ((TextView) shown(home).requireView().findViewById(R.id.label_citrate_body)).getText().toString());
    }

    @Test
    public void wizardStepsFromTheHomeCardToALoggedInjection() throws Exception {
        HomeActivity home = openHome();
        openInjectionTips(home);
        // Past the tips come the last-injection screen, the injection timer and then the save
        // screen, each reached by its own button.
        assertTrue(next(home, R.id.mNext) instanceof LastInjectionFragment);
        Taps.tap(((InjectionRecordBinding) DataBindingUtil.getBinding(shown(home).requireView())).btnNext);
        idle(500);
        assertTrue(shown(home) instanceof InjectionTimerFragment);
        assertTrue(next(home, R.id.mHome) instanceof InjectionSaveFragment);

        InjectionDateBinding site = DataBindingUtil.getBinding(shown(home).requireView());
        idle(1000);
        // The date: yesterday, picked in the date dialog; the time: 07:30, picked in the time dialog it opens.
        View field = site.injectionDateEditText.getEditText();
        // A tap at the field's center opens the date dialog; confirming a date then opens the time
        // picker.
        tap(field, field.getWidth() / 2f, field.getHeight() / 2f);
        AlertDialog dates = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar carries the day back across a month start, so 1 March minus one day is the last
        // day of February.
        day.add(Calendar.DAY_OF_MONTH, -1);
        datePicker(dates.getWindow().getDecorView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Taps.tap(dates.getButton(DialogInterface.BUTTON_POSITIVE));
        idle(500);
        TimePickerDialog time = (TimePickerDialog) home.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        ((RadialPickerLayout) time.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker)).setTime(new Timepoint(7, 30));
        Taps.tap(time.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        idle(500);
        // day is set to 07:30:00.000 on yesterday's date, the instant the stored log and the sent
        // InjectedDate must match.
        day.set(Calendar.HOUR_OF_DAY, 7);
        day.set(Calendar.MINUTE, 30);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);

        // The site: the lower abdomen on the body, then, zoomed in, the first of its sites the taps across it find.
        AvatarImageView avatar = site.avatarView;
        RectF area = new RectF();
        // A tap at the center of the stomach path's bounds zooms the body image into that area.
        avatar.getmInjectionSitePathStomach().computeBounds(area, true);
        tap(avatar, area.centerX(), area.centerY());
        idle(1000);
        // The bounds are computed again because the zoom moves the path.
        avatar.getmInjectionSitePathStomach().computeBounds(area, true);
        // Taps sweep an 11 × 11 grid at twelfths of the zoomed area and stop at the first selected
        // cell; if none is selected, get(0) fails the test.
        for (int i = 1; i < 12 && avatar.getInjectionCellSelectedList().isEmpty(); i++) {
            for (int j = 1; j < 12 && avatar.getInjectionCellSelectedList().isEmpty(); j++) {
                // For example, an area 120 px wide gives j = 1 at left + 10 and j = 11 at left +
                // 110.
                tap(avatar, area.left + area.width() * j / 12, area.top + area.height() * i / 12);
            }
        }
        int cell = avatar.getInjectionCellSelectedList().get(0);
        Taps.tap(site.logInjectionButton);
        idle(1500);
        // Logged ahead of the next weekly dose: the screen offers to adjust the dose settings.
        assertTrue(shown(home) instanceof PrepAndInjectFragment);

        List<MedicationConsumptionLogData> logs = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("");
        // Exactly one log row is expected, so logging the same injection twice would fail here.
        assertEquals(1, logs.size());
        assertEquals(day.getTimeInMillis(), logs.get(0).getInjectedDate());
        List<ReminderEntry> sites = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire()).selectAll("");
        assertEquals(1, sites.size());
        // The site row keeps the selected cell's index in its day-number field.
        assertEquals(cell, sites.get(0).getDayNumber());
        long end = System.currentTimeMillis() + 20_000;
        // Polls for up to 20 seconds; if no MedicationConsumption body arrives, get(0) below
        // throws.
        while (server.received("MedicationConsumption").size() == 0 && System.currentTimeMillis() < end) {
            idle(20);
        }
        JsonObject sent = server.received("MedicationConsumption").get(0).getAsJsonObject().getAsJsonArray("MedicationConsumptionLog").get(0).getAsJsonObject();
        // The sent date uses the pattern with a zone offset, in the form yyyy-MM-dd'T'HH:mm:ss
        // followed by an offset such as +0000.
        assertEquals(AppUtils.formatDate(day.getTime(), "yyyy-MM-dd'T'HH:mm:ssZ"), sent.get("InjectedDate").getAsString());
        assertEquals(1, sent.getAsJsonArray("InjectionSiteLog").size());
        // The site code is 10600 plus the cell index, so cell 5 is sent as "10605".
        assertEquals(String.valueOf(10600 + cell), sent.getAsJsonArray("InjectionSiteLog").get(0).getAsJsonObject().get("InjectionSite").getAsString());

        // Lot number and expiry month, entered on the lot screen the ahead-of-schedule screen offers.
        assertTrue(next(home, R.id.btn_inject_lot) instanceof LotExpiryFragment);
        // findBinding starts at a child view and finds the binding of the enclosing layout.
        LotExpiryFormBinding lot = DataBindingUtil.findBinding(shown(home).requireView().findViewById(R.id.lot_number_input));
        lot.lotNumberInput.setText("Q7");   // lot numbers have 7 to 10 characters
        Taps.tap(lot.lotNumberDoneButton);
        idle(300);
        // With the two-character lot number the done button keeps the lot screen shown.
        assertTrue(shown(home) instanceof LotExpiryFragment);
        lot.lotNumberInput.setText("AB12345");
        tap(lot.expirationDateInput.getEditText(), 1, 1);
        AlertDialog months = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 is the fourth month option, the same entry as getMonthOptions().get(3)
        // checked in the stored JSON.
        months.getListView().performItemClick(null, 3, 3);
        Taps.tap(months.getButton(DialogInterface.BUTTON_POSITIVE));
        idle(300);
        // A second lot, on the row the add button adds.
        Taps.tap(lot.addItemButton);
        ((ValidatedEditText) lot.lotExpiryContainer.getChildAt(lot.lotExpiryContainer.getChildCount() - 1).findViewById(R.id.lot_number_input)).setText("KT55102");
        Taps.tap(lot.lotNumberDoneButton);
        idle(500);
        assertTrue(shown(home) instanceof HomeFragment);
        // The last-dose date on the home card is shown in "MMMM dd" form, for example "March 04".
        assertEquals(AppUtils.formatDate(day.getTime(), "MMMM dd"),   // "Your last dose was on"
                ((MainScreenBinding) DataBindingUtil.getBinding(shown(home).requireView())).tvLastInjectionValue.getText().toString());
        String stored = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getLotExpiryJson();
        assertTrue(stored, stored.contains("AB12345") && stored.contains(AssessmentUtils.getMonthOptions().get(3)) && stored.contains("KT55102"));
    }

    /** From the account tab's settings to the injection settings. */
    private static InjectionGuideBinding openInjectionSettings(HomeActivity home) throws Exception {
        // Account tab, settings, then the injection device tile, each followed by an idle for the
        // screen to load.
        Taps.tap(home.findViewById(R.id.tv_saving));   // the account tab
        idle(1000);
        Taps.tap(home.findViewById(R.id.rl_settings));
        idle(1000);
        Taps.tap(home.findViewById(R.id.injectionDeviceTile));
        idle(1000);
        assertTrue(shown(home) instanceof InjectionSettingsFragment);
        // The binding is returned so callers can tap the settings' toggles and save button
        // directly.
        return DataBindingUtil.getBinding(shown(home).requireView());
    }

    private void assertVideoTutorialSavedOff() throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        // Polls for up to 20 seconds; only the first UserPreference body and its first preference
        // are checked.
        while (server.received("UserPreference").size() == 0 && System.currentTimeMillis() < end) {
            idle(20);
        }
        JsonObject sent = server.received("UserPreference").get(0).getAsJsonObject().getAsJsonArray("UserPreferences").get(0).getAsJsonObject();
        assertEquals("Injection Settings", sent.get("PreferenceName").getAsString());
        assertEquals("Disabled", sent.getAsJsonArray("PreferenceDetails").get(1).getAsJsonObject().get("PreferenceValue").getAsString());
    }

    @Test
    public void yesSaveOnLeavingTheInjectionSettingsSavesTheChanges() throws Exception {
        HomeActivity home = openHome();
        InjectionGuideBinding settings = openInjectionSettings(home);
        // Both toggles are tapped, and leaving without saving is expected to raise a confirmation
        // dialog.
        Taps.tap(settings.videoTutorialImage);
        Taps.tap(settings.timerImage);
        home.onBackPressed();
        idle(500);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button must carry the yes-save label before it is tapped.
        assertEquals(home.getString(R.string.button_yes_save), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Taps.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        idle(1000);
        assertVideoTutorialSavedOff();
    }

    @Test
    public void screensSwitchedOffInTheInjectionSettingsAreSkipped() throws Exception {
        HomeActivity home = openHome();
        InjectionGuideBinding settings = openInjectionSettings(home);
        Taps.tap(settings.videoTutorialImage);
        Taps.tap(settings.timerImage);
        // Here the save button stores the changes directly, with no confirmation step.
        Taps.tap(settings.saveButton);
        idle(1000);
        assertVideoTutorialSavedOff();

        // Going back to the home tab builds the home card again after the settings were saved.
        Taps.tap(home.findViewById(R.id.tv_more));   // the home tab
        idle(1000);
        MainScreenBinding card = DataBindingUtil.getBinding(shown(home).requireView());
        Taps.tap(card.btnPrepInject);
        idle(500);
        assertTrue(shown(home) instanceof GetStartedFragment);
        // Video tutorial and timer are left out: get started leads to the prep screen.
        assertTrue(next(home, R.id.button_next) instanceof PrepScreenFragment);
    }

    @Test
    public void homeCardButtonsOpenTheirScreens() throws Exception {
        HomeActivity home = openHome();
        // The dose set up three days ago was never logged: the home card offers "Forgot to log" (shown for an overdue dose only).
        MedicationReminderData tracker = ViewState.getInstance().getTracker();
        // Both date arguments are the tracker's start date, three days ago, so the first dose is
        // already overdue when the home card is rebuilt.
        GarnoVioScheduler.getInstance().scheduleDoses(tracker.getInjectionStartDate(), tracker.getInjectionStartDate(),
                tracker.getFrequency(), tracker.getReminderTimings(), home);
        EncryptedPrefsManager.getInstance().putBoolean("welcome message", true);
        Taps.tap(home.findViewById(R.id.tv_saving));   // the account tab
        idle(1000);
        Taps.tap(home.findViewById(R.id.tv_more));   // and back to the home tab
        idle(1000);
        // The tap-and-check pattern is the same for each card button; the failure message names
        // the fragment actually shown.
        Taps.tap(((MainScreenBinding) DataBindingUtil.getBinding(shown(home).requireView())).btnForgotToLog);
        idle(500);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof InjectionSaveFragment);
        Taps.tap(home.findViewById(R.id.tv_more));   // the home tab
        idle(1000);
        // The medication settings icon on the rebuilt home card leads to the update medication
        // screen.
        Taps.tap(((MainScreenBinding) DataBindingUtil.getBinding(shown(home).requireView())).imMedicationSettings);
        idle(500);
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof UpdateMedicationFragment);
    }
}
