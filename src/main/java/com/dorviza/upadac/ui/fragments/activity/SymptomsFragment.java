/*
 * Renders one multiple-choice symptom question from the current assessment section as a column of
 * checkboxes and records which ones are ticked. onCreateView picks the question whose text matches
 * a string resource, then buildSymptomCheckBoxes creates one box per option, pre-ticking those
 * whose text is already in the question's selections. Ticking or unticking a box updates two
 * parallel lists on the question: the option text in selections and the option id, as a string, in
 * extras. Each change also sends an analytics link event and notifies the host's reload listener.
 * The binding, question and options live in fields, so they carry over when the view is recreated.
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

import com.dorviza.patientapp.customview.AppCheckBox;
import com.dorviza.patientapp.databinding.SymptomCheckboxBinding;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.adapters.ActivityListAdapter;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.List;

import report.model.AssessmentResponse;
import report.model.Question;
import report.model.SymptomAssessment;
import app.util3.Logger;

public class SymptomsFragment extends Fragment {
    private SymptomCheckboxBinding spfdasBinding;
    /**
     * Options of the chosen question; each becomes one checkbox whose view id is the option's
     * assessment response id.
     */
    private List<AssessmentResponse> spfdasResponses;
    private Question spfdasQuestion;
    private ActivityListAdapter.ReloadListener saveStateListener;
    /**
     * One listener instance is shared by all checkboxes and tells them apart by the button's text
     * and id.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AnalyticsTracker.trackLink("symptoms", "activity", "modify log symptoms", "", buttonView.getText().toString().toLowerCase());
            // Only the selections list is null-checked; when it is null, neither list changes, but
            // the analytics event and reload still happen.
            if (spfdasQuestion.getSelections() != null) {
                if (isChecked) {
                    // A tick appends the option text and its id string, for example text "Fatigue"
                    // with id 42 adds "Fatigue" to selections and "42" to extras.
                    spfdasQuestion.getSelections().add(buttonView.getText().toString());
                    spfdasQuestion.getExtras().add(Integer.toString(buttonView.getId()));
                } else {
                    // List.remove removes only the first matching entry, so an untick undoes
                    // exactly one earlier add of that text and id.
                    spfdasQuestion.getSelections().remove(buttonView.getText().toString());
                    spfdasQuestion.getExtras().remove(Integer.toString(buttonView.getId()));
                }
            }
            if (saveStateListener != null) {
                saveStateListener.onReload();
            }
        }
    };

    /**
     * Any exception during the build is caught and only logged. Checkboxes added before the
     * failure stay in the layout and the rest are not created. If no question was found, the
     * failure happens at the label line, before the old views are cleared.
     */
    private void buildSymptomCheckBoxes() {
        try {
            spfdasBinding.tvSymptomQuestionLabel.setText(spfdasQuestion.getQuestionDescription());
            ViewGroup checkboxLayoutView = spfdasBinding.llSymptomCheckbox;
            // Clearing first matters because the binding is reused; without it, a recreated view
            // would show each option twice.
            checkboxLayoutView.removeAllViews();
            for (int i = 0; i < spfdasResponses.size(); i++) {
                AppCheckBox checkBox = new AppCheckBox(getContext());
                checkBox.setId(spfdasResponses.get(i).getAssessmentResponseId());
                checkBox.setText(spfdasResponses.get(i).getResponseText());
                checkBox.setTextColor(ContextCompat.getColor(requireContext(), 2131100626));
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131166472));
                checkBox.setButtonDrawable(2131231776);
                checkBox.setTypeface(FontUtils.getTypeface("font_upadac_bold", getContext()));

                // The same dimension is used for the left padding and for all four margins.
                checkBox.setPadding((int) (getResources().getDimension(2131166439)), 0, 0, 0);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) (getResources().getDimension(2131166439)), (int) (getResources().getDimension(2131166439)), (int) (getResources().getDimension(2131166439)), (int) (getResources().getDimension(2131166439)));
                if (spfdasQuestion.getSelections() != null) {
                    // A box is ticked when any saved selection equals the option's text exactly;
                    // comparison is by text, not by id.
                    for (String response : spfdasQuestion.getSelections()) {
                        String currentSpoonsResponse = spfdasResponses.get(i).getResponseText();
                        if (currentSpoonsResponse != null && currentSpoonsResponse.equals(response)) {
                            checkBox.setChecked(true);
                            // Backfills the id into extras when a selection was restored by text
                            // but its id is missing, and checks contains first so repeated builds
                            // add no duplicate ids.
                            if (!spfdasQuestion.getExtras().contains(Integer.toString(spfdasResponses.get(i).getAssessmentResponseId()))) {
                                spfdasQuestion.getExtras().add(Integer.toString(spfdasResponses.get(i).getAssessmentResponseId()));
                            }
                        }
                    }
                }
                // The listener is attached only after setChecked above, so restoring saved ticks
                // does not send analytics, change the lists or request a reload.
                checkBox.setOnCheckedChangeListener(checkedChangeListener);

                checkboxLayoutView.addView(checkBox, layoutParams);
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    public static SymptomsFragment newInstance() {
        return new SymptomsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (spfdasBinding == null) {
            spfdasBinding = DataBindingUtil.inflate(inflater, 2131559110, container, false);
        }
        // Falls back to an empty SymptomAssessment when there is no app store or no current
        // section, so the loop below reads from an object that is never null.
        SymptomAssessment symptomAssessment = null;
        if (SessionAccess.hasAppStore()) {
            symptomAssessment = SessionAccess.getAppStore().getCurrentSection();
        }
        if (symptomAssessment == null) {
            symptomAssessment = new SymptomAssessment();
        }
        if (symptomAssessment.getAccommodations() != null) {
            for (Question question : symptomAssessment.getAccommodations()) {
                // Matching ignores case, and if several questions match, the last one in the list
                // wins. If none matches, the fields keep their previous values, which stay null on
                // first creation.
                if (question.getQuestionText() != null && question.getQuestionText().equalsIgnoreCase(getString(2131952878))) {
                    spfdasQuestion = question;
                    spfdasResponses = question.getOptions();
                }
            }
        }
        buildSymptomCheckBoxes();
        return spfdasBinding.getRoot();
    }

    public void setSaveStateListener(ActivityListAdapter.ReloadListener saveButtonStateListener) {
        this.saveStateListener = saveButtonStateListener;
    }
}
