/*
 * Shows the most recent symptom question as a column of checkboxes and writes each tick back into
 * that question. onCreateView takes the first section from the session's app store, picks a
 * question and its options from it, then builds the boxes. Each box's id is the option's response
 * id, and the question's extras list holds those ids as strings, so that list both restores the
 * checked state and records the answer. The shared check listener updates the question's
 * selections and extras, sends two analytics events, and notifies the save listener so the caller
 * can refresh.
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

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.databinding.ItemSymptomCheckboxBinding;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.adapters.ActivityListAdapter;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.Iterator;
import java.util.List;

import report.model.AssessmentResponse;
import report.model.Question;
import report.model.SymptomAssessment;

public class SymptomListFragment extends Fragment {
    private ItemSymptomCheckboxBinding binding;
    private List<AssessmentResponse> symptomOptions;
    private SymptomAssessment assessment;
    private Question currentGroup;
    private ActivityListAdapter.ReloadListener saveListener;
    /**
     * Shared by every checkbox. It adds the box text to the selections list when that list exists,
     * and always adds the box id as a string to extras. Unchecking removes the same entries. The
     * save listener is notified after the lists change, so it sees the new state.
     */
    private final CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AnalyticsTracker.trackLink("symptoms", "activity", "log symptoms", "", buttonView.getText().toString().toLowerCase());
            // Both events are sent before the state check, so they fire on checking and on
            // unchecking alike, with the lower-cased box text as the label.
            AnalyticsTracker.trackFormStep(DormeToLogFragment.getScreenName(), "log symptoms", "upa: log symptoms", "interaction", "symptom", buttonView.getText().toString().toLowerCase(), "");            if (isChecked) {
                if (currentGroup.getSelections() != null) {
                    currentGroup.getSelections().add(buttonView.getText().toString());
                }
                // Extras are used without a null check, unlike selections, so currentGroup must
                // have an extras list.
                currentGroup.getExtras().add(Integer.toString(buttonView.getId()));
            } else {
                if (currentGroup.getSelections() != null) {
                    currentGroup.getSelections().remove(buttonView.getText().toString());
                }
                currentGroup.getExtras().remove(Integer.toString(buttonView.getId()));
            }
            if (saveListener != null) {
                saveListener.onReload();
            }
        }
    };

    /**
     * Needs binding, currentGroup and symptomOptions to be set first, as onCreateView does.
     * Clearing the layout first means a rebuild replaces the boxes instead of adding duplicates.
     */
    private void addSymptomCheckBoxes() {
        binding.symptomQuestionLabel.setText(currentGroup.getQuestionDescription());
        final ViewGroup layout = binding.symptomCheckboxLayout;
        layout.removeAllViews();
        for (int i = 0; i < symptomOptions.size(); i++) {
            final AppCheckBox appCheckBox = new AppCheckBox(requireContext());
            // The response id becomes the view id, and the listener later stores it as a string in
            // extras.
            appCheckBox.setId(symptomOptions.get(i).getAssessmentResponseId());
            appCheckBox.setText(symptomOptions.get(i).getResponseText());
            appCheckBox.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue500));
            appCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_md));
            appCheckBox.setButtonDrawable(R.drawable.checkbox_selector);
            appCheckBox.setTypeface(FontUtils.getTypeface("font_upadac_bold", getContext()));
            appCheckBox.setPadding((int) getResources().getDimension(R.dimen.padding_md), 0, 0, 0);
            // The same padding dimension is used for all four margins and for the left inner
            // padding.
            LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) getResources().getDimension(R.dimen.padding_md), (int) getResources().getDimension(R.dimen.padding_md), (int) getResources().getDimension(R.dimen.padding_md), (int) getResources().getDimension(R.dimen.padding_md));
            // Restores the state from extras, so an option with response id 42 is checked when
            // extras holds "42". This runs before the listener is attached, so restoring fires no
            // analytics and changes no lists.
            appCheckBox.setChecked(currentGroup.getExtras().contains(Integer.toString(symptomOptions.get(i).getAssessmentResponseId())));
            appCheckBox.setOnCheckedChangeListener(checkChangeListener);
            layout.addView(appCheckBox, params);
        }
    }

    public static SymptomListFragment newInstance() {
        return new SymptomListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing binding is kept, so a recreated view reuses the views inflated earlier.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_symptom_checkbox, container, false);
        }
        List<SymptomAssessment> assessments = null;
        if (SessionAccess.hasAppStore()) {
            assessments = SessionAccess.getAppStore().getSections();
        }
        // Only the first section is used. If the store is missing or empty, the assessment keeps
        // whatever value it had before.
        if (assessments != null && !assessments.isEmpty()) {
            assessment = assessments.get(0);
        }

        // With no accommodations, no boxes are built and the label keeps its layout text.
        if (assessment != null && assessment.getAccommodations() != null && !assessment.getAccommodations().isEmpty()) {
            List<Question> questions = assessment.getAccommodations();
            Iterator<Question> it = questions.iterator();

            // Only the options of the last question end up shown.
            while (it.hasNext()) {
                currentGroup = it.next();
                symptomOptions = currentGroup.getOptions();
            }
            addSymptomCheckBoxes();
        }

        return binding.getRoot();
    }

    /**
     * Stores the callback that the check listener calls after every change. It may stay null.
     */
    public void setSaveButtonStateListener(ActivityListAdapter.ReloadListener saveButtonStateListener) {
        this.saveListener = saveButtonStateListener;
    }
}
