package com.dorviza.patientapp.presenter.dormeto;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorviza.patientapp.adapters.QuestionAnswerAdapter;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.DormeToFragmentBinding2;
import com.dorviza.patientapp.presenter.PatientFormPresenter;

import java.util.List;

import report.model.QuestionItem;
import report.model.SymptomAssessment;

/**
 * Presenter class responsible for managing the UI logic for displaying and updating symptom log items.
 * Interacts with the ViewBinding, handles user interactions, and updates the UI accordingly.
 */
public class SymptomListPresenter extends PatientFormPresenter implements QuestionAnswerAdapter.SelectionListener {

    // ViewBinding object for interacting with UI elements in the layout
    private final DormeToFragmentBinding2 binding;

    // Adapter for displaying the list of questions and answers in a RecyclerView
    private QuestionAnswerAdapter adapter;

    // Listener for handling answer-related events (such as saving answers)
    private final AnswersListener listener;

    /**
     * Constructor that initializes the presenter with the necessary binding and listener.
     *
     * @param binding  ViewBinding for accessing UI components.
     * @param listener AnswersListener to handle callbacks when answers are saved.
     */
    public SymptomListPresenter(DormeToFragmentBinding2 binding, AnswersListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;

        setupList();  // Setup the list of questions when the presenter is initialized
    }

    /**
     * Initializes the RecyclerView to display the list of questions.
     * Sets up the adapter, layout manager, and listeners.
     */
    private void setupList() {
        // With a null or empty list, no adapter is created and the list and title are left as they
        // are.
        List<QuestionItem> questions = getFirstResponses();

        // If there are no questions, do nothing
        if (questions == null || questions.isEmpty()) {
            return;
        }

        // Initialize the adapter with the context and questions data
        adapter = new QuestionAnswerAdapter(binding.getRoot().getContext(), questions);
        adapter.setSelectionListener(this);  // Set the listener for handling selection changes

        // Set up the RecyclerView layout and adapter
        binding.rvActivities.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvActivities.setAdapter(adapter);

        // Set the title from the first question's description
        binding.tvTitle.setText(questions.get(0).getQuestionDescription());
    }

    /**
     * Callback that is triggered when the user selects an answer.
     * Enables or disables the save button based on whether the user has made any changes.
     *
     * @param isSelected Whether any answer is selected.
     */
    @Override
    public void onSelectionChanged(boolean isSelected) {
        // The isSelected flag is not used. Saving is enabled whenever the working list differs
        // from the original under List.equals, so undoing every change disables it again.
        binding.btnSave.setEnabled(!adapter.getQuestionsList().equals(adapter.getWorkingQuestions()));
    }

    /**
     * Saves the user's selected answers to the survey session and triggers the onAnswersSaved callback.
     */
    public void saveAnswers() {
        // Without a listener, nothing is written and the session is not marked complete.
        if (listener != null) {  // Ensure the listener is not null before proceeding
            // Get the list of sections from the current survey session
            final List<SymptomAssessment> activities = SurveySession.getInstanceOrCreate().getSections();

            // Iterate over each section and its corresponding questions
            for (SymptomAssessment activity : activities) {
                if (activity.getActivities() != null && !activity.getActivities().isEmpty()) {
                    for (QuestionItem question : activity.getActivities()) {

                        // Update the original question data with the user's selected answers
                        for (QuestionItem questionItem : adapter.getWorkingQuestions()) {
                            // Questions are matched by text ignoring case, not by position, across
                            // every section. A working question matching several stored ones
                            // updates each of them.
                            if (question.getQuestionText().equalsIgnoreCase(questionItem.getQuestionText())) {
                                // Only the label, display index and extra are copied back from the
                                // working copy.
                                question.setLabel(questionItem.getLabel());
                                question.setDisplayIndex(questionItem.getDisplayIndex());
                                question.setExtra(questionItem.getExtra());

                                // The lower-cased short form is not used
                                if (question.getLabel() != null && !question.getLabel().isEmpty()) {
                                    question.getQuestionShortForm().toLowerCase();
                                }
                            }
                        }
                    }
                }
            }

            // Mark the survey session as complete and notify the listener
            SurveySession.getInstanceOrCreate().setComplete(true);
            listener.onAnswersSaved();
        }
    }

    /**
     * Interface that defines callbacks for when answers are saved.
     */
    public interface AnswersListener {
        void onAnswersSaved();  // Called when the answers are saved
    }
}
