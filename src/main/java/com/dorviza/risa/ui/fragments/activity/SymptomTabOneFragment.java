/*
 * Shows one symptom question with three checkbox rows and keeps that question's tag lists in step
 * with what the user ticks. onCreateView takes the session's next section and picks the last
 * question whose answer type matches question_answer_type. setupViews labels the rows from the
 * first three options and restores ticks from the existing tags. A row tap is handled by the
 * matching onXClicked method, and a direct checkbox change by the matching listener field. Both
 * paths add or remove the option's response text in getTags and its response id, as a string, in
 * getSortedTags, then notify the save-button callback.
 */
package com.dorviza.risa.ui.fragments.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.SymptomCheckboxBinding3;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.utils.AnalyticsTracker;

import java.util.List;

import app.util3.Logger;
import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

public class SymptomTabOneFragment extends Fragment {

    private SymptomCheckboxBinding3 binding;
    private AssessmentQuestion category;
    /**
     * Options of the chosen question. Indexes 0, 1 and 2 back the redness, scaling and flaking
     * rows, so at least three options must exist.
     */
    private List<AssessmentResponse> options;
    /**
     * May be null; every use checks it before calling onCardsUpdated.
     */
    private SymptomCardAdapter.CardUpdateCallback saveButtonStateListener;

    /**
     * Kept as fields so they can be detached and then reattached by reference around programmatic
     * setChecked calls.
     */
    private final CompoundButton.OnCheckedChangeListener rednessListener;
    private final CompoundButton.OnCheckedChangeListener scalingListener;
    private final CompoundButton.OnCheckedChangeListener flakingListener;

    /**
     * Flips the checkbox while its listener is detached, so the tag edit happens here exactly once
     * and rednessListener does not repeat it. A box that was checked has its option removed from
     * both tag lists; an unchecked box has it added.
     */
    private void onRednessClicked(final View view) {
        AnalyticsTracker.trackPageInteraction("symptoms", "activity",
                "modify symptom activity", "",
                "redness");
        if (binding.rednessCheckBox.isChecked()) {
            binding.rednessCheckBox.setOnCheckedChangeListener(null);
            binding.rednessCheckBox.setChecked(false);
            binding.rednessCheckBox.setOnCheckedChangeListener(rednessListener);
            category.getTags().remove(options.get(0).getResponseText());
            category.getSortedTags().remove(Integer.toString(options.get(0).getAssessmentResponseId()));
        } else {
            binding.rednessCheckBox.setOnCheckedChangeListener(null);
            binding.rednessCheckBox.setChecked(true);
            binding.rednessCheckBox.setOnCheckedChangeListener(rednessListener);
            category.getTags().add(options.get(0).getResponseText());
            category.getSortedTags().add(Integer.toString(options.get(0).getAssessmentResponseId()));
        }
        if (saveButtonStateListener != null) {
            saveButtonStateListener.onCardsUpdated();
        }

    }

    /**
     * Works the same way as onRednessClicked, for the option at index 1 and scalingListener.
     */
    private void onScalingClicked(final View view) {
        AnalyticsTracker.trackPageInteraction("symptoms", "activity",
                "modify symptom activity", "",
                "scaling");
        if (binding.scalingCheckBox.isChecked()) {
            binding.scalingCheckBox.setOnCheckedChangeListener(null);
            binding.scalingCheckBox.setChecked(false);
            binding.scalingCheckBox.setOnCheckedChangeListener(scalingListener);
            category.getTags().remove(options.get(1).getResponseText());
            category.getSortedTags().remove(Integer.toString(options.get(1).getAssessmentResponseId()));
        } else {
            binding.scalingCheckBox.setOnCheckedChangeListener(null);
            binding.scalingCheckBox.setChecked(true);
            binding.scalingCheckBox.setOnCheckedChangeListener(scalingListener);
            category.getTags().add(options.get(1).getResponseText());
            category.getSortedTags().add(Integer.toString(options.get(1).getAssessmentResponseId()));
        }
        if (saveButtonStateListener != null) {
            saveButtonStateListener.onCardsUpdated();
        }

    }

    /**
     * Works the same way as onRednessClicked, for the option at index 2 and flakingListener.
     */
    private void onFlakingClicked(final View view) {
        AnalyticsTracker.trackPageInteraction("symptoms", "activity",
                "modify symptom activity", "",
                "flaking");
        if (binding.flakingCheckBox.isChecked()) {
            binding.flakingCheckBox.setOnCheckedChangeListener(null);
            binding.flakingCheckBox.setChecked(false);
            binding.flakingCheckBox.setOnCheckedChangeListener(flakingListener);
            category.getTags().remove(options.get(2).getResponseText());
            category.getSortedTags().remove(Integer.toString(options.get(2).getAssessmentResponseId()));
        } else {
            binding.flakingCheckBox.setOnCheckedChangeListener(null);
            binding.flakingCheckBox.setChecked(true);
            binding.flakingCheckBox.setOnCheckedChangeListener(flakingListener);
            category.getTags().add(options.get(2).getResponseText());
            category.getSortedTags().add(Integer.toString(options.get(2).getAssessmentResponseId()));
        }
        if (saveButtonStateListener != null) {
            saveButtonStateListener.onCardsUpdated();
        }

    }

    /**
     * Builds the listeners before any view exists. They read binding, category and options only
     * when they fire, which can happen only after onCreateView has set those fields and setupViews
     * has attached the listeners.
     */
    public SymptomTabOneFragment() {

        rednessListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsTracker.trackPageInteraction("symptoms", "activity",
                        "modify symptom activity", "",
                        "redness");
                // Reads the checkbox rather than isChecked; both hold the new state inside this
                // callback, because CompoundButton updates its state before notifying.
                if (binding.rednessCheckBox.isChecked()) {
                    category.getTags().add(options.get(0).getResponseText());
                    category.getSortedTags().add(Integer.toString(options.get(0).getAssessmentResponseId()));
                } else {
                    category.getTags().remove(options.get(0).getResponseText());
                    category.getSortedTags().remove(Integer.toString(options.get(0).getAssessmentResponseId()));
                }
                if (saveButtonStateListener != null) {
                    saveButtonStateListener.onCardsUpdated();
                }

            }
        };

        scalingListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsTracker.trackPageInteraction("symptoms", "activity",
                        "modify symptom activity", "",
                        "scaling");
                // Fires for direct checkbox changes only, because the row handler detaches this
                // listener before calling setChecked.
                if (isChecked) {
                    category.getTags().add(options.get(1).getResponseText());
                    category.getSortedTags().add(Integer.toString(options.get(1).getAssessmentResponseId()));
                } else {
                    category.getTags().remove(options.get(1).getResponseText());
                    category.getSortedTags().remove(Integer.toString(options.get(1).getAssessmentResponseId()));
                }
                if (saveButtonStateListener != null) {
                    saveButtonStateListener.onCardsUpdated();
                }

            }
        };

        flakingListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AnalyticsTracker.trackPageInteraction("symptoms", "activity",
                        "modify symptom activity", "",
                        "flaking");
                if (isChecked) {
                    category.getTags().add(options.get(2).getResponseText());
                    category.getSortedTags().add(Integer.toString(options.get(2).getAssessmentResponseId()));
                } else {
                    category.getTags().remove(options.get(2).getResponseText());
                    category.getSortedTags().remove(Integer.toString(options.get(2).getAssessmentResponseId()));
                }
                if (saveButtonStateListener != null) {
                    saveButtonStateListener.onCardsUpdated();
                }

            }
        };
    }

    /**
     * Takes no arguments; the question comes from SurveySession in onCreateView.
     */
    public static SymptomTabOneFragment newInstance() {
        return new SymptomTabOneFragment();
    }

    /**
     * Any exception, for example from fewer than three options or from a null category when no
     * question matched, is caught and logged. The rows are then left only partly set up.
     */
    private void setupViews() {
        try {
            binding.symptomQuestionLabel.setText(category.getQuestionDescription());

            binding.symptomLabel1.setText(options.get(0).getResponseText());
            binding.symptomLabel2.setText(options.get(1).getResponseText());
            binding.symptomLabel3.setText(options.get(2).getResponseText());
            binding.rednessLayout.setOnClickListener(this::onRednessClicked);

            binding.scalingLayout.setOnClickListener(this::onScalingClicked);
            binding.flakingLayout.setOnClickListener(this::onFlakingClicked);

            // Listeners stay detached while the saved selections are restored.
            binding.rednessCheckBox.setOnCheckedChangeListener(null);
            binding.scalingCheckBox.setOnCheckedChangeListener(null);
            binding.flakingCheckBox.setOnCheckedChangeListener(null);

            binding.rednessCheckBox.setChecked(false);
            binding.scalingCheckBox.setChecked(false);
            binding.flakingCheckBox.setChecked(false);

            // Each tag equal to an option's response text ticks that option's box and appends the
            // option id to getSortedTags. Tags that match none of the three options are ignored.
            for (String tag : category.getTags()) {
                if (options.get(0).getResponseText().equals(tag)) {
                    binding.rednessCheckBox.setChecked(true);
                    category.getSortedTags().add(Integer.toString(options.get(0).getAssessmentResponseId()));
                } else if (options.get(1).getResponseText().equals(tag)) {
                    binding.scalingCheckBox.setChecked(true);
                    category.getSortedTags().add(Integer.toString(options.get(1).getAssessmentResponseId()));
                } else if (options.get(2).getResponseText().equals(tag)) {
                    binding.flakingCheckBox.setChecked(true);
                    category.getSortedTags().add(Integer.toString(options.get(2).getAssessmentResponseId()));
                }
            }
            // Reattached only after restoring, so later user changes are written to the tags
            // again.
            binding.rednessCheckBox.setOnCheckedChangeListener(rednessListener);
            binding.scalingCheckBox.setOnCheckedChangeListener(scalingListener);
            binding.flakingCheckBox.setOnCheckedChangeListener(flakingListener);
        } catch (Exception ex) {
            Logger.log(ex.getMessage());
        }

    }

    /**
     * binding is inflated once and reused. A null next section is replaced by an empty
     * SymptomAssessment, so the matching loop is skipped and category and options keep their
     * earlier values. When several questions match, the last one in the list wins.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_update_symptom_content, container, false);
        }
        SymptomAssessment nextAssessment = SurveySession.getInstanceOrCreate().getNextSection();

        if (nextAssessment == null) {
            nextAssessment = new SymptomAssessment();
        }

        if (nextAssessment.getSymptoms() != null && !nextAssessment.getSymptoms().isEmpty()) {

            for (AssessmentQuestion symptom : nextAssessment.getSymptoms()) {

                if (symptom.getAnswerType().equalsIgnoreCase(getString(R.string.question_answer_type))) {
                    category = symptom;
                    options = symptom.getOptions();
                }
            }
        }

        setupViews();

        return binding.getRoot();
    }

    /**
     * Stores the callback that every checkbox or row change invokes after the tags are updated;
     * passing null stops those notifications.
     */
    public void setSaveButtonStateListener(SymptomCardAdapter.CardUpdateCallback callback) {
        saveButtonStateListener = callback;
    }

}
