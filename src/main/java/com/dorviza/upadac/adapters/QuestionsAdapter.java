/*
 * Shows feedback questions in a RecyclerView and records the user's answers on copies of them. The
 * constructor copies each question once, and rows are bound from those copies. Each answer is
 * written back into the copy with the same question id, as a list of response ratings, a joined
 * note and the string form of that list. A question whose isMultiselection() is "1" shows its
 * options as checkable rows; any other value shows a five-button rating group. When a
 * SelectionListener is set, the adapter also tracks which question ids have an answer and tells
 * the listener after each change whether all questions are answered.
 */
package com.dorviza.upadac.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.assessment2.AssessmentQuestion;
import app.assessment2.AssessmentResponse;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.databinding.FeedbackRatingBinding;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.upadac.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Adapter that displays app feedback questions either as a rating scale or as a multi-select list.
 */
public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> {

    /**
     * Original questions, never written to here. Its size is the row count, but rows are bound
     * from copies, so it must keep the size it had at construction.
     */
    private final List<AssessmentQuestion> questions;
    /**
     * Built once in the constructor from questions; these are the objects bound to rows and given
     * answers.
     */
    private List<AssessmentQuestion> copies;
    private SelectionListener selectionListener;
    /**
     * Ids of questions that currently have an answer, filled by updateSelection. The view holder
     * declares a field with the same name that holds response ratings; inside the holder, that
     * field shadows this one.
     */
    private final ArrayList<Integer> selectedIds = new ArrayList<>();
    private Context context;

    /**
     * Called after each selection change with whether every question has an answer, along with the
     * answered copies.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean allSelected, List<AssessmentQuestion> questions);
    }

    public QuestionsAdapter(Context context, List<AssessmentQuestion> questions) {
        this.questions = questions;
        this.context = context;
        copyQuestions();
    }

    /**
     * Adds or removes the question id without duplicates, then reports all-answered once the id
     * count reaches the row count. Example: with three rows, ids [4, 7, 9] give true; removing 7
     * leaves two ids and gives false. When no listener is set nothing is recorded, so answers
     * given before setSelectionListener are never counted.
     */
    private void updateSelection(boolean isSelected, int questionIndex) {
        if (selectionListener != null) {
            if (isSelected) {
                if (!selectedIds.contains(questionIndex)) {
                    selectedIds.add(questionIndex);
                }
            } else {
                if (selectedIds.contains(questionIndex)) {
                    // The cast makes remove match by value; remove(int) would remove by position
                    // instead.
                    selectedIds.remove((Integer) questionIndex);
                }
            }
            if (selectedIds.size() >= getItemCount()) {
                selectionListener.onSelectionChanged(true, copies);
            } else {
                selectionListener.onSelectionChanged(false, copies);
            }
        }
    }

    /**
     * Each entry is whatever copy() returns for the matching question, in the same order.
     */
    private void copyQuestions() {
        copies = new ArrayList<>();
        for (AssessmentQuestion question : questions) {
            copies.add(question.copy());
        }
    }

    /**
     * Returns the originals, which this adapter never writes answers into.
     */
    public List<AssessmentQuestion> getQuestions() {
        return questions;
    }

    /**
     * Returns the copies that hold the recorded answers.
     */
    public List<AssessmentQuestion> getQuestionCopies() {
        return copies;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder viewHolder, int position) {
        // Rows bind the copy, so the holder's question is itself an element of copies.
        viewHolder.bind(copies.get(position));
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout; bind switches between the list and the rating views
        // inside it.
        FeedbackRatingBinding itemViewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.upadac_layout_item_add_feedback, parent, false);
        return new QuestionViewHolder(itemViewBinding);
    }

    /**
     * Until this is called, updateSelection ignores every change.
     */
    public void setSelectionListener(SelectionListener mSelectAcivityLoistener) {
        selectionListener = mSelectAcivityLoistener;
    }

    /**
     * Holds one row's binding and the answers for the question currently bound to it. As an inner
     * class it reads and writes the adapter's copies and context and calls updateSelection.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        private final FeedbackRatingBinding binding;
        private AssessmentQuestion question;
        /**
         * Reference option that bindOptions compares each row against to decide which rows start
         * checked.
         */
        private AssessmentResponse selectedOption = new AssessmentResponse();
        /**
         * Response ratings chosen for the current question, stored as strings and joined into the
         * copy's note.
         */
        private HashSet<String> selectedNames = new HashSet<String>();
        /**
         * Response ratings chosen for the current question, stored as integers; this shadows the
         * adapter's list of question ids.
         */
        private List<Integer> selectedIds = new ArrayList<>();

        /**
         * One listener shared by every option row; each row carries its own option and question in
         * its tags.
         */
        private final View.OnClickListener clickListener =
                this::onOptionClick;

        public QuestionViewHolder(FeedbackRatingBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * Returns false when nothing is selected or the question has no options. Otherwise it
         * returns true as soon as one selected entry is not found by getOptions().contains. The
         * result serves as the selected flag when an option is unchecked.
         */
        private boolean hasNewOption(HashSet<String> multiSelectList) {
            if (multiSelectList.isEmpty() || question.getOptions().isEmpty()) {
                return false;
            }
            if (multiSelectList.size() >= 1) {
                for (String response : multiSelectList) {
                    if (!question.getOptions().contains(response)) {
                        return true;
                    }
                }
            }
            return false;
        }

        //It will create a view using list_item_small for question
        @NonNull
        private ListItemSmall createOptionView(AssessmentResponse option, boolean shouldShowTopDivider, boolean isChecked) {
            // The description starts from the row's initial checked state. onOptionClick
            // rewrites it on each click.
            final ListItemSmall view = new ListItemSmall(context);
            AccessibilityHelper.markAsButton(view);
            AccessibilityHelper.setDescription(view, option.getResponseText() + "  " + context.getString(isChecked ? R.string.accessibility_checkmark_added : R.string.accessibility_checkmark_removed));
            view.setTextHeading(option.getResponseText());
            view.refreshTextColor();
            view.setShowArrow(isChecked);
            // Every row gets the same right icon; onOptionClick reads and toggles the ivChecked
            // view's visibility as the checked state.
            view.setRightIcon(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_checkmark));
            view.setFontTypeHeading(context.getString(R.string.font_family_medium));

            view.setBottomDividerVisibility(true);

            // Only the first row, as passed by bindOptions, gets a top divider, while every row
            // has a bottom one, so neighbouring rows share a single line between them.
            if (shouldShowTopDivider) {
                view.setTopDividerVisibility(true);
            }

            return view;
        }

        /**
         * Rebuilds the option rows from scratch. Clearing the rows left from the holder's previous
         * question first stops options piling up on a recycled row.
         */
        private void bindOptions() {
            binding.llListOptions.removeAllViews();
            boolean shouldShowTopDivider = true;
            for (AssessmentResponse option : question.getOptions()) {
                // A row starts checked when its text matches selectedOption's text ignoring case,
                // or its response id matches.
                boolean isChecked = (option.getResponseText().equalsIgnoreCase(selectedOption.getResponseText()) ||
                        (option.getResponseId() == selectedOption.getResponseId()));
                final ListItemSmall view = createOptionView(option, shouldShowTopDivider, isChecked);
                // The tags let the shared click listener recover the option and its question from
                // the clicked row.
                view.setTag(option);
                view.setIconTag(question);
                view.setOnClickListener(clickListener);
                binding.llListOptions.addView(view);
                shouldShowTopDivider = false;
            }
        }

        /**
         * Toggles one option row, using the ivChecked visibility as the checked state. First the
         * spoken description is set for the state the click leads to and analytics fires by
         * question text. Then the rating is removed from or added to both selection collections,
         * and the result is written to the copy.
         */
        private void onOptionClick(View v) {
            AssessmentResponse tag = (AssessmentResponse) v.getTag();
            final ListItemSmall view = (ListItemSmall) v;
            AssessmentQuestion assessmentQuestion = (AssessmentQuestion) view.getIconTag();
            TextView textHeading = v.findViewById(R.id.title_view);
            if (v.findViewById(R.id.ivChecked).getVisibility() == View.VISIBLE) {
                AccessibilityHelper.setDescription(v, textHeading.getText() + "  " + context.getString(R.string.accessibility_checkmark_removed));
            } else {
                AccessibilityHelper.setDescription(v, textHeading.getText() + "  " + context.getString(R.string.accessibility_checkmark_added));
            }
            // Question texts containing "improve" or "important" are logged under different
            // labels; any other question is not logged.
            if (assessmentQuestion != null && assessmentQuestion.getQuestionText() != null && assessmentQuestion.getQuestionText().contains("improve")) {
                AnalyticsTracker.trackLink("app feedback", "account", "", "", "improve areas in app -" + tag.getResponseText());
            } else if (assessmentQuestion != null && assessmentQuestion.getQuestionText() != null && assessmentQuestion.getQuestionText().contains("important")) {
                AnalyticsTracker.trackLink("app feedback", "account", "", "", "important features - " + tag.getResponseText());
            }
            if (v.findViewById(R.id.ivChecked).getVisibility() == View.VISIBLE) {
                // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                v.findViewById(R.id.ivChecked).setVisibility(View.INVISIBLE);
                if (selectedNames.contains(tag.getResponseRating()) || selectedIds.contains(tag.getResponseRating())) {
                    selectedNames.remove(String.valueOf(tag.getResponseRating()));
                    selectedIds.remove(new Integer(tag.getResponseRating()));
                    // Unchecking passes hasNewOption's result as the selected flag instead of a
                    // plain false.
                    updateSelection(hasNewOption(selectedNames), question.getAssessmentQuestionId());
                }
            } else {
                v.findViewById(R.id.ivChecked).setVisibility(View.VISIBLE);
                // Checking an option reports the question as answered.
                if (!selectedNames.contains(String.valueOf(tag.getResponseRating())) || !selectedIds.contains(tag.getResponseRating())) {
                    selectedNames.add(String.valueOf(tag.getResponseRating()));
                    selectedIds.add(tag.getResponseRating());
                    updateSelection(true, question.getAssessmentQuestionId());
                }
            }
            // Writes the current selections into each copy with this question's id. The answer
            // string follows List.toString, so ratings [2, 4] are stored as "[2, 4]".
            for (int i = 0; i < copies.size(); i++) {
                if (question.getAssessmentQuestionId() == copies.get(i).getAssessmentQuestionId()) {
                    copies.get(i).setSelectedIds(selectedIds);
                    copies.get(i).setNote(StringUtils.joinAnswers(selectedNames));
                    copies.get(i).setSelectedAnswer(String.valueOf(selectedIds));
                }
            }

        }

        /**
         * Selections are reset only when the holder receives a different question object;
         * rebinding the same one keeps them.
         */
        void bind(AssessmentQuestion item) {
            if (question != item) {
                selectedNames = new HashSet<String>();
                selectedIds = new ArrayList<>();
            }
            question = item;
            binding.setViewModel(item);
            binding.executePendingBindings();
            // The flag is a string matched ignoring case; any value other than "1" gives the
            // rating scale.
            if (item.isMultiselection().equalsIgnoreCase("1")) {
                binding.llListOptions.setVisibility(View.VISIBLE);
                binding.radioOptions.setVisibility(View.GONE);
                bindOptions();
            } else {
                binding.llListOptions.setVisibility(View.GONE);
                binding.radioOptions.setVisibility(View.VISIBLE);
                // The labels under the scale come from the options rated 1, 3 and 5; other ratings
                // set no label. The fifth button's spoken text depends on whether the rating-5
                // option reads "definitely".
                for (AssessmentResponse option : question.getOptions()) {
                    if (option.getResponseRating() == 1) {
                        binding.tvNotAtAll.setText(option.getResponseText());
                    } else if (option.getResponseRating() == 3) {
                        binding.tvNeutral.setText(option.getResponseText());
                    } else if (option.getResponseRating() == 5) {
                        binding.tvExtremely.setText(option.getResponseText());
                        if (option.getResponseText().toString().toLowerCase().equals("definitely")) {
                            AccessibilityHelper.setDescription(binding.option5, binding.getRoot().getContext().getResources().getString(R.string.accessibility_survey_rating_5));
                        } else {
                            AccessibilityHelper.setDescription(binding.option5, binding.getRoot().getContext().getResources().getString(R.string.accessibility_survey_rating_extremely));
                        }
                    }
                }
            }
            AccessibilityHelper.setAccessibilityImportance(binding.llRatingDescription, true);
            AccessibilityHelper.setDescription(binding.option1, binding.getRoot().getContext().getResources().getString(R.string.accessibility_survey_rating_1));
            AccessibilityHelper.setDescription(binding.option2, binding.getRoot().getContext().getResources().getString(R.string.accessibility_survey_rating_2));
            AccessibilityHelper.setDescription(binding.option3, binding.getRoot().getContext().getResources().getString(R.string.accessibility_survey_rating_3));
            AccessibilityHelper.setDescription(binding.option4, binding.getRoot().getContext().getResources().getString(R.string.accessibility_survey_rating_4));
            AccessibilityHelper.markTreatmentViewsAsHeadings(binding);
            AccessibilityHelper.setAccessibilityImportance(binding.llRatingDescription, true);

            // Each bind replaces the previous listener, so it refers to the row's current item.
            binding.rgFeedback.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final RadioGroup radioGroup, int i) {
                    // Maps the checked button to a position 0..4 in question.getOptions(). An id
                    // matching none of the five, such as -1 from a cleared group, leaves the
                    // position at 0. The options list must hold an entry at each position a button
                    // can map to, in button order. Example: checking option4 gives index 3, and
                    // that option's rating becomes the single answer.
                    int index = 0;
                    Resources res = binding.getRoot().getContext().getResources();
                    if (i == binding.option1.getId()) {
                        // Announcements and analytics happen only for question texts containing
                        // "satisfied" or "navigate"; the index is set either way.
                        if (item != null && item.getQuestionText() != null && item.getQuestionText().contains("satisfied")) {
                            binding.option1.announceForAccessibility(res.getString(R.string.accessibility_survey_rating_1));
                            AnalyticsTracker.trackLink("app feedback", "account", "", "", "satisfy - not at all -1");
                        } else if (item != null && item.getQuestionText() != null && item.getQuestionText().contains("navigate")) {
                            binding.option1.announceForAccessibility(res.getString(R.string.accessibility_survey_rating_1));
                            AnalyticsTracker.trackLink("app feedback", "account", "", "", "easy to navigate - not at all -1");
                        }
                        index = 0;
                    } else if (i == binding.option2.getId()) {
                        if (item != null && item.getQuestionText() != null && item.getQuestionText().contains("satisfied")) {
                            binding.option2.announceForAccessibility(res.getString(R.string.accessibility_survey_rating_2));
                            AnalyticsTracker.trackLink("app feedback", "account", "", "", "satisfy - not at all -2");
                        } else if (item != null && item.getQuestionText() != null && item.getQuestionText().contains("navigate")) {
                            binding.option2.announceForAccessibility(res.getString(R.string.accessibility_survey_rating_2));
                            AnalyticsTracker.trackLink("app feedback", "account", "", "", "easy to navigate - not at all -2");
                        }
                        index = 1;
                    } else if (i == binding.option3.getId()) {
                        if (item != null && item.getQuestionText() != null && item.getQuestionText().contains("satisfied")) {
                            binding.option3.announceForAccessibility(res.getString(R.string.accessibility_survey_rating_3));
                            AnalyticsTracker.trackLink("app feedback", "account", "", "", "satisfy - neutral -3");
                        } else if (item != null && item.getQuestionText() != null && item.getQuestionText().contains("navigate")) {
                            binding.option3.announceForAccessibility(res.getString(R.string.accessibility_survey_rating_3));
                            AnalyticsTracker.trackLink("app feedback", "account", "", "", "easy to navigate - neutral -3");
                        }
                        index = 2;
                    } else if (i == binding.option4.getId()) {
                        if (item != null && item.getQuestionText() != null && item.getQuestionText().contains("satisfied")) {
                            binding.option4.announceForAccessibility(res.getString(R.string.accessibility_survey_rating_4));
                            AnalyticsTracker.trackLink("app feedback", "account", "", "", "satisfy - neutral -4");
                        } else if (item != null && item.getQuestionText() != null && item.getQuestionText().contains("navigate")) {
                            binding.option4.announceForAccessibility(res.getString(R.string.accessibility_survey_rating_4));
                            AnalyticsTracker.trackLink("app feedback", "account", "", "", "easy to navigate - neutral -4");
                        }
                        index = 3;
                    } else if (i == binding.option5.getId()) {
                        if (item != null && item.getQuestionText() != null && item.getQuestionText().contains("satisfied")) {
                            binding.option5.announceForAccessibility(res.getString(R.string.accessibility_survey_rating_extremely));
                            AnalyticsTracker.trackLink("app feedback", "account", "", "", "satisfy - extremely -5");
                        } else if (item != null && item.getQuestionText() != null && item.getQuestionText().contains("navigate")) {
                            binding.option5.announceForAccessibility(res.getString(R.string.accessibility_survey_rating_5));
                            AnalyticsTracker.trackLink("app feedback", "account", "", "", "easy to navigate - definitely -5");
                        }
                        index = 4;
                    }

                    // A scale answer is single-choice: both collections are emptied before the one
                    // rating is added.
                    selectedNames.clear();
                    selectedIds.clear();
                    selectedNames.add(String.valueOf(question.getOptions().get(index).getResponseRating()));
                    selectedIds.add(question.getOptions().get(index).getResponseRating());

                    updateSelection(true, question.getAssessmentQuestionId());
                    for (int j = 0; j < copies.size(); j++) {
                        if (question.getAssessmentQuestionId() == copies.get(j).getAssessmentQuestionId()) {

                            copies.get(j).setNote(StringUtils.joinAnswers(selectedNames));
                            copies.get(j).setSelectedAnswer(String.valueOf(selectedIds));
                            copies.get(j).setSelectedIds(selectedIds);
                            // Unlike the list path, the scale also records the chosen option's
                            // response id on the copy.
                            copies.get(j).setAssessmentResponseId(question.getOptions().get(index).getResponseId());
                        }
                    }
                }
            });
            // The row container's spoken description is taken from the heading text just set.
            binding.optionTextView.setTextHeading(item.getQuestionText());
            AccessibilityHelper.setDescription(binding.llFeedback, binding.optionTextView.getTextHeading());
            binding.optionTextView.setTopDividerVisibility(false);
            binding.optionTextView.setBottomDividerVisibility(false);
        }

    }

}
