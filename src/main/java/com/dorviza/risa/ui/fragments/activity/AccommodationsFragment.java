/*
 * Builds a checkbox list for the accommodation question of the first assessment section in the app
 * store, and keeps that question's selection lists in step with the user's taps. onCreateView
 * picks the section and its options, then populateAccommodations fills in placeholder text and
 * adds one checkbox per option, restoring each checked state from the question's extras. One
 * checked-change listener records analytics, adds or removes the option's text and id string, and
 * then calls the save-button callback. The host sets that callback through
 * setSaveButtonStateListener so it can hear about each change.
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
import com.dorviza.patientapp.databinding.SymptomCheckboxBinding;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.adapters.SymptomCardAdapter;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;
import report.model.AssessmentResponse;
import report.model.Question;
import report.model.SymptomAssessment;

import java.util.List;
import java.util.Locale;

public class AccommodationsFragment extends Fragment {

    /**
     * First assessment section from the app store; it keeps its previous value if a later
     * onCreateView finds the store missing or empty.
     */
    private SymptomAssessment assessment;
    /**
     * Options of the chosen accommodation question; each becomes one checkbox whose view id is the
     * option's response id.
     */
    private List<AssessmentResponse> questions;
    private Question section;
    private SymptomCheckboxBinding binding;
    private SymptomCardAdapter.CardUpdateCallback saveButtonStateListener;

    /**
     * A single listener instance serves every checkbox, so it identifies the option by the
     * button's text and view id rather than by its position.
     */
    private final CompoundButton.OnCheckedChangeListener accommodationCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            SkyriziAnalyticsKt.trackSymptomsLink("accommodations", "accommodation");
            SkyriziAnalyticsKt.trackSymptomStep("accommodations",
                    "interaction",
                    "form-interaction",
                    "accommodation",
                    buttonView.getText().toString().toLowerCase(Locale.getDefault()),
                    "",
                    "",
                    "",
                    ""
            );
            // Both lists are edited together: selections hold the visible option text, and extras
            // hold the response id as a decimal string, which is what populateAccommodations
            // checks to restore the checked state.
            if (isChecked) {

                if (section.getSelections() != null) {
                    section.getSelections().add(buttonView.getText().toString());
                }
                section.getExtras().add(Integer.toString(buttonView.getId()));

            } else {

                if (section.getSelections() != null) {
                    section.getSelections().remove(buttonView.getText().toString());
                }
                section.getExtras().remove(Integer.toString(buttonView.getId()));
            }

            // The callback runs after both lists have changed, so a save-state check made from it
            // sees the updated selection.
            if (saveButtonStateListener != null) {
                saveButtonStateListener.onCardsUpdated();
            }
        }
    };

    private String accommodationLabel() {
        return AnalyticsTracker.buildPagePath("accommodation", "activity",
                "track symptoms", "");
    }


    private void populateAccommodations() {

        // Read once so that the question text and every option use the same wording variant.
        final boolean hasAnsweredDosing = PatientStatusUtils.hasAnsweredDosing();

        String questionDescription = section.getQuestionDescription();
        // Only the literal "%@" token is swapped, and a null description or one without the token
        // is shown unchanged. For example, "Since your last %@" gets the
        // dosing_accommodation_title_att string in place of the token when dosing has been
        // answered, and the plain dosing_accommodation_title string otherwise.
        if (questionDescription != null && questionDescription.contains("%@")) {
            questionDescription = questionDescription.replaceAll("%@",
                    getString((hasAnsweredDosing ? R.string.dosing_accommodation_title_att
                            : R.string.dosing_accommodation_title)));
        }

        binding.tvSymptomQuestionLabel.setText(questionDescription);
        ViewGroup linearLayout = binding.llSymptomCheckbox;
        for (int i = 0; i < questions.size(); i++) {
            // Each option gets its own checkbox wrapped in a horizontal LinearLayout; the height
            // of 150 and the outer margins of 20 are raw pixels, while the padding and inner
            // margins come from dimension resources.
            AppCheckBox checkBox = new AppCheckBox(requireContext());
            checkBox.setId(questions.get(i).getAssessmentResponseId());
            String responseText = questions.get(i).getResponseText();
            if (responseText != null && responseText.contains("%@")) {
                responseText = responseText.replaceAll("%@",
                        getString((hasAnsweredDosing ? R.string.accommodation_text_option1_ptwt
                                : R.string.accommodation_text_option2)));
            }
            checkBox.setText(responseText);
            checkBox.setTextColor(ContextCompat.getColor(requireContext(), R.color.darknavy));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.regularSize));
            checkBox.setButtonDrawable(R.drawable.ic_selection_unselect);
            checkBox.setBackgroundResource(R.drawable.symptom_checkbox_bg);
            checkBox.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
            checkBox.setHeight(150);
            checkBox.setPadding((int) getResources().getDimension(R.dimen.lineSeparatorSize), 0, 0, 0);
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
            // The saved state is applied before the listener is attached, so restoring a checked
            // box neither logs analytics nor adds its text and id to the lists a second time.
            checkBox.setChecked(section.getExtras().contains(Integer.toString(questions.get(i).getAssessmentResponseId())));
            checkBox.setOnCheckedChangeListener(accommodationCheckListener);
            linearLayout.addView(mainCheckBoxLayout, mainLinearLayout);

        }
    }


    /**
     * No arguments are stored; everything the fragment shows is read from the app store when its
     * view is created.
     */
    public static AccommodationsFragment newInstance() {
        AccommodationsFragment fragment = new AccommodationsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once per view and is released when the view is destroyed.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_cd_ind_symptom_content, container, false);
        }
        List<SymptomAssessment> assessmentList = null;
        // Without an app store the list stays null, and the assessment keeps whatever value it
        // already had.
        if (SessionAccess.hasAppStore()) {
            assessmentList = SessionAccess.getAppStore().getSections();
        }
        if ((assessmentList != null) && (!assessmentList.isEmpty())) {
            assessment = assessmentList.get(0);
        }

        // Nothing is populated when there is no app store, no section or no or an empty
        // accommodation list, so the question label stays empty.
        if (assessment != null && assessment.getAccommodations() != null
                && !assessment.getAccommodations().isEmpty()) {
            // the last accommodation question is the one shown
            for (Question question : assessment.getAccommodations()) {

                section = question;
                questions = question.getOptions();

            }
            // Runs against the binding inflated for this view, so each view gets exactly one set
            // of checkboxes appended to its container.
            populateAccommodations();

        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * This can be called before or after the view exists, because the listener reads the field
     * only at click time.
     */
    public void setSaveButtonStateListener(SymptomCardAdapter.CardUpdateCallback sbsl) {
        saveButtonStateListener = sbsl;
    }

}
