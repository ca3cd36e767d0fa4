package com.dorviza.upadac.ui.fragments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.service.BrandCalls.idle;
import static com.dorviza.patientapp.ui.Taps.tap;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.app.HostPdfDocument;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ExportOptionsBinding;
import com.dorviza.patientapp.databinding.ExportReportBinding3;
import com.dorviza.patientapp.databinding.LogSymptomBinding;
import com.dorviza.patientapp.databinding.TrackHistoryBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.common.LoadingDialogFragment;
import com.dorviza.patientapp.utils.FileUtils;
import com.dorviza.upadac.customview.UpadacChartViewSymptoms;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.more.AccountFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.HumiraExportFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

import standin.StandInServer;

/** From the Activity tab, "generate report" then Export writes the 30-day PDF report and offers it to share. */
@RunWith(RobolectricTestRunner.class)
public class UpadacExportReportJobTest {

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
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.get() && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue(condition.get());
    }

    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.containerFrame);
    }

    /** The screens show a loading dialog while their data loads; the patient waits for it to go. */
    private boolean noLoadingShown() {
        return home.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LoadingDialogFragment);
    }

    @Test
    @Config(shadows = HostPdfDocument.class)   // the host's PDF writer
    public void exportingWritesThePdfReportAndOpensTheShareSheet() throws Exception {
        logIn();
        MedicationConsumptionLogData dose = new MedicationConsumptionLogData();
        dose.setInjectedDate(System.currentTimeMillis());
        dose.setDrugType(2);
        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).insertEntity(dose);
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.menuActivityList));

        waitFor(() -> top() instanceof UpadacActivityListFragment);
        RecyclerView rows = DataBindingUtil.<TrackHistoryBinding>getBinding(top().getView()).rvUpaActivityList;
        // The host window is not laid out here, so the list gets a phone-sized frame to place its rows in.
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            return rows.getChildCount() > 2;
        });
        waitFor(this::noLoadingShown);
        tap(((ViewGroup) rows.getChildAt(2)).findViewById(R.id.container));
        waitFor(() -> top() instanceof ExportReportFragment);

        tap(DataBindingUtil.<ExportReportBinding3>getBinding(top().getView()).exportButton);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        idle(500);
        waitFor(this::noLoadingShown);   // the report's data loads while the patient reads the dialog
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        File pdf = new File(FileUtils.ensureSubDirectory(home, "Complete_Reports"), "Complete_Symptom_Report.pdf");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(pdf.length() > 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share);
        assertTrue(share.getAction().startsWith(Intent.ACTION_SEND));
    }

    /** Symptoms logged from the Activity tab, then Export writes the report with its symptom pages and offers it to share. */
    @Test
    @Config(shadows = HostPdfDocument.class)   // the host's PDF writer
    public void exportingLoggedSymptomsWritesTheirPagesAndOpensTheShareSheet() throws Exception {
        UpadacSymptomTrackingJobTest.logIn();   // rheumatoid arthritis
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Log: two symptoms on the log's first page, then save.
        tap(home.findViewById(R.id.menuActivityList));
        waitFor(() -> top() instanceof UpadacActivityListFragment);
        RecyclerView rows = DataBindingUtil.<TrackHistoryBinding>getBinding(top().getView()).rvUpaActivityList;
        waitFor(() -> laidOut(rows, 1) != null);
        waitFor(this::noLoadingShown);
        tap(laidOut(rows, 1).findViewById(R.id.container));
        waitFor(() -> top() instanceof DormeToLogFragment && shown(DormeToFragment.class) != null);
        tap(UpadacSymptomTrackingJobTest.box(shown(DormeToFragment.class), "Joint pain"));
        tap(UpadacSymptomTrackingJobTest.box(shown(DormeToFragment.class), "Swelling"));
        tap(DataBindingUtil.<LogSymptomBinding>getBinding(top().getView()).saveButton);
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && shown(DormeToLogFragment.class) != null; ) {
            UpadacSymptomTrackingJobTest.drawFrames(home, 500);   // the saved confirmation plays while its window is drawn, then the log closes
        }
        assertNull(shown(DormeToLogFragment.class));

        // Export: the Activity tab's report row, Export, then the dialog's Export.
        tap(home.findViewById(R.id.menuActivityList));
        waitFor(() -> top() instanceof UpadacActivityListFragment);
        RecyclerView list = DataBindingUtil.<TrackHistoryBinding>getBinding(top().getView()).rvUpaActivityList;
        waitFor(() -> laidOut(list, 2) != null);
        waitFor(this::noLoadingShown);
        tap(laidOut(list, 2).findViewById(R.id.container));
        waitFor(() -> top() instanceof ExportReportFragment);
        tap(DataBindingUtil.<ExportReportBinding3>getBinding(top().getView()).exportButton);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        idle(500);
        waitFor(this::noLoadingShown);
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        File pdf = new File(FileUtils.ensureSubDirectory(home, "Complete_Reports"), "Complete_Symptom_Report.pdf");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // no dose and no note logged: the report is the symptom pages, the body figure's and the symptoms' charts
        String written = new String(Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.US_ASCII);
        assertTrue(written, written.contains("/Count 2 "));
        // the symptoms' chart draws a bar (filled, then outlined) for each logged symptom, from the data the report was given
        List<SymptomAssessment> reported = SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments();
        for (AssessmentResponse symptom : reported.get(0).getSymptoms().get(1).getOptions()) {
            Canvas page = new Canvas();
            UpadacChartViewSymptoms chart = new UpadacChartViewSymptoms(home);
            chart.setAssessmentConditionLogData(reported);
            chart.setQuestionId(symptom.getAssessmentResponseId());
            chart.drawForPdf(page, 1140, 457, 100, 300, symptom.getResponseText());
            assertEquals(symptom.getResponseText(), symptom.getResponseText().equals("Fatigue") ? 0 : 2, shadowOf(page).getRectPaintHistoryCount());
        }
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction().startsWith(Intent.ACTION_SEND));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the loading dialog closes two seconds after the report is built
        waitFor(this::noLoadingShown);
    }

    /** The host window is not laid out here, so a list gets a phone-sized frame to place its rows in. */
    private static View laidOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    /** The newest shown fragment of that type: the pagers add their pages to the activity. */
    private <T extends Fragment> T shown(Class<T> type) {
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).filter(f -> f.getView() != null).reduce((first, next) -> next).orElse(null);
    }

    /** Account > HUMIRA injection and symptom data, View opens the report screen. */
    @Test
    public void humiraDataViewOpensTheReportScreen() throws Exception {
        logIn();
        MedicationConsumptionLogData dose = new MedicationConsumptionLogData();
        dose.setInjectedDate(System.currentTimeMillis());
        dose.setDrugType(0);   // a HUMIRA dose logged before the switch
        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).insertEntity(dose);
        home = Robolectric.buildActivity(UpadacHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(home.findViewById(R.id.tv_saving));
        waitFor(() -> top() instanceof AccountFragment && top().getView().findViewById(R.id.rl_humiraInjectionAndSymptomData).hasOnClickListeners()
                && top().getView().findViewById(R.id.rl_humiraInjectionAndSymptomData).isShown());
        tap(top().getView().findViewById(R.id.rl_humiraInjectionAndSymptomData));
        waitFor(() -> top() instanceof HumiraExportFragment);
        waitFor(this::noLoadingShown);

        tap(DataBindingUtil.<ExportOptionsBinding>getBinding(top().getView()).viewButton);
        waitFor(() -> top() instanceof com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportFragment);
    }
}
