/*
 * Draws a report page of calendar grids covering the one to three months spanned by a stored
 * millisecond range, with circles on days that have logged dose records. reload() prepares the
 * data: session dose records become date strings, the range is split into month containers of day
 * entries that carry a weekday column and a week row, and days whose date matches a record are
 * marked with the record's code and a count. showReportMessage() then starts the page, draws the
 * title block and runs drawChart, where drawMonthRows stacks each month's title bar, weekday
 * header and week rows downward from a fixed top. The circle style on each marked day depends on
 * the stored code, the count and whether dose tracking is on in the session settings, and a legend
 * follows the last month. Layout values such as chartTop, dayWidth, dayRowRect and dayRects pass
 * between drawMonthRows and its helpers through fields, so they hold whatever the month being
 * drawn last set.
 */
package com.dorviza.upadac.templates;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.WizardState;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.R;
import com.dorviza.upadac.data.DoseState;
import com.dorviza.upadac.utils.AssessmentUtils;

import report.model.AssessmentContainer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fields such as canvas, context, HEADER_RECT and pageTitlePaint are not declared here and come
 * from PdfReportWriter; every drawing method writes to that inherited canvas.
 */
public class SymptomFreeChartView extends PdfReportWriter {

    protected static final String SYMPTOM_FREE_TITLE = "Symptom-Free Days";
    /**
     * Radius of the circles drawn behind day numbers in the grid; the legend circles use
     * BASE_TEXT_SIZE (49.92) as their radius instead, so they come out slightly smaller.
     */
    public static final float CIRCLE_RADIUS = 58.239998f;
    protected static final String NO_SYMPTOMS_NOTE = "Here's when you indicated you experienced no symptoms";
    /**
     * Heights in canvas units; drawMonthRows stacks a month bar (162), then a weekday row (106),
     * then dayCount week rows of 160 each.
     */
    private static final int WEEKDAY_ROW_HEIGHT = 106;
    private static final int DAY_ROW_HEIGHT = 160;
    private static final int MONTH_ROW_HEIGHT = 162;
    private static final int WEEKDAY_TEXT_SIZE = 52;
    private static final float BASE_TEXT_SIZE = 49.92f;
    private static final float MONTH_TEXT_SIZE = 66.56f;
    private static final int HEADER_TEXT_SIZE = 40;
    private static final int DAYS_PER_WEEK = 7;
    private static final int INITIAL_OFFSET = 0;
    /**
     * Labels follow Calendar.DAY_OF_WEEK order with Sunday first, so column index + 1 equals a
     * day's currentStep and each label sits above the circles drawn by drawSymptomCircle.
     */
    private static final String[] WEEKDAY_LABELS = {"S", "M", "T", "W", "T", "F", "S"};

    private final int leftOffset = 56;
    /**
     * Holds one group of dose entries while buildSymptomFreeGroups runs, then is replaced by
     * groups that carry only month containers, which is the form drawMonthRows reads. It stays
     * empty until reload() is called.
     */
    List<SymptomFreeGroup> symptomFreeGroups;

    private long rangeStart = 0;
    private long rangeEnd = 0;
    /**
     * drawMonthRows sets it from the last day's week row, plus one for the last month.
     */
    private int dayCount = 0; // number of week rows to draw for the current month
    private int centerX = 0;

    private Paint rowBackgroundPaint;
    private Paint dayCellPaint;
    private Paint weekdayPaint;
    private Paint dayTextPaint;
    private Paint legendTextPaint;
    private Paint monthTitlePaint;
    private Paint symptomFreeTitlePaint;
    private Paint notePaint;
    private Paint strokePaint;
    private Paint gridPaint;
    private Paint headerPaint3;
    private Paint subHeaderPaint;

    private Paint highlightPaint;
    private Context appContext;

    private Rect monthRect;
    private ArrayList<Rect> dayRects;
    private Rect dayRowRect;
    /**
     * Column width, computed once from the first weekday row and reused for every later month and
     * by drawSymptomCircle; it is 0 until then.
     */
    private float dayWidth;
    private String monthLabel;
    /**
     * Vertical anchor shared by drawMonthRows, where it becomes the first month's top, and
     * drawHeaderTexts, which places its lines at fixed offsets below it.
     */
    private int chartTop;
    private String rangeLabel;
    private String nameLabel;

    private boolean loaded = false;
    private boolean showLegend;

    /**
     * Fetched from the session singleton's config when this object is created, before the
     * constructor body runs; reload() converts whatever this list holds at that point.
     */
    private List<DoseState> doseRecords = SurveySession.getInstanceOrCreate().getConfig().getLogInjectionEntries();

    /**
     * rangeStart and rangeEnd are epoch milliseconds that countMonths and buildMonthContainers
     * turn into one to three calendar months; rangeLabel and nameLabel are only drawn as text. No
     * month data is built here, so the chart has nothing to draw until reload().
     */
    public SymptomFreeChartView(final Context context, final String rangeLabel, final String nameLabel, final long rangeStart, final long rangeEnd) {
        super(context);
        symptomFreeGroups = new ArrayList<>();

        this.rangeLabel = rangeLabel;
        this.nameLabel = nameLabel;
        this.appContext = context;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    /**
     * Two-stage rebuild: loadDoseRecords appends one group holding the dose entries, then each
     * such group is replaced by a new group holding the range's months with matching days marked.
     * Clearing first keeps repeated reloads from stacking groups, and every WizardState is created
     * anew, so marks from an earlier call do not carry over.
     */
    private void buildSymptomFreeGroups() {
        symptomFreeGroups.clear();
        loadDoseRecords(doseRecords);
        List<SymptomFreeGroup> tmpList = new ArrayList<>();
        for (SymptomFreeGroup data : symptomFreeGroups)
            addSymptomFreeGroup(tmpList, data);

        // The new groups carry months but no dose entries; the dose-only groups are dropped here.
        symptomFreeGroups = tmpList;
    }

    /**
     * Centers a circle in column currentStep (1 = Sunday) of the current dayRowRect, at the
     * vertical center of the given week row, so dayRowRect and dayWidth must already be set by
     * drawMonthRows. With dayWidth 218, Wednesday (4) gives x = 474 + 872 - 109 = 1237.
     */
    private void drawSymptomCircle(final int currentStep, final Rect rect, final Paint highlightPaint) {
        final float centerX = dayRowRect.left + currentStep * dayWidth - dayWidth / 2;
        final float centerY = rect.centerY();
        canvas.drawCircle(centerX, centerY, CIRCLE_RADIUS, highlightPaint);
    }

    /**
     * Each line is centered on centerX by subtracting half its measured width; the range label,
     * name, title and note sit at chartTop plus 0, 70, 180 and 300, and the bracketed range label
     * at chartTop + 450 starts at the grid's left edge 474.
     */
    private void drawHeaderTexts() {
        int x;
        x = (int) headerPaint3.measureText("(" + rangeLabel + ")");
        canvas.drawText("(" + rangeLabel + ")", centerX - x / 2, chartTop, headerPaint3);
        x = (int) subHeaderPaint.measureText(nameLabel);
        canvas.drawText(nameLabel, centerX - x / 2, chartTop + 70, subHeaderPaint);

        int y1 = chartTop + 180;
        symptomFreeTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        int textWidth = (int) symptomFreeTitlePaint.measureText(SYMPTOM_FREE_TITLE);
        canvas.drawText(SYMPTOM_FREE_TITLE, centerX - textWidth / 2, y1, symptomFreeTitlePaint);

        int y2 = chartTop + 300;
        int noteWidth = (int) notePaint.measureText(NO_SYMPTOMS_NOTE);
        canvas.drawText(NO_SYMPTOMS_NOTE, centerX - noteWidth / 2, y2, notePaint);
        // draw timeframe
        int y = chartTop + 450;
        largePlainTextPaint.setTextSize(HEADER_TEXT_SIZE);
        canvas.drawText("[ " + rangeLabel + " ]", 474, y, dateRangePaint);
        drawPageFooter();
    }

    /**
     * Writes the no-symptoms caption 200 units below y at the left margin 199.68, then the
     * yellow-circle key 150 units further down.
     */
    private void drawNoSymptomsLegend(float y) {
        y = y + 50 * 4;
        canvas.drawText(ContextCompat.getString(context, R.string.symptom_free_no_symptoms), 199.68f, y, largeTextPaint);
        drawSymptomLegend(y + 50 * 3);
    }

    /**
     * Draws a yellow filled circle of radius 49.92 centered on y; the caption starts 80 units
     * right of the circle's center, with its baseline 20 lower so the text sits roughly level with
     * the circle's middle.
     */
    private void drawSymptomLegend(float y) {
        canvas.drawCircle(249.68f, y, BASE_TEXT_SIZE, highlightPaint);
        String text = "= " + ContextCompat.getString(context, R.string.symptom_free_symptom);
        canvas.drawText(text, 329.68f, y + 20, legendTextPaint);
    }

    /**
     * The test reduces to !oralLegend, so tabletLegend never changes which branch runs: with no
     * oral mark logged only the no-symptoms key is drawn, otherwise the oral-dose caption goes 100
     * below y and the tablet keys follow.
     */
    private void drawDoseLegend(float y, Boolean oralLegend, boolean tabletLegend) {
        if (!oralLegend && (!oralLegend || !tabletLegend)) {
            drawNoSymptomsLegend(y);
        } else {
            canvas.drawText(ContextCompat.getString(context, R.string.completed_dose_oral), 199.68f, y + 50 * 2, largeTextPaint);
            drawTabletDoseLegend(y, tabletLegend);
        }
    }

    /**
     * Uses a local primary-color paint that shadows the strokePaint field. It draws an outlined
     * circle key 250 below y, then a filled key 200 further down, and only when tabletLegend is
     * set adds the no-symptoms key starting from that second position. These match the outline
     * (stroke width 8) and filled primary-color circles drawMonthRows uses for marked days whose
     * code is not 10787.
     */
    private void drawTabletDoseLegend(float y, boolean tabletLegend) {
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        strokePaint.setStrokeWidth(8);
        strokePaint.setStyle(Paint.Style.STROKE);

        y += 250;
        canvas.drawCircle(249.68f, y, BASE_TEXT_SIZE, strokePaint);
        String text = "= " + ContextCompat.getString(context, R.string.completed_dose_tablet);
        canvas.drawText(text, 329.68f, y + 20, legendTextPaint);
        y += 200;

        strokePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(249.68f, y, BASE_TEXT_SIZE, strokePaint);
        text = "= " + ContextCompat.getString(context, R.string.symptom_free_symptom_also_taking_tablet);
        canvas.drawText(text, 329.68f, y + 20, legendTextPaint);

        if (tabletLegend) {
            drawNoSymptomsLegend(y);
        }
    }

    /**
     * For each month it draws a title bar, a weekday header row and one white row per week, then
     * places each day's number in column currentStep of row completedCount. isOralLogged and
     * isTabletLogged are declared outside the loops, so they collect marks from all months and
     * feed the legend drawn after the last month.
     */
    private void drawMonthRows() {
        // Replaces the chartTop set in drawChart with HEADER_RECT.top + 312 (41.6 + 270.4). This is
        // also the first month's top.
        chartTop = (int) (HEADER_RECT.top + 41.6f + 270.4f);
        String noSymptomsNote = "Here's when you indicated you experienced no symptoms";
        boldLargeTextPaint.measureText(noSymptomsNote);
        int y = chartTop;
        boolean isOralLogged = false;
        boolean isTabletLogged = false;

        // index counts months within a group and restarts at 0 per group; index 0 places a month
        // at chartTop, and later months go below the previous month's last row.
        for (SymptomFreeGroup data : symptomFreeGroups) {
            List<AssessmentContainer> list = data.getMonths();
            int index = 0;
            for (AssessmentContainer month : data.getMonths()) {
                ArrayList<WizardState> daysForMonth = month.getAssessments();
                // Days are in date order, so the last day's completedCount is the number of week
                // rows, counted from the first day built for this month. A full 31-day month
                // starting on a Wednesday has row 1 (1st to 4th), rows 2 to 4, and row 5 (26th to
                // 31st), giving 5.
                WizardState lastDay = daysForMonth.get(daysForMonth.size() - 1);
                dayCount = lastDay.getCompletedCount();

                // The last month gets one extra empty row; its center is the anchor for the legend
                // drawn after the days.
                if (list.size() - 1 == index) {
                    dayCount += 1;
                }

                if (index == 0) {
                    // (index + 1) * y equals y here since index is 0, so the first month bar spans
                    // chartTop to chartTop + 162 between x 474 and 2006.
                    monthRect = new Rect(474, (index + 1) * y, 2006, (index + 1) * y + MONTH_ROW_HEIGHT);
                } else {
                    // dayRects still holds the previous month's rows at this point, since it is
                    // replaced only after the month bar is placed, so each later month starts
                    // right under the previous month's last row.
                    monthRect = new Rect(474, dayRects.get(dayRects.size() - 1).bottom, 2006, dayRects.get(dayRects.size() - 1).bottom + MONTH_ROW_HEIGHT);
                }
                canvas.drawRect(monthRect, gridPaint);

                // Titles are MM/dd/yyyy strings from buildMonthContainers; only month and year are
                // shown, so a first month titled with a mid-month range start still reads as that
                // whole month.
                monthLabel = AppUtils.formatDate(AppUtils.parseDate(month.getTitle(), "MM/dd/yyyy"), "MMMM yyyy");

                Rect needleSize = new Rect();
                float needleOffset = monthTitlePaint.measureText(monthLabel) / 2;
                monthTitlePaint.getTextBounds(monthLabel, 0, monthLabel.length(), needleSize);
                // Horizontal centering subtracts half the measured width; vertically, subtracting
                // the bounds' centerY, which is negative above the baseline, drops the baseline so
                // the glyphs sit centered in the bar.
                float horizontalPosition = monthRect.centerX() - needleOffset;
                float verticalPosition = monthRect.centerY() - needleSize.centerY();
                canvas.drawText(monthLabel, horizontalPosition, verticalPosition, monthTitlePaint);

                // The weekday header sits directly under the month bar at the same width;
                // drawSymptomCircle and the day text take their columns from its left edge and
                // dayWidth.
                dayRowRect = new Rect(monthRect.left, monthRect.bottom, monthRect.right, monthRect.bottom + WEEKDAY_ROW_HEIGHT);
                // Set only on the first month: 1532 / 7 is integer division, so dayWidth is 218
                // and the seven columns cover 1526 of the 1532 units.
                if (dayWidth <= 0) {
                    dayWidth = dayRowRect.width() / DAYS_PER_WEEK;
                }

                canvas.drawRect(dayRowRect, rowBackgroundPaint);

                int columnIndex = INITIAL_OFFSET;
                for (String weekday : WEEKDAY_LABELS) {
                    needleSize = new Rect();
                    needleOffset = weekdayPaint.measureText(weekday) / 2;
                    weekdayPaint.getTextBounds(weekday, 0, 1, needleSize);
                    // Column c is centered at left + (c + 1) * dayWidth - dayWidth / 2, the same
                    // formula drawSymptomCircle uses with currentStep = c + 1.
                    horizontalPosition = dayRowRect.left + (columnIndex + 1) * dayWidth - dayWidth / 2 - needleOffset;
                    verticalPosition = dayRowRect.centerY() - needleSize.centerY();

                    canvas.drawText(weekday, horizontalPosition, verticalPosition, weekdayPaint);
                    // DAYS_PER_WEEK / DAYS_PER_WEEK is 1, so columns advance one at a time.
                    columnIndex += DAYS_PER_WEEK / DAYS_PER_WEEK;
                }

                // Replaced per month only after the month bar has read the previous list; entry i
                // - 1 in this list is week row i.
                dayRects = new ArrayList<>();
                for (int i = 1; i <= dayCount; i++) {
                    Rect currentRect;

                    if (i == 1) {
                        int rTop = dayRowRect.bottom + (i - 1) * DAY_ROW_HEIGHT;
                        int rBottom = dayRowRect.bottom + i * DAY_ROW_HEIGHT;
                        currentRect = new Rect(dayRowRect.left, rTop, dayRowRect.right, rBottom);
                    } else {
                        // i - 1 - 1 is the previous row's index, so each row starts at the
                        // previous bottom; since rows are 160 tall and contiguous this gives the
                        // same positions as the i == 1 formula would.
                        int rTop = dayRects.get(i - 1 - 1).bottom;
                        int rBottom = dayRects.get(i - 1 - 1).bottom + DAY_ROW_HEIGHT;
                        currentRect = new Rect(dayRowRect.left, rTop, dayRowRect.right, rBottom);
                    }
                    canvas.drawRect(currentRect, dayCellPaint);
                    dayRects.add(currentRect);
                }

                // Each day is drawn in gray first; marked days then get a circle and the number
                // drawn again on top in a contrasting color, since the circle would otherwise
                // cover it.
                for (WizardState wizardState : daysForMonth) {
                    int currentStep = wizardState.getCurrentStep();
                    int columnIndexPainting = wizardState.getCompletedCount();
                    String cellDate = wizardState.getDescription();
                    float textWidth = dayTextPaint.measureText(cellDate);
                    // completedCount is 1-based, hence the -1; rows were created up to the last
                    // day's row, so every day of this month finds its row.
                    Rect rect = dayRects.get(columnIndexPainting - 1);
                    needleSize = new Rect();

                    dayTextPaint.getTextBounds(cellDate, 0, cellDate.length(), needleSize);
                    float dayTextOffset = textWidth / 2;
                    float dayTextXPosition = dayRowRect.left + currentStep * dayWidth - dayWidth / 2 - dayTextOffset;
                    float dayTextYPosition = rect.centerY() - needleSize.centerY();

                    // draw the day number, then a circle for days with a logged dose
                    dayTextPaint.setColor(Color.parseColor("#6C6C6C"));
                    canvas.drawText(cellDate, dayTextXPosition, dayTextYPosition, dayTextPaint);

                    // isEnabled is set by markDoses when a dose entry shares the day's MM/dd/yyyy
                    // label; unmarked days keep only the gray number.
                    if (wizardState.isEnabled()) {
                        // With dose tracking on, the circle style follows the code markDoses
                        // stored; with it off, or with no session settings, every marked day gets
                        // the yellow circle.
                        if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isDoseTrackingEnabled()) {
                            // totalSteps holds the code of the last matching entry for the day, so
                            // a day with mixed codes is drawn by whichever entry came last in the
                            // records list.
                            if (wizardState.getTotalSteps() == Integer.parseInt("10787")) {
                                drawSymptomCircle(currentStep, rect, highlightPaint);
                                dayTextPaint.setColor(Color.BLACK);
                                canvas.drawText(cellDate, dayTextXPosition, dayTextYPosition, dayTextPaint);
                                isTabletLogged = true;

                            } else {
                                // errorCount counts the day's 10788 entries: exactly 2 gives a
                                // filled primary-color circle with white text, while any other
                                // count gives an outline of stroke width 8 with black text.
                                if (wizardState.getErrorCount() == 2) {

                                    drawSymptomCircle(currentStep, rect, createCirclePaint());
                                    dayTextPaint.setColor(Color.WHITE);
                                    canvas.drawText(cellDate, dayTextXPosition, dayTextYPosition, dayTextPaint);

                                } else {

                                    Paint tmpPaint = createCirclePaint();
                                    tmpPaint.setStrokeWidth(8);
                                    tmpPaint.setStyle(Paint.Style.STROKE);

                                    drawSymptomCircle(currentStep, rect, tmpPaint);
                                    dayTextPaint.setColor(Color.BLACK);
                                    canvas.drawText(cellDate, dayTextXPosition, dayTextYPosition, dayTextPaint);
                                }
                                // Set for both the filled and outlined cases, so drawDoseLegend
                                // shows the dose keys once any such day appears in any month.
                                isOralLogged = true;
                            }

                        } else {
                            drawSymptomCircle(currentStep, rect, highlightPaint);
                            dayTextPaint.setColor(Color.BLACK);
                            canvas.drawText(cellDate, dayTextXPosition, dayTextYPosition, dayTextPaint);
                        }
                    }
                }

                if (list.size() - 1 == index) { // last month

                    // The extra row added for the last month is the last entry here, so the legend
                    // starts at its center.
                    Rect lastRect = dayRects.get(dayRects.size() - 1);
                    // needleSize still holds the bounds of the last day number drawn in this
                    // month, which shifts y2 the same way day text is shifted.
                    float y2 = lastRect.centerY() - needleSize.centerY();

                    if (SessionAccess.hasSessionSettings()
                            && SessionAccess.getSessionSettings().isDoseTrackingEnabled()) {
                        drawDoseLegend(y2, isOralLogged, isTabletLogged);

                    } else // legend
                        if (list.size() - 1 == index) { // last month
                            // Without dose tracking the key is a single yellow circle 100 below
                            // the extra row's center and a caption 100 below y2, placed at x
                            // 1103.52, left of the grid's 1240 center, rather than at the 199.68
                            // margin the dose legends use.
                            float y1 = dayRects.get(dayRects.size() - 1).centerY();
                            Rect digitBounds = new Rect();
                            legendTextPaint.getTextBounds("9", 0, 1, digitBounds);
                            canvas.drawCircle(1103.52f, y1 + 100, BASE_TEXT_SIZE, highlightPaint);

                            final String text = "= " + ContextCompat.getString(context, R.string.symptom_free_symptom);
                            canvas.drawText(text, 1203.36f, y2 + 100, legendTextPaint);
                        }
                    }
                // index advances once per month; the last-month checks compare it against
                // list.size() - 1.
                index++;
                }
            }
        }

    /**
     * Sets centerX to 1240, the midpoint of the grid's x range 474 to 2006, and builds every paint
     * fresh, so initPaints runs before drawMonthRows uses them.
     */
    private void drawChart() {
        centerX = 1240;
        chartTop = 50;

        initPaints();

        //draw months
        drawMonthRows();
    }

    /**
     * Builds one entry per day from start to end inclusive. The label is the date, the description
     * the day of month, and currentStep the Calendar day of week (1 = Sunday to 7 = Saturday).
     * completedCount is a 1-based week row that advances after each Saturday. A month starting on a
     * Wednesday has days 1 to 4 in row 1, and the 5th opens row 2.
     */
    private ArrayList<WizardState> buildDays(final String monthStartString, final String monthEndString) {
        Date monthStart = AppUtils.parseDate(monthStartString, "MM/dd/yyyy");
        Date monthEnd = AppUtils.parseDate(monthEndString, "MM/dd/yyyy");

        ArrayList<WizardState> results = new ArrayList<>();

        Calendar current = Calendar.getInstance();
        current.setTime(monthStart);
        int counterWeek = 1;
        // The equals check includes the end date; if the start is after the end, no days are
        // produced.
        while (current.getTime().before(monthEnd)
                || current.getTime().equals(monthEnd)) {
            WizardState history = new WizardState();
            history.setLabel(AppUtils.formatDate(current.getTime(), "MM/dd/yyyy"));
            history.setDescription("" + current.get(Calendar.DAY_OF_MONTH)); // day in the month
            int dayOfWeek = current.get(Calendar.DAY_OF_WEEK);  // number of the day of a week
            history.setCompletedCount(counterWeek);
            history.setCurrentStep(dayOfWeek);

            results.add(history);
            current.add(Calendar.DAY_OF_MONTH, 1);
            if(dayOfWeek == Calendar.SATURDAY) {
                counterWeek++;
            }
        }
        return results;
    }

    /**
     * Returns the first day of the month containing dateString, in the same MM/dd/yyyy pattern;
     * any date in April gives the 1st of April.
     */
    private static String getMonthStart(final String dateString) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(AppUtils.parseDate(dateString, "MM/dd/yyyy"));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date firstDateOfPreviousMonth = calendar.getTime();
        return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(firstDateOfPreviousMonth);
    }

    /**
     * getActualMaximum makes the month length follow the calendar: a date in April gives the 30th
     * and one in February of a leap year the 29th.
     */
    private static String getMonthEnd(final String dateString) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(AppUtils.parseDate(dateString, "MM/dd/yyyy"));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDateOfPreviousMonth = calendar.getTime();
        return new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(lastDateOfPreviousMonth);
    }

    /**
     * Returns a new filled primary-color paint on each call, so the outline case can change its
     * style and stroke width without affecting the filled case.
     */
    private Paint createCirclePaint() {
        Paint tmpPaint = new Paint();
        tmpPaint.setAntiAlias(true);
        tmpPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        tmpPaint.setStyle(Paint.Style.FILL);
        return tmpPaint;
    }

    /**
     * Creates all drawing paints anew; drawMonthRows and the legend helpers read these fields, so
     * this runs before them, as drawChart arranges. drawMonthRows later changes dayTextPaint's
     * color per day.
     */
    private void initPaints() {

        rowBackgroundPaint = new Paint();
        rowBackgroundPaint.setAntiAlias(true);
        rowBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.tableRow));
        rowBackgroundPaint.setStyle(Paint.Style.FILL);

        dayCellPaint = new Paint();
        dayCellPaint.setAntiAlias(true);
        dayCellPaint.setColor(Color.WHITE);
        dayCellPaint.setStyle(Paint.Style.FILL);

        weekdayPaint = new Paint();
        weekdayPaint.setAntiAlias(true);
        weekdayPaint.setColor(Color.parseColor("#989898"));
        weekdayPaint.setTextSize(WEEKDAY_TEXT_SIZE);   //52
        weekdayPaint.setTypeface(FontUtils.getTypeface("font_upadac_bold", context));

        dayTextPaint = new Paint();
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setColor(Color.parseColor("#6C6C6C"));
        dayTextPaint.setTextSize(BASE_TEXT_SIZE);
        dayTextPaint.setTypeface(FontUtils.getTypeface("font_upadac_normal", appContext));

        legendTextPaint = new Paint();
        legendTextPaint.setAntiAlias(true);
        legendTextPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        legendTextPaint.setTextSize(BASE_TEXT_SIZE);
        legendTextPaint.setTypeface(FontUtils.getTypeface("font_upadac_normal", appContext));

        monthTitlePaint = new Paint();
        monthTitlePaint.setAntiAlias(true);
        monthTitlePaint.setColor(Color.BLACK);
        monthTitlePaint.setTextSize(MONTH_TEXT_SIZE); //66.56
        monthTitlePaint.setTypeface(FontUtils.getTypeface("font_upadac_bold", appContext));

        symptomFreeTitlePaint = new Paint();
        symptomFreeTitlePaint.setAntiAlias(true);
        symptomFreeTitlePaint.setColor(Color.parseColor("#24539c"));
        symptomFreeTitlePaint.setTextSize(BASE_TEXT_SIZE);  //49.92

        notePaint = new Paint();
        notePaint.setAntiAlias(true);
        notePaint.setColor(Color.parseColor("#24539c"));
        notePaint.setTextSize(41.6f);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#6c6c6c"));
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(2);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(Color.parseColor("#FEDD32"));
        highlightPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(ContextCompat.getColor(context, R.color.tableRow));
        gridPaint.setStyle(Paint.Style.FILL);

        headerPaint3 = new Paint();
        headerPaint3.setAntiAlias(true);
        headerPaint3.setTextSize(29.119999f);
        headerPaint3.setColor(Color.parseColor("#393e70"));
        headerPaint3.setTypeface(Typeface.DEFAULT_BOLD);

        subHeaderPaint = new Paint();
        subHeaderPaint.setAntiAlias(true);
        subHeaderPaint.setTextSize(29.119999f);
        subHeaderPaint.setColor(Color.parseColor("#393e70"));
    }

    /**
     * Only calendar months matter, not days: a range from the last day of one month to the first
     * of the next counts as 2. The result picks the branch in buildMonthContainers.
     */
    private int countMonths(final long rangeStart, final long rangeEnd) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(rangeStart);

        Calendar eventDate = Calendar.getInstance();
        eventDate.setTimeInMillis(rangeEnd);

        // The YEAR and MONTH fields are compared. Same month gives 1, and an end month two after
        // the start (March after January, January after November) gives 3. Anything else gives 2.
        int monthDiff = (eventDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR)) * 12
                + eventDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH);
        if (monthDiff == 0)
            return 1;

        if (monthDiff + 1 == 3)
            return 3;

        return 2;
    }

    /**
     * Compares each day's MM/dd/yyyy label with each entry's date string, so time of day is
     * ignored and every matching entry is applied, duplicates included. Days with no match are
     * never enabled here and are drawn without a circle.
     */
    private void markDoses(ArrayList<AssessmentContainer> tmpList, SymptomFreeGroup data) {
        for (AssessmentContainer month : tmpList) {
            ArrayList<WizardState> assessmentsForMonth = month.getAssessments();
            for (WizardState wizardState : assessmentsForMonth) {
                for (DoseEntry entry : data.getDoses()) {
                    if (entry.date.equals(wizardState.getLabel())) {
                        wizardState.setEnabled(true);
                        // When several entries share a date, the last one in the list sets
                        // totalSteps. The 10788 counter keeps adding up across all of them.
                        wizardState.setTotalSteps(entry.doseType);
                        if (entry.doseType == Integer.parseInt("10788")) {
                            wizardState.setErrorCount(wizardState.getErrorCount() + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * The first month runs from the range start to its month end and the last from its month start
     * to the range end, so partial months show only the days in range, while a middle month is
     * always built in full. Each title is a date inside its month, which drawMonthRows formats as
     * month and year.
     */
    private ArrayList<AssessmentContainer> buildMonthContainers() {
        int numberOfMonthsInRange = countMonths(rangeStart, rangeEnd);

        String rangeStartAsString = AppUtils.formatMillis(rangeStart, "MM/dd/yyyy");
        String rangeEndAsString = AppUtils.formatMillis(rangeEnd, "MM/dd/yyyy");

        ArrayList<AssessmentContainer> months;
        if (numberOfMonthsInRange == 1) {
            // single month

            ArrayList<WizardState> days = buildDays(rangeStartAsString, rangeEndAsString);
            months = new ArrayList<>();
            AssessmentContainer singleMonth = new AssessmentContainer();
            singleMonth.setAssessments(days);
            singleMonth.setTitle(rangeStartAsString);
            months.add(singleMonth);

        } else if (numberOfMonthsInRange == 2) {
            // two months

            String firstMonthEndDate = getMonthEnd(rangeStartAsString);
            String lastMonthStartDate = getMonthStart(rangeEndAsString);

            months = new ArrayList<>();
            AssessmentContainer month1 = new AssessmentContainer();
            ArrayList<WizardState> days = buildDays(rangeStartAsString, firstMonthEndDate);

            month1.setAssessments(days);
            month1.setTitle(rangeStartAsString);
            months.add(month1);

            AssessmentContainer month2 = new AssessmentContainer();
            days = buildDays(lastMonthStartDate, rangeEndAsString);

            month2.setTitle(lastMonthStartDate);
            month2.setAssessments(days);
            months.add(month2);

        } else { // three months

            String firstMonthEndDate = getMonthEnd(rangeStartAsString);

            String startDate = rangeStartAsString;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(AppUtils.parseDate(startDate, "MM/dd/yyyy"));
            String dateString = calendar.get(Calendar.YEAR) + "";
            // The middle month is the month after the start month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, 1);
            // Setting the day to 1 before adding a month keeps the result in the following month;
            // getMonthStart then formats it as the 1st.
            String secondMonthStartDate = getMonthStart(AppUtils.formatDate(calendar.getTime(), "MM/dd/yyyy"));
            String secondMonthEndDate = getMonthEnd(secondMonthStartDate);

            String lastMonthStartDate = getMonthStart(rangeEndAsString);

            months = new ArrayList<>();
            AssessmentContainer month1 = new AssessmentContainer();
            ArrayList<WizardState> days = buildDays(rangeStartAsString, firstMonthEndDate);

            month1.setAssessments(days);
            month1.setTitle(rangeStartAsString);
            months.add(month1);

            AssessmentContainer month2 = new AssessmentContainer();
            days = buildDays(secondMonthStartDate, secondMonthEndDate);

            month2.setTitle(secondMonthStartDate);
            month2.setAssessments(days);
            months.add(month2);

            AssessmentContainer month3 = new AssessmentContainer();
            days = buildDays(lastMonthStartDate, rangeEndAsString);

            month3.setTitle(lastMonthStartDate);
            month3.setAssessments(days);
            months.add(month3);
        }
        return months;
    }

    /**
     * The list parameter shadows the field of the same name, so the new group goes into the
     * caller's list. Each call builds a fresh set of month containers for the stored range and
     * marks them only when data is non-null.
     */
    private void addSymptomFreeGroup(List<SymptomFreeGroup> symptomFreeGroups, SymptomFreeGroup data) {
        ArrayList<AssessmentContainer> tmpList = buildMonthContainers();
        SymptomFreeGroup entry = new SymptomFreeGroup();

        // mark doses
        if (data != null)
            markDoses(tmpList, data);

        entry.setMonths(tmpList);
        symptomFreeGroups.add(entry);
    }

    /**
     * Formats each record's timestamp as MM/dd/yyyy so it can be compared with day labels, and
     * takes doseType from getDoseCount. All records go into a single new group appended to the
     * field list, which buildSymptomFreeGroups then iterates.
     */
    private void loadDoseRecords(List<DoseState> dataItem) {
        List<DoseEntry> dateList = new ArrayList<DoseEntry>();
        for (DoseState data1 : dataItem) {
            DoseEntry entry = new DoseEntry();
            entry.date = AppUtils.formatMillis(data1.getTimestamp(), "MM/dd/yyyy");
            entry.doseType = data1.getDoseCount();
            dateList.add(entry);

        }

        SymptomFreeGroup symptomFreeData = new SymptomFreeGroup();
        symptomFreeData.setDoses(dateList);
        symptomFreeGroups.add(symptomFreeData);
    }

    /**
     * The title baseline is 141.44 when AssessmentUtils.isSpecialCode() is true and 191.36
     * otherwise. The range label and name are right-aligned by subtracting their measured widths
     * from the canvas width less the 199.68 margin, and a rule at 282.88 spans the same margins.
     */
    protected void drawTitle() {
        if (AssessmentUtils.isSpecialCode()) {
            canvas.drawText("Doses tracked", 199.68f, 141.44f, pageTitlePaint);
        } else {
            canvas.drawText("Doses tracked", 199.68f, 191.35999f, pageTitlePaint);
        }

        float titleOffset = dateRangePaint.measureText(rangeLabel);

        float textPositionX = canvas.getWidth() - titleOffset - 199.68f;
        canvas.drawText(rangeLabel, textPositionX, 141.44f, dateRangePaint);

         textPositionX = canvas.getWidth() - headerSubtitlePaint.measureText(nameLabel) - 199.68f;
        canvas.drawText(nameLabel, textPositionX, 191.35999f, headerSubtitlePaint);
        canvas.drawLine(199.68f, 282.87997f, canvas.getWidth() - 199.68f, 282.87997f, headerLinePaint);

        drawPageFooter();
    }

    /**
     * One dose record reduced to its day string (MM/dd/yyyy) and the record's dose code; markDoses
     * reads the fields directly.
     */
    class DoseEntry {
        public String getDate() {
            return date;
        }

        public int getDoseType() {
            return doseType;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDoseType(int doseType) {
            this.doseType = doseType;
        }

        String date;
        int doseType;
    }

    /**
     * Rebuilds the month and day data from the dose records; drawing reads symptomFreeGroups as
     * last built, so this must run before showReportMessage for any month to appear.
     */
    public void reload() {
        buildSymptomFreeGroups();
    }

    /**
     * Runs in order: setUpadacMode(true), document and paint setup, title, chart, then the page is
     * finished.
     */
    @Override
    public void showReportMessage() {
        setUpadacMode(true);
        initDocumentAndPaints();
        drawTitle();
        drawChart();
        finishCurrentPage();
    }

    /**
     * Used in two forms: after loadDoseRecords a group carries only doses, after
     * addSymptomFreeGroup only months.
     */
    public class SymptomFreeGroup {

        private int index;
        private ArrayList<AssessmentContainer> months;
        private List<DoseEntry> doses;

        List<DoseEntry> getDoses() {
            return doses;
        }

        public List<AssessmentContainer> getMonths() {
            return months;
        }

        void setDoses(List<DoseEntry> symptomFreeDates) {
            this.doses = symptomFreeDates;
        }

        void setMonths(ArrayList<AssessmentContainer> symptomFreeListData) {
            this.months = symptomFreeListData;
        }
    }
}
