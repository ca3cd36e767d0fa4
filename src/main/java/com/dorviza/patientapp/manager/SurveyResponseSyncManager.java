/*
 * Saves completed survey responses to the local database, then submits them through
 * AssessmentSyncService when the device is online, and reports back through SyncCallback.
 * uploadSurveys moves to a background thread, marks each item's sync fields, and queues the insert
 * on one shared single-thread executor. The submit step is queued on that same executor
 * afterwards, so it always runs after the save. Both the save notice and the submit are posted to
 * the main thread. Server results arrive through the BrandResponseListener methods. fetchPatientId
 * separately loads the first patient row into the session.
 */
package com.dorviza.patientapp.manager;

import app.assessment.AssessmentSyncService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorviza.patientapp.access.CompleteSurveyResponseDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.CompleteSurveyResponseData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SurveyQuestionData;
import com.dorviza.patientapp.data.SurveyResponseData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.NetworkUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class SurveyResponseSyncManager implements BrandResponseListener {

    /**
     * Static, so all instances share one save queue, and saves from different managers run one at
     * a time in the order they were queued.
     */
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private boolean syncing;
    private int retryCount;
    private final SyncCallback listener;

    public interface SyncCallback {
        void onSaveComplete();
        void onSubmitSuccess();
        void onSubmitFailure();
    }

    public SurveyResponseSyncManager(Context context, SyncCallback appFeedbackAddedListener) {
        this.context = context;
        this.listener = appFeedbackAddedListener;
    }

    private void uploadCompletedSurveys(final List<CompleteSurveyResponseData> surveyCompletedList) {
        LoadingDialogHelper.show(context, "");

        // One shared executor, left running, makes the saves in the order they were asked for.
        ExecutorService executor = SAVE_EXECUTOR;
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> saveCompletedSurveys(surveyCompletedList, handler));
    }

    private void notifyUploadComplete() {
        LoadingDialogHelper.dismiss();
        listener.onSaveComplete();
    }

    /**
     * Runs on SAVE_EXECUTOR. It inserts every item, then posts notifyUploadComplete so that the
     * dialog is dismissed and onSaveComplete fires on the main thread.
     */
    private void saveCompletedSurveys(List surveyCompletedList, Handler handler) {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        BaseDao<CompleteSurveyResponseData> dao = new CompleteSurveyResponseDao(db);

        for (CompleteSurveyResponseData item : (List<CompleteSurveyResponseData>) surveyCompletedList) {
            dao.insertEntity(item);
        }

        handler.post(this::notifyUploadComplete);
    }

    /**
     * Copies the survey values into the record: question id into visit id, response id into
     * respondent id, rating into response count, and the type code into survey version. The two
     * GUIDs go into device info and comments. surveyDate is stored in the duration field. Elapsed
     * seconds starts at 1, and this is the same field that setSyncStatus later overwrites with the
     * sync status.
     */
    public CompleteSurveyResponseData buildCompleteSurveyData(SurveyQuestionData questionData,
                                                              SurveyResponseData responseData,
                                                              int assessmentTypeCodeValueId,
                                                              long surveyDate) {
        CompleteSurveyResponseData completedResponse = new CompleteSurveyResponseData();

        completedResponse.setElapsedSeconds(1);
        completedResponse.setDurationMillis(surveyDate);
        completedResponse.setVisitId(questionData.getAssessmentQuestionId());
        completedResponse.setRespondentId(responseData.getAssessmentResponseId());
        completedResponse.setResponseCount(responseData.getResponseRating());
        completedResponse.setSurveyVersion(assessmentTypeCodeValueId);
        completedResponse.setDeviceInfo(responseData.getResponseGuid());
        completedResponse.setComments(responseData.getAssessmentQuestionGuid());

        return completedResponse;
    }

    private static void hideProgress() {
        LoadingDialogHelper.dismiss();
    }

    /**
     * Takes the first row of the patient table, makes it the session, and returns its drug name
     * through the one-element array. An empty table throws, which fetchPatientId rethrows as a
     * RuntimeException.
     */
    private static void loadPatientId(String[] patientId, Handler handler) {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        List<?> patients = new PatientDao(db).selectAll("");
        PrescriptionDetails libDetails = (PrescriptionDetails) patients.get(0);
        ViewState.getInstance().setAppSession(libDetails);
        patientId[0] = libDetails.getDrugName();

        handler.post(SurveyResponseSyncManager::hideProgress);
    }

    private void submitIfOnline(List surveyCompletedList, String patientId, int assessmentTypeId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            sendSurveysToServer(surveyCompletedList, patientId, assessmentTypeId);
        }
    }

    private void markAndSubmitSurveys(List surveyCompletedList, Handler handler, String userId, int assessmentTypeId) {
        // Every item is marked status 1 with insert tracking, and this also queues the local save.
        // The submit is posted to the main thread once the save has run.
        setSyncStatus(surveyCompletedList, 1);

        SAVE_EXECUTOR.execute(() -> handler.post(() -> submitIfOnline(surveyCompletedList, userId, assessmentTypeId)));
    }

    /**
     * Blocks the calling thread until the lookup finishes. If the wait is interrupted, the
     * interrupt flag is restored and "" is returned. The dialog is dismissed by a post to the main
     * looper, so when this is called on the main thread, the dialog closes only after the method
     * returns.
     */
    public String fetchPatientId() {
        String[] patientHolder = new String[] {""};

        LoadingDialogHelper.show(context, "");

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        Future<?> task = executor.submit(() -> loadPatientId(patientHolder, handler));
        executor.shutdown();
        try {
            task.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }

        return patientHolder[0];
    }

    /**
     * Writes syncStatus into the elapsed-seconds field of each item in place. Status 1 sets
     * questionnaire id 1, any other status sets 0, and section count is always 0. The method then
     * saves the list, so calling it also shows the loading dialog and triggers onSaveComplete.
     */
    public void setSyncStatus(List<CompleteSurveyResponseData> list, final int syncStatus) {
        for (int countInt = 0; countInt < list.size(); countInt++) {
            list.get(countInt).setElapsedSeconds(syncStatus);
            if (syncStatus == 1) {
                list.get(countInt).setQuestionnaireId(1);
                list.get(countInt).setSectionCount(0);
            } else {
                list.get(countInt).setQuestionnaireId(0);
                list.get(countInt).setSectionCount(0);
            }
        }

        uploadCompletedSurveys(list);
    }

    public void uploadSurveys(final String patientId, final List<CompleteSurveyResponseData> mSurveyCompletedList, int assessmentTypeCodeValueId) {
        ExecutorService exec = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        exec.execute(() -> markAndSubmitSurveys(mSurveyCompletedList, handler, patientId, assessmentTypeCodeValueId));
        exec.shutdown();
    }

    private void sendSurveysToServer(final List<CompleteSurveyResponseData> surveyList, String patientId, int assessmentTypeId) {
        // Starts a submission for the given assessment type through a new AssessmentSyncService.
        new AssessmentSyncService(context, true).startSubmission(assessmentTypeId);
    }

    private void notifySubmitFailure() {
        listener.onSubmitFailure();
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        if (isSuccess) {
            listener.onSubmitSuccess();
        } else {
            notifySubmitFailure();
        }
    }

    @Override
    public void onError(String serviceName, List list) {
        notifySubmitFailure();
    }
}
