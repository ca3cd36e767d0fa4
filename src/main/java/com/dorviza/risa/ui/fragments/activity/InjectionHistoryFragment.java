/*
 * Shows the text of the survey's location-type question and hands a save-state listener, with the
 * home-card flag, to the avatar view. onCreateView takes the first survey section, picks the
 * question whose answer type matches the location type string, then calls refreshView to fill in
 * the label. The listener can be set before or after the view exists: setSaveButtonStateListener
 * applies it at once when the binding is present, otherwise refreshView applies it once
 * onCreateView runs.
 */
package com.dorviza.risa.ui.fragments.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.SymptomLocationBinding;
import com.dorviza.risa.adapters.SymptomCardAdapter.CardUpdateCallback;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

public class InjectionHistoryFragment extends Fragment {

    private SymptomLocationBinding binding;
    private SymptomAssessment patientForm;
    private AssessmentQuestion indicationField;
    private CardUpdateCallback saveButtonStateListener;
    /**
     * Read back from the arguments in refreshView and passed along with the listener to the avatar
     * view.
     */
    private boolean isFromHomeCard;

    /**
     * Runs at the end of onCreateView, after indicationField is chosen; the label falls back to an
     * empty string when there is no location question or it has no description.
     */
    private void refreshView() {
        if (getArguments() != null) {
            isFromHomeCard = getArguments().getBoolean("IS_FROM_HOME_CARD");
        }

        if (saveButtonStateListener != null) {
            binding.risaDormeToAvatarView.setSaveStateListener(saveButtonStateListener, isFromHomeCard);
        }

        binding.tvSymptomLocationQuestionLable.setText(indicationField != null && indicationField.getQuestionDescription() != null ? indicationField.getQuestionDescription() : "");
    }

    public static InjectionHistoryFragment newInstance(boolean isFromHomeCard) {
        InjectionHistoryFragment injectionHistoryFragment = new InjectionHistoryFragment();

        Bundle args = new Bundle();

        // Stored under the same key that refreshView reads back.
        args.putBoolean("IS_FROM_HOME_CARD", isFromHomeCard);
        injectionHistoryFragment.setArguments(args);

        return injectionHistoryFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A binding kept from an earlier onCreateView is reused, so the view keeps its state when
        // the fragment's view is rebuilt.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_skin_location_content, container, false);
        }
        List<SymptomAssessment> symptomAssessmentList = SurveySession.getInstanceOrCreate().getSections();
        // Only the first section is used; with a null or empty list patientForm keeps its previous
        // value, which is null on first creation.
        if (symptomAssessmentList != null && !symptomAssessmentList.isEmpty()) {
            patientForm = symptomAssessmentList.get(0);
        }
        if (patientForm != null && patientForm.getSymptoms() != null) {
            // The loop does not break, so when several questions have the location answer type the
            // last one wins.
            for (final AssessmentQuestion question : patientForm.getSymptoms()) {

                if (getContext() != null && question.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.question_type_location))) {

                    indicationField = question;
                }
            }
        }
        refreshView();
        return binding.getRoot();
    }

    public void setSaveButtonStateListener(CardUpdateCallback saveButtonStateListener) {
        this.saveButtonStateListener = saveButtonStateListener;

        // With no binding yet the listener is only stored, and refreshView applies it once the
        // view is created.
        if (saveButtonStateListener != null && this.binding != null) {
            this.binding.risaDormeToAvatarView.setSaveStateListener(saveButtonStateListener, isFromHomeCard);
        }
    }
}
