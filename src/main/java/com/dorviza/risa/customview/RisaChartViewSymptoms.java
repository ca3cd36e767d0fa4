/*
 * Draws one symptom chart as bars, either on screen through onDraw or into a caller's canvas for a
 * PDF through drawForPdf. Each pass first clears its counters, entries and path. It then picks the
 * vertical scale from the diagnosis name, the flow count, the chart type and the activity flag,
 * and switches to compact bars when they would not fit the width. Finally it draws the baseline
 * and the bars, each with a date label. The setters must be called before a pass runs. The scale,
 * the bar sizes, the origin and the totals are fields that every pass rewrites, and the drawing
 * helpers read them.
 */
package com.dorviza.risa.customview;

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
import android.view.MotionEvent;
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
 * Layout fields are shared by every drawing helper, and each pass rewrites them in order, so a
 * helper called outside drawChart or drawForPdf sees whatever the last pass left.
 */
public class RisaChartViewSymptoms extends View {
    private Path chartPath = null;
    /**
     * Left edge of the plot. The first bar starts one barSpacing to its right, and in the
     * hemorrhoids case the right margin is set to the same value.
     */
    private int chartLeft = 100;
    /**
     * topMargin, padding and bottomMargin together set the plot height: a 600 px view leaves 600 -
     * (30 + 80 + 60) = 430 px for bars.
     */
    private int topMargin = 60;
    private int bottomMargin = 80;
    /**
     * Recomputed in every pass from the plot height and divisionCount.
     */
    private int divisionHeight = 50;
    private int divisionCount = 4;
    private int padding = 30;
    /**
     * Only set by drawForPdf, and only read when a helper gets isPdf true.
     */
    private int pdfWidth,pdfHeight;
    /**
     * The initial bar sizes are replaced by dimension resources in initPaints and drawChart, by
     * fixed sizes in setSmallTextSizes, and by equal shares of the width in compact mode.
     */
    private int barWidth = 70;
    private int barSpacing = 80;
    /**
     * Value shown at the top of the axis. pixelsPerUnit is the plot height divided by this, so
     * raising it shortens every bar.
     */
    private float maxCount = 4;
    private float pixelsPerUnit;
    /**
     * Offset added to bar coordinates. drawChart sets both to 0, and drawForPdf takes them from
     * the caller; the range-bar helpers may shift originX further to center the bars.
     */
    private int originY, originX;
    /**
     * Chart types 2 and 3 build stacked low, medium and high entries; in drawForPdf type 1 draws
     * the plain assessment bars.
     */
    private int chartType = 1;
    /**
     * Each element is {date in millis, low count, medium count, high count}. The dates are kept
     * distinct by containsCreatedDate.
     */
    private ArrayList<long[]> chartEntries = new ArrayList<>();
    private String diagnoseName;
    private boolean isCompact = false;
    private String[] frequencyLabels = { "Frequently", "Occasionally", "Not at all"};
    public static final String NOT_AT_ALL_LABEL = "Not at all";
    public static final String WORST_LABEL = "worst  ";
    public static final String POSSIBLE_LABEL = "possible  ";
    private String[] durationLabels = { "6+", "4-6", "<4"};
    private String[] jointLabels = { "6+", "4-6", "1 - 3", "None"};
    /**
     * Drawn along the vertical chartPath as the y-axis caption in the PDF for chart types 2 and 3.
     */
    public static final String AFFECTED_JOINTS_LABEL = "Number of affected joints";
    public static final String DIFFICULTY_LABEL = "Level of difficulty";
    /**
     * Sums of the low, medium and high counts over all entries of the current pass, read by the
     * legend and the public getters.
     */
    private int mediumCount, highCount, lowCount;
    /**
     * A flow count of 5 selects the three-step scale in adjustScaleForFlow, and a value below 5
     * selects the lower level mapping in answerToLevel.
     */
    private int flowCount;
    /**
     * Only true for Crohn's or ulcerative colitis names while the divider is not hidden. When
     * true, answer text is turned into bar height through answerToLevel.
     */
    private boolean useValueScale = false;
    private Paint linePaint, borderPaint, gridPaint, barPaint, labelPaint, valuePaint, totalPaint, titlePaint, datePaint;
    /**
     * When set, it receives the first assessment each time addChartEntry runs.
     */
    private SymptomChartItemView chartView;
    private boolean isActivity;
    /**
     * Filter key whose meaning depends on the method: a response id for checkbox questions, 11 or
     * 12 for the mood questions, a symptom type for pain entries, and a question id for
     * activities.
     */
    private int questionId;
    private boolean hideCrohnDivider = false;

    /**
     * Not reset between passes, so once the hemorrhoids case sets it to chartLeft it stays that
     * way for later draws on this instance.
     */
    private int rightMargin = 50;


    /**
     * Hiding the divider turns off the value scale for Crohn's and ulcerative colitis, so bars
     * then use numeric answer values.
     */
    public void setHideCrohnDivider(boolean hidden) {
        hideCrohnDivider = hidden;
    }

    /**
     * When true, a pass forces the scale to 4 units in 4 divisions after all other scale rules
     * have run.
     */
    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    /**
     * The list is held by reference, so later changes to it show on the next draw. It must be
     * non-null before drawing, because the passes call isEmpty and iterate it directly.
     */
    public void setAssessmentConditionLogData(List<SymptomAssessment> assessments) {
        this.assessments = assessments;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public void setChartView(SymptomChartItemView chartFragment) {
        this.chartView = chartFragment;
    }

    public void setDiagnoseName(String name) {
        this.diagnoseName = name;
    }

    public void setFlowCount(int flowCount) {
        this.flowCount = flowCount;
    }

    /**
     * Can be overwritten during a pass by adjustScaleForFlow, by the chart types 2 and 3 rules, or
     * by the activity override.
     */
    public void setMaxCount(int chartCount) {
        maxCount = chartCount;
    }

    /**
     * Same caveat as setMaxCount: a pass may replace this count before the grid is drawn.
     */
    public void setNoOfDivisions(int noOfDiv){
        divisionCount = noOfDiv;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    private List<SymptomAssessment> assessments;

    public RisaChartViewSymptoms(Context context) {
        super(context);
        initPaints();
    }

    /**
     * The attribute set goes only to the superclass; no custom attributes are read.
     */
    public RisaChartViewSymptoms(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Draw the chart
     *
     * @param canvas
     */
    private void drawChart(Canvas canvas) {
        // Totals, path, entries and counts are cleared first so that repeated onDraw calls do not
        // add onto the previous pass. resetTotals and resetCounts clear the same three fields.
        resetTotals();
        chartPath.reset();
        chartEntries.clear();
        resetCounts();
        originY = 0;
        originX = 0;
        // diagnoseName must be set before the first draw because toLowerCase is called on it
        // directly. The match is a case-insensitive substring test against the localized names.
        if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.crohn_disease).toLowerCase())
                || diagnoseName.toLowerCase().contains(getResources().getString(R.string.ulcerative_colitis).toLowerCase())) {
            if(hideCrohnDivider) {
                useValueScale = false;
            } else {
                useValueScale = true;
            }
        } else {
            useValueScale = false;
        }

        // Order matters here. adjustScaleForFlow reads useValueScale, which was just set. For
        // chart types 2 and 3 the next call then replaces the scale with 7 or more and fills
        // chartEntries.
        adjustScaleForFlow();
        getSymptomTypeForLevelThreeAndTwo();
        isCompact = false;
        int height = getHeight();
        int width = getWidth();
        // getReportCount iterates assessments without a null check, so the list must have been
        // set.
        int numberReports = getReportCount();
        // Bar sizes are reloaded every pass because compact mode and setSmallTextSizes overwrite
        // these fields.
        barWidth = getResources().getDimensionPixelSize(R.dimen.chart_item_bar_width);
        barSpacing = getResources().getDimensionPixelSize(R.dimen.chart_item_bar_spacing);
        int availableWidth = width - (chartLeft + rightMargin);
        // Compact mode starts when the bars plus their gaps reach the free width. With bar 40, gap
        // 30 and 10 reports that is 700 px; a 800 px view leaves 800 - 150 = 650 px, so the chart
        // goes compact.
        if((barWidth+barSpacing)*numberReports >= availableWidth ) {
           isCompact = true;
        }

        // The activity override comes after every other scale rule, so it wins over both the flow
        // scale and the range-chart scale.
        if(isActivity){
            divisionCount = 4;
            maxCount = 4;
        }
        if(isCompact)
         {
            // In compact mode the free width is split into two equal slots per report, one for the
            // bar and one for the gap. With 650 px and 10 reports both become 32 px, so the last
            // bar ends at 100 + 10·64 = 740, inside the 750 px right edge.
            int barWidthTotal = (width - (chartLeft + rightMargin)) / (numberReports * 2);
             barWidth = barWidthTotal;
             barSpacing = ((width - (chartLeft + rightMargin)) / (numberReports * 2));
        }


        //Draw the horizontal line on the bottom
        canvas.drawLine(chartLeft, height - bottomMargin, width - rightMargin, height - bottomMargin, linePaint);
        // Division height is the plot height shared evenly. For a 600 px view with 4 divisions
        // that is 430 / 4 = 107.5, rounded to 108.
        divisionHeight = (int) (float) Math.round((float) (height - (padding + bottomMargin + topMargin)) / divisionCount);
        // Builds a vertical guide in the left gutter at x = chartLeft / 2, from near the baseline
        // up to y = 100.
        chartPath.moveTo((chartLeft / 2), (height - bottomMargin - getResources().getDimensionPixelSize(R.dimen.risa_chart_left_label_width)));
        chartPath.lineTo((chartLeft / 2), 100);
        // Kept as a float so that bar heights can be scaled without first losing the fraction: 430
        // / 4 = 107.5 px per unit.
        pixelsPerUnit = (float) (height - (padding + bottomMargin + topMargin)) / maxCount;
        // Grid lines run from the top down, with y = 90 + div · divisionHeight. With 108 px steps
        // they land at 90, 198, 306 and 414; the baseline at 520 is drawn separately.
        for (int div = 0; div < divisionCount; ++div) {
            int y = padding + topMargin + (div * divisionHeight);
            canvas.drawLine(chartLeft, (float) y, width - rightMargin, (float) y, gridPaint);
        }
        // On screen, only drawBarsForChartType is called, whatever chartType holds.
        drawBarsForChartType(canvas, false);
    }

    /**
     * Draw the assessment symptom bars
     *
     * @param assessmentList assessments
     * @param canvas         canvas to write to
     * @param isPdf          is printing a pdf chart
     */
    private void drawAssessmentBars(List<SymptomAssessment> assessmentList, Canvas canvas, boolean isPdf) {
        // The PDF height replaces the view height, and originY is added to every y below.
        int height = getHeight();

        if (isPdf) {
            height = pdfHeight;
        }

        // Slot index. Bar i starts at chartLeft + barSpacing·(i+1) + barWidth·i, so one gap comes
        // before the first bar: with gap 30 and bar 40, bar 0 starts at 130 and bar 1 at 200.
        int currentItem = 0;
        for (SymptomAssessment what : assessmentList) {
            if (isPdf) {
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartDarkBlue));
            } else {
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartDarkBlue));
            }
            Rect symptomRect = new Rect();
            symptomRect.left = originX + chartLeft + (barSpacing * (currentItem + 1)) + (barWidth * currentItem);
            // The bar bottom sits one pixel above the baseline y.
            symptomRect.bottom = originY + height - bottomMargin - 1;
            if (isPdf) {
                // Every bar here is exactly one unit tall and reads no value from the assessment.
                // The PDF truncates, while the screen rounds and adds back the pixel: with 107.5
                // px per unit and a baseline at 520, both give a top of 412.
                symptomRect.top = symptomRect.bottom - (int) (1 * pixelsPerUnit);
            } else {
                symptomRect.top = symptomRect.bottom + 1 - Math.round((pixelsPerUnit));
            }
            symptomRect.right = symptomRect.left + barWidth;
            canvas.drawRect(symptomRect, barPaint);
            // borderPaint is fully transparent, so this stroke leaves no visible outline.
            canvas.drawRect(symptomRect, borderPaint);

            //Draw the label
            int lineLeft = chartLeft + (barSpacing * (currentItem + 1)) + (currentItem * barWidth);
            String dateText = AppUtils.formatMillis(what.getTimestamp(), "MM/dd");
            // A quarter of the label width. The screen label is shifted left by this amount so
            // that it starts a little before the bar edge.
            int textLeft = (int) ((datePaint.measureText(dateText)) / 4);
            if (!isCompact) {
                int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_xsmall);
                if (isPdf) {
                    // Centers the PDF label under the bar. The value goes negative when the text
                    // is wider than the bar, so the label then overhangs evenly on both sides.
                    // This local shadows the padding field.
                    int padding = (int) (((barWidth - datePaint.measureText(dateText)) / 2));
                    canvas.drawText(dateText, originX + lineLeft + padding, originY + height - bottomMargin + 39, datePaint);
                } else {
                    // The screen label sits 10 px plus the extra-small text size below the
                    // baseline.
                    canvas.drawText(dateText, originX + lineLeft - textLeft, originY + height - bottomMargin + 10 + textSize, datePaint);
                }
            } else {
                // In compact mode the date is written along a diagonal from below-left up to the
                // bar's right end at the baseline, so it reads upward to the right and overlaps
                // less. The path starts 100 px below in the PDF and 90 px below on screen.
                chartPath.reset();
                if (isPdf) {
                    chartPath.moveTo(originX+lineLeft - 10, originY + height - bottomMargin + 100);
                    chartPath.lineTo(originX+lineLeft+barWidth,originY+height - bottomMargin);
                    canvas.drawTextOnPath(dateText, chartPath, 0, 0, valuePaint);
                } else {
                    chartPath.moveTo(originX+lineLeft - 10, originY + height - bottomMargin + 90);
                    chartPath.lineTo(originX+lineLeft+barWidth,originY+height - bottomMargin);
                    // This size stays on the shared datePaint, so every later label drawn with it,
                    // in this pass and in later ones, uses 40 px.
                    datePaint.setTextSize(40);
                    canvas.drawTextOnPath(dateText, chartPath, 0, 0, datePaint);
                }
            }
            ++currentItem;
        }
    }

    /**
     * Draw all symptom bars for the given drawing type
     *
     * @param canvas
     * @param isPdf
     */
    private void drawSymptomBars(Canvas canvas, boolean isPdf) {
        // Same height and origin handling as drawAssessmentBars.
        int height = getHeight();

        if (isPdf) {
            height = pdfHeight;
        }

        // One slot per matching attachment, not per assessment, so one assessment can produce
        // several bars and another none.
        int currentItem = 0;
        for (SymptomAssessment what : assessments) {
            if (what.getAttachments() != null) {
                for (SymptomAnswer by : what.getAttachments()) {
                    if(by.getQuestionId() == questionId) {
                        if (isPdf) {
                            barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartDarkBlue));
                        } else {
                            barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartDarkBlue));
                        }
                        Rect symptomRect = new Rect();
                        symptomRect.left = originX + chartLeft + (barSpacing * (currentItem + 1)) + (barWidth * currentItem);
                        symptomRect.bottom = originY + height - bottomMargin - 1;
                        // On the value scale the height comes from the answer text: "Frequently"
                        // maps to 3 - 1 = 2 units and "Not at all" to 0 units.
                        if(useValueScale) {
                            symptomRect.top = symptomRect.bottom + 1 - (int) (answerToLevel(by.getAnswerText()) * pixelsPerUnit);
                        } else {
                            // Without the value scale the numeric answer value is used. For the
                            // rheumatoid and psoriatic arthritis names, non-empty text is parsed
                            // and used instead, and then one is subtracted: text "3" gives 2
                            // units. For the other two named diagnoses the value minus one is
                            // used, and any other diagnosis uses the raw value.
                            int value = by.getAnswerValue();
                            if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.rheum_arthritis).toLowerCase())
                                    || diagnoseName.toLowerCase().contains(getResources().getString(R.string.psoriatic_arthritis).toLowerCase())) {
                                if (by.getAnswerText() == null || by.getAnswerText().isEmpty()) {
                                    value = by.getAnswerValue();
                                } else {
                                    // parseInt throws NumberFormatException for text that is not a
                                    // whole number.
                                    value = Integer.parseInt(by.getAnswerText());
                                }
                                value--;
                            } else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.ps_disease).toLowerCase())
                                    || diagnoseName.toLowerCase().contains(getResources().getString(R.string.ax_spondy).toLowerCase())) {
                                value = by.getAnswerValue() - 1;
                            }
                            // pixelsPerUnit is rounded before multiplying, so 2 units at 107.5 px
                            // give 216 px rather than 215.
                            symptomRect.top = symptomRect.bottom + 1 - (value * Math.round(pixelsPerUnit));
                        }
                        // A zero value leaves top equal to bottom + 1. Lifting the top 20 px keeps
                        // a visible stub for that date.
                        if (symptomRect.bottom + 1 == symptomRect.top) {
                            //give it some height if the number of activties is zero
                            symptomRect.top = symptomRect.top - 20;
                        }
                        symptomRect.right = symptomRect.left + barWidth;
                        canvas.drawRect(symptomRect, barPaint);
                        canvas.drawRect(symptomRect, borderPaint);
                        int lineLeft = chartLeft + (barSpacing * (currentItem + 1)) + (currentItem * barWidth);
                        // The label uses the answer's own symptom date, not the assessment
                        // timestamp.
                        String dateText = AppUtils.formatMillis(by.getSymptomDate(), "MM/dd");
                        int textLeft = (int) ((datePaint.measureText(dateText)) / 4);


                        if (!isCompact) {
                            int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_xsmall);
                            if (isPdf) {
                                int padding = (int) (((barWidth - datePaint.measureText(dateText)) / 2));
                                canvas.drawText(dateText, originX + lineLeft + padding, originY + height - bottomMargin + 39, datePaint);
                            } else {
                                canvas.drawText(dateText, originX + lineLeft - textLeft, originY + height - bottomMargin + 10 + textSize, datePaint);
                            }
                        } else {
                            chartPath.reset();
                            if (isPdf) {
                                chartPath.moveTo(originX + lineLeft - 10, originY + height - bottomMargin + 100);
                                chartPath.lineTo(originX + lineLeft + barWidth, originY + height - bottomMargin);
                                canvas.drawTextOnPath(dateText, chartPath, 0, 0, valuePaint);
                            } else {
                                // The compact path here starts 140 px below the baseline, further
                                // down than in drawAssessmentBars.
                                chartPath.moveTo(originX + lineLeft - 10, originY + height - bottomMargin + 140);
                                chartPath.lineTo(originX + lineLeft + barWidth, originY + height - bottomMargin);
                                canvas.drawTextOnPath(dateText, chartPath, 0, 0, datePaint);
                            }
                        }
                        ++currentItem;
                    }
                }
            }
        }
    }

    /**
     * Draws one bar per activity item that collectTreatments picks for questionId, with its height
     * taken from the item's label or display index, and its date taken from the sort key stamped
     * onto it.
     */
    private void drawTreatmentBars(Canvas canvas, boolean isPdf) {
        // Rebuilds the treatments list on every call, so it reflects the current assessments.
        collectTreatments();
        int height = getHeight();

        if (isPdf) {
            height = pdfHeight;
        }

        int currentItem = 0;
        for (QuestionItem what : treatments) {

            if (isPdf) {
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartDarkBlue));
            } else {
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartDarkBlue));
            }
            Rect symptomRect = new Rect();
            symptomRect.left = originX + chartLeft + (barSpacing * (currentItem + 1)) + (barWidth * currentItem);
            symptomRect.bottom = originY + height - bottomMargin - 1;
            if(useValueScale) {
                // On the value scale the item label is passed through answerToLevel, in the same
                // way as answer text.
                symptomRect.top = symptomRect.bottom + 1 - (int) (answerToLevel(what.getLabel()) * pixelsPerUnit);
            } else {
                // The display index is the value. Both named diagnosis groups subtract one, and
                // other diagnoses keep it unchanged.
                int value = what.getDisplayIndex();
                    if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.rheum_arthritis).toLowerCase())
                        || diagnoseName.toLowerCase().contains(getResources().getString(R.string.psoriatic_arthritis).toLowerCase())) {
                        value = what.getDisplayIndex();
                        value--;
                    } else if (diagnoseName.toLowerCase().contains(getResources().getString(R.string.ps_disease).toLowerCase())
                            || diagnoseName.toLowerCase().contains(getResources().getString(R.string.ax_spondy).toLowerCase())) {
                        value = what.getDisplayIndex() - 1;
                    }
                if (isPdf) {
                    // The PDF truncates the product, while the screen rounds the per-unit size
                    // first: 3 units at 107.5 px give 322 px in the PDF and 324 px on screen.
                    // Unlike drawSymptomBars, no stub is added for zero.
                    symptomRect.top = symptomRect.bottom - (int) (value * pixelsPerUnit);
                } else {
                    symptomRect.top = symptomRect.bottom + 1 - (value * Math.round(pixelsPerUnit));
                }
            }
            symptomRect.right = symptomRect.left + barWidth;
            canvas.drawRect(symptomRect, barPaint);
            canvas.drawRect(symptomRect, borderPaint);
            int lineLeft = chartLeft + (barSpacing * (currentItem + 1)) + (currentItem * barWidth);
            // The sort key holds the assessment timestamp stamped in collectTreatments.
            String dateText = AppUtils.formatMillis(what.getSortKey(), "MM/dd");
            int textLeft = (int) ((datePaint.measureText(dateText)) / 4);

            if (!isCompact) {
                int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_xsmall);
                if (isPdf) {
                    int padding = (int) (((barWidth - datePaint.measureText(dateText)) / 2));
                    canvas.drawText(dateText, originX + lineLeft + padding, originY + height - bottomMargin + 39, datePaint);
                } else {
                    canvas.drawText(dateText, originX + lineLeft - textLeft, originY + height - bottomMargin + 10 + textSize, datePaint);
                }
            } else {
                chartPath.reset();
                if (isPdf) {
                    chartPath.moveTo(originX + lineLeft - 10, originY + height - bottomMargin + 100);
                    chartPath.lineTo(originX + lineLeft + barWidth, originY + height - bottomMargin);
                    canvas.drawTextOnPath(dateText, chartPath, 0, 0, valuePaint);
                } else {
                    chartPath.moveTo(originX + lineLeft - 10, originY + height - bottomMargin + 140);
                    chartPath.lineTo(originX + lineLeft + barWidth, originY + height - bottomMargin);
                    canvas.drawTextOnPath(dateText, chartPath, 0, 0, datePaint);
                }
            }
            ++currentItem;

        }
    }

    /**
     * Chooses which list of assessments becomes bars and passes the PDF flag through. The bar
     * count always matches what getReportCount computed for the compact test.
     */
    private void drawBarsForChartType(Canvas canvas, boolean isPdf) {
        if(assessments != null && !assessments.isEmpty()) {
            // Only the first assessment's code value id picks the branch. For 48, only questionId
            // 11 or 12 draws anything. A null or empty list draws nothing.
            if (assessments.get(0).getCodeValueId() == 48) {
                if (questionId == 11) {
                    drawAssessmentBars(getAssessmentsWithLevelEleven(), canvas, isPdf);
                } else if (questionId == 12) {
                    drawAssessmentBars(getAssessmentsWithLevelTwelve(), canvas, isPdf);
                }
            } else {
                // Any code value other than 48 uses the checkbox match, in which one assessment
                // can appear once for each matching option.
                drawAssessmentBars(getAssessmentsWithSymptoms(), canvas, isPdf);
            }
        }
    }

    /**
     * Uses the same match as drawBarsForChartType (the mood lists for code value 48, otherwise
     * getAssessmentsWithSymptoms), so the compact decision counts exactly the bars that will be
     * drawn. An assessment counts once per matching option. Only assessments
     * whose first symptom has options are considered.
     */
    private int getReportCount() {
        List<SymptomAssessment> list = new ArrayList<>();
        int count = 0;
        // The list must be non-null here. For code value 48, a questionId other than 11 or 12
        // gives 0, matching the empty drawing.
        if (!assessments.isEmpty() && assessments.get(0).getCodeValueId() == 48) {
            if (questionId == 11) {
                return getAssessmentsWithLevelEleven().size();
            } else if (questionId == 12) {
                return getAssessmentsWithLevelTwelve().size();
            }
            return 0;
        }

        for (SymptomAssessment a : assessments) {
            if(a.getSymptoms() != null && !a.getSymptoms().isEmpty() && a.getSymptoms().get(0).getOptions() != null) {
                for (AssessmentQuestion q : a.getSymptoms()) {

                    // Answer types are compared case-insensitively against the localized checkbox
                    // type.
                    if (q.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.answertype_checkbox))) {
                        for (AssessmentResponse r : q.getOptions()) {
                            // An option counts when its response id equals questionId and its
                            // response text is among the question's tags.
                            if (r.getAssessmentResponseId() == questionId) {
                                if(q.getTags() != null && q.getTags().contains(r.getResponseText())) {
                                    count++;
                                }
                            }
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * Only chart types 2 and 3 do anything. They fix the scale at 7 units in 7 divisions and then
     * build one chartEntries row per distinct date, which may raise the scale further.
     */
    private void getSymptomTypeForLevelThreeAndTwo() {
        if (chartType == 3 || chartType == 2) {
            maxCount = 7;
            divisionCount = 7;
            for(SymptomAssessment a : assessments) {
                // Unlike the filter methods, this assumes getSymptoms is non-null for every
                // assessment.
                for (AssessmentQuestion question : a.getSymptoms()) {
                    if (question != null && question.getChoices() != null && !question.getChoices().isEmpty()) {
                        for (PainEntry painEntry : question.getChoices()) {
                            // The first branch adds a new date whose entry matches the symptom
                            // type. The second adds a new date for an all-zero entry of any type,
                            // which produces a row with zero counts, because addChartEntry counts
                            // only matching types. Dates already present are skipped, so the first
                            // entry seen for a date decides whether it gets a row.
                            if (!containsCreatedDate(painEntry.getSymptomDate())
                                    && painEntry.getSymptomType() == questionId) {
                                addChartEntry(painEntry.getSymptomDate());
                            } else if (painEntry.getXLocation() == 0 &&
                                    painEntry.getYLocation() == 0 &&
                                    painEntry.getPainIntensity() == 0 &&
                                    !containsCreatedDate(painEntry.getSymptomDate())) {
                                //means No Symptoms
                                addChartEntry(painEntry.getSymptomDate());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one stacked bar per chartEntries row, with low at the bottom, then medium, then high,
     * each in its own color. A row with zero counts gets a vertical "No Symptoms" note instead.
     */
    private void drawRangeBarsLevelThree(Canvas canvas, boolean isPdf)
    {
        int height = getHeight();
        int width = getWidth();
        if (isPdf) {
            height = pdfHeight;
            width = pdfWidth;
        }

        // In the PDF, the bar group is centered by shifting originX by width/2 - chartLeft -
        // totalWidth/2, but only if that shift exceeds chartLeft. With width 1200 and 5 rows of 70
        // + 80 px the shift is 600 - 100 - 375 = 125, so originX grows by 125.
        if (!chartEntries.isEmpty()) {
            int totalWidth = (barWidth * chartEntries.size())
                    + (barSpacing * chartEntries.size());
            if (isPdf) {
                if (((width / 2) - chartLeft - (totalWidth / 2)) > chartLeft) {
                    originX = originX + ((width / 2) - chartLeft - (totalWidth / 2));
                }
            }
        }
        int currentItem = 0;
        for (long[] what : chartEntries) { //index 1 low, 2 medium, 3 high
            // Top y of the last segment drawn for this row. A value of 0 means none yet, so the
            // next segment starts at the baseline.
            float symptomTop = 0;
            if (what[1] > 0) {
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartDarkBlue));
                RectF symptomRect = new RectF();
                symptomRect.left = originX + chartLeft + (barSpacing * (currentItem + 1)) + (barWidth * currentItem);
                symptomRect.bottom = originY + height - bottomMargin - 1;
                // Float math keeps fractional heights: 2 low entries at 50 px per unit give 100
                // px.
                symptomRect.top = symptomRect.bottom - (what[1] * pixelsPerUnit);
                symptomTop = symptomRect.top;
                symptomRect.right = symptomRect.left + barWidth;
                canvas.drawRect(symptomRect, barPaint);
                canvas.drawRect(symptomRect, borderPaint);
            }
            if (what[2] > 0) {
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartMediumTeal));
                RectF mediumRect = new RectF();
                mediumRect.left = originX + chartLeft + (barSpacing * (currentItem + 1)) + (barWidth * currentItem);
                if (symptomTop > 0) {
                    //position on top of first bar
                    mediumRect.bottom = symptomTop;
                } else {
                    mediumRect.bottom = originY + height - bottomMargin - 1;
                }
                mediumRect.top = mediumRect.bottom - (what[2] * pixelsPerUnit);
                mediumRect.right = mediumRect.left + barWidth;
                canvas.drawRect(mediumRect, barPaint);
                canvas.drawRect(mediumRect, borderPaint);
                // Updating symptomTop lets the high segment sit on medium, or on low when medium
                // is zero.
                symptomTop = mediumRect.top;
            }
            if (what[3] > 0) {
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartLightBlue2));
                RectF highRect = new RectF();
                highRect.left = originX + chartLeft + (barSpacing * (currentItem + 1)) + (barWidth * currentItem);
                if (symptomTop > 0) {
                    //position on top of first bar
                    highRect.bottom = symptomTop;
                } else {
                    highRect.bottom = originY + height - bottomMargin - 1;
                }
                highRect.top = highRect.bottom - (what[3] * pixelsPerUnit);
                highRect.right = highRect.left + barWidth;
                canvas.drawRect(highRect, barPaint);
                canvas.drawRect(highRect, borderPaint);
            }

            // Unlike the assessment bar methods, this x already includes originX, so the label
            // calls below do not add it again.
            float lineLeft = originX + chartLeft + (barSpacing * (currentItem + 1)) + (currentItem * barWidth);
            // A date with no counts writes "No Symptoms" along a vertical path through the bar's
            // center, from just above the baseline up to y = 0, so the text reads bottom to top.
            if(what[1] == 0 && what[2] == 0 && what[3] == 0) {
                float textX = lineLeft + (barWidth/2);
                float textY = originY + height - bottomMargin - 10;
                chartPath.reset();
                chartPath.moveTo(textX, textY);
                chartPath.lineTo(textX,0);
                canvas.drawTextOnPath("No Symptoms", chartPath,0,0,datePaint);
            }
            String dateText = AppUtils.formatMillis(what[0], "MM/dd");
            int textLeft = (int) ((datePaint.measureText(dateText)) / 4);
            if (!isCompact) {
                int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_xsmall);
                if (isPdf) {
                    int padding = (int) (((barWidth - datePaint.measureText(dateText)) / 2));
                    canvas.drawText(dateText, lineLeft + padding, originY + height - bottomMargin + 39, datePaint);
                } else {
                    // Non-compact screen labels here sit one pixel less than a text size below the
                    // baseline, closer than the +10 offset used by the assessment bars.
                    canvas.drawText(dateText, lineLeft - textLeft, originY + height - bottomMargin - 1 + textSize, datePaint);
                }
            } else {
                chartPath.reset();
                if (isPdf) {
                    chartPath.moveTo(lineLeft - 10, originY + height - bottomMargin + 100);
                    chartPath.lineTo(lineLeft + barWidth, originY + height - bottomMargin);
                    canvas.drawTextOnPath(dateText, chartPath, 0, 0, valuePaint);
                } else {
                    chartPath.moveTo(lineLeft - 10, originY + height - bottomMargin + 140);
                    chartPath.lineTo(lineLeft + barWidth, originY + height - bottomMargin);
                    canvas.drawTextOnPath(dateText, chartPath, 0, 0, datePaint);

                }
            }
            ++currentItem;
        }
    }

    /**
     * Same as the three-level version but stacks only medium and high; the low count in index 1 is
     * never drawn. Segments use integer Rects, so each height is truncated.
     */
    private void drawRangeBarsLevelTwo(Canvas canvas, boolean isPdf) {
        int height = getHeight();
        int width = getWidth();
        if (isPdf) {
            height = pdfHeight;
            width = pdfWidth;
        }

        if (!chartEntries.isEmpty()) {
            int totalWidth = (barWidth * chartEntries.size())
                    + (barSpacing * chartEntries.size());
            if (isPdf) {
                if (((width / 2) - chartLeft - (totalWidth / 2)) > chartLeft) {
                    originX = originX + ((width / 2) - chartLeft - (totalWidth / 2));
                }
            }
        }
        int currentItem = 0;
        for (long[] what : chartEntries) { //index 1 low, 2 medium, 3 high
            // Top of the medium segment, or 0 when there is none, so that high starts at the
            // baseline.
            int symptomTop = 0;
            if (what[2] > 0) { //medium count
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartMediumTeal));
                Rect symptomRect = new Rect();
                symptomRect.left = originX + chartLeft + (barSpacing * (currentItem + 1)) + (barWidth * currentItem);
                symptomRect.bottom = originY + height - bottomMargin - 1;
                symptomRect.top = symptomRect.bottom - (int) (what[2] * pixelsPerUnit);
                symptomTop = symptomRect.top;
                symptomRect.right = symptomRect.left + barWidth;
                canvas.drawRect(symptomRect, barPaint);
                canvas.drawRect(symptomRect, borderPaint);
            }
            if (what[3] > 0) { //high count
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartLightBlue2));
                Rect mediumRect = new Rect();
                mediumRect.left = originX + chartLeft + (barSpacing * (currentItem + 1)) + (barWidth * currentItem);
                if (symptomTop > 0) {
                    //position on top of first bar
                    mediumRect.bottom = symptomTop;
                } else {
                    mediumRect.bottom = originY + height - bottomMargin - 1;
                }

                mediumRect.top = mediumRect.bottom - (int) (what[3] * pixelsPerUnit);
                mediumRect.right = mediumRect.left + barWidth;
                canvas.drawRect(mediumRect, barPaint);
                canvas.drawRect(mediumRect, borderPaint);
            }

            // This x already includes originX.
            int lineLeft = originX + chartLeft + (barSpacing * (currentItem + 1)) + (currentItem * barWidth);
            if(what[2] == 0 && what[3] == 0) {
                // On screen originX is 0 after drawChart, so both branches give the same center;
                // the PDF branch avoids adding the offset twice.
                int textX = originX + lineLeft + (barWidth/2);
                if(isPdf) {
                    textX = lineLeft+(barWidth/2);
                }
                int textY = originY + height - bottomMargin - 10;
                chartPath.reset();
                chartPath.moveTo(textX, textY);
                chartPath.lineTo(textX,0);
                canvas.drawTextOnPath("No Symptoms", chartPath,0,0,datePaint);
            }
            String dateText = AppUtils.formatMillis(what[0], "MM/dd");
            int textLeft = (int) ((datePaint.measureText(dateText)) / 4);
            if (!isCompact) {
                int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_xsmall);
                if (isPdf) {
                    int padding = (int) (((barWidth - datePaint.measureText(dateText)) / 2));
                    canvas.drawText(dateText, lineLeft + padding, originY + height - bottomMargin + 39, datePaint);
                } else {
                    canvas.drawText(dateText, lineLeft - textLeft, originY + height - bottomMargin - 1 + textSize, datePaint);
                }
            } else {
                chartPath.reset();
                if (isPdf) {
                    chartPath.moveTo(lineLeft - 10, originY + height - bottomMargin + 100);
                    chartPath.lineTo(lineLeft + barWidth, originY + height - bottomMargin);
                    canvas.drawTextOnPath(dateText, chartPath, 0, 0, valuePaint);
                } else {
                    chartPath.moveTo(lineLeft - 10, originY + height - bottomMargin + 140);
                    chartPath.lineTo(lineLeft + barWidth, originY + height - bottomMargin);
                    canvas.drawTextOnPath(dateText, chartPath, 0, 0, datePaint);

                }
            }
            ++currentItem;
        }
    }

    /**
     * Draws a row of 20 px color swatches with "name x total" captions, 150 to 170 px below
     * originY + chartHeight. Chart type 3 starts with Low and pushes the rest 200 px right. With
     * chartLeft 100 and originX 300, Low sits at 420, Medium at 620 and High at 920. It must run
     * after the entries are built, because it reads the accumulated totals.
     */
    private void drawTotalsLegend(Canvas canvas, int originX, int originY, int chartHeight) {
        Rect swatch = new Rect();
        if (chartType == 3) {
            //Low
            swatch.left = originX + chartLeft + 20; //margin
            swatch.top = originY + chartHeight + 150;
            swatch.right = originX + chartLeft + 40;
            swatch.bottom = originY + chartHeight + 170;
            barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartDarkBlue));
            canvas.drawRect(swatch, barPaint);
            // Subtracting half of ascent plus descent from the swatch center centers the text's
            // vertical extent on the swatch.
            canvas.drawText("Low x " + getLowTotal(), swatch.right + 20, swatch.centerY() - ((totalPaint.descent() + totalPaint.ascent()) / 2), totalPaint);

            swatch.left = swatch.left + 200;

        } else {
            swatch.left = originX + chartLeft + 20; //margin
        }

        //Medium
        swatch.top = originY + chartHeight + 150;
        swatch.right = swatch.left + 20;
        swatch.bottom = originY + chartHeight + 170;
        barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartMediumTeal));
        canvas.drawRect(swatch, barPaint);
        canvas.drawText("Medium x " + getMediumTotal(), swatch.right + 20, swatch.centerY() - ((totalPaint.descent() + totalPaint.ascent()) / 2), totalPaint);
        String highString = "High x " + getHighTotal();
        // High is placed 300 px right of the Medium swatch's left edge and keeps the same 20 px
        // width.
        int rectLeft = swatch.left;
        swatch.left = rectLeft + 300;

        //High
        swatch.top = originY + chartHeight + 150;
        swatch.right = rectLeft + 320;
        swatch.bottom = originY + chartHeight + 170;
        barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartLightBlue2));
        canvas.drawRect(swatch, barPaint);
        canvas.drawText(highString, swatch.right + 20, swatch.centerY() - ((totalPaint.descent() + totalPaint.ascent()) / 2), totalPaint);
    }

    /**
     * Wraps the text to the width of the bounds with centered lines, and centers the block
     * vertically by treating every line as tall as the whole string's measured glyph box. The
     * paint must be a TextPaint because of the cast. The translate is wrapped in save and restore
     * so that the canvas transform is left unchanged.
     */
    private void drawCenteredLayout(final Canvas canvas, final Paint paint, final Rect textBounds, final String text) {
        final StaticLayout layout = new StaticLayout(text, (TextPaint) paint, textBounds.width(), Layout.Alignment.ALIGN_CENTER, 1, 1, true);
        canvas.save();
        final float textHeight = measureTextHeight(text, paint);
        final int numberOfTextLines = layout.getLineCount();

        // With a 40 px glyph height and 2 lines, the block starts 40 px above the bounds' center.
        final float textYCoordinate = textBounds.exactCenterY() - ((textHeight * numberOfTextLines) / 2);
        // The text block is initially going to be aligned vertically to
        // the center of the textBounds and horizontally to the left edge of the textBounds.
        final float textXCoordinate = textBounds.left;
        canvas.translate(textXCoordinate, textYCoordinate);

        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Maps answer text to a level from 1 to 4 and returns it minus one, so results run from 0 to
     * 3; unknown text gives -1. Branch order matters. "4-6" gives 2 when flowCount is below 5, and
     * otherwise falls through to give 3. "More than 6" gives 3 or 4 in the same way. With
     * flowCount 5, "Less than 4" matches nothing and returns -1. A null string throws on equals.
     */
    private int answerToLevel(String answerString) {
        int level = 0;
        if (answerString.equals("Frequently")) {
            level = 3;
        } else if (answerString.equals("Occasionally")) {
            level = 2;
        } else if (answerString.equals("Not at all")) {
            level = 1;
        } else if (answerString.equals("Less than 4") && flowCount < 5) {
            level = 1;
        } else if ((answerString.equals("4-6") || answerString.equals("4 - 6")) && flowCount < 5) {
            level = 2;
        } else if (answerString.equals("More than 6") && flowCount < 5) {
            level = 3;
        } else if (answerString.equals("None")) {
            level = 1;
        } else if (answerString.equals("1-3") || answerString.equals("1 - 3")) {
            level = 2;
        } else if (answerString.equals("4-6") || answerString.equals("4 - 6")) {
            level = 3;
        } else if (answerString.equals("More than 6")) {
            level = 4;
        }
        return level - 1;
    }

    /**
     * Always returns the next multiple of seven strictly above value: 0 and 6 give 7, 7 gives 14, 13
     * gives 14.
     */
    private int roundUpToSeven(int value) {
        return ((value / 7) + 1) * 7;
    }

    //Symptom chart
    private void addChartEntry(long createdDate) { //created date
        // Sets a floor of 7 units before counting this date.
        if (maxCount <= 7) {
            maxCount = 7;
        }
        int lowDifficulty = 0;
        int mediumDifficulty = 0;
        int highDifficulty = 0;
        // Rescans every pain entry of every assessment for this date and symptom type. Only
        // intensities 1, 2 and 3 are counted; any other intensity adds nothing.
        for (SymptomAssessment a : assessments) {
            for (AssessmentQuestion question : a.getSymptoms()) {
                if (question != null && question.getChoices() != null && !question.getChoices().isEmpty()) {
                    for (PainEntry painEntry : question.getChoices()) {
                        if (createdDate == painEntry.getSymptomDate() && questionId == painEntry.getSymptomType()) {
                            if (painEntry.getPainIntensity() == 1) {
                                lowDifficulty++;
                            }
                            if (painEntry.getPainIntensity() == 2) {
                                mediumDifficulty++;
                            }
                            if (painEntry.getPainIntensity() == 3) {
                                highDifficulty++;
                            }
                        }
                    }
                }
            }
        }
        int numberOfJoints = lowDifficulty + highDifficulty + mediumDifficulty;
        // Totals build up across all dates of the pass and feed the legend and the getters.
        lowCount += lowDifficulty;
        mediumCount += mediumDifficulty;
        highCount += highDifficulty;
        if(chartView != null) {
            // Safe to index because the only caller is iterating a non-empty assessments list.
            chartView.setChartData(assessments.get(0));
        }

        // If one date's total exceeds the scale, the scale jumps to the next multiple of seven
        // strictly above it: 9 gives 14 and 14 gives 21. The scale only grows within a pass.
        if (numberOfJoints > maxCount) {
            maxCount = roundUpToSeven(numberOfJoints);
        }
        if (maxCount < 7) {
            maxCount = 7;
        }
        // The grid stays at 7 divisions, so with a scale of 14 each division spans 2 units.
        divisionCount = 7;
        long[] entry = {createdDate, lowDifficulty, mediumDifficulty, highDifficulty};
        chartEntries.add(entry);
    }

    //Get text height
    private float measureTextHeight(String text, Paint paint) {
        // getTextBounds measures the glyphs actually in the string, so the height changes with
        // ascenders and descenders rather than following the font metrics.
        final Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Paints are created once per instance and then mutated. Bar color changes before each
     * segment, and setSmallTextSizes and compact labels change text sizes, so paint state carries
     * over between passes. chartPath is created here, so both constructors must call this before
     * any draw.
     */
    private void initPaints() {
        isActivity = false;
        barWidth = getResources().getDimensionPixelSize(R.dimen.chart_item_bar_width);
        barSpacing = getResources().getDimensionPixelSize(R.dimen.chart_item_bar_spacing);
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartText));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5.0f);
        linePaint.setAntiAlias(true);
        borderPaint = new Paint();
        // A transparent stroke color makes every border draw invisible.
        borderPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        gridPaint = new Paint();
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartText));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        // Alpha is set after the color because setColor replaces alpha too; 70 of 255 makes the
        // grid faint.
        gridPaint.setAlpha(70);
        barPaint = new Paint();
        barPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartLightBlue2));
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setAntiAlias(true);
        titlePaint = new Paint();
        titlePaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartText));
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
        titlePaint.setTextSize(58.239998f);
        labelPaint = new Paint();
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartDark));
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.smaller_font));
        valuePaint = new Paint();
        valuePaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartText));
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        valuePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(20);
        totalPaint = new Paint();
        totalPaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartText));
        totalPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
        totalPaint.setAntiAlias(true);
        totalPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.maxfont));
        datePaint = new Paint();
        datePaint.setColor(ContextCompat.getColor(getContext(), R.color.risaChartDark));
        datePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        datePaint.setAntiAlias(true);
        datePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
        datePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.maxfont));
        chartPath = new Path();
        useValueScale = false;
    }

    /**
     * Linear scan with exact millisecond equality, so two entries on the same day at different
     * times count as different dates.
     */
    private boolean containsCreatedDate(long date) {
        boolean has = false;
        for(long[] entry : chartEntries) {
            if(date == entry[0]) {
                has = true;
            }
        }
        return has;
    }

    private List<QuestionItem> treatments;
    /**
     * Keeps items whose question id matches and whose label is non-empty. It stamps each item's
     * sort key with its assessment timestamp, which the date label reads. A null id is skipped;
     * parseInt throws on a non-numeric id.
     */
    private void collectTreatments() {
        // A fresh list on each call, so items from earlier calls do not accumulate.
        treatments = new ArrayList<>();

        for(SymptomAssessment what : assessments) {
            if (what.getActivities() != null) {
                for(QuestionItem by : what.getActivities()) {
                    if(by.getAssessmentQuestionId() != null && Integer.parseInt(by.getAssessmentQuestionId()) == questionId) {
                        if(by.getLabel() != null && !by.getLabel().isEmpty()) {
                            by.setSortKey(what.getTimestamp());
                            treatments.add(by);
                        }
                    }
                }
            }
        }
    }

    /**
     * An assessment is added once for each mood question with id 12 that has choices. parseInt
     * throws if that question's id is null or not numeric.
     */
    private List<SymptomAssessment> getAssessmentsWithLevelTwelve() {
        List<SymptomAssessment> list = new ArrayList<>();

        for (SymptomAssessment a : assessments) {
            if(a.getSymptoms() != null && !a.getSymptoms().isEmpty() && a.getSymptoms().get(0).getOptions() != null) {
                for (AssessmentQuestion q : a.getSymptoms()) {
                    if (q.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.answertype_mood_assessment))
                            && Integer.parseInt(q.getAssessmentQuestionId()) == 12) {
                        if (q.getChoices() != null && q.getChoices().size() > 0) {
                            list.add(a);
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Same as the id 12 filter but for mood question 11.
     */
    private List<SymptomAssessment> getAssessmentsWithLevelEleven() {
        List<SymptomAssessment> list = new ArrayList<>();

        for (SymptomAssessment a : assessments) {
            if(a.getSymptoms() != null && !a.getSymptoms().isEmpty() && a.getSymptoms().get(0).getOptions() != null) {
                for (AssessmentQuestion q : a.getSymptoms()) {
                    if (q.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.answertype_mood_assessment))
                            && Integer.parseInt(q.getAssessmentQuestionId()) == 11) {
                        if (q.getChoices() != null && q.getChoices().size() > 0) {
                            list.add(a);
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * An assessment is added once for every matching tagged option, so it can appear several
     * times. getReportCount counts the same way, which keeps the compact test in step with the
     * drawn bars.
     */
    private List<SymptomAssessment> getAssessmentsWithSymptoms() {
        List<SymptomAssessment> list = new ArrayList<>();

        for (SymptomAssessment a : assessments) {
            if(a.getSymptoms() != null && !a.getSymptoms().isEmpty() && a.getSymptoms().get(0).getOptions() != null) {
                for (AssessmentQuestion q : a.getSymptoms()) {
                    if (q.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.answertype_checkbox))) {
                        for (AssessmentResponse r : q.getOptions()) {
                            if (r.getAssessmentResponseId() == questionId) {
                                if(q.getTags() != null && q.getTags().contains(r.getResponseText())) {
                                    list.add(a);
                                }
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    private void resetTotals() {
        lowCount = 0;
        mediumCount = 0;
        highCount = 0;
    }

    /**
     * Fixed PDF pixel sizes. drawChart reloads the bar sizes from resources, but nothing here
     * restores the text sizes, so a later screen draw keeps these label, date and total sizes.
     */
    private void setSmallTextSizes() {
        labelPaint.setTextSize(24.96f);
        datePaint.setTextSize(20.8f);
        totalPaint.setTextSize(41.6f);
        barWidth = 70;
        barSpacing = 80;

    }

    /**
     * The value scale allows level 3 only when flowCount is 5, because answerToLevel can then
     * return 3; otherwise its highest result is 2. The hemorrhoids case uses a single unit and
     * narrows the plot. Other diagnoses keep the scale from the setters or the previous pass.
     */
    private void adjustScaleForFlow() {
        if (useValueScale && flowCount == 5) {
            maxCount = 3;
            divisionCount = 3;
        } else if (useValueScale) {
            maxCount = 2;
            divisionCount = 2;
        } else {
            if(diagnoseName.toLowerCase().contains(getResources().getString(R.string.hemorrhoids).toLowerCase())) {
                maxCount = 1;
                divisionCount = 1;
                rightMargin = chartLeft;
            }
        }
    }

    /**
     * Same effect as resetTotals; this is the public form.
     */
    public void resetCounts() {
        lowCount = 0;
        mediumCount = 0;
        highCount = 0;
    }

    /**
     * Draws the chart into a PDF canvas inside the given width and height, offset by originX and
     * originY, with the title above the plot. The pass sequence matches drawChart, but it uses the
     * small fixed sizes and also draws the legend, the axis caption and the range bars.
     */
    public void drawForPdf(Canvas canvas, int width, int height, int originX, int originY, String title) {
        // Runs first, so the compact test below uses the fixed 70 + 80 px per bar.
        setSmallTextSizes();
        chartPath.reset();
        chartEntries.clear();
        resetCounts();
        pdfWidth = width;
        pdfHeight = height;
        this.originY = originY;
        this.originX = originX;
        if(diagnoseName.toLowerCase().contains(getResources().getString(R.string.crohn_disease).toLowerCase())
                || diagnoseName.toLowerCase().contains(getResources().getString(R.string.ulcerative_colitis).toLowerCase())) {
            if(hideCrohnDivider) {
                useValueScale = false;
            } else {
                useValueScale = true;
            }
        } else {
            useValueScale = false;
        }

        adjustScaleForFlow();
        getSymptomTypeForLevelThreeAndTwo();
        isCompact = false;
        int numberReports;
        // For the range charts the bar count is the number of entries just built; otherwise it
        // uses the same count as the screen pass.
        if (chartType == 3 || chartType == 2) {
            numberReports = chartEntries.size();
        } else {
            numberReports = getReportCount();
        }
        // With width 1000 the free width is 850 px; 6 entries need 900 px, so the chart goes
        // compact and bar and gap each become 850 / 12 = 70 px.
        if ((barWidth + barSpacing) * numberReports >= width - (chartLeft + rightMargin)) {
            isCompact = true;
        }
        if(isActivity){
            divisionCount = 4;
            maxCount = 4;
        }
        if (isCompact) {
            int barWidthTotal = (width - (chartLeft + rightMargin)) / (numberReports * 2);
            barWidth = barWidthTotal;
            barSpacing = (width - (chartLeft + rightMargin)) / (numberReports * 2);
        }

        // The division is integer before Math.round, so the result is truncated: 430 / 4 gives
        // 107.
        divisionHeight = Math.round((height - (padding + bottomMargin + topMargin)) / divisionCount);
        //Draw the horizontal line on the bottom
        canvas.drawLine(chartLeft+originX, originY + (height - bottomMargin), originX+(width - rightMargin), originY + (height - bottomMargin), linePaint);
        // Vertical path 50 px left of the plot, from the offset baseline up to the absolute y =
        // 100. The axis caption is written along it, reading bottom to top.
        chartPath.moveTo((chartLeft+originX) - 50, originY + (height - bottomMargin));
        chartPath.lineTo((chartLeft+originX) - 50, 100);
        pixelsPerUnit = (float) (height - (padding + bottomMargin + topMargin)) / maxCount;

        if (chartType == 3 || chartType == 2) {
            // The legend is placed at a quarter of the canvas width and two thirds of originY, and
            // drawTotalsLegend adds height + 150 below that.
            drawTotalsLegend(canvas, canvas.getWidth() / 4, originY * 2 / 3, height);
        }

        // The title box is a strip exactly one title-height tall, ending at originY and spanning
        // the plot from left to right.
        Rect boundRect = new Rect(originX+chartLeft,
                (int) (this.originY - measureTextHeight(title, titlePaint)),
                (originX+width-rightMargin), this.originY);
        TextPaint textPaint = new TextPaint();
        textPaint.set(titlePaint);
        // The title is drawn only for activity charts and the listed diagnosis names.
        if (isActivity
                || diagnoseName.toLowerCase().contains(getResources().getString(R.string.hemorrhoids).toLowerCase())
                || diagnoseName.toLowerCase().contains(getResources().getString(R.string.ulcerative_colitis).toLowerCase())
                || diagnoseName.toLowerCase().contains(getResources().getString(R.string.crohn_disease).toLowerCase())
                || diagnoseName.toLowerCase().contains(getResources().getString(R.string.rheum_arthritis).toLowerCase())
                || diagnoseName.toLowerCase().contains(getResources().getString(R.string.psoriatic_arthritis).toLowerCase())
                || diagnoseName.toLowerCase().contains(getResources().getString(R.string.ps_disease).toLowerCase())) {
            drawCenteredLayout(canvas, textPaint, boundRect, title);
        }
        if (chartType == 3) {
            canvas.drawTextOnPath(RisaChartViewSymptoms.AFFECTED_JOINTS_LABEL, chartPath,
                    0, 0, datePaint);
            // Puts the zero label at the baseline, just left of the plot.
            canvas.drawText("0", originX+(chartLeft - 30),originY + (height - bottomMargin), labelPaint);
            drawRangeBarsLevelThree(canvas, true);
        } else if (chartType == 1) {
            drawBarsForChartType(canvas, true);
        } else if (chartType == 2) {
            canvas.drawText("0", originX+(chartLeft - 30),originY + (height - bottomMargin), labelPaint);
            canvas.drawTextOnPath(RisaChartViewSymptoms.AFFECTED_JOINTS_LABEL, chartPath,
                    0, 0, datePaint);
            drawRangeBarsLevelTwo(canvas, true);
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All on-screen drawing happens in drawChart.
        drawChart(canvas);
    }

    /**
     * Totals come from the last pass and read 0 until a range-chart pass has run.
     */
    public int getHighTotal() {
        return highCount;
    }

    public int getLowTotal() {
        return lowCount;
    }

    public int getMediumTotal() {
        return mediumCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
        }
        return true;
    }

}
