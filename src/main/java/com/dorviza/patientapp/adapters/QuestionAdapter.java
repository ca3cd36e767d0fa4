/*
 * Shows a list of assessment questions in a RecyclerView and records the user's answers, each
 * question either as a multi-select list of option rows or as a five-button rating scale. The
 * constructor copies every question. Rows are bound from those copies, and each answer is written
 * back into the copy with the same question id, leaving the list passed in unchanged. Each holder
 * keeps the chosen ratings for its own question. The adapter keeps the ids of answered questions
 * and, after every change, tells the SelectionListener whether that count has reached the number
 * of questions. Taps also send analytics events and accessibility text picked by keywords in the
 * question text.
 */
package com.dorviza.patientapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.FeedbackAccessibility;
import app.assessment2.AssessmentQuestion;
import app.assessment2.AssessmentResponse;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.databinding.FeedbackOptionsBinding;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This Adapter that initializes and inflates the views to display the questions and its options during assessments.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    /**
     * Questions as passed in. Only their count is used for getItemCount; answers are never written
     * here, so getQuestions returns them without any selections.
     */
    private final List<AssessmentQuestion> questions;
    /**
     * Per-question copies built in the constructor. These are the objects bound to rows and the
     * ones that receive answers, so callers read results through getQuestionCopies or the listener
     * callback.
     */
    private List<AssessmentQuestion> questionCopies;
    /**
     * Ids of questions the adapter counts as answered, one entry per id. This is separate from the
     * holder field of the same name, which stores option ratings instead.
     */
    private final ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Used to build option row views and to resolve the accessibility strings attached to them.
     */
    private Context context;
    private SelectionListener selectionListener;

    /**
     * Construct a new question list adapter with the specified context and question list.
     */
    public QuestionAdapter(Context context, List<AssessmentQuestion> questions) {
        // The list is kept by reference; getItemCount reads its current size while questionCopies
        // stays at the length it had here.
        this.questions = questions;
        this.context = context;
        // Must run before any bind, because onBindViewHolder indexes questionCopies by adapter
        // position.
        buildQuestionCopies();
    }

    /**
     * Builds the category path passed as the first argument of every trackFormField call in this
     * adapter.
     */
    private String loadFeedbackTag() {
        return AnalyticsTracker.buildCategoryPath("account",
                "app feedback", "", "");
    }

    /**
     * Adds or removes a question id in the answered set, then reports whether every question is
     * answered. With no listener registered the method returns before touching selectedIds, so
     * answers given before setSelectionListener are never counted.
     */
    private void updateSelection(boolean isSelected, int questionId) {
        if (selectionListener == null) return;
        if (isSelected) {
            // The contains checks keep one entry per question id, so answering or clearing the
            // same question twice does not change the count.
            if (!selectedIds.contains(questionId)) {
                selectedIds.add(questionId);
            }
        } else {
            if (selectedIds.contains(questionId)) {
                // The cast to Integer makes this remove the element equal to the id rather than
                // the element at that index.
                selectedIds.remove((Integer) questionId);
            }
        }
        // Example: with three questions and ids 7 and 9 recorded, 2 >= 3 fails and false is sent;
        // once a third distinct id is added, 3 >= 3 and true is sent. Two questions that share an
        // id can only ever add one entry, so the total is then never reached.
        if (selectedIds.size() >= getItemCount()) {
            // The live questionCopies list is passed, not a snapshot, so later answers also appear
            // in a list the listener kept.
            selectionListener.onSelectionChanged(true, questionCopies);
        } else {
            selectionListener.onSelectionChanged(false, questionCopies);
        }
    }

    /** Creates a copy of the question list. */
    private void buildQuestionCopies() {
        this.questionCopies = new ArrayList<>();
        for (AssessmentQuestion assessmentQuestion : questions) {
            // Copies are made in the same order as the originals, so position i in both lists
            // refers to the same question.
            questionCopies.add(assessmentQuestion.copy());
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public List<AssessmentQuestion> getQuestions() {
        return questions;
    }

    public List<AssessmentQuestion> getQuestionCopies() {
        return questionCopies;
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        // Binds the copy rather than the original, so the data binding and the answer-writing code
        // in the holder work on the same object.
        AssessmentQuestion asQuestion = questionCopies.get(position);
        holder.bind(asQuestion);
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        FeedbackOptionsBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.layout_item_add_feedback, parent, false
        );
        return new QuestionAdapter.QuestionViewHolder(itemBinding);
    }

    /**
     * Registers the listener notified when the selection state changes.
     */
    public void setSelectionListener(SelectionListener mSelectAcivityLoistener) {
        // Replaces any earlier listener. Only answers given after this call are counted in the
        // answered set.
        selectionListener = mSelectAcivityLoistener;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Layout holding both the multi-select options container and the radio rating scale. bind
         * shows one and hides the other.
         */
        private final FeedbackOptionsBinding binding;
        /**
         * Copy of the question currently bound to this holder. It is replaced on every bind,
         * because holders are reused for other positions.
         */
        private AssessmentQuestion question;
        /**
         * Compared with each option in renderOptions to decide which row shows its arrow.
         */
        private AssessmentResponse selectedOption = new AssessmentResponse();
        /**
         * Chosen option ratings as strings, joined into the copy's note.
         */
        private HashSet<String> selectedTexts = new HashSet<>();
        /**
         * Chosen option ratings as integers, despite the name, written to the copy's selectedIds
         * and selectedAnswer.
         */
        private List<Integer> selectedIds = new ArrayList<>();

        public QuestionViewHolder(FeedbackOptionsBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        /**
         * Returns true only when the set and the question's options are both non-empty and some
         * entry of the set is not found by options.contains. An empty set always gives false,
         * which lets onOptionClicked drop the question from the answered set once its last option
         * is cleared.
         */
        private boolean hasUnknownSelection(HashSet<String> multiSelectList) {
            if (!multiSelectList.isEmpty()) {
                final List<AssessmentResponse> options = question.getOptions();
                if (!options.isEmpty()) {
                    final int selectedCount = multiSelectList.size();
                    if (selectedCount >= 1) {
                        for (String next : multiSelectList) {
                            if (!(options.contains(next))) return true; // found unknown item
                        }
                    }
                }
            }
            return false;
        }

        @NonNull
        private ListItemSmall createOptionView(AssessmentResponse assessmentResponse, boolean isFirst, boolean isSelected) {
            // Builds one option row. The accessibility description is the option text followed by
            // two string resources, and onOptionClicked later swaps it for the selected or
            // not-selected variant.
            ListItemSmall view = new ListItemSmall(context);
            AccessibilityHelper.setDescription(view,assessmentResponse.getResponseText() + context.getString(R.string.press_enter_to) + context.getString(R.string.press_enter_multiple_selected));
            view.setTextHeading(assessmentResponse.getResponseText());
            view.refreshTextColor();
            // The arrow is only shown for the option that renderOptions matched against
            // selectedOption.
            view.setShowArrow(isSelected);
            view.setRightIcon(ContextCompat.getDrawable(binding.getRoot().getContext(), com.dorviza.patientapp.R.drawable.arrow_right_blue));
            view.setFontTypeHeading(context.getString(R.string.Abvie_Medium));
            view.setBottomDividerVisibility(true);
            // Every row gets a bottom divider, and only the first also gets a top one, so adjacent
            // rows do not draw a double line.
            if (isFirst) {
                view.setTopDividerVisibility(true);
            }
            return view;
        }

        private void renderOptions() {
            // Clears the rows from any previous question, because a reused holder would otherwise
            // keep the old rows.
            binding.optionsLayout.removeAllViews();
            boolean isFirst = true;
            for (AssessmentResponse assessmentResponse : question.getOptions()) {
                // An option counts as selected if its text matches selectedOption's text ignoring
                // case, or if its response id is equal.
                boolean isSelected = assessmentResponse.getResponseText().equalsIgnoreCase(selectedOption.getResponseText()) ||
                        assessmentResponse.getResponseId() == selectedOption.getResponseId();
                ListItemSmall view = createOptionView(assessmentResponse, isFirst, isSelected);
                // The response and its question travel on the row as tags; onOptionClicked reads
                // both back, so they must be set before the click listener can fire.
                view.setTag(assessmentResponse);
                view.setIconTag(question);
                // set option selection click handler
                view.setOnClickListener(optionClickListener);
                binding.optionsLayout.addView(view);
                isFirst = false;
            }
        }

        /**
         * Toggles the clicked option's selection and stores it on the matching question copy.
         */
        private void onOptionClicked(View view) {
            // The imgIcon visibility on the row is the selection state: visible means selected,
            // and each click flips it.
            AssessmentResponse assessmentResponse = (AssessmentResponse) view.getTag();
            ListItemSmall view2 = (ListItemSmall) view;
            AssessmentQuestion assessmentQuestion = (AssessmentQuestion) view2.getIconTag();
            // The announcement reflects the state before this click's toggle, using the selected
            // or not-selected resource accordingly.
            if (view2.findViewById(R.id.imgIcon).getVisibility() == View.VISIBLE) {
                view2.announceForAccessibility(assessmentResponse.getResponseText() + context.getString(R.string.press_enter_to) + context.getString(R.string.press_enter_multiple_selected));
                AccessibilityHelper.setDescription(view,assessmentResponse.getResponseText() + context.getString(R.string.press_enter_to) + context.getString(R.string.press_enter_multiple_selected));
            }else{
                view2.announceForAccessibility(assessmentResponse.getResponseText() + context.getString(R.string.press_enter_to)+ context.getString(R.string.press_enter_multiple_not_selected));
                AccessibilityHelper.setDescription(view,assessmentResponse.getResponseText() + context.getString(R.string.press_enter_to)+ context.getString(R.string.press_enter_multiple_not_selected));
            }
            // The analytics event is chosen by a substring of the question text. A question
            // containing neither "improve" nor "important" sends no event.
            if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("improve")) {
                AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "improve areas in app - " + assessmentResponse.getResponseText());
                AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "improve areas in app", (assessmentResponse.getResponseText()).toLowerCase(), "");
            }else if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("important")) {
                AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "important features - " + assessmentResponse.getResponseText());
                AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "important features to improve", (assessmentResponse.getResponseText()).toLowerCase(), "");
            }
                // Toggle step. Example: the first tap on an option with rating 4 shows the icon
                // and adds "4" and 4. A second tap hides it, removes both, and re-checks whether
                // the question still counts as answered.
                if (view2.findViewById(R.id.imgIcon).getVisibility() == View.VISIBLE) {
                    view2.findViewById(R.id.imgIcon).setVisibility(View.INVISIBLE);
                    // remove from list if exists
                    if (selectedTexts.contains(assessmentResponse.getResponseRating()) ||
                            selectedIds.contains(assessmentResponse.getResponseRating())) {
                        selectedTexts.remove(String.valueOf(assessmentResponse.getResponseRating()));
                        selectedIds.remove(new Integer(assessmentResponse.getResponseRating()));
                        // The question stays in the answered set only while hasUnknownSelection
                        // reports true for the remaining texts; an empty set clears it.
                        updateSelection(hasUnknownSelection(selectedTexts), question.getAssessmentQuestionId());
                    }
                } else {
                    view2.findViewById(R.id.imgIcon).setVisibility(View.VISIBLE);
                    // The guard stops a rating from being stored twice if the icon state and the
                    // sets ever disagree.
                    if (!selectedTexts.contains(String.valueOf(assessmentResponse.getResponseRating())) &&
                            !selectedIds.contains(assessmentResponse.getResponseRating())) {
                        // add to selection
                        selectedTexts.add(String.valueOf(assessmentResponse.getResponseRating()));
                        selectedIds.add(assessmentResponse.getResponseRating());
                        // Adding any option marks the question as answered.
                        updateSelection(true, question.getAssessmentQuestionId());
                    }
                }
            // Writes the current selection into every copy whose id matches the bound question.
            // Example: ratings 2 and 4 chosen give selectedIds [2, 4] and selectedAnswer "[2, 4]".
            // The note order follows HashSet iteration, which is unspecified.
            for(int i = 0;i<questionCopies.size();i++){
                if(question.getAssessmentQuestionId()==questionCopies.get(i).getAssessmentQuestionId()){
                    questionCopies.get(i).setSelectedIds(new ArrayList<>(selectedIds));
                    questionCopies.get(i).setNote(StringUtils.joinAnswers(selectedTexts));
                    questionCopies.get(i).setSelectedAnswer(String.valueOf(selectedIds));
                }
            }
        }

        void bind(@NonNull AssessmentQuestion assessmentQuestion) {
            // Selection sets start empty on each bind and are not reloaded from the copy, so a
            // rebound row begins with no remembered choices in these fields.
            this.question = assessmentQuestion;
            selectedTexts = new HashSet<>();
            selectedIds = new ArrayList<>();
            binding.setFeedback(assessmentQuestion);
            binding.executePendingBindings();
            // Only the exact value "1", ignoring case, selects the multi-select layout. Any other
            // value shows the rating scale.
            if (assessmentQuestion.isMultiselection().equalsIgnoreCase("1")) {
                binding.optionsLayout.setVisibility(View.VISIBLE);
                binding.radioOptions.setVisibility(View.GONE);
                renderOptions();
            } else {
                binding.optionsLayout.setVisibility(View.GONE);
                binding.radioOptions.setVisibility(View.VISIBLE);
                FeedbackAccessibility.Companion.makeFeedbackLabelsAccessible(
                        binding.feedbackLabelLayout,
                        binding.notAtAllText,
                        binding.neutralText,
                        binding.extremelyText);
                // Labels come from the options' ratings: 1 fills the left label, 3 the middle one,
                // and 5 the right one. Options with other ratings add no label.
                for (AssessmentResponse assessmentResponse : assessmentQuestion.getOptions()) {
                    if(assessmentResponse.getResponseRating()==1){
                        binding.notAtAllText.setText(assessmentResponse.getResponseText());
                    }else if(assessmentResponse.getResponseRating()==3){
                        binding.neutralText.setText(assessmentResponse.getResponseText());
                    }else if(assessmentResponse.getResponseRating()==5){
                        binding.extremelyText.setText(assessmentResponse.getResponseText());
                        // A rating-5 text of "definitely", in any case, selects a different
                        // description for the fifth button than any other text.
                        if(assessmentResponse.getResponseText().toString().toLowerCase().equals("definitely")) {
                            AccessibilityHelper.setDescription(binding.option5
                                    ,binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option5_definitely));
                        }else{
                            AccessibilityHelper.setDescription(binding.option5
                                    , binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option5_Extremely));
                        }
                    }
                }
            }
            // The first four buttons get their descriptions in both modes. The fifth only gets one
            // on the rating-scale path above.
            AccessibilityHelper.setDescription(binding.option1
                    ,binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option1));
            AccessibilityHelper.setDescription(binding.option2
                    ,binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option2));
            AccessibilityHelper.setDescription(binding.option3
                    ,binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option3));
            AccessibilityHelper.setDescription(binding.option4
                    ,binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option4));
            // Set again on every bind, replacing the listener left by the holder's previous
            // question.
            binding.feedbackGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Maps the checked button to a position in the options list, 0 through 4. An
                    // id that matches no button keeps 0.
                    int selectedOptionIndex = 0;
                    if (i == binding.option1.getId()) {
                        selectedOptionIndex = 0;
                        // Analytics and announcements depend on the question text containing
                        // "satisfied" or "navigate". Otherwise only the stored answer changes.
                        if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("satisfied")){
                            binding.option1.announceForAccessibility(binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option1));
                            AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "satisfy - not at all -1");
                            AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "satisfication", "1", "");
                        }else if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("navigate")) {
                            binding.option1.announceForAccessibility(binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option1));
                            AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "easy to navigate - not at all -1");
                            AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "easy to navigate", "1", "");
                        }
                    } else if (i == binding.option2.getId()) {
                        selectedOptionIndex = 1;
                        if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("satisfied")) {
                            binding.option2.announceForAccessibility(binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option2));
                            AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "satisfy - not at all -2");
                            AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "satisfication", "2", "");
                        }else if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("navigate")) {
                            binding.option2.announceForAccessibility(binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option2));
                            AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "easy to navigate - not at all -2");
                            AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "easy to navigate", "2", "");
                        }
                    } else if (i == binding.option3.getId()) {
                        selectedOptionIndex = 2;
                        if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("satisfied")) {
                            binding.option3.announceForAccessibility(binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option3));
                            AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "satisfy - neutral -3");
                            AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "satisfication", "3", "");
                        }else if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("navigate")) {
                            binding.option3.announceForAccessibility(binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option3));
                            AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "easy to navigate - neutral -3");
                            AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "easy to navigate", "3", "");
                        }
                    } else if (i == binding.option4.getId()) {
                        selectedOptionIndex = 3;
                        if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("satisfied")) {
                            binding.option4.announceForAccessibility(binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option4));
                            AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "satisfy - neutral -4");
                            AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "satisfication", "4", "");
                        }else if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("navigate")) {
                            binding.option4.announceForAccessibility(binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option4));
                            AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "easy to navigate - neutral -4");
                            AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "easy to navigate", "4", "");
                        }
                    } else if (i == binding.option5.getId()) {
                        selectedOptionIndex = 4;
                        if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("satisfied")) {
                            binding.option5.announceForAccessibility(binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option5_Extremely));
                            AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "satisfy - extremely -5");
                            AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "satisfication", "5", "");
                        }else if (assessmentQuestion!=null && assessmentQuestion.getQuestionText()!=null && assessmentQuestion.getQuestionText().contains("navigate")) {
                            binding.option5.announceForAccessibility(binding.getRoot().getContext().getResources().getString(R.string.action_feedback_option5_definitely));
                            AnalyticsTracker.trackLinkInteraction("app feedback", "account", "app feedback", "", "easy to navigate - definitely -5");
                            AnalyticsTracker.trackFormField(loadFeedbackTag(), "app feedback", "app feedback", "interaction", "easy to navigate", "5", "");
                        }
                    }
                    // clear previous selections
                    selectedTexts.clear();
                    selectedIds.clear();
                    // The position is used directly as an index, so getOptions() must list the
                    // options in button order and hold at least index+1 entries; otherwise get
                    // throws IndexOutOfBoundsException.
                    selectedTexts.add(String.valueOf(question.getOptions().get(selectedOptionIndex).getResponseRating()));
                    selectedIds.add(question.getOptions().get(selectedOptionIndex).getResponseRating());
                    // Any checked button counts the question as answered. A rating choice never
                    // removes it from the answered set.
                    updateSelection(true, question.getAssessmentQuestionId());
                    for(int j = 0;j<questionCopies.size();j++){
                        if(question.getAssessmentQuestionId()==questionCopies.get(j).getAssessmentQuestionId()) {
                                questionCopies.get(j).setNote(StringUtils.joinAnswers(selectedTexts));
                                questionCopies.get(j).setSelectedAnswer(String.valueOf(selectedIds));
                                questionCopies.get(j).setSelectedIds(selectedIds);
                                // Unlike the multi-select path, this path also records the chosen
                                // option's response id on the copy.
                                questionCopies.get(j).setAssessmentResponseId(question.getOptions().get(selectedOptionIndex).getResponseId());
                        }
                    }
                }
            });
            // The question text is set on every bind, so a reused holder always shows its current
            // question.
            binding.optionText.setTextHeading(assessmentQuestion.getQuestionText());
            binding.optionText.setTopDividerVisibility(false);
            binding.optionText.setBottomDividerVisibility(false);
        }

        // Option click handler
        private final View.OnClickListener optionClickListener
                = this::onOptionClicked;
    }
    /** Selection callback. */
    public interface SelectionListener {
        /**
         * selectionEnabled is true once the answered set holds at least as many ids as there are
         * questions. The list passed is the adapter's own questionCopies, which carries the
         * answers.
         */
        void onSelectionChanged(boolean selectionEnabled, List<AssessmentQuestion> tosapshotQuestions);
    }
}
