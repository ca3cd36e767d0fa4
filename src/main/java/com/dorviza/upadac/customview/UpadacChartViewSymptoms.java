/*
 * Draws a bar chart of symptom assessments, either on screen through onDraw or onto a caller's
 * canvas through drawForPdf, with one bar for each matching dropdown-list option and its date
 * label beneath it. Callers set the data list, question id, chart type and activity flag before
 * drawing. Each draw resets the scale, rebuilds the per-date counts for chart types 2 and 3, and
 * checks whether the columns fit the width. It then computes the scale and division step and calls
 * drawBars. Those steps pass layout to drawBars through mutable fields, so drawBars must run after
 * them in the same pass.
 */
package com.dorviza.upadac.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

public class UpadacChartViewSymptoms extends View {
    /**
     * Created once in initPaints and kept across draws, so text sizes changed by drawBars or
     * applyTextSizes stay in effect for later draws.
     */
    private Paint linePaint, gridPaint, barPaint, textPaint, headerPaint, axisPaint, titlePaint, transparentPaint, labelPaint;

    private Path path = null;

    /**
     * Fixed pixel margins shared by the on-screen and PDF layouts; LEFT_MARGIN also becomes
     * rightOffset in resetScale.
     */
    private final int LEFT_MARGIN = 100, TOP_MARGIN = 60, BOTTOM_MARGIN = 80;

    /**
     * resetScale overwrites divisionCount to 1 at the start of every draw. The value in use
     * therefore comes from resetScale, from the chart type 2 or 3 handling, or from the activity
     * flag.
     */
    private int divisionCount = 4, divisionStep = 50;
    private final int labelOffset = 30;
    /**
     * pdfHeight is read only by drawBars in PDF mode; column sizes are reloaded from dimension
     * resources on screen and set by applyTextSizes for PDF.
     */
    private int pdfHeight, columnWidth = 70, columnGap = 80;
    /**
     * Value mapped to the full axis height, since scale is axis height divided by maxCount; it is
     * also reset to 1 by resetScale each draw.
     */
    private float maxCount = 4f;

    private boolean isActivity;

    private float scale;

    private List<SymptomAssessment> assessmentData;
    private int questionId;
    private int chartType = 1;
    /**
     * Each entry is {date, count of intensity 1, count of intensity 2, count of intensity 3},
     * cleared and rebuilt on every draw.
     */
    private final ArrayList<long[]> dateCounts = new ArrayList<>();

    /**
     * Replaced by LEFT_MARGIN in resetScale, so both sides reserve the same 100 pixels once
     * drawing has started.
     */
    private int rightOffset = 50;
    /**
     * When true, columns are shrunk to fit and date labels are drawn slanted along a path instead
     * of flat.
     */
    private boolean crowded = false;

    /**
     * Shift all bar and label coordinates for PDF drawing; drawGrid sets them back to zero for
     * on-screen drawing.
     */
    private int startYOffset = 0, startXOffset = 0;

    /**
     * When true, every bar top is pushed down by labelOffset, making each bar 30 pixels shorter.
     */
    private boolean reduceChartHeight = false;

    public UpadacChartViewSymptoms(Context context) {
        super(context);
        initPaints();
    }

    public UpadacChartViewSymptoms(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public UpadacChartViewSymptoms(Context context, boolean reduceSize) {
        super(context);
        reduceChartHeight = reduceSize;
        initPaints();
    }

    /**
     * Returning true keeps the gesture in this view, and no click handling is performed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consume all touch events
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
    }

    /**
     * Column sizes come from dimension resources, while text sizes mix fixed pixel values with
     * dimension resources.
     */
    private void initPaints() {
        {
            // Every constructor runs this, so setActivity only has an effect when called after
            // construction.
            isActivity = false;
            columnWidth = getResources().getDimensionPixelSize(R.dimen._45sdp);
            columnGap = getResources().getDimensionPixelSize(R.dimen._35sdp);

            linePaint = new Paint();
            linePaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_color));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(5f); // line thickness
            linePaint.setAntiAlias(true);

            transparentPaint = new Paint();
            transparentPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            transparentPaint.setStyle(Paint.Style.STROKE);
            transparentPaint.setAntiAlias(true);

            gridPaint = new Paint();
            gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_color));
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAntiAlias(true);
            gridPaint.setAlpha(70);

            barPaint = new Paint();
            barPaint.setColor(ContextCompat.getColor(getContext(), R.color.dark_blue));
            barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            barPaint.setAntiAlias(true);

            textPaint = new Paint();
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_color));
            textPaint.setAntiAlias(true);
            // textPaint is used only to measure the PDF axis title and as the source copied into a
            // TextPaint for drawing it.
            textPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            textPaint.setTextSize(58.24f);

            headerPaint = new Paint();
            headerPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_color));
            headerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            headerPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
            headerPaint.setAntiAlias(true);
            headerPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen._18sdp));

            axisPaint = new Paint();
            axisPaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_color));
            axisPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            axisPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
            axisPaint.setAntiAlias(true);
            axisPaint.setTextSize(20f);

            titlePaint = new Paint();
            titlePaint.setColor(ContextCompat.getColor(getContext(), R.color.grey_color));
            titlePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));
            titlePaint.setAntiAlias(true);
            titlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen._14ssp));

            labelPaint = new Paint();
            labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_color));
            labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            labelPaint.setAntiAlias(true);
            labelPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));
            labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen._14ssp)); // match with titlePaint

            path = new Path();
        }

    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public void setNoOfDivisions(int noOfDivisions) {
        this.divisionCount = noOfDivisions;
    }

    public void setActivity(boolean isActivity){
        this.isActivity = isActivity;
    }

    /**
     * Builds the on-screen layout into the shared fields, draws the x-axis and horizontal grid
     * lines, then hands off to drawBars.
     */
    private void drawGrid(Canvas canvas) {
        // Start with axis lines
        // Reset path for lineTo
        path.reset();
        dateCounts.clear();
        startYOffset = startXOffset = 0;
        // After this, non-activity charts of a type other than 2 or 3 get one division and a
        // maxCount of 1.
        resetScale();// Resetting scale

        // Collect per-date counts for chart types 2 and 3
        getSymptomTypeForLevelThreeAndTwo();

        crowded = false;
        int count = getReportCount();
        // Reloaded on every draw because a previous crowded pass or applyTextSizes from a PDF draw
        // may have overwritten them.
        columnWidth = getResources().getDimensionPixelSize(R.dimen._45sdp);
        columnGap = getResources().getDimensionPixelSize(R.dimen._35sdp);
        int availableSpace = getWidth() - (rightOffset + LEFT_MARGIN);
        // Example: width 80 plus gap 60 for 6 bars is 840, and on a 1000-pixel view the available
        // space is 1000 - 200 = 800, so the chart counts as crowded.
        if (((columnWidth + columnGap) * count) >= availableSpace) {
            crowded = true;
        }
        // Activity charts use four divisions
        if(isActivity){
            divisionCount = 4;
            maxCount = 4f;
        }

        if (crowded) {
            // Splits the available width into count * 2 equal integer parts, half for bars and
            // half for gaps; 800 / 12 gives 66 pixels each.
            columnWidth = (getWidth() - (rightOffset + LEFT_MARGIN)) / (count * 2);
            columnGap = (getWidth() - (rightOffset + LEFT_MARGIN)) / (count * 2);
        }

        // Draw the x-axis
        canvas.drawLine(LEFT_MARGIN, getHeight() - BOTTOM_MARGIN, getWidth() - rightOffset, getHeight() - BOTTOM_MARGIN, linePaint);
        // Example: height 870 with 7 divisions gives round(700 / 7) = 100 pixels between grid
        // lines.
        divisionStep = Math.round(((float) (getHeight() - 170) / divisionCount));

        // The path is shared; drawBars resets it per bar when labels are slanted.
        path.moveTo(LEFT_MARGIN / 2f, getHeight() - BOTTOM_MARGIN - getResources().getDimensionPixelSize(R.dimen._3sdp));
        path.lineTo(LEFT_MARGIN / 2f, TOP_MARGIN + 40f);

        // Calculate scale factor for chart
        scale = (getHeight() - 170) / maxCount;

        // Draw divisions (y-lines)
        for (int i = 0; i < divisionCount; i++) {
            // The first line is at TOP_MARGIN + 30 = 90, and later lines go down by divisionStep,
            // giving 90, 190, 290 for a step of 100.
            float yPos = (TOP_MARGIN + 30f) + (i * divisionStep);
            canvas.drawLine(LEFT_MARGIN, yPos, getWidth() - rightOffset, yPos, gridPaint);
        }

        // Bars with the data
        drawBars(canvas, false);
    }

    /**
     * Draws one bar per matching option, using the column sizes, scale, offsets and crowded flag
     * set by the calling setup method.
     */
    private void drawBars(Canvas canvas, boolean forPdf) {
        // PDF drawing uses the height passed to drawForPdf because the view's own height may not
        // match the page area.
        int modHeight = getHeight();
        if (forPdf) {
            modHeight = pdfHeight;
        }
        int index = 0;
        // An assessment appears once per matching option, so one assessment can produce several
        // bars with the same date.
        for (SymptomAssessment assessment : getMatchingAssessments()) {
            index++;
            barPaint.setColor(ContextCompat.getColor(getContext(), 2131100631));
            Rect rect = new Rect();
            // Bars are numbered from 1 and each is preceded by a gap; with gap 80 and width 70,
            // bar 1 starts at 180 and bar 2 at 330.
            rect.left = startXOffset + LEFT_MARGIN + (index * columnGap) + ((index - 1) * columnWidth);
            // The bar bottom sits one pixel above the x-axis y position.
            rect.bottom = startYOffset + modHeight - BOTTOM_MARGIN - 1;

            // Each bar is one unit of scale tall. PDF measures from rect.bottom and truncates,
            // while on screen it measures from the axis and rounds. With scale 100, the PDF top is
            // bottom - 100.
            if (forPdf) {
                int yVal = rect.bottom - ((int) (1f * scale));
                rect.top = yVal + (reduceChartHeight ? labelOffset : 0);
            } else {
                int yVal = startYOffset + modHeight - BOTTOM_MARGIN;
                rect.top = yVal - Math.round(1f * scale) + (reduceChartHeight ? labelOffset : 0);
            }

            rect.right = rect.left + columnWidth;

            canvas.drawRect(rect, barPaint);
            canvas.drawRect(rect, transparentPaint);
            // Draw the labels for bar
            int startXLabel = LEFT_MARGIN + (index * columnGap) + ((index - 1) * columnWidth);
            // Labels show month and day only, so assessments from different years on the same day
            // look identical.
            String dateText = AppUtils.formatMillis(assessment.getTimestamp(), "MM/dd");
            // A quarter of the label width, used to shift the on-screen label left of the bar's
            // left edge.
            int textWidth = (int) (labelPaint.measureText(dateText) / 4f);
            if (!crowded) {
                if (forPdf) {
                    float textWidthD = labelPaint.measureText(dateText);
                    // Centers the PDF label under its bar: for width 70 and text 50 the label
                    // starts 10 pixels into the column.
                    int xAxis = (int) ((columnWidth - textWidthD) / 2);
                    canvas.drawText(dateText, startXOffset + startXLabel + xAxis, startYOffset + modHeight - 41, labelPaint);
                } else {
                    // The on-screen baseline is 70 pixels above the view bottom, plus a
                    // density-scaled gap.
                    int additionalSpace = getResources().getDimensionPixelSize(R.dimen._16sdp);
                    canvas.drawText(dateText, startXOffset + startXLabel - textWidth, startYOffset + modHeight - 70 + additionalSpace, labelPaint);
                }
            } else {
                // Draw text along the path
                path.reset();

                // Slanted labels run along a line rising from below the left edge of the bar up to
                // the axis at its right edge, and the path is rebuilt for each bar.
                if (forPdf) {
                    float additionalSpacePDF = 20f;
                    path.moveTo(startXOffset + startXLabel - 10f, startYOffset + modHeight + additionalSpacePDF);
                    path.lineTo(startXOffset + startXLabel + columnWidth, startYOffset + modHeight - BOTTOM_MARGIN);
                    canvas.drawTextOnPath(dateText, path, 0, 0, axisPaint);
                } else {
                    float additionalSpace = 10f;
                    path.moveTo(startXOffset + startXLabel - 10f, startYOffset + modHeight + additionalSpace);
                    path.lineTo(startXOffset + startXLabel + columnWidth, startYOffset + modHeight - BOTTOM_MARGIN);
                    // This size stays on labelPaint for later non-crowded on-screen draws until
                    // applyTextSizes runs.
                    labelPaint.setTextSize(40f);
                    canvas.drawTextOnPath(dateText, path, 0, 0, labelPaint);
                }
            }

        }
    }

    /**
     * Uses the same filter as getReportCount; the two must stay identical because the count sizes
     * the columns while this list places the bars.
     */
    private List<SymptomAssessment> getMatchingAssessments() {
        List<SymptomAssessment> matchingAssessments = new ArrayList<>();
        for (SymptomAssessment assessment : assessmentData) {
            // An assessment is considered only when its first symptom has options, even if later
            // symptoms do.
            if (assessment.getSymptoms() != null && !assessment.getSymptoms().isEmpty() && assessment.getSymptoms().get(0).getOptions() != null) {
                for (AssessmentQuestion symptom : assessment.getSymptoms()) {
                    // Check if the symptom's answerType is dropdownlist and contains questionId in tags
                    if (symptom.getAnswerType() != null && symptom.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.dropdownlist)) && symptom.getOptions() != null) {
                        // Iterate through options of the symptom
                        for (AssessmentResponse option : symptom.getOptions()) {
                            // A match needs the option id to equal questionId and the option's
                            // response text to appear in the symptom's tags.
                            if (option.getAssessmentResponseId() == questionId && symptom.getTags() != null && symptom.getTags().contains(option.getResponseText())) {
                                matchingAssessments.add(assessment);
                            }
                        }
                    }
                }
            }
        }
        return matchingAssessments;
    }

    public void setQuestionId(int qId) {
        questionId = qId;
    }

    /**
     * The list is kept by reference and must be set before any draw, since every scan iterates it
     * without a null check.
     */
    public void setAssessmentConditionLogData(List<SymptomAssessment> assessmentData) {
        this.assessmentData = assessmentData;
    }

    /**
     * Returns the tight glyph bounds height for this string, which excludes line spacing.
     */
    private float measureTextHeight(String description, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(description, 0, description.length(), bounds);
        return bounds.height();
    }

    /**
     * The paint is cast to TextPaint, so callers must pass a TextPaint; the layout wraps text to
     * the rect width.
     */
    private void drawCenteredText(final Canvas canvas, final Paint paint, final Rect rect, final String text) {
        final StaticLayout textLayout =
                new StaticLayout(text, (TextPaint) paint, rect.width(), Layout.Alignment.ALIGN_CENTER,
                        1f, 1f, true);

        // compute the total text height so we can center it vertically.
        final float totalTextHeight = measureTextHeight(text, paint) * textLayout.getLineCount();
        // Half the estimated block height is subtracted from the rect's center so the wrapped
        // lines straddle it.
        final float textYCenterOffset = totalTextHeight / 2f;
        final float rectYCenter = rect.exactCenterY();
        // Save the canvas' initial state.
        canvas.save();

        // Move the origin to the center of the rectangle plus an offset so the text will be centered.
        // 'rect.exactCenterY()' moves us to the center of the rectangle, then we translate back by
        // half of the text height so the text will be centered vertically.
        canvas.translate(rect.left, rectYCenter - textYCenterOffset);
        // Draw the text.
        textLayout.draw(canvas);
        // Restore the canvas' initial state.
        canvas.restore();
    }

    /**
     * For chart types 2 and 3 this sets seven divisions and adds one dateCounts entry per distinct
     * date. An entry is added when the first unseen pain entry for that date has the selected
     * symptom type, or has zero location and zero intensity whatever its type.
     */
    private void getSymptomTypeForLevelThreeAndTwo() {
        if (chartType == 3 || chartType == 2) {
            maxCount = 7;
            divisionCount = 7;
            for (SymptomAssessment assessment : assessmentData) {
                if (assessment.getSymptoms() != null) {
                    for (AssessmentQuestion symptom : assessment.getSymptoms()) {
                        if (symptom != null && symptom.getChoices() != null && !symptom.getChoices().isEmpty()) {
                            for (PainEntry painData : symptom.getChoices()) {
                                // isNewDate makes a date add at most one entry however many pain
                                // entries share it.
                                if (isNewDate(painData.getSymptomDate()) && painData.getSymptomType() == this.questionId) {
                                    addDateCounts(painData.getSymptomDate());
                                } else if (painData.getXLocation() == 0 && painData.getYLocation() == 0
                                        && painData.getPainIntensity() == 0 && isNewDate(painData.getSymptomDate())) {
                                    addDateCounts(painData.getSymptomDate());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rescans all data and counts entries on this exact date with the selected symptom type by
     * intensity. Intensities other than 1 to 3 are ignored. Entries with intensities 1, 1 and 3 on
     * date D give {D, 2, 0, 1}.
     */
    private void addDateCounts(long symptomDate) {
        // Keeps at least seven units on the axis, so days with few entries do not fill the whole
        // height.
        if (maxCount <= 7f) {
            maxCount = 7f;
        }
        int index1 = 0;
        int index2 = 0;
        int index3 = 0;
        for (SymptomAssessment assessment : assessmentData) {
            if (assessment.getSymptoms() != null) {
                for (AssessmentQuestion symptom : assessment.getSymptoms()) {
                    if (symptom != null && symptom.getChoices() != null && !symptom.getChoices().isEmpty()) {
                        for (PainEntry painData : symptom.getChoices()) {
                            if (symptomDate == painData.getSymptomDate() && this.questionId == painData.getSymptomType()) {
                                if (painData.getPainIntensity() == 1) {
                                    index1++;
                                }
                                if (painData.getPainIntensity() == 2) {
                                    index2++;
                                }
                                if (painData.getPainIntensity() == 3) {
                                    index3++;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (maxCount < 7f) {
            maxCount = 7f;
        }
        divisionCount = 7;
        // A date added through the zero-location branch for another symptom type can get all three
        // counts as zero.
        long[] countArray = {symptomDate, index1, index2, index3};
        dateCounts.add(countArray);
    }

    /**
     * Linear scan over dateCounts comparing exact millisecond values, so two times on the same day
     * count as different dates.
     */
    private boolean isNewDate(long symptomDate) {
        boolean dateExists = false;
        for (long[] dateCount : dateCounts) {
            if (symptomDate == dateCount[0]) {
                dateExists = true;
                break;
            }
        }
        return !dateExists;
    }

    /**
     * Fixed pixel sizes for PDF drawing. drawGrid reloads the column sizes but not these text
     * sizes, so they stay on the paints afterward.
     */
    private void applyTextSizes() {
        headerPaint.setTextSize(24.960f);
        labelPaint.setTextSize(20.8f);
        titlePaint.setTextSize(41.6f);
        columnWidth = 70;
        columnGap = 80;
    }

    private void resetScale() {
        maxCount = 1;
        divisionCount = 1;
        rightOffset = LEFT_MARGIN;
    }

    /**
     * Draws the chart into the rectangle of the given width and height at startX, startY, using
     * the passed size instead of the view's.
     */
    public void drawForPdf(Canvas canvas, int width, int height, int startX, int startY, String yAxisTitle) {
        applyTextSizes();
        path.reset();
        dateCounts.clear();
        int left = LEFT_MARGIN, top = TOP_MARGIN, bottom = BOTTOM_MARGIN;
        // Saved for drawBars, which uses it in place of the view height when drawing for PDF.
        pdfHeight = height;

        startYOffset = startY;
        startXOffset = startX;
        // Resetting scale
        resetScale();
        // Collect per-date counts for chart types 2 and 3
        getSymptomTypeForLevelThreeAndTwo();

        crowded = false;
        int count = getReportCount();
        // Uses the width argument because the view may not be laid out when drawing to a PDF.
        int availableSpace = width - (rightOffset + LEFT_MARGIN);
        if (((columnWidth + columnGap) * count) >= availableSpace) {
            crowded = true;
        }
        // Activity charts use four divisions
        if(isActivity){
            divisionCount = 4;
            maxCount = 4f;
        }

        if (crowded) {
            columnWidth = (width - (rightOffset + left)) / (count * 2);
            columnGap = (width - (rightOffset + LEFT_MARGIN)) / (count * 2);
        }

        // Draw the axes
        int axisHeight = height - 170;
        // Example: height 600 gives an axis of 430, and with 7 divisions the step is round(61.43)
        // = 61 and the scale is about 61.43 pixels per unit.
        divisionStep = Math.round(((float) axisHeight) / divisionCount);

        canvas.drawLine(startX + LEFT_MARGIN, startY + height - bottom, startX + width - rightOffset, startY + height - bottom, linePaint);
        path.moveTo(startX + LEFT_MARGIN / 2f, startY + height - bottom);
        path.lineTo(startX + LEFT_MARGIN / 2f, top + 40f);

        // Calculate scale factor for chart
        scale = axisHeight / maxCount;

        // Draw the label and bars
        Rect boundsRect = new Rect(startXOffset + left, (int) (startYOffset - measureTextHeight(yAxisTitle, textPaint)), startXOffset + width - rightOffset, startYOffset);
        // Copied into a TextPaint because drawCenteredText casts its paint to TextPaint.
        TextPaint textPaint2 = new TextPaint();
        textPaint2.set(textPaint);
        drawCenteredText(canvas, textPaint2, boundsRect, yAxisTitle);
        // Bars with the data
        drawBars(canvas, true);
    }

    /**
     * Counts matching options with the same filter as getMatchingAssessments, so the result equals
     * that list's size and sets the crowded check and column widths.
     */
    private int getReportCount() {
        int matchCount = 0;
        for (SymptomAssessment assessment : assessmentData) {
            if (assessment.getSymptoms() != null && !assessment.getSymptoms().isEmpty() && assessment.getSymptoms().get(0).getOptions() != null) {
                for (AssessmentQuestion symptom : assessment.getSymptoms()) {
                    // Check if the symptom's answerType is dropdownlist and contains questionId in tags
                    if (symptom.getAnswerType() != null && symptom.getAnswerType().equalsIgnoreCase(getContext().getString(R.string.dropdownlist)) && symptom.getOptions() != null) {
                        // Iterate through options of the symptom
                        for (AssessmentResponse option : symptom.getOptions()) {
                            if (option.getAssessmentResponseId() == questionId && symptom.getTags() != null && symptom.getTags().contains(option.getResponseText())) {
                                matchCount++;
                            }
                        }
                    }
                }
            }
        }
        return matchCount;
    }
}
