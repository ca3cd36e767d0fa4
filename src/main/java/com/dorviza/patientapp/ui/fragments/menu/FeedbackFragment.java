/*
 * Takes the answers submitted through FeedbackViewModel, logs them as one analytics string and
 * turns each answered question into a survey record matched against the stored question list. It
 * hands those records to SurveyResponseSyncManager for upload and then shows ThanksFragment.
 * onFeedbackSubmitted drives the flow, calling trackFeedbackAnswers first and saveFeedback second.
 * The sync manager reports back through onSubmitSuccess or onSubmitFailure, which mark
 * completeSurveyResponseDatas, so that field must remain the list that was uploaded. The binding,
 * view model and sync manager are created once and reused when the view is recreated.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.CompleteSurveyResponseData;
import com.dorviza.patientapp.data.SurveyQuestionData;
import com.dorviza.patientapp.data.SurveyResponseData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.FeedbackBinding3;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.SurveyResponseSyncManager;
import com.dorviza.patientapp.access.SurveyQuestionAccess;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.JsonUtils;

import app.assessment2.AssessmentQuestion;
import app.assessment2.AssessmentResponse;
import app.assessment2.FeedbackResponseArray;
import androidx.sqlite.db.SupportSQLiteDatabase;
import feedback.FeedbackViewModel;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseFragment
        implements FeedbackViewModel.FeedbackListener, SurveyResponseSyncManager.SyncCallback {

    /**
     * Holds the records built by the latest saveFeedback call. The sync callbacks read this field,
     * so it is replaced only at the start of a new save.
     */
    private List<CompleteSurveyResponseData> completeSurveyResponseDatas;
    /**
     * A static scratch record reused inside saveFeedback's loop and set back to null after the
     * upload call.
     */
    private static SurveyResponseData surveyResponseData;
    private SurveyResponseSyncManager responseSyncManager;
    private FeedbackBinding3 binding;

    /**
     * newInstance
     *
     * @return FeedbackFragment instance.
     */
    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    private String getAnalyticsSource() {
        return AnalyticsTracker.buildCategoryPath("account", "app feedback", "", "");
    }

    /**
     * Builds the answer string only when exactly four questions arrive; for any other count, or
     * null, an empty value is still tracked as complete. Type id 0 is matched by words in the
     * question text and appends the selected answer. Questions matching no word add nothing. For
     * example, satisfied 5 then navigate 4 then improve with options A and C selected gives
     * "satisfication|5:easy to navigate|4:improve areas in app|A,C".
     */
    private void trackFeedbackAnswers(List<AssessmentQuestion> feedbacks) {
        StringBuilder _memberChoice = new StringBuilder();
        if (feedbacks != null && feedbacks.size() == 4) {
            for (AssessmentQuestion ques : feedbacks) {
                if (ques != null && "0".equals(String.valueOf(ques.getAssessmentQuestionTypeId()))) {
                    if (ques.getQuestionText() != null && ques.getQuestionText().contains("satisfied")) {
                        _memberChoice.append("satisfication|");
                        _memberChoice.append(ques.getSelectedAnswer());
                    } else if (ques.getQuestionText() != null && ques.getQuestionText().contains("navigate")) {
                        _memberChoice.append(":easy to navigate|");
                        _memberChoice.append(ques.getSelectedAnswer());
                    }
                } else if (ques != null && "1".equals(String.valueOf(ques.getAssessmentQuestionTypeId()))) {
                    // isFirstTime is set per question and suppresses the comma before the first
                    // selected option. Options are listed in the question's option order, not the
                    // selection order.
                    int isFirstTime = 1;
                    if (ques.getQuestionText() != null && ques.getQuestionText().contains("improve")) {
                        _memberChoice.append(":improve areas in app|");
                        for (AssessmentResponse res : ques.getOptions()) {
                            if (res != null && ques.getSelectedIds().contains(res.getResponseId())) {
                                if (isFirstTime == 1) {
                                    isFirstTime = 0;
                                    _memberChoice.append(res.getResponseText());
                                } else {
                                    _memberChoice.append(",");
                                    _memberChoice.append(res.getResponseText());
                                }
                            }
                        }
                    } else if (ques.getQuestionText() != null && ques.getQuestionText().contains("important")) {
                        _memberChoice.append(":important features to improve|");
                        for (AssessmentResponse res : ques.getOptions()) {
                            if (res != null && ques.getSelectedIds().contains(res.getResponseId())) {
                                if (isFirstTime == 1) {
                                    isFirstTime = 0;
                                    _memberChoice.append(res.getResponseText());
                                } else {
                                    _memberChoice.append(",");
                                    _memberChoice.append(res.getResponseText());
                                }

                            }
                        }
                    }
                }
            }
        }
        // Logged as "complete" even when nothing was appended.
        AnalyticsTracker.trackFormField(getAnalyticsSource(), "app feedback", "app feedback", "complete", "", "", _memberChoice.toString());
    }

    /**
     * Sync manager callback that shows the thank-you screen.
     */
    @Override
    public void onSaveComplete() {
        navigateToThanks();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding survives view destruction, so a returning back-stack entry reuses the same
        // hierarchy, view model and sync manager instead of inflating again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_feedback, container, false);
            FeedbackViewModel viewModel = new FeedbackViewModel(binding, this);
            binding.setViewModel(viewModel);
            responseSyncManager = new SurveyResponseSyncManager(getActivity(), this);
        }
        // Highlights the tab bar item with id wv_tabbar_favorite in the host; the cast requires
        // the host to be HomeActivity.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.wv_tabbar_favorite));
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh(getString(R.string.feedback));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        // Dismisses any waiting dialog still showing when the screen returns.
        hideWaitingDialog();
    }

    private void navigateToThanks() {
        showFragment2(ThanksFragment.newInstance(), false);
    }

    @Override
    public void onSubmitSuccess() {
        // Passes status 0 on success and 1 on failure for the same list that was uploaded;
        // SurveyResponseSyncManager defines what the values mean.
        responseSyncManager.setSyncStatus(completeSurveyResponseDatas, 0);

    }

    @Override
    public void onSubmitFailure() {
        responseSyncManager.setSyncStatus(completeSurveyResponseDatas, 1);
    }

    @Override
    public boolean isEligibleForRebate() {
        return getActivity() != null && getActivity().findViewById(R.id.rebate_detect_fragment_container).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onFeedbackSubmitted(List<AssessmentQuestion> feedbacks) {

        trackFeedbackAnswers(feedbacks);
        saveFeedback(feedbacks);

    }

    /**
     * Walks the stored questions in ascending AssessmentQuestionId order, and for each one, the
     * submitted answers carrying the same id. Records therefore come out in question-id order
     * whatever the submission order was. The database handle comes from DatabaseManager.
     */
    private void saveFeedback(List<AssessmentQuestion> feedbacks) {

        completeSurveyResponseDatas = new ArrayList<>();
        int codeId = AppUtils.findCodeIdByNameN("App Feedback");

        SupportSQLiteDatabase ltdb = DatabaseManager.getInstance().acquire();
        List<SurveyQuestionData> surveyQuestionDatas = new SurveyQuestionAccess(ltdb).selectAll("AssessmentQuestionId asc");

        // Taken once before the loop, so every record of this submission shares the same
        // timestamp.
        long timestamp = System.currentTimeMillis();

        for (int i = 0; i < surveyQuestionDatas.size(); i++) {
            SurveyQuestionData surveyQuestionData = surveyQuestionDatas.get(i);

            FeedbackResponseArray feedbackResponseArray = new FeedbackResponseArray();

            for (int j = 0; j < feedbacks.size(); j++) {
                if (surveyQuestionData.getAssessmentQuestionId() == feedbacks.get(j).getAssessmentQuestionId()) {

                    // Each selected id overwrites the same fields, so after the loop the response
                    // id is the last selected id. ResponseText holds the string form of the whole
                    // selection and ResponseGuid holds a JSON FeedbackResponseArray of it. With
                    // ids 3 and 7 selected, the response id ends as 7.
                    for (int k = 0; k < feedbacks.get(j).getSelectedIds().size(); k++) {

                        surveyResponseData = new SurveyResponseData();

                        surveyResponseData.setAssessmentResponseId(feedbacks.get(j).getSelectedIds().get(k));
                        // The sequence is set to the question id, not to a loop position.
                        surveyResponseData.setSequence(feedbacks.get(j).getAssessmentQuestionId());
                        surveyResponseData.setResponseText(String.valueOf(feedbacks.get(j).getSelectedIds()));

                        feedbackResponseArray.setFeedbackResponses(feedbacks.get(j).getSelectedIds());
                        surveyResponseData.setResponseGuid(JsonUtils.toJson(feedbackResponseArray));
                        surveyResponseData.setAssessmentQuestionGuid(feedbacks.get(j).getAssessmentQuestionGuid());

                        surveyResponseData.setResponseRating(feedbacks.get(j).getAssessmentResponseId());
                    }

                    // add to complete survey list
                    if (!feedbacks.get(j).getSelectedIds().isEmpty()) {
                        completeSurveyResponseDatas.add(responseSyncManager.buildCompleteSurveyData(surveyQuestionData, surveyResponseData, codeId, timestamp));
                    }
                }
            }
        }

        // The patient id comes from the current user's getDrugName value when present and
        // non-empty; otherwise it is fetched through the sync manager.
        String _patientid = ViewState.getInstance().getUser() != null ? ViewState.getInstance().getUser().getDrugName() : null;
        if (_patientid == null || _patientid.isEmpty()) {
            _patientid = responseSyncManager.fetchPatientId();
        }
        responseSyncManager.uploadSurveys(_patientid, completeSurveyResponseDatas, codeId);

        // Cleared so the next submission starts without this run's record.
        surveyResponseData = null;
        // Shows the thank-you screen right after uploadSurveys returns, without waiting for its
        // callbacks.
        navigateToThanks();
    }

    /**
     * Logs the screen view and the form "start" once per activity creation; the matching
     * "complete" comes from trackFeedbackAnswers.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackScreenView("app feedback", "account", "app feedback", "", "");
        AnalyticsTracker.trackFormField(getAnalyticsSource(), "app feedback", "app feedback", "start", "", "", "");
    }


}
