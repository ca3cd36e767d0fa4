package com.dorviza.patientapp.task;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.access.DormeToHistoryAccess;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.TransferStats;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.AssessmentJson;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;
import app.util3.Logger;

/**
 * Saves a list of {@link SymptomAssessment}s as symptom notes on a background thread.
 *
 * <p>Converts each assessment into a JSON string and persists it
 * to the local database.
 */
public class PelteBexSaver {
    /** Callback interface for post-save events delivered. */
    public interface PelteBexListener {
        /**
         * Called when all assessments have been saved.
         */
        void onDateUpdated(long dateMillis);

        /**
         * Called when saving has finished.
         */
        void onFinished();

        /**
         * notifies host of the new ids saved as a result
         */
        void onIdsSaved(long[] ids);
    }

    private final PelteBexListener listener;
    private final boolean isEdit;
    private final long prevDate;
    private final int drugType;
    /**
     * 0 means no changed date was given. The date check in saveSymptomNotes then keeps each
     * assessment's own timestamp.
     */
    private long changedDate = 0;

    /**
     * @param listener         the callback to notify when saving is finished
     * @param isEdit           whether this is an edit operation
     * @param prevDate         the previous date value (used in edit scenarios)
     */
    public PelteBexSaver(PelteBexListener listener, boolean isEdit, long prevDate, int drugType) {
        this.listener = listener;
        this.isEdit = isEdit;
        this.prevDate = prevDate;
        this.drugType = drugType;

    }

    /**
     * Used when an edit may move the entry to a different day.
     */
    public PelteBexSaver(PelteBexListener listener, boolean isEdit, long prevDate, int drugType,
                            long changedDate) {
        this.changedDate = changedDate;
        this.listener = listener;
        this.isEdit = isEdit;
        this.prevDate = prevDate;
        this.drugType = drugType;

    }

    private void recordSymptomJournal(String diagnosisName, int status, int channelId) {
        MetricsManager metricsManager = new MetricsManager(AppController.getInstance());
        metricsManager.recordDiagnosisMetric("Symptom Journal", diagnosisName, status, channelId);
    }

    /**
     * Runs on the main thread through the handler. It only fires for non-zero drugType, because
     * for drugType 0 onFinished has already run on the worker.
     */
    private void finish() {
        if (drugType != 0 && listener != null) {
            listener.onFinished();
        }
    }

    /**
     * Saves the given list of assessments to symptom notes.
     *
     * <p>The saving runs on a background thread.
     *
     * @param assessments the list of {@link SymptomAssessment}s to save as notes
     */
    public void execute(List<SymptomAssessment> assessments) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> saveSymptomNotes(assessments, handler));
        executor.shutdown();
    }

    private void saveSymptomNotes(List<SymptomAssessment> dormeToData, Handler handler) {
        // Convert assessments to symptom log entries
        List<TransferStats> eventStatsList = new ArrayList<>();
        for (SymptomAssessment assessment : dormeToData) {
            try {
                // The last question decides the JSON form. If its hint matches the localised
                // no-symptom text, the no-symptom builder is used.
                AssessmentQuestion lastQuestion = assessment.getSymptoms().get(assessment.getSymptoms().size() - 1);
                String noSymptom = AppController.getInstance().getString(R.string.txt_no_symptom);
                String noSymptomJson;
                if (noSymptom.equalsIgnoreCase(lastQuestion.getHint())) {
                    noSymptomJson = AssessmentJson.buildAssessmentJsonWithNoSymptom(assessment, noSymptom);
                } else {
                    noSymptomJson = AssessmentJson.buildAssessmentJson(assessment);
                }
                Logger.log(noSymptomJson);
                TransferStats stats = new TransferStats();
                stats.setName(noSymptomJson);
                // bytesTotal carries the save time in milliseconds.
                stats.setBytesTotal(System.currentTimeMillis());
                if (isEdit && changedDate != 0 && !AppUtils.isSameDay(prevDate, changedDate)) {
                    // Use the changed date if the edited entry was moved to another day
                    stats.setLastModifiedMillis(AppUtils.reformatMillis(changedDate, "MM/dd/yyyy"));
                } else {
                    // new entry or edit without date change retains original date
                    stats.setLastModifiedMillis(assessment.getTimestamp());
                }
                // These setters carry the code value id and the drugType.
                stats.setRetryCount(assessment.getCodeValueId());
                stats.setPriority(drugType);
                eventStatsList.add(stats);
            } catch (JSONException exception) {
                Logger.log(exception.getMessage());
            }
        }

        // With an empty list there are no database writes and no date or id callbacks. Analytics
        // and the session reset below still run.
        if (!eventStatsList.isEmpty()) {
            DormeToAccess dormeToActiveAccess = new DormeToAccess(DatabaseManager.getInstance().acquire());

            // if reported on the different date, remove the previous entry from the database and move to the new date
            if (isEdit) {
                if (changedDate != 0 && !AppUtils.isSameDay(prevDate, changedDate)) {
                    listener.onDateUpdated(prevDate);
                    // The ids are each entry's lastModifiedMillis. On API levels below N, an edit
                    // sends an empty array, while the add branch sends nothing at all.
                    long[] ids = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? new long[0] :
                            eventStatsList.stream().mapToLong(TransferStats::getLastModifiedMillis).toArray();
                    // ids of the recently created symptoms
                    listener.onIdsSaved(ids);
                }
                // move previous entry to the history table
                updateExistingEntry(dormeToActiveAccess, prevDate);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    long[] ids = eventStatsList.stream().mapToLong(TransferStats::getLastModifiedMillis).toArray();
                    listener.onIdsSaved(ids);
                }
                // Status 3 marks a save. Only drugType 0 chooses the channel from
                // HomeActivity.startupHandled.
                if (drugType == 0) {

                    if (HomeActivity.startupHandled) {
                        recordSymptomJournal("Assessment", 3, R.string.goal_first);
                    } else {
                        recordSymptomJournal("Assessment", 3, R.string.goal_previous);
                    }
                } else {
                    recordSymptomJournal("Assessment", 3, R.string.goal_previous);
                }
            }

            for (TransferStats eventStats : eventStatsList) {
                // insert in the active symptom database
                dormeToActiveAccess.insertEntity(eventStats);
            }
        }
        // Analytics are recorded only for drugType 0. The boolean marks an edit.
        if (drugType == 0) {
            if (!isEdit) {
                AnalyticsTracker.trackPelteBexSubmit("add symptom note", false);
            } else {
                AnalyticsTracker.trackPelteBexSubmit("edit symptom note", true);
            }
        }

        // For drugType 0, the session and PDF report are reset and onFinished is called here on
        // the worker thread. Other types are notified on the main thread through finish().
        if (drugType == 0) {
            // clears the current reported symptoms
            SurveySession.getInstanceOrCreate().reset();
            PdfReportWriter.reset();
            if (listener != null) {
                listener.onFinished();
            }
        }

        // finish() skips drugType 0, so the listener is notified once per run.
        handler.post(this::finish);
    }

    /**
     * This method updates the symptom event with same date, by moving its json
     * to the history database and deleting the event from the active database
     * To keep only one/latest entry per day
     *
     * @param symptomDate current symptomDate
     */
    private void updateExistingEntry(DormeToAccess dormeToActiveAccess, long symptomDate) {
        // Matches rows whose SymptomDate is exactly the given value.
        List<TransferStats> entities = (ArrayList<TransferStats>) dormeToActiveAccess.selectWhere("SymptomDate = " + symptomDate, "");
        if (entities == null || entities.isEmpty()) {
            return;
        }

        BaseDao<TransferStats> dormeToHistoryAccess = new DormeToHistoryAccess(DatabaseManager.getInstance().acquire());
        // add time to the edited entry (symptom date) and save to history
        entities.get(0).setStartedMillis(System.currentTimeMillis());
        dormeToHistoryAccess.insertEntity(entities.get(0));

        // delete current entry, then insert new one. To keep only one entry per day
        dormeToActiveAccess.deleteWhere("SymptomDate = " + symptomDate, new String[]{});
    }
}
