/*
 * Builds a collapsible row whose expanded area shows a chart drawn from a list of symptom
 * assessments. bindAssessments takes a question id, which can also pick the heading, and passes it
 * to the chart. bindAssessmentsWithOptions instead uses an AssessmentResponse for both the heading
 * and the chart's question id, and also tells the chart to hide a divider. Both bind methods fill
 * the chart only for a non-empty list: they give the chart the list, this row and fixed settings,
 * redraw it, and leave the row collapsed. setMaxCount hides the value layouts for five symptom
 * headers. A tap reads the arrow icon to toggle the row, and expanding calls the host fragment
 * chosen by the fromHumira and fromUpadac flags.
 */
package com.dorviza.risa.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SymptomChartReportBinding;
import com.dorviza.patientapp.ui.reports.HumiraReportFragment;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.activity.SoltaRoFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportPreviewFragment;

import app.util3.Logger;

import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

import java.util.List;

public class SymptomChartItemView extends LinearLayout {

    private SymptomChartReportBinding binding;
    private Context context;
    private String title = "";
    private int titleColor = 0;
    private boolean topDividerVisible;
    private boolean bottomDividerVisible;
    /**
     * Only one of these three hosts is used per tap, picked by fromHumira, then fromUpadac, then
     * the SoltaRoFragment fallback.
     */
    private HumiraReportFragment risaFragment;
    private SoltaRoFragment symptomFragment;
    private boolean fromHumira = false;
    private boolean fromUpadac = false;
    private ExportReportPreviewFragment upadacExportReportFragment;

    public SymptomChartItemView(Context context) {
        super(context);
        init(context, null);
    }

    private void inflateBinding() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.risa_layout_list_item_symptom_report_chart, this, true);
        applyAll();
        setTopDividerVisibility(true);
        // Nothing later in this class changes the bottom divider, so it stays hidden whether the
        // row is expanded or not.
        setBottomDividerVisibility(false);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.Hr);
            titleColor = styledAttrs.getColor(R.styleable.Hr_hr_title_color, 0);
            title = styledAttrs.getString(R.styleable.Hr_hr_title);
            topDividerVisible = styledAttrs.getBoolean(R.styleable.Hr_hr_show_top_divider, false);
            bottomDividerVisible = styledAttrs.getBoolean(R.styleable.Hr_hr_show_bottom_divider, false);
            styledAttrs.recycle();
        }

        // Unlike the other rows, init gives no button role; bindAssessmentsWithOptions assigns it.
        inflateBinding();
    }

    private void onItemClicked(View v) {
        // The check icon marks an expanded item, so a tap collapses it
        if (binding.listArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.ic_circle_check_in).getConstantState())) {
            showEmptyState();
        } else {
            if (fromHumira) {
                risaFragment.releaseExpandedView();
                showFilledState();
                risaFragment.setLastExpandedView(this);
                risaFragment.requestFocusOnExpandedView();
            } else if (fromUpadac) {
                upadacExportReportFragment.collapseExpandedView();
                showFilledState();
                upadacExportReportFragment.setExpandedView(this);
                upadacExportReportFragment.scrollToExpandedView();
            } else {
                // The fallback path needs setViewSoltaRoFragment to have been called, because no
                // flag guards it.
                symptomFragment.refreshExpandedView();
                showFilledState();
                symptomFragment.setLastExpandedView(this);
                symptomFragment.scrollToExpandedView();
            }
        }
    }

    /**
     * The tap handler installed by bindAssessmentsWithOptions; it toggles the row in the same way
     * as onItemClicked.
     */
    private void onOptionClicked(View v) {
        if (binding.listArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.ic_circle_check_in).getConstantState())) {
            showEmptyState();
        } else {
            if (fromHumira) {
                risaFragment.releaseExpandedView();
                showFilledState();
                risaFragment.setLastExpandedView(this);
                risaFragment.requestFocusOnExpandedView();
            }else  if (fromUpadac) {
                upadacExportReportFragment.collapseExpandedView();
                showFilledState();
                upadacExportReportFragment.setExpandedView(this);
                upadacExportReportFragment.scrollToExpandedView();
            } else {
                symptomFragment.refreshExpandedView();
                showFilledState();
                symptomFragment.setLastExpandedView(this);
                symptomFragment.scrollToExpandedView();
            }
        }
    }

    private void applyBottomDivider() {
        binding.dividerBottom.setVisibility(bottomDividerVisible ? View.VISIBLE : View.GONE);
    }

    private void applyTitleColor() {
        if (titleColor != 0) binding.headingText.setTextColor(titleColor);
    }

    private void applyTypeface() {
        Typeface customTypeface = FontUtils.getTypeface(context.getString(R.string.font_muli), context);
        binding.headingText.setTypeface(customTypeface);
    }

    private void applyTitleText() {
        if (title != null && !title.isEmpty()) {
            // Keeps the spoken description in step with an attribute title.
            binding.headingText.setText(title);
            AccessibilityHelper.setDescription(binding.listContainer, title + context.getString(R.string.accessibility_tap_to_expand));
        }
    }

    private void applyTopDivider() {
        binding.dividerTop.setVisibility(topDividerVisible ? View.VISIBLE : View.GONE);
    }

    private void applyAll() {
        applyTitleText();
        applyTypeface();
        applyTitleColor();
        applyTopDivider();
        applyBottomDivider();
    }

    private void setBottomDividerVisibility(boolean mBottomHeaderVisibility) {
        bottomDividerVisible = mBottomHeaderVisibility;
        applyBottomDivider();
    }

    private void setMaxCount(SymptomAssessment assessmentConditionLog) {
        // Despite its name this sets no count: it hides both value layouts when the assessment's
        // display value contains any of the five header strings, compared in lower case. For
        // example, a display value containing the headache header text in any letter case hides
        // both layouts. A null display value would throw here.
        if (assessmentConditionLog.getDisplayValue().toLowerCase().contains(getResources().getString(R.string.rectal_bleeding_header).toLowerCase()) ||
                assessmentConditionLog.getDisplayValue().toLowerCase().contains(getResources().getString(R.string.nasal_bleeding_header).toLowerCase()) ||
                assessmentConditionLog.getDisplayValue().toLowerCase().contains(getResources().getString(R.string.headache_header).toLowerCase()) ||
                assessmentConditionLog.getDisplayValue().toLowerCase().contains(getResources().getString(R.string.cough_header).toLowerCase()) ||
                assessmentConditionLog.getDisplayValue().toLowerCase().contains(getResources().getString(R.string.urin_bleeding_header).toLowerCase())
        ) {
            binding.reportValuesLayout.setVisibility(GONE);
            binding.symptomValuesLayout.setVisibility(GONE);
        }
    }

    private void setTopDividerVisibility(boolean mTopHeaderVisibility) {
        topDividerVisible = mTopHeaderVisibility;
        applyTopDivider();
    }

    /**
     * Collapses only reportContainer and leaves the dividers as they are.
     */
    public void showEmptyState() {
        binding.listArrow.setVisibility(VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_carat_down));
        AccessibilityHelper.setDescription(binding.listContainer, binding.headingText.getText() + context.getString(R.string.accessibility_tap_to_expand));
        binding.reportContainer.setVisibility(GONE);
    }

    private void showFilledState() {
        binding.listArrow.setVisibility(VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle_check_in));
        AccessibilityHelper.setDescription(binding.listContainer, binding.headingText.getText() + context.getString(R.string.accessibility_tap_to_collapse));
        binding.reportContainer.setVisibility(VISIBLE);
    }

    public void bindAssessments(List<SymptomAssessment> symptomAssessments, int questionId) {
        if (symptomAssessments != null && !symptomAssessments.isEmpty()) {
            // Only the first assessment drives the value layouts and the diagnose name, while the
            // chart receives the whole list.
            setChartData(symptomAssessments.get(0));
            setMaxCount(symptomAssessments.get(0));
            // Question id 11 or 12 replaces the heading with a hair-loss string; any other id
            // keeps the attribute or layout heading.
            if (questionId == 11) {
                binding.headingText.setText(context.getString(R.string.risa_hair_loss));
            } else if (questionId == 12) {
                binding.headingText.setText(context.getString(R.string.risa_hair_loss_men_women));
            }

            binding.chartView.setAssessmentConditionLogData(symptomAssessments);
            // The chart gets fixed settings of chart type 1, max count 1, flow count 0 and one
            // division.
            binding.chartView.setChartType(1);
            binding.chartView.setQuestionId(questionId);
            // The chart keeps a reference back to this row.
            binding.chartView.setChartView(this);
            binding.chartView.setMaxCount(1);
            binding.chartView.setFlowCount(0);
            binding.chartView.setNoOfDivisions(1);
            binding.chartView.setActivity(false);
            binding.chartView.setDiagnoseName(symptomAssessments.get(0).getDisplayValue());
            // Requests a redraw so the chart uses the values just set.
            binding.chartView.invalidate();

            // Runs after the heading is set, so the spoken description uses the new heading and
            // the row starts collapsed.
            showEmptyState();
        }
        // The handler is attached even for a null or empty list, in which case tapping toggles a
        // chart that was never filled.
        binding.listContainer.setOnClickListener(this::onItemClicked);
    }

    public void bindAssessmentsWithOptions(List<SymptomAssessment> symptomAssessments, AssessmentResponse s) {
        if (symptomAssessments != null && !symptomAssessments.isEmpty()) {
            setChartData(symptomAssessments.get(0));
            setMaxCount(symptomAssessments.get(0));
            // Sets the heading before showEmptyState, so the spoken description uses the response
            // text.
            setOptionName(s);
            // If reading the id throws NumberFormatException, the message is logged and the chart
            // gets question id 0.
            int assessmentResponseId = 0;
            try {
                assessmentResponseId = s.getAssessmentResponseId();
            } catch (NumberFormatException exp) {
                Logger.log(exp.getMessage());
            }

            binding.chartView.setAssessmentConditionLogData(symptomAssessments);
            binding.chartView.setChartType(1);
            binding.chartView.setQuestionId(assessmentResponseId);
            binding.chartView.setChartView(this);
            binding.chartView.setMaxCount(1);
            binding.chartView.setFlowCount(0);
            // Only the option variant sets this flag.
            binding.chartView.setHideCrohnDivider(true);
            binding.chartView.setNoOfDivisions(1);
            binding.chartView.setActivity(false);
            binding.chartView.setDiagnoseName(symptomAssessments.get(0).getDisplayValue());
            binding.chartView.invalidate();

            showEmptyState();
        }
        // Assigned even when the list is null or empty, together with the handler below.
        AccessibilityHelper.markAsButton(binding.listContainer);
        binding.listContainer.setOnClickListener(this::onOptionClicked);
    }

    @SuppressLint("SetTextI18n")
    public void setChartData(SymptomAssessment assessmentLog) {
        // Shows the report values and hides the symptom values, then lets setMaxCount hide the
        // report values too for the five matched headers.
        binding.reportValuesLayout.setVisibility(VISIBLE);
        binding.symptomValuesLayout.setVisibility(View.GONE);
        setMaxCount(assessmentLog);

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.listContainer.setEnabled(enabled);

        if (enabled) {
            binding.listContainer.setAlpha(1.0f);
        } else {
            binding.listContainer.setAlpha(0.5f);
        }
    }

    public void setFromHumira(boolean risa) {
        this.fromHumira = risa;
    }

    public void setFromUpadac(boolean upadac) {
        this.fromUpadac = upadac;
    }

    public void setOptionName(AssessmentResponse responseText) {
        // A null response text keeps the current heading.
        if (responseText.getResponseText() != null) {
            binding.headingText.setText(responseText.getResponseText());
        }
    }

    public void setViewRisaSoltaRoFragment(HumiraReportFragment risaSoltaRo) {
        this.risaFragment = risaSoltaRo;
    }

    public void setViewSoltaRoFragment(SoltaRoFragment soltaRoFragment) {
        this.symptomFragment = soltaRoFragment;
    }

    /**
     * Overload on the parameter type: passing an ExportReportPreviewFragment sets the export fragment,
     * not the Humira one.
     */
    public void setViewRisaSoltaRoFragment(ExportReportPreviewFragment upadacSoltaRoFragment) {
        this.upadacExportReportFragment = upadacSoltaRoFragment;
    }

    /**
     * Each constructor, whether it gets attributes or not, sends the context and attrs into init.
     */
    public SymptomChartItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SymptomChartItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SymptomChartItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }
}
