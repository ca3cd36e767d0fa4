package com.dorviza.upadac.ui.fragments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.TransferStats;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.HistorySymptomListBinding;
import com.dorviza.patientapp.databinding.ItemSymptomCheckboxBinding;
import com.dorviza.patientapp.databinding.LogSymptomBinding;
import com.dorviza.patientapp.databinding.PelteBexBinding2;
import com.dorviza.patientapp.databinding.SymptomCheckboxBinding2;
import com.dorviza.patientapp.databinding.TrackHistoryBinding;
import com.dorviza.patientapp.databinding.UpdateSymptomBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.service.createprofile.CreateProfileService;
import com.dorviza.patientapp.ui.common.LoadingDialogFragment;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Job 7: from the Activity tab the patient logs today's symptoms with a note (stored and sent), then edits the entry from the symptom list. */
@RunWith(RobolectricTestRunner.class)
public class UpadacSymptomTrackingJobTest {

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

    /** What the PIN login leaves behind for a patient treated for rheumatoid arthritis, with the conditions list the start's metadata refresh stores. */
    private static void logIn() throws InterruptedException {
        PrescriptionDetails patient = new PrescriptionDetails();
        patient.setFirstName("Ada");
        patient.setLastName("Lovelace");
        patient.setEmail("ada@example.com");
        patient.setFullName("ada@example.com");
        patient.setNickname("1357");
        patient.setBirthDate(new Date(86_400_000L));
        CreateProfileService create = new CreateProfileService(RuntimeEnvironment.getApplication(), true);
        BrandCalls.send(create, () -> create.createProfileAsync(patient));
        patient.setLastStatusCode(11);
        new PatientDao(DatabaseManager.getInstance().acquire()).insert(patient);
        ViewState.getInstance().setAppSession(patient);
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        UserPreferenceDao.Companion.storePreferenceValue("DiagnosisListUpa",
                "[{\"CodeValueId\":11,\"Value\":\"Rheumatoid arthritis\",\"DisplayOrder\":1,\"Enabled\":true,\"Type\":\"ADULT\"}]");
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.get() && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(condition.get());
    }

    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    private <T extends Fragment> T page(Class<T> type) {
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).filter(f -> f.getView() != null).findFirst().orElse(null);
    }

    /** The host window is not laid out here, so a list gets a phone-sized frame to place its rows in. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    /** The symptom boxes of the log's first page or of the edit's first page. */
    private static CheckBox box(Fragment page, String text) {
        ViewDataBinding binding = DataBindingUtil.getBinding(page.requireView());
        ViewGroup boxes = binding instanceof ItemSymptomCheckboxBinding ? ((ItemSymptomCheckboxBinding) binding).symptomCheckboxLayout
                : ((SymptomCheckboxBinding2) binding).checkboxLayout;
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (((CheckBox) boxes.getChildAt(i)).getText().toString().equals(text)) {
                return (CheckBox) boxes.getChildAt(i);
            }
        }
        throw new AssertionError("no box " + text);
    }

    private static String storedEntry() {
        List<TransferStats> rows = new DormeToAccess(DatabaseManager.getInstance().acquire()).selectAll("");
        return rows.size() == 1 ? rows.get(0).getName() : "";
    }

    /** The screens show a loading dialog while their data loads; the patient waits for it to go. */
    private boolean noLoadingShown() {
        return home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LoadingDialogFragment);
    }

    @Test
    public void loggedSymptomsAreStoredAndSentAndAnEditChangesThem() throws Exception {
        logIn();
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.findViewById(R.id.menuActivityList).performClick();
        waitFor(() -> top() instanceof UpadacActivityListFragment);
        RecyclerView activities = DataBindingUtil.<TrackHistoryBinding>getBinding(top().getView()).rvUpaActivityList;
        waitFor(() -> row(activities, 1) != null);
        waitFor(this::noLoadingShown);
        row(activities, 1).findViewById(R.id.container).performClick();

        // Log: a symptom on the first page, a note on the last, then save.
        waitFor(() -> top() instanceof DormeToFragment3 && page(DormeToFragment.class) != null && page(SymptomNotesFragment2.class) != null);
        box(page(DormeToFragment.class), "Joint pain").performClick();
        DataBindingUtil.<PelteBexBinding2>getBinding(page(SymptomNotesFragment2.class).requireView()).etPelteBex.setText("Worse in the morning");
        LogSymptomBinding log = DataBindingUtil.getBinding(top().getView());
        assertTrue(log.saveButton.isEnabled());
        log.saveButton.performClick();
        waitFor(() -> storedEntry().contains("Joint pain"));
        assertTrue(storedEntry(), storedEntry().contains("Worse in the morning"));
        waitFor(() -> server.received("MedicationConsumption").size() > 0);
        assertEquals(2, server.received("MedicationConsumption").get(0).getAsJsonObject()
                .getAsJsonArray("DormeTo").get(0).getAsJsonObject().get("DrugType").getAsInt());

        // Edit: the Activity tab's symptom list shows the entry; open it, swap the symptom, update.
        home.findViewById(R.id.menuActivityList).performClick();
        waitFor(() -> page(ActivityListFragment.class) != null);
        RecyclerView symptoms = DataBindingUtil.<HistorySymptomListBinding>getBinding(page(ActivityListFragment.class).getView()).historySymptomList;
        waitFor(() -> row(symptoms, 0) != null);
        UpdateSymptomBinding entry = DataBindingUtil.getBinding(row(symptoms, 0));
        assertEquals("Worse in the morning", entry.notesValue.getText().toString());
        entry.updateSymptomInfoLayout.performClick();
        waitFor(() -> page(ActivitySymptomsFragment.class) != null && box(page(ActivitySymptomsFragment.class), "Joint pain").isChecked());
        box(page(ActivitySymptomsFragment.class), "Joint pain").performClick();
        box(page(ActivitySymptomsFragment.class), "Fatigue").performClick();
        UpdateSymptomBinding open = DataBindingUtil.getBinding(row(symptoms, 0));
        assertTrue(open.updateSymptomButton.isEnabled());
        open.updateSymptomButton.performClick();
        waitFor(() -> storedEntry().contains("Fatigue"));
        assertFalse(storedEntry(), storedEntry().contains("Joint pain"));
    }
}
