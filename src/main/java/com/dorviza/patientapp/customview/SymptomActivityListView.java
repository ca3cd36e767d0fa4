/*
 * This is a titled list that shows a title and subtitle row for each qualifying activity or
 * symptom item, all in one shared container. setActivities and setSymptoms each replace the
 * container's rows, but only when given a non-null, non-empty list; a null or empty list leaves
 * the current rows in place. Subtitles use an italic face built from a font asset, and the heading
 * uses the medium font set at inflation.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.StringUtils;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.QuestionItem;

public class SymptomActivityListView extends LinearLayout {

    private TextView titleView;
    private LinearLayout activitiesContainer;

    public SymptomActivityListView(Context context) {
        super(context);
        init(context, null);
    }

    public SymptomActivityListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SymptomActivityListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SymptomActivityListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's views as children, which is why
        // the lookups that follow find them.
        inflater.inflate(R.layout.symptom_activity_list, this);
        titleView = findViewById(R.id.title);
        activitiesContainer = findViewById(R.id.activitiesContainer);
        titleView.setTypeface(FontUtils.getTypeface(context.getString(R.string.font_gotham_medium), context));
    }

    /**
     * Attributes are not read; every constructor only inflates the layout.
     */
    private void init(Context context, AttributeSet attrs) {
        initView(context);
    }

    public void setActivities(final List<QuestionItem> activities) {
        if (activities != null && !activities.isEmpty()) {
            // Clearing happens only inside the non-empty branch, so passing an empty list does not
            // blank the view.
            activitiesContainer.removeAllViews();
            int rankingNumber;
            View view;
            for (QuestionItem activity : activities) {
                rankingNumber = activity.getDisplayIndex();
                // Items with a display index of zero or less are skipped. For the rest, the short
                // form becomes the title and the label becomes the italic subtitle, each with its
                // first letter capitalized.
                if (rankingNumber > 0) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.symptom_key_value_activity_list_item, null, false);
                    AppTextView tvTitle = view.findViewById(R.id.activityItemTitle);
                    AppTextView tvSubtitle = view.findViewById(R.id.activityItemSubtitle);
                    tvTitle.setText(StringUtils.capitalizeFirst(activity.getQuestionShortForm()));
                    Typeface typeface = FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext());
                    tvSubtitle.setTypeface(typeface, Typeface.ITALIC);
                    tvSubtitle.setText(StringUtils.capitalizeFirst(activity.getLabel()));
                    activitiesContainer.addView(view);
                }
            }
        }
    }

    public void setSymptoms(final List<AssessmentQuestion> symptoms) {
        if (symptoms != null && !symptoms.isEmpty()) {
            activitiesContainer.removeAllViews();
            int assessmentID;
            String assessmentLabel;
            View view;
            for (AssessmentQuestion activity : symptoms) {
                assessmentID = activity.getDisplayIndex();
                assessmentLabel = activity.getHint();
                // A symptom is kept when it has a positive display index or a non-empty hint, so a
                // row can appear with an index but no hint.
                if (assessmentID > 0 || (assessmentLabel != null && !assessmentLabel.isEmpty())) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.symptom_key_value_activity_list_item, null, false);
                    AppTextView tvTitle = view.findViewById(R.id.activityItemTitle);
                    AppTextView tvSubtitle = view.findViewById(R.id.activityItemSubtitle);
                    // The short form is preferred as the title and, unlike in setActivities, it is
                    // not capitalized. The full question text is the fallback.
                    if (activity.getQuestionShortForm() != null) {
                        tvTitle.setText(activity.getQuestionShortForm());
                    } else {
                        tvTitle.setText(activity.getQuestionText());
                    }
                    Typeface typeface = FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext());
                    tvSubtitle.setTypeface(typeface, Typeface.ITALIC);
                    // A null label gives empty text. This happens when a row is kept only for
                    // its id.
                    tvSubtitle.setText(assessmentLabel != null ? StringUtils.capitalizeFirst(assessmentLabel + " ") : "");
                    activitiesContainer.addView(view);
                }
            }
        }
    }

    public void setTextHeading(@NonNull String headingTitle) {
        titleView.setText(headingTitle);
    }

}
