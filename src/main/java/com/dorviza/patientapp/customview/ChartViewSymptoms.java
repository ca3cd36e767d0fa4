/*
 * Draws a bar chart of symptom answers for one question id, on screen through onDraw or into a
 * region of a given canvas through drawPdf. Both paths reset state, choose the y-axis scale, draw
 * grid lines and labels, then run one bar routine. Chart type 1 draws one bar per matching answer,
 * activity or tagged log; types 2 and 3 first group pain entries by date into rows of low, medium
 * and high counts and stack them. Case-insensitive substring matches of the diagnosis name against
 * string resources pick labels, scale and routine. Fields such as maxCount, divisions, offsetX,
 * activity and axisWidth are rewritten while drawing and carry into later draws.
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SymptomAnswer;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.QuestionItem;
import report.model.SymptomAssessment;

/**
 * Before any draw, setAssessmentConditionLogData and setDiagnoseName must be called, because both
 * drawing paths iterate the log list and lower-case the diagnosis name without null checks.
 */
public class ChartViewSymptoms extends View {
    public static final String AFFECTED_JOINTS_TITLE = "Number of affected joints";
    public static final String DIFFICULTY_TITLE = "Level of difficulty";
    /**
     * The trailing spaces count in measureText, so these labels sit further left of the axis than
     * the bare words would.
     */
    public static final String WORST_LABEL = "worst  ";
    public static final String POSSIBLE_LABEL = "possible  ";
    public static final String NOT_AT_ALL = "Not at all";

    /**
     * The y labels are drawn to the left of this gutter and bars start to its right; the baseline
     * lies marginBottom above the bottom edge and the top grid line lies marginTop plus 50 below
     * the top, so bars get the height minus 210 pixels.
     */
    private final int marginLeft = 180;
    private final int marginBottom = 80;
    private final int marginTop = 80;

    private int divisions = 4;
    /**
     * Recomputed on every draw from the drawable height and divisions, so the value set here is
     * only a starting value.
     */
    private int divisionHeight = 50;
    private final int pdfOffset = 50;
    private int barWidth = 70;
    private int barGap = 80;

    /**
     * Value represented by the top grid line; together with the drawable height it fixes
     * pixelsPerUnit, so a bar of maxCount units reaches exactly the top line.
     */
    private float maxCount = 4;

    private Paint linePaint = null;
    private Paint outlinePaint = null;
    private Paint gridPaint = null;
    private Paint barFillPaint = null;
    private Paint titlePaint = null;

    private Paint labelPaint = null;
    private Paint pathTextPaint = null;
    private Paint totalPaint = null;
    private Paint axisTextPaint = null;

    private List<SymptomAssessment> assessmentLogs;

    private Path path = null;

    /**
     * Chart type 1 draws single bars, 3 draws low/medium/high stacks and 2 draws medium/high
     * stacks; other values draw only the axis and grid.
     */
    private int chartType = 1;
    /**
     * When set, it is handed the first assessment log each time a dated column is added in
     * addDataPoint.
     */
    private SymptomChartView chartFragment;

    /**
     * When true, reports are counted from activities instead of attachments and the scale is
     * forced to 4 divisions of 4 units; drawing chart type 1 can switch it on and nothing here
     * switches it back off.
     */
    private boolean activity;
    /**
     * Rebuilt from scratch by collectScoreEntries at the start of every drawScoreBars call.
     */
    private List<QuestionItem> scoreEntries;

    private String diagnoseName;
    /**
     * Selects which label array and bottom label the category axis uses, and which answer texts
     * mapAnswerToLevel accepts; values 0 to 5 are handled.
     */
    private int flowCount;
    private int questionId;

    /**
     * One row per distinct symptom date: index 0 is the date in milliseconds, then the low, medium
     * and high intensity counts for that date.
     */
    private final ArrayList<long[]> dataPoints = new ArrayList<>();
    /**
     * Running totals over all dated columns, read back by the legend and the public getters.
     */
    private int lowCount, mediumCount, highCount;
    /**
     * Pixels per y unit, the drawable bar height divided by maxCount; every bar routine scales its
     * values with it.
     */
    private float pixelsPerUnit;
    /**
     * offsetX and offsetY shift everything into a region of a PDF canvas; the screen path sets
     * both to zero so the same bar routines draw in view coordinates.
     */
    private int offsetY, offsetX, pdfWidth, pdfHeight;

    /**
     * True when the diagnosis name matches str_general_fatigue or str_vertigo_spelled; then the y
     * axis shows word labels and bar heights come from mapAnswerToLevel.
     */
    private boolean useCategoryLabels = false;
    /**
     * Each array is indexed by grid line from the top down, so entry 0 labels the highest line;
     * the baseline label is drawn separately.
     */
    private final String[] frequencyLabels = {"Frequently", "Occasionally", "Not at all"};
    private final String[] countLabels = {"6+", "4-6", "<4"};
    private final String[] dayLabels = {"6+", "4-6", "1 - 3", "None"};
    /**
     * Right-hand margin between the last grid pixel and the view edge; configureDivisions widens
     * it to 180 and it stays at that value afterwards.
     */
    private int axisWidth=50;

    /**
     * Set when the bars at full size would not fit the width; then bars shrink and date labels are
     * drawn on a slant.
     */
    private boolean compact = false;
    /**
     * Both constructors build every paint up front, so the fields are ready before the first
     * onDraw.
     */
    public ChartViewSymptoms(Context context) {
        super(context);
        initPaints();
    }

    public ChartViewSymptoms(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        activity = false;
        // These resource sizes are loaded again at the start of each screen draw, which undoes any
        // shrinking done for compact mode or for a PDF.
        barWidth = getResources().getDimensionPixelSize(R.dimen.bar_width);
        barGap = getResources().getDimensionPixelSize(R.dimen.bar_gap);
        // Paint for the X-axis line
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_1C6EA4));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);
        linePaint.setAntiAlias(true);

        // Paint for outline around bars
        outlinePaint = new Paint();
        // A fully transparent stroke, so the second drawRect each bar routine makes with this
        // paint leaves no visible outline.
        outlinePaint.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);

        // Paint for horizontal grid lines
        gridPaint = new Paint();
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_1C6EA4));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        // Alpha 70 of 255 makes the grid lines faint next to the solid axis line that uses the
        // same colour.
        gridPaint.setAlpha(70);

        // Paint for bar fill color
        barFillPaint = new Paint();
        barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFF));
        barFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barFillPaint.setAntiAlias(true);

        // Paint for chart title
        titlePaint = new Paint();
        titlePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_1C6EA4));
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
        titlePaint.setTextSize(58.239998f);
        // Paint for axis labels (e.g., frequencies on Y-axis)
        labelPaint = new Paint();
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_000000));
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.chart_label_font_size));

        // Paint for text along path (e.g., X-axis labels)
        pathTextPaint = new Paint();
        pathTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_1C6EA4));
        pathTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pathTextPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        pathTextPaint.setAntiAlias(true);
        // Only the PDF path uses this paint, for the slanted date labels of compact charts.
        pathTextPaint.setTextSize(20.0f);

        // Paint for legend text
        totalPaint = new Paint();
        totalPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_1C6EA4));
        totalPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
        totalPaint.setAntiAlias(true);
        // Used for the legend captions that drawLegend writes beside each coloured box.
        totalPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.chart_axis_title_font_size));
        // Paint for axis title (e.g., Y-axis label)
        axisTextPaint = new Paint();
        axisTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_000000));
        axisTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        axisTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.chart_axis_title_font_size));

        // A single Path is reset and reused for every axis title and slanted label, so each use
        // must reset it before adding points.
        path = new Path();
        useCategoryLabels = false;
    }

    /**
     * Order matters: state is cleared first, the scale is chosen, dataPoints are built, the fit is
     * measured, grid and labels are drawn, and only then does the chosen bar routine run with the
     * final pixelsPerUnit.
     */
    private void drawChart(Canvas canvas) {
        // Counts and dataPoints must be empty before getSymptomTypeForLevelThreeAndTwo, since
        // addDataPoint adds to the counts and hasDataPoint skips dates already present.
        resetCounts();
        path.reset();
        dataPoints.clear();

        resetTotals();
        // Zero offsets let drawSymptomBars and the other routines, which add offsetX and offsetY,
        // draw in plain view coordinates.
        offsetY = 0;
        offsetX = 0;
        useCategoryLabels = diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_general_fatigue).toLowerCase())||diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_vertigo_spelled).toLowerCase());
        // configureDivisions sets the scale for category and str_under_20_fist_size_skin_rash
        // charts; for chart types 2 and 3 the next call overrides it with the seven-division
        // scale.
        configureDivisions();
        getSymptomTypeForLevelThreeAndTwo();
        compact = false;
        // Stacked charts have one bar per dated row, while type 1 counts matching answers or
        // activities through getReportCount.
        int reportCount = (chartType == 3 || chartType == 2) ? dataPoints.size() : getReportCount();
        barWidth = getResources().getDimensionPixelSize(R.dimen.bar_width);
        barGap = getResources().getDimensionPixelSize(R.dimen.bar_gap);

        // Despite its name this is the horizontal room for bars. Example: a 1080 px wide view
        // leaves 1080 − (50 + 180) = 850 px; if the resources give 70 px bars and 80 px gaps, six
        // reports need 900 px, which is at least 850, so compact is set.
        int drawableHeight = getWidth() - (axisWidth + marginLeft);
        if ((barWidth + barGap) * reportCount >= drawableHeight) {
            compact = true;
        }

        // Applied after configureDivisions and the stacked-chart scale, so activity charts always
        // use 4 units over 4 divisions.
        if (activity) {
            divisions = 4;
            maxCount = 4;
        }

        // Splits the room into one bar and one gap per report. Example: 850 px for six reports
        // gives a divisor of 12, so bars and gaps both become 850 / 12 = 70 px.
        if (compact) {
            int availableSpace = getWidth() - (axisWidth + marginLeft);
            int totalBarWidth = reportCount * 2; // Account for bars + spacing
            barWidth = availableSpace / totalBarWidth;
            barGap = (getWidth() - (axisWidth + marginLeft)) / totalBarWidth;
        }

        // Draw bottom X-axis line
        canvas.drawLine(marginLeft, getHeight() - marginBottom, getWidth() - axisWidth, getHeight() - marginBottom, linePaint);
        // Example: a 910 px tall view over 4 divisions gives (910 − 210) / 4 = 175, so grid lines
        // fall at 130, 305, 480 and 655 and the baseline at 830.
        divisionHeight = Math.round((getHeight() - (marginTop + marginBottom + 50)) / (float) divisions); // Round the result to the nearest whole number

        // Labels count down from this value, one per grid line from the top.
        int divisionValue = divisions;

        // Path along the Y axis for the axis title
        path.moveTo(90, getHeight() - marginBottom - getResources().getDimensionPixelSize(R.dimen.axis_lower_start_offset));
        path.lineTo(90, marginTop + 20);
        float drawableHeightForBars = getHeight() - (marginTop + marginBottom + 50);
        // Example: 700 px of drawable height over a maxCount of 4 gives 175 px per unit, matching
        // the 175 px division height above.
        pixelsPerUnit = drawableHeightForBars / maxCount;
        // Only scales above 10 use a step. Example: maxCount 14 over 7 divisions gives step 2, so
        // the lines read 14, 12, down to 2.
        int step = (maxCount > 10) ? (int) (maxCount / divisions) : 1;

        // Draw Y-axis labels (frequencies)
        if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_widespread_pain).toLowerCase()) || diagnoseName.toLowerCase().toLowerCase().contains(getResources().getString(R.string.str_chart_generalfatigue).toLowerCase())) {
            canvas.drawText("1", 150, getHeight() - marginBottom, labelPaint);
            divisionValue = 10;
        } else if (diagnoseName.toLowerCase().toLowerCase().contains(getResources().getString(R.string.str_diarrhea).toLowerCase())) {
            canvas.drawText("1", 150, getHeight() - marginBottom, labelPaint);
            divisionValue = 4;
        } else if (diagnoseName.toLowerCase().toLowerCase().contains(getResources().getString(R.string.str_constipation_spelled).toLowerCase()) && chartType == 1) {
            canvas.drawText("1", 150, getHeight() - marginBottom, labelPaint);
            divisionValue = 4;
        } else if (diagnoseName.toLowerCase().toLowerCase().contains(getResources().getString(R.string.str_general_fatigue).toLowerCase()) || diagnoseName.toLowerCase().toLowerCase().contains(getResources().getString(R.string.str_vertigo_spelled).toLowerCase())) {
            if (flowCount == 5) {
                canvas.drawText("None", marginLeft - labelPaint.measureText("None") - 10, getHeight() - marginBottom, labelPaint);
            } else {
                if (flowCount == 2) {
                    canvas.drawText("<4", marginLeft - labelPaint.measureText("<4") - 10, getHeight() - marginBottom, labelPaint);
                } else {
                    canvas.drawText("Not at all", marginLeft - labelPaint.measureText("Not at all") - 10, getHeight() - marginBottom, labelPaint);
                }
            }
        }
        int i = 0;
        for (int j = 0; j < divisions; j++) {
            // Lines go from the top down, so line j sits j division heights below the top line at
            // marginTop + 50.
            float y = marginTop + 50 + (j * divisionHeight);
            canvas.drawLine(marginLeft, y, getWidth() - axisWidth, y, gridPaint); // Grid line


            String divisionLabel = String.valueOf(divisionValue);

            // On a stepped scale the countdown value is multiplied by step, so the labels stay in
            // the same units as maxCount.
            if (maxCount > 10) {
                int stepDivisionValue = step * divisionValue;
                divisionLabel = String.valueOf(stepDivisionValue);
            }
            // With the two- or three-division category scale, i picks the words top-down. Example:
            // flowCount 2 with 2 divisions labels the lines "6+" and "4-6", with "<4" already at
            // the baseline.
            if (useCategoryLabels) {

                if (flowCount == 0 || flowCount == 1 || flowCount == 3 || flowCount == 4) {

                    String freqLabel = frequencyLabels[i];
                    canvas.drawText(freqLabel, marginLeft - labelPaint.measureText(freqLabel) - 10, y, labelPaint);
                } else if (flowCount == 2) {
                    String freqLabel = countLabels[i];
                    canvas.drawText(freqLabel, marginLeft - labelPaint.measureText(freqLabel) - 10, y, labelPaint);
                } else if (flowCount == 5) {
                    String freqLabel = dayLabels[i];
                    canvas.drawText(freqLabel, marginLeft - labelPaint.measureText(freqLabel) - 10, y, labelPaint);
                }
            } else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_under_20_fist_size_skin_rash).toLowerCase())) {


            } else {
                // Multi-character labels start 5 px further left so they end near the single-digit
                // ones. Where the countdown starts at 10 and the scale is not stepped, only "10"
                // has two characters, so the worst/possible pair is drawn beside the top line.
                if (divisionLabel.length() > 1) {
                    canvas.drawText(divisionLabel, 145, y, labelPaint);
                    if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_chart_generalfatigue).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_widespread_pain).toLowerCase())) {
                        canvas.drawText(WORST_LABEL, marginLeft - labelPaint.measureText(WORST_LABEL) - 35, y, labelPaint);
                        canvas.drawText(POSSIBLE_LABEL, marginLeft - labelPaint.measureText(POSSIBLE_LABEL) - 35, y + labelPaint.measureText("po"), labelPaint);
                    }
                } else
                    canvas.drawText(divisionLabel, 150, y, labelPaint);
            }
            i++;
            divisionValue--;
        }

        // Draw the bars
        if (chartType == 3) {

            path.reset();
            // The path runs upward, so the title reads bottom to top. Example: a 910 px view and a
            // 400 px wide title start at 415 + 300 = 715 and the text ends near 315.
            path.moveTo(90, (float) ((getHeight() - marginBottom) / 2 + axisTextPaint.measureText(AFFECTED_JOINTS_TITLE) * 0.75));
            path.lineTo(90, marginTop + 20);
            canvas.drawTextOnPath(AFFECTED_JOINTS_TITLE, path, 0, 0, axisTextPaint);
            canvas.drawText("0", 150, getHeight() - marginBottom, labelPaint);
            drawStackedBars(canvas, false);
        } else if (chartType == 1) {

            // For chart type 1, each branch draws its own axis text; only the last one also draws
            // bars, through drawScoreBars.
            if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_chart_generalfatigue).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_widespread_pain).toLowerCase())) {
                canvas.drawText("none  ", marginLeft - labelPaint.measureText("none  ") - 35, getHeight() - marginBottom, labelPaint);
            } else if (useCategoryLabels) {
                if (flowCount == 5) {
                    path.reset();
                    path.moveTo(80, getHeight() - marginBottom - 100);
                    path.lineTo(80, marginTop+20);
                    canvas.drawTextOnPath("Number of accidents", path, 0, 0, axisTextPaint);
                }
            } else if (!diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_under_20_fist_size_skin_rash).toLowerCase())) {


                path.reset();
                path.moveTo(90, (float) ((getHeight() - marginBottom) / 2 + axisTextPaint.measureText(DIFFICULTY_TITLE) * 0.75));
                path.lineTo(90, marginTop+20);
                canvas.drawTextOnPath(DIFFICULTY_TITLE, path, 0, 0, axisTextPaint);

                // Setting activity here suppresses the drawSymptomBars call just below, and
                // because the field is kept, later draws also count activities and force the
                // 4-unit scale.
                activity = true;
                drawScoreBars(canvas, false);
            }
            // Symptom bars are drawn only when no score bars were drawn and the name does not
            // match str_under_20_fist_size_skin_rash; that name gets drawAnswerBars instead.
            if (!activity && !diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_under_20_fist_size_skin_rash).toLowerCase()))
                drawSymptomBars(canvas, false);
            else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_under_20_fist_size_skin_rash).toLowerCase())) {
                drawAnswerBars(canvas, false);

            }
        } else if (chartType == 2) {

            path.reset();
            path.moveTo(90, (float) ((getHeight() - marginBottom) / 2 + axisTextPaint.measureText(AFFECTED_JOINTS_TITLE) * 0.75));
            path.lineTo(90, marginTop + 20);
            canvas.drawTextOnPath(AFFECTED_JOINTS_TITLE, path, 0, 0, axisTextPaint);
            canvas.drawText("0", 150, getHeight() - marginBottom, labelPaint);
            drawStackedBarsCompact(canvas, false);
        }

    }

    /**
     * Counts the bars a type 1 chart will draw, so the compact test matches the number of bars
     * drawSymptomBars or drawScoreBars later emits; logs whose list is null add nothing.
     */
    private int getReportCount() {
        int count = 0;
        if (!activity) {
            for (SymptomAssessment log : assessmentLogs) {
                if (log.getAttachments() != null) {
                    for (SymptomAnswer data : log.getAttachments()) {
                        if (data.getQuestionId() == questionId) {
                            count = count + 1;
                        }
                    }
                }
            }
        } else {
            for (SymptomAssessment log : assessmentLogs) {
                if (log.getActivities() != null) {
                    for (QuestionItem activity : log.getActivities()) {
                        // Integer.parseInt throws NumberFormatException if an assessment question
                        // id is not a decimal number.
                        if ((activity.getAssessmentQuestionId() != null) && (Integer.parseInt(activity.getAssessmentQuestionId()) == questionId)) {
                            count = count + 1;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Wraps the text to the rectangle's width, centres each line, and centres the whole block
     * vertically on the rectangle; the paint must really be a TextPaint because it is cast.
     */
    private void drawWrappedText(final Canvas canvas, final Paint paint, final Rect rect, final String text) {
        StaticLayout mTextLayout = new StaticLayout(text, (TextPaint) paint, rect.width(), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, true);
        canvas.save();
        float txtHeight = measureTextHeight(text, paint);
        // The block height is estimated as line count times the height of the full string's
        // bounds, so the centring is approximate when lines differ in height.
        float txtHeightWithLines = mTextLayout.getLineCount() * txtHeight;
        float y = rect.exactCenterY() - txtHeightWithLines / 2;

        // save and restore keep this translation from shifting anything drawn afterwards on the
        // same canvas.
        canvas.translate(rect.left, y);
        mTextLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * For chart types 2 and 3, builds one dataPoints row per distinct date whose pain entries
     * match questionId, starting from a scale of 7 over 7 divisions; other chart types leave
     * everything unchanged.
     */
    private void getSymptomTypeForLevelThreeAndTwo() {
        if ((chartType == 3) || (chartType == 2)) {
            int maxSymptomOfDay = 7;

            maxCount = maxSymptomOfDay;
            divisions = (chartType == 3) ? 7 : 7;
            for (SymptomAssessment oPainLogResponse : assessmentLogs) {
                // getSymptoms is iterated without a null check, so each log must return a list
                // here.
                for (AssessmentQuestion oQuestionDatum : oPainLogResponse.getSymptoms()) {

                    if ((oQuestionDatum != null) && (oQuestionDatum.getChoices() != null) && !oQuestionDatum.getChoices().isEmpty()) {
                        for (PainEntry datum : oQuestionDatum.getChoices()) {
                            // The first matching entry for a date creates that date's column;
                            // addDataPoint then counts every matching entry for the same date
                            // across all logs.
                            if (!hasDataPoint(datum.getSymptomDate()) && (datum.getSymptomType() == questionId)) {
                                addDataPoint(datum.getSymptomDate());

                            } else if ((datum.getXLocation() == 0) && (datum.getYLocation() == 0) && (datum.getPainIntensity() == 0)) {
                                if (!hasDataPoint(datum.getSymptomDate())) {
                                    addDataPoint(datum.getSymptomDate());
                                }
                            }
                        }


                    }
                }
            }
        }
    }

    /**
     * Adds one column for the given date by scanning every log again, and grows maxCount so the
     * tallest column still fits under the top grid line.
     */
    private void addDataPoint(long createDate) {
        int lowTotal = 0, highTotal = 0, mediumTotal = 0;
        if (maxCount <= 7) {
            maxCount = 7.0f;
        }

        for (SymptomAssessment oPainLogResponse : assessmentLogs) {

            for (AssessmentQuestion oQuestionDatum : oPainLogResponse.getSymptoms()) {
                if ((oQuestionDatum != null) && (oQuestionDatum.getChoices() != null) && !oQuestionDatum.getChoices().isEmpty()) {
                    for (PainEntry datum : oQuestionDatum.getChoices()) {
                        if ((createDate == datum.getSymptomDate()) && (questionId == datum.getSymptomType())) {
                            // Only intensities 1, 2 and 3 are counted, as low, medium and high;
                            // any other intensity adds nothing to the column.
                            if (datum.getPainIntensity() == 1) {
                                lowTotal = lowTotal + 1;
                            }
                            if (datum.getPainIntensity() == 2) {
                                mediumTotal = mediumTotal + 1;

                            }
                            if (datum.getPainIntensity() == 3) {
                                highTotal = highTotal + 1;
                            }
                        }
                    }
                }
            }
        }
        int total = lowTotal + highTotal + mediumTotal;
        // The running counts feed the legend; they are only correct because each date is added
        // once, which the hasDataPoint checks ensure.
        lowCount = lowCount + lowTotal;
        mediumCount = mediumCount + mediumTotal;
        highCount = highCount + highTotal;
        if (chartFragment != null) {
            chartFragment.setChartData(assessmentLogs.get(0));
        }
        // Example: a column totalling 9 raises maxCount to 14, which the grid then shows as 7
        // steps of 2.
        if (total > maxCount) {
            maxCount = roundUpToMultipleOfSeven(total);
        }
        if ((maxCount < 7.0f)) {
            maxCount = 7.0f;
        }
        this.divisions = (chartType == 3) ? 7 : 7;
        long[] data = {
                createDate/* date*/, lowTotal/* low_intensity*/, mediumTotal/* m_intensity*/,
                highTotal/* high_intensity*/};
        dataPoints.add(data);
    }

    // Next multiple of 7 above the number
    private int roundUpToMultipleOfSeven(int number) {
        // Integer division then plus one, so exact multiples also move up. Example: 9 gives (1 +
        // 1) × 7 = 14, and 14 gives (2 + 1) × 7 = 21.
        int size = (number / 7) + 1;
        return size * 7;

    }

    /**
     * Height of the tight bounding box of the given string, so it depends on the actual glyphs,
     * not on the font's full line height.
     */
    private float measureTextHeight(String text, Paint p) {
        Rect rect = new Rect();
        p.getTextBounds(text, 0, text.length(), rect);
        return (float) rect.height();
    }

    /**
     * Linear scan on the date column; dates compare as exact millisecond values, so two times on
     * the same day make two columns.
     */
    private boolean hasDataPoint(long createDate) {
        for (long[] dataPoint : dataPoints) {
            if (createDate == dataPoint[0]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws 20 px colour boxes with count captions in a row 150 px below the chart region; chart
     * type 3 places Low at +200, Medium at +400 and High at +700, while other types place Medium
     * at +200 and High at +500.
     */
    private void drawLegend(Canvas canvas, int offsetX, int offsetY, int pdfHeight) {
        Rect legendRect = new Rect();
        if (chartType == 3) {
            int legendWidth = 20; // Width of the legend box
            int legendHeight = 20; // Height of the legend box
            legendRect.left = offsetX + 200; // Starting X position for the legend box
            legendRect.top = offsetY + pdfHeight + 150; // Starting Y position for the legend box
            legendRect.right = offsetX + 200 + legendWidth;
            legendRect.bottom = offsetY + pdfHeight + 150 + legendHeight;

            // Draw legend for "Low"
            barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_C22702));
            canvas.drawRect(legendRect, barFillPaint);
            // Subtracting half of descent plus ascent centres the caption's glyphs vertically on
            // the box.
            canvas.drawText("Low x " + getLowTotal(), legendRect.right + 20, (float) legendRect.centerY() - (totalPaint.descent() + totalPaint.ascent()) / 2, totalPaint); // Adjust text position
            legendRect.left = legendRect.left + 200;
        } else {
            legendRect.left = offsetX + 200;
        }
        legendRect.top = offsetY + pdfHeight + 150;
        legendRect.right = legendRect.left + 20;
        legendRect.bottom = offsetY + pdfHeight + 150 + 20;

        // Draw legend for "Medium"
        barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_D88D01));
        canvas.drawRect(legendRect, barFillPaint);
        canvas.drawText("Medium x " + getMediumTotal(), legendRect.right + 20, (float) legendRect.centerY() - (totalPaint.descent() + totalPaint.ascent()) / 2, totalPaint); // Adjust text position
        String highIntensityLabel = "High x " + getHighTotal(); // Create a string with the label text

        legendRect.left = legendRect.left + 300;
        legendRect.top = offsetY + pdfHeight + 150;
        legendRect.right = legendRect.left + 20;
        legendRect.bottom = offsetY + pdfHeight + 150 + 20;

        // Draw legend for "High"
        barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFF));
        canvas.drawRect(legendRect, barFillPaint);
        canvas.drawText(highIntensityLabel, legendRect.right + 20, (float) legendRect.centerY() - (totalPaint.descent() + totalPaint.ascent()) / 2, totalPaint); // Adjust text position
    }

    /**
     * Draws one bar per attachment matching questionId, in log order, with height taken either
     * from the category level of the answer text or from the numeric answer value.
     */
    private void drawSymptomBars(Canvas canvas, boolean isPdf) {
        int currentBarIndex = 0;
        // Bars are placed from the bottom of the view, or from the bottom of the given PDF region
        // when isPdf is set.
        int pixelOffset = getHeight();
        if (isPdf)
            pixelOffset = pdfHeight;

        for (SymptomAssessment painLog : assessmentLogs) {
            if (painLog.getAttachments() != null) {

                for (SymptomAnswer data : painLog.getAttachments()) {
                    if (data.getQuestionId() == questionId) {
                        barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_C22702));

                        Rect rect = new Rect();
                        // Each bar is preceded by one gap. Example: with 70 px bars and 80 px
                        // gaps, bar 0 starts at 180 + 80 = 260 and bar 1 at 180 + 160 + 70 = 410.
                        rect.left = offsetX + marginLeft + ((currentBarIndex + 1) * barGap) + (currentBarIndex * barWidth);
                        // The bar's bottom sits one pixel above the baseline, so bottom + 1 below
                        // equals the baseline itself.
                        rect.bottom = offsetY + pixelOffset - (marginBottom + 1);
                        if (useCategoryLabels) {

                            // Example: on the two-level scale of a 910 px view, pixelsPerUnit is
                            // 350, so "Occasionally", level 1, makes a 350 px bar reaching the
                            // grid line at 480.
                            int answer = mapAnswerToLevel(data.getAnswerText());
                            int barHeight = (int) (answer * pixelsPerUnit);

                            int baseY = offsetY + pixelOffset - marginBottom;
                            rect.top = baseY - barHeight;
                        } else {
                            int value = data.getAnswerValue();
                            // For these diagnoses a non-empty answer text takes precedence over
                            // the numeric value; a text that is not a whole number makes
                            // Integer.parseInt throw.
                            if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_widespread_pain).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_chart_generalfatigue).toLowerCase())) {
                                if (data.getAnswerText() == null || (data.getAnswerText().isEmpty())) {
                                    value = data.getAnswerValue();
                                } else {
                                    value = Integer.parseInt(data.getAnswerText());
                                }
                                // The value is lowered by one before scaling. Example: an answer
                                // of 3 with 175 px per unit gives a bar 2 × 175 = 350 px tall.
                                value = value - 1;

                            } else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_diarrhea).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_constipation_spelled).toLowerCase())) {
                                value = data.getAnswerValue();
                                value = value - 1;

                            }
                            rect.top = (rect.bottom + 1) - value * Math.round(pixelsPerUnit);
                        }
                        // A zero-height bar is raised 20 px so the answer still appears as a
                        // visible stub.
                        if ((rect.bottom + 1) == rect.top) {
                            rect.top = rect.top - 20;
                        }
                        rect.right = rect.left + barWidth;
                        // Draw the bar
                        canvas.drawRect(rect, barFillPaint);
                        canvas.drawRect(rect, outlinePaint);

                        // Draw label for the date on the X-axis

                        int barCenterX = marginLeft + (currentBarIndex * barWidth) + ((currentBarIndex + 1) * barGap);
                        String dateLabel = AppUtils.formatMillis(data.getSymptomDate(), "MM/dd");
                        // On screen the label starts a quarter of its width left of the bar's left
                        // edge; on PDF it is centred under the bar.
                        int labelWidth = (int) (axisTextPaint.measureText(dateLabel) / 4);
                        if (!compact) {
                            int constLogLabelVerticalOffset = getResources().getDimensionPixelSize(R.dimen.label_vertical_offset);
                            if (isPdf) {
                                int labelXOffset = (int) ((barWidth - axisTextPaint.measureText(dateLabel)) / 2);
                                canvas.drawText(dateLabel, offsetX + barCenterX + labelXOffset, offsetY + pixelOffset - 41, axisTextPaint);
                            } else {
                                canvas.drawText(dateLabel, (offsetX + barCenterX - labelWidth), offsetY + pixelOffset - 70 + constLogLabelVerticalOffset, axisTextPaint);
                            }

                        } else {
                            // In compact mode the date is written along a rising diagonal from
                            // below the bar towards its right side, so narrow bars do not overlap
                            // their labels.
                            path.reset();
                            if (isPdf) {
                                path.moveTo(offsetX + barCenterX - 10, offsetY + pixelOffset + 20);
                                path.lineTo((offsetX + barCenterX + barWidth), offsetY + pixelOffset - 80);
                                canvas.drawTextOnPath(dateLabel, path, 0, 0, pathTextPaint);
                            } else {
                                path.moveTo(offsetX + barCenterX - 10, offsetY + pixelOffset + 60);
                                path.lineTo((offsetX + barCenterX + barWidth), offsetY + pixelOffset - 80);
                                canvas.drawTextOnPath(dateLabel, path, 0, 0, axisTextPaint);
                            }
                        }

                        currentBarIndex++;
                    }
                }
            }
        }


    }

    /**
     * Maps an answer word to a zero-based level for category charts; null input throws on equals.
     */
    private int mapAnswerToLevel(String answer) {
        int level;

        if (answer.equals("Frequently")) {
            level = 3;
        } else if (answer.equals("Occasionally")) {
            level = 2;
        } else if (answer.equals("Not at all")) {
            level = 1;
        } else if (answer.equals("Less than 4") && flowCount < 5) {
            level = 1;
        } else if ((answer.equals("4-6") || answer.equals("4 - 6")) && flowCount < 5) {
            level = 2;
        } else if (answer.equals("More than 6") && flowCount < 5) {
            level = 3;
        } else if (answer.equals("Less than 4 times a day") && flowCount < 5) {
            level = 1;
        } else if ((answer.equals("4-6 times a day") || answer.equals("4 - 6")) && flowCount < 5) {
            level = 2;
        } else if (answer.equals("More than 6 times a day") && flowCount < 5) {
            level = 3;
        } else if (answer.equals("None")) {
            level = 1;
        } else if (answer.equals("1-3") || answer.equals("1 - 3") || answer.equals("1-3 times per day")) {
            level = 2;
        } else if (answer.equals("4-6") || answer.equals("4 - 6") || answer.equals("4-6 times per day")) {
            level = 3;
        } else if (answer.equals("More than 6") || answer.equals("More than 6 times per day")) {
            level = 4;

        } else {
            // An unmatched answer yields −1 after the subtraction below.
            level = 0;
        }

        // Subtracting one makes the lowest answer sit on the baseline, so a 2-unit scale covers
        // three words and a 3-unit scale covers four.
        return level - 1;

    }

    /**
     * Draws one bar per non-empty activity label matching questionId, dated by the timestamp of
     * the log it came from.
     */
    private void drawScoreBars(Canvas canvas, boolean isPdf) {
        // Must run before the loop, since scoreEntries is rebuilt here and holds the sort keys
        // used for the date labels.
        collectScoreEntries();
        int currentBarIndex = 0;
        int pixelOffset = getHeight();
        if (isPdf)
            pixelOffset = pdfHeight;
        for (QuestionItem entry : scoreEntries) {
            barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_C22702));

            Rect rect = new Rect();
            rect.left = offsetX + marginLeft + ((currentBarIndex + 1) * barGap) + (currentBarIndex * barWidth);
            rect.bottom = offsetY + pixelOffset - (marginBottom + 1);

            if (useCategoryLabels) {

                // On category charts the activity label text, not its index, decides the height
                // through mapAnswerToLevel.
                int answer = mapAnswerToLevel(entry.getLabel());
                int barHeight = (int) (answer * pixelsPerUnit);

                int baseY = (offsetY + pixelOffset - marginBottom);
                rect.top = baseY - barHeight;
            } else {
                // Outside category charts the height comes from the display index, lowered by one
                // for the diagnoses named below.
                int value = entry.getDisplayIndex();
                if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_widespread_pain).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_chart_generalfatigue).toLowerCase())) {

                    value = entry.getDisplayIndex();
                    value = value - 1;

                } else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_diarrhea).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_constipation_spelled).toLowerCase())) {
                    value = entry.getDisplayIndex();
                    value = value - 1;

                }
                // PDF truncates value × pixelsPerUnit while the screen multiplies by the rounded
                // unit. Example: 62.5 px per unit and value 3 give 187 px on PDF and 189 px on
                // screen.
                if (isPdf) {
                    rect.top = rect.bottom - (int) (value * pixelsPerUnit); // Calculate top based on answerValue
                } else {
                    rect.top = (rect.bottom + 1) - value * Math.round(pixelsPerUnit); // Calculate top based on answerValue
                }
            }
            rect.right = (rect.left + barWidth);
            // Draw the bar
            canvas.drawRect(rect, barFillPaint);
            canvas.drawRect(rect, outlinePaint);

            // Draw label for the date on the X-axis
            int barCenterX = marginLeft + (currentBarIndex * barWidth) + ((currentBarIndex + 1) * barGap);
            // The sort key was set to the parent log's timestamp by collectScoreEntries.
            String dateLabel = AppUtils.formatMillis(entry.getSortKey(), "MM/dd");
            int labelWidth = (int) (axisTextPaint.measureText(dateLabel) / 4);
            if (!compact) {
                int constLogLabelVerticalOffset = getResources().getDimensionPixelSize(R.dimen.label_vertical_offset);
                if (isPdf) {
                    int labelXOffset = (int) ((barWidth - axisTextPaint.measureText(dateLabel)) / 2);
                    canvas.drawText(dateLabel, offsetX + barCenterX + labelXOffset, offsetY + pixelOffset - 41, axisTextPaint);
                } else {
                    canvas.drawText(dateLabel, (offsetX + barCenterX - labelWidth), offsetY + pixelOffset - 70 + constLogLabelVerticalOffset, axisTextPaint);

                }
            } else {
                path.reset();
                if (isPdf) {
                    path.moveTo(offsetX + barCenterX - 10, offsetY + pixelOffset + 20);
                    path.lineTo((offsetX + barCenterX + barWidth), offsetY + pixelOffset - 80);
                    canvas.drawTextOnPath(dateLabel, path, 0, 0, pathTextPaint);
                } else {
                    path.moveTo(offsetX + barCenterX - 10, offsetY + pixelOffset + 60);
                    path.lineTo((offsetX + barCenterX + barWidth), offsetY + pixelOffset - 80);
                    canvas.drawTextOnPath(dateLabel, path, 0, 0, axisTextPaint);
                }
            }

            currentBarIndex++;
        }

    }

    /**
     * Rebuilds the list in log order; activities with a null or empty label, or a non-matching or
     * null question id, are skipped.
     */
    private void collectScoreEntries() {
        scoreEntries = new ArrayList<>();
        for (SymptomAssessment painLog : assessmentLogs) {
            if (painLog.getActivities() != null) {
                for (QuestionItem activity : painLog.getActivities()) {
                    if ((activity.getAssessmentQuestionId() != null) && (Integer.parseInt(activity.getAssessmentQuestionId()) == questionId)) {
                        if ((activity.getLabel() != null) && !activity.getLabel().isEmpty()) {
                            long timestamp = painLog.getTimestamp();
                            // This writes onto the activity objects held by the logs, so each one
                            // keeps the timestamp of the log it was last collected from.
                            activity.setSortKey(timestamp);
                            scoreEntries.add(activity);
                        }
                    }

                }
            }

        }

    }

    /**
     * Draws one fixed-height bar per log returned by collectFilteredLogs, labelled with that log's
     * timestamp.
     */
    private void drawAnswerBars(Canvas canvas, boolean isPdf) {
        int currentBarIndex = 0;
        int pixelOffset = getHeight();
        if (isPdf)
            pixelOffset = pdfHeight;
        List<SymptomAssessment> filteredAssessments = collectFilteredLogs();
        for (SymptomAssessment painLog : filteredAssessments) {
            barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_C22702));

            Rect rect = new Rect();
            rect.left = offsetX + marginLeft + ((currentBarIndex + 1) * barGap) + (currentBarIndex * barWidth);
            rect.bottom = offsetY + pixelOffset - (marginBottom + 1);
            // Every bar is one unit tall; with the one-unit scale set by configureDivisions it
            // reaches the single grid line.
            if (isPdf) {
                rect.top = rect.bottom - (int) (1 * pixelsPerUnit);
            } else {
                rect.top = (offsetY + pixelOffset - marginBottom) - Math.round(pixelsPerUnit);
            }
            rect.right = (rect.left + barWidth);
            // Draw the bar
            canvas.drawRect(rect, barFillPaint);
            canvas.drawRect(rect, outlinePaint);

            // Draw label for the date on the X-axis
            int barCenterX = marginLeft + (currentBarIndex * barWidth) + ((currentBarIndex + 1) * barGap);
            String dateLabel = AppUtils.formatMillis(painLog.getTimestamp(), "MM/dd");
            int labelWidth = (int) (axisTextPaint.measureText(dateLabel) / 4);
            if (!compact) {
                int constLogLabelVerticalOffset = getResources().getDimensionPixelSize(R.dimen.label_vertical_offset);
                if (isPdf) {
                    int labelXOffset = (int) ((barWidth - axisTextPaint.measureText(dateLabel)) / 2);
                    canvas.drawText(dateLabel, offsetX + barCenterX + labelXOffset, offsetY + pixelOffset - 41, axisTextPaint);
                } else {
                    canvas.drawText(dateLabel, (offsetX + barCenterX - labelWidth), offsetY + pixelOffset - 70 + constLogLabelVerticalOffset, axisTextPaint);

                }
            } else {
                path.reset();
                if (isPdf) {
                    path.moveTo(offsetX + barCenterX - 10, offsetY + pixelOffset + 20);
                    path.lineTo((offsetX + barCenterX + barWidth), offsetY + pixelOffset - 80);
                    canvas.drawTextOnPath(dateLabel, path, 0, 0, pathTextPaint);
                } else {
                    path.moveTo(offsetX + barCenterX - 10, offsetY + pixelOffset + 60);
                    path.lineTo((offsetX + barCenterX + barWidth), offsetY + pixelOffset - 80);
                    canvas.drawTextOnPath(dateLabel, path, 0, 0, axisTextPaint);
                }
            }

            currentBarIndex++;
        }

    }

    /**
     * Keeps a log for each case where the first symptom's tags contain, case-insensitively, the
     * text of an option whose response id equals questionId.
     */
    private List<SymptomAssessment> collectFilteredLogs() {
        List<SymptomAssessment> filteredPainLogs = new ArrayList<>();

        // Iterate through each pain log and filter by tags
        for (SymptomAssessment painLog : assessmentLogs) {
            if(painLog.getSymptoms()!=null)
                if(!painLog.getSymptoms().isEmpty()) {
                    // Only the first symptom of each log is examined; later symptoms never add a
                    // log.
                    if (painLog.getSymptoms().get(0).getOptions() != null) {
                        for (AssessmentResponse response : painLog.getSymptoms().get(0).getOptions()) {
                            if (response.getAssessmentResponseId() == questionId) {
                                if (painLog.getSymptoms().get(0).getTags() != null) {
                                    for (String tag : painLog.getSymptoms().get(0).getTags()) {
                                        // The log is added once per matching tag and option pair,
                                        // so one log can produce several bars.
                                        if (tag.toLowerCase().contains(response.getResponseText().toLowerCase())) {
                                            filteredPainLogs.add(painLog);  // Add the relevant pain logs
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

        }
        return filteredPainLogs;
    }

    /**
     * Draws one column per dataPoints row, stacking low, medium and high segments from the
     * baseline upward, then labels the date.
     */
    private void drawStackedBars(Canvas canvas, boolean isPdf) {
        int contentWidth = getWidth();
        int pixelOffset = getHeight();
        if(isPdf){
            contentWidth = pdfWidth;
            pixelOffset = pdfHeight;
        }
        // On PDF a narrow chart is shifted right towards the centre of the page. Example: 1200 px
        // wide with two 150 px columns gives 600 − 180 − 150 = 270, above 180, so offsetX grows by
        // 270.
        if(!dataPoints.isEmpty()){
            int totalChartWidth =((barWidth*dataPoints.size())+(barGap*dataPoints.size()));
            if(isPdf && (contentWidth/2)-marginLeft-(totalChartWidth/2)>marginLeft){
                offsetX = offsetX+(contentWidth/2)-marginLeft-(totalChartWidth/2);
            }
        }
        int currentBarIndex = 0;
        float topCoordinate;
        for (long[] dataPoint : dataPoints) {
            topCoordinate = 0;
            // Example: with 100 px per unit, a row {date, 2, 1, 0} draws low from 829 up to 629
            // and medium from 629 up to 529.
            if (dataPoint[1] > 0) {
                barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_C22702));

                // Bottom bar part (LowItensity)
                RectF rectFBottom = new RectF();
                rectFBottom.left = offsetX + marginLeft + ((currentBarIndex + 1) * barGap) + (currentBarIndex * barWidth);
                rectFBottom.bottom = offsetY + pixelOffset - (marginBottom + 1);  // Align bottom to x-axis
                rectFBottom.top = rectFBottom.bottom - (dataPoint[1] * pixelsPerUnit);  // Calculate top based on lowTotal
                rectFBottom.right = rectFBottom.left + barWidth;
                canvas.drawRect(rectFBottom, barFillPaint);
                canvas.drawRect(rectFBottom, outlinePaint);  // Draw the bar outline
                topCoordinate = rectFBottom.top;
            }
            if (dataPoint[2] > 0) {
                barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_D88D01));
                // Middle bar part (mIntensity)
                RectF rectFMiddle = new RectF();
                rectFMiddle.left = offsetX + marginLeft + ((currentBarIndex + 1) * barGap) + (currentBarIndex * barWidth);

                // A topCoordinate of 0 means no lower segment was drawn, so this segment starts at
                // the baseline instead.
                if (topCoordinate > 0) {
                    rectFMiddle.bottom = topCoordinate;
                } else {
                    rectFMiddle.bottom = offsetY + pixelOffset - (marginBottom + 1);  // Align bottom to x-axis
                }
                rectFMiddle.top = rectFMiddle.bottom - (dataPoint[2] * pixelsPerUnit);  // Calculate top based on mediumTotal
                rectFMiddle.right = rectFMiddle.left + barWidth;
                canvas.drawRect(rectFMiddle, barFillPaint);
                canvas.drawRect(rectFMiddle, outlinePaint);
                topCoordinate = rectFMiddle.top;
            }
            if (dataPoint[3] > 0) {
                barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFF));

                // Top bar part (hIntensity)
                RectF rectFTop = new RectF();
                rectFTop.left = offsetX + marginLeft + ((currentBarIndex + 1) * barGap) + (currentBarIndex * barWidth);

                if (topCoordinate > 0)
                    rectFTop.bottom = topCoordinate;
                else
                    rectFTop.bottom = offsetY + pixelOffset - (marginBottom + 1);  // Align bottom to x-axis
                rectFTop.top = rectFTop.bottom - (dataPoint[3] * pixelsPerUnit);  // Calculate top based on highTotal
                rectFTop.right = rectFTop.left + barWidth;
                canvas.drawRect(rectFTop, barFillPaint);
                canvas.drawRect(rectFTop, outlinePaint);
            }

            // Draw a label for the date on the X-axis below each bar
            int barCenterX = offsetX + marginLeft + ((currentBarIndex + 1) * barGap) + (currentBarIndex * barWidth);
            // A column with all three counts zero gets "No Symptoms" written upward from 10 px
            // above the baseline, centred horizontally on the column.
            if (dataPoint[1] == 0 && dataPoint[2] == 0 && dataPoint[3] == 0) {
                float totalY = (offsetY + pixelOffset - marginBottom - 10);

                float labelXOffset = barWidth / 2.0f + barCenterX;
                path.reset();
                path.moveTo(labelXOffset, totalY);
                path.lineTo(labelXOffset, 0);

                canvas.drawTextOnPath("No Symptoms", path, 0, 0, axisTextPaint);

            }

            String dateLabel = AppUtils.formatMillis(dataPoint[0], "MM/dd");
            int labelWidth = (int) (axisTextPaint.measureText(dateLabel) / 4);
            if (!compact) {
                int constLogLabelVerticalOffset = getResources().getDimensionPixelSize(R.dimen.label_vertical_offset);
                if (isPdf) {
                    int labelXOffset = (int) ((barWidth - axisTextPaint.measureText(dateLabel)) / 2);
                    canvas.drawText(dateLabel, barCenterX + labelXOffset, offsetY + pixelOffset - 41, axisTextPaint);
                } else {
                    // The screen label sits one pixel above the baseline plus the
                    // label_vertical_offset dimension, unlike the single-bar routines that use 70
                    // px.
                    canvas.drawText(dateLabel, (barCenterX - labelWidth), offsetY + pixelOffset - (marginBottom + 1) + constLogLabelVerticalOffset, axisTextPaint);

                }
            } else {
                path.reset();
                if (isPdf) {
                    path.moveTo(barCenterX - 10, offsetY + pixelOffset + 20);
                    path.lineTo((barCenterX + barWidth), offsetY + pixelOffset - 80);
                    canvas.drawTextOnPath(dateLabel, path, 0, 0, pathTextPaint);
                } else {
                    path.moveTo(barCenterX - 10, offsetY + pixelOffset + 60);
                    path.lineTo((barCenterX + barWidth), offsetY + pixelOffset - 80);
                    canvas.drawTextOnPath(dateLabel, path, 0, 0, axisTextPaint);
                }
            }
            currentBarIndex++;
        }

    }

    /**
     * Same layout as drawStackedBars but only medium and high segments are drawn, with integer
     * rectangles; low counts are ignored.
     */
    private void drawStackedBarsCompact(Canvas canvas, boolean isPdf) {
        int contentWidth = getWidth();
        int pixelOffset = getHeight();
        if(isPdf){
            contentWidth = pdfWidth;
            pixelOffset = pdfHeight;
        }
        if(!dataPoints.isEmpty()){
            int totalChartWidth =((barWidth*dataPoints.size())+(barGap*dataPoints.size()));
            if(isPdf && (contentWidth/2)-marginLeft-(totalChartWidth/2)>marginLeft){
                offsetX = offsetX+(contentWidth/2)-marginLeft-(totalChartWidth/2);
            }
        }
        int currentBarIndex = 0;
        int topCoordinate;

        for (long[] dataPoint : dataPoints) {
            topCoordinate = 0;

            if (dataPoint[2] > 0) {
                barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_D88D01));
                Rect rectFMiddle = new Rect();
                rectFMiddle.left = offsetX + marginLeft + ((currentBarIndex + 1) * barGap) + (currentBarIndex * barWidth);
                rectFMiddle.bottom = offsetY + pixelOffset - (marginBottom + 1);  // Align bottom to x-axis

                // Casting truncates each segment height, so stacked segments can lose up to a
                // pixel each.
                rectFMiddle.top = rectFMiddle.bottom - (int) (dataPoint[2] * pixelsPerUnit);  // Calculate top based on mediumTotal
                rectFMiddle.right = (rectFMiddle.left + barWidth);
                canvas.drawRect(rectFMiddle, barFillPaint);
                canvas.drawRect(rectFMiddle, outlinePaint);
                topCoordinate = rectFMiddle.top;
            }
            if (dataPoint[3] > 0) {
                barFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFFF));

                Rect rectFTop = new Rect();

                rectFTop.left = offsetX + marginLeft + ((currentBarIndex + 1) * barGap) + (currentBarIndex * barWidth);

                if (topCoordinate > 0)
                    rectFTop.bottom = topCoordinate;
                else
                    rectFTop.bottom = offsetY + pixelOffset - (marginBottom + 1);  // Align bottom to x-axis
                rectFTop.top = rectFTop.bottom - (int) (dataPoint[3] * pixelsPerUnit);  // Calculate top based on highTotal
                rectFTop.right = (rectFTop.left + barWidth);
                canvas.drawRect(rectFTop, barFillPaint);
                canvas.drawRect(rectFTop, outlinePaint);
            }

            // Draw a label for the date on the X-axis below each bar
            int barCenterX = offsetX + marginLeft + ((currentBarIndex + 1) * barGap) + (currentBarIndex * barWidth);

            // A column counts as empty when medium and high are both zero, whatever its low count.
            if (dataPoint[2] == 0 && dataPoint[3] == 0) {
                // On screen offsetX is added on top of an x that already includes it; drawChart
                // sets offsetX to 0, so the sum is unchanged there.
                int noSymptomsX = offsetX + barCenterX + (barWidth / 2);
                if (isPdf) {
                    noSymptomsX = barCenterX + (barWidth / 2);
                }

                path.reset();
                path.moveTo(noSymptomsX, offsetY + pixelOffset - 90);
                path.lineTo(noSymptomsX, 0);
                canvas.drawTextOnPath("No Symptoms", path, 0, 0, axisTextPaint);


            }

            String dateLabel = AppUtils.formatMillis(dataPoint[0], "MM/dd");
            int labelWidth = (int) (axisTextPaint.measureText(dateLabel) / 4);
            if (!compact) {
                int constLogLabelVerticalOffset = getResources().getDimensionPixelSize(R.dimen.label_vertical_offset);
                if (isPdf) {
                    int labelXOffset = (int) ((barWidth - axisTextPaint.measureText(dateLabel)) / 2);
                    canvas.drawText(dateLabel, barCenterX + labelXOffset, offsetY + pixelOffset - 41, axisTextPaint);
                } else {
                    canvas.drawText(dateLabel, (barCenterX - labelWidth), offsetY + pixelOffset - (marginBottom + 1) + constLogLabelVerticalOffset, axisTextPaint);

                }
            } else {
                path.reset();
                if (isPdf) {
                    path.moveTo(barCenterX - 10, offsetY + pixelOffset + 20);
                    path.lineTo((barCenterX + barWidth), offsetY + pixelOffset - 80);
                    canvas.drawTextOnPath(dateLabel, path, 0, 0, pathTextPaint);
                } else {
                    path.moveTo(barCenterX - 10, offsetY + pixelOffset + 60);
                    path.lineTo((barCenterX + barWidth), offsetY + pixelOffset - 80);
                    canvas.drawTextOnPath(dateLabel, path, 0, 0, axisTextPaint);
                }
            }
            currentBarIndex++;
        }


    }

    /**
     * Fixes text and bar sizes for PDF output; drawChart reloads bar sizes from resources but not
     * text sizes, so on-screen labels keep these sizes after a PDF render.
     */
    private void setSmallTextSizes() {

        this.labelPaint.setTextSize(24.96f);
        this.axisTextPaint.setTextSize(20.8f);
        this.totalPaint.setTextSize(41.6f);
        barWidth = 70;
        barGap = 80;
    }


    /**
     * Sets the scale for category and str_under_20_fist_size_skin_rash charts; any other chart
     * keeps the maxCount and divisions left by the setters or by earlier draws.
     */
    private void configureDivisions() {
        if (useCategoryLabels && flowCount == 5) {
            maxCount = 3;
            divisions = 3;
        } else if (useCategoryLabels) {
            maxCount = 2;
            divisions = 2;
        } else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_under_20_fist_size_skin_rash).toLowerCase())) {
            maxCount = 1;
            divisions = 1;
            // axisWidth is never reset, so after one such chart the wider right margin applies to
            // every later draw of this view.
            axisWidth = 180;
        }
    }

    /**
     * Clears the same three counts as resetTotals.
     */
    private void resetCounts() {
        lowCount = 0;
        mediumCount = 0;
        highCount = 0;
    }

    public void resetTotals() {
        lowCount = 0;
        mediumCount = 0;
        highCount = 0;
    }

    /**
     * Draws the chart into the region starting at offsetX and offsetY, pdfWidth by pdfHeight, with
     * a wrapped title above it and, for stacked charts, a legend below; it follows the same steps
     * as drawChart with all coordinates shifted.
     */
    public void drawPdf(Canvas canvas, int pdfWidth, int pdfHeight, int offsetX, int offsetY, String title) {
        // Sizes are fixed first so the compact test below measures with the 70 px bars and 80 px
        // gaps.
        this.setSmallTextSizes();
        path.reset();
        dataPoints.clear();
        resetTotals();

        // These fields are read by the bar routines when isPdf is true, so they must be set before
        // any of them runs.
        this.pdfWidth = pdfWidth;
        this.pdfHeight = pdfHeight;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
        useCategoryLabels = diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_general_fatigue).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_vertigo_spelled).toLowerCase());
        configureDivisions();
        getSymptomTypeForLevelThreeAndTwo();
        compact = false;
        int reportCount = (chartType == 3 || chartType == 2) ? dataPoints.size() : (getReportCount());

        // Example: 1200 px wide gives 970 px of room; seven reports need 7 × 150 = 1050 px, so
        // compact is set and bars and gaps both become 970 / 14 = 69 px.
        int drawableHeight = pdfWidth - (this.axisWidth + marginLeft);
        if ((barWidth + barGap) * reportCount >= drawableHeight) {
            compact = true;
        }

        if (activity) {
            divisions = 4;
            maxCount = 4;
        }

        if (compact) {
            int availableSpace = pdfWidth - (this.axisWidth + marginLeft);
            int totalBarWidth = reportCount * 2; // Account for bars + spacing
            barWidth = availableSpace / totalBarWidth;
            barGap = (pdfWidth - (this.axisWidth + marginLeft)) / totalBarWidth;
        }

        // Draw bottom X-axis line
        canvas.drawLine(offsetX + marginLeft, offsetY + pdfHeight - marginBottom, offsetX + pdfWidth - axisWidth, offsetY + pdfHeight - marginBottom, linePaint);
        divisionHeight = Math.round((pdfHeight - (marginTop + marginBottom + 50)) / (float) divisions); // Round the result to the nearest whole number
        int divisionValue = divisions;
        // Path along the Y axis for the axis title
        path.moveTo(offsetX + 130, offsetY + pdfHeight - marginBottom);
        path.lineTo(offsetX + 130, marginTop + 20);
        float drawableHeightForBars = pdfHeight - (marginTop + marginBottom + 50);
        pixelsPerUnit = drawableHeightForBars / maxCount;
        int step = (maxCount > 10) ? (int) (maxCount / divisions) : 1;
        if ((chartType == 3) || (chartType == 2)) {
            // Drawn after getSymptomTypeForLevelThreeAndTwo so the totals are filled in; the
            // legend's own offsets are a quarter of the canvas width and two-thirds of offsetY.
            drawLegend(canvas, (canvas.getWidth() / 4), (offsetY * 2) / 3, pdfHeight);
        }

        // The title box ends at offsetY and is one title-text height tall, so wrapped lines are
        // centred around that band just above the chart region.
        Rect rect = new Rect(offsetX + marginLeft,
                (int) (((float) this.offsetY) - measureTextHeight(title, this.titlePaint)),
                ((offsetX + this.pdfWidth) - this.axisWidth), this.offsetY);
        // A TextPaint copy of titlePaint is needed because drawWrappedText casts its paint to
        // TextPaint.
        TextPaint textPaint = new TextPaint();
        textPaint.set(this.titlePaint);
        // The title is drawn only for activity charts and the listed diagnoses; activity is tested
        // here before chart type 1 may switch it on further down.
        if (this.activity || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_under_20_fist_size_skin_rash).toLowerCase())
                || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_vertigo_spelled).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_general_fatigue).toLowerCase())
                || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_widespread_pain).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_chart_generalfatigue).toLowerCase())) {
            drawWrappedText(canvas, textPaint, rect, title);
        }

        // Draw Y-axis labels (frequencies)
        if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_widespread_pain).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_chart_generalfatigue).toLowerCase())) {
            canvas.drawText("1", offsetX + 150, offsetY + pdfHeight - marginBottom, labelPaint);
            divisionValue = 10;
        } else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_diarrhea).toLowerCase())) {
            canvas.drawText("1", offsetX + 150, offsetY + pdfHeight - marginBottom, labelPaint);
            divisionValue = 4;

        } else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_constipation_spelled).toLowerCase()) && chartType == 1) {
            canvas.drawText("1", offsetX + 150, offsetY + pdfHeight - marginBottom, labelPaint);
            divisionValue = 4;

        } else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_general_fatigue).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_vertigo_spelled).toLowerCase())) {
            if (flowCount == 5) {
                canvas.drawText("None", offsetX + marginLeft - labelPaint.measureText("None") - 10, offsetY + pdfHeight - marginBottom, labelPaint);
            } else {
                if (flowCount == 2) {
                    canvas.drawText("<4", offsetX + marginLeft - labelPaint.measureText("<4") - 10, offsetY + pdfHeight - marginBottom, labelPaint);
                } else {
                    canvas.drawText("Not at all", offsetX + marginLeft - labelPaint.measureText("Not at all") - 10, offsetY + pdfHeight - marginBottom, labelPaint);
                }
            }
        }
        int i = 0;

        for (int division = 0; division < divisions; division++) {
            float y = offsetY + marginTop + 50 + (division * divisionHeight);
            canvas.drawLine(offsetX + marginLeft, y, offsetX + pdfWidth - axisWidth, y, gridPaint);

            // Draw horizontal grid line
            String divisionLabel = String.valueOf(divisionValue);
            if (maxCount > 10) {
                int stepDivisionValue = (step * divisionValue);
                divisionLabel = String.valueOf(stepDivisionValue);
            }
            if (useCategoryLabels) {

                if (flowCount == 0 || flowCount == 1 || flowCount == 3 || flowCount == 4) {

                    String freqLabel = frequencyLabels[i];
                    canvas.drawText(freqLabel, offsetX + marginLeft - labelPaint.measureText(freqLabel) - 10, y, labelPaint);
                } else if (flowCount == 2) {
                    String freqLabel = countLabels[i];
                    canvas.drawText(freqLabel, offsetX + marginLeft - labelPaint.measureText(freqLabel) - 10, y, labelPaint);
                } else if (flowCount == 5) {
                    String freqLabel = dayLabels[i];
                    canvas.drawText(freqLabel, offsetX + marginLeft - labelPaint.measureText(freqLabel) - 10, y, labelPaint);
                }
            }
            else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_under_20_fist_size_skin_rash).toLowerCase())) {


            } else {

                if (divisionLabel.length() > 1) {
                    canvas.drawText(String.valueOf(divisionLabel), offsetX + 145, y, labelPaint);
                    if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_widespread_pain).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_chart_generalfatigue).toLowerCase())) {
                        // Both words sit at fixed heights rather than beside the current grid
                        // line; offsetY + 130 is the same height as the top grid line.
                        canvas.drawText("worst  ", offsetX + marginLeft - labelPaint.measureText("worst") - 40, offsetY + 130, labelPaint);
                        canvas.drawText("possible  ", offsetX + marginLeft - labelPaint.measureText("possible") - 40, offsetY + 80 + labelPaint.measureText("po") + 50, labelPaint);
                    }
                } else

                    canvas.drawText(String.valueOf(divisionLabel), offsetX + 150, y, labelPaint);
            }
            i++;
            divisionValue--;

        }
        if (chartType == 3) {

            // Reuses the axis title path built above, since chart type 3 does not rebuild it here.
            canvas.drawTextOnPath(AFFECTED_JOINTS_TITLE, path, 0, 0, axisTextPaint);
            canvas.drawText("0", offsetX + 150, offsetY + pdfHeight - marginBottom, labelPaint);
            drawStackedBars(canvas, true);
        } else if (chartType == 1) {
            if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_chart_generalfatigue).toLowerCase()) || diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_widespread_pain).toLowerCase())) {
                canvas.drawText("none", offsetX + marginLeft - labelPaint.measureText("none") - 40, offsetY + pdfHeight - marginBottom, labelPaint);
            } else if (useCategoryLabels) {

                // The "Number of accidents" title needs its own path because it starts 100 px
                // above the baseline.
                if (flowCount == 5) {
                    path.reset();
                    path.moveTo(offsetX + 90 - 10, offsetY + pdfHeight - marginBottom - 100);
                    path.lineTo(offsetX+90 - 10, marginTop + 20);
                    canvas.drawTextOnPath("Number of accidents", path, 0, 0, axisTextPaint);
                }


            } else if (!diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_under_20_fist_size_skin_rash).toLowerCase())) {
                canvas.drawTextOnPath(DIFFICULTY_TITLE, path, 0, 0, axisTextPaint);

                // As on screen, this switches the view into activity mode for every later draw as
                // well.
                activity = true;
                drawScoreBars(canvas, true);
            }
            if (!activity && !diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_under_20_fist_size_skin_rash).toLowerCase()))
                drawSymptomBars(canvas, true);
            else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.str_under_20_fist_size_skin_rash).toLowerCase())) {
                drawAnswerBars(canvas, true);

            }
        } else if (chartType == 2) {
            // Chart type 2 uses the shared axis title path and a baseline "0", then only medium
            // and high segments.
            canvas.drawText("0", offsetX + 150, offsetY + pdfHeight - marginBottom, labelPaint);

            canvas.drawTextOnPath(AFFECTED_JOINTS_TITLE, path, 0, 0, axisTextPaint);
            drawStackedBarsCompact(canvas, true);
        }

    }

    /**
     * @return the highTotal
     */
    public int getHighTotal() {
        // Totals are filled only while building chart type 2 or 3 columns and are cleared at the
        // start of each draw.
        return highCount;
    }

    /**
     * @return the lowTotal
     */
    public int getLowTotal() {
        return lowCount;
    }

    /**
     * @return the mediumTotal
     */
    public int getMediumTotal() {
        return mediumCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every frame rebuilds the data and scale from the current fields, so setter changes show
        // after the next invalidate.
        drawChart(canvas);
    }

    /**
     * @param activity the boolean activity to set
     */
    public void setActivity(boolean activity) {
        // Switches counting to activities and forces the 4-unit, 4-division scale on the next
        // draw.
        this.activity = activity;
    }

    public void setAssessmentConditionLogData(List<SymptomAssessment> assessmentConditionLogData) {
        // The list is kept by reference and read again on every draw.
        this.assessmentLogs = assessmentConditionLogData;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    /**
     * The stored view receives the first log each time a dated column is built.
     */
    public void setChartView(SymptomChartView symptomChartView) {
        this.chartFragment = symptomChartView;
    }

    public void setDiagnoseName(String diagnoseName) {
        this.diagnoseName = diagnoseName;
    }


    public void setFlowCount(int count) {
        // Chooses the label set and the answer texts that mapAnswerToLevel accepts; only 0 to 5
        // are handled.
        this.flowCount = count;
    }


    public void setMaxCount(int maxCount) {
        // Drawing overwrites this value for category, str_under_20_fist_size_skin_rash, activity
        // and stacked charts, so it only sticks for the remaining type 1 charts.
        this.maxCount = maxCount;
    }

    public void setNoOfDivisions(int no_of_div) {
        // Overwritten during drawing in the same cases as maxCount; a value of 0 would make the
        // division height divide by zero.
        this.divisions = no_of_div;
    }

    /**
     * @param questionId the questionId to set
     */
    public void setQuestionId(int questionId) {
        // Compared against attachment ids, parsed activity ids, pain entry symptom types and
        // option response ids, depending on the chart.
        this.questionId = questionId;
    }
}
