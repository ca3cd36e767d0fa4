package com.dorviza.patientapp.ui.fragments.survey;

import app.assessment.AssessmentSyncService;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.CompleteSurveyResponseDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.CompleteSurveyResponseData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SurveyQuestionData;
import com.dorviza.patientapp.data.SurveyResponseData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.menu.ThanksFragment;
import com.dorviza.patientapp.utils.NetworkUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Base fragment to handle the  survey common functionality
 */

public abstract class BaseSurveyFragment extends BaseFragment implements BrandResponseListener {

    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Save the completed survey responses in background.
     *
     * @param surveyCompletedList Completed Survey responses.
     */

    private void saveSurveyResponses(final List<CompleteSurveyResponseData> surveyCompletedList) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> LoadingDialogHelper.show(getContext(), ""));
        // The writes run off the main thread, on one shared executor, in the order the saves were
        // asked for.
        Executor executor = SAVE_EXECUTOR;
        executor.execute(() -> {
            // A one-element array lets the lambda write a result that is read after the loop.
            final long[] result = {0};
            SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
            BaseDao<CompleteSurveyResponseData> sDao = new CompleteSurveyResponseDao(db);
            // Save each completed response
            Iterator<CompleteSurveyResponseData> iterator = surveyCompletedList.iterator();
            while (iterator.hasNext()) {
                // Only the id from the last insert is kept. An empty list leaves it at 0.
                result[0] = sDao.insertEntity(iterator.next());
            }
            // The result is delivered on the main thread so the UI callbacks can touch views.
            handler.post(() -> onSaveComplete(result));
        });

    }

    /**
     * Construct CompleteSurveyResponseData from question and response.
     *
     * @param questionData             The question data.
     * @param responseData             The response data.
     * @param assessmentTypeCodeValueId The assessment code type.
     * @param surveyDate               Date of the completed survey.
     * @return The completed survey response data.
     */

    public static CompleteSurveyResponseData buildCompleteResponse(SurveyQuestionData questionData, SurveyResponseData responseData, int assessmentTypeCodeValueId,long surveyDate) {

        CompleteSurveyResponseData completeResponseData = new CompleteSurveyResponseData();

        // This is the same value that setSyncStatus later writes for status 1.
        completeResponseData.setElapsedSeconds(1);                                                  // Synced with the server
        completeResponseData.setDurationMillis(surveyDate);                                         //Completed date time
        completeResponseData.setVisitId(questionData.getAssessmentQuestionId());                    //A question id
        completeResponseData.setRespondentId(responseData.getAssessmentResponseId());               //A response id
        completeResponseData.setSectionIndex(responseData.getResponseRating());                     //Response Rating
        completeResponseData.setSurveyVersion(assessmentTypeCodeValueId);                           //Assessment code type id
        completeResponseData.setDeviceInfo(responseData.getResponseGuid());                         //Response guid value
        completeResponseData.setComments(responseData.getAssessmentQuestionGuid());                 //Question guid value
        return completeResponseData;
    }

    /**
     * Called when save operation is completed.
     *
     * @param result The id of the last saved response.
     */

    private void onSaveComplete(final long[] result) {
        LoadingDialogHelper.dismiss();
        // An id of 1 or more counts as saved. Zero, as with an empty list, goes to the thanks
        // screen instead.
        if (result[0] >= 1) {
            onSurveySaved();
        } else {
            navigateToMenu();
        }
    }

    /**
     * Runs off the main thread. It reads the first stored record, puts it in ViewState and copies
     * its drug name into the shared array slot.
     */
    private static void loadPatientIdInBackground(String[] patientId, Handler handler) {
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        PatientDao sDao = new PatientDao(db);
        List<PrescriptionDetails> sessions = sDao.selectAll("");
        // Throws if no record is stored.
        PrescriptionDetails appSession = sessions.get(0);
        ViewState.getInstance().setAppSession(appSession);
        patientId[0] = appSession.getDrugName();
        // The dialog is dismissed on the main thread, where it was shown.
        handler.post(() -> dismissLoadingDialog());
    }

    private static void dismissLoadingDialog() {
        LoadingDialogHelper.dismiss();
    }

    /**
     * Load the patient id in background and store the session.
     */

    protected String getPatientId() {
        // A one-element array lets the background lambda write the value.
        String[] patientId = {""};
        LoadingDialogHelper.show(getContext(), "");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        Future<?> load = executor.submit(() -> {
            loadPatientIdInBackground(patientId, handler);
        });
        try {
            load.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        }
        return patientId[0];
    }

    private void uploadIfOnline(List<CompleteSurveyResponseData> surveyCompletedList, String patientId, int assessmentTypeCodeValueId) {
        // With no connection nothing is uploaded. The responses stay saved locally with the status
        // already set.
        if (NetworkUtils.isOnline(getContext())) {
            uploadSurveyResponses(surveyCompletedList, patientId, assessmentTypeCodeValueId);
        }
    }

    /**
     * Runs on the background executor. The status is written first, and once the save has run on
     * the save executor, the network check and upload run on the main thread.
     */
    private void markAndUploadInBackground(List<CompleteSurveyResponseData> surveyCompletedList, Handler handler, String patientId, int assessmentTypeCodeValueId) {
        setSyncStatus(surveyCompletedList, 1);
        SAVE_EXECUTOR.execute(() -> handler.post(() -> uploadIfOnline(surveyCompletedList, patientId, assessmentTypeCodeValueId)));
    }

    /**
     * Upload the survey to server.
     *
     * @param surveyCompletedList       Completed responses
     * @param patientId                 Patient id
     * @param assessmentTypeCodeValueId Assessment id
     */

    private void uploadSurveyResponses(final List<CompleteSurveyResponseData> surveyCompletedList, String patientId, int assessmentTypeCodeValueId) {

        AssessmentSyncService brandDataSource = new AssessmentSyncService(getContext(), true);
        // Submission is started with only the assessment type id.
        brandDataSource.startSubmission(assessmentTypeCodeValueId);
    }

    /**
     * Handle when survey sync success.
     */

    protected abstract void onSyncSuccess();

    /**
     * Handle when survey sync failed.
     */

    private void onSyncFailed() {
        onSurveyError();
    }

    /**
     * Mark errors
     */

    protected abstract void onSurveyError();

    /**
     * Navigate To Main screen.
     */

    private void navigateToMenu() {
        showFragment2(ThanksFragment.newInstance(), false);
    }

    /**
     * Handle when the survey is saved in database.
     */


    protected abstract void onSurveySaved();

    /**
     * BrandService Response.
     *
     * @param response    Service Response.
     * @param errorList   Service errors
     * @param serviceName Service Name
     * @param isSuccess   result
     */

    @Override
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {
        // Both a failed response and onError go through onSyncFailed, so subclasses get a single
        // onSurveyError callback.
        if (isSuccess) {
            onSyncSuccess();
        } else {
            onSyncFailed();
        }
    }

    /**
     * On Service Error.
     *
     * @param serviceName Service Name.
     * @param list        Service errors.
     */

    @Override
    public void onError(String serviceName, List list) {
        onSyncFailed();
    }

    /**
     * Set survey complete sync status.
     *
     * @param surveyCompletedList Survey List
     * @param syncStatus          Sync status
     */

    protected void setSyncStatus(List<CompleteSurveyResponseData> surveyCompletedList, final int syncStatus) {

        // The list is changed in place. The status goes into elapsedSeconds, and for example
        // status 1 gives questionnaireId 1 while any other value gives 0. sectionCount is always
        // reset to 0.
        for (int i = 0; i < surveyCompletedList.size(); i++) {

            surveyCompletedList.get(i).setElapsedSeconds(syncStatus);
            if (syncStatus == 1) {
                surveyCompletedList.get(i).setQuestionnaireId(1);
                surveyCompletedList.get(i).setSectionCount(0);
            } else {
                surveyCompletedList.get(i).setQuestionnaireId(0);
                surveyCompletedList.get(i).setSectionCount(0);
            }
        }
        // The updated list is then saved again.
        saveSurveyResponses(surveyCompletedList);
    }

    /**
     * Sync survey to server.
     *
     * @param patientId                 Patient id
     * @param mSurveyCompletedList      Completed responses
     * @param assessmentTypeCodeValueId Assessment id
     */

    protected void syncSurveyResponses(final String patientId, final List<CompleteSurveyResponseData> mSurveyCompletedList, int assessmentTypeCodeValueId) {

        // The status update and save run on this executor. The upload check is posted back to the
        // main thread.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            markAndUploadInBackground(mSurveyCompletedList, handler, patientId, assessmentTypeCodeValueId);
        });
    }

    @Override
    public boolean isEligibleForRebate() {
        // Eligible only while attached to an activity and the global banner group is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.global_new_banner_group).getVisibility() != View.VISIBLE;
    }
}
