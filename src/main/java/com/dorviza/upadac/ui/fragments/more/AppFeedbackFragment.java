/*
 * Collects feedback answers from FeedbackPresenter, matches them to the stored feedback questions
 * and uploads them through SurveyResponseSyncManager. onCreateView creates the binding, presenter
 * and sync manager together, once. onSubmit then runs submitFeedback, which builds
 * completedSurveys, sends them with the patient key and moves to ThanksFragment. The sync
 * callbacks later mark that same completedSurveys list with status 0 or 1, so they rely on a
 * submit having filled it first.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;
import app.assessment2.AssessmentQuestion;
import app.assessment2.FeedbackResponseArray;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.SurveyQuestionAccess;
import com.dorviza.patientapp.data.CompleteSurveyResponseData;
import com.dorviza.patientapp.data.SurveyQuestionData;
import com.dorviza.patientapp.data.SurveyResponseData;
import com.dorviza.patientapp.databinding.FeedbackBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.SurveyResponseSyncManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.presenter.more.FeedbackPresenter;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment class that allows the user to send feedback.
 *
 */
public class AppFeedbackFragment extends BaseUpadacFragment implements FeedbackPresenter.FeedbackListener,
        SurveyResponseSyncManager.SyncCallback {

    /**
     * Kept across view recreation so the presenter and the entered answers survive; onCreateView
     * builds it only when it is null.
     */
    private FeedbackBinding2 binding;
    private com.dorviza.patientapp.manager.SurveyResponseSyncManager feedbackManager;
    /**
     * Static, so every instance shares it; it holds the response under construction in
     * submitFeedback and is set back to null after the upload call.
     */
    private static SurveyResponseData responseData;
    private List<CompleteSurveyResponseData> completedSurveys;

    /**
     * Submit feedback results to the feedback manager.
     *
     * @param feedbackResponseList user's answers to the feedback questions list
     */
    private void submitFeedback(List<AssessmentQuestion> feedbackResponseList) {
        // A fresh list is made on each submit, so the sync callbacks only ever mark the surveys
        // from the latest submission.
        completedSurveys = new ArrayList<>();
        int sequence = AppUtils.findCodeIdByName("Upa App Feedback");
        SupportSQLiteDatabase db = DatabaseManager.getInstance().acquire();
        SurveyQuestionAccess surveyQuestionAccess = new SurveyQuestionAccess(db);
        // The feedback questions are loaded ordered by question id, so surveys are built in
        // question order whatever order the answers arrive in.
        List<SurveyQuestionData> questionList = surveyQuestionAccess.selectWhere("AssessmentTypeId=" +
                        AppUtils.findCodeIdByName("Upa App Feedback"),
                "AssessmentQuestionId asc");
        // One timestamp is shared by every survey in this submission.
        long timeStamp = System.currentTimeMillis();
        for (int i = 0; i < questionList.size(); i++) {
            SurveyQuestionData surveyQuestionData = questionList.get(i);
            FeedbackResponseArray feedbackResponseArray = new FeedbackResponseArray();
            for (int j = 0; j < feedbackResponseList.size(); j++) {
                if (surveyQuestionData.getAssessmentQuestionId() == feedbackResponseList.get(j).getAssessmentQuestionId()) {
                    // An answer with no selection is skipped and produces no survey.
                    if (feedbackResponseList.get(j).getSelectedIds().isEmpty()) {
                        continue;
                    }
                    // Each pass replaces responseData, so only the response for the last selected
                    // id reaches buildCompleteSurveyData, while every pass carries the full
                    // selection list as text and as JSON. For selections 5 and 7, the survey keeps
                    // response id 7 with both ids in its text.
                    for (int k = 0; k < feedbackResponseList.get(j).getSelectedIds().size(); k++) {
                        responseData = new SurveyResponseData();
                        responseData.setAssessmentResponseId(feedbackResponseList.get(j).getSelectedIds().get(k));
                        responseData.setSequence(feedbackResponseList.get(j).getAssessmentQuestionId());
                        responseData.setResponseText(String.valueOf(feedbackResponseList.get(j).getSelectedIds()));
                        feedbackResponseArray.setFeedbackResponses(feedbackResponseList.get(j).getSelectedIds());
                        responseData.setResponseGuid(JsonUtils.toJson(feedbackResponseArray));
                        responseData.setAssessmentQuestionGuid(feedbackResponseList.get(j).getAssessmentQuestionGuid());
                    }
                    // One survey is added per matching answer entry, so two entries for the same
                    // question give two surveys.
                    completedSurveys.add(feedbackManager.buildCompleteSurveyData(surveyQuestionData, responseData,
                            sequence, timeStamp));
                }
            }
        }
        // The session key is used when one exists; when it is missing or empty, the manager's
        // stored patient id is used instead.
        String patientGuid = SessionAccess.hasSessionSettings() ? SessionAccess.getSessionSettings().getSessionKey() : null;
        if (patientGuid == null || patientGuid.isEmpty()) {
            patientGuid = feedbackManager.fetchPatientId();
        }
        feedbackManager.uploadSurveys(patientGuid, completedSurveys, sequence);
        responseData = null;
        // Moves to the thanks screen right after starting the upload, without waiting for the sync
        // callbacks.
        navigateToThanks();
    }

    /**
     * Navigates to the {@link ThanksFragment}.
     */
    private void navigateToThanks() {
        showFragment2(ThanksFragment.newInstance(), false);
    }

    public static AppFeedbackFragment newInstance() {
        return new AppFeedbackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The presenter and sync manager are created only together with the binding, so both stay
        // tied to the first view for the fragment's lifetime.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_app_feedback, container, false);
            FeedbackPresenter presenter = new FeedbackPresenter(binding, this);
            binding.setPresenter(presenter);
            feedbackManager = new SurveyResponseSyncManager(getActivity(), this);
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveComplete() {
        navigateToThanks();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeaderTitle(getString(R.string.more_app_feedback));
        setNavigationEnabled(true);
        setHeaderEnabled(false);
    }

    @Override
    public boolean handleBackPress() {
        return null != getActivity() && getActivity().findViewById(R.id.btm_bar).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onSubmitSuccess() {
        // Sync results are written against completedSurveys, which is still null if no submit has
        // run yet.
        feedbackManager.setSyncStatus(completedSurveys, 0);
    }

    @Override
    public void onSubmitFailure() {
        feedbackManager.setSyncStatus(completedSurveys, 1);
    }

    @Override
    public void onSubmit(List<AssessmentQuestion> feedbackResponseList) {
        submitFeedback(feedbackResponseList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen("app feedback", "account", "", "");
    }
}
