/*
 * Lists the questions of one SymptomAssessment as tappable rows and reports taps to an
 * OnSymptomClickListener. setSymptoms inflates a row for each visible question and sets its
 * heading and summary. It tags both the row and its info icon with the assessment and the
 * question's position. A tap on the row reports isSymptom true, a tap on the info icon reports
 * false, and each reads those tags back.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.utils.StringUtils;

import java.util.List;

import me.grantland.widget.AutofitTextView;
import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

public class SymptomSummaryView extends LinearLayout {

    private LinearLayout symptomList;
    /**
     * May stay null; clicks then do nothing.
     */
    private OnSymptomClickListener listener;

    public interface OnSymptomClickListener {
        /**
         * index is the question's position in getSymptoms, hidden questions included.
         */
        void onSymptomSelected(SymptomAssessment symptomAssessment, int index, boolean isSymptom);
    }

    public SymptomSummaryView(Context context) {
        super(context);
        init(context, null);
    }

    public SymptomSummaryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SymptomSummaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SymptomSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void initView(Context context) {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
        li.inflate(R.layout.symptom_summary_layout, this, true);
        symptomList = findViewById(R.id.symptom_list);
    }



    /**
     * The attributes are not read; only the layout is inflated.
     */
    private void init(Context context, AttributeSet attrs) {
        initView(context);
    }

    private void onSymptomClick(View view) {
        if(listener != null) {
            // Reads back the assessment and index that setSymptoms tagged on the clicked view.
            listener.onSymptomSelected((SymptomAssessment) view.getTag(), (Integer) view.getTag(view.getId()), true);
        }
    }

    private void onInfoClick(View view) {
        if(listener != null) {
            listener.onSymptomSelected((SymptomAssessment) view.getTag(), (Integer) view.getTag(view.getId()), false);
        }
    }

    public void setListener(OnSymptomClickListener mListener) {
        this.listener = mListener;
    }

    public void setSymptoms(SymptomAssessment symptomAssessment) {
        List<AssessmentQuestion> symptoms = symptomAssessment.getSymptoms();
        // Returns before clearing, so a null or empty list leaves the previous rows.
        if(symptoms == null || symptoms.isEmpty()) {
            return;
        }

        symptomList.removeAllViews();

        // i counts every question, shown or not, so a click reports the position in the full list.
        // Example: if the first question is hidden and the second is shown, that row carries index
        // 1.
        int i = 0;
        for(AssessmentQuestion item : symptoms) {
            // Only items with a display index or a hint are shown.
            if(item.getDisplayIndex() > 0 || (item.getHint() != null && !item.getHint().isEmpty())) {
                final View row = LayoutInflater.from(getContext()).inflate(R.layout.symptom_row_layout, null, false);
                AppTextView header = row.findViewById(R.id.tv_joint_title);
                AutofitTextView summary = row.findViewById(R.id.tv_joint_value);
                AccessibilityHelper.markAsButton(row);

                // The short form is preferred, with the full question text as fallback.
                if(item.getQuestionShortForm() == null || item.getQuestionShortForm().isEmpty()) {
                    header.setText(item.getQuestionText());
                } else {
                    header.setText(item.getQuestionShortForm());
                }
                //For Body diagram show only question short text. No need to show details.
                if (!item.getQuestionText().equalsIgnoreCase(getContext().getString(R.string.upadac_body_diagram_title))) {
                    // Text answers with a hint show the hint. Otherwise a positive display index
                    // is shown as a number, else the hint. Example: display index 3 shows "3".
                    if (item.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.answer_type_text)) && item.getHint() != null && !item.getHint().isEmpty()) {
                        summary.setText(item.getHint());
                    } else {
                        summary.setText(StringUtils.capitalizeFirst(item.getDisplayIndex() > 0 ? String.valueOf(item.getDisplayIndex()) : item.getHint()));
                    }
                }
                row.setTag(symptomAssessment);
                // Keyed tags need a resource id as key. Using the view's own id lets the click
                // handlers fetch the index with getId().
                row.setTag(row.getId(), i);
                row.findViewById(R.id.tv_joint_info).setTag(symptomAssessment);
                row.findViewById(R.id.tv_joint_info).setTag(row.findViewById(R.id.tv_joint_info).getId(), i);
                row.setOnClickListener(this::onSymptomClick);
                AccessibilityHelper.setDescription(row.findViewById(R.id.tv_joint_info), getContext().getString(R.string.symptom_info));
                row.findViewById(R.id.tv_joint_info).setOnClickListener(this::onInfoClick);
                symptomList.addView(row);
            }
            i++;
        }
    }
}
