/*
 * Shows the options of the first stored choice question as a column of checkable rows, pre-checked
 * from that question's saved selections, and tracks the user's picks in two parallel sets of
 * response names and ids. Each click toggles a row's check icon and both sets, then recomputes
 * whether the save button is enabled by comparing the picked names with the stored ones.
 * saveSelection writes both sets into the first accommodation of every session section that has
 * accommodations, marks the session complete and notifies the listener.
 */
package com.dorviza.patientapp.presenter.dormeto;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.DormeToFragmentBinding;
import com.dorviza.patientapp.presenter.PatientFormPresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import report.model.AssessmentResponse;
import report.model.Question;
import report.model.SymptomAssessment;

public class SymptomOptionsPresenter extends PatientFormPresenter {
    private final DormeToFragmentBinding binding;
    /**
     * Response texts currently checked; this set drives both the check icons and the save-button
     * comparison.
     */
    private final HashSet<String> selectedNames = new HashSet<>();
    /**
     * String forms of the response ids of checked options, kept alongside selectedNames and saved
     * as the extras.
     */
    private final HashSet<String> selectedIds = new HashSet<>();
    private final SelectionListener listener;
    /**
     * One handler is shared by every option row; the clicked option is read back from the row's
     * tag.
     */
    private final View.OnClickListener optionClickListener = this::onOptionClicked;

    public interface SelectionListener {
        void onSelectionSaved();
    }

    /**
     * Every row starts with the unchecked icon; if the first choice question's stored selections
     * contain this name, the right icon is shown and the name is recorded, so a reopened screen
     * shows earlier picks.
     */
    @NonNull
    private ListItemSmall createOptionItem(String name, boolean topLineDisplay, boolean showArrowCondition) {
        ListItemSmall itemView = new ListItemSmall(getContext());
        itemView.setTextHeading(name);
        itemView.refreshTextColor();
        itemView.setShowArrow(showArrowCondition);
        itemView.setRightIcon(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.checkmark_off));
        itemView.setFontTypeHeading(getContext().getString(R.string.activity_item_font));
        itemView.setBottomDividerVisibility(true);
        if (topLineDisplay) {
            itemView.setTopDividerVisibility(true);
        }
        Set<String> list = getFirstChoices().get(0).getSelections();
        if (list != null && list.contains(name)) {
            itemView.findViewById(R.id.rightIcon).setVisibility(View.VISIBLE);
            selectedNames.add(name);
        }
        return itemView;
    }

    private void populateOptions() {
        // Clearing first keeps a rebuild from duplicating rows, and only the first row gets a top
        // divider.
        binding.llContainer.removeAllViews();
        boolean topLineDisplay = true;
        List<AssessmentResponse> options = getFirstChoices().get(0).getOptions();
        for (AssessmentResponse option : options) {
            String name = option.getResponseText();
            View itemView = createOptionItem(name, topLineDisplay, false);
            // Relies on createOptionItem having just recorded a stored selection, so the id set is
            // seeded to match the name set.
            if (selectedNames.contains(name)) {
                selectedIds.add(String.valueOf(option.getAssessmentResponseId()));
            }
            itemView.setTag(option);
            itemView.setOnClickListener(optionClickListener);
            binding.llContainer.addView(itemView);
            topLineDisplay = false;
        }
    }

    private void setupView() {
       // Each question overwrites the title, so the last question's description is the one left
       // showing.
       for (Question question: getFirstChoices()) {
            binding.tvTitle.setText(question.getQuestionDescription());
       }
        populateOptions();
        updateSaveButton();
    }

    private void onOptionClicked(View view) {
        AssessmentResponse selection = (AssessmentResponse) view.getTag();
        ListItemSmall selectedView = (ListItemSmall) view;
        // The right icon's visibility is the row's selection state: visible means checked, so a
        // click flips it.
        if (selectedView.findViewById(R.id.rightIcon).getVisibility() ==  View.VISIBLE) {
            selectedView.findViewById(R.id.rightIcon).setVisibility(View.INVISIBLE);
            if (selectedNames.contains(selection.getResponseText()) || selectedIds.contains(selection.getAssessmentResponseId())) {
                selectedNames.remove(selection.getResponseText());
                selectedIds.remove(selection.getAssessmentResponseId());
            }
        } else {
            selectedView.findViewById(R.id.rightIcon).setVisibility(View.VISIBLE);
            if (!selectedNames.contains(selection.getResponseText())) {
                selectedNames.add(selection.getResponseText());
                selectedIds.add(String.valueOf(selection.getAssessmentResponseId()));
            }
        }
        updateSaveButton();
    }

    /**
     * Needs non-null stored selections. With stored {A,B}, picking {A,C} gives equal sizes but C
     * is missing, so true; picking {A} gives different sizes, so true; picking {B,A} gives false.
     * If both sets are empty, the else branch compares sizes 0 and 0 and returns false.
     */
    private boolean isSelectionChanged() {
        List<Question> choices = getFirstChoices();
        Question choice = choices.get(0);
        if (selectedNames.size() == choice.getSelections().size() && !selectedNames.isEmpty() && !choice.getSelections().isEmpty()) {
            for (String name : selectedNames) {
                if (!choice.getSelections().contains(name)) {
                    return true;
                }
            }
            return false;
        } else {
            return selectedNames.size() != choice.getSelections().size();
        }
    }

    /**
     * With no stored selections, save is enabled once anything is picked; otherwise it is enabled
     * only when the picks differ from what is stored. For example, stored {A} with picked {A}
     * leaves save disabled.
     */
    private void updateSaveButton() {
        if (getFirstChoices().get(0).getSelections() != null && selectedNames.size() == getFirstChoices().get(0).getSelections().size()) {
            binding.btnAdd.setEnabled(isSelectionChanged());
        } else {
            binding.btnAdd.setEnabled(true);
            if (getFirstChoices().get(0).getSelections() == null || getFirstChoices().get(0).getSelections().isEmpty()) {
                binding.btnAdd.setEnabled(!selectedNames.isEmpty());
            } else {
                binding.btnAdd.setEnabled(isSelectionChanged());
            }
        }
    }

    public void saveSelection() {
        // Without a listener nothing is written and the session is not marked complete.
        if (listener != null) {
            final List<SymptomAssessment> activities = SurveySession.getInstanceOrCreate().getSections();
            for (SymptomAssessment activity : activities) {
                if (activity.getAccommodations() != null && !activity.getAccommodations().isEmpty()) {
                    activity.getAccommodations().get(0).setSelections(selectedNames);
                    activity.getAccommodations().get(0).setExtras(selectedIds);
                }
            }
            SurveySession.getInstanceOrCreate().setComplete(true);
            listener.onSelectionSaved();
        }
    }

    public SymptomOptionsPresenter(DormeToFragmentBinding binding, SelectionListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        // setupView reads binding, so it runs only after the fields are assigned.
        setupView();
    }
}
