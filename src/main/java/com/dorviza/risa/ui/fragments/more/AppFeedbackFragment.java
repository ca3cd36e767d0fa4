/*
 * Collects the user's answers to the app feedback questionnaire and queues them for upload.
 * FeedbackPresenter calls onSubmit with the answered questions, and saveFeedback matches them
 * against the survey questions stored in the local database. It builds one complete survey record
 * per answered question and hands the list to SurveyResponseSyncManager for upload. The sync
 * manager reports back through onSubmitSuccess or onSubmitFailure, which stamp a status on the
 * same list, and the thanks screen is then shown.
 */
package com.dorviza.risa.ui.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SurveyQuestionAccess;
import com.dorviza.patientapp.data.CompleteSurveyResponseData;
import com.dorviza.patientapp.data.SurveyQuestionData;
import com.dorviza.patientapp.data.SurveyResponseData;
import com.dorviza.patientapp.databinding.FeedbackBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.SurveyResponseSyncManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.presenter.more.FeedbackPresenter;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;

import app.assessment2.AssessmentQuestion;
import app.assessment2.FeedbackResponseArray;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Acts both as the presenter's listener for submit events and as the sync manager's callback, so
 * both collaborators call back into this one instance.
 */
public class AppFeedbackFragment extends BaseRisaFragment implements FeedbackPresenter.FeedbackListener, SurveyResponseSyncManager.SyncCallback {
    /**
     * Rebuilt on every submit; the sync callbacks mark whatever list the latest saveFeedback
     * produced.
     */
    private List<CompleteSurveyResponseData> completeSurveysList;
    private FeedbackBinding binding;
    private SurveyResponseSyncManager surveySyncManager;
    /**
     * Static, so it is shared by every instance; saveFeedback resets it to null once the upload
     * has been queued.
     */
    private static SurveyResponseData response;

    public static AppFeedbackFragment newInstance() {
        return new AppFeedbackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the presenter and the sync manager are
        // created only once per fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_app_feedback, container, false);
            FeedbackPresenter presenter = new FeedbackPresenter(binding, this);
            binding.setPresenter(presenter);
            surveySyncManager = new SurveyResponseSyncManager(getActivity(), this);
        }

        // Highlights the "more" menu entry each time the view is created, including when the
        // cached binding is reused.
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.account_more));
        }
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when an activity is attached and its navigation view is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.navigation).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndShowBanner(getString(R.string.app_feedback_window_title));
        setNavigationEnabled(true);
        setToolbarEnabled(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage("app feedback", "account", "", "");
    }

    @Override
    public void onSubmitSuccess() {
        // Passes the current list with status 0; onSubmitFailure passes 1.
        surveySyncManager.setSyncStatus(completeSurveysList, 0);
    }

    @Override
    public void onSubmitFailure() {
        surveySyncManager.setSyncStatus(completeSurveysList, 1);
    }

    private void openThanksScreen() {
        showFragment2(ThanksFragment.newInstance(), false);
    }

    @Override
    public void onSaveComplete() {
        openThanksScreen();
    }

    @Override
    public void onSubmit(List<AssessmentQuestion> feedbackResponseList) {
        saveFeedback(feedbackResponseList);
    }

    /**
     * Builds the survey responses for the app feedback and hands them
     * to the sync manager for upload.
     */
    private void saveFeedback(List<AssessmentQuestion> feedbackResponseList) {
        // Starts a fresh list so records from an earlier submit are never sent again.
        completeSurveysList = new ArrayList<>();

        int sourceTable = AppUtils.findCodeIdByName("Risa App Feedback");

        DatabaseManager databaseManager = DatabaseManager.getInstance();
        // The database is acquired only to read the questions and is released straight after the
        // query.
        SupportSQLiteDatabase encryptedDatabase = databaseManager.acquire();

        SurveyQuestionAccess access = new SurveyQuestionAccess(encryptedDatabase);
        List<SurveyQuestionData> questions = access.selectAll("AssessmentQuestionId asc");
        // Release has to follow every acquire; the loops below work only on the in-memory list.
        databaseManager.release();

        // One timestamp is taken for the whole submit, so all records built in this pass share it.
        long timestamp = System.currentTimeMillis();
        for (int count = 0; count < questions.size(); count++) {
            SurveyQuestionData question = questions.get(count);

            FeedbackResponseArray feedbackResponseArray = new FeedbackResponseArray();

            for (int index = 0; index < feedbackResponseList.size(); index++) {
                // Questions without a matching answer produce no record. Example: stored questions
                // 1, 2 and 3 with answers only for 2 give at most one record.
                if (question.getAssessmentQuestionId() == feedbackResponseList.get(index).getAssessmentQuestionId()) {
                    // Each pass overwrites the shared response, so the record built below carries
                    // the last selected id as its response id. Example: selections [5, 7] for
                    // question 2 give response id 7 and sequence 2.
                    for (int response_count = 0; response_count < feedbackResponseList.get(index).getSelectedIds().size(); response_count++) {
                        response = new SurveyResponseData();
                        response.setAssessmentResponseId(feedbackResponseList.get(index).getSelectedIds().get(response_count));
                        response.setSequence(feedbackResponseList.get(index).getAssessmentQuestionId());
                        // The text holds the string form of the whole selection list, not only the
                        // id set on this response.
                        response.setResponseText(String.valueOf(feedbackResponseList.get(index).getSelectedIds()));
                        feedbackResponseArray.setFeedbackResponses(feedbackResponseList.get(index).getSelectedIds());
                        // The response GUID field holds the whole selection serialised as JSON.
                        response.setResponseGuid(JsonUtils.toJson(feedbackResponseArray));
                        response.setAssessmentQuestionGuid(feedbackResponseList.get(index).getAssessmentQuestionGuid());
                    }
                    //Build the blob of data for this question
                    if (!feedbackResponseList.get(index).getSelectedIds().isEmpty()) {
                        // Skips questions whose selection is empty, so response is only read after
                        // the inner loop has assigned it.
                        completeSurveysList.add(surveySyncManager.buildCompleteSurveyData(question, response, sourceTable, timestamp));
                    }
                }
            }
        }
        // The patient GUID comes first from the session settings' getDrugName value.
        String patientGuid = null;
        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings()) {
            patientGuid = SessionAccess.getSessionSettings().getDrugName();
        }

        // Falls back to the sync manager's lookup when there is no session or the value is null or
        // empty.
        if (patientGuid == null || patientGuid.isEmpty()) {
            patientGuid = surveySyncManager.fetchPatientId();
        }

        //Queue for upload
        surveySyncManager.uploadSurveys(patientGuid, completeSurveysList, sourceTable);
        // Clears the shared static so the next submit cannot reuse the last response.
        response = null;
        // Opens the thanks screen right after queuing, without waiting for the sync callbacks.
        openThanksScreen();
    }


}
