/*
 * Builds a checkbox list for the symptom question of the first SurveySession section and mirrors
 * each tap into that question's tag lists. onCreateView selects the section and its options but
 * populates the view only the first time, because the binding is kept across views.
 * populateSymptoms fills two title placeholders and adds one unchecked checkbox per option. One
 * listener logs analytics, adds or removes the option's text in tags and its id string in sorted
 * tags, and then calls the save-button callback.
 */
package com.dorviza.risa.ui.fragments.activity;

import app.analytics.SkyriziAnalyticsKt;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SymptomCheckboxBinding;
import app.util4.FontUtils;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

import java.util.List;
import java.util.Locale;

public class SymptomsFragment extends Fragment {

    private SymptomAssessment assessment;
    private List<AssessmentResponse> questions;
    private AssessmentQuestion section;
    /**
     * Kept for the fragment's lifetime, since nothing here clears it when the view is destroyed.
     */
    SymptomCheckboxBinding binding;
    /**
     * Stops a second set of checkboxes being appended to the kept container when the view is
     * created again.
     */
    private boolean symptomsPopulated;
    private SymptomCardAdapter.CardUpdateCallback saveButtonStateListener;

    /**
     * A single listener serves every checkbox, so it identifies the option by the button's text
     * and view id.
     */
    private final CompoundButton.OnCheckedChangeListener symptomCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            SkyriziAnalyticsKt.trackSymptomsLink("symptoms", "symptoms");
            SkyriziAnalyticsKt.trackSymptomStep("symptoms",
                    "interaction",
                    "form-interaction",
                    "symptoms",
                    buttonView.getText().toString().toLowerCase(Locale.getDefault()),
                    "",
                    "",
                    "",
                    "");
            // Tags hold the visible option text and sortedTags hold the response id as a decimal
            // string; unchecking removes those same values.
            if (isChecked) {
                section.getTags().add(buttonView.getText().toString());
                section.getSortedTags().add(Integer.toString(buttonView.getId()));
            }
            else {
                section.getTags().remove(buttonView.getText().toString());
                section.getSortedTags().remove(Integer.toString(buttonView.getId()));
            }
            if (saveButtonStateListener != null) {
                saveButtonStateListener.onCardsUpdated();
            }
        }
    };

    private void populateSymptoms() {
        // Defaults to false when there is no app session, which selects the plain title strings.
        boolean isAttEnabled = false;
        if (ViewState.getInstance().getAppSession() != null) {
            isAttEnabled = ViewState.getInstance().getAppSession().isAttEnabled();
        }
        String questionDescription = section.getQuestionDescription();
        String doses = requireContext().getString(isAttEnabled ? R.string.dosing_symptoms_title_att : R.string.dosing_symptoms_title);
        String ctx = requireContext().getString(isAttEnabled ? R.string.dosing_symptoms_title_ctx_ptwt : R.string.dosing_symptoms_title_ctx);
        // Both tokens are replaced only when "%@" is present, so a description carrying only "%2@"
        // stays unchanged. Example: in "Since your last %@ (%2@)", the dose title replaces "%@"
        // and the context string replaces "%2@"; "%@" never matches inside "%2@" because the 2
        // sits between % and @.
        if (questionDescription.contains("%@")) {
            questionDescription = questionDescription.replaceAll("%@", doses)
                    .replaceAll("%2@", ctx);
        }
        binding.tvSymptomQuestionLabel.setText(questionDescription);

        ViewGroup linearLayout = binding.llSymptomCheckbox;
        // No checkbox starts checked, and the listener is attached as each box is created, so
        // every later toggle updates the tags.
        for (int i = 0; i < questions.size(); i++) {
            AppCheckBox checkBox = new AppCheckBox(requireContext());
            checkBox.setId(questions.get(i).getAssessmentResponseId());
            checkBox.setText(questions.get(i).getResponseText());
            checkBox.setTextColor(ContextCompat.getColor(requireContext(), R.color.darknavy));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.regularSize));
            checkBox.setButtonDrawable(R.drawable.ic_selection_unselect);
            checkBox.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
            checkBox.setPadding((int) getResources().getDimension(R.dimen.lineWidth1Px), 0, 0, 0);
            // The height of 150 and the outer margins of 20 are raw pixels; the padding and inner
            // margins come from dimension resources.
            checkBox.setHeight(150);
            LinearLayout.LayoutParams checkBoxLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            checkBoxLayout.setMargins((int) getResources().getDimension(R.dimen.checkboxTopMargin),
                    (int) getResources().getDimension(R.dimen.checkboxTopMargin),
                    (int) getResources().getDimension(R.dimen.checkboxTopMargin),
                    (int) getResources().getDimension(R.dimen.checkboxTopMargin));
            LinearLayout mainCheckBoxLayout = new LinearLayout(getContext());
            mainCheckBoxLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            mainCheckBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
            mainCheckBoxLayout.setBackgroundResource(R.drawable.symptom_checkbox_bg);
            mainCheckBoxLayout.addView(checkBox, checkBoxLayout);
            LinearLayout.LayoutParams mainLinearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainLinearLayout.setMargins(20, 20, 20, 20);
            checkBox.setOnCheckedChangeListener(symptomCheckListener);
            linearLayout.addView(mainCheckBoxLayout, mainLinearLayout);
        }

    }


    public static SymptomsFragment newInstance(boolean fromHomeCard) {

        SymptomsFragment fragment = new SymptomsFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_HOME_CARD", fromHomeCard);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_cd_ind_symptom_content, container, false);
        }
        List<SymptomAssessment> assessmentList = SurveySession.getInstanceOrCreate().getSections();
        if ((assessmentList != null) && (!assessmentList.isEmpty())) {
            assessment = assessmentList.get(0);
        }
        if (assessment != null) {
            // When several questions match R.string.symptom, ignoring case, the last one wins.
            for (AssessmentQuestion question : assessment.getSymptoms()) {
                if (question.getAnswerType().equalsIgnoreCase(requireContext().getString(R.string.symptom))) {
                    section = question;
                    questions = question.getOptions();

                }

            }
            if (!symptomsPopulated) {
                populateSymptoms();
                symptomsPopulated = true;
            }
        }
        return binding.getRoot();
    }

    /**
     * Can be set at any time, because the listener reads the field only when a box is toggled.
     */
    public void setSaveButtonStateListener(SymptomCardAdapter.CardUpdateCallback sbsl) {
        saveButtonStateListener = sbsl;
    }

}
