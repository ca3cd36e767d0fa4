/*
 * Builds a collapsible row for one assessment response: a heading plus a chart of the assessments
 * behind it, inside a container that clicks show or hide. The constructor reads the Hr styled
 * attributes, inflates the data-bound layout and applies title, font, color and dividers.
 * bindOptions then fills in the heading, the accessibility description and the chart, starts the
 * row collapsed and installs the click handler. A click reads the arrow drawable to decide between
 * collapsing and expanding. When expanding, one host fragment chosen by the fromHumira and
 * fromRisa flags is told to close its previous item and record this one.
 */
package com.dorviza.upadac.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SoltaRoItemBinding;
import com.dorviza.patientapp.ui.reports.ReportDetailFragment;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.more.exportreport.ExportReportDetailFragment;
import com.dorviza.upadac.ui.fragments.activity.ActivityReportFragment;

import java.util.List;

import app.util3.Logger;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

public class OptionItemView extends LinearLayout {
    /**
     * Holds the hrTitle attribute value, which is null when the attribute is absent; applyText
     * skips null and empty values.
     */
    private String text = "";
    /**
     * Zero doubles as "no color set", so a fully transparent color from hrColor is never applied.
     */
    private int textColor = 0;
    private boolean topDividerVisible;
    private boolean bottomDividerVisible;
    private SoltaRoItemBinding binding;
    private Context context;
    /**
     * Only the host fragment that matches the flags is used on click. It must be set through the
     * matching setViewSoltaRoFragment before the first click that expands this row.
     */
    private ActivityReportFragment symptomFragment;
    private ExportReportDetailFragment exportReportFragment;
    private ReportDetailFragment reportFragment;
    /**
     * If both flags are true, fromHumira wins because onButtonClick tests it first.
     */
    private boolean fromHumira = false;
    private boolean fromRisa = false;

    public OptionItemView(Context context) {
        super(context);
        init(context, null);
    }

    public OptionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OptionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public OptionItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // Reads the attributes into fields before the binding exists; applyViews pushes them
            // into the views once inflation is done.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Hr);
            textColor = a.getColor(R.styleable.Hr_hrColor, 0);
            text = a.getString(R.styleable.Hr_hrTitle);
            topDividerVisible = a.getBoolean(R.styleable.Hr_topDividerVisibility, false);
            bottomDividerVisible = a.getBoolean(R.styleable.Hr_bottomDividerVisibility, false);
            a.recycle();
        }
        initBinding();
    }

    private void initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.symptom_report_item, this, true);
        applyViews();
        // These calls override the divider flags from the attributes: the top divider always shows
        // and the bottom one starts hidden.
        setTopDividerVisibility(true);
        setBottomDividerVisibility(false);
    }

    /**
     * Keeps no separate expanded flag; which arrow drawable is shown is the only record of the
     * row's state.
     */
    private void onButtonClick(AssessmentResponse assessmentResponse, View view) {
        // Assumes ic_arrow_up resolves. An arrow view with no drawable yet counts as collapsed.
        Drawable.ConstantState iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up).getConstantState();
        // The up arrow means the item is expanded, so a click collapses it
        if (binding.ivListArrow.getDrawable() != null && binding.ivListArrow.getDrawable().getConstantState().equals(iconDrawable)) {
            showEmptyState();
            AccessibilityHelper.markAsButton(binding.listHeadingText);
            // Collapsing restores the accessibility_content_button suffix that bindOptions sets.
            AccessibilityHelper.setDescription(binding.listHeadingText, assessmentResponse.getResponseText() + getContext().getString(R.string.accessibility_content_button));

        } else {
            if (fromHumira) {
                // Each host's collapse or refresh call runs before this view registers itself as
                // the last expanded view, and focus is requested only after registration.
                reportFragment.collapseLastExpandedView();
                showSelectedState();
                reportFragment.setLastExpandedView(this);
                reportFragment.requestFocusOnLastExpanded();
            } else if (fromRisa) {
                exportReportFragment.refreshLastExpandedView();
                showSelectedState();
                exportReportFragment.setLastExpandedView(this);
                exportReportFragment.requestFocusOnExpanded();
            } else {
                symptomFragment.collapseExpandedView();
                showSelectedState();
                AccessibilityHelper.markAsButton(binding.listHeadingText);
                // Only this branch switches the description to the success_info_title suffix; the
                // other two hosts keep the collapsed wording while expanded.
                AccessibilityHelper.setDescription(binding.listHeadingText, assessmentResponse.getResponseText() + getContext().getString(R.string.success_info_title));

                symptomFragment.setLastExpandedView(this);
                symptomFragment.requestFocusOnExpanded();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The list container holds the click listener, so disabling the view also stops clicks
        // there, and the container is drawn at half opacity while disabled.
        binding.listContainer.setEnabled(enabled);
        if (enabled) {
            binding.listContainer.setAlpha(1f);
        } else {
            binding.listContainer.setAlpha(0.5f);
        }
    }

    private void updateBottomDividerVisibility() {
        binding.dividerBottom.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
    }

    private void applyTextColor() {
        if (textColor != 0) {
            binding.listHeadingText.setTextColor(textColor);
        }
    }

    private void applyTypeface() {
        binding.listHeadingText.setTypeface(FontUtils.getTypeface(context.getString(R.string.medium_font), context));
    }

    private void applyText() {
        if (text != null && !text.isEmpty()) {
            binding.listHeadingText.setText(text);
        }
    }

    private void updateTopDividerVisibility() {
        binding.dividerTop.setVisibility(topDividerVisible ? VISIBLE : GONE);
    }

    private void applyViews() {
        applyText();
        applyTypeface();
        applyTextColor();
        updateTopDividerVisibility();
        updateBottomDividerVisibility();
    }

    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        bottomDividerVisible = mBottomHeaderVisibility;
        updateBottomDividerVisibility();
    }

    /**
     * A null response text leaves the heading as it was, for example the hrTitle value.
     */
    public void setOptionName(AssessmentResponse symptomAssessment) {
        if (symptomAssessment.getResponseText() != null) {
            binding.listHeadingText.setText(symptomAssessment.getResponseText());
        }
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        topDividerVisible = mTopHeaderVisibility;
        updateTopDividerVisibility();
    }


    /**
     * Sets the up arrow that onButtonClick compares on the next click, so the next click collapses
     * the row.
     */
    private void showSelectedState() {
        binding.ivListArrow.setVisibility(VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_up));
        binding.llReportContainer.setVisibility(VISIBLE);
    }

    /**
     * Down arrow and hidden report container; bindOptions and the collapse path of onButtonClick
     * both end here.
     */
    public void showEmptyState() {
        binding.ivListArrow.setVisibility(View.VISIBLE);
        binding.ivListArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow));
        binding.llReportContainer.setVisibility(View.GONE);
    }


    public void setFromHumira(boolean fromHumira) {
        this.fromHumira = fromHumira;
    }

    public void setFromRisa(boolean fromRisa) {
        this.fromRisa = fromRisa;
    }


    public void setViewSoltaRoFragment(ActivityReportFragment fragment) {
        this.symptomFragment = fragment;
    }

    public void setViewSoltaRoFragment(ExportReportDetailFragment fragment) {
        this.exportReportFragment = fragment;
    }

    public void setViewSoltaRoFragment(ReportDetailFragment fragment) {
        this.reportFragment = fragment;
    }

    /**
     * With a null or empty list, the heading, description and chart are left as they were, and
     * only the click listener below is installed.
     */
    public void bindOptions(List<SymptomAssessment> optionsList, AssessmentResponse options) {
        if (optionsList != null && !optionsList.isEmpty()) {
            setOptionName(options);
            AccessibilityHelper.markAsButton(binding.listHeadingText);
            AccessibilityHelper.setDescription(binding.listHeadingText, options.getResponseText() + getContext().getString(R.string.accessibility_content_button));
            int questionId = 0;
            try {
                // If reading the id throws NumberFormatException, the message is logged and the
                // chart gets question id 0.
                questionId = options.getAssessmentResponseId();
            } catch (NumberFormatException ex) {
                Logger.error(ex.getMessage());
            }

            // The chart receives the whole list and is redrawn through invalidate. showEmptyState
            // then starts the row collapsed with the report container gone.
            binding.upadacChartView.setAssessmentConditionLogData(optionsList);
            binding.upadacChartView.setChartType(1);
            binding.upadacChartView.setQuestionId(questionId);
            binding.upadacChartView.setMaxCount(1);
            binding.upadacChartView.setNoOfDivisions(1);
            binding.upadacChartView.setActivity(false);
            binding.upadacChartView.invalidate();
            showEmptyState();
        }
        // The listener is installed even for an empty list, and options must be non-null because a
        // click reads its response text.
        binding.listContainer.setOnClickListener(view -> {
            onButtonClick(options, view);
        });
    }
}
