/*
 * Draws a one-page PDF of symptom-free days for the first assessment in the list.
 * showReportMessage opens the document, draws a summary header with the title, range label and
 * symptom name, and then calls layoutAndDraw. layoutAndDraw creates this template's own paints and
 * calls drawDateRows. drawDateRows reads entries from the SurveySession singleton and keeps those
 * whose assessment id matches the first assessment's code value id. For each AssessmentContainer
 * it draws a block of a date band, a weekday header and stacked week rows, placing each
 * WizardState by column and row. Each block starts at the bottom of the previous block's last row,
 * found through barRects.
 */
package com.dorviza.patientapp.templates;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.WizardState;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import report.model.AssessmentContainer;
import report.model.SymptomAssessment;

public class SymptomFreeDaysTemplate extends PdfReportWriter {

    /**
     * Baseline reference for the layout; layoutAndDraw sets 50, then drawDateRows replaces it with
     * the top of the first block.
     */
    private int topY;
    private boolean hasEntries;
    private String rangeLabel;
    private String subjectName;
    private List<SymptomAssessment> assessments;
    private Context context8;

    /**
     * Seven single-letter column headings; a WizardState whose currentStep is 1 lands in the first
     * column.
     */
    private static final String[] WEEKDAY_LABELS = {"S", "M", "T", "W", "T", "F", "S"};

    private static final int DAYS_PER_WEEK = 7;
    private static final int INITIAL_INDEX = 0;
    private final int padding = 56;

    private static final int HEADER_HEIGHT = 106;

    /**
     * Number of week rows in the block being drawn, taken from its last WizardState.
     */
    private int dayCount = 0;
    private static final int BAR_HEIGHT = 200;
    private static final int ENTRY_HEIGHT = 162;
    /**
     * Rows of the current block. It is rebuilt for each block, but the next block reads it first
     * to find its own top edge.
     */
    private ArrayList<Rect> barRects;
    private boolean flagged = false;

    private static final float DATE_TEXT_SIZE = 66.56f;
    private static final float VALUE_TEXT_SIZE = 49.92f;
    public static final float DOT_RADIUS = 49.92f;

    private static final int WEEKDAY_TEXT_SIZE = 52;
    private static final int MARGIN = 40;

    // Paints
    private Paint headerPaint2, barPaint, weekdayPaint, valuePaint2,
            noSymptomPaint, datePaint, linePaint, notePaint, titlePaint2, rangePaint, diagnosePaint, dotPaint,
    entryBackgroundPaint;

    private String dateText;

    private Rect entryRect, weekRect;
    /**
     * Horizontal centre for centred text, set to 1240 in layoutAndDraw.
     */
    private int centerX = 0;
    /**
     * Column width, computed once from the first week header and reused for every block; every
     * block spans the same 474 to 2006 range, so the value fits them all.
     */
    private float dayWidth;
    protected static final String TITLE = "Symptom-Free Days";
    protected static final String NO_SYMPTOM_NOTE =
            "Here's when you indicated you experienced no symptoms";

    public SymptomFreeDaysTemplate(Context context, String range, String symptom) {
        super(context);
        rangeLabel=range;
        subjectName=symptom;
        context8=context;
    }


    private void drawHeaderText() {
        int w = (int) rangePaint.measureText("(" + rangeLabel + ")");
        canvas.drawText("(" + rangeLabel + ")",
                (centerX - w / 2), topY, rangePaint);

        String diagnoseText=assessments.get(0).getPdfReportSymptomName();
        int width= (int) diagnosePaint.measureText(diagnoseText);
        int newY=topY+70;

        canvas.drawText(diagnoseText,
                centerX - width / 2, newY, diagnosePaint);

        titlePaint2.setTypeface(Typeface.DEFAULT_BOLD);
        int y = 180;
        int w2 = (int) titlePaint2.measureText(TITLE);
        canvas.drawText(TITLE,
                (centerX - w2 / 2), topY + y, titlePaint2);

        int subY = 120;
        int w3 = (int) notePaint.measureText(NO_SYMPTOM_NOTE);
        canvas.drawText(NO_SYMPTOM_NOTE,
                (centerX - w3 / 2), topY + subY + y, notePaint);

        captionPaint.setTextSize(40);
        canvas.drawText("[ " + rangeLabel + " ]", 474f, (float) topY + 450, boldMediumTextPaint);
        drawPageFooter();
    }

    /**
     * Draws the centred note, then the matching blocks; when no entry matches, or the matching
     * entry has no containers, only the note appears.
     */
    private void drawDateRows() {
        float startY = PdfReportWriter.HEADER_RECT.top + 41.6f;
        // The first block's top lies 270.4 below the note's baseline, truncated to int.
        int endY = (int) (startY + 270.4f);
        this.topY = endY;

        int w = (int) boldLargeTextPaint.measureText(NO_SYMPTOM_NOTE);
        canvas.drawText(NO_SYMPTOM_NOTE,
                (float) (centerX - w / 2), startY, boldLargeTextPaint);

        int entryMulti=topY;
        // Entries come from the session singleton, created if absent, not from the assessments
        // field.
        SurveySession surveySession = SurveySession.getInstanceOrCreate();

        for (SymptomHistoryRangeLoader.SymptomFreeEntry entry : surveySession.getAnswerList()) {
            // Only entries whose assessment id equals the first assessment's code value id are
            // drawn.
            if (entry.getAssessmentId() == assessments.get(0).getCodeValueId()) {
                List<AssessmentContainer> res = entry.getFreeListData();

                int dayIndex = INITIAL_INDEX;
                for (AssessmentContainer containerItem : entry.getFreeListData()) {
                    final ArrayList<WizardState> wizardStateItems = containerItem.getAssessments();
                    // The row count is the completedCount of the container's last WizardState. The
                    // states must therefore end with the highest row number, or barRects.get(count
                    // - 1) below runs past the end.
                    dayCount = wizardStateItems.get(wizardStateItems.size()-1).getCompletedCount();
                    // The last block gets one extra row for the "No symptoms recorded" legend; for
                    // example, a last state with completedCount 4 yields 5 rows.
                    if(res.size()-1 == dayIndex) {
                       dayCount = dayCount + 1;
                    }

                    // The first block starts at topY, since (0 + 1) * entryMulti equals
                    // entryMulti. Each later block starts at the previous block's last row bottom,
                    // so every block needs at least one row.
                    if (dayIndex == 0) {
                        entryRect = new Rect(474, ((dayIndex + 1) * entryMulti), 2006, ((dayIndex + 1) * entryMulti) + ENTRY_HEIGHT);
                    } else {
                        int entryEndY = barRects.get(barRects.size() - 1).bottom;
                        entryRect = new Rect(474, entryEndY, 2006, entryEndY + ENTRY_HEIGHT);
                    }

                    canvas.drawRect(entryRect, entryBackgroundPaint);

                    String dateTitle = containerItem.getTitle();
                    // Container titles must parse as MM/dd/yyyy; the band shows only month and
                    // year.
                    Date date = AppUtils.parseDate(dateTitle, "MM/dd/yyyy");
                    dateText = AppUtils.formatDate(date, "MM/yyyy");

                    String textValues = dateText;

                    Rect bounds = new Rect();
                    float textWidthEntry = datePaint.measureText(textValues);
                    datePaint.getTextBounds(textValues, 0, textValues.length(), bounds);
                    float xEntry = entryRect.centerX() - textWidthEntry / 2f;
                    // Subtracting the text bounds' centerY from the band centre puts the middle of
                    // the glyphs on the middle of the band.
                    canvas.drawText(textValues, xEntry, entryRect.centerY() - bounds.centerY(), datePaint);


                    canvas.drawLine(entryRect.left, entryRect.bottom, entryRect.right, entryRect.bottom, linePaint);


                    // Weekday header sits directly under the date band, HEADER_HEIGHT tall.
                    weekRect = new Rect(entryRect.left, entryRect.bottom, entryRect.right, entryRect.bottom + HEADER_HEIGHT);
                    if (dayWidth <= 0) {
                        // Integer division: the 1532-wide row gives dayWidth 218, leaving 6 units
                        // unused at the right.
                        dayWidth = weekRect.width() / DAYS_PER_WEEK;
                    }

                    canvas.drawRect(weekRect, headerPaint2);

                    int weekIndex = INITIAL_INDEX;
                    for (String dayLabel : WEEKDAY_LABELS) {
                        bounds = new Rect();
                        float itemW = weekdayPaint.measureText(dayLabel);
                        // Bounds are taken over the first character only (end index DAYS_PER_WEEK
                        // - 6 = 1), which is the whole label here.
                        weekdayPaint.getTextBounds(dayLabel, INITIAL_INDEX, DAYS_PER_WEEK - 6, bounds);
                        // left + (i + 1) * dayWidth - dayWidth / 2 is the centre of column i, e.g.
                        // 474 + 218 - 109 = 583 for the first; half the label width is then
                        // subtracted.
                        float weekText = weekRect.left + ((weekIndex + 1) * dayWidth) - (dayWidth / 2) - (itemW / 2);
                        canvas.drawText(dayLabel, weekText, weekRect.centerY() - bounds.centerY(), weekdayPaint);
                        weekIndex++;
                    }

                    // Replaced only after this block's top was read from the previous list.
                    barRects = new ArrayList<>();

                    // Rows stack without gaps, each BAR_HEIGHT tall, starting at the bottom of the
                    // week header.
                    for (int day = 1; day <= dayCount; day++) {
                        int barstartY, barBottomY;
                        if (day == 1) {
                            barstartY = (day - 1) * BAR_HEIGHT + weekRect.bottom;
                            barBottomY = barstartY + BAR_HEIGHT;
                        } else {
                            barstartY = barRects.get(day - 2).bottom;
                            barBottomY = barstartY + BAR_HEIGHT;
                        }

                        Rect barRect = new Rect(weekRect.left, barstartY, weekRect.right, barBottomY);
                        canvas.drawRect(barRect, barPaint);
                        barRects.add(barRect);
                    }

                    // bottom line for weekly
                    canvas.drawLine(weekRect.left, weekRect.bottom, weekRect.right, weekRect.bottom, linePaint);

                    int x = 0;
                    for (Rect value : barRects) {

                        // In the last block no divider is drawn under the final two rows, so the
                        // last week row and the legend row are not ruled off; other blocks rule
                        // every row.
                        if (res.size() - 1 == dayIndex) {
                            if ((barRects.size() - 1) != x && (barRects.size() - 2) != x) {
                                canvas.drawLine(value.left, value.bottom, value.right, value.bottom, linePaint);
                            }
                        } else {
                            canvas.drawLine(value.left, value.bottom, value.right, value.bottom, linePaint);
                        }

                        x++;
                    }


                    for (WizardState wizardstate : wizardStateItems) {
                        // currentStep picks the 1-based column and completedCount the 1-based row.
                        // For example, step 3 with count 2 centres the text at 474 + 3 * 218 - 109
                        // = 1019 in the second row.
                        int pos = wizardstate.getCurrentStep();
                        int count = wizardstate.getCompletedCount();
                        String day = wizardstate.getDescription();

                        float textWidth = valuePaint2.measureText(day);

                        Rect bar = barRects.get(count - 1);

                        Rect textBounds = new Rect();
                        valuePaint2.getTextBounds(day, 0, day.length(), textBounds);
                        float textX = weekRect.left + ((pos * dayWidth)) - (dayWidth / 2) - textWidth / 2;
                        float textY = bar.centerY() - textBounds.centerY();

                        // The colour is reset on every pass because an enabled state leaves the
                        // paint white.
                        valuePaint2.setColor(Color.parseColor("#6B6B6B"));
                        canvas.drawText(day, textX, textY, valuePaint2);

                        // Enabled states get a filled dot at the text centre, with the text drawn
                        // again in white over it.
                        if (wizardstate.isEnabled()) {
                            float circelStartX = weekRect.left + (pos * dayWidth) - (dayWidth / 2);
                            float circelStartY = bar.centerY();
                            canvas.drawCircle(circelStartX, circelStartY, DOT_RADIUS, dotPaint);

                            valuePaint2.setColor(Color.WHITE);
                            canvas.drawText(day, textX, textY, valuePaint2);
                        }
                    }

                    // Legend in the extra last row: a smaller dot in the first column, with the
                    // label starting 74.88 to its right, twice the dot's radius.
                    if (res.size() - 1 == dayIndex) {
                        float xPos = weekRect.left + dayWidth - (dayWidth / 2);
                        float yPos = barRects.get(barRects.size() - 1).centerY();
                        Rect textBounds = new Rect();
                        // The bounds of a digit give a glyph height used to centre the label
                        // vertically on the row.
                        noSymptomPaint.getTextBounds("9", 0, 1, textBounds);
                        canvas.drawCircle(xPos, yPos, 37.44f, dotPaint);
                        float lableY = barRects.get(barRects.size() - 1).centerY() - textBounds.centerY();
                        canvas.drawText("No symptoms recorded", xPos + 74.88f, lableY, noSymptomPaint);
                    }

                    dayIndex++;

                }

            }
        }

    }

    /**
     * initPaints must run before drawDateRows, which uses the paints it creates.
     */
    private void layoutAndDraw() {
        centerX = 1240;
        topY = 50;

        initPaints();
        drawDateRows();
    }

    private void initPaints() {
        headerPaint2 = new Paint();
        headerPaint2.setAntiAlias(true);
        headerPaint2.setColor(ContextCompat.getColor(context, R.color.pdf_bg));
        headerPaint2.setStyle(Paint.Style.FILL);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(Color.WHITE);
        barPaint.setStyle(Paint.Style.FILL);

        weekdayPaint = new Paint();
        weekdayPaint.setAntiAlias(true);
        weekdayPaint.setColor(Color.WHITE);
        weekdayPaint.setTextSize(WEEKDAY_TEXT_SIZE);

        valuePaint2 = new Paint();
        valuePaint2.setAntiAlias(true);
        valuePaint2.setColor(Color.parseColor("#6B6B6B"));
        valuePaint2.setTextSize(VALUE_TEXT_SIZE);

        noSymptomPaint = new Paint();
        noSymptomPaint.setAntiAlias(true);
        noSymptomPaint.setColor(ContextCompat.getColor(context, R.color.pdf_red_primary));
        noSymptomPaint.setTextSize(33.28f);

        datePaint = new Paint();
        datePaint.setAntiAlias(true);
        datePaint.setColor(Color.WHITE);
        datePaint.setTextSize(DATE_TEXT_SIZE);
        datePaint.setTypeface(Typeface.DEFAULT_BOLD);


        titlePaint2 = new Paint();
        titlePaint2.setAntiAlias(true);
        titlePaint2.setColor(Color.parseColor("#24539c"));
        titlePaint2.setTextSize(49.92f);

        notePaint = new Paint();
        notePaint.setAntiAlias(true);
        notePaint.setColor(Color.parseColor("#24539c"));
        notePaint.setTextSize(41.6f);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#6c6c6c"));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(2);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(ContextCompat.getColor(context, R.color.pdf_blue_primary));
        dotPaint.setStyle(Paint.Style.FILL);

        entryBackgroundPaint = new Paint();
        entryBackgroundPaint.setAntiAlias(true);
        entryBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.pdf_bg));
        entryBackgroundPaint.setStyle(Paint.Style.FILL);

        rangePaint = new Paint();
        rangePaint.setAntiAlias(true);
        rangePaint.setTextSize(29.119999f);
        rangePaint.setColor(Color.parseColor("#393e70"));
        rangePaint.setTypeface(Typeface.DEFAULT_BOLD);

        diagnosePaint = new Paint();
        diagnosePaint.setAntiAlias(true);
        diagnosePaint.setTextSize(29.119999f);
        diagnosePaint.setColor(Color.parseColor("#393e70"));
    }

    /**
     * Builds the page header from inherited paints. The title sits at the 199.68 left margin, and
     * the range label and symptom name are right-aligned to the same margin, with the name on the
     * title's baseline. A rule across the margins and the footer follow.
     */
    protected void drawSummary() {
        String pageTitle = "Symptom-free days";
        float startX = 199.68f;
        float startY = 191.35999f;
        canvas.drawText(pageTitle, startX, startY, pageTitlePaint);

        String date = rangeLabel;
        float startDateX = canvas.getWidth() - dateRangePaint.measureText(date) - 199.68f;
        canvas.drawText(date, startDateX, 141.44f, dateRangePaint);

        float nameX = canvas.getWidth() - labelPaint.measureText(assessments.get(0).getPdfReportSymptomName()) - 199.68f;
        canvas.drawText(assessments.get(0).getPdfReportSymptomName(), nameX, 191.35999f, labelPaint);

        //New Line
        float lineStartX = 199.68f;
        float lineStartY = 282.87997f;
        canvas.drawLine(lineStartX, lineStartY, canvas.getWidth() - 199.68f, lineStartY, headerLinePaint);
        drawPageFooter();

    }

    /**
     * Must receive a non-empty list before showReportMessage; the drawing code reads only entry 0.
     */
    public void setAssessments(List<SymptomAssessment> symptomAssessment) {
        assessments=symptomAssessment;
    }

    @Override
    public void showReportMessage() {
        // The summary header is drawn before the blocks, and the single page is finished last, so
        // all content lands on that one page.
        initDocumentAndPaints();
        drawSummary();
        layoutAndDraw();
        finishCurrentPage();
    }
}
