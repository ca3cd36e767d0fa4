/*
 * Exercises the dose history page of the Activity tab in UpadacHomeActivity against the server
 * from StandInServer.start(), which each test points the app at and stops afterwards. logIn seeds
 * the database, the session and the preferences with a patient and a therapy start three days
 * back. waitFor alternates main-looper time with real sleeps until a condition holds or 60 seconds
 * pass. firstRow forces a layout before reading a list's first child, and text reads a TextView
 * under a row. One test takes and dismisses today's dose through the day list; the other
 * backgrounds the app and checks that the history comes back.
 */
package com.dorviza.upadac.ui.fragments.activity;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.DoseHistoryBinding;
import com.dorviza.patientapp.databinding.TrackHistoryBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The Activity tab's dose history: a month's daily calendar shows today's dose once taken; dismissing it deletes the log. */
@RunWith(RobolectricTestRunner.class)
public class UpadacDoseHistoryJobTest {

    private StandInServer server;
    /**
     * Set by each test after logIn has seeded the rows the activity reads when it starts.
     */
    private UpadacHomeActivity home;

    @Before
    public void startServer() throws Exception {
        // The app is pointed at the server before any activity is built, so calls made during
        // setup go there.
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** What the PIN login leaves behind, with the treatment start the registration setup stored three days ago. */
    private static void logIn() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        // Both DAOs take a connection from DatabaseManager.acquire() and write rows the home
        // screen reads at startup.
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        // The start keeps the current time of day and moves back three days; the second test later
        // overwrites it with 23:59 of that day.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -3);
        MedicationReminderData therapy = new MedicationReminderData();
        therapy.setInjectionNextDate(start.getTimeInMillis());
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).insertEntity(therapy);
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // Each pass advances the main looper's clock by 100 ms to run posted UI work, then sleeps
        // 20 ms of real time so work on other threads can finish. The loop stops once the
        // condition holds or after 60 seconds of wall time.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !condition.get(); ) {   // a slow machine may take longer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // After a timeout the condition is checked once more, so the test fails here if it is
        // still false.
        assertTrue(condition.get());
    }

    /** The pager page is not laid out here, so a list gets a phone-sized frame to place its rows in. */
    public static View firstRow(RecyclerView list) {
        // EXACTLY specs force a 1080 by 4000 pixel size whatever the parent asks, and layout then
        // places the adapter's rows. Before any layout a RecyclerView has no children, so
        // getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(0);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no view with that id.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysDoseTakenInTheDailyCalendarIsStoredAndDismissingItDeletesIt() throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        // Setup runs the activity to resumed; two seconds of looper time let its posted startup
        // work run before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.menuActivityList));

        // The pager adds the dose history page as a fragment of the activity, so it is searched
        // for among all fragments and must have a view before its binding can be read.
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DoseHistoryFragment && f.getView() != null));
        DoseHistoryBinding history = DataBindingUtil.getBinding(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoseHistoryFragment).findFirst().get().getView());
        waitFor(() -> firstRow(history.recyclerView) != null);
        View month = firstRow(history.recyclerView);
        // The first row is the current month, labelled with the same English short-month and
        // four-digit-year pattern formatted here from now.
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(new Date()), text(month, R.id.date_text));
        // Nothing is logged yet, so the taken count before the slash is 00.
        assertTrue(text(month, R.id.count_text).startsWith("00/"));

        // Tapping the month row opens its daily list; the test expects today first, shown as
        // Missed because there is no log.
        tap(month.findViewById(R.id.root_layout));
        View today = firstRow(month.findViewById(R.id.days_recycler));
        assertEquals("Missed", text(today, R.id.dose_status_primary));
        // The day's container opens its action buttons, and take writes a consumption log for
        // today.
        tap(today.findViewById(R.id.dose_item_container));
        tap(today.findViewById(R.id.take_button));
        // The log may be stored after the tap returns, so the database is polled before it is
        // read.
        waitFor(MedicationConsumptionLogAccess::hasLogToday);
        // The stored date must equal AppUtils.stripTime of now; the argument 2 matches the drug
        // type the export test gives its dose log.
        assertEquals(AppUtils.stripTime(System.currentTimeMillis()), MedicationConsumptionLogAccess.getLatestInjectedDate(2));   // stored at the day's start
        // The month count refreshes from 00 to 01, and the rows are looked up again after the
        // refresh rather than reused.
        waitFor(() -> text(firstRow(history.recyclerView), R.id.count_text).startsWith("01/"));
        today = firstRow(firstRow(history.recyclerView).findViewById(R.id.days_recycler));
        assertEquals("Taken", text(today, R.id.dose_status_primary));

        tap(today.findViewById(R.id.dose_item_container));
        // Dismiss on a taken day deletes the log, so both the database check and the month count
        // go back.
        tap(today.findViewById(R.id.dismiss_button));
        waitFor(() -> !MedicationConsumptionLogAccess.hasLogToday());
        waitFor(() -> text(firstRow(history.recyclerView), R.id.count_text).startsWith("00/"));
        assertFalse(MedicationConsumptionLogAccess.hasLogToday());
    }

    /**
     * A treatment start stored at a later time of day than now, and the patient leaves the app from the Activity tab and
     * comes back a little later: the dose history is still shown, with the current month first.
     */
    @Test
    public void theDoseHistoryIsStillShownAfterTheAppComesBackToTheForeground() throws Exception {
        logIn();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -3);
        start.set(Calendar.HOUR_OF_DAY, 23);
        start.set(Calendar.MINUTE, 59);
        // updateInjectionNextDoseDate rewrites the start that logIn stored. 23:59 keeps it later
        // in the day than now, unless the test runs in the last minute before midnight.
        MedicationReminderDao.updateInjectionNextDoseDate(start.getTimeInMillis());
        // The controller is kept so the activity can be taken through pause, stop, start and
        // resume.
        ActivityController<UpadacHomeActivity> app = Robolectric.buildActivity(UpadacHomeActivity.class).setup();
        home = app.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.menuActivityList));
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DoseHistoryFragment && f.getView() != null));

        // Pause and stop stand for leaving the app. Five seconds of main-looper time pass before
        // start and resume bring it back.
        app.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        app.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        UpadacActivityListFragment tab = (UpadacActivityListFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpadacActivityListFragment).findFirst().get();
        // After resuming, the Activity tab fragment must still be present and its history pager
        // must still have an adapter.
        assertTrue(DataBindingUtil.<TrackHistoryBinding>getBinding(tab.getView()).viewPagerHistory.getAdapter() != null);
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DoseHistoryFragment && f.getView() != null));
        // Filtering on a non-null view picks a page that is currently shown, not one left in the
        // manager without a view.
        DoseHistoryBinding history = DataBindingUtil.getBinding(home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoseHistoryFragment && f.getView() != null).findFirst().get().getView());
        waitFor(() -> firstRow(history.recyclerView) != null);
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(new Date()), text(firstRow(history.recyclerView), R.id.date_text));
    }
}
