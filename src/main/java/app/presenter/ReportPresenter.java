/*
 * Builds a report from the symptom assessments and medication logs that fall inside a saved
 * reporting window, saves it back to the app store and tells the listener which view to show.
 * Construction reads the saved SymptomSyncState, takes the window start from its last-seen time
 * and starts the symptom history load; the window end is its last-sync time. The symptom callback
 * fills the reports list and only then starts the injection load. The injection callback builds,
 * filters and sorts dose entries, stores both lists in the settings and notifies the listener, so
 * it depends on reports having been filled first.
 */
package app.presenter;

import android.content.Context;

import app.symptom.SymptomSyncState;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.task.SymptomHistoryLoader;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.data.DoseState;
import com.dorviza.upadac.task.PendingInjectionLoader;
import report.model.SymptomAssessment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportPresenter implements SymptomHistoryLoader.ResultListener,
        PendingInjectionLoader.PendingInjectionListener, com.dorviza.upadac.task.SymptomHistoryLoader.HistoryListener {
    private final Context context;
    /**
     * Decides in onLoaded whether the listener shows the report list or the empty state.
     */
    private final boolean viewReport;
    private final List<SymptomAssessment> reports = new ArrayList<>();
    /**
     * Dose entries accepted by onLoaded, sorted and then handed to reportSettings.
     */
    private final List<DoseState> medicationLogs = new ArrayList<DoseState>();
    private final ReportListener listener;
    /**
     * Starts as a fresh instance and is replaced by the stored config when one exists, so it is
     * non-null once init has run.
     */
    private SymptomSyncState reportSettings;
    /**
     * Window start, copied once from the last-seen time; the window end is read from the last-sync
     * time each time it is needed.
     */
    private long startDate;

    public interface ReportListener {
        void showReportList();
        void showEmptyState();
    }

    public ReportPresenter(Context context, ReportListener listener, boolean reports) {
        this.context = context;
        this.listener = listener;
        this.viewReport = reports;
        this.reports.clear();
        init();
    }

    /**
     * Second load step, started only from onResultsLoaded after the assessments are collected; its
     * result arrives in onLoaded.
     */
    private void loadMedicationLogs() {
        PendingInjectionLoader injectionLoader = new PendingInjectionLoader(context);
        injectionLoader.setListener(this);
        injectionLoader.start();
    }

    private void init() {
        reportSettings = new SymptomSyncState();
        // Without an app store or a stored config, the empty SymptomSyncState supplies the
        // last-seen time used as the start date.
        if (SessionAccess.hasAppStore()) {
            SymptomSyncState stored = SessionAccess.getAppStore().getConfig();
            if (stored != null) {
                reportSettings = stored;
            }
        }
        if (reportSettings != null) {
            startDate = reportSettings.getLastSeenTime();
        }
        loadReports();
    }

    private void loadReports() {
        com.dorviza.upadac.task.SymptomHistoryLoader loader = new com.dorviza.upadac.task.SymptomHistoryLoader(
                context, 2
        );
        loader.setListener(this);
        loader.loadHistoryAsync();
    }

    /**
     * Orders by the timestamps' decimal strings in reverse, so for timestamps with the same number
     * of digits the latest comes first.
     */
    private static int compareByDate(DoseState item1, DoseState item2) {
        return Long.toString(item2.getTimestamp())
                .compareTo(Long.toString(item1.getTimestamp()));
    }

    @Override
    public void onLoaded(ArrayList<MedicationConsumptionLogData> medicationLogs) {

        for (MedicationConsumptionLogData log : medicationLogs) {
            DoseState model = new DoseState();
            // Each entry is given the whole loaded list, not just its own log.
            model.setDoses(medicationLogs);
            model.setTimestamp(log.getInjectedDate());
            model.setDoseCount(log.getDoseType());
            // Skip logs outside the range from the start date to the last sync time; same-day logs are kept
            if ((AppUtils.stripTime(log.getInjectedDate()) <= AppUtils.stripTime(startDate) &&
                    !AppUtils.isSameDay(AppUtils.stripTime(startDate), AppUtils.stripTime(log.getInjectedDate()))) || (AppUtils.stripTime(log.getInjectedDate()) >= AppUtils.stripTime(reportSettings.getLastSyncTime())) &&
                    !AppUtils.isSameDay(AppUtils.stripTime(reportSettings.getLastSyncTime()), AppUtils.stripTime(log.getInjectedDate()))) {
                // Worked example: with the start on the 10th and last sync on the 20th, logs from
                // the 9th or 21st are skipped while the 10th and 20th pass; && binds tighter than
                // ||, so each day check pairs with its own comparison.
                continue;
            }
            this.medicationLogs.add(model);
        }

        // Sorted only after all logs are added, so the settings receive the list in its final
        // order.
        Collections.sort(this.medicationLogs, (item1, item2) ->
                compareByDate(item1, item2));
        reportSettings.setLogInjectionEntries(this.medicationLogs);

        if (reports.isEmpty()) {
            // With no assessments in the window the sync-pending flag is cleared; otherwise it
            // keeps its loaded value.
            reportSettings.setSyncPending(false);
        }
        reportSettings.setSymptomAssessments(reports);

        // The config is saved only when an app store exists, but the listener is called either
        // way.
        if (SessionAccess.hasAppStore()) {
            SessionAccess.getAppStore().setConfig(reportSettings);
        }
        if (viewReport) {
            listener.showReportList();
        } else {
            listener.showEmptyState();
        }
    }

    /**
     * Collects the loaded symptom assessments in the reporting range, then loads the medication logs.
     */
    @Override
    public void onResultsLoaded(List<List<SymptomAssessment>> loadedSession) {
        // A null or empty result still moves on to the medication load, so the report is still
        // built once the logs arrive.
        if (loadedSession != null && !loadedSession.isEmpty()) {
            for (List<SymptomAssessment> lastSymptomAssessment : loadedSession) {
                for (SymptomAssessment symptomAssess : lastSymptomAssessment) {
                    // Keep only the symptoms between the start date and the last sync time
                    if ((AppUtils.stripTime(symptomAssess.getTimestamp()) >= AppUtils.stripTime(startDate)) &&
                            (AppUtils.stripTime(symptomAssess.getTimestamp()) <= AppUtils.stripTime(reportSettings.getLastSyncTime()))) {
                        // Both bounds are inclusive, so assessments from the start day and the
                        // last-sync day are kept.
                        reports.add(symptomAssess);
                    }
                }
            }
        }
        loadMedicationLogs();
    }
}
