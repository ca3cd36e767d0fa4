/*
 * Renders one multiple-choice question as a column of checkboxes and keeps that question's tag
 * lists in step with what the user checks. onCreateView takes the first SymptomAssessment from the
 * app store, picks its first question whose answer type matches the multiple_choice string, and
 * calls bindSymptoms to fill the label and build one checkbox per option. The shared
 * checkedChangeListener sends two analytics events, adds or removes the option's text in getTags
 * and its id string in getSortedTags, and then calls the listener given to
 * setSaveButtonStateListener. Checked states are rebuilt from getSortedTags, so selections already
 * stored on the question reappear whenever the view is rebuilt.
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

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.databinding.ItemSymptomCheckboxBinding;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.adapters.ActivityListAdapter;

import app.analytics.TrackingFacade;

import java.util.List;
import java.util.Locale;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

/**
 * Fragment for logging the entry for symptoms
 */

public class DormeToFragment extends Fragment {

    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so later calls
     * reuse the same view tree.
     */
    private ItemSymptomCheckboxBinding binding;

    /**
     * Optional; when null, checkbox changes still update the tags but no callback runs.
     */
    private ActivityListAdapter.ReloadListener saveButtonStateListener;
    private SymptomAssessment plan;
    /**
     * First multiple-choice question of plan; stays null when none matches, and then no checkboxes
     * are built, so the listener never runs with a null section.
     */
    private AssessmentQuestion section;
    private List<AssessmentResponse> options;

    /**
     * Sends a component-interaction event whose last three slots all carry the given identifier.
     */
    private void logInteraction(String probId) {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "symptoms",
                "activity", "log symptoms",
                "", "symptoms", "internal", "link", probId,
                probId, probId);
    }

    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (binding != null) {
                // The identifier is the question label lowercased; the form event appends ":" and
                // the lowercased option text, so label "Pain" and option "Mild" give "pain:mild".
                logInteraction(binding.symptomQuestionLabel.getText().toString().toLowerCase(Locale.getDefault()));
                logFormInteraction(binding.symptomQuestionLabel.getText().toString().toLowerCase(Locale.getDefault()) + ":"
                        + compoundButton.getText().toString().toLowerCase());
            }
            // Both lists are edited only when getTags exists; text and id string are removed with
            // the same values they were added with, so unchecking reverses checking.
            if (section.getTags() != null) {
                if (checked) {
                    section.getTags().add(compoundButton.getText().toString());
                    // The id is stored as a decimal string, e.g. id 42 as "42", which is the form
                    // bindSymptoms looks up to restore the checked state.
                    section.getSortedTags().add(Integer.toString(compoundButton.getId()));
                } else {
                    section.getTags().remove(compoundButton.getText().toString());
                    section.getSortedTags().remove(Integer.toString(compoundButton.getId()));
                }
            }
            // Called after the tags change so the receiver sees the updated selection.
            if (saveButtonStateListener != null) {
                saveButtonStateListener.onReload();
            }
        }
    };

    /**
     * Initialization of the items
     */
    private void bindSymptoms() {
        // Special only when session settings exist and report a previous treatment; this picks
        // which pair of strings fills the placeholders.
        boolean isSpecialUser = false;
        if (SessionAccess.hasSessionSettings()) {
            isSpecialUser = SessionAccess.getSessionSettings().hasPreviousTreatment();
        }
        String dynamicData = section.getQuestionDescription();
        String prevTreatment = requireContext().getString(isSpecialUser ? R.string.previous_treatment :R.string.understand_doctor_r);
        String treatment = isSpecialUser ? requireContext().getString(R.string.able_to_use_medicine) : requireContext().getString(R.string.effective_medicine);
        // Substitution runs only when "%@" is present; "%2@" does not contain "%@", so the first
        // replacement leaves it for the second. A description holding only "%2@" is shown
        // unchanged.
        if (dynamicData != null && dynamicData.contains("%@"))
            dynamicData = dynamicData.replaceAll("%@", prevTreatment).replaceAll("%2@", treatment);
        binding.symptomQuestionLabel.setText(dynamicData);
        ViewGroup layout = binding.symptomCheckboxLayout;
        // Clears earlier checkboxes, since the binding and its layout can be reused across
        // onCreateView calls.
        layout.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            AppCheckBox cb = new AppCheckBox(requireContext());
            // The view id doubles as the response id that the listener reads back into
            // getSortedTags.
            cb.setId(options.get(i).getAssessmentResponseId());
            cb.setText(options.get(i).getResponseText());
            cb.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkBlue));
            // getDimension already returns pixels, hence the pixel unit.
            cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium));
            cb.setButtonDrawable(R.drawable.ic_checkbox_selector);
            cb.setTypeface(FontUtils.getTypeface("font_upadac_bold", getContext()));
            cb.setPadding((int) getResources().getDimension(R.dimen.standard_margin), 0, 0, 0);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int)getResources().getDimension(R.dimen.standard_margin), (int)getResources().getDimension(R.dimen.standard_margin),
                    (int)getResources().getDimension(R.dimen.standard_margin), (int)getResources().getDimension(R.dimen.standard_margin));
            // The state is restored before the listener is attached, so restoring does not log
            // events or edit the tags.
            cb.setChecked(section.getSortedTags() != null
                    && section.getSortedTags().contains(Integer.toString(options.get(i).getAssessmentResponseId())));
            cb.setOnCheckedChangeListener(checkedChangeListener);
            layout.addView(cb, params);
        }
    }
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public DormeToFragment() {
    }
    public static DormeToFragment newInstance() {
        return new DormeToFragment();
    }

    /**
     * Sends a form-interaction event under the log screen's name, with the label:option string in
     * a single slot.
     */
    private void logFormInteraction(String probId) {
        TrackingFacade.trackFormSubmit(Brand.RINVOQ, DormeToLogFragment.getScreenName(), "log symptoms",
                "upa: log symptoms", "interaction", "form-interaction",
                "symptoms", "symptoms", probId, "", "", "", "", "activity log",
                "");
    }

    public void setSaveButtonStateListener(ActivityListAdapter.ReloadListener saveButtonStateListener) {
        this.saveButtonStateListener = saveButtonStateListener;
    }

    /**
     * Creation of view
     * @return View of view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_symptom_content, container, false);
        List<SymptomAssessment> sections = SessionAccess.hasAppStore() ? SessionAccess.getAppStore().getSections() : null;
        if (sections != null && !sections.isEmpty())
            plan = sections.get(0);
        if (plan != null) {
            if (plan.getSymptoms() != null) {
                for (AssessmentQuestion aSection : plan.getSymptoms()) {
                    // Matches the answer type against the localized resource string ignoring case;
                    // the first match wins.
                    if ((aSection.getAnswerType() != null) && (aSection.getAnswerType().equalsIgnoreCase(requireContext().getString(R.string.multiple_choice)))) {
                        section = aSection;
                        options = aSection.getOptions();
                        break;
                    }
                }
            }
            // Needs both the question and its options; otherwise the inflated layout is returned
            // without checkboxes.
            if (section != null && options != null) bindSymptoms();
        }
        return binding.getRoot();
    }
}
