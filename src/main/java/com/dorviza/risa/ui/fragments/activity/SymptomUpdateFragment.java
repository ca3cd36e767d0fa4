/*
 * Shows the symptom-location question label above an avatar view and connects that view to the
 * host's save-button callback. onCreateView reads its arguments, then takes either the session's
 * next section, which for a symptom update is also handed to the avatar view, or the first
 * section. It labels the view with the first question whose answer type matches the
 * symptom-question string. The callback may arrive before or after the view exists, so
 * readArguments and setSaveButtonStateListener each attach it whenever both the callback and the
 * binding are present.
 */
package com.dorviza.risa.ui.fragments.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.SymptomLocationBinding2;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

import java.util.List;

public class SymptomUpdateFragment extends Fragment {

    private SymptomLocationBinding2 binding;
    private SymptomAssessment assessment;
    private SymptomCardAdapter.CardUpdateCallback saveButtonStateListener;
    private boolean isFromHomeCard;
    private boolean isSymptomUpdate;

    /**
     * Returns null when there is no assessment, no symptom list, no context or no match; the first
     * matching question wins, with a case-insensitive comparison.
     */
    private AssessmentQuestion findSymptomSection() {
        AssessmentQuestion section = null;

        if (assessment != null) {

            List<AssessmentQuestion> questions = assessment.getSymptoms();

            if (questions != null) {
                for (int i = 0; i < questions.size(); i++) {
                    final AssessmentQuestion question = questions.get(i);
                    if (getContext() != null && question.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.symptom_question))) {
                        section = question;
                        break;
                    }
                }
            }
        }

        return section;
    }

    /**
     * First section of the SurveySession, or null when there are no sections.
     */
    private SymptomAssessment loadCurrentAssessment() {
        SymptomAssessment assessment = null;

        List<SymptomAssessment> assessmentList = SurveySession.getInstanceOrCreate().getSections();
        if ((assessmentList != null) && (!assessmentList.isEmpty())) {
            assessment = assessmentList.get(0);
        }

        return assessment;
    }

    private void readArguments() {
        // Missing keys read as false. This runs before the assessment is chosen because
        // isSymptomUpdate decides which section is loaded.
        if (getArguments() != null) {
            isFromHomeCard = getArguments().getBoolean("IS_FROM_HOME_CARD");
            isSymptomUpdate = getArguments().getBoolean("IS_SYMPTOM_UPDATE");
        }
        if (saveButtonStateListener != null) {
            binding.symptomAvatarView.setSaveStateListener(saveButtonStateListener, isFromHomeCard);
        }
    }

    public static SymptomUpdateFragment newInstance(boolean fromCard, boolean isSymptomUpdate) {
        SymptomUpdateFragment fragment = new SymptomUpdateFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_HOME_CARD", fromCard);
        bundle.putBoolean("IS_SYMPTOM_UPDATE", isSymptomUpdate);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and kept, since this fragment never clears the binding; a later
        // onCreateView returns the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_joint_location_content, container, false);        }

        readArguments();
        // For an update the avatar view receives the next session section; otherwise it is given
        // no assessment here, and only the label uses the first section.
        if (isSymptomUpdate){

            assessment= SurveySession.getInstanceOrCreate().getNextSection();
            binding.symptomAvatarView.updateAssessment(isSymptomUpdate,assessment);


        }else {
            assessment = loadCurrentAssessment();

        }

        AssessmentQuestion symptomSection = findSymptomSection();
        if (symptomSection != null) {

            binding.locationQuestionLabel.setText(symptomSection.getQuestionDescription());
        }
        return binding.getRoot();
    }

    public void setSaveButtonStateListener(SymptomCardAdapter.CardUpdateCallback sbsl) {
        saveButtonStateListener = sbsl;
        if (saveButtonStateListener != null && binding != null) {
            binding.symptomAvatarView.setSaveStateListener(saveButtonStateListener, isFromHomeCard);
        }
    }
}
