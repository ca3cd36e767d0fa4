/*
 * Renders one collapsible report row: a heading, optional top and bottom dividers, and a chart fed
 * with symptom, activity or answer-option readings, with an arrow or check icon showing whether
 * the row is open. Construction reads layout attributes, inflates the bound layout, and applies
 * heading text, font, colour and dividers. One of the three bind methods then sets the chart type,
 * scale, question id and flow count on the chart, redraws it, and sets the row's click handler. A
 * click either closes this row, or asks the host fragment chosen by the two flags to close the
 * open row, record this one as open and scroll to it.
 */
package com.dorviza.patientapp.customview;

import soltaro.SoltaRoFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.ReportSymptomsBinding;
import com.dorviza.patientapp.utils.AssessmentUtils;
import app.util4.FontUtils;
import com.dorviza.risa.ui.fragments.more.exportreport.HumiraReportFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.ExportReportFragment;

import app.util3.Logger;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.QuestionItem;
import report.model.SymptomAssessment;

/**
 * A Custom view class to hold the symptom data.
 *
 */

public class SymptomChartView extends LinearLayout {
    /**
     * Kept from init so the icon lookups, the font lookup and the layout inflater work without
     * calling getContext each time.
     */
    private Context context;
    /**
     * Holds the inflated layout's views: the heading, the dividers, the chart, the icon, and the
     * rows that are shown or hidden. It is non-null only after inflateLayout runs in init.
     */
    private ReportSymptomsBinding binding;
    private String headerText = "";
    private boolean topDividerVisible = true;
    private boolean bottomDividerVisible;
    /**
     * A value of 0 means no colour was given, and applyTextColor then leaves the layout's own
     * colour. Fully transparent black is also 0, so it cannot be set this way.
     */
    private int headerTextColor = 0;
    /**
     * The category that AssessmentUtils.getSymptomCategory returns in bindSymptoms.
     * computeChartType maps 5 to chart type 3 and 6 to chart type 2.
     */
    private int chartFlowType = 0;
    /**
     * Both values start at 3 and change only when setMaxCount matches a display value. They are
     * handed to the chart only by bindSymptoms; the other bind methods pass fixed numbers.
     */
    private int maxCount = 3;
    private int divisionCount = 3;
    /**
     * It keeps its value between calls, so computeChartType and setChartData can act on whatever
     * an earlier bind left here.
     */
    private int chartType;
    private SoltaRoFragment soltaRoFragment;

    public SymptomChartView(Context context) {
        super(context);
        init(context, null);
    }

    public SymptomChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SymptomChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SymptomChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);

    }

    private void inflateLayout() {
        // The final true argument attaches the inflated layout to this view. refreshViews runs
        // straight after because every step in it reaches through binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.report_symptoms, this, true);
        refreshViews();
        // This runs after refreshViews and reapplies the topHeaderVisible and bottomHeaderVisible
        // values read in init.
        setTopDividerVisibility(topDividerVisible);
        setBottomDividerVisibility(bottomDividerVisible);
    }

    /**
     * Method to compute the chart type.
     *
     * @return chart type.
     */
    private int computeChartType(String diagnoseName) {
        // A name that contains either of the first two resource strings, compared without regard
        // to case, takes its type from chartFlowType: 5 gives 3, 6 gives 2, and anything else
        // gives 1. The second group of strings always gives 1. If no string matches, the field is
        // not touched and its current value is returned, for example 2 from an earlier bind.
        if (diagnoseName.toLowerCase().contains(getResources().getString(2131953994).toLowerCase()) ||
                diagnoseName.toLowerCase().contains(getResources().getString(2131953988).toLowerCase())) {
            if (this.chartFlowType == 5) {
                chartType = 3;
            } else if (this.chartFlowType == 6) {
                chartType = 2;
            } else {
                chartType = 1;
            }
        } else if (diagnoseName.toLowerCase().contains(getResources().getString(2131953991).toLowerCase()) ||
                diagnoseName.toLowerCase().contains(getResources().getString(R.string.adActivityEn).toLowerCase()) ||
                diagnoseName.toLowerCase().contains(getResources().getString(R.string.acneSymptomEn).toLowerCase()) ||
                diagnoseName.toLowerCase().contains(getResources().getString(R.string.jointPainEn).toLowerCase()) ||
                diagnoseName.toLowerCase().contains(getResources().getString(R.string.jointStiffnessEn).toLowerCase())) {
            chartType = 1;
        }
        return chartType;
    }

    /**
     * Method to compute the flow count.
     *
     * @return flow count.
     */
    private static int computeFlowCount(AssessmentQuestion symptoms) {
        // The checks run in order and stop at the first match, and each one also needs a set
        // number of options. "Blood in stool" with 3 options matches "blood" first and gives 1,
        // not 2. "Accident" with 3 options falls through to 0.
        int flowCount = 0;
        if (symptoms.getQuestionText().toLowerCase().contains("accident")
                && symptoms.getOptions() != null && symptoms.getOptions().size() == 4) {
            flowCount = 5;
        } else if (symptoms.getQuestionText().toLowerCase().contains("blood")
                && symptoms.getOptions() != null && symptoms.getOptions().size() == 3) {
            flowCount = 1;
        } else if (symptoms.getQuestionText().toLowerCase().contains("stool")
                && symptoms.getOptions() != null && symptoms.getOptions().size() == 3) {
            flowCount = 2;
        }
        return flowCount;
    }

    /**
     * Method to initialize the attributes of the view.
     *
     * @param context Context
     * @param attrs   Attribute set
     */
    private void init(Context context, AttributeSet attrs) {
        // Every attribute field has to be set before inflateLayout, because refreshViews reads
        // them during inflation.
        this.context = context;
        if (attrs != null) {
            // With null attrs (the code-only constructor) the defaults stay in place: an empty
            // header, the top divider on, the bottom one off, and colour 0.
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.Hr);
            // The attribute reads run in this fixed order and finish before recycle, since the
            // TypedArray must not be read after it is recycled. If the header text attribute is
            // missing, getString gives null, which applyText skips.
            headerTextColor = styledAttributes.getColor(R.styleable.Hr_headerTextColorList, 0);
            headerText = styledAttributes.getString(R.styleable.Hr_headerText);
            topDividerVisible = styledAttributes.getBoolean(R.styleable.Hr_topHeaderVisible, true);
            bottomDividerVisible = styledAttributes.getBoolean(R.styleable.Hr_bottomHeaderVisible, false);
            styledAttributes.recycle();
        }
        inflateLayout();
    }

    /**
     * Method is invoked when symptom view is clicked.
     *
     * @param view pointer to the view
     */
    private void onSymptomClick(View view) {
        // The icon's current drawable is the only record of whether the row is open. Its constant
        // state is compared with the check icon's, so a check icon means the row is open and this
        // click closes it.
        if (binding.listArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.ic_check_primary).getConstantState())) {
            showEmptyIcon();
        } else {
            // fromRisa is tested before fromUpadac, so if both flags are set the
            // risaReportFragment path wins. With neither flag set, soltaRoFragment must have
            // been supplied through setViewSoltaRoFragment, or this branch dereferences
            // null.
            if (fromRisa) {
                risaReportFragment.refreshExpandedView();
                showCheckIcon();
                risaReportFragment.setLastExpandedView(this);
                risaReportFragment.requestFocusOnExpanded();
            } else if (fromUpadac) {
                upadacReportFragment.collapseExpandedView();
                showCheckIcon();
                upadacReportFragment.setExpandedView(this);
                upadacReportFragment.scrollToExpandedView();
            } else {
                // The host's collapse call comes before this view shows its check icon and
                // registers itself as the expanded view, so that call runs while the previously
                // registered view is still the current one.
                soltaRoFragment.collapseExpandedRow();
                showCheckIcon();
                soltaRoFragment.setLastExpandedView(this);
                soltaRoFragment.scrollToExpandedRow();
            }
        }
    }

    /**
     * Both flags default to false, so a view is routed to soltaRoFragment unless a setter
     * changes this.
     */
    private boolean fromRisa = false;
    private boolean fromUpadac = false;
    private ExportReportFragment upadacReportFragment;
    private HumiraReportFragment risaReportFragment;

    public void setUpadacViewHumiraReportFragment(ExportReportFragment fragment) {
        upadacReportFragment = fragment;
    }

    public void setFromUpadac(boolean fromUpadac) {
        this.fromUpadac = fromUpadac;
    }

    public void setRisaViewHumiraReportFragment(HumiraReportFragment fragment) {
        risaReportFragment = fragment;
    }

    public void setIsFromRisa(boolean fromRisa) {
        this.fromRisa = fromRisa;
    }

    /**
     * Works the same way as onSymptomClick. bindActivities installs it, and it reads the same
     * flags and fragments.
     */
    private void onActivityClick(View view) {
        if (binding.listArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.ic_check_primary).getConstantState())) {
            showEmptyIcon();
        } else {
            if (fromRisa) {
                risaReportFragment.refreshExpandedView();
                showCheckIcon();
                risaReportFragment.setLastExpandedView(this);
                risaReportFragment.requestFocusOnExpanded();
            } else if (fromUpadac) {
                upadacReportFragment.collapseExpandedView();
                showCheckIcon();
                upadacReportFragment.setExpandedView(this);
                upadacReportFragment.scrollToExpandedView();
            } else {
                soltaRoFragment.collapseExpandedRow();
                showCheckIcon();
                soltaRoFragment.setLastExpandedView(this);
                soltaRoFragment.scrollToExpandedRow();
            }
        }
    }

    /**
     * Works the same way as onSymptomClick. bindOptions installs it.
     */
    private void onOptionClick(View view) {
        if (binding.listArrow.getDrawable().getConstantState().equals(ContextCompat.getDrawable(context, R.drawable.ic_check_primary).getConstantState())) {
            showEmptyIcon();
        } else {
            if (fromRisa) {
                risaReportFragment.refreshExpandedView();
                showCheckIcon();
                risaReportFragment.setLastExpandedView(this);
                risaReportFragment.requestFocusOnExpanded();
            } else if (fromUpadac) {
                upadacReportFragment.collapseExpandedView();
                showCheckIcon();
                upadacReportFragment.setExpandedView(this);
                upadacReportFragment.scrollToExpandedView();
            } else {
                soltaRoFragment.collapseExpandedRow();
                showCheckIcon();
                soltaRoFragment.setLastExpandedView(this);
                soltaRoFragment.scrollToExpandedRow();
            }
        }
    }

    /**
     * Method to update bottom divider.
     */
    private void updateBottomDivider() {
        binding.dividerBottom.setVisibility(bottomDividerVisible ? VISIBLE : GONE);
    }

    /**
     * Method to apply the text color.
     */
    private void applyTextColor() {
        // Leaves the heading colour from the layout in place when no colour attribute was read.
        if (headerTextColor != 0)
            binding.listHeading.setTextColor(headerTextColor);
    }

    /**
     * Method to apply the font.
     */
    private void applyTypeface() {
        // Sets the bold condensed typeface by name through FontUtils on each refresh, whatever the
        // attributes say.
        binding.listHeading.setTypeface(FontUtils.getTypeface(context.getString(R.string.fontBoldCondensed), context));
    }

    /**
     * Method to apply the text.
     */
    private void applyText() {
        // An empty or null header keeps whatever text the layout or an earlier set call put in the
        // heading. The heading is never cleared here.
        if (headerText != null && !headerText.isEmpty()) {
            binding.listHeading.setText(headerText);
        }
    }

    /**
     * Method to update top divider.
     */
    private void updateTopDivider() {
        binding.dividerTop.setVisibility(topDividerVisible ? VISIBLE : GONE);
    }

    /**
     * Method to refresh the views.
     */
    private void refreshViews() {
        // The order is text, then font, then colour, then the two dividers. Each step writes to a
        // different view, so none depends on another.
        applyText();
        applyTypeface();
        applyTextColor();
        updateTopDivider();
        updateBottomDivider();
    }

    /**
     * Setter for bottom divider visibility.
     *
     * @param isVisible true to make the divider appear, false to make it hidden
     */
    private void setBottomDividerVisibility(boolean isVisible) {
        bottomDividerVisible = isVisible;
        updateBottomDivider();
    }

    /*
     * Method to set the max count for peak values.
     * */
    private void setMaxCount(SymptomAssessment chartValues) {
        // Joint pain or stiffness gives a 9-step scale, while AD activity or acne gives 3. Both
        // cases hide the report and symptom rows that setChartData may have just shown. For any
        // other display value, the counts and row visibility are left as they were.
        if (chartValues.getDisplayValue().toLowerCase().contains(getResources().getString(R.string.jointPainEn).toLowerCase()) ||
                chartValues.getDisplayValue().toLowerCase().contains(getResources().getString(R.string.jointStiffnessEn).toLowerCase())) {
            maxCount = 9;
            divisionCount = 9;
            binding.reportValues.setVisibility(View.GONE);
            binding.symptomValues.setVisibility(View.GONE);
        } else if (chartValues.getDisplayValue().toLowerCase().contains(getResources().getString(R.string.adActivityEn).toLowerCase()) ||
                chartValues.getDisplayValue().toLowerCase().contains(getResources().getString(R.string.acneSymptomEn).toLowerCase())) {
            maxCount = 3;
            divisionCount = 3;
            binding.reportValues.setVisibility(View.GONE);
            binding.symptomValues.setVisibility(View.GONE);
        }
    }

    /**
     * Setter for top divider visibility.
     *
     * @param isVisible true to make the divider appear, false to make it hidden
     */
    private void setTopDividerVisibility(boolean isVisible) {
        topDividerVisible = isVisible;
        updateTopDivider();
    }

    public void showEmptyIcon() {
        // The arrow icon also serves as the open or closed state that the click handlers read, so
        // this method and showCheckIcon must be the only ones that change it.
        binding.listArrow.setVisibility(View.VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_right));
        binding.reportContainer.setVisibility(View.GONE);
    }

    public void showCheckIcon() {
        // Shows the check icon and the report container together, so the icon and the container
        // always agree.
        binding.listArrow.setVisibility(View.VISIBLE);
        binding.listArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_primary));
        binding.reportContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Method to set the data for symptom view.
     *
     * @param chartValues chart data
     * @param symptoms    symptom data
     */

    public void bindSymptoms(List<SymptomAssessment> chartValues, AssessmentQuestion symptoms) {
        // An empty or null list skips all chart setup and the icon reset, but the click listener
        // below is still installed.
        if (chartValues != null && !chartValues.isEmpty()) {
            setSymptomName(symptoms);
            // chartFlowType is needed before computeChartType, and chartType is needed before
            // setChartData, so these three steps must stay in this order.
            this.chartFlowType = AssessmentUtils.getSymptomCategory(chartValues.get(0), symptoms);
            this.chartType = computeChartType(chartValues.get(0).getDisplayValue());
            // setChartData reads the totals the chart already holds. The new readings reach the
            // chart only further down, through setAssessmentConditionLogData.
            setChartData(chartValues.get(0));
            setMaxCount(chartValues.get(0));

            int questionId = 0;

            try {
                // If the id does not parse, it is logged and stays 0. Chart types 3 and 2 then
                // replace it with 5 or 6, so an id of "12" on a type 3 chart becomes 5.
                questionId = Integer.parseInt(symptoms.getAssessmentQuestionId());
            } catch (NumberFormatException e) {
                Logger.log(e.getMessage());
            }

            if (this.chartType == 3) {
                questionId = 5;
            } else if (this.chartType == 2) {
                questionId = 6;
            }
            int flow = computeFlowCount(symptoms);
            // The chart gets all of its settings before invalidate asks it to redraw with them.
            binding.chart.setAssessmentConditionLogData(chartValues);
            binding.chart.setChartType(chartType);
            binding.chart.setQuestionId(questionId);
            binding.chart.setChartView(this);
            binding.chart.setMaxCount(maxCount);
            binding.chart.setFlowCount(flow);
            binding.chart.setNoOfDivisions(divisionCount);
            binding.chart.setActivity(false);
            binding.chart.setDiagnoseName(chartValues.get(0).getDisplayValue());
            binding.chart.invalidate();

            // Each new bind starts the row closed, with the arrow icon showing and the report
            // container hidden.
            showEmptyIcon();
        }
        binding.listContainer.setOnClickListener(SymptomChartView.this::onSymptomClick);
    }

    public void setViewSoltaRoFragment(SoltaRoFragment soltaRoFragment) {
        this.soltaRoFragment = soltaRoFragment;
    }

    public void setActivityName(QuestionItem question) {
        // The heading takes only the first report's title. With a null or empty report list, the
        // heading stays as it was.
        if (question.getReports() != null && !question.getReports().isEmpty())
            binding.listHeading.setText(question.getReports().get(0).getReportTitle());
    }

    public void setSymptomName(AssessmentQuestion symptoms) {
        if (symptoms.getReports() != null && !symptoms.getReports().isEmpty())
            binding.listHeading.setText(symptoms.getReports().get(0).getReportTitle());
    }

    @SuppressLint("SetTextI18n")
    public void setChartData(SymptomAssessment chartValues) {
        // The labels read the chart's totals, so a high total of 2 gives "High x 2" and a total of
        // 0 gives plain "High". Type 3 shows all three rows, type 2 hides the low row, and type 1
        // shows the report values and then runs setMaxCount.
        if (chartType == 3) {
            String highLabel = "High";
            if (binding.chart.getHighTotal() > 0)
                highLabel = "High x " + binding.chart.getHighTotal();
            binding.highText.setText(highLabel);

            String mediumLabel = "Medium";
            if (binding.chart.getMediumTotal() > 0)
                mediumLabel = "Medium x " + binding.chart.getMediumTotal();
            binding.mediumText.setText(mediumLabel);

            String lowLabel = "Low";
            if (binding.chart.getLowTotal() > 0)
                lowLabel = "Low x " + binding.chart.getLowTotal();
            binding.lowText.setText(lowLabel);
            binding.lowLayout.setVisibility(View.VISIBLE);
            binding.lowText.setVisibility(View.VISIBLE);
            binding.symptomValues.setVisibility(View.VISIBLE);
            binding.reportValues.setVisibility(View.GONE);
        } else if (chartType == 2) {
            String mediumLabel = "Medium";
            if (binding.chart.getMediumTotal() > 0) {
                mediumLabel = "Medium x " + binding.chart.getMediumTotal();
                binding.mediumText.setText("Medium x " + binding.chart.getMediumTotal());
            }
            binding.mediumText.setText(mediumLabel);

            String highLabel = "High";
            if (binding.chart.getHighTotal() > 0)
                highLabel = "High x " + binding.chart.getHighTotal();
            binding.highText.setText(highLabel);

            binding.lowLayout.setVisibility(View.GONE);
            binding.lowText.setVisibility(View.GONE);
            binding.symptomValues.setVisibility(View.VISIBLE);
            binding.reportValues.setVisibility(View.GONE);
        } else if (chartType == 1) {
            binding.reportValues.setVisibility(View.VISIBLE);
            binding.symptomValues.setVisibility(View.GONE);
            setMaxCount(chartValues);
        }
    }

    /**
     * Method to set the data for symptom view.
     *
     * @param chartValues chart data
     * @param questions   symptom data
     */

    public void bindActivities(List<SymptomAssessment> chartValues, QuestionItem questions) {
        // setChartData runs before chartType is set to 1 here, so it uses whatever type the field
        // already held.
        if (chartValues != null && !chartValues.isEmpty()) {

            setChartData(chartValues.get(0));
            setMaxCount(chartValues.get(0));
            setActivityName(questions);
            chartType = 1;

            int questionId = 0;
            try {
                questionId = Integer.parseInt(questions.getAssessmentQuestionId());
            } catch (NumberFormatException e) {
                Logger.log(e.getMessage());
            }

            binding.chart.setAssessmentConditionLogData(chartValues);
            binding.chart.setChartType(chartType);
            binding.chart.setQuestionId(questionId);
            binding.chart.setChartView(this);
            // Activities always use a fixed scale of 4 steps with no flow count, marked as an
            // activity. The question text, not a display value, is passed as the diagnose name.
            binding.chart.setMaxCount(4);
            binding.chart.setFlowCount(0);
            binding.chart.setNoOfDivisions(4);
            binding.chart.setActivity(true);
            binding.chart.setDiagnoseName(questions.getQuestionText());
            binding.chart.invalidate();

            showEmptyIcon();
        }
        binding.listContainer.setOnClickListener(SymptomChartView.this::onActivityClick);
        // These two lines run even when the list is empty or null, so activity rows always show
        // the report values and hide the symptom values.
        binding.reportValues.setVisibility(View.VISIBLE);
        binding.symptomValues.setVisibility(View.GONE);
    }

    public void setOptionName(AssessmentResponse options) {
        // Only a null response text is skipped. An empty string still clears the heading.
        if (options.getResponseText() != null)
            binding.listHeading.setText(options.getResponseText());
    }

    /**
     * Method to set the data for symptom view.
     *
     * @param chartValues chart data
     * @param options     symptom data
     */

    public void bindOptions(List<SymptomAssessment> chartValues, AssessmentResponse options) {
        // Option rows use the response id as the question id and a one-step scale with no flow
        // count.
        if (chartValues != null && !chartValues.isEmpty()) {
            setChartData(chartValues.get(0));
            setMaxCount(chartValues.get(0));
            setOptionName(options);
            chartType = 1;

            int questionId = 0;
            try {
                questionId = options.getAssessmentResponseId();
            } catch (NumberFormatException e) {
                Logger.log(e.getMessage());
            }

            if (this.chartType == 3) {
                questionId = 5;
            } else if (this.chartType == 2) {
                questionId = 6;
            }
            binding.chart.setAssessmentConditionLogData(chartValues);
            binding.chart.setChartType(chartType);
            binding.chart.setQuestionId(questionId);
            binding.chart.setChartView(this);
            binding.chart.setMaxCount(1);
            binding.chart.setFlowCount(0);
            binding.chart.setNoOfDivisions(1);
            binding.chart.setActivity(false);
            binding.chart.setDiagnoseName(chartValues.get(0).getDisplayValue());
            binding.chart.invalidate();

            showEmptyIcon();
        }
        // The listener is installed even when there are no readings, so the row still opens and
        // closes.
        binding.listContainer.setOnClickListener(SymptomChartView.this::onOptionClick);
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // The container's alpha shows its state, 1.0 when enabled and 0.5 when disabled. The
        // container is also enabled or disabled, so the click handler only receives clicks while
        // the row is enabled.
        binding.listContainer.setEnabled(enable);
        if (enable) {
            binding.listContainer.setAlpha(1.0F);
        } else {
            binding.listContainer.setAlpha(0.5F);
        }
    }
}
