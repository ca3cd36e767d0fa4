/*
 * Lists the feedback questions from ConfigRepository in a RecyclerView and only lets them be
 * submitted when the answers are valid. QuestionsAdapter calls onSelectionChanged whenever a
 * selection changes, and the presenter stores the validity and question list it reports.
 * submitFeedback reads those stored values: if they are valid, it tracks the submit and passes the
 * questions to FeedbackListener.onSubmit; otherwise it shows an error banner, which the next valid
 * selection removes.
 */
package com.dorviza.upadac.presenter.more;

import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.assessment2.AssessmentQuestion;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.FeedbackBinding2;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.upadac.adapters.QuestionsAdapter;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.List;

public class FeedbackPresenter extends PatientFormPresenter implements QuestionsAdapter.SelectionListener {

    private final FeedbackListener listener;
    private final FeedbackBinding2 binding;
    /**
     * Stays false until the adapter first reports, so submitting before any answer shows the
     * error.
     */
    private boolean isValidated;
    private List<AssessmentQuestion> feedbackQuestions;

    public FeedbackPresenter(FeedbackBinding2 binding, FeedbackListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        setupRecyclerView();
    }

    private void showValidationError() {

        // With a screen reader on, the container gets focus and the error text as its description,
        // and the focus event makes the reader announce it; the visual banner is added in both
        // cases.
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            binding.feedbackContainer.requestFocus();
            binding.feedbackContainer.setFocusable(true);
            AccessibilityHelper.setDescription(binding.feedbackContainer, getContext().getResources().getString(R.string.upadac_app_feedback_error));
            binding.feedbackContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        AppUtils.addErrorBanner(getContext(), null, binding.parentLayout, getContext().getResources().getString(R.string.upadac_app_feedback_error));
    }

    private void hideValidationError() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    private void setupRecyclerView() {
        List<AssessmentQuestion> list = ConfigRepository.getUpaAppFeedback().getQuestions();
        QuestionsAdapter adapter = new QuestionsAdapter(binding.getRoot().getContext(), list);
        // Registering this presenter is what feeds onSelectionChanged; without it isValidated
        // never changes and every submit shows the error.
        adapter.setSelectionListener(this);
        binding.questionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.questionsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onSelectionChanged(boolean isValidated, List<AssessmentQuestion> feedbackQuestions) {
        this.isValidated = isValidated;
        this.feedbackQuestions = feedbackQuestions;

        // Only a valid state clears the banner; an invalid one leaves any existing banner for
        // submitFeedback to show again.
        if (isValidated) {
            hideValidationError();
        }
    }

    public void submitFeedback() {
        // With no listener, submit does nothing, not even show the error.
        if (listener != null) {
            if (isValidated) {
                AnalyticsTracker.trackLink("app feedback", "account", "", "", "submit");
                listener.onSubmit(feedbackQuestions);
            } else {
                showValidationError();
            }
        }
    }

    public interface FeedbackListener {
        void onSubmit(List<AssessmentQuestion> feedbackQuestions);
    }
}
