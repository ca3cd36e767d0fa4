/*
 * Shows a checkbox for each option of the current section's question whose answer type is
 * `symptom_type_extra`, and keeps that question's tags in step with the checkboxes. `onCreateView`
 * picks the last such question in the session's current section and calls `populateOptions`.
 * `populateOptions` fills in the question text and builds the checkboxes, checking those whose
 * text is already a tag. Each check change sends two analytics events, updates `getTags` and
 * `getSortedTags`, and calls the reload listener.
 */
package com.dorviza.upadac.ui.fragments.activity;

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

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.databinding.SymptomCheckboxBinding2;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.adapters.ActivityListAdapter;
import app.util3.Logger;
import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

import java.util.List;
import java.util.Locale;

public class ActivitySymptomsFragment extends Fragment {
    private SymptomCheckboxBinding2 binding;
    /**
     * The matching question, not the whole section. It stays null when no question matches;
     * `populateOptions` then throws inside its try block, logs the error and builds no checkboxes.
     */
    private AssessmentQuestion assessment;
    private ActivityListAdapter.ReloadListener stateListener;
    private List<AssessmentResponse> options;
    /**
     * The field value has the form "question:option", both in lower case.
     */
    private void trackFormValue(String fieldValue){
        String pageName = "modify log symptoms";
        TrackingFacade.trackFormSubmit(
                Brand.RINVOQ,
                getTrackingId(),
                pageName,
                "upa: log symptoms",
                "interaction",
                "form-interaction",
                "symptoms",
                "symptoms",
                fieldValue,
                "",
                "",
                "",
                "",
                "activity log",
                ""
        );
    }

    private void trackInteraction(String interaction){
        String currentGroup = "activity";
        String pageName     = "modify log symptoms";
        String component    = "symptoms";
        // The interaction string goes into the last three arguments.
        TrackingFacade.trackComponentInteraction(
                Brand.RINVOQ,
                component,
                currentGroup,
                pageName,
                "",
                "symptoms",
                "internal",
                "link",
                interaction,
                interaction,
                interaction
        );
    }
    /**
     * Listener for checkbox click events to enable/disable the save button when any checkbox is checked/unchecked.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Analytics are sent only while a binding exists; the tag updates below run either
            // way.
            if (binding != null) {
                //checkbox interaction
                trackInteraction(binding.questionLabel.getText().toString().toLowerCase(Locale.getDefault()));
                //checkbox tracking
                trackFormValue(binding.questionLabel.getText().toString().toLowerCase(Locale.getDefault()) + ":" + buttonView.getText().toString().toLowerCase());
            }
            // The option text goes into `getTags` and the checkbox id, which is the response id,
            // goes into `getSortedTags` as a string; unchecking removes one matching entry from
            // each. When `getTags` is null nothing changes, but the listener is still called.
            if (assessment.getTags() != null) {
                if (isChecked) {
                    assessment.getTags().add(buttonView.getText().toString());
                    assessment.getSortedTags().add(Integer.toString(buttonView.getId()));
                } else {
                    assessment.getTags().remove(buttonView.getText().toString());
                    assessment.getSortedTags().remove(Integer.toString(buttonView.getId()));
                }
            }

            if (stateListener != null) {
                stateListener.onReload();
            }
        }
    };

    public static ActivitySymptomsFragment newInstance() {
        return new ActivitySymptomsFragment();
    }
    private String getTrackingId(){
        String currentGroup = "activity";
        String pageName = "modify log symptoms";
        return  TrackingFacade.buildFullScreenName(Brand.RINVOQ, pageName, currentGroup, "", "");
    }

    public void setStateListener(ActivityListAdapter.ReloadListener saveButtonStateListener) {
        stateListener = saveButtonStateListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A binding that already exists is reused; `populateOptions` clears its checkboxes before
        // rebuilding them.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.symptom_checkbox, container, false);
        }
        // This local hides the `assessment` field. The empty-object fallback lets the symptom
        // check below run without a null check.
        SymptomAssessment assessment = null;
        if (SessionAccess.hasAppStore()) {
            assessment = SessionAccess.getAppStore().getCurrentSection();
        }
        if (assessment == null) {
            assessment = new SymptomAssessment();
        }
        if (assessment.getSymptoms() != null && !assessment.getSymptoms().isEmpty()) {
            // The loop does not stop at a match, so the last matching question wins.
            for (AssessmentQuestion symptom : assessment.getSymptoms()) {
                if (symptom.getAnswerType() != null &&
                        symptom.getAnswerType().equalsIgnoreCase(getString(R.string.symptom_type_extra))) {
                    this.assessment = symptom;
                    options = symptom.getOptions();
                }
            }
        }
        populateOptions();

        return binding.getRoot();
    }

    private void populateOptions() {
        try {
            // Session settings decide whether the alternate header and content strings are used.
            boolean symptomsAltLabel = false;
            if (SessionAccess.hasSessionSettings()) {
                symptomsAltLabel = SessionAccess.getSessionSettings().isSymptomModeEnabled();
            }

            String questionText = assessment.getQuestionDescription();

            String questionReplaceString1 = symptomsAltLabel ? requireContext().getString(R.string.symtoms_header_alt) : requireContext().getString(R.string.symptoms_header);
            String questionReplaceString2 = symptomsAltLabel ? requireContext().getString(R.string.symptoms_content_alt) : requireContext().getString(R.string.symptoms_content);

            // Replacement happens only when "%@" is present. For example, "Track %@ and %2@"
            // becomes the header string followed by the content string; a text holding only "%2@"
            // is left unchanged.
            if (questionText != null && questionText.contains("%@")) {
                questionText = questionText.replaceAll("%@", questionReplaceString1)
                        .replaceAll("%2@", questionReplaceString2);
            }

            binding.questionLabel.setText(questionText);

            ViewGroup checkboxLayout = binding.checkboxLayout;
            // Clearing first keeps a reused binding from collecting duplicate checkboxes.
            checkboxLayout.removeAllViews();
            if (assessment != null && assessment.getTags() != null) {
                // `getSortedTags` is rebuilt below in option order. For example, options A (id 5)
                // and B (id 7) with tags ["B", "A"] give ["5", "7"].
                assessment.getSortedTags().clear();
            }
            for (int i = 0; i < options.size(); i++) {
                AppCheckBox checkBox = new AppCheckBox(getContext());
                // The response id becomes the view id, and the listener records that id in
                // `getSortedTags`.
                checkBox.setId(options.get(i).getAssessmentResponseId());
                checkBox.setText(options.get(i).getResponseText());
                checkBox.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_app_text));
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.checkbox_text_size));
                checkBox.setButtonDrawable(R.drawable.answer_checkbox);
                checkBox.setTypeface(FontUtils.getTypeface("font_upadac_bold", getContext()));
                checkBox.setPadding((int) getResources().getDimension(R.dimen.common_space_normal), 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) getResources().getDimension(R.dimen.common_space_normal), (int) getResources().getDimension(R.dimen.common_space_normal),
                        (int) getResources().getDimension(R.dimen.common_space_normal), (int) getResources().getDimension(R.dimen.common_space_normal));

                if (assessment != null && assessment.getTags() != null) {
                    for (String tag : assessment.getTags()) {
                        String checkboxText = options.get(i).getResponseText();
                        if (checkboxText != null && checkboxText.equals(tag)) {
                            // The box is checked before the listener is attached, so checking it
                            // here sends no analytics and adds no duplicate tags.
                            checkBox.setChecked(true);
                            assessment.getSortedTags().add(Integer.toString(options.get(i).getAssessmentResponseId()));
                        }
                    }
                }
                checkBox.setOnCheckedChangeListener(checkedChangeListener);
                checkboxLayout.addView(checkBox, layoutParams);
            }

        } catch (Exception e) {
            // Any exception while building, such as missing options, is logged, and the checkboxes
            // built so far stay on screen.
            Logger.logError(e.getMessage());
        }
    }
}
