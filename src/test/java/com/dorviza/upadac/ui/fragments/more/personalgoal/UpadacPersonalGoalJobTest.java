package com.dorviza.upadac.ui.fragments.more.personalgoal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.GoalEditBinding3;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.upadac.access.GoalAccess;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.resources.ResourcesFragment;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 10: from the Resources tab, "Personal Goals" then "add a goal" stores the goal the user wrote. */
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
        for (int i = 0; i < 100 && !condition.get(); i++) {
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

    @Test
    public void addingAGoalFromResourcesStoresIt() throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.tv_tools).performClick();

        waitFor(() -> top() instanceof ResourcesFragment);
        RecyclerView list = top().getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTitled(list, "Personal Goals") != null);
        rowTitled(list, "Personal Goals").performClick();

        waitFor(() -> top() instanceof PersonalGoalFragment);
        top().getView().findViewById(R.id.addgoal).performClick();
        waitFor(() -> top() instanceof AddGoalFragment);

        GoalEditBinding3 form = DataBindingUtil.getBinding(top().getView());
        form.tvGoalName.setText("Walk every morning");
        form.radioWeekly.setChecked(true);
        form.btnUseThisGoal.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new GoalAccess(DatabaseManager.getInstance().acquire()).selectAll("").stream()
                .anyMatch(goal -> "Walk every morning".equals(goal.getTitle()) && goal.getStatus() == 0));
    }
}
