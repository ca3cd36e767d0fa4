/*
 * Lets the user answer app feedback questions and hands the answers on only once they are valid.
 * The constructor fills the question list from the configured feedback questions and registers
 * this presenter as the adapter's selection listener. The adapter reports each change through
 * onSelectionChanged, which caches the validity flag and the current answers. submit then either
 * passes those answers to the FeedbackListener or shows an error banner, announcing it when
 * accessibility is on.
 */
package com.dorviza.risa.presenter.more;

import app.accessibility2.ConsentCheckboxAnnouncer;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.FeedbackBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.adapters.QuestionAdapter;
import com.dorviza.risa.utils.AnalyticsTracker;

import app.assessment2.AssessmentQuestion;

import java.util.List;

public class FeedbackPresenter extends PatientFormPresenter implements QuestionAdapter.SelectionListener {
    private final FeedbackListener listener;
    private final FeedbackBinding binding;
    /**
     * Stays false until the adapter first reports a valid state, so submit before any selection
     * shows the error and never calls the listener.
     */
    private boolean validated;
    private List<AssessmentQuestion> questions;

    public interface FeedbackListener {
        void onSubmit(List<AssessmentQuestion> questions);
    }

    public FeedbackPresenter(FeedbackBinding binder, FeedbackListener listener) {
        super(binder.getRoot().getContext());
        binding = binder;
        this.listener = listener;
        setupList();
    }

    private void showValidationError() {
        AppUtils.addErrorBanner(getContext(), null, binding.parentLayout, getContext().getResources().getString(R.string.text_caption_error));
    }

    private void clearError() {
        AppUtils.removeTopBannerView(binding.parentLayout);
    }

    /**
     * Questions come from the configuration repository rather than from the caller, and the
     * adapter reports every change back through onSelectionChanged.
     */
    private void setupList() {
        QuestionAdapter adapter;

        List<AssessmentQuestion> data = ConfigRepository.getRisaAppFeedback().getQuestions();
        adapter = new QuestionAdapter(binding.getRoot().getContext(), data);
        adapter.setSelectListener(this);
        binding.feedbackQuestionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.feedbackQuestionsList.setAdapter(adapter);
    }

    @Override
    public void onSelectionChanged(boolean validated, List<AssessmentQuestion> questions) {
        // The last reported list replaces the previous one, so submit always sends the answers
        // from the most recent change.
        this.validated = validated;
        this.questions = questions;
        if (validated) {
            clearError();
            // Removes any error banner and clears the container's content description once the
            // answers become valid; nothing is restored when they turn invalid again.
            binding.appFeedbackContainer.setContentDescription("");
        }
    }

    /**
     * Does nothing without a listener, including skipping the validation error.
     */
    public void submit() {
        if (listener == null)
            return;

        if (validated) {
            // Track the submission.
            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "submit");
            listener.onSubmit(questions);
        } else {
            showValidationError();
            // Besides the visual banner, accessibility users get the announcement for the consent
            // checkbox in this binding.
            if (AccessibilityHelper.isAccessibilityEnabled(getContext()))
                ConsentCheckboxAnnouncer.Companion
                        .announceConsentCheckbox(binding);
        }
    }
}
