/*
 * Builds a checklist of accommodation options for the survey section held by SurveySession and
 * keeps that question's stored answers in step with the boxes. onCreateView inflates the binding
 * once, takes the last Question from the section's accommodations, and calls populateCheckBoxes.
 * populateCheckBoxes sets the question text and adds one styled AppCheckBox per option, each
 * wrapped in its own LinearLayout. Boxes whose text is already in the question's selections start
 * checked. After that, checkListener adds or removes the text in selections and the response id in
 * extras on every change, logs analytics and notifies the optional save listener.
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

import report.model.AssessmentResponse;
import report.model.Question;
import report.model.SymptomAssessment;

import java.util.List;
import java.util.Locale;

public class EditAccommodationsFragment extends Fragment {

    private SymptomCheckboxBinding binding;
    /**
     * Optional callback run after every box change. When it is null, changes are still written to
     * the question.
     */
    private SymptomCardAdapter.CardUpdateCallback saveListener;
    /**
     * Question whose selections hold option texts and whose extras hold response ids as strings.
     * onCreateView sets it before populateCheckBoxes reads it.
     */
    private  Question accommodations;
    private List<AssessmentResponse> options;

    /**
     * May be called before or after the view exists, since checkListener reads the field at the
     * moment of each change.
     */
    public void setSaveButtonStateListener(SymptomCardAdapter.CardUpdateCallback saveButtonStateListener) {
        this.saveListener = saveButtonStateListener;
    }

    private void populateCheckBoxes() {
        boolean isAltView = false;
        // A missing app session counts as the standard view. The flag then chooses which strings
        // fill the placeholders in the question and option texts.
        if (ViewState.getInstance().getAppSession() != null) {
            isAltView = ViewState.getInstance().getAppSession().isAlternateView();
        }

        // "%@" is a placeholder filled with a view-dependent string
        String question = accommodations.getQuestionDescription();
        if (question.contains("%@")) {
            // Every "%@" in the description is replaced. It gets the home_ubi text, or
            // home_ubi_alt in the alternate view.
            question = question.replaceAll("%@", getString(
                    isAltView ? R.string.home_ubi_alt : R.string.home_ubi));
        }
        binding.tvSymptomQuestionLabel.setText(question);

        ViewGroup mainLayout = binding.llSymptomCheckbox;
        for (int j = 0; j < options.size(); ++j) {

            AppCheckBox checkBox = new AppCheckBox(requireContext());
            // The response id becomes the view id, so checkListener can read it back with getId()
            // when storing it in extras.
            checkBox.setId(options.get(j).getAssessmentResponseId());
            String optionAnswerText = options.get(j).getResponseText();
            if (optionAnswerText.contains("%@")) {
                // Option texts use different replacement strings from the question text:
                // home_ubi2, or home_ubi3_alt in the alternate view.
                optionAnswerText = optionAnswerText.replaceAll("%@", getString(
                        isAltView ? R.string.home_ubi3_alt : R.string.home_ubi2));
            }
            checkBox.setText(optionAnswerText);
            checkBox.setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.text_color));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
            checkBox.setButtonDrawable(R.drawable.checked_state_layer_list);
            checkBox.setBackgroundResource(R.drawable.input_checkbox_text_background);
            checkBox.setTypeface(FontUtils.getTypeface(
                    "fonts/GOTHIC.TTF",
                    getContext()));

            checkBox.setPadding((int) getResources().getDimension(R.dimen.margin_start),
                    0, 0, 0);
            // setHeight takes pixels, so the 150 here does not scale like the dimension-resource
            // padding and margins.
            checkBox.setHeight(150);
            LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            checkBoxParams.setMargins((int) getResources().getDimension(R.dimen.checkbox_margin),
                    (int) getResources().getDimension(R.dimen.checkbox_margin),
                    (int) getResources().getDimension(R.dimen.checkbox_margin),
                    (int) getResources().getDimension(R.dimen.checkbox_margin));

            LinearLayout checkBoxContainer = new LinearLayout(getContext());
            checkBoxContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            checkBoxContainer.setOrientation(LinearLayout.HORIZONTAL);
            checkBoxContainer.setBackgroundResource(R.drawable.input_checkbox_text_background);
            checkBoxContainer.addView(checkBox, checkBoxParams);
            LinearLayout.LayoutParams backgroundParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Each container gets a fixed 20-pixel margin on all sides.
            backgroundParams.setMargins(20, 20, 20, 20);

            // Matching uses the text after placeholder replacement, so a stored selection must
            // equal what is displayed to be pre-checked.
            for (String tag : accommodations.getSelections()) {
                if (optionAnswerText.equals(tag)) {
                    checkBox.setChecked(true);
                    // Pre-checked options also have their id recorded in extras, next to the text
                    // already held in selections.
                    accommodations.getExtras().add(Integer.toString(options.get(j).getAssessmentResponseId()));
                }
            }

            // The listener is attached only after the initial check state is set. Pre-checking
            // restored answers therefore fires no analytics, no save callback and no second add to
            // selections.
            checkBox.setOnCheckedChangeListener(checkListener);
            mainLayout.addView(checkBoxContainer, backgroundParams);
        }
    }

    public static EditAccommodationsFragment newInstance() {
        return new EditAccommodationsFragment();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The layout is inflated only while binding is null. onDestroyView clears it, so a
        // recreated view gets a fresh layout.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.risa_fragment_cd_ind_symptom_content, container, false);
        }



        SymptomAssessment form = SurveySession.getInstanceOrCreate().getNextSection();
        if (form != null) {
            // When several accommodation questions exist, the loop leaves the last one in
            // accommodations and options.
            for (Question section : form.getAccommodations()) {
                accommodations = section;
                options = accommodations.getOptions();
            }
            populateCheckBoxes();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy. The next onCreateView inflates a new one.
        binding = null;
    }

    private final CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SkyriziAnalyticsKt.trackModifySymptomsLink("accommodations", "accommodation");
            SkyriziAnalyticsKt.trackModifySymptomStep("accommodations", "interaction", "form-interaction", "accommodation", buttonView.getText().toString().toLowerCase(Locale.getDefault()), "","","","");
            if (isChecked) {
                // The box text is the substituted option text, so selections keeps what the user
                // saw. The id goes into extras as a decimal string, so id 12 becomes "12".
                accommodations.getSelections().add(buttonView.getText().toString());
                accommodations.getExtras().add(Integer.toString(buttonView.getId()));
            } else {
                accommodations.getSelections().remove(buttonView.getText().toString());
                accommodations.getExtras().remove(Integer.toString(buttonView.getId()));
            }
            if (saveListener != null) {
                saveListener.onCardsUpdated();
            }
        }
    };
}
