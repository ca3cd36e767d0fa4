/*
 * Presents a check-box question with three fixed options from the current survey session and keeps
 * the question's tag lists in line with the ticked boxes. onCreateView takes the first section of
 * the session, finds its check-type question and passes the options to setupViews, which binds
 * them by position to the redness, scaling and flaking rows. A tap on a row's layout toggles its
 * box silently and updates the tags itself, while a direct tap on a box goes through that box's
 * change listener. Either path adds or removes the option's response text in the tags and its
 * numeric id, as a string, in the sorted tags, then notifies the save-state callback. Each
 * interaction is also reported to analytics, with a page context chosen by fromHomeCard.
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

import app.analytics.SkyriziAnalyticsKt;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.SymptomCheckBinding;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.utils.AnalyticsTracker;
import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

import java.util.List;

public class SymptomCheckFragment extends Fragment {

    /**
     * First section of the survey session. It stays null when the session has no sections, and
     * then no views are set up.
     */
    private SymptomAssessment selectedRecord;
    /**
     * Options of the chosen question. Indices 0, 1 and 2 map to the redness, scaling and flaking
     * rows, so at least three options are needed.
     */
    private List<AssessmentResponse> symptomItems;
    /**
     * The check-type question whose two tag lists every toggle edits.
     */
    private AssessmentQuestion symptomRecord;
    /**
     * Set in setupViews from the arguments; every handler uses it to choose between the home-card
     * and activity analytics context.
     */
    private boolean fromHomeCard;
    private SymptomCheckBinding binding;
    /**
     * Notified after every toggle so the host can re-evaluate its save button; it may be null.
     */
    private SymptomCardAdapter.CardUpdateCallback saveButtonStateListener;



    /**
     * Example: from the home card the path is built from symptoms, home, symptom card and yes.
     * Otherwise it is built from symptoms, activity, track symptoms and an empty last part.
     */
    private String trackingSource() {
        if (fromHomeCard) {
            return AnalyticsTracker.buildPagePath("symptoms",
                    "home",
                    "symptom card",
                    "yes");
        } else {
            return AnalyticsTracker.buildPagePath("symptoms",
                    "activity",
                    "track symptoms", "");
        }
    }

    /**
     * Must run after symptomRecord and symptomItems are set, because it reads both at once.
     * Reading the arguments here also sets fromHomeCard before any listener can fire.
     */
    private void setupViews() {
        if (getArguments() != null) {
            fromHomeCard = getArguments().getBoolean("IS_FROM_HOME_CARD");
        }

        binding.symptomQuestionText.setText(symptomRecord.getQuestionDescription());
        binding.symptomLabel1Text.setText(symptomItems.get(0).getResponseText());
        binding.symptomLabel2Text.setText(symptomItems.get(1).getResponseText());
        binding.symptomLabel3Text.setText(symptomItems.get(2).getResponseText());

        // These listeners handle taps that land on the boxes themselves; the row click handlers
        // below handle taps elsewhere on a row.
        binding.rednessCheckBox.setOnCheckedChangeListener(rednessListener);
        binding.scalingCheckBox.setOnCheckedChangeListener(scalingListener);
        binding.flakingCheckBox.setOnCheckedChangeListener(flakingListener);

        // Box and row are both exposed to accessibility. The row is announced as a check box, so
        // activating the row reads as toggling it.
        AccessibilityHelper.setAccessibilityImportance(binding.rednessCheckBox, true);
        AccessibilityHelper.setAccessibilityImportance(binding.scalingCheckBox, true);
        AccessibilityHelper.setAccessibilityImportance(binding.flakingCheckBox, true);
        AccessibilityHelper.markAsCheckBox(binding.rednessLayout);
        AccessibilityHelper.markAsCheckBox(binding.scalingLayout);
        AccessibilityHelper.markAsCheckBox(binding.flakingLayout);

        binding.rednessLayout.setOnClickListener(this::onRednessClicked);
        binding.scalingLayout.setOnClickListener(this::onScalingClicked);
        binding.flakingLayout.setOnClickListener(this::onFlakingClicked);
    }

    /**
     * Row tap for option 0. It flips the box with its listener detached, so the tags change once
     * here and are not changed a second time by rednessListener.
     */
    private void onRednessClicked(View view) {
        SkyriziAnalyticsKt.trackSymptomsLink("track symptoms", "symptoms");
        SkyriziAnalyticsKt.trackSymptomStep("track symptoms", "interaction", "form-interaction", "symptoms", "redness", "", "", "", "");
        // Toggle the box without running its check-change listener
        if (binding.rednessCheckBox.isChecked()) {
            binding.rednessCheckBox.setOnCheckedChangeListener(null);
            binding.rednessCheckBox.setChecked(false);
            binding.rednessCheckBox.setOnCheckedChangeListener(rednessListener);
            // Tags hold the response text and sorted tags hold the id as a string; for example, an
            // option with id 12 adds or removes "12".
            symptomRecord.getTags().remove(symptomItems.get(0).getResponseText());
            symptomRecord.getSortedTags().remove(Integer.toString(symptomItems.get(0).getAssessmentResponseId()));
            // The spoken description is the row label followed by the unchecked or checked
            // resource string.
            AccessibilityHelper.setDescription(binding.rednessLayout, binding.symptomLabel1Text.getText().toString() + getString(R.string.checkbox_unchecked));
        } else {
            binding.rednessCheckBox.setOnCheckedChangeListener(null);
            binding.rednessCheckBox.setChecked(true);
            binding.rednessCheckBox.setOnCheckedChangeListener(rednessListener);
            symptomRecord.getTags().add(symptomItems.get(0).getResponseText());
            symptomRecord.getSortedTags().add(Integer.toString(symptomItems.get(0).getAssessmentResponseId()));
            AccessibilityHelper.setDescription(binding.rednessLayout, binding.symptomLabel1Text.getText().toString() + getString(R.string.checkbox_checked));
        }
        if (saveButtonStateListener != null) {
            saveButtonStateListener.onCardsUpdated();
        }
    }

    /**
     * Same toggle as onRednessClicked, applied to option 1 and the scaling row.
     */
    private void onScalingClicked(View view) {
        SkyriziAnalyticsKt.trackSymptomsLink("track symptoms", "symptoms");
        SkyriziAnalyticsKt.trackSymptomStep("track symptoms", "interaction", "form-interaction", "symptoms", "scaling", "", "", "", "");
        // Toggle the box without running its check-change listener
        if (binding.scalingCheckBox.isChecked()) {
            binding.scalingCheckBox.setOnCheckedChangeListener(null);
            binding.scalingCheckBox.setChecked(false);
            binding.scalingCheckBox.setOnCheckedChangeListener(scalingListener);
            symptomRecord.getTags().remove(symptomItems.get(1).getResponseText());
            symptomRecord.getSortedTags().remove(Integer.toString(symptomItems.get(1).getAssessmentResponseId()));
            AccessibilityHelper.setDescription(binding.scalingLayout, binding.symptomLabel2Text.getText().toString() + getString(R.string.checkbox_unchecked));
        } else {
            binding.scalingCheckBox.setOnCheckedChangeListener(null);
            binding.scalingCheckBox.setChecked(true);
            binding.scalingCheckBox.setOnCheckedChangeListener(scalingListener);
            symptomRecord.getTags().add(symptomItems.get(1).getResponseText());
            symptomRecord.getSortedTags().add(Integer.toString(symptomItems.get(1).getAssessmentResponseId()));
            AccessibilityHelper.setDescription(binding.scalingLayout, binding.symptomLabel2Text.getText().toString() + getString(R.string.checkbox_checked));
        }
        if (saveButtonStateListener != null) {
            saveButtonStateListener.onCardsUpdated();
        }
    }

    /**
     * Row tap for option 2. Unlike the other two rows, it reports through the page-interaction and
     * form-step tracker, using the context chosen by fromHomeCard, before it toggles.
     */
    private void onFlakingClicked(View view) {
        final String sectionName = "flaking";
        if (fromHomeCard) {
            AnalyticsTracker.trackPageInteraction("symptoms",
                    "home",
                    "symptom card",
                    "yes",
                    sectionName);
        } else {
            AnalyticsTracker.trackPageInteraction("symptoms",
                    "activity",
                    "track symptoms",
                    "",
                    sectionName);
        }

        AnalyticsTracker.trackFormStep(
                trackingSource(),
                "symptoms",
                "track symptom",
                "interaction",
                "symptoms",
                sectionName,
                "");
        // Toggle the box without running its check-change listener
        if (binding.flakingCheckBox.isChecked()) {
            binding.flakingCheckBox.setOnCheckedChangeListener(null);
            binding.flakingCheckBox.setChecked(false);
            binding.flakingCheckBox.setOnCheckedChangeListener(flakingListener);
            symptomRecord.getTags().remove(symptomItems.get(2).getResponseText());
            symptomRecord.getSortedTags().remove(Integer.toString(symptomItems.get(2).getAssessmentResponseId()));
            AccessibilityHelper.setDescription(binding.flakingLayout, binding.symptomLabel3Text.getText().toString() + getString(R.string.checkbox_unchecked));
        } else {
            binding.flakingCheckBox.setOnCheckedChangeListener(null);
            binding.flakingCheckBox.setChecked(true);
            binding.flakingCheckBox.setOnCheckedChangeListener(flakingListener);
            symptomRecord.getTags().add(symptomItems.get(2).getResponseText());
            symptomRecord.getSortedTags().add(Integer.toString(symptomItems.get(2).getAssessmentResponseId()));
            AccessibilityHelper.setDescription(binding.flakingLayout, binding.symptomLabel3Text.getText().toString() + getString(R.string.checkbox_checked));
        }
        if (saveButtonStateListener != null) {
            saveButtonStateListener.onCardsUpdated();
        }
    }

    /**
     * Handles direct taps on the redness box. It reads the box's current state rather than the
     * isChecked argument; the two match when the callback runs. It then adds or removes option 0.
     */
    private final CompoundButton.OnCheckedChangeListener rednessListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final String sectionName = "redness";
            if (fromHomeCard) {
                AnalyticsTracker.trackPageInteraction("symptoms",
                        "home",
                        "symptom card",
                        "yes",
                        sectionName);
            } else {
                AnalyticsTracker.trackPageInteraction("symptoms",
                        "activity",
                        "track symptoms",
                        "",
                        sectionName);
            }

            AnalyticsTracker.trackFormStep(
                    trackingSource(),
                    "symptoms",
                    "track symptom",
                    "interaction",
                    "symptoms",
                    sectionName,
                    "");

            if (binding.rednessCheckBox.isChecked()) {
                symptomRecord.getTags().add(symptomItems.get(0).getResponseText());
                symptomRecord.getSortedTags().add(Integer.toString(symptomItems.get(0).getAssessmentResponseId()));
            } else {
                symptomRecord.getTags().remove(symptomItems.get(0).getResponseText());
                symptomRecord.getSortedTags().remove(Integer.toString(symptomItems.get(0).getAssessmentResponseId()));
            }
            if (saveButtonStateListener != null) {
                saveButtonStateListener.onCardsUpdated();
            }
        }
    };

    /**
     * Same as rednessListener for option 1, but it branches on the isChecked argument.
     */
    private final CompoundButton.OnCheckedChangeListener scalingListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final String sectionName = "scaling";
            if (fromHomeCard) {
                AnalyticsTracker.trackPageInteraction("symptoms",
                        "home",
                        "symptom card",
                        "yes",
                        sectionName);
            } else {
                AnalyticsTracker.trackPageInteraction("symptoms",
                        "activity",
                        "track symptoms",
                        "",
                        sectionName);
            }

            AnalyticsTracker.trackFormStep(
                    trackingSource(),
                    "symptoms",
                    "track symptom",
                    "interaction",
                    "symptoms",
                    sectionName,
                    "");
            if (isChecked) {
                symptomRecord.getTags().add(symptomItems.get(1).getResponseText());
                symptomRecord.getSortedTags().add(Integer.toString(symptomItems.get(1).getAssessmentResponseId()));
            } else {
                symptomRecord.getTags().remove(symptomItems.get(1).getResponseText());
                symptomRecord.getSortedTags().remove(Integer.toString(symptomItems.get(1).getAssessmentResponseId()));
            }
            if (saveButtonStateListener != null) {
                saveButtonStateListener.onCardsUpdated();
            }
        }
    };


    /**
     * Same again for option 2 and the flaking box.
     */
    private final CompoundButton.OnCheckedChangeListener flakingListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final String sectionName = "flaking";
            if (fromHomeCard) {
                AnalyticsTracker.trackPageInteraction("symptoms",
                        "home",
                        "symptom card",
                        "yes",
                        sectionName);
            } else {
                AnalyticsTracker.trackPageInteraction("symptoms",
                        "activity",
                        "track symptoms",
                        "",
                        sectionName);
            }

            AnalyticsTracker.trackFormStep(
                    trackingSource(),
                    "symptoms",
                    "track symptom",
                    "interaction",
                    "symptoms",
                    sectionName,
                    "");
            if (isChecked) {
                symptomRecord.getTags().add(symptomItems.get(2).getResponseText());
                symptomRecord.getSortedTags().add(Integer.toString(symptomItems.get(2).getAssessmentResponseId()));
            } else {
                symptomRecord.getTags().remove(symptomItems.get(2).getResponseText());
                symptomRecord.getSortedTags().remove(Integer.toString(symptomItems.get(2).getAssessmentResponseId()));
            }
            if (saveButtonStateListener != null) {
                saveButtonStateListener.onCardsUpdated();
            }
        }
    };

    /**
     * Only the home-card flag is passed; the question and options come from the session when the
     * view is created.
     */
    public static SymptomCheckFragment newInstance(final boolean fromHomeCard) {
        final SymptomCheckFragment fragment = new SymptomCheckFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_HOME_CARD", fromHomeCard);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // The binding is kept across view recreation, and setupViews binds the labels and
        // listeners again on each call.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_symptom_content, container, false);
        }
        // Reads the session at every view creation, so the fragment shows whatever section is
        // first at that moment.
        final List<SymptomAssessment> records = SurveySession.getInstanceOrCreate().getSections();
        if (null != records && !records.isEmpty()) {
            selectedRecord = records.get(0);
        }
        if (null != selectedRecord) {
            // The loop does not stop at a match, so if several questions share the check answer
            // type, the last one wins. When none matches, symptomRecord keeps whatever value it
            // already had.
            for (AssessmentQuestion symptomRecord : selectedRecord.getSymptoms()) {
                if (getContext() != null && symptomRecord.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.symptom_answer_type_check))) {
                    this.symptomRecord = symptomRecord;
                    this.symptomItems = symptomRecord.getOptions();
                }
            }
            setupViews();
        }
        return binding.getRoot();
    }

    /**
     * Can be set before or after view creation, because the handlers read the field at click time.
     */
    public void setSaveButtonStateListener(SymptomCardAdapter.CardUpdateCallback buttonStateListener) {
        saveButtonStateListener = buttonStateListener;
    }
}
