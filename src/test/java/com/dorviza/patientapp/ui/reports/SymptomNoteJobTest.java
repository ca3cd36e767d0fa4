/*
 * Drives the full symptom-note flow from the Calendar tab against a StandInServer. The flow goes
 * from Add symptom to the note, then to the symptom list, the body-location question and two taps
 * on the avatar, then back to the note and Save. It then checks three outcomes: the row stored
 * locally for today, the request the server received, and the calendar showing the note. Screens
 * are reached in order through shown(home), and each step calls settle() so the fragment
 * transactions and gesture callbacks can run. questionRow is public static, so other tests can
 * find a question row by its text.
 */
package com.dorviza.patientapp.ui.reports;

import static com.dorviza.patientapp.ui.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.ui.reports.CalendarHistoryJobTest.openCalendar;
import static com.dorviza.patientapp.ui.reports.CalendarHistoryJobTest.shown;
import static com.dorviza.patientapp.ui.reports.CalendarHistoryJobTest.todayMidnight;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.peltebex.PelteBexNoteFragment;
import app.peltebex.SymptomListFragment;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.customview.AssessmentAvatarView;
import com.dorviza.patientapp.data.TransferStats;
import com.dorviza.patientapp.databinding.DormeToBinding5;
import com.dorviza.patientapp.databinding.DormeToItemBinding2;
import com.dorviza.patientapp.databinding.PatientCalendarBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.conditionlog.AssessmentFragment;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import report.model.AssessmentQuestion;
import standin.StandInServer;

/** Symptom note: from the Calendar tab a note with a body location is saved, sent and shown on the day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the avatar's tap reads real pixels from its drawing cache
public class SymptomNoteJobTest {

    /**
     * A new server is created for each test in startServer and stopped in stopServer. The test
     * asserts on the requests it has recorded through received().
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // The server is started before the app is pointed at it, so every call the flow makes
        // reaches the server that the test inspects.
        server.pointAppAtServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper on the clock too (frames, the gesture detector's tap confirmation). */
    private static void settle() throws InterruptedException {
        // The main looper's clock is advanced by 500 ms. Without this, delayed posts such as the
        // gesture detector's tap confirmation would never fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle(300);
    }

    /**
     * Scans only the direct children of list and matches the first one whose tag is an
     * AssessmentQuestion with exactly this question text. If no row matches, it throws
     * AssertionError, so a renamed or missing question fails at this step instead of at a later
     * tap.
     */
    public static View questionRow(ViewGroup list, String question) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof AssessmentQuestion && question.equals(((AssessmentQuestion) tag).getQuestionText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row for " + question);
    }

    @Test
    public void noteWithABodyLocationIsStoredSentAndShownOnTheDay() throws Exception {
        HomeActivity home = openCalendar();
        tap(DataBindingUtil.<PatientCalendarBinding>getBinding(shown(home).getView()).btnAddSymptom);
        settle();
        assertTrue(shown(home) instanceof PelteBexNoteFragment);

        // Add symptom -> the symptom list -> the body question opens the avatar.
        tap(DataBindingUtil.<DormeToBinding5>getBinding(shown(home).getView()).viewAddSymptom);
        settle();
        assertTrue(shown(home) instanceof SymptomListFragment);
        tap(questionRow(DataBindingUtil.<DormeToItemBinding2>getBinding(shown(home).getView()).container, "Where do you feel joint pain?"));
        settle();
        assertTrue(shown(home) instanceof AssessmentFragment);

        // Tap two places on the body (its middle, then its chest), then add.
        AssessmentAvatarView avatar = shown(home).getView().findViewById(R.id.avatar_view);
        // A zero width would mean the avatar was never laid out, and every tap would then land at
        // 0,0.
        assertTrue(avatar.getWidth() > 0);
        // The taps go to the horizontal centre at half and then a quarter of the height. For a
        // height of 1000 pixels, that is y = 500 and then y = 250.
        for (float y : new float[] {avatar.getHeight() / 2f, avatar.getHeight() / 4f}) {
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point, 50 ms apart, form a single tap. Calling settle
            // after each pair lets that tap be confirmed before the next one starts.
            avatar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, avatar.getWidth() / 2f, y, 0));
            avatar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, avatar.getWidth() / 2f, y, 0));
            settle();
        }
        View add = home.findViewById(R.id.proceed_button);
        assertTrue(add.isEnabled());
        tap(add);
        settle();
        assertTrue(shown(home) instanceof PelteBexNoteFragment);

        DormeToBinding5 note = DataBindingUtil.getBinding(shown(home).getView());
        assertTrue(note.btnSave.isEnabled());
        tap(note.btnSave);
        // Sets a 20-second wall-clock deadline. The loop stops once the server has at least one
        // MedicationConsumption request and the calendar is showing, or when the deadline passes.
        // On a timeout, the assertions below report which condition failed.
        long end = System.currentTimeMillis() + 20_000;
        while ((server.received("MedicationConsumption").size() == 0 || !(shown(home) instanceof CalendarFragment)) && System.currentTimeMillis() < end) {
            settle();
        }

        // Stored: the day's entry with the two tapped places on the front of the body.
        List<TransferStats> rows = new DormeToAccess(DatabaseManager.getInstance().acquire()).selectWhereArgs("SymptomDate = ?", new String[] {String.valueOf(todayMidnight())}, "");
        assertEquals(1, rows.size());
        // The row's name field holds a JSON object whose AssessmentTrackSymptomResponseData array
        // has one entry per tapped place.
        JSONArray places = new JSONObject(rows.get(0).getName()).getJSONArray("AssessmentTrackSymptomResponseData");
        assertEquals(2, places.length());
        for (int i = 0; i < 2; i++) {   // each on the front of the body, inside the figure it was placed on
            JSONObject location = places.getJSONObject(i);
            assertEquals(1, location.getInt("bodySide"));
            // Each point must lie inside the avatar size recorded with it. For example, xLocation
            // 270 is accepted with avatarWidth 540.
            assertTrue(location.getInt("xLocation") < location.getInt("avatarWidth") && location.getInt("yLocation") < location.getInt("avatarHeight"));
        }
        // Sent: the day's entry (CreateSymptomsLog).
        JsonObject sent = server.received("MedicationConsumption").get(0).getAsJsonObject().getAsJsonArray("DormeTo").get(0).getAsJsonObject();
        // Only the date prefix is compared, in year-month-day form using the device's local date,
        // so any time part of SymptomDate does not affect the check.
        assertTrue(sent.get("SymptomDate").getAsString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Shown: back on the calendar, the day has its symptom note.
        assertTrue(shown(home) instanceof CalendarFragment);
        PatientCalendarBinding calendar = DataBindingUtil.getBinding(shown(home).getView());
        assertTrue(calendar.llSymptom.isShown());
        // The heading is matched on "Rheumatoid arthritis", which the logged symptom line is
        // expected to contain.
        assertTrue(calendar.layoutSymptomLogged.subHeadingText.getText().toString().contains("Rheumatoid arthritis"));
    }

}
