/*
 * Turns a symptom assessment into one row per question that has choices, and reports taps on those
 * rows to a listener. setAvatarData picks one of two row styles for the whole assessment. It uses
 * the "affected" style with a description and choice count unless the assessment's value contains
 * the complications or concerns string, ignoring case; in that case it uses a rating style that
 * counts choices valued 3, 2 and 1. In both styles each row's header and dropdown indicator carry
 * the assessment as their plain tag and the question's position as a tag keyed by their own view
 * id. The click handlers read these two tags back for the listener.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.PainLevelBinding;
import com.dorviza.patientapp.databinding.PainLocationBinding;
import app.util4.FontUtils;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.SymptomAssessment;

public class AvatarView extends LinearLayout {

    /**
     * Receives taps. It may be null, in which case the click handlers do nothing.
     */
    private SymptomSummaryView.OnSymptomClickListener listener;

    private PainLevelBinding binding;

    public AvatarView(Context context) {
        super(context);
        inflateBinding(context);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateBinding(context);
    }

    private void inflateBinding(Context context) {
        // Attached to this view. The binding's painLevelContainer is the parent that setAvatarData
        // fills and clears.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_pain_level, this, true);
    }

    /**
     * Passes the assessment and position stored on the tapped header by setAvatarData, with true
     * marking a header tap rather than an indicator tap.
     */
    private void onItemClicked(View v) {
        if (listener != null) {
            listener.onSymptomSelected((SymptomAssessment) v.getTag(), (Integer) v.getTag(v.getId()), true);
        }
    }

    /**
     * Same tags as onItemClicked, but false marks a tap on the dropdown indicator.
     */
    private void onItemActionClicked(View v) {
        if (listener != null) {
            listener.onSymptomSelected((SymptomAssessment) v.getTag(), (Integer) v.getTag(v.getId()), false);
        }
    }

    /**
     * Gives the same result as onItemClicked. It is wired only to rows built in the affected
     * style.
     */
    private void onItemTagClicked(View v) {
        if (listener != null) {
            listener.onSymptomSelected((SymptomAssessment) v.getTag(), (Integer) v.getTag(v.getId()), true);
        }
    }

    /**
     * Gives the same result as onItemActionClicked. It is wired only to indicators built in the
     * affected style.
     */
    private void onItemTagActionClicked(View v) {
        if (listener != null) {
            listener.onSymptomSelected((SymptomAssessment) v.getTag(), (Integer) v.getTag(v.getId()), false);
        }
    }

    public void setAvatarData(SymptomAssessment summaryDto) {
        // Removing old rows first makes repeated calls replace the list instead of appending to
        // it.
        binding.painLevelContainer.removeAllViews();
        List<AssessmentQuestion> questions = summaryDto.getSymptoms();

        // getValue() is lower-cased with no null check, so the assessment needs a value. If the
        // value contains neither resource string, the affected style is used; if it contains
        // either one, the rating style below is used.
        if (!summaryDto.getValue().toLowerCase().contains(getContext().getString(R.string.report_complications).toLowerCase()) &&
                !summaryDto.getValue().toLowerCase().contains(getContext().getString(R.string.report_concerns).toLowerCase())) {
            // Counts every question, including those skipped for having no choices, so the tag is
            // the index in getSymptoms(). For example, with questions [A without choices, B with
            // choices], B's row is tagged 1.
            int itemPosition = 0;
            for (AssessmentQuestion question : questions) {
                if (question.getChoices() != null && !question.getChoices().isEmpty()) {
                    // Inflated against this view for layout params but not attached. It is added
                    // to painLevelContainer once it is filled.
                    PainLocationBinding bindingLocation = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_item_pain_level, this, false);
                    // Hides the rating section, because this style shows only the
                    // affected-location text.
                    bindingLocation.painLayout.setVisibility(GONE);

                    int size = question.getChoices().size();

                    // Reads the first option, so the question needs at least one option. For
                    // example, a description "Knee" with 3 choices shows "Knee x 3".
                    bindingLocation.locationAffectedText.setText(question.getOptions().get(0).getResponseDescription() + " x " + size);
                    bindingLocation.symptomText.setText(question.getQuestionText());
                    bindingLocation.locationAffectedText.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
                    bindingLocation.symptomText.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));

                    bindingLocation.headerLayout.setTag(summaryDto);
                    // The key is the header's own view id, which is why the handlers read it back
                    // with v.getId().
                    bindingLocation.headerLayout.setTag(bindingLocation.headerLayout.getId(), itemPosition);
                    bindingLocation.headerLayout.findViewById(R.id.dropdown_indicator).setTag(summaryDto);
                    // The indicator gets the same pair of tags, keyed by its own id, so either
                    // view can report the row.
                    bindingLocation.headerLayout.findViewById(R.id.dropdown_indicator).setTag(bindingLocation.headerLayout.findViewById(R.id.dropdown_indicator).getId(), itemPosition);
                    AccessibilityHelper.markAsButton(bindingLocation.headerLayout.findViewById(R.id.dropdown_indicator));
                    AccessibilityHelper.markAsButton(bindingLocation.headerLayout);
                    bindingLocation.headerLayout.setOnClickListener(v -> AvatarView.this.onItemTagClicked(v));
                    bindingLocation.headerLayout.findViewById(R.id.dropdown_indicator).setOnClickListener(v -> AvatarView.this.onItemTagActionClicked(v));

                    // Only the binding's painContainer is added here, while the rating branch adds
                    // the whole root.
                    binding.painLevelContainer.addView(bindingLocation.painContainer);
                }
                itemPosition++;
            }
        } else {
            int itemPosition = 0;
            for (AssessmentQuestion question : questions) {
                if (question.getChoices() != null && !question.getChoices().isEmpty()) {
                    PainLocationBinding bindingLocation = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_item_pain_level, this, false);
                    // Hides the location section, because this style shows only the per-level
                    // counts.
                    bindingLocation.locationsLayout.setVisibility(GONE);

                    // For example, choices valued 3, 3 and 1 give high 2, medium 0 and low 1, so
                    // the medium line is hidden below.
                    int high = question.countChoicesWithValue(3);
                    int medium = question.countChoicesWithValue(2);
                    int low = question.countChoicesWithValue(1);

                    bindingLocation.highLayout.setVisibility(high > 0 ? VISIBLE : GONE);
                    bindingLocation.mediumLayout.setVisibility(medium > 0 ? VISIBLE : GONE);
                    bindingLocation.lowLayout.setVisibility(low > 0 ? VISIBLE : GONE);

                    // Each format string takes the single integer count for its level.
                    bindingLocation.highText.setText(String.format(getContext().getString(R.string.three_number_rate_format), high));
                    bindingLocation.mediumText.setText(String.format(getContext().getString(R.string.two_number_rate_format), medium));
                    bindingLocation.lowText.setText(String.format(getContext().getString(R.string.one_number_rate_format), low));

                    bindingLocation.highText.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
                    bindingLocation.mediumText.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
                    bindingLocation.lowText.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
                    bindingLocation.locationAffectedText.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
                    bindingLocation.symptomText.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));

                    // This style shows the question's short form, while the affected style shows
                    // the full question text.
                    bindingLocation.symptomText.setText(question.getQuestionShortForm());

                    bindingLocation.headerLayout.setTag(summaryDto);
                    bindingLocation.headerLayout.setTag(bindingLocation.headerLayout.getId(), itemPosition);
                    AccessibilityHelper.markAsButton(bindingLocation.headerLayout);
                    bindingLocation.headerLayout.findViewById(R.id.dropdown_indicator).setTag(summaryDto);
                    bindingLocation.headerLayout.findViewById(R.id.dropdown_indicator).setTag(bindingLocation.headerLayout.findViewById(R.id.dropdown_indicator).getId(), itemPosition);
                    AccessibilityHelper.markAsButton(bindingLocation.headerLayout.findViewById(R.id.dropdown_indicator));
                    bindingLocation.headerLayout.setOnClickListener(v -> AvatarView.this.onItemClicked(v));
                    bindingLocation.headerLayout.findViewById(R.id.dropdown_indicator).setOnClickListener(v -> AvatarView.this.onItemActionClicked(v));

                    binding.painLevelContainer.addView(bindingLocation.getRoot());
                }
                itemPosition++;
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns tap reporting off.
     */
    public void setListener(SymptomSummaryView.OnSymptomClickListener listener) {
        this.listener = listener;
    }
}
