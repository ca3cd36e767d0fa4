/*
 * Renders a history of symptom assessments in a RecyclerView, where each row is one LinearLayout
 * that is cleared and refilled with section views each time it is bound. The constructor reduces
 * the input to assessments with answered symptom details. It falls back to the raw list when that
 * leaves nothing but the first assessment still has notes or a body weight. For each row, the
 * holder walks the assessment's questions and picks a section builder by answer type. The last
 * position also appends the shared activities, accommodations, body weight, notes and spacer
 * sections. The adapter fields headingShown, activities and accommodations are shared state that
 * bindSymptoms resets or recomputes on each bind.
 */
package com.dorviza.patientapp.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.DormeToAccessibility;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AccommodationsView;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.SymptomActivityListView;
import com.dorviza.patientapp.customview.DormeToHistoryAvatarView;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.utils.AssessmentUtils;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.QuestionItem;
import report.model.SymptomAssessment;

/**
 * Item count, binding and the trailing sections all read displayedAssessments. Body weight and
 * notes read the unfiltered symptomAssessments, so those two can come from assessments the filter
 * dropped.
 */
public class DormeToAdapter extends RecyclerView.Adapter<DormeToAdapter.SymptomViewHolder> {

    /**
     * Appended to an assessment's value to form section headings; a value of "Fatigue" gives
     * "Fatigue symptoms".
     */
    private static final String SYMPTOMS_SUFFIX = " symptoms";

    /**
     * Used for inflation, resources and answer-type strings; addSymptomWithAvatars casts it to
     * Activity, so an avatar question bound with a non-Activity context throws ClassCastException.
     */
    private final Context context;
    /**
     * Unfiltered input; at the last position its element 0 supplies the notes and the whole list
     * is scanned for body weight.
     */
    private final List<SymptomAssessment> symptomAssessments;
    /**
     * Overwritten whenever a bound assessment has accommodations, then reset and rebuilt from all
     * displayed assessments at the last position.
     */
    private List<Question> accommodations;
    /**
     * Reset at the start of each bind so that only the first value row or avatar row in that bind
     * shows the assessment heading.
     */
    private boolean headingShown;

    /**
     * Either the filtered copies or, in the fallback case, the raw input list itself.
     */
    private List<SymptomAssessment> displayedAssessments;
    private List<QuestionItem> activities;

    public DormeToAdapter(Context context, List<SymptomAssessment> symptomAssessments) {
        this.symptomAssessments = symptomAssessments;
        this.displayedAssessments = filterAssessments(symptomAssessments);

        // Fallback example: one raw assessment with no answered symptoms but label "Slept badly"
        // filters to empty, so the raw one-element list is shown and its notes still render at
        // position 0. If this test fails and filtering left nothing, the count is 0 and no notes
        // or weight appear.
        if (displayedAssessments.isEmpty() && !symptomAssessments.isEmpty() && (
                (symptomAssessments.get(0).getLabel() != null && !symptomAssessments.get(0).getLabel()
                        .isEmpty()) || (symptomAssessments.get(0).getBodyWeight() &&
                        symptomAssessments.get(0).getRemark() != null && !symptomAssessments.get(0)
                        .getRemark().isEmpty())
        )) {
            this.displayedAssessments = symptomAssessments;
        }

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return displayedAssessments.size();
    }

    @Override
    public void onBindViewHolder(SymptomViewHolder holder, int position) {
        // Passing the position lets the holder tell whether it is binding the last row, which
        // carries the trailing sections.
        holder.bindSymptoms(displayedAssessments.get(position), position);
    }

    @Override
    @NonNull
    public SymptomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent supplies layout params while attachToRoot is false, because RecyclerView
        // attaches the view itself; the root of symptom_log must be a LinearLayout for the
        // holder's cast.
        View rootView = layoutInflater.inflate(R.layout.symptom_log, parent, false);
        return new SymptomViewHolder(rootView);
    }

    /**
     * Inner, not static, so binding can read and write the adapter's shared fields and call its
     * section builders.
     */
    class SymptomViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout container;

        SymptomViewHolder(View item) {
            super(item);
            container = (LinearLayout) item;
        }

        /**
         * The Object parameter is cast straight to SymptomAssessment, so only elements of
         * displayedAssessments may be passed.
         */
        void bindSymptoms(final Object item, int position) {
            // Recycled holders still hold the previous row's sections; without clearing, every
            // rebind would append duplicates.
            container.removeAllViews();

            headingShown = false;
            SymptomAssessment symptomAssessment = (SymptomAssessment) item;

            // An assessment that reports a "none" symptom with no choices gets only a header
            // section, and its question loop is skipped.
            if (AssessmentUtils.hasNoneSymptom(symptomAssessment.getSymptoms()) &&
                    !AssessmentUtils.hasSymptomChoices(symptomAssessment.getSymptoms())) {
                addHiddenHeaderSymptomSection(symptomAssessment, container);
            } else if (AssessmentUtils.hasSymptomDetails(symptomAssessment)) {
                // Counts every visited question, matched or not, so it is zero only on the first
                // question; the leading separator and margin depend on that.
                int symptomSize = 0;

                for (AssessmentQuestion symptom : symptomAssessment.getSymptoms()) {
                    // Avatar questions do not break the loop, so several body maps can stack in
                    // one row. Each multi-select branch breaks after one section because that
                    // section draws the whole assessment.
                    if (symptom.getAnswerType().toLowerCase().contains("avatar")) {

                        LinearLayout separatorView = (LinearLayout) newSeparatorView();

                        // Only a leading avatar question gets a separator; later avatar rows are
                        // drawn back to back, and the separator inflated for them is never added.
                        if (symptomSize == (0)) {
                            container.addView(separatorView);
                        }
                        // True only when exactly two assessments are displayed: size 2 gives 1 ==
                        // 1, size 3 gives 2 == 1 and fails. The extra top margin then goes on the
                        // first question's separator only.
                        if ((displayedAssessments.size() - 1) == 1 &&
                                symptomSize == 0) {
                            applySectionMargin(separatorView);
                        }
                        addSymptomWithAvatars(symptom, container, symptomAssessment.getValue());
                    } else if (symptom.getAnswerType().equalsIgnoreCase(context.getString(R.string.question_type_multi_select)) &&
                            symptom.isMultiselection().equalsIgnoreCase("1")) {

                        LinearLayout separatorView = (LinearLayout) newSeparatorView();
                        container.addView(separatorView);
                        if ((displayedAssessments.size() - 1) == 1 &&
                                symptomSize == 0) {
                            applySectionMargin(separatorView);
                        }
                        addAccommodationsSection(symptomAssessment, container);
                        break;
                    } else if (symptom.getAnswerType().equalsIgnoreCase(context.getString(R.string.question_type_multi_select)) &&
                            symptom.isMultiselection().equalsIgnoreCase("0")) {

                        LinearLayout separatorView = (LinearLayout) newSeparatorView();
                        container.addView(separatorView);
                        if ((displayedAssessments.size() - 1) == 1 &&
                                symptomSize == 0) {
                            applySectionMargin(separatorView);
                        }
                        addSymptomSection(symptomAssessment, container);
                        break;
                    } else if (symptom.getAnswerType().equalsIgnoreCase(context.getString(R.string.question_type_input)) && symptom.getHint() != null && !symptom.getHint()
                            .isEmpty()) {
                        LinearLayout separatorView = (LinearLayout) newSeparatorView();
                        container.addView(separatorView);
                        if ((displayedAssessments.size() - 1) == 1 &&
                                symptomSize == 0) {
                            applySectionMargin(separatorView);
                        }
                        addSymptomValueRow(symptom, container, symptomAssessment.getValue());
                    }
                    symptomSize++;
                }
                // Closing separator for the symptom block, added even when no question matched a
                // branch.
                container.addView(newSeparatorView());
            }

            if (symptomAssessment.getActivities() != null && !symptomAssessment.getActivities()
                    .isEmpty()) {
                // Kept on the adapter, not the holder, so the value survives across binds. The
                // last non-empty list among the displayed assessments is drawn at the last position.
                activities = symptomAssessment.getActivities();
            }

            if (symptomAssessment.getAccommodations() != null && !symptomAssessment.getAccommodations()
                    .isEmpty()) {
                // Like activities, this is held on the adapter and is only an interim value until
                // the last row recomputes it.
                accommodations = symptomAssessment.getAccommodations();
            }

            // The fields are cleared and rescanned because RecyclerView may bind rows in any
            // order; the last non-empty list wins. For example, if A and C have activities and B
            // has none, C's list is drawn.
            if (position == (displayedAssessments.size() - 1)) {
                activities = null;
                accommodations = null;
                for (SymptomAssessment assessment : displayedAssessments) {
                    if (assessment.getActivities() != null && !assessment.getActivities().isEmpty()) {
                        activities = assessment.getActivities();
                    }
                    if (assessment.getAccommodations() != null && !assessment.getAccommodations().isEmpty()) {
                        accommodations = assessment.getAccommodations();
                    }
                }
                addActivitiesSection(activities, container);
                addAccommodationsSection(accommodations, container);
                addBodyWeightSection(symptomAssessments, container);
                // Safe index: displayedAssessments is non-empty here, and it is either derived
                // from or equal to the raw list, and the fallback requires that list to be
                // non-empty.
                addAdditionalNotesSection(symptomAssessments.get(0), container);
                // Bottom padding after every trailing section, added on the last row only.
                addSpacer(container);
            }
        }
    }

    // Keeps only assessments with symptom details, each reduced to copies of its answered questions
    private List<SymptomAssessment> filterAssessments(List<SymptomAssessment> assessments) {
        // An assessment that passes hasSymptomDetails is kept even if none of its questions has
        // answer content, which leaves it with an empty symptom list.
        List<SymptomAssessment> output = new ArrayList<>();

        for (SymptomAssessment symptomAssessment : assessments) {
            if (AssessmentUtils.hasSymptomDetails(symptomAssessment)) {

                List<AssessmentQuestion> symptoms = new ArrayList<>();
                // setSymptoms is called on the value returned by copy(), not on the input element.
                SymptomAssessment assessment = symptomAssessment.copy();

                for (AssessmentQuestion symptom : symptomAssessment.getSymptoms()) {
                    if (AssessmentUtils.hasAnswerContent(symptom)) {
                        symptoms.add(symptom.copy());
                    }
                }
                assessment.setSymptoms(symptoms);
                output.add(assessment);
            }
        }

        return output;
    }

    /**
     * Inflating without a parent drops the XML root's layout params, so getLayoutParams stays null
     * until addView supplies LinearLayout defaults. Every caller therefore adds the separator
     * before applySectionMargin.
     */
    @SuppressLint("InflateParams")
    private View newSeparatorView() {
        return LayoutInflater
                .from(context)
                .inflate(R.layout.symptom_separator_line, null, false);
    }

    /**
     * Heading plus every question of the already-filtered assessment, in list form.
     */
    private void addSymptomSection(SymptomAssessment symptomAssessment, LinearLayout container) {
        SymptomActivityListView symptomView = new SymptomActivityListView(context);
        symptomView.setTextHeading(symptomAssessment.getValue() + SYMPTOMS_SUFFIX);
        symptomView.setSymptoms(symptomAssessment.getSymptoms());
        container.addView(symptomView);
    }

    private void addActivitiesSection(List<QuestionItem> activities, LinearLayout container) {
        // The extra hasActivities check can still skip a non-empty list; when drawn, the section
        // sits between a margined separator and a plain one.
        if (activities != null && !activities.isEmpty() && AssessmentUtils.hasActivities(activities)) {
            SymptomActivityListView activityView = new SymptomActivityListView(context);
            activityView.setTextHeading(context.getString(R.string.activities));
            activityView.setActivities(activities);
            LinearLayout separatorView = (LinearLayout) newSeparatorView();
            container.addView(separatorView);
            applySectionMargin(separatorView);

            container.addView(activityView);
            container.addView(newSeparatorView());
        }
    }

    private void addAccommodationsSection(List<Question> accommodations, LinearLayout container) {
        // Only the first Question's selections are shown, and any later entries are ignored.
        // getSelections must be non-null for the emptiness test.
        if (accommodations != null && !accommodations.isEmpty() &&
                !accommodations.get(0).getSelections().isEmpty()) {
            AccommodationsView accommodationsView = new AccommodationsView(context);
            accommodationsView.setTextHeading(context.getString(R.string.accommodations));
            accommodationsView.setAccommodations(accommodations.get(0).getSelections());
            View separatorView = newSeparatorView();
            container.addView(separatorView);
            applySectionMargin((LinearLayout) separatorView);

            container.addView(accommodationsView);
            container.addView(newSeparatorView());
        }
    }

    /**
     * Called only from inside the question loop, so getSymptoms() is non-empty and get(0) is a
     * valid fallback when no question matches.
     */
    private void addAccommodationsSection(SymptomAssessment symptomAssessment, LinearLayout container) {
        AccommodationsView accommodationsView = new AccommodationsView(context);
        accommodationsView.setTextHeading(symptomAssessment.getValue() + SYMPTOMS_SUFFIX);
        // Choices come from the first multi-select question that allows several answers.
        AssessmentQuestion question = symptomAssessment.getSymptoms().get(0);
        for (AssessmentQuestion symptom : symptomAssessment.getSymptoms()) {
            if (symptom.getAnswerType().equalsIgnoreCase(context.getString(R.string.question_type_multi_select)) &&
                    symptom.isMultiselection().equalsIgnoreCase("1")) {
                question = symptom;
                break;
            }
        }
        // The chosen question's tags become the chips of the view.
        accommodationsView.setAccommodations(question.getTags());
        container.addView(accommodationsView);
    }

    /**
     * Each input question gets its own inflated row, and the heading view lives inside that row
     * layout, so the first such row carries the heading.
     */
    private void addSymptomValueRow(AssessmentQuestion symptom, LinearLayout container, String value) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.symptom_log_value, null, false);
        TextView symptomTitle = linearLayout.findViewById(R.id.symptom);
        symptomTitle.setText(symptom.getQuestionText());

        if (!headingShown) {
            // Add the assessment heading the first time we display a list item
            headingShown = true;
            AppTextView headingView = linearLayout.findViewById(R.id.headingValue);
            headingView.setVisibility(View.VISIBLE);
            headingView.setText(value + " " + context.getString(R.string.symptoms));
        }

        TextView symptomValue = linearLayout.findViewById(R.id.value);
        // The hint field holds the text answer shown beside the question text.
        symptomValue.setText(symptom.getHint());

        container.addView(linearLayout);
    }

    private void addAdditionalNotesSection(SymptomAssessment symptomAssessment,
                                           LinearLayout container1) {
        // The label field is shown as free-text notes under a fixed English heading.
        if (symptomAssessment.getLabel() != null && !symptomAssessment.getLabel().isEmpty()) {
            AccommodationsView accommodationsView = new AccommodationsView(context);
            accommodationsView.setTextHeading("Additional notes");
            accommodationsView.setAdditionalNotes(symptomAssessment.getLabel());
            LinearLayout separatorView = (LinearLayout) newSeparatorView();
            container1.addView(separatorView);
            applySectionMargin(separatorView);
            container1.addView(accommodationsView);
            container1.addView(newSeparatorView());
        }
    }

    private void addBodyWeightSection(List<SymptomAssessment> symptomAssessments, LinearLayout container) {
        for (SymptomAssessment symptomAssessment : symptomAssessments) {
            // The break after the first match caps output at one body weight section, even if
            // several assessments carry a weight.
            if (symptomAssessment.getBodyWeight() && symptomAssessment.getRemark() != null && !symptomAssessment.getRemark().isEmpty()) {
                AccommodationsView bodyWeightView = new AccommodationsView(context);
                bodyWeightView.setTextHeading("Body weight (lbs)");
                bodyWeightView.setAdditionalNotes(symptomAssessment.getRemark());
                LinearLayout separatorView = (LinearLayout) newSeparatorView();
                container.addView(separatorView);
                applySectionMargin(separatorView);
                container.addView(bodyWeightView);
                container.addView(newSeparatorView());
                break;
            }
        }
    }

    /**
     * Mutates the params object in place without calling setLayoutParams. The view must already be
     * added to a LinearLayout, or the cast or the null params will throw.
     */
    private void applySectionMargin(LinearLayout view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
                .getLayoutParams();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.pt_8dp);
        layoutParams.setMargins(0, margin, 0, 0);
    }

    private void addHiddenHeaderSymptomSection(SymptomAssessment symptomAssessment,
                                               LinearLayout container) {
        // No symptoms are set, so this shows only the visible header with the grey line hidden,
        // framed by separators.
        SymptomActivityListView symptomView = new SymptomActivityListView(context);
        symptomView.setTextHeading(symptomAssessment.getValue() + SYMPTOMS_SUFFIX);
        TextView symptomsHeader = symptomView.findViewById(R.id.symptom_list_view_header);
        symptomsHeader.setVisibility(View.VISIBLE);
        symptomView.findViewById(R.id.grey_line).setVisibility(View.GONE);
        LinearLayout separatorView = (LinearLayout) newSeparatorView();
        container.addView(separatorView);
        applySectionMargin(separatorView);
        container.addView(symptomView);
        container.addView(newSeparatorView());
    }

    private void addSpacer(LinearLayout container1) {
        View spacer = new View(context);
        int spacerHeight = context.getResources()
                .getDimensionPixelSize(R.dimen.pt_8dp);
        // Minimum height rather than fixed params, since the spacer gets default params from
        // addView.
        spacer.setMinimumHeight(spacerHeight);
        container1.addView(spacer);
    }

    @SuppressLint({"SetTextI18n", "NewApi"})
    private void addSymptomWithAvatars(AssessmentQuestion symptom, LinearLayout container, String value) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.symptom_history_avatar, null, false);

        DormeToHistoryAvatarView avatarGenderViewFront = rl.findViewById(R.id.avatar_bg_view_front);
        // Both body views take the same fixed gender value and differ only in body type: 1 for the
        // view with id front and 2 for the view with id back.
        avatarGenderViewFront.setPatientGender(1);
        avatarGenderViewFront.setBodyType(1);

        DormeToHistoryAvatarView avatarGenderViewAnterior = rl.findViewById(R.id.avatar_bg_view_back);
        avatarGenderViewAnterior.setPatientGender(1);
        avatarGenderViewAnterior.setBodyType(2);

        // Short forms are compared after lower-casing, so "Joint Pain" also matches; these
        // questions get spoken descriptions only when accessibility is on, plus heading focus.
        if (symptom.getQuestionShortForm() != null && (symptom.getQuestionShortForm().toLowerCase().equals("joint pain")
                || symptom.getQuestionShortForm().toLowerCase().equals("joint stiffness"))) {
            if (AccessibilityHelper.isAccessibilityEnabled(context)) {
                DormeToAccessibility.Companion.setAvatarDescriptions(symptom, avatarGenderViewFront, avatarGenderViewAnterior, symptom.getQuestionShortForm(), context);
            }
            rl.findViewById(R.id.symptom_header).requestFocus();
            AccessibilityHelper.markAsHeading(rl.findViewById(R.id.symptom_header));
        }

        // Unlike the short-form check, this reads getQuestionText without a null test.
        if (symptom.getQuestionText().toLowerCase().equals("plaque locations")) {
            if (AccessibilityHelper.isAccessibilityEnabled(context)) {
                AccessibilityHelper.setDescription(avatarGenderViewFront, symptom.getQuestionText()
                        .concat(context.getResources().getString(R.string.swipe_avatar_content_description)));
                AccessibilityHelper.setDescription(avatarGenderViewAnterior, symptom.getQuestionText()
                        .concat(context.getResources().getString(R.string.swipe_up_on_avatar_content_description)));

            }
        }

        // Same one-per-bind heading rule as the value rows, also marked as a heading for screen
        // readers.
        if (!headingShown) {
            // Add the assessment heading the first time we display a list item
            headingShown = true;
            AppTextView headingView = rl.findViewById(R.id.headingValue);
            headingView.setVisibility(View.VISIBLE);
            headingView.setText(value + " " + context.getString(R.string.symptoms));
            AccessibilityHelper.markAsHeading(headingView);
        }

        // The header prefers the short form and falls back to the full question text.
        if (symptom.getQuestionShortForm() != null && !symptom.getQuestionShortForm().isEmpty()) {
            TextView symptomShortName = rl.findViewById(R.id.symptom_header);
            symptomShortName.setText(symptom.getQuestionShortForm());
            AccessibilityHelper.markAsHeading(rl.findViewById(R.id.symptom_header));
        } else {
            TextView symptomName = rl.findViewById(R.id.symptom_header);
            symptomName.setText(symptom.getQuestionText());
            AccessibilityHelper.markAsHeading(rl.findViewById(R.id.symptom_header));
        }

        // Questions without choices produce no row at all; the inflated layout is discarded. The
        // symptom type for both views comes from the first choice only.
        if (symptom.getChoices() != null && !symptom.getChoices().isEmpty()) {

            PainEntry currentPainEntry = symptom.getChoices().get(0);

            avatarGenderViewFront.setSymptomType(currentPainEntry.getSymptomType());
            avatarGenderViewAnterior.setSymptomType(currentPainEntry.getSymptomType());

            // Reads the full display metrics through the Activity's window manager, which is why
            // context must be an Activity.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;

            ViewGroup.LayoutParams layoutParams = avatarGenderViewFront.getLayoutParams();
            // Each avatar takes half the screen width and half the height plus a width-eighth. On
            // 1080x2160, that is 540 wide and 1080 + 135 = 1215 tall.
            layoutParams.width = width / 2;
            layoutParams.height = (height / 2) + width / 8;
            avatarGenderViewFront.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams otherLayoutParams = avatarGenderViewAnterior.getLayoutParams();
            otherLayoutParams.width = layoutParams.width;
            otherLayoutParams.height = layoutParams.height;
            avatarGenderViewAnterior.setLayoutParams(otherLayoutParams);

            // Both views are resized to the identical dimensions after their params are set.
            avatarGenderViewFront.resizeAvatar(otherLayoutParams.width, otherLayoutParams.height);
            avatarGenderViewAnterior.resizeAvatar(otherLayoutParams.width, otherLayoutParams.height);

            // Draw Front pain entries
            avatarGenderViewFront.setPainDetails(symptom.getChoices());

            // Draw Back pain entries
            avatarGenderViewAnterior.setPainDetails(symptom.getChoices());

            // The row is attached before the title-specific descriptions below are applied.
            container.addView(rl);

            // For these two report titles, descriptions are set whether or not accessibility is
            // enabled, replacing any set earlier in this method.
            if (symptom.getReportTitle().equals("Ankylosing spondylitis")) {
                AccessibilityHelper.setDescription(avatarGenderViewFront, symptom.getQuestionText() +
                        context.getString(R.string.swipe_avatar_content_description));
                AccessibilityHelper.setDescription(avatarGenderViewAnterior, symptom.getQuestionText() +
                        context.getString(R.string.swipe_up_on_avatar_content_description));
            } else if (symptom.getReportTitle().equals("Psoriatic arthritis")) {
                AccessibilityHelper.setDescription(avatarGenderViewFront, symptom.getQuestionText() +
                        context.getString(R.string.swipe_avatar_content_description));
                AccessibilityHelper.setDescription(avatarGenderViewAnterior, symptom.getQuestionText() +
                        context.getString(R.string.swipe_up_on_avatar_content_description));
            }
        }
    }
}
