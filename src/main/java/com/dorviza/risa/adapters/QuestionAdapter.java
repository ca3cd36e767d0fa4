/*
 * Shows assessment questions in a RecyclerView, each as either a multi-select list of tappable
 * option rows or a five-button rating scale. The constructor copies every question into items;
 * rows bind to those copies and write their answers back into them, while getQuestions returns the
 * list as passed in. Each view holder keeps the chosen ratings for its question. Every change goes
 * through updateSelection, which tracks the answered question ids and tells the SelectionListener
 * whether all questions are answered. Taps also send analytics events chosen by words in the
 * question text.
 */
package com.dorviza.risa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.databinding.FeedbackRatingBinding2;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

import app.assessment2.AssessmentQuestion;
import app.assessment2.AssessmentResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /**
     * Called after each selection change with the edited copies. isComplete is true once the
     * answered count reaches the question count.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean isComplete, List<AssessmentQuestion> questions);
    }

    /* ******************************************************
     * Fields
     * ******************************************************/

    private final List<AssessmentQuestion> questions;
    /**
     * Edited copies bound to the rows; answers are stored here so they return when a row is
     * rebound.
     */
    private List<AssessmentQuestion> items;
    /**
     * Holds ids of questions counted as answered, not response ratings. Inside the view holder a
     * field of the same name holds ratings and hides this one.
     */
    private final ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Used to build option rows and read accessibility strings.
     */
    private Context context;
    /**
     * Null until setSelectListener is called.
     */
    private SelectionListener selectListener;

    /* ******************************************************
     * Constructors
     * ******************************************************/

    public QuestionAdapter(Context context, List<AssessmentQuestion> questions) {
        this.questions = questions;
        this.context = context;
        copyItems();
    }

    /* ******************************************************
     * Methods
     * ******************************************************/

    private void updateSelection(boolean multiselect, int assesstionId) {
        // With no listener nothing is recorded, so answers given before setSelectListener never
        // count toward completion.
        if (selectListener == null) {
            return;
        }
        // true adds the question id once; false removes it if present.
        if (multiselect) {
            if (!selectedIds.contains(assesstionId)) selectedIds.add(assesstionId);
        } else {
            if (selectedIds.contains(assesstionId)) selectedIds.remove(Integer.valueOf(assesstionId));
        }
        // With 3 questions and answered ids {7, 9}, 2 < 3 reports incomplete; answering the third
        // gives 3 >= 3 and reports complete.
        if (selectedIds.size() >= getItemCount()) {
            selectListener.onSelectionChanged(true, items);
        } else {
            selectListener.onSelectionChanged(false, items);
        }
    }

    /**
     * Fills items with one copy() per question, in the same order, so positions in both lists
     * match.
     */
    private void copyItems() {
        this.items = new ArrayList<>();
        for (AssessmentQuestion question : questions) {
            this.items.add(question.copy());
        }
    }

    /* ******************************************************
     * Public methods
     * ******************************************************/

    public List<AssessmentQuestion> getQuestions() {
        return questions;
    }

    /**
     * Returns the copies holding the user's answers, for the caller to read after editing.
     */
    public List<AssessmentQuestion> getItems() {
        return items;
    }

    /* ******************************************************
     * Override methods
     * ******************************************************/

    @Override
    public int getItemCount() {
        // Sized from questions; items has the same length because it is copied one-for-one.
        return questions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        // Binds the copy, so answers saved by an earlier binding show again after scrolling.
        holder.bindQuestion(items.get(position));
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        FeedbackRatingBinding2 binding = DataBindingUtil.inflate(layoutInflater, R.layout.risa_layout_item_add_feedback, viewGroup, false);
        return new QuestionViewHolder(binding);
    }

    /**
     * Holds one question's view and its chosen ratings. It is recycled across questions, so
     * bindQuestion resets all its state.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        /* ******************************************************
         * Fields
         * ******************************************************/

        private final FeedbackRatingBinding2 binding;
        private AssessmentQuestion question;
        /**
         * Compared against each option in bindOptions; the local of the same name in onOptionClick
         * is a separate variable.
         */
        private AssessmentResponse selectedOption = new AssessmentResponse();
        /**
         * The chosen ratings as strings, joined into the question's note.
         */
        private HashSet<String> selectedValues = new HashSet<>();
        /**
         * The chosen ratings as Integers. Inside this class it hides the adapter's field of
         * question ids.
         */
        private List<Integer> selectedIds = new ArrayList<>();

        /**
         * One listener shared by every option row; the row's tags tell it which option and
         * question were tapped.
         */
        private final View.OnClickListener optionClickListener = this::onOptionClick;

        /* ******************************************************
         * Constructors
         * ******************************************************/

        public QuestionViewHolder(FeedbackRatingBinding2 itemView) {

            super(itemView.getRoot());

            binding = itemView;

        }

        /* ******************************************************
         * Private methods
         * ******************************************************/

        private boolean hasNewSelection(HashSet<String> multiSelectList) {

            if (!multiSelectList.isEmpty() && !question.getOptions().isEmpty() && multiSelectList.size() >= 1) {

                for (String value : multiSelectList) {

                    if (!question.getOptions().contains(value)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @NonNull
        private ListItemSmall createOptionView(AssessmentResponse option, boolean isFirst, boolean isSelected) {

            ListItemSmall optionView = new ListItemSmall(context);

            AccessibilityHelper.markAsButton(optionView);
            // Default description; the split-label branch below replaces it with the label
            // actually shown.
            AccessibilityHelper.setDescription(optionView, option.getResponseText() + "  " + context.getString(R.string.accessibility_double_tap_select));

            // Responses 131 and 141 hold two labels separated by "/"; the treatment status picks which one is shown
            if (option.getResponseId() == 131 || option.getResponseId() == 141) {

                String temp[] = option.getResponseText().split("/");

                if (temp != null && temp.length > 1) {

                    if (PatientStatusUtils.isOnTreatment()) {
                        optionView.setTextHeading(temp[1]);
                        AccessibilityHelper.setDescription(optionView, temp[1] + "  " + context.getString(R.string.accessibility_double_tap_select));
                    } else {
                        optionView.setTextHeading(temp[0]);
                        AccessibilityHelper.setDescription(optionView, temp[0] + "  " + context.getString(R.string.accessibility_double_tap_select));
                    }

                } else {
                    optionView.setTextHeading(option.getResponseText());
                }

            } else {
                optionView.setTextHeading(option.getResponseText());
            }

            optionView.refreshTextColor();
            optionView.setShowArrow(isSelected);
            optionView.setRightIcon(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.circle_distract));
            optionView.setFontTypeHeading(context.getString(R.string.exo_semi_bold));
            optionView.setBottomDividerVisibility(true);

            // Only the first row gets a top divider, so adjacent rows share the bottom dividers.
            if (isFirst) {
                optionView.setTopDividerVisibility(true);
            }
            return optionView;
        }

        /**
         * Clears old rows first because the holder may still show options of a question bound
         * earlier.
         */
        private void bindOptions() {

            binding.listOptionsLayout.removeAllViews();

            boolean isFirst = true;

            for (AssessmentResponse option : question.getOptions()) {

                // An option counts as selected if its text or id matches selectedOption, or its
                // rating is among the chosen ratings.
                boolean isSelected = (option.getResponseText().equalsIgnoreCase(selectedOption.getResponseText()) ||
                        (option.getResponseId() == selectedOption.getResponseId()) || selectedIds.contains(option.getResponseRating()));

                ListItemSmall optionView = createOptionView(option, isFirst, isSelected);

                // The option goes in the row tag and the question in the icon tag so the shared
                // click listener can read both.
                optionView.setTag(option);
                optionView.setIconTag(question);
                optionView.setOnClickListener(optionClickListener);
                binding.listOptionsLayout.addView(optionView);
                isFirst = false;
            }
        }

        private void onOptionClick(View view) {
            AssessmentResponse selectedOption = (AssessmentResponse) view.getTag();
            ListItemSmall selectedView = (ListItemSmall) view;
            AssessmentQuestion question = (AssessmentQuestion) selectedView.getIconTag();
            TextView headingText = selectedView.findViewById(R.id.optionTextId);
            View rightArrow = selectedView.findViewById(R.id.rightArrowIconId);
            // The description is chosen from the arrow state before this tap toggles it.
            if ((rightArrow.getVisibility() == View.VISIBLE)) {

                AccessibilityHelper.setDescription(view, headingText.getText() + "  " + context.getString(R.string.accessibility_double_tap_select));
            } else {
                AccessibilityHelper.setDescription(view, headingText.getText() + "  " + context.getString(R.string.accessibility_not_selected));

            }
            // Analytics fire only for questions whose text contains "improve" or "important".
            if ((question != null && question.getQuestionText() != null && question.getQuestionText().contains("improve"))) {

                AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "improve areas in app -" + selectedOption.getResponseText());

            } else {


                if ((question != null && question.getQuestionText() != null && question.getQuestionText().contains("important"))) {


                    AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "important features - " + selectedOption.getResponseText());
                }
            }

            // A visible arrow means the option was selected, so this tap deselects it; otherwise
            // the tap selects it.
            if (selectedView.findViewById(R.id.rightArrowIconId).getVisibility() == View.VISIBLE) {
                selectedView.findViewById(R.id.rightArrowIconId).setVisibility(View.INVISIBLE);
                if (selectedValues.contains(selectedOption.getResponseRating())
                        || selectedIds.contains(selectedOption.getResponseRating())) {
                    selectedValues.remove(String.valueOf(selectedOption.getResponseRating()));
                    // Wrapped as an Integer so List.remove drops the value, not the element at
                    // that index. For [5, 2], removing rating 2 leaves [5].
                    selectedIds.remove(new Integer(selectedOption.getResponseRating()));
                    updateSelection(hasNewSelection(selectedValues), QuestionViewHolder.this.question.getAssessmentQuestionId());
                }
            } else {
                selectedView.findViewById(R.id.rightArrowIconId).setVisibility(View.VISIBLE);
                // The guard keeps a repeated tap from adding the same rating twice or re-reporting
                // the question.
                if (!selectedValues.contains(String.valueOf(selectedOption.getResponseRating()))
                        && !selectedIds.contains(selectedOption.getResponseRating())) {
                    selectedValues.add(String.valueOf(selectedOption.getResponseRating()));
                    selectedIds.add(new Integer(selectedOption.getResponseRating()));
                    updateSelection(true, QuestionViewHolder.this.question.getAssessmentQuestionId());
                }

            }

            // Writes the answer into the matching copy, found by question id. Chosen ratings [2,
            // 4] give selectedAnswer "[2, 4]".
            for (int i = 0; i < items.size(); i++) {

                if (QuestionViewHolder.this.question.getAssessmentQuestionId() == items.get(i).getAssessmentQuestionId()) {

                    // Stores a copy, so later edits to the holder's list do not reach the saved
                    // answer.
                    items.get(i).setSelectedIds(new ArrayList<>(selectedIds));
                    items.get(i).setNote(StringUtils.joinAnswers(selectedValues));
                    items.get(i).setSelectedAnswer(String.valueOf(selectedIds));

                }

            }
        }

        /* ******************************************************
         * Package-private methods
         * ******************************************************/

        void bindQuestion(AssessmentQuestion question) {

            this.question = question;
            selectedValues = new HashSet<>();
            selectedIds = new ArrayList<>(question.getSelectedIds());
            for (Integer id : selectedIds) selectedValues.add(String.valueOf(id));

            binding.setFeedbackModel(question);
            binding.invalidateAll();

            // Only "1" selects multi-select mode; any other value shows the five-button scale.
            if (question.isMultiselection().equalsIgnoreCase("1")) {
                binding.listOptionsLayout.setVisibility(View.VISIBLE);
                binding.radioOptionsLayout.setVisibility(View.GONE);
                bindOptions();
            } else {
                binding.listOptionsLayout.setVisibility(View.GONE);
                binding.radioOptionsLayout.setVisibility(View.VISIBLE);
                for (AssessmentResponse option : question.getOptions()) {
                    // Labels under the scale come from the options rated 1, 3 and 5; other ratings
                    // set no label.
                    if (option.getResponseRating() == 1) {
                        binding.notAtAllText.setText(option.getResponseText());
                    } else if (option.getResponseRating() == 3) {
                        binding.neutralText.setText(option.getResponseText());
                    } else if (option.getResponseRating() == 5) {
                        binding.extremelyText.setText(option.getResponseText());

                        // The description for the fifth button depends on whether the rating-5
                        // label reads "definitely".
                        if (option.getResponseText().toString().toLowerCase().equals("definitely")) {
                            AccessibilityHelper.setDescription(binding.option5Button, binding.getRoot().getContext().getResources().getString(R.string.accessibility_extremely_label));
                        } else {
                            AccessibilityHelper.setDescription(binding.option5Button, binding.getRoot().getContext().getResources().getString(R.string.accessibility_extremely_un));

                        }
                    }
                }
            }
            AccessibilityHelper.setAccessibilityImportance(binding.ratingDescriptionLayout, true);

            AccessibilityHelper.setDescription(binding.option1Button, binding.getRoot().getContext().getResources().getString(R.string.accessibility_not_at_all_label));
            AccessibilityHelper.setDescription(binding.option2Button, binding.getRoot().getContext().getResources().getString(R.string.accessibility_not_at_all_un));
            AccessibilityHelper.setDescription(binding.option3Button, binding.getRoot().getContext().getResources().getString(R.string.accessibility_neutral_label));
            AccessibilityHelper.setDescription(binding.option4Button, binding.getRoot().getContext().getResources().getString(R.string.accessibility_neutral_un));

            // The listener is detached before clearing and restoring checks, so these programmatic
            // changes record no answer and send no analytics.
            binding.feedbackRadioGroup.setOnCheckedChangeListener(null);
            binding.feedbackRadioGroup.clearCheck();
            RadioButton[] optionButtons = {binding.option1Button, binding.option2Button, binding.option3Button, binding.option4Button, binding.option5Button};
            // Button p mirrors option p. The loop stops at whichever of the two lists is shorter.
            for (int p = 0; p < question.getOptions().size() && p < optionButtons.length; p++) {
                if (selectedIds.contains(question.getOptions().get(p).getResponseRating())) optionButtons[p].setChecked(true);
            }
            binding.feedbackRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // checkedId is the RadioButton selected

                    int position = 0;

                    // Maps the checked button to an option index 0 to 4. Announcements and
                    // analytics fire only for questions whose text contains "satisfied" or
                    // "navigate".
                    if (checkedId == binding.option1Button.getId()) {
                        position = 0;
                        if ((question!=null)&&(question.getQuestionText() != null && question.getQuestionText().contains("satisfied"))) {
                            binding.option1Button.announceForAccessibility(context.getString(R.string.accessibility_not_at_all_label));
                            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "satisfy - not at all -1");


                        }
                        else if ((question!=null)&&(question.getQuestionText() != null && question.getQuestionText().contains("navigate"))) {
                            binding.option1Button.announceForAccessibility(context.getString(R.string.accessibility_not_at_all_label));
                            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "easy to navigate - not at all -1");
                        }

                    } else if (checkedId == binding.option2Button.getId()) {
                        position = 1;
                        if ((question!=null) &&(question.getQuestionText() != null && question.getQuestionText().contains("satisfied"))) {
                            binding.option2Button.announceForAccessibility(context.getString(R.string.accessibility_not_at_all_un));
                            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "satisfy - not at all -2");


                        }
                        else if ((question!=null) &&(question.getQuestionText() != null && question.getQuestionText().contains("navigate"))) {
                            binding.option2Button.announceForAccessibility(context.getString(R.string.accessibility_not_at_all_un));
                            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "easy to navigate - not at all -2");
                        }
                    } else if (checkedId == binding.option3Button.getId()) {
                        position = 2;
                        if ((question!=null)&&(question.getQuestionText() != null && question.getQuestionText().contains("satisfied"))) {
                            binding.option3Button.announceForAccessibility(context.getString(R.string.accessibility_neutral_label));
                            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "satisfy - neutral -3");


                        }
                        else if ((question!=null) &&(question.getQuestionText() != null && question.getQuestionText().contains("navigate"))) {
                            binding.option3Button.announceForAccessibility(context.getString(R.string.accessibility_neutral_label));
                            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "easy to navigate - neutral -3");
                        }
                    } else if (checkedId == binding.option4Button.getId()) {
                        position = 3;
                        if ((question!=null)&&(question.getQuestionText() != null && question.getQuestionText().contains("satisfied"))) {
                            binding.option4Button.announceForAccessibility(context.getString(R.string.accessibility_neutral_un));
                            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "satisfy - neutral -4");


                        }
                        else if ((question!=null) &&(question.getQuestionText() != null && question.getQuestionText().contains("navigate"))) {
                            binding.option4Button.announceForAccessibility(context.getString(R.string.accessibility_neutral_un));
                            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "easy to navigate - neutral -4");
                        }
                    } else if (checkedId == binding.option5Button.getId()) {
                        position = 4;
                        if ((question!=null)&&(question.getQuestionText() != null && question.getQuestionText().contains("satisfied"))) {
                            binding.option5Button.announceForAccessibility(context.getString(R.string.accessibility_extremely_un));
                            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "satisfy - extremely -5");


                        }
                        else if ((question!=null) &&(question.getQuestionText() != null && question.getQuestionText().contains("navigate"))) {
                            binding.option5Button.announceForAccessibility(context.getString(R.string.accessibility_extremely_label));
                            AnalyticsTracker.trackPageInteraction("app feedback", "account", "", "", "easy to navigate - definitely -5");
                        }
                    }
                    // A scale allows one answer, so earlier ratings are dropped. Option index 2
                    // with rating 3 leaves selectedIds [3] and selectedAnswer "[3]".
                    selectedValues.clear();
                    selectedIds.clear();
                    // Requires the options list to hold an entry at the pressed button's index.
                    selectedValues.add(String.valueOf(QuestionViewHolder.this.question.getOptions().get(position).getResponseRating()));
                    selectedIds.add(QuestionViewHolder.this.question.getOptions().get(position).getResponseRating());
                    updateSelection(true, QuestionViewHolder.this.question.getAssessmentQuestionId());
                    for (int i = 0; i < items.size(); i++) {
                        if (QuestionViewHolder.this.question.getAssessmentQuestionId() == items.get(i).getAssessmentQuestionId()) {
                            items.get(i).setNote(StringUtils.joinAnswers(selectedValues));
                            items.get(i).setSelectedAnswer(String.valueOf(selectedIds));
                            // Stores the holder's own list rather than a copy; the next
                            // bindQuestion copies it again before changing it.
                            items.get(i).setSelectedIds(selectedIds);
                            // Unlike the multi-select path, a scale answer also records the chosen
                            // option's response id.
                            items.get(i).setAssessmentResponseId(QuestionViewHolder.this.question.getOptions().get(position).getResponseId());
                        }
                    }
                }
            });

            // The question text heads the row and also serves as the whole layout's spoken
            // description.
            binding.optionTextView.setTextHeading(question.getQuestionText());
            AccessibilityHelper.setDescription(binding.feedbackLayout, binding.optionTextView.getTextHeading());
            binding.optionTextView.setTopDividerVisibility(false);
            binding.optionTextView.setBottomDividerVisibility(false);

        }
    }

    /**
     * Must be called before answers are counted, since updateSelection ignores changes while no
     * listener is set.
     */
    public void setSelectListener(SelectionListener selectListener) {
        this.selectListener = selectListener;
    }

}
