/*
 * Lists every section of the survey session under a heading row, with one tappable row per
 * question and a "none of these" row added to the end of any section that lacks one. A tap records
 * the row's section and question in the session and then, by the question's answer type, toggles
 * the none row, opens a severity entry, opens a choice entry or moves on, through the listener.
 * Choosing "none of these" is kept as a hint on that question. If other questions in the section
 * already have answers, a dialog asks first and, on yes, resets them. A section whose none row
 * carries that hint is drawn with all its rows disabled.
 */
package com.dorviza.patientapp.presenter.dormeto;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ListItemSmall;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.DormeToItemBinding2;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AssessmentUtils;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

public class SymptomQuestionsPresenter extends PatientFormPresenter {
    private final DormeToItemBinding2 binding;
    private final QuestionActionListener listener;
    private final Context context;
    /**
     * Each row carries its question as the plain tag and its section under a keyed tag, both set
     * in populateQuestions.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            AssessmentQuestion question = (AssessmentQuestion) view.getTag();
            SymptomAssessment currentSection = (SymptomAssessment) view.getTag(view.getId());
            // The current section must be stored before routing, because onNoSymptomChecked and
            // showConfirmDialog read it back from the session.
            SurveySession.getInstanceOrCreate().setCurrentSection(currentSection);

            // Routing order matters: the none row is matched by its text before any answer-type
            // check, then severity level, then the three choice types; every other question just
            // advances.
            if (question != null && question.getQuestionText().equalsIgnoreCase(context.getString(R.string.none_of_these))) {
                ListItemSmall itemView = (ListItemSmall) view;
                // The icon is flipped here, but onNoSymptomChecked may show it again or the
                // dialog's no button may hide it.
                if (itemView.findViewById(R.id.rightIcon).getVisibility() == View.VISIBLE) {
                    itemView.findViewById(R.id.rightIcon).setVisibility(View.INVISIBLE);
                } else {
                    itemView.findViewById(R.id.rightIcon).setVisibility(View.VISIBLE);
                }
                onNoSymptomChecked(question, itemView.findViewById(R.id.rightIcon));
            } else if (question != null && question.getAnswerType() != null && question.getAnswerType().equalsIgnoreCase(context.getString(R.string.severity_level))) {
                SurveySession.getInstanceOrCreate().setCampaignData(question);
                listener.onSymptomAdded();
            } else if (question != null && (context.getString(R.string.choices).equalsIgnoreCase(question.getAnswerType()) || question.getAnswerType().equalsIgnoreCase(context.getString(R.string.multi_select)) || question.getAnswerType().equalsIgnoreCase(context.getString(R.string.single_select)))) {
                SurveySession.getInstanceOrCreate().setCampaignData(question);
                listener.onSymptomSelected(question);
            } else {
                SurveySession.getInstanceOrCreate().setCampaignData(question);
                listener.onNavigateNext();
            }
        }
    };

    public interface QuestionActionListener {
        void onSymptomsConfirmed();

        void onNavigateNext();

        void onSymptomSelected(AssessmentQuestion selected);

        void onSymptomAdded();
    }

    @NonNull
    private ListItemSmall createQuestionItem(AssessmentQuestion question) {
        String title = question.getQuestionText();
        ListItemSmall itemView = new ListItemSmall(getContext());
        if (question.getQuestionShortForm() != null) {
            itemView.setTextHeading(question.getQuestionShortForm());
        } else {
            itemView.setTextHeading(question.getQuestionText());
        }
        itemView.refreshTextColor();
        if (title.equalsIgnoreCase(context.getString(R.string.none_of_these))) {
            // On the none row the arrow appears only once its hint marks it as chosen; the row
            // also gets the unchecked icon.
            itemView.setShowArrow(question.getHint() != null && question.getHint().equalsIgnoreCase(context.getString(R.string.none_of_these)));
            itemView.setRightIcon(ContextCompat.getDrawable(context, R.drawable.checkmark_off));
        } else {
            itemView.setShowArrow(true);
        }
        itemView.setFontTypeHeading(getContext().getString(R.string.activity_item_font));
        itemView.setBottomDividerVisibility(true);
        // Answered rows are disabled: avatar-type questions count as answered when they have
        // choices, and all others when they have answer text.
        if (question.getAnswerType().toLowerCase().contains("avatar")) {
            if (AssessmentUtils.hasChoices(question)) {
                itemView.setEnabled(false);
            }
        } else if (AssessmentUtils.hasAnswerText(question)) {
            itemView.setEnabled(false);
        }
        return itemView;
    }

    private ListItemSmall createSymptomHeader(String symptomName) {
        ListItemSmall itemView = new ListItemSmall(getContext());
        itemView.setTextHeading(symptomName);
        itemView.refreshTextColor();
        itemView.setFontTypeHeading(getContext().getString(R.string.activity_list_header_font));
        itemView.setTopDividerVisibility(true);
        itemView.setBottomDividerVisibility(true);
        // Marks the header text as a heading for accessibility services.
        AccessibilityHelper.markAsHeading(itemView.findViewById(R.id.text));
        return itemView;
    }

    private void populateQuestions() {
        if (SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getSections() != null) {
            binding.container.removeAllViews();
            // The description names the program that matches the app session's bio-tech flag.
            String program = ViewState.getInstance().getAppSession().isBioTech() ? getContext().getString(R.string.bio_tech) : getContext().getString(R.string.brand_name);
            binding.symptomDesc.setText(String.format(getContext().getString(R.string.add_symptoms_content), program));
            int index = 0;
            final List<SymptomAssessment> symptoms = SurveySession.getInstanceOrCreate().getSections();
            for (SymptomAssessment symptom : symptoms) {
                if (index == 0) {
                    final ListItemSmall headerView = createSymptomHeader(symptom.getValue());
                    binding.container.addView(headerView);

                } else {
                    final ListItemSmall headerView = createSymptomHeader(symptom.getValue());
                    binding.container.addView(headerView);
                    // The layout params are read only after addView, when the container has
                    // assigned them. Every header after the first gets a dim_16 top margin to
                    // separate sections.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
                    layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.dim_16), 0, 0);
                }

                AssessmentQuestion noneQuestion = null;
                // A section with no questions gets no none row, so noneQuestion stays null and
                // nothing in that section is disabled.
                if (!symptom.getSymptoms().isEmpty()) {
                    noneQuestion = symptom.getSymptoms().get(symptom.getSymptoms().size() - 1);
                    // The synthetic row is added to the session's own list, so a later rebuild
                    // finds it last and does not add it again. For example, [Headache, Nausea]
                    // becomes [Headache, Nausea, none of these].
                    if (!noneQuestion.getQuestionText().equalsIgnoreCase(context.getString(R.string.none_of_these))) {
                        noneQuestion = new AssessmentQuestion();
                        noneQuestion.setQuestionText(context.getString(R.string.none_of_these));
                        noneQuestion.setAnswerType(context.getString(R.string.none_of_these));
                        noneQuestion.setSortKey(symptom.getCodeValueId());
                        symptom.getSymptoms().add(noneQuestion);
                    }
                }

                // True only when the section's last row is the none row and its hint equals the
                // none text, which is how a confirmed "none" is stored.
                boolean disableRest = noneQuestion != null && noneQuestion.getQuestionText().equalsIgnoreCase(context.getString(R.string.none_of_these)) && context.getString(R.string.none_of_these).equalsIgnoreCase(noneQuestion.getHint());
                for (AssessmentQuestion question : symptom.getSymptoms()) {
                    final ListItemSmall itemView = createQuestionItem(question);
                    itemView.setTag(question);
                    // The keyed tag uses the row's id as its key; the click handler reads the
                    // section back with that same key.
                    itemView.setTag(itemView.getId(), symptom);
                    // Every question in the section is stamped with the section's code value id as
                    // its sort key.
                    question.setSortKey(symptom.getCodeValueId());
                    if (disableRest) {
                        // This disables the none row as well, so a confirmed "none" section cannot
                        // be changed by tapping.
                        itemView.setEnabled(false);
                    }
                    AccessibilityHelper.markAsButton(itemView);
                    itemView.setOnClickListener(itemClickListener);
                    binding.container.addView(itemView);
                }
                index++;
            }
        }
    }

    private void init() {
        populateQuestions();
    }

    /**
     * Marks the session complete before checking anything. If any other question in the current
     * section has answer text or choices, the decision goes to the confirm dialog and the method
     * returns. Otherwise the check icon is forced visible, the hint records the choice, and the
     * listener is told.
     */
    private void onNoSymptomChecked(AssessmentQuestion question, View view) {
        final SymptomAssessment currentSymptom = SurveySession.getInstanceOrCreate().getCurrentSection();
        SurveySession.getInstanceOrCreate().setComplete(true);
        for (AssessmentQuestion symptom : currentSymptom.getSymptoms()) {
            if (!symptom.getQuestionText().equalsIgnoreCase(context.getString(R.string.none_of_these))) {
                if (AssessmentUtils.hasAnswerText(symptom) || AssessmentUtils.hasChoices(symptom)) {
                    showConfirmDialog(question, view);
                    return;
                }
            }
        }
        view.setVisibility(View.VISIBLE);
        question.setHint(context.getString(R.string.none_of_these));
        listener.onSymptomsConfirmed();
    }

    private void showConfirmDialog(final AssessmentQuestion question, final View view) {
        final SymptomAssessment currentSymptom = SurveySession.getInstanceOrCreate().getCurrentSection();
        String message = String.format(context.getString(R.string.confirm_none_dialog), currentSymptom.getValue());
        MessageDialogBuilder builder = new MessageDialogBuilder(message);
        // Yes keeps "none" by setting the hint and check icon, resets every other question that
        // has an answer so the section has no conflicting entries, logs the action and notifies
        // the listener.
        builder.setPositiveButton(context.getString(R.string.yes_continue), (dialog, which) -> {
            question.setHint(context.getString(R.string.none_of_these));
            view.setVisibility(View.VISIBLE);
            for (AssessmentQuestion symptom : currentSymptom.getSymptoms()) {
                if (!symptom.getQuestionText().equalsIgnoreCase(context.getString(R.string.none_of_these)) && (AssessmentUtils.hasAnswerText(symptom) || AssessmentUtils.hasChoices(symptom))) {
                    symptom.reset();
                }
            }
            AnalyticsTracker.trackPelteBexAction(getContext().getString(R.string.confirm_none_dialog).toLowerCase(), "yes", "add symptom note", "symptoms");
            listener.onSymptomsConfirmed();
        });
        builder.setNegativeButton(context.getString(R.string.no_dismissive), (dialog, which) -> {
            // No hides the check icon again and leaves both the hint and the other answers
            // unchanged.
            view.setVisibility(View.INVISIBLE);
            dialog.dismiss();
            AnalyticsTracker.trackPelteBexAction(getContext().getString(R.string.confirm_none_dialog).toLowerCase(), "no", "add symptom note", "symptoms");
        });
        builder.show(getContext());
    }

    public SymptomQuestionsPresenter(DormeToItemBinding2 binding, QuestionActionListener listener) {
        super(binding.getRoot().getContext());
        this.binding = binding;
        this.listener = listener;
        // The context must be set before init, because populateQuestions and createQuestionItem
        // read it.
        this.context = binding.getRoot().getContext();
        init();
    }
}
