package com.dorviza.patientapp.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.MetricsManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.risa.utils.PatientStatusUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import report.model.SymptomAssessment;

/**
 * Loads assessment questions on a background thread and delivers the results
 * back to the UI thread through {@link OnQuestionsReceivedListener}.
 *
 * <p>The source of the questions depends on the drug type passed to the constructor.
 */
public class AssessmentDataLoader {

    /** Callback interface for receiving the loaded assessment questions on the UI thread. */
    public interface OnQuestionsReceivedListener {
        /**
         * Called on the main thread when assessment questions have been loaded.
         *
         * @param questions the list of loaded {@link SymptomAssessment} items
         */
        void onQuestionsReceived(List<SymptomAssessment> questions);
    }

    private final OnQuestionsReceivedListener listener;
    private final int[] assessmentIds;
    private final int drugType;
    private final Context context;

    /**
     * Default constructor with drugType = 0.
     */
    public AssessmentDataLoader(OnQuestionsReceivedListener onQuestionsDataReceived, final int[] assessmentIds, final Context context) {
        this.listener = onQuestionsDataReceived;
        this.assessmentIds = assessmentIds;
        this.context = context;
        // drugType 0 selects the branch that passes assessmentIds through unchanged and records a
        // load metric.
        this.drugType = 0;
    }

    /**
     * Constructor with drugType parameter.
     */
    public AssessmentDataLoader(OnQuestionsReceivedListener onQuestionsDataReceived, final int[] assessmentIds, final Context context, int drugType) {
        this.listener = onQuestionsDataReceived;
        this.assessmentIds = assessmentIds;
        this.context = context;
        this.drugType = drugType;
    }

    /**
     * Shows a loading indicator and starts loading assessment questions on a background thread.
     * The loaded questions will be delivered to the {@link #listener} on the main thread.
     *
     * <p>If called multiple times, each call will trigger a new loading operation.
     */
    public void load() {
        LoadingDialogHelper.show(context, "");
        // Each call creates its own executor, so overlapping loads run independently and may
        // finish in any order.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The handler is bound to the main looper, so deliverResults runs on the UI thread
        // whichever worker posts it.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> loadAndDeliver(handler));
        executor.shutdown();
    }

    private void recordSymptomJournal(String diagnosisName, int status, int channelId) {
        MetricsManager metricsManager = new MetricsManager(AppController.getInstance());
        metricsManager.recordDiagnosisMetric("Symptom Journal", diagnosisName, status, channelId);
    }

    /**
     * Loads assessment questions on a background thread.
     *
     * <p>This method is executed on a background thread and should not perform UI operations.
     * The loaded assessments are delivered to the main thread via the provided handler.</p>
     *
     * @param handler     the handler for posting results back to the main thread
     */
    private void loadAndDeliver(Handler handler) {
        List<SymptomAssessment> assessments;
        // With drugType 1, or any value other than 0 or 1, null ids load every assessment. With 0,
        // the ids are passed on even when null.
        if (drugType == 1) {
            if (assessmentIds != null) {
                assessments = PatientStatusUtils.getAssessmentsByIds(assessmentIds);
            } else {
                assessments = PatientStatusUtils.getAllAssessments();
            }
        } else if (drugType == 0) {
            assessments = AssessmentUtils.getAssessmentsByIds(assessmentIds);
            // The metric channel depends on HomeActivity.startupHandled: goal_first when it is
            // set, goal_previous otherwise. Status 1 is recorded here at load, and
            // PelteBexSaver records 3 on save.
            if (HomeActivity.startupHandled) {
                recordSymptomJournal("Assessment", 1, R.string.goal_first);
            } else {
                recordSymptomJournal("Assessment", 1, R.string.goal_previous);
            }
        } else {
            if (assessmentIds != null) {
                assessments = com.dorviza.upadac.utils.AssessmentUtils.getAssessmentsByIds(assessmentIds);
            } else {
                assessments = com.dorviza.upadac.utils.AssessmentUtils.getAllAssessments();
            }
        }
        // Sections are loaded into the shared SurveySession on the worker before delivery, so the
        // listener already sees a populated session.
        SurveySession.getInstanceOrCreate().loadSections(assessments);

        // deliver results
        handler.post(() -> deliverResults(assessments));
    }

    /**
     * Delivers the loaded assessments to the registered listener.
     *
     * <p>This method is called on the main thread to safely notify the listener
     * of the loaded assessment data.</p>
     *
     * @param result the loaded list of {@link SymptomAssessment} objects
     */
    private void deliverResults(List<SymptomAssessment> result) {
        // The dialog is dismissed even when no listener is set.
        LoadingDialogHelper.dismiss();
        if (listener != null) {
            listener.onQuestionsReceived(result);
        }
    }
}
