package feedback;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.assessment2.AssessmentQuestion;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.QuestionAdapter;
import com.dorviza.patientapp.databinding.FeedbackBinding3;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;

import java.util.List;

/**
 * Presenter of the patient app's feedback form (fragment_app_feedback), bound as its view model.
 * The answers go to the listener only after the question adapter has reported them as validated.
 */
public class FeedbackViewModel extends PatientFormPresenter implements QuestionAdapter.SelectionListener {

    private final FeedbackListener listener;
    private final FeedbackBinding3 binding;
    /**
     * Starts false, so a submit before any answer is given shows the error banner.
     */
    private boolean isValidated;
    private List<AssessmentQuestion> feedbackQuestions;

    public FeedbackViewModel(FeedbackBinding3 binding, FeedbackListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The adapter reports each change back through onSelectionChanged.
        QuestionAdapter adapter = new QuestionAdapter(getContext(), ConfigRepository.getAppFeedback().getQuestions());
        adapter.setSelectionListener(this);
        binding.rvFeedbackQuestions.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvFeedbackQuestions.setAdapter(adapter);
    }

    @Override
    public void onSelectionChanged(boolean selectionEnabled, List<AssessmentQuestion> questions) {
        this.isValidated = selectionEnabled;
        this.feedbackQuestions = questions;
        if (selectionEnabled) {
            AppUtils.removeTopBannerView(binding.rlParent);
        }
    }

    /**
     * Bound to the submit button. With no listener nothing happens.
     */
    public void onSubmitClicked() {
        if (listener != null) {
            if (isValidated) {
                listener.onFeedbackSubmitted(feedbackQuestions);
            } else {
                AppUtils.addErrorBanner(getContext(), null, binding.rlParent, getContext().getResources().getString(R.string.app_feedback_error));
            }
        }
    }

    public interface FeedbackListener {
        void onFeedbackSubmitted(List<AssessmentQuestion> feedbacks);
    }
}
