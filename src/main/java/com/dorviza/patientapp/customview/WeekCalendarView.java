/*
 * Draws rows of week cells under a header of seven weekday initials and turns taps into date
 * selection. Each ScheduleSettings item supplies its label through getToken, its 1-based column
 * through getRetryCount and its 1-based row through getPageSize. Its boolean flags decide which
 * marks appear on its cell. setDateList must run before the view is measured or drawn, since the
 * row count comes from the last item. onDraw rebuilds the header and row rectangles on every pass
 * before painting the days, and onTouchEvent hit-tests the same cell geometry.
 */
package com.dorviza.patientapp.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.data.ScheduleSettings;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;

import java.util.ArrayList;

public class WeekCalendarView extends View {
    private static final int DAYS_IN_WEEK = 7;
    /**
     * Height of one week row in pixels. It is not final because onMeasure reassigns it, and being
     * static it is shared by every instance.
     */
    private static int ROW_HEIGHT = AppUtils.dpToPxSystem(44);
    private static final int HEADER_HEIGHT = AppUtils.dpToPxSystem(14);
    private static final int WEEKDAY_TEXT_SIZE = AppUtils.dpToPxSystem(12);
    private static final int DAY_TEXT_SIZE = AppUtils.dpToPxSystem(14);
    private static final int EXTRA_TEXT_SIZE = AppUtils.dpToPxSystem(20);
    private static final String[] WEEKDAY_LABELS = {"S", "M", "T", "W", "T", "F", "S"};
    /**
     * These paddings are plain pixel values, unlike the dp-converted sizes around them. The start
     * padding offsets the header rectangle's left edge, and the end padding is subtracted from its
     * bottom edge.
     */
    private static final int HORIZONTAL_PADDING_START = 21;
    private static final int HORIZONTAL_PADDING_END = 21;
    private static final int ROW_GAP = AppUtils.dpToPxSystem(8);
    private static final int SELECTION_RADIUS = AppUtils.dpToPxSystem(15);
    private static final int INDICATOR_RADIUS = AppUtils.dpToPxSystem(2);
    private final Context appContext;
    private Paint backgroundPaint;
    private Paint weekdayPaint;
    private Paint dayPaint;
    private Paint highlightPaint;
    private Paint selectedPaint;
    private Paint greenDotPaint;
    private Paint alertPaint;
    private Paint outlinePaint;
    private Rect gridRect;
    private ArrayList<Rect> dayRects;
    /**
     * Column width, computed once on the first draw as the header width divided by seven. It is
     * then reused by drawing and touch hit-testing.
     */
    private float cellWidth;
    /**
     * Row count taken from the last item's getPageSize in setDateList; it stays 0 until then.
     */
    private int numWeeks = 0;
    private OnDateSelectedListener clickListener;
    /**
     * Items to draw. Touch handling mutates their visible flag.
     */
    private ArrayList<ScheduleSettings> dates;
    /**
     * The tapped or externally set selection. While non-null it replaces each item's visible flag
     * as the highlight rule.
     */
    private ScheduleSettings selectedDate;

    public WeekCalendarView(Context context) {
        super(context);
        // Paints take their typefaces from the application instance rather than from the view's
        // context.
        appContext = AppController.getInstance();
        initPaints();
    }

    /**
     * Paints each item's cell: first the highlight, then the status marks, then the label on top.
     * Column c spans from (c-1) to c times cellWidth, measured from x 0, and the row rectangle
     * supplies top and bottom. For example, cellWidth 100, column 3 and label width 20 give a cell
     * from 200 to 300 and text x 240.
     */
    private void drawDayNumbers(Canvas canvas) {
        for (ScheduleSettings date : dates) {

            int calendarDate = date.getRetryCount();

            int calendarDateRow = date.getPageSize();
            String day = date.getToken();
            float textWidth = dayPaint.measureText(day);
            // Rows are 1-based in the data and 0-based in dayRects. A row above numWeeks would
            // fall outside the list.
            Rect rect = dayRects.get(calendarDateRow - 1);
            Rect r = new Rect();
            dayPaint.getTextBounds(day, 0, day.length(), r);
            float x = calendarDate * cellWidth - cellWidth / 2f - textWidth / 2f;
            // The text bounds' center lies above the baseline, so subtracting it puts the text's
            // visual middle on the row's center line.
            float y = rect.centerY() - r.centerY();
            // dayPaint is shared by all items, so its color is reset on each pass after a ready
            // item has turned it white.
            dayPaint.setColor(Color.parseColor("#6C6C6C"));
            RectF rectF = getDayBounds(calendarDate, rect);
            // Without a selection, every item whose visible flag is set is highlighted. With a
            // selection, every item whose token matches the selection's token, ignoring case, is
            // highlighted.
            if (selectedDate == null) {
                if (date.isVisible())
                    canvas.drawRect(rectF, highlightPaint);
            } else if (date.getToken().equalsIgnoreCase(selectedDate.getToken())) {
                canvas.drawRect(rectF, highlightPaint);
            }
            // Marks are layered in this order and can combine: a filled circle with white text
            // when ready, a faint outline when loading, a thick alert ring when hasNetwork, and a
            // small dot two radii above the cell bottom when paused.
            if (date.isReady()) {
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), SELECTION_RADIUS, selectedPaint);
                dayPaint.setColor(Color.parseColor("#FFFFFF"));
            }
            if (date.isLoading()) {
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), SELECTION_RADIUS, outlinePaint);
            }
            if (date.hasNetwork()) {
                canvas.drawCircle(rectF.centerX(), rectF.centerY(), SELECTION_RADIUS, alertPaint);

            }
            if(date.isPaused()){
                canvas.drawCircle(rectF.centerX(), rectF.bottom - (INDICATOR_RADIUS*2), INDICATOR_RADIUS, greenDotPaint);

            }
            canvas.drawText(day, x, y, dayPaint);

        }
    }

    /**
     * Paints a ROW_GAP-tall background strip just under the last row's rectangle, so it needs at
     * least one entry in dayRects.
     */
    private void drawRightGutter(Canvas canvas) {
        Rect lastRect = dayRects.get(dayRects.size() - 1);
        Rect rectRight = new Rect(lastRect.left, lastRect.bottom, lastRect.right, lastRect.bottom + ROW_GAP);
        canvas.drawRect(rectRight, backgroundPaint);
    }

    /**
     * Builds the header rectangle from the fixed paddings and the measured width and fills it,
     * then centers each initial in its column. cellWidth is set only while it is not yet positive,
     * so later width changes keep the first value. For example, a measured width of 721 gives a
     * header 700 wide and a cellWidth of 100.
     */
    private void drawWeekdayHeader(Canvas canvas) {
        gridRect = new Rect(
                HORIZONTAL_PADDING_START,
                ROW_GAP,
                getMeasuredWidth(),
                HEADER_HEIGHT - HORIZONTAL_PADDING_END);

        if (cellWidth <= 0) {
            cellWidth = gridRect.width() / (float) DAYS_IN_WEEK;
        }
        canvas.drawRect(gridRect, backgroundPaint);
        int i = 0;
        for (String day : WEEKDAY_LABELS) {
            Rect r = new Rect();
            float textWidth = weekdayPaint.measureText(day);
            weekdayPaint.getTextBounds(day, 0, 1, r);
            // Uses the same centering as the day labels: 0-based column i is centered at
            // i*cellWidth + cellWidth/2, measured from x 0.
            float x = (i + 1) * cellWidth - cellWidth / 2f - textWidth / 2f;
            float y = gridRect.centerY() - r.centerY();
            canvas.drawText(day, x, y, weekdayPaint);
            i++;
        }
    }

    @NonNull
    private RectF getDayBounds(int day, Rect rect) {
        float l = (day - 1) * cellWidth;
        float t = rect.top;
        float r = l + cellWidth;
        float b = rect.bottom;
        return new RectF(l, t, r, b);
    }

    public WeekCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        appContext = AppController.getInstance();
        initPaints();
    }

    public WeekCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = AppController.getInstance();
        initPaints();
    }

    public WeekCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        appContext = AppController.getInstance();
        initPaints();
    }

    /**
     * Creates the stored paints once per instance so they are not recreated on each draw.
     * highlightPaint and outlinePaint use alpha 30 out of 255, which makes them faint. alertPaint
     * strokes at 3 dp and outlinePaint at 1 dp.
     */
    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        Paint counterPaint = new Paint();
        counterPaint.setAntiAlias(true);
        counterPaint.setColor(Color.parseColor("#6C6C6C"));
        counterPaint.setStyle(Paint.Style.FILL);

        weekdayPaint = new Paint(); // weekday names color
        weekdayPaint.setAntiAlias(true);
        weekdayPaint.setColor(Color.parseColor("#6C6C6C"));
        weekdayPaint.setTextSize(WEEKDAY_TEXT_SIZE);
        weekdayPaint.setTypeface(FontUtils.getTypeface(appContext.getString(R.string.app_type_face_bold), appContext));

        dayPaint = new Paint(); // day
        dayPaint.setAntiAlias(true);
        dayPaint.setColor(Color.parseColor("#6C6C6C"));
        dayPaint.setTextSize(DAY_TEXT_SIZE);
        dayPaint.setTypeface(FontUtils.getTypeface(appContext.getString(R.string.app_type_face_medium), appContext));

        Paint otherDay = new Paint();
        otherDay.setAntiAlias(true);
        otherDay.setColor(Color.parseColor("#6C6C6C"));
        otherDay.setTextSize(EXTRA_TEXT_SIZE);

        Paint bg = new Paint();
        bg.setAntiAlias(true);
        bg.setColor(Color.WHITE);
        bg.setStyle(Paint.Style.FILL_AND_STROKE);
        bg.setStrokeWidth(2f);

        Paint redOutline = new Paint();
        redOutline.setAntiAlias(true);
        redOutline.setColor(Color.RED);
        redOutline.setStyle(Paint.Style.STROKE);
        redOutline.setStrokeWidth(2f);

        Paint selectableBg = new Paint();
        selectableBg.setAntiAlias(true);
        selectableBg.setColor(Color.WHITE);
        selectableBg.setStyle(Paint.Style.FILL);
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(Color.parseColor("#979797"));
        highlightPaint.setAlpha(30); // very light on white
        highlightPaint.setStyle(Paint.Style.FILL);
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(Color.parseColor("#95004D"));
        selectedPaint.setStyle(Paint.Style.FILL);
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.parseColor("#95004D"));
        outlinePaint.setAlpha(30);
        outlinePaint.setStrokeWidth(AppUtils.dpToPxSystem(1));
        outlinePaint.setStyle(Paint.Style.STROKE);

        alertPaint = new Paint();
        alertPaint.setAntiAlias(true);
        alertPaint.setStrokeWidth(AppUtils.dpToPxSystem(3));
        alertPaint.setColor(Color.parseColor("#CF233E"));
        alertPaint.setStyle(Paint.Style.STROKE);

        greenDotPaint = new Paint();
        greenDotPaint.setAntiAlias(true);
        greenDotPaint.setColor(Color.parseColor("#2baa28"));
        greenDotPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Only called from setDateList.
     */
    private void setNumWeeks(int lastPageNumber) {
        numWeeks = lastPageNumber;

    }

    /**
     * Rebuilds dayRects on every draw, one rectangle per week, and fills each with the background.
     * With the header bottom at B, row 1 spans B+ROW_GAP to B+ROW_GAP+ROW_HEIGHT, and later rows
     * stack directly on the previous bottom. Each rectangle's right coordinate is gridRect's
     * width. This must run before drawDayNumbers and drawRightGutter, which read dayRects.
     */
    private void setUpRectForDays(Canvas canvas) {

        dayRects = new ArrayList<>();

        for (int i = 1; i <= numWeeks; i++) {
            int top;
            int bottom;
            if (i == 1) {
                top = gridRect.bottom + (i - 1) * ROW_HEIGHT + ROW_GAP;
                bottom = gridRect.bottom + ROW_HEIGHT + ROW_GAP;
            } else {
                top = dayRects.get(i - 2).bottom;
                bottom = top + ROW_HEIGHT;
            }
            Rect rect = new Rect(
                    gridRect.left,
                    top,
                    gridRect.width(),
                    bottom
            );
            canvas.drawRect(rect, backgroundPaint);
            dayRects.add(rect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        drawWeekdayHeader(canvas);
        setUpRectForDays(canvas);
        drawDayNumbers(canvas);
        drawRightGutter(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalHeight = HEADER_HEIGHT + (ROW_HEIGHT * numWeeks);
        ROW_HEIGHT = (totalHeight - HEADER_HEIGHT) / numWeeks;
        setMeasuredDimension(widthMeasureSpec, totalHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift selects. The cell under the point becomes selectedDate, gets its
        // visible flag set and is passed to the listener, while every other item's flag is
        // cleared. A tap outside all cells clears every flag but keeps selectedDate.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            for (ScheduleSettings date : dates) {
                int calendarDate = date.getRetryCount();

                int calendarDateRow = date.getPageSize();
                RectF rect = getDayBounds(calendarDate, dayRects.get(calendarDateRow - 1));
                if (rect.contains(x, y)) {
                    selectedDate = date;
                    date.setVisible(true);
                    if (clickListener != null) {
                        OnDateSelectedListener listener = clickListener;
                        listener.onDateSelected(date);
                    }
                } else {
                    date.setVisible(false);
                }
            }
        }
        // Redraws and returns true for every event. Returning true keeps the view receiving the
        // rest of the gesture after ACTION_DOWN, so ACTION_UP arrives.
        invalidate();
        return true;
    }

    /**
     * The listener may be null; taps still select, just without notifying anyone.
     */
    public void setClick(OnDateSelectedListener mClick) {
        clickListener = mClick;
    }

    /**
     * Stores the list by reference and takes the row count from the last item's row. The list must
     * therefore be non-empty and end with an item in the highest row.
     */
    public void setDateList(ArrayList<ScheduleSettings> dateList) {
        dates = dateList;

        setNumWeeks(dates.get(dates.size() - 1).getPageSize());
    }

    /**
     * Callback that receives the tapped item on finger lift.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(ScheduleSettings day);
    }

    /**
     * Replaces the selection without notifying the listener or calling invalidate, so the change
     * shows on the next draw.
     */
    public void setSelectedCalendarData(ScheduleSettings mSelectedCalendarData) {
        this.selectedDate = mSelectedCalendarData;
    }
}
