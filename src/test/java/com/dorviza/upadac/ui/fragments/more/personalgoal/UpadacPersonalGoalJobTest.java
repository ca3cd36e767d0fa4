package com.dorviza.upadac.ui.fragments.more.personalgoal;

import static com.dorviza.patientapp.ui.Taps.tap;
import static com.dorviza.upadac.ui.fragments.registration.UpadacRegistrationJobTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.GoalEditBinding;
import com.dorviza.patientapp.databinding.GoalEditBinding2;
import com.dorviza.patientapp.databinding.GoalEditBinding3;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.upadac.access.CheckinAccess;
import com.dorviza.upadac.access.GoalAccess;
import com.dorviza.upadac.pojo.CheckinItem;
import com.dorviza.upadac.pojo.GoalItem;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.resources.ResourcesFragment;

import com.jjoe64.graphview.GraphView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** From the Resources tab, "Personal Goals": adding a goal stores it and lists it; checking in on one stores the check-in and draws it. */
@RunWith(RobolectricTestRunner.class)
public class UpadacPersonalGoalJobTest {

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

    /** What the PIN login leaves behind: the stored patient row, the session patient and the login flag. */
    private static void logIn() {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setEmail("ada@example.com");
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !condition.get(); ) {   // a slow machine may take longer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.get());
    }

    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** The host window is not laid out here, so the list gets a phone-sized frame to place its rows in. */
    private static View rowTitled(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.tv_title);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i).findViewById(R.id.listItemHolder);
            }
        }
        return null;
    }

    /** Signs in, opens the home screen and goes Resources tab -> "Personal Goals". */
    private void openPersonalGoals() throws InterruptedException {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.tv_tools));

        waitFor(() -> top() instanceof ResourcesFragment);
        RecyclerView list = top().getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTitled(list, "Personal Goals") != null);
        tap(rowTitled(list, "Personal Goals"));
        waitFor(() -> top() instanceof PersonalGoalFragment);
    }

    @Test
    public void addingAGoalFromResourcesStoresIt() throws Exception {
        openPersonalGoals();
        tap(top().getView().findViewById(R.id.addgoal));
        waitFor(() -> top() instanceof AddGoalFragment);

        GoalEditBinding3 form = DataBindingUtil.getBinding(top().getView());
        assertEquals("Weekly", form.radioWeekly.getText().toString());
        assertEquals("Monthly", form.radioMonthly.getText().toString());
        assertTrue(form.tvMessageError.getVisibility() != View.VISIBLE && form.tvRadioGroupError.getVisibility() != View.VISIBLE);
        tap(form.btnUseThisGoal);   // no goal, no check-in yet: each error says what is missing
        assertShows("Enter your goal to continue.", form.tvMessageError);
        assertEquals("Enter your goal to continue.", form.tvMessageError.getText().toString());
        assertShows("Choose how often to check in.", form.tvRadioGroupError);
        assertEquals("Choose how often to check in.", form.tvRadioGroupError.getText().toString());
        form.tvGoalName.setText("Walk every morning");
        tap(form.radioMonthly);
        tap(form.radioWeekly);   // the patient changes their mind: weekly alone is picked
        assertTrue(form.btnUseThisGoal.isEnabled());
        tap(form.btnUseThisGoal);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new GoalAccess(DatabaseManager.getInstance().acquire()).selectAll("").stream()
                .anyMatch(goal -> "Walk every morning".equals(goal.getTitle()) && goal.getStatus() == 0));

        // No reminder yet: Cancel on the reminder question opens the goal-saved card, whose Done goes back to Personal goals.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        View card = ((PersonalGoalConfirmDialog) home.getSupportFragmentManager()
                .findFragmentByTag(DialogFragment.class.getName())).getView();
        assertEquals("Your goal", ((TextView) card.findViewById(R.id.dismiss_title)).getText().toString());
        tap(card.findViewById(R.id.dismiss));
        waitFor(() -> top() instanceof PersonalGoalFragment);
        // The list under the form was drawn before the goal existed; the patient leaves it and opens it again.
        home.onBackPressed();
        waitFor(() -> top() instanceof ResourcesFragment);
        tap(rowTitled(top().getView().findViewById(R.id.recycler_view), "Personal Goals"));
        waitFor(() -> top() instanceof PersonalGoalFragment);
        RecyclerView goals = top().getView().findViewById(R.id.goalsRv);
        waitFor(() -> rowNamed(goals, "Walk every morning") != null);

        // a second goal, now the patient's own: Save with no goal and no check-in says what is missing
        tap(top().getView().findViewById(R.id.addgoal));
        waitFor(() -> top() instanceof GoalEditFragment);
        GoalEditBinding own = DataBindingUtil.getBinding(top().getView());
        assertTrue(own.messageErrorText.getVisibility() != View.VISIBLE && own.radioGroupErrorText.getVisibility() != View.VISIBLE);
        assertTrue(own.saveButton.isEnabled());
        tap(own.saveButton);
        assertShows("Enter your goal to continue.", own.messageErrorText);
        assertEquals("Enter your goal to continue.", own.messageErrorText.getText().toString());
        assertShows("Choose how often to check in.", own.radioGroupErrorText);
        assertEquals("Choose how often to check in.", own.radioGroupErrorText.getText().toString());
    }

    /** Check-in: on an active monthly goal the patient rates a check-in; it is stored and the progress graph draws it. */
    @Test
    public void checkingInOnAGoalStoresItAndTheGraphShowsIt() throws Exception {
        RecyclerView goals = openActiveGoal();
        tap(top().getView().findViewById(R.id.btn_new_checkin));
        waitFor(() -> top() instanceof CheckinEditFragment);

        GoalEditBinding2 checkin = DataBindingUtil.getBinding(top().getView());
        tap(checkin.imvRate4);
        checkin.edNote.setText("Two long walks");
        tap(checkin.btnSave);
        waitFor(() -> top() instanceof GoalProgressFragment);
        // The goal's screen stays as it was under the check-in; the patient goes back to the list and opens the goal again.
        home.onBackPressed();
        waitFor(() -> top() instanceof PersonalGoalFragment);
        tap(rowNamed(goals, "Walk every morning"));
        waitFor(() -> top() instanceof GoalProgressFragment);

        int goalId = GoalAccess.getActiveGoals().get(0).getPriority();
        CheckinItem stored = CheckinAccess.getItemsByGoal(goalId).get(0);
        assertEquals(4, stored.getRating());
        assertEquals("Two long walks", stored.getNote());
        GraphView graph = top().getView().findViewById(R.id.graph);
        assertFalse(graph.getSeries().isEmpty());
        assertEquals(4.0, graph.getSeries().get(0).getHighestValueY(), 0.0);
        TextView firstDay = top().getView().findViewById(R.id.date_start);
        assertTrue(new SimpleDateFormat("MMM dd, yyyy").format(new Date()).equalsIgnoreCase(firstDay.getText().toString()));
    }

    /** An active monthly goal, opened from the goal list; returns the list. */
    private RecyclerView openActiveGoal() throws Exception {
        GoalItem goal = new GoalItem();
        goal.setTitle("Walk every morning");
        goal.setTargetDate(System.currentTimeMillis());
        goal.setStatus(1);
        goal.setProgress(1);
        new GoalAccess(DatabaseManager.getInstance().acquire()).insertEntity(goal);
        openPersonalGoals();
        RecyclerView goals = top().getView().findViewById(R.id.goalsRv);
        waitFor(() -> rowNamed(goals, "Walk every morning") != null);
        tap(rowNamed(goals, "Walk every morning"));
        waitFor(() -> top() instanceof GoalProgressFragment);
        return goals;
    }

    /** The goal list's row (its title in text1) for a goal, laid out in a phone-sized frame. */
    private static View rowNamed(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(android.R.id.text1);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Editing: the goal's name is changed in the notes dialog and its check-in set to weekly, then saved; the stored goal carries both. */
    @Test
    public void editingAGoalsNameStoresIt() throws Exception {
        openActiveGoal();
        tap(top().getView().findViewById(R.id.goal_item_container));
        waitFor(() -> top() instanceof GoalEditFragment);

        tap(top().getView().findViewById(R.id.goalNameLayout));
        Dialog notes = ShadowDialog.getLatestDialog();
        ((EditText) notes.findViewById(R.id.notesInput)).setText("Walk every evening");
        tap(notes.findViewById(R.id.saveNotes));
        GoalEditBinding form = DataBindingUtil.getBinding(top().getView());
        assertEquals("Monthly", form.monthlyRadio.getText().toString());
        assertEquals("Weekly", form.weeklyRadio.getText().toString());
        tap(form.weeklyRadio);
        tap(top().getView().findViewById(R.id.saveButton));
        waitFor(() -> top() instanceof GoalProgressFragment);
        assertEquals("Walk every evening", GoalAccess.getActiveGoals().get(0).getTitle());
        assertEquals(0, GoalAccess.getActiveGoals().get(0).getStatus());   // weekly check-ins
    }
}
