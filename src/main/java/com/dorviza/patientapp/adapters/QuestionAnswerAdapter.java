/*
 * Shows a list of questions, each with four selectable option images, and records the answer
 * chosen for each one. The constructor copies every incoming QuestionItem into workingQuestions.
 * Rows bind and edit those copies, while questionsList keeps the objects that were passed in.
 * Tapping an option image toggles it: selecting writes that option's description, response id and
 * 1-based index into the bound question and clears the other three images, and deselecting resets
 * those fields. Every change goes through updateSelection, which tells the optional
 * SelectionListener and keeps selectedIds only while a listener is set.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.OptionItemBinding;

import report.model.QuestionItem;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerAdapter extends RecyclerView.Adapter<QuestionAnswerAdapter.QuestionViewHolder> {

    /**
     * Rows bind from workingQuestions rather than from this list, but getItemCount reads its size.
     */
    private final List<QuestionItem> questionsList;
    /**
     * Built once in the constructor with one copy per question, in the same order, so position n
     * here matches position n in questionsList.
     */
    private List<QuestionItem> workingQuestions;
    private SelectionListener listener;
    /**
     * Ids of the questions that currently have an answer, without duplicates.
     */
    private final ArrayList<Integer> selectedIds = new ArrayList<>();

    public QuestionAnswerAdapter(Context context, List<QuestionItem> questions) {
        this.questionsList = questions;
        copyQuestions();
    }

    /**
     * selection is true when the question now has an answer and false when the answer was cleared;
     * the listener is told before selectedIds changes, and with no listener nothing is recorded.
     */
    private void updateSelection(boolean selection, int id) {

        if (listener != null) {
            listener.onSelectionChanged(selection);
            if (selection) {
                if(!selectedIds.contains(id))
                    selectedIds.add(id);
            } else {
                // Integer.valueOf makes remove drop the id by value; the int overload would treat
                // it as an index, so removing 7 from [3, 7] would throw instead of leaving [3].
                if(selectedIds.contains(id))
                selectedIds.remove(Integer.valueOf(id));
            }

        }
    }

    private void copyQuestions() {
        workingQuestions = new ArrayList<>();
        for (QuestionItem item : questionsList) {
            workingQuestions.add(item.copy());
        }
    }

    public List<QuestionItem> getQuestionsList() {
        return questionsList;
    }

    public List<QuestionItem> getWorkingQuestions() {
        return workingQuestions;
    }


    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        holder.bind(workingQuestions.get(position));
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.option_item, parent, false);
        return new QuestionViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Rows bind workingQuestions, and the two lists match in size only because copyQuestions
        // runs just in the constructor, so questionsList must not change size afterwards.
        return questionsList.size();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OptionItemBinding binding;
        private QuestionItem question;

        public QuestionViewHolder(OptionItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        void bind(QuestionItem data) {
            // Kept so that onClick edits whichever question this recycled holder is showing now.
            question = data;
            binding.setOptionSelection(data);
            // Applies the binding immediately instead of on the next frame, so the row shows this
            // question before RecyclerView measures and draws it.
            binding.executePendingBindings();
            // The holder is the single click listener for all four images, and onClick tells them
            // apart by identity.
            binding.option1Image.setOnClickListener(this);
            binding.option2Image.setOnClickListener(this);
            binding.option3Image.setOnClickListener(this);
            binding.option4Image.setOnClickListener(this);
            AccessibilityHelper.setOptionImageDescriptions(binding.option1Image, binding.option2Image, binding.option3Image, binding.option4Image);
            binding.optionText.setTextHeading(data.getQuestionText());

            binding.optionText.setTopDividerVisibility(true);
            binding.optionText.setBottomDividerVisibility(true);

            // displayIndex 0 means unanswered and 1 to 4 picks an image, so at most one image is
            // selected; for example, index 3 selects only option3Image.
            binding.option1Image.setSelected(question.getDisplayIndex() == 1);
            binding.option2Image.setSelected(question.getDisplayIndex() == 2);
            binding.option3Image.setSelected(question.getDisplayIndex() == 3);
            binding.option4Image.setSelected(question.getDisplayIndex() == 4);
        }

        @Override
        public void onClick(View v) {

            // Each branch applies the same toggle to its image k: option k-1 is read from
            // getOptions, so the question needs at least k options, and the question id must parse
            // as an int or parseInt throws NumberFormatException.
            if (v == binding.option1Image) {
                boolean selected = binding.option1Image.isSelected();
                // Tapping the image that is already selected clears the answer: label and extra
                // become empty and displayIndex becomes 0.
                if (selected) {
                    question.setLabel("");
                    question.setExtra("");
                    question.setDisplayIndex(0);
                    binding.option1Image.setSelected(false);
                    updateSelection(false, Integer.parseInt(question.getAssessmentQuestionId()));
                    AccessibilityHelper.setDescription(binding.option1Image,binding.getRoot().getContext().getString(R.string.accessibility_none_selected_option_image_description));
                    // The focus event makes accessibility services pick up and announce the new
                    // description after deselecting.
                    binding.option1Image.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }else {
                    // Example: tapping option1Image on a question showing index 3 stores the first
                    // option's description and response id, sets index 1, deselects option3Image
                    // and sends true to the listener.
                    AccessibilityHelper.setDescription(binding.option1Image,binding.getRoot().getContext().getString(R.string.accessibility_selected_option_image_description));
                    question.setLabel(question.getOptions().get(0).getResponseDescription());
                    // extra holds the chosen response id as text.
                    question.setExtra(String.valueOf(question.getOptions().get(0).getAssessmentResponseId()));
                    question.setDisplayIndex(1);
                    binding.option1Image.setSelected(true);
                    binding.option2Image.setSelected(false);
                    binding.option3Image.setSelected(false);
                    binding.option4Image.setSelected(false);
                    updateSelection(true, Integer.parseInt(question.getAssessmentQuestionId()));
                }

            } else if (v == binding.option2Image) {
                // Option 2 repeats option 1's toggle with its own pair of description strings and
                // reads getOptions().get(1).
                boolean selected = binding.option2Image.isSelected();
                if (selected) {
                    question.setLabel("");
                    question.setExtra("");
                    question.setDisplayIndex(0);
                    binding.option2Image.setSelected(false);
                    updateSelection(false, Integer.parseInt(question.getAssessmentQuestionId()));
                    AccessibilityHelper.setDescription(binding.option2Image,binding.getRoot().getContext().getString(R.string.accessibility_none_selected_question_image_description));
                    binding.option2Image.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }else {
                    AccessibilityHelper.setDescription(binding.option2Image,binding.getRoot().getContext().getString(R.string.accessibility_selected_question_image_description));
                    question.setLabel(question.getOptions().get(1).getResponseDescription());
                    question.setExtra(String.valueOf(question.getOptions().get(1).getAssessmentResponseId()));
                    question.setDisplayIndex(2);
                    binding.option2Image.setSelected(true);
                    binding.option1Image.setSelected(false);
                    binding.option3Image.setSelected(false);
                    binding.option4Image.setSelected(false);
                    updateSelection(true, Integer.parseInt(question.getAssessmentQuestionId()));
                }
            } else if (v == binding.option3Image) {
                boolean selected = binding.option3Image.isSelected();
                if (selected) {
                    question.setLabel("");
                    question.setExtra("");
                    question.setDisplayIndex(0);
                    binding.option3Image.setSelected(false);
                    updateSelection(false, Integer.parseInt(question.getAssessmentQuestionId()));
                    AccessibilityHelper.setDescription(binding.option3Image,binding.getRoot().getContext().getString(R.string.accessibility_none_selected_wysiwyg_image_description));
                    binding.option3Image.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }else {
                    AccessibilityHelper.setDescription(binding.option3Image,binding.getRoot().getContext().getString(R.string.accessibility_selected_wysiwyg_image_description));
                    question.setLabel(question.getOptions().get(2).getResponseDescription());
                    question.setExtra(String.valueOf(question.getOptions().get(2).getAssessmentResponseId()));
                    question.setDisplayIndex(3);
                    binding.option3Image.setSelected(true);
                    binding.option1Image.setSelected(false);
                    binding.option2Image.setSelected(false);
                    binding.option4Image.setSelected(false);
                    updateSelection(true, Integer.parseInt(question.getAssessmentQuestionId()));
                }
            } else if (v == binding.option4Image) {
                boolean selected = binding.option4Image.isSelected();
                if (selected) {
                    question.setLabel("");
                    question.setExtra("");
                    question.setDisplayIndex(0);
                    binding.option4Image.setSelected(false);
                    updateSelection(false, Integer.parseInt(question.getAssessmentQuestionId()));
                    AccessibilityHelper.setDescription(binding.option4Image,binding.getRoot().getContext().getString(R.string.accessibility_none_selected_wysiwyg_yes_image_description));
                    binding.option4Image.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }else {
                    AccessibilityHelper.setDescription(binding.option4Image,binding.getRoot().getContext().getString(R.string.accessibility_selected_wysiwyg_yes_image_description));
                    // get(3) requires the question to have at least four options.
                    question.setLabel(question.getOptions().get(3).getResponseDescription());
                    question.setExtra(String.valueOf(question.getOptions().get(3).getAssessmentResponseId()));
                    question.setDisplayIndex(4);
                    binding.option4Image.setSelected(true);
                    binding.option1Image.setSelected(false);
                    binding.option2Image.setSelected(false);
                    binding.option3Image.setSelected(false);
                    updateSelection(true, Integer.parseInt(question.getAssessmentQuestionId()));
                }
            }
        }
    }

    /**
     * Receives true when a tap selects an option and false when a tap clears one; it is not told
     * which question or option changed.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean selected);
    }
}
