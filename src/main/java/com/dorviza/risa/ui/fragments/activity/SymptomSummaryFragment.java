/*
 * Shows a body-location question with an avatar view for picking symptom locations and connects
 * that view to the host's save-state callback. In update mode it loads the session's next section
 * and passes it to the avatar view; otherwise it uses the first section and only reads it. The
 * header text is the description of the section's location-type question, or empty when none is
 * found. The save callback may arrive before or after the view exists; setupListener and
 * setSaveButtonStateListener between them forward it to the avatar view in either case.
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
import com.dorviza.patientapp.databinding.SymptomLocationBinding;
import com.dorviza.risa.adapters.SymptomCardAdapter;

import app.util3.Logger;
import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

import java.util.List;

public class SymptomSummaryFragment extends Fragment {

    private SymptomLocationBinding binding;
    private SymptomAssessment selectedRecord;
    private SymptomCardAdapter.CardUpdateCallback saveButtonStateListener;
    private boolean isFromCard;
    private boolean isSymptomUpdate;

    /**
     * Returns the first question whose answer type matches the location string, compared without
     * regard to case. Any exception, such as a null selectedRecord or a null list, is logged and
     * treated as not found.
     */
    private AssessmentQuestion findSymptomRecord() {
        try {
            final List<AssessmentQuestion> items = selectedRecord.getSymptoms();
            for (int i = 0; i < items.size(); i++) {
                final AssessmentQuestion symptomRecord = items.get(i);
                if (getContext() != null && symptomRecord.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.symptom_answer_type_location))) {
                    return symptomRecord;
                }
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }

        return null;
    }

    /**
     * Returns null when the session's sections list is null or empty.
     */
    private SymptomAssessment findFirstRecord() {
        final List<SymptomAssessment> records = SurveySession.getInstanceOrCreate().getSections();
        if (null != records && !records.isEmpty()) {

            return records.get(0);
        }
        return null;
    }

    /**
     * Forwards the callback here only if it was set before the view was created.
     */
    private void setupListener() {
        if (getArguments() != null) {
            isFromCard = getArguments().getBoolean("IS_FROM_HOME_CARD");
            isSymptomUpdate = getArguments().getBoolean("IS_SYMPTOM_UPDATE");
        }

        // The arguments are read just above, so the avatar view receives the real home-card flag.
        if (null != saveButtonStateListener) {
            binding.risaDormeToAvatarView.setSaveStateListener(saveButtonStateListener, isFromCard);
        }
    }


    public static SymptomSummaryFragment newInstance(final boolean fromHomeCard, final boolean isUpdate) {
        final SymptomSummaryFragment fragment = new SymptomSummaryFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_HOME_CARD", fromHomeCard);
        bundle.putBoolean("IS_SYMPTOM_UPDATE", isUpdate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_skin_location_content, container, false);
        }

        setupListener();
        // Only the update path hands the record to the avatar view.
        if (isSymptomUpdate) {
            selectedRecord = SurveySession.getInstanceOrCreate().getNextSection();
            binding.risaDormeToAvatarView.updateAssessment(isSymptomUpdate, selectedRecord);
        } else {
            selectedRecord = findFirstRecord();
        }
        final AssessmentQuestion locationRecord = findSymptomRecord();
        final String header;
        // Falls back to an empty header, so a missing question or description leaves the label
        // blank.
        if (locationRecord != null && locationRecord.getQuestionDescription() != null) {
            header = locationRecord.getQuestionDescription();
        } else {
            header = "";
        }

        binding.tvSymptomLocationQuestionLable.setText(header);

        return binding.getRoot();
    }

    /**
     * When called after onCreateView, the callback is forwarded at once, and isFromCard has
     * already been read from the arguments. When called before, binding is null and setupListener
     * forwards the callback later.
     */
    public void setSaveButtonStateListener(SymptomCardAdapter.CardUpdateCallback saveButtonStateListener) {
        this.saveButtonStateListener = saveButtonStateListener;
        if (this.saveButtonStateListener != null && binding != null) {
            binding.risaDormeToAvatarView.setSaveStateListener(this.saveButtonStateListener, isFromCard);
        }
    }
}
