/*
 * Checks the Calendar tab of the home screen under Robolectric: the scheduled dose line for today,
 * missed and next dose days, a logged dose's details, deleting it and editing its lot, and the PDF
 * report share. openCalendar stores a signed-in patient and a weekly reminder that starts startDay
 * days from today's midnight, then builds HomeActivity and opens the tab. tapDay reads private
 * fields of WeekCalendarView by reflection to find a date's cell and send a touch to it. Dose logs
 * are inserted into the database before openCalendar builds the activity, and server requests are
 * read from the per-test StandInServer.
 */
package com.dorviza.patientapp.ui.reports;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.service.BrandCalls.send;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.LotExpiryFormBinding;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.app.HostPdfDocument;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.databinding.AvatarHeaderBinding;
import com.dorviza.patientapp.databinding.EditInjectionBinding;
import com.dorviza.patientapp.databinding.ExportOptionsBinding2;
import com.dorviza.patientapp.databinding.PatientCalendarBinding;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ScheduleSettings;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.customview.WeekCalendarView;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils;
import java.io.File;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import soltaro.SoltaRoFragment;
import soltaro.SoltaRoPreviewFragment;
import standin.StandInServer;

/** History: the Calendar tab shows today's scheduled dose, a logged dose opens its details, and the report is shared as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class CalendarHistoryJobTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so received("MedicationConsumption") holds only this test's
        // requests.
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Gives midnight at the start of the current day in the default time zone. The tests build
     * their dates as offsets from it, in days of 86,400,000 ms or hours of 3,600,000 ms.
     */
    static long todayMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Signs the patient in (account, token, patient row) with rheumatoid arthritis (the bundled diagnosis 7, as
     * registration asks for one) and a weekly dose that starts today at 09:00, and opens the Calendar tab.
     */
    static HomeActivity openCalendar() throws Exception {
        // startDay 0 puts the reminder's start at today's midnight.
        return openCalendar(0);
    }

    static HomeActivity openCalendar(int startDay) throws Exception {
        PrescriptionDetails patient = BrandCalls.patient();
        patient.setDeliveryDate(new Date());
        patient.setDirections("true");
        patient.setDaysSupply(7);
        BrandCalls.signIn(patient, true);
        MedicationReminderData reminder = new MedicationReminderData();
        // startDay -14 puts the start 14 × 86,400,000 = 1,209,600,000 ms before today's midnight.
        reminder.setInjectionStartDate(todayMidnight() + startDay * 86_400_000L);
        reminder.setInjectionNextDate(todayMidnight());   // as setup stores it: the dose is due today
        // 9 × 3,600,000 = 32,400,000 ms after midnight, the 09:00 time that the first test expects
        // in the schedule line.
        reminder.setReminderTimings(9 * 3_600_000L);
        // The weekly frequency code comes from the app's own lookup, not from a literal.
        reminder.setFrequency(AppUtils.getEveryWeekCodeIdFromContext(RuntimeEnvironment.getApplication()));
        // Unlike TrainingKitOrderJobTest.signIn, this reminder is only set as the tracker and is
        // not inserted through MedicationReminderDao.
        ViewState.getInstance().setTracker(reminder);
        EncryptedPrefsManager.getInstance().putBoolean("IS_ONBOARDING_CARD_SHOWN", true);
        ((AppController) RuntimeEnvironment.getApplication()).setLoginStatus(true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle(500);
        tap(home.findViewById(R.id.tv_calender));
        idle(1500);
        // Confirms that the calendar screen is shown before any test uses it.
        assertTrue(shown(home) instanceof CalendarFragment);
        return home;
    }

    /**
     * Collects the text of every TextView in the tree, parents before children, so that tests can
     * check for a whole string with contains.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void todaysScheduledDoseShowsItsReminderTime() throws Exception {
        HomeActivity home = openCalendar();

        View schedule = home.findViewById(R.id.rv_schedule);
        // Checks that the list's grandparent is shown, so the container around the schedule is on
        // screen and not just the list.
        assertTrue(((View) schedule.getParent().getParent()).isShown());
        // The expected line is the app's insert_notification_time format filled with 09:00,
        // formatted the way the app formats times.
        String time = AppUtils.formatTimeFor(9 * 3_600_000L, home);
        assertTrue(texts(schedule).contains(String.format(home.getString(R.string.insert_notification_time), time)));
    }

    /** Taps the day's cell on the calendar page that holds it (the page shown first). */
    private static void tapDay(HomeActivity home, long day) throws Exception {
        ViewPager pager = ((PatientCalendarBinding) DataBindingUtil.getBinding(shown(home).requireView())).calendarPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            WeekCalendarView page = (WeekCalendarView) pager.getChildAt(i);
            // dates, dayRects and cellWidth are private WeekCalendarView fields read through
            // field(...), so renaming them breaks this helper.
            for (ScheduleSettings d : (List<ScheduleSettings>) field(page, "dates")) {
                // day must equal a cell's getLastUpdatedMillis() exactly, which is why callers
                // pass todayMidnight() plus whole days.
                if (d.getLastUpdatedMillis() != day) continue;
                // The page tag's text after its first four characters is parsed as the pager
                // index, and that page becomes the current item.
                pager.setCurrentItem(Integer.parseInt(page.getTag().toString().substring(4)));
                idle(300);
                // The page is drawn once onto an off-screen bitmap of its own size before dayRects
                // is read.
                page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
                // getPageSize() is used as a 1-based row into dayRects and getRetryCount() as a
                // 1-based column. For column 3 and a cellWidth of 100, x = (3 − 0.5) × 100 = 250,
                // the middle of the third cell, and y is the row's centre.
                Rect row = ((List<Rect>) field(page, "dayRects")).get(d.getPageSize() - 1);
                float x = (d.getRetryCount() - 0.5f) * (float) field(page, "cellWidth");
                // A single ACTION_UP is dispatched at that point, with no ACTION_DOWN before it.
                page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, row.exactCenterY(), 0));
                idle(300);
                return;
            }
        }
        // Reached only when no page child held a cell for day, and the failure names the date.
        throw new AssertionError("no cell for " + new Date(day));
    }

    /**
     * Reads a field declared on the object's own class, even a private one. getDeclaredField does
     * not search superclasses and throws NoSuchFieldException when the name is absent.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void missedAndNextDoseDaysAreShown() throws Exception {
        HomeActivity home = openCalendar(-14);   // weekly, started two weeks ago, nothing logged

        // A week before today is a weekly dose day of a schedule that started 14 days back with
        // nothing logged, so the missed list must show.
        tapDay(home, todayMidnight() - 7 * 86_400_000L);
        assertTrue(home.findViewById(R.id.rv_missed).isShown());
        // A week ahead, the schedule list must show and the missed list must be hidden.
        tapDay(home, todayMidnight() + 7 * 86_400_000L);
        assertTrue(home.findViewById(R.id.rv_schedule).isShown());
        assertTrue(!home.findViewById(R.id.rv_missed).isShown());
    }

    @Test
    public void todaysScheduledDoseIsEnabledAgainAfterAnotherDayWasOpened() throws Exception {
        HomeActivity home = openCalendar();

        // A future dose day shows the schedule list disabled. Tapping today again must enable it.
        tapDay(home, todayMidnight() + 7 * 86_400_000L);
        assertTrue(!home.findViewById(R.id.rv_schedule).isEnabled());
        tapDay(home, todayMidnight());
        assertTrue(home.findViewById(R.id.rv_schedule).isEnabled());
    }

    @Test
    public void loggedDoseIsShownAndDeletedOnTheServer() throws Exception {
        // Today at 08:00 (8 × 3,600,000 ms after midnight) with a lot and server id, inserted
        // before the activity is built.
        MedicationConsumptionLogData log = new MedicationConsumptionLogData();
        log.setInjectedDate(todayMidnight() + 8 * 3_600_000L);
        log.setLotNumber("LOT-42");
        log.setConsumptionLogServerId("log-7");
        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).insertEntity(log);
        HomeActivity home = openCalendar();

        tap(((View) home.findViewById(R.id.list_item).getParent()));
        idle(1500);
        assertTrue(shown(home) instanceof CalendarInjectionFragment);
        assertEquals("LOT-42", ((TextView) home.findViewById(R.id.tv_lot_no)).getText().toString());
        String doseDate = ((AvatarHeaderBinding) DataBindingUtil.getBinding(shown(home).requireView())).injectionDateText.getText().toString();
        // The header must hold today's date in the EEEE, MMMM dd pattern as well as 8:00, the
        // log's time.
        assertTrue(doseDate, doseDate.contains(AppUtils.formatDate(new Date(todayMidnight()), "EEEE, MMMM dd")) && doseDate.contains("8:00"));

        tap(home.findViewById(R.id.log_container));
        idle(1500);
        assertTrue(shown(home) instanceof EditInjectionFragment);
        tap(((EditInjectionBinding) DataBindingUtil.getBinding(shown(home).getView())).tvDelete);
        idle(300);
        // The positive button of the latest AlertDialog confirms the delete.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle(500);
        long end = System.currentTimeMillis() + 20_000;
        // Polls for up to 20 seconds for a MedicationConsumption request. The first one must carry
        // log-7, the server id set on the inserted log.
        while (server.received("MedicationConsumption").size() == 0 && System.currentTimeMillis() < end) {
            idle(20);
        }

        assertEquals("log-7", server.received("MedicationConsumption").get(0).getAsJsonObject().get("MedicationConsumptionLogId").getAsString());
        assertTrue(shown(home) instanceof CalendarFragment);
    }

    @Test
    @Config(shadows = HostPdfDocument.class)   // the host's PDF writer
    public void reportIsWrittenAsPdfAndShared() throws Exception {
        // A logged dose is stored first so the report has a row holding LOT-42 to show.
        MedicationConsumptionLogData log = new MedicationConsumptionLogData();
        log.setInjectedDate(todayMidnight() + 8 * 3_600_000L);
        log.setLotNumber("LOT-42");
        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).insertEntity(log);
        HomeActivity home = openCalendar();

        tap(home.findViewById(2131363996));   // the calendar's report action in the top bar
        idle(1500);
        assertTrue(shown(home) instanceof SoltaRoPreviewFragment);
        ExportOptionsBinding2 options = DataBindingUtil.getBinding(shown(home).getView());
        tap(options.exportButton);
        idle(1500);
        // The positive button of the export's dialog starts the share.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        long end = System.currentTimeMillis() + 20_000;
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        while (shadowOf(home).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            idle(20);
        }

        // The started intent carries the share intent in EXTRA_INTENT, and that inner intent holds
        // the stream list.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        assertTrue(files.get(0).getPath().endsWith("Complete_Symptom_Report.pdf"));
        // Besides the Uri, the file itself must exist in the Complete_Reports subdirectory that
        // ensureSubDirectory returns.
        assertTrue(new File(FileUtils.ensureSubDirectory(home, "Complete_Reports"), "Complete_Symptom_Report.pdf").exists());

        tap(options.viewButton);   // the full report opens from the preview
        idle(1500);
        assertTrue(shown(home) instanceof SoltaRoFragment);
        assertTrue(texts(shown(home).getView()).contains("LOT-42"));
        View row = shown(home).getView().findViewById(R.id.avatar_list_container);
        tap(row);   // the dose's row, shown open, closes; a second tap opens it to the body figure with the logged site
        tap(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the next frames lay it out
        View figure = ((View) row.getParent()).findViewById(R.id.avatar_list_avatar);
        // The message prints the figure's size. The figure must be shown, have a height above zero
        // and have a visible rectangle.
        assertTrue("figure: " + figure.getWidth() + "x" + figure.getHeight(), figure.isShown() && figure.getHeight() > 0 && figure.getGlobalVisibleRect(new Rect()));
        tap(home.findViewById(R.id.navigation_cta));
        idle(500);
        // Tapping navigation_cta must leave a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loggedDoseIsEditedWithItsLot() throws Exception {
        MedicationConsumptionLogData log = new MedicationConsumptionLogData();
        log.setInjectedDate(todayMidnight() + 8 * 3_600_000L);
        log.setConsumptionLogServerId("log-7");
        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).insertEntity(log);
        HomeActivity home = openCalendar();
        tap(((View) home.findViewById(R.id.list_item).getParent()));
        idle(1500);
        tap(home.findViewById(R.id.log_container));
        idle(1500);
        assertTrue(shown(home) instanceof EditInjectionFragment);
        // findBinding looks for a binding on the input view and then its parents, so it finds the
        // lot form's binding from one of its views.
        LotExpiryFormBinding lot = DataBindingUtil.findBinding(shown(home).requireView().findViewById(R.id.lot_number_input));
        lot.lotNumberInput.setText("KT55102");
        tap(lot.lotNumberDoneButton);
        long end = System.currentTimeMillis() + 20_000;
        // Polls for up to 20 seconds for the edit screen to close after Done. The assertion then
        // names the screen if it did not.
        while (shown(home) instanceof EditInjectionFragment && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(String.valueOf(shown(home)), !(shown(home) instanceof EditInjectionFragment));
        // The stored log's lot-expiry JSON must contain the new lot number typed above.
        String stored = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).selectAll("").get(0).getLotExpiryJson();
        assertTrue(stored, stored.contains("KT55102"));
    }

    /**
     * Gives the fragment in the home container, which the tests compare by class after each tap.
     */
    static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
