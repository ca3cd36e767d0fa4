/*
 * Draws a month grid on a canvas: an optional month title, a row of weekday initials, one white
 * row per week, and day labels placed in those rows, with an optional legend in an extra last row.
 * The setters only store values. onMeasure sizes the view from numWeeks and showMonthTitle. onDraw
 * rebuilds the geometry on every pass in a fixed order: the title sets monthRect, the header
 * derives headerRect and columnWidth from it, week rows stack under the header, and the dates and
 * legend are positioned against those rows. Each WizardState entry is read as column
 * (getCurrentStep, 1 to 7), week row (getCompletedCount, 1-based), label text (getDescription),
 * and whether a circle sits behind the label (isEnabled).
 */
package com.dorviza.patientapp.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.WizardState;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;

import java.util.ArrayList;

public class CalendarView extends View {

    private static final int DAYS_IN_WEEK = 7;
    /**
     * Uses the system display density, evaluated once when the class loads. For example, 44 dp at
     * density 2.75 truncates to 121 px.
     */
    private static final int DAY_HEADER_HEIGHT = dpToPx(44);
    private static final int ROW_HEIGHT = dpToPx(44);
    private static final int FOOTER_HEIGHT = dpToPx(44);
    private static final int WEEKDAY_TEXT_SIZE = dpToPx(12);
    private static final int DATE_TEXT_SIZE = dpToPx(14);
    private static final int TITLE_TEXT_SIZE = dpToPx(16);
    private static final int TITLE_MARGIN_LEFT = dpToPx(21);
    private static final int TITLE_MARGIN_RIGHT = dpToPx(21);
    private static final int CIRCLE_RADIUS = AppUtils.dpToPxSystem(18);
    private static final String[] WEEKDAY_LABELS = {
            "S", "M", "T", "W", "T", "F", "S"
    };
    private static final int TITLE_TOP_MARGIN = AppUtils.dpToPxSystem(8);
    /**
     * Must be set before the first draw, because drawDates iterates over it without a null check.
     */
    private ArrayList<WizardState> dates;
    /**
     * Row count used by onMeasure and setUpRectForDays. It includes the legend row when
     * setNumWeeks ran with showFooter already true.
     */
    private int numWeeks = 0;
    private Paint whitePaint;
    private Paint cellPaint;
    private Paint weekdayPaint;
    private Paint datePaint;
    private Paint titlePaint;
    private Paint gridPaint;
    private Paint circlePaint;
    /**
     * Computed only while it is 0 or less, so every later draw keeps the width found on the first
     * draw.
     */
    private float columnWidth;
    private int startX = 0;
    private int startY = 0;
    private Rect monthRect;
    private Rect headerRect;
    private ArrayList<Rect> dayRects;
    private String displayMonth;
    /**
     * Must be set before setNumWeeks, which reads it to add the legend row.
     */
    private boolean showFooter = false;
    private boolean showMonthTitle;


    public CalendarView(Context context) {
        super(context);
        initPaints();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private void drawDates(Canvas canvas) {
        for (WizardState date : dates) {
            int allocatedDate = date.getCurrentStep();
            int week = date.getCompletedCount();
            String day = date.getDescription();
            float dayWidth = datePaint.measureText(day);
            // getCompletedCount() must be between 1 and numWeeks, or the row lookup throws
            // IndexOutOfBoundsException.
            Rect weekRow = dayRects.get(week - 1);
            Rect dayTextRect = new Rect();
            datePaint.getTextBounds(day, 0, day.length(), dayTextRect);
            // Centers the label in its column. For example, with left 60, columnWidth 100, column
            // 3 and text width 20, the result is 60 + 200 + 50 - 10 = 300.
            float xPosition = monthRect.left + (allocatedDate - 1) * columnWidth + columnWidth - columnWidth / 2 - dayWidth / 2;
            // Text bounds sit above the baseline, so their centerY is negative. Subtracting it
            // lowers the baseline until the text's middle meets the row's middle.
            float yPosition = weekRow.centerY() - dayTextRect.centerY();
            if (date.isEnabled()) {
                canvas.drawCircle(monthRect.left + (allocatedDate - 1) * columnWidth + columnWidth - columnWidth / 2, weekRow.centerY(), CIRCLE_RADIUS, circlePaint);
                // datePaint is shared, so every entry sets its color before drawing. Otherwise the
                // previous entry's color would carry over.
                datePaint.setColor(ContextCompat.getColor(getContext(), R.color.no_symptom_color));
            } else {
                datePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }
            canvas.drawText(day, xPosition, yPosition, datePaint);
        }
    }

    private void drawEmptyState(Canvas canvas) {
        // Uses the last week row, which exists only because setNumWeeks added it when the footer
        // was enabled.
        float yPosition = dayRects.get(dayRects.size() - 1).centerY();
        // 22 is the length of the description, so the whole string is measured.
        int stringLength = 22;
        Rect descriptionTextRect = new Rect();
        String description = "= No symptoms recorded";
        datePaint.getTextBounds(description, 0, stringLength, descriptionTextRect);
        // Moves left of the row center by half the radius and by the text bounds' center. The
        // circle is drawn at this point, and the text starts 1.5 radii to its right.
        float xPosition = dayRects.get(dayRects.size() - 1).centerX() - CIRCLE_RADIUS / 2.0F - descriptionTextRect.centerX();
        canvas.drawCircle(xPosition, yPosition, CIRCLE_RADIUS, circlePaint);
        yPosition = dayRects.get(dayRects.size() - 1).centerY() - descriptionTextRect.centerY();
        datePaint.setColor(ContextCompat.getColor(getContext(), R.color.light_gray));
        canvas.drawText(description, (float) (xPosition + CIRCLE_RADIUS * 1.5), yPosition, datePaint);
        // Draws a border line along the view's bottom edge.
        canvas.drawLine(0f, getHeight(), getWidth(), getHeight(), gridPaint);
    }

    private void drawMonthTitle(Canvas canvas) {
        if (showMonthTitle) {
            float title_top = startY + TITLE_TOP_MARGIN;
            float xStart = startX + TITLE_MARGIN_LEFT;
            float xEnd = getMeasuredWidth() - TITLE_MARGIN_RIGHT;

            // The title band runs from startY plus the top margin down to startY + FOOTER_HEIGHT.
            // That is why onMeasure adds FOOTER_HEIGHT when a title is shown.
            monthRect = new Rect((int) xStart, (int) title_top, (int) xEnd, startY + FOOTER_HEIGHT);
            canvas.drawRect(monthRect, whitePaint);

            Rect monthTextRect = new Rect();
            float monthWidth = titlePaint.measureText(displayMonth);
            titlePaint.getTextBounds(displayMonth, 0, displayMonth.length(), monthTextRect);

            float xPosition = monthRect.centerX() - monthWidth / 2;
            float yPosition = monthRect.centerY() - monthTextRect.centerY();

            canvas.drawText(displayMonth, xPosition, yPosition, titlePaint);

            canvas.drawLine(monthRect.left, monthRect.bottom, monthRect.right, monthRect.bottom, gridPaint);
        } else {
            // Even without a title, monthRect must be set, because the header and columns are laid
            // out from it. Its bottom equals startY, so the header starts there.
            monthRect = new Rect(startX + TITLE_MARGIN_LEFT, startY + TITLE_TOP_MARGIN, getMeasuredWidth(), startY);
        }
    }

    private void drawWeekdayHeader(Canvas canvas) {

        headerRect = new Rect(monthRect.left,
                monthRect.bottom,
                monthRect.right,
                monthRect.bottom + DAY_HEADER_HEIGHT);
        if (columnWidth <= 0) {
            // For example, a monthRect 700 px wide gives columns 100 px wide.
            columnWidth = monthRect.width() / (float) DAYS_IN_WEEK;
        }

        canvas.drawRect(headerRect, whitePaint);

        int dayIndex = 0;

        for (String weekdayLabel : WEEKDAY_LABELS) {
            Rect weekdayTextRect = new Rect();
            float labelWidth = weekdayPaint.measureText(weekdayLabel);
            // Measures only the first character, which is the whole label since each weekday label
            // has one letter.
            weekdayPaint.getTextBounds(weekdayLabel, 0, 1, weekdayTextRect);
            float labelXPosition = monthRect.left + dayIndex * columnWidth + columnWidth - columnWidth / 2 - labelWidth / 2;
            float labelYPosition = headerRect.centerY() - weekdayTextRect.centerY();
            canvas.drawText(weekdayLabel, labelXPosition, labelYPosition, weekdayPaint);
            dayIndex++;
        }
    }

    private void initPaints() {
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);

        cellPaint = new Paint();
        cellPaint.setAntiAlias(true);
        cellPaint.setColor(Color.WHITE);
        cellPaint.setStyle(Paint.Style.FILL);

        weekdayPaint = new Paint();
        weekdayPaint.setAntiAlias(true);
        weekdayPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        weekdayPaint.setTextSize(WEEKDAY_TEXT_SIZE);
        weekdayPaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));

        datePaint = new Paint();
        datePaint.setAntiAlias(true);
        datePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        datePaint.setTextSize(DATE_TEXT_SIZE);
        datePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", getContext()));

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(ContextCompat.getColor(getContext(), R.color.light_gray));
        titlePaint.setTextSize(TITLE_TEXT_SIZE);
        titlePaint.setTypeface(FontUtils.getTypeface("fonts/GOTHICB.TTF", getContext()));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.calendar_view_border));
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStrokeWidth(dpToPx(1));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.report_color));
        circlePaint.setStyle(Paint.Style.FILL);

        Paint clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setStyle(Paint.Style.FILL);
    }

    private void setUpRectForDays(Canvas canvas) {
        dayRects = new ArrayList<>();
        // Rows stack without gaps. For example, a header bottom of 200 and ROW_HEIGHT of 121 give
        // rows 200–321 and 321–442.
        for (int i = 1; i <= numWeeks; i++) {
            int startY;
            int endY;
            if (i == 1) {
                startY = headerRect.bottom + (i - 1) * ROW_HEIGHT;
                endY = headerRect.bottom + ROW_HEIGHT;
            } else {
                startY = dayRects.get(i - 2).bottom;
                endY = startY + ROW_HEIGHT;
            }
            Rect cell = new Rect(headerRect.left, startY,
                    headerRect.right, endY);
            canvas.drawRect(cell, cellPaint);
            dayRects.add(cell);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMonthTitle(canvas);
        drawWeekdayHeader(canvas);
        setUpRectForDays(canvas);
        drawDates(canvas);

        if (showFooter) {
            drawEmptyState(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a title, 5 weeks and density 2, the height is 88 + 5 × 88 + 88 = 616 px. Without a
        // title, the last 88 is left out.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height;

        if (showMonthTitle) {
            height = DAY_HEADER_HEIGHT + numWeeks * ROW_HEIGHT + FOOTER_HEIGHT;
        } else {
            height = DAY_HEADER_HEIGHT + numWeeks * ROW_HEIGHT;
        }

        setMeasuredDimension(widthMeasureSpec, height);
    }

    public void setDateList(ArrayList<WizardState> dateList) {
        this.dates = dateList;
    }

    public void setDisplayMonth(String displayMonth) {
        this.displayMonth = displayMonth;
    }

    /**
     * For example, setShowFooter(true) followed by setNumWeeks(5) stores 6. In the opposite order
     * it stores 5 and no legend row exists.
     */
    public void setNumWeeks(int numWeeks) {
        this.numWeeks = numWeeks;
        if (showFooter) {
            this.numWeeks = this.numWeeks + 1;
        }
    }

    /**
     * Does not change a numWeeks value that was already set.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setShowMonthTitle(boolean showMonthTitle) {
        this.showMonthTitle = showMonthTitle;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }
}
