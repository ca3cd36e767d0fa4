/*
 * Builds a checklist of symptom options from the current survey section and keeps the chosen
 * checkbox question's tags in step with the boxes. onCreateView takes the session's next section,
 * or a new empty SymptomAssessment when there is none. It keeps the last symptom question whose
 * answer type matches the checkbox string resource, then calls populateOptions. populateOptions
 * fills placeholders in the question text, clears the container and adds one styled AppCheckBox
 * per option, pre-checking those whose text is in the question's tags. After that, checkListener
 * adds or removes the option text in tags and the response id in sorted tags, logs analytics and
 * notifies the optional save listener.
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

import java.util.List;
import java.util.Locale;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

public class EditSymptomsFragment extends Fragment {

    /**
     * Options of the matched question. It stays null when no checkbox question was found, and then
     * no boxes are built.
     */
    private List<AssessmentResponse> options;
    private SymptomCardAdapter.CardUpdateCallback saveListener;
    /**
     * Question edited here: tags hold option texts and sorted tags hold response ids as strings.
     */
    private AssessmentQuestion section;
    private SymptomCheckboxBinding binding;

    public void setSaveButtonStateListener(SymptomCardAdapter.CardUpdateCallback saveButtonStateListener) {
        this.saveListener = saveButtonStateListener;
    }

  private void populateOptions() {
            // Works when no question was matched. The label falls back to an empty string, and the
            // loop below runs zero times because options is still null.
            boolean isAltView = false;
            if (ViewState.getInstance().getAppSession() != null) {
                isAltView = ViewState.getInstance().getAppSession().isAlternateView();
            }
            String label = section != null && section.getQuestionDescription() != null
                    ? section.getQuestionDescription() : "";
            // Both replacement strings depend on the alternate-view flag, which defaults to the
            // standard view when ViewState has no session.
            String impact = requireContext().getString(isAltView
                    ? R.string.home_bothered_alt : R.string.home_bothered);
            String qualifier = isAltView
                    ? requireContext().getString(R.string.after_leaving_alt)
                    : requireContext().getString(R.string.after_leaving);
            // "%@" and "%2@" are placeholders filled with view-dependent strings
            if (label.contains("%@")) {
                // "%2@" is replaced only when "%@" is also present. Replacing "%@" first cannot
                // disturb "%2@", since that text does not contain "%@". For example, "Is %@ %2@"
                // gets the impact text and then the qualifier text.
                label = label.replaceAll("%@", impact)
                        .replaceAll("%2@", qualifier);
            }
            binding.tvSymptomQuestionLabel.setText(label);

            ViewGroup mainLayout = binding.llSymptomCheckbox;
            // Clearing first means a repeated call rebuilds the list instead of appending a second
            // set of boxes.
            mainLayout.removeAllViews();

            for (int j = 0; j < (options != null ? options.size() : 0); j++) {
                AppCheckBox checkBox = new AppCheckBox(requireContext());
                // The response id becomes the view id, which checkListener reads back with
                // getId().
                checkBox.setId(options.get(j).getAssessmentResponseId());
                // Unlike the label, option text gets no placeholder replacement, so tags are
                // matched against the raw response text.
                checkBox.setText(options.get(j).getResponseText());
                checkBox.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.text_color));
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.text_size));
                checkBox.setButtonDrawable(R.drawable.checked_state_layer_list);
                checkBox.setBackgroundResource(R.drawable.input_checkbox_text_background);
                checkBox.setTypeface(FontUtils.getTypeface(
                        "fonts/GOTHIC.TTF",
                        getContext()));

                checkBox.setPadding((int) getResources().getDimension(R.dimen.margin_start),
                        0, 0, 0);
                // setHeight takes pixels, so the 150 does not scale like the dimension-resource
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
                backgroundParams.setMargins(20, 20, 20, 20);

                // Each tag equal to this option's text checks the box and adds its id to sorted
                // tags.
                for (String option : section.getTags()) {
                    if (options.get(j).getResponseText().equals(option)) {
                        checkBox.setChecked(true);
                        section.getSortedTags().add(Integer.toString(options.get(j).getAssessmentResponseId()));
                    }
                }
                // Attached after the initial check state is set, so pre-checked boxes fire no
                // analytics or save callback and add nothing more to tags.
                checkBox.setOnCheckedChangeListener(checkListener);
                mainLayout.addView(checkBoxContainer, backgroundParams);
            }
    }


    public static EditSymptomsFragment newInstance(boolean isHomeCardClicked) {
        EditSymptomsFragment fragment = new EditSymptomsFragment();
        Bundle args = new Bundle();
        // Stored in the arguments bundle, which the framework keeps when it recreates the
        // fragment.
        args.putBoolean("IS_FROM_HOME_CARD", isHomeCardClicked);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated only while binding is null. The same layout as the accommodations screen is
        // reused, with its label and checkbox container.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.risa_fragment_cd_ind_symptom_content, container, false);
        }

        SymptomAssessment question = SurveySession.getInstanceOrCreate().getNextSection();
        if (question == null) {
            // A new empty assessment lets the code below run without a session section, so
            // populateOptions still sets the label.
            question = new SymptomAssessment();
        }
        if (question.getSymptoms() != null && !question.getSymptoms().isEmpty()) {
            for (AssessmentQuestion section : question.getSymptoms()) {
                // The loop variable shadows the field, so this.section is needed to store the
                // match. If several questions match, the last one wins.
                if (section.getAnswerType().equalsIgnoreCase(requireContext().getString(R.string.checkbox))) {
                    this.section = section;
                    options = this.section.getOptions();
                }
            }
        }
        populateOptions();
        return binding.getRoot();
    }

    private final CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SkyriziAnalyticsKt.trackModifySymptomsLink("symptoms", "symptoms");
            SkyriziAnalyticsKt.trackModifySymptomStep("symptoms", "interaction", "form-interaction", "symptoms", buttonView.getText().toString().toLowerCase(Locale.getDefault()),"","", "","");
            if (isChecked) {
                section.getTags().add(buttonView.getText().toString());
                // Ids are stored as decimal strings, so id 7 becomes "7". Removal on uncheck uses
                // the same text and string form.
                section.getSortedTags().add(Integer.toString(buttonView.getId()));
            } else {
                section.getTags().remove(buttonView.getText().toString());
                section.getSortedTags().remove(Integer.toString(buttonView.getId()));
            }
            if (saveListener != null) {
                saveListener.onCardsUpdated();
            }
        }
    };

}
