/*
 * Shows the avatar view for the current survey section together with the text of its symptoms
 * question. onCreateView inflates the binding once and reads the next section from SurveySession.
 * It keeps the last symptom question whose answer type matches the symptoms string resource, then
 * calls bindData. bindData hands the save listener and the whole section to avatarView and sets
 * the question label, using an empty string when no question was found.
 */
package com.dorviza.risa.ui.fragments.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.SymptomAvatarBinding;
import com.dorviza.risa.adapters.SymptomCardAdapter;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

public class SummaryFragment extends Fragment {

    private SymptomCardAdapter.CardUpdateCallback saveListener;
    private SymptomAvatarBinding binding;
    private SymptomAssessment form;
    private AssessmentQuestion section;

    private void bindData() {
        if(saveListener != null) {
            // The listener is passed both here and in setSaveButtonStateListener, so it reaches
            // the avatar view whether it is set before or after the view exists.
            binding.avatarView.setSaveStateListener(saveListener, false);
        }
        binding.avatarView.updateAssessment(true, form);
        binding.locationQuestionLabel.setText(section != null && section.getQuestionDescription() != null
                ? section.getQuestionDescription() : "");
    }

    public static SummaryFragment newInstance() {
        return new SummaryFragment();
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_update_location_content, container, false);
        }

        form = SurveySession.getInstanceOrCreate().getNextSection();
        // Reset on each view creation so that a question from an earlier pass does not remain when
        // none matches now.
        section = null;
        if (form != null && form.getSymptoms() != null) {
            for (AssessmentQuestion question : form.getSymptoms()) {
                // getContext() is checked because the resource lookup needs an attached context.
                if (getContext() != null && question.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.symptoms))) {
                    section = question;
                }
            }
        }

        bindData();

        return binding.getRoot();
    }

    public void setSaveButtonStateListener(SymptomCardAdapter.CardUpdateCallback saveButtonStateListener) {
        this.saveListener = saveButtonStateListener;
        if (saveButtonStateListener != null) {
            // Before the view exists, only the field is stored, and bindData applies it once
            // onCreateView runs.
            if (binding != null) {
                binding.avatarView.setSaveStateListener(saveButtonStateListener, false);
            }
        }
    }
}
