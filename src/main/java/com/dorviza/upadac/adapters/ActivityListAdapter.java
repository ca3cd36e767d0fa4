/*
 * Shows activity titles in a RecyclerView and maps taps on the first three rows to the three
 * ActivityActionListener callbacks. The first row stays grey and ignores taps until the next dose
 * date from MedicationReminderDao is reached; that check runs while view holders are created. Row
 * titles and scheduled survey items live in static fields, so all instances share them and each
 * new adapter replaces them. The static helpers hasReminderOnDate and buildRecords work without an
 * instance.
 */
package com.dorviza.upadac.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActivityItem;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.SymptomAnswer;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.StringUtils;

import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.SymptomAssessment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class is responsible for displaying the Activity items (tracker etc.) and handling clicks on them.
 */
public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ActivityViewHolder> {

    public static boolean enabled;
    /**
     * Refilled from SurveySession by each constructor and read by hasReminderOnDate. It stays null
     * until the first adapter is built.
     */
    public static List<ActivityItem> scheduledItems;
    public static int pageSize = 5;
    public static final int DEFAULT_LIMIT = 5;
    public static int displayLimit = DEFAULT_LIMIT;
    /**
     * Static, so every instance counts and binds rows from the list passed to the most recent
     * constructor.
     */
    private static List<String> activityItems;
    private final Context context;
    private final ActivityActionListener listener;
    /**
     * Set to true in onCreateViewHolder once the next dose time is not in the future, and never
     * set back to false afterwards.
     */
    private boolean unlocked = false;

    public ActivityListAdapter(Context context, ActivityActionListener listener, List<String> upaActivityItemList) {
        this.context = context;
        this.listener = listener;
        activityItems = upaActivityItemList;
        // Ensures a session exists before its secondary options are read on the next line.
        SurveySession.getInstanceOrCreate();
        scheduledItems = SurveySession.getSecondaryOptions();
    }


    /**
     * Converts an assessment into answer records, symptoms first and then accommodations, each
     * tagged with assessmentTypeId. A null assessment or null lists give an empty list. Ids are
     * parsed with Integer.parseInt, so a non-numeric id throws NumberFormatException.
     */
    public static ArrayList<SymptomAnswer> buildRecords(SymptomAssessment symptomAssessment, final int assessmentTypeId) {
        ArrayList<SymptomAnswer> symptomAnswers = new ArrayList<>();

        if (symptomAssessment != null && symptomAssessment.getSymptoms() != null) {
            for (AssessmentQuestion symptom : symptomAssessment.getSymptoms()) {

                // Symptoms without an id or a hint are skipped rather than recorded with missing
                // fields.
                if (symptom.getAssessmentQuestionId() == null || symptom.getHint() == null) continue;

                SymptomAnswer answer = new SymptomAnswer();
                answer.setAnswerText(symptom.getHint());
                // The display index becomes the answer value, and the footnote becomes the
                // response id.
                answer.setAnswerValue(symptom.getDisplayIndex());
                answer.setQuestionId(Integer.parseInt(symptom.getAssessmentQuestionId()));
                answer.setAssessmentTypeId(assessmentTypeId);
                answer.setResponseId(symptom.getFootnote());
                symptomAnswers.add(answer);
            }
        }

        if (symptomAssessment != null && symptomAssessment.getAccommodations() != null &&
                !symptomAssessment.getAccommodations().isEmpty()) {
            for (Question accommodation : symptomAssessment.getAccommodations()) {
                // An accommodation needs at least one selection and an id. Its selections are
                // joined into one answer text, and its value is always 0.
                if (accommodation.getSelections() != null && !accommodation.getSelections().isEmpty()
                        && accommodation.getAssessmentQuestionId() != null) {
                    SymptomAnswer answer = new SymptomAnswer();
                    answer.setAnswerText(StringUtils.joinAnswers(accommodation.getSelections()));
                    answer.setAnswerValue(0);
                    answer.setQuestionId(Integer.parseInt(accommodation.getAssessmentQuestionId() != null ?
                            accommodation.getAssessmentQuestionId() : ""));
                    answer.setAssessmentTypeId(assessmentTypeId);
                    symptomAnswers.add(answer);
                }
            }
        }

        return symptomAnswers;
    }

    /**
     * True when any non-null scheduled item is a symptom entry whose assessment timestamp falls on
     * the same day as timestamp. False when the list is null or nothing matches.
     */
    public static boolean hasReminderOnDate(long timestamp) {
        if (null != scheduledItems) {
            for (ActivityItem it : scheduledItems) {
                if (null != it) {
                    if (it.isSymptom() && it.getSymptomAssessment() != null &&
                            AppUtils.isSameDay(it.getSymptomAssessment().getTimestamp(), timestamp))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the number of activity items.
     */
    @Override
    public int getItemCount() {
        // Reads the static list, so the count follows the list given to the latest constructor.
        return activityItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        // Rows after the first are always drawn active. The first row is grey with a 60% opaque
        // icon until unlocked.
        if (unlocked || position != 0) {
            ActivityViewHolder.getTitleView(holder).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            ActivityViewHolder.getIconView(holder).setAlpha(1.0f);
        } else {
            ActivityViewHolder.getTitleView(holder).setTextColor(ContextCompat.getColor(context, R.color.medium_gray));
            ActivityViewHolder.getIconView(holder).setAlpha(0.6f);
        }
        ActivityViewHolder.getTitleView(holder).setText(activityItems.get(position));
        // The description is the title followed directly by the button string, with no separator
        // added here.
        AccessibilityHelper.setDescription(ActivityViewHolder.getContainer(holder),
                ActivityViewHolder.getTitleView(holder).getText().toString() + context.getResources().getString(R.string.button));
        // Only the title matching txt_track_injection_tablet, compared ignoring case, gets the
        // injection icon set here.
        if (activityItems.get(position).equalsIgnoreCase(context.getResources().getString(R.string.txt_track_injection_tablet))) {
            ActivityViewHolder.getIconView(holder).setBackgroundResource(R.drawable.ic_injection_white);
        }
        ActivityViewHolder.getContainer(holder).setTag(position);
        // Only the last row hides its divider.
        if (position == getItemCount() - 1) ActivityViewHolder.getDivider(holder).setVisibility(View.GONE);

        // Icon and container taps go to two handlers with the same position-to-callback mapping.
        ActivityViewHolder.getIconView(holder).setOnClickListener(view -> onRowPrimaryClick(position, view));
        ActivityViewHolder.getContainer(holder).setOnClickListener(view -> onRowSecondaryClick(position, view));
    }

    /**
     * Handles click on the item's icon
     *
     * @param position Position of the item in the list
     */
    private void onRowPrimaryClick(int position, View view) {
        // Position 0 calls onPrimaryAction only when unlocked. A tap on the locked first row, or
        // on any row from position 3 on, does nothing.
        if (position == 0 && unlocked)
            listener.onPrimaryAction();
        else if (position == 1)
            listener.onSecondaryAction();
        else if (position == 2)

            listener.onTertiaryAction();
    }

    /**
     * Container-tap counterpart of onRowPrimaryClick, with the same mapping.
     */
    private void onRowSecondaryClick(int position, View view) {

        if (position == 0 && unlocked) listener.onPrimaryAction();
        else if (position == 1) listener.onSecondaryAction();
        else if (position == 2) listener.onTertiaryAction();
    }

    @Override
    @NonNull
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_assessment, parent, false);
        ActivityViewHolder activityViewHolder = new ActivityViewHolder(view);

        // Each holder creation re-checks the dose date, and a next dose at or before now unlocks
        // the first row. Because each position has its own view type, the holder for position 0 is
        // created, and the check runs, before that row is first bound.
        Date nextDoseDate = new Date(MedicationReminderDao.getNextDoseDate());
        Date currentDate = new Date();
        if (nextDoseDate.compareTo(currentDate) <= 0) {
            unlocked = true;
        }
        return activityViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so holders are never recycled
        // between rows. Per-row changes such as the hidden divider or the injection icon stay with
        // their row.
        return position;
    }

    public interface ActivityActionListener {

        void onPrimaryAction();

        void onSecondaryAction();

        void onTertiaryAction();
    }

    public interface ReloadListener {
        void onReload();
    }

    /**
     * <p>
     * This class is responsible for holding the views of the items to be displayed in the RecyclerView
     */
    static class ActivityViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView iconView;
        private final RelativeLayout container;
        private final View divider;

        ActivityViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvTitleReason);
            iconView = itemView.findViewById(R.id.ivActivityIcon);
            container = itemView.findViewById(R.id.container);
            divider = itemView.findViewById(R.id.divider);
            AccessibilityHelper.setAccessibilityImportance(iconView, true);
            AccessibilityHelper.setAccessibilityImportance(titleView, true);
            AccessibilityHelper.setAccessibilityImportance(container, false);

        }

        static ImageView getIconView(ActivityViewHolder holder) {
            return holder.iconView;
        }

        static RelativeLayout getContainer(ActivityViewHolder holder) {
            return holder.container;
        }

        static TextView getTitleView(ActivityViewHolder holder) {
            return holder.titleView;
        }

        static View getDivider(ActivityViewHolder holder) {
            return holder.divider;
        }
    }
}
