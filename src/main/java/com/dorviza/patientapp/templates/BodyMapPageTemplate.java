/*
 * Builds a three-page symptom PDF from the assessments given to setAssessments, drawing onto the
 * inherited canvas with the inherited paints and page rectangles. showReportMessage first sorts
 * every symptom choice into pain or stiffness lists. Page one then gets a pain-level chart and a
 * body map with pain markers, and page two the same for stiffness. Page three gets a grid of seven
 * daily-activity charts. Marker drawing changes the shared fillPaint colour, so anything drawn
 * later with that paint picks up the last marker colour. Each page is closed with
 * finishCurrentPage, and startNextPdfPage opens the next one.
 */
package com.dorviza.patientapp.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.ChartViewSymptoms;
import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.PdfReportWriter;

import java.util.ArrayList;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.QuestionItem;
import report.model.SymptomAssessment;

public class BodyMapPageTemplate extends PdfReportWriter {

    private static final String DIFFICULTY_QUESTION =
            "How much difficulty did you experience with the following activities?";
    private static final String ACTIVITIES_TITLE =
            "Daily Activities Affected by Your Condition";

    private static final String PAIN_LOCATION_TITLE =
            "Location of pain in all affected joints";
    private static final String STIFFNESS_LOCATION_TITLE =
            "Location of stiffness in all affected joints";
    private static final String PAIN_STIFFNESS_TITLE =
            "Pain and stiffness entries over time";

    /**
     * Explains the 1-4 difficulty scale that the activity charts plot, which is why those charts
     * use a maximum of 4 with 4 divisions.
     */
    private static final String DIFFICULTY_SCALE_LEGEND =
            "1 - No difficulty     2 - Some difficulty     3 - Much difficulty"
                    + "     4 - Unable to do";
    protected static final String SKIN_SYMPTOMS_TITLE =
            "Location of skin symptoms";

    private int[] avatarSize;
    private final String range;
    /**
     * Passed as the diagnose name of both joint charts, while range goes to the page header
     * helpers.
     */
    private final String name;
    private List<SymptomAssessment> assessments;
    private Context context7;

    /**
     * Filled only by collectResponses, which never clears them, so each call adds to what earlier
     * calls gathered.
     */
    private List<PainEntry> stiffnessResponses = new ArrayList<>();
    private List<PainEntry> painResponses = new ArrayList<>();

    /**
     * Keeps the context twice, once through the superclass and once in context7; the drawing code
     * below reads the inherited context.
     */
    public BodyMapPageTemplate(Context context,
                               String range,
                               String name) {
        super(context);
        this.range = range;
        this.name = name;
        context7 = context;
    }

    /**
     * Lays out the first seven activities of the first assessment as a two-column grid under a
     * centred title and legend. The assessment must have at least seven activities, each with a
     * numeric question id and at least one PDF report, or a get or parseInt call throws before the
     * grid is finished.
     */
    private void drawDailyActivities() {
        String activityQuestion =
                assessments
                        .get(0)
                        .getActivities()
                        .get(0)
                        .getPdfReportDescription();

        int questionTextWidth =
                (int) captionPaint.measureText(activityQuestion);
        // Centring uses the bold paint's width because that is the paint the title is drawn with;
        // the caption-paint width above is not used for placement.
        int questionTitleWidth =
                (int) boldLargeTextPaint.measureText(activityQuestion);
        int questionX =
                (canvas.getWidth() - questionTitleWidth) / 2;
        // Vertical positions are multiples of 32: the title sits 41.6 below the header top and the
        // legend 74.88 below the title.
        float questionY =
                HEADER_RECT.top + (32.0f * 1.3f);

        canvas.drawText(
                activityQuestion,
                questionX,
                questionY, boldLargeTextPaint);

        int legendWidth =
                (int) captionPaint.measureText(DIFFICULTY_SCALE_LEGEND);
        int legendX =
                (canvas.getWidth() - legendWidth) / 2;
        float legendY =
                questionY + (32.0f * 2.34f);
        canvas.drawText(
                DIFFICULTY_SCALE_LEGEND,
                legendX,
                legendY,
                captionPaint);
        // Charts start 187.2 below the legend baseline, truncated to int. If HEADER_RECT.top were
        // 100, the title would sit at 141.6, the legend at 216.48 and the first row at 403, with
        // later rows at 1005, 1607 and 2209.
        int activityChartStart = (int) (legendY + (32.0f * 5.85f));
        // Each of the seven blocks configures a fresh chart the same way and differs only in the
        // activity index and the cell position.
        QuestionItem activity1 =
                assessments
                        .get(0)
                        .getActivities()
                        .get(0);
        // The question id is stored as text and must parse as an int; a non-numeric id throws
        // NumberFormatException.
        int activityID =
                Integer.parseInt(activity1.getAssessmentQuestionId());
        ChartViewSymptoms drawChart =
                new ChartViewSymptoms(context);
        drawChart.setAssessmentConditionLogData
                (assessments);
        drawChart.setChartType
                (1);
        drawChart.setQuestionId(activityID);
        // A maximum of 4 with 4 divisions matches the four-step difficulty legend.
        drawChart.setMaxCount(4);
        drawChart.setNoOfDivisions(4);
        drawChart.setActivity(true);
        drawChart.setDiagnoseName(activity1.getQuestionText());
        // Each chart is 1140 (4 × 285) by 457. A left cell at x 100 ends exactly at 1240, where
        // the right-hand cell begins, so the two columns touch.
        drawChart.drawPdf(
                canvas,
                4 * 285,
                457,
                100, activityChartStart,
                activity1.getPdfReports().get(0).getReportTitle());
        QuestionItem activity2 =
                assessments
                        .get(0)
                        .getActivities()
                        .get(1);
        int activityID2 =
                Integer.parseInt(activity2.getAssessmentQuestionId());
        ChartViewSymptoms drawChart1 =
                new ChartViewSymptoms(context);
        drawChart1.setAssessmentConditionLogData
                (assessments);
        drawChart1.setChartType
                (1);
        drawChart1.setQuestionId(activityID2);
        drawChart1.setMaxCount(4);
        drawChart1.setNoOfDivisions(4);
        drawChart1.setActivity(true);
        drawChart1.setDiagnoseName(activity2.getQuestionText());
        drawChart1.drawPdf(
                canvas,
                4 * 285, 457,
                1240,
                activityChartStart,
                activity2.getPdfReports().get(0).getReportTitle());
        QuestionItem activity3 =
                assessments
                        .get(0)
                        .getActivities()
                        .get(2);
        int activityID3 =
                Integer.parseInt(activity3.getAssessmentQuestionId());
        ChartViewSymptoms drawChart3 =
                new ChartViewSymptoms(context);
        drawChart3.setAssessmentConditionLogData
                (assessments);
        drawChart3.setChartType
                (1);
        drawChart3.setQuestionId(activityID3);
        drawChart3.setMaxCount(4);
        drawChart3.setNoOfDivisions(4);
        drawChart3.setActivity(true);
        drawChart3.setDiagnoseName(activity3.getQuestionText());
        // Rows step down by 602, which leaves 145 units between rows of 457-high charts.
        drawChart3.drawPdf(
                canvas,
                4 * 285, 457,
                100, activityChartStart + 602,
                activity3.getPdfReports().get(0).getReportTitle());
        QuestionItem activity4 =
                assessments
                        .get(0)
                        .getActivities()
                        .get(3);
        int activityID4 =
                Integer.parseInt(activity4.getAssessmentQuestionId());
        ChartViewSymptoms drawChart4 =
                new ChartViewSymptoms(context);
        drawChart4.setAssessmentConditionLogData
                (assessments);
        drawChart4.setChartType
                (1);
        drawChart4.setQuestionId(activityID4);
        drawChart4.setMaxCount(4);
        drawChart4.setNoOfDivisions(4);
        drawChart4.setActivity(true);
        drawChart4.setDiagnoseName(activity4.getQuestionText());
        drawChart4.drawPdf(
                canvas,
                4 * 285, 457,
                1240, activityChartStart + 602,
                activity4.getPdfReports().get(0).getReportTitle());
        QuestionItem activity5 =
                assessments
                        .get(0)
                        .getActivities()
                        .get(4);
        int activityID5 =
                Integer.parseInt(activity5.getAssessmentQuestionId());
        ChartViewSymptoms drawChart5 =
                new ChartViewSymptoms(context);
        drawChart5.setAssessmentConditionLogData
                (assessments);
        drawChart5.setChartType
                (1);
        drawChart5.setQuestionId(activityID5);
        drawChart5.setMaxCount(4);
        drawChart5.setNoOfDivisions(4);
        drawChart5.setActivity(true);
        drawChart5.setDiagnoseName(activity5.getQuestionText());
        drawChart5.drawPdf(
                canvas,
                4 * 285, 457,
                100, activityChartStart + 1204,
                activity5.getPdfReports().get(0).getReportTitle());
        QuestionItem activity6 =
                assessments
                        .get(0)
                        .getActivities()
                        .get(5);
        int activityID6 =
                Integer.parseInt(activity6.getAssessmentQuestionId());
        ChartViewSymptoms drawChart6 =
                new ChartViewSymptoms(context);
        drawChart6.setAssessmentConditionLogData
                (assessments);
        drawChart6.setChartType
                (1);
        drawChart6.setQuestionId(activityID6);
        drawChart6.setMaxCount(4);
        drawChart6.setNoOfDivisions(4);
        drawChart6.setActivity(true);
        drawChart6.setDiagnoseName(activity6.getQuestionText());
        drawChart6.drawPdf(
                canvas,
                4 * 285, 457,
                1240, activityChartStart + 1204,
                activity6.getPdfReports().get(0).getReportTitle());
        QuestionItem activity7 =
                assessments
                        .get(0)
                        .getActivities()
                        .get(6);
        int activityID7 =
                Integer.parseInt(activity7.getAssessmentQuestionId());
        ChartViewSymptoms drawChart7 =
                new ChartViewSymptoms(context);
        drawChart7.setAssessmentConditionLogData
                (assessments);
        drawChart7.setChartType
                (1);
        drawChart7.setQuestionId(activityID7);
        drawChart7.setMaxCount(4);
        drawChart7.setNoOfDivisions(4);
        drawChart7.setActivity(true);
        drawChart7.setDiagnoseName(activity7.getQuestionText());
        // The seventh activity sits alone in the left column of the fourth row.
        drawChart7.drawPdf(
                canvas,
                4 * 285, 457,
                100, activityChartStart + 1806,
                activity7.getPdfReports().get(0).getReportTitle());
    }

    /**
     * Draws one full-width level chart in the header rectangle for the given chart type and
     * question id. Chart type 2 gets the stiffness title and any other value gets the pain title.
     */
    private void drawJointChart(final int chartType, final int questionId) {
        float top = HEADER_RECT.top;
        ChartViewSymptoms drawChart =
                new ChartViewSymptoms(context);
        drawChart.setAssessmentConditionLogData
                (assessments);
        drawChart.setChartType
                (chartType);
        drawChart.setQuestionId
                (questionId);
        // A 0-10 scale with 10 divisions, unlike the 0-4 activity charts; the flow count is set to
        // 0 here and not set at all for activity charts.
        drawChart.setMaxCount(10);
        drawChart.setFlowCount(0);
        drawChart.setNoOfDivisions(10);
        drawChart.setDiagnoseName(name);
        // The chart spans HEADER_RECT's width at a fixed height of 432 (54 × 8) and is anchored at
        // its top-left corner.
        drawChart.drawPdf(
                canvas,
                (int) HEADER_RECT.width(),
                54 * 8,
                (int) HEADER_RECT.left,
                (int) HEADER_RECT.top,
                chartType == 2
                        ? "Stiffness levels in all affected joints"
                        : "Pain levels in all affected joints");

    }

    /**
     * Places one coloured ring marker for an entry on the body map drawn by drawBodyMaps. The
     * entry's stored location is rescaled from the saved original avatar size to the given
     * bitmap's size.
     */
    private void drawAvatarMarker(Bitmap avatar,
                                  PainEntry responseData) {
        // Entries whose x or y location is zero or negative are skipped entirely.
        if (responseData.getXLocation() > 0
                && responseData.getYLocation() > 0) {
            // Rescales the stored coordinate, e.g. x 260 with a saved original width of 520 on a
            // 1040-wide bitmap gives 260 × 1040 / 520 = 520; the int cast drops any fraction.
            int marginDpX =
                    (int) (responseData.getXLocation() * avatar.getWidth()
                            / EncryptedPrefsManager.
                            getInstance().
                            getFloatObject("AvatarOriginalWidth", 0.0f));
            int marginDpY =
                    (int) (responseData.getYLocation() * avatar.getHeight()
                            / EncryptedPrefsManager
                            .getInstance()
                            .getFloatObject
                                    ("AvatarOriginalHeight", 0.0f));
            float left;
            float top;

            // Side 1 measures from the front figure's top-left corner. This uses the same left and
            // top that drawBodyMaps uses for the front image, so a marker lands on the spot of
            // that figure.
            if (responseData.getBodySide() == 1) {
                left =
                        BODY_RECT.left
                                + marginDpX;
                top =
                        BODY_RECT.bottom
                                + marginDpY
                                - avatar.getHeight()
                                + 54.079998f;
            } else {
                // Any other side measures from the back figure, whose left edge is BODY_RECT.right
                // minus the bitmap width, again matching drawBodyMaps.
                left =
                        BODY_RECT.right
                                + marginDpX
                                - avatar.getWidth();
                top =
                        BODY_RECT.bottom
                                + marginDpY
                                - avatar.getHeight()
                                + 54.079998f;
            }
            // Intensity 1, 2 and 3 give yellow, pink and red fills inside a ring drawn with
            // themeColorPaint at radius largeSpacing; any other intensity draws nothing. fillPaint
            // keeps the last colour set here after the method returns.
            if (responseData.getPainIntensity() == 1) {
                fillPaint.setColor(
                        ContextCompat.getColor(context,
                                R.color.colorYellowMap));
                canvas.drawCircle(
                        left,
                        top,
                        largeSpacing,
                        themeColorPaint);
                canvas.drawCircle(
                        left,
                        top,
                        smallSpacing,
                        fillPaint);
            } else if (responseData.getPainIntensity() == 2) {
                fillPaint.setColor(
                        ContextCompat.getColor(context,
                                R.color.colorPinkMap));
                canvas.drawCircle(
                        left,
                        top,
                        largeSpacing,
                        themeColorPaint);
                canvas.drawCircle(
                        left,
                        top,
                        smallSpacing,
                        fillPaint);
            } else if (responseData.getPainIntensity() == 3) {
                fillPaint.setColor(
                        ContextCompat.getColor(context,
                                R.color.colorRedMap));
                canvas.drawCircle(
                        left,
                        top,
                        largeSpacing,
                        themeColorPaint);
                canvas.drawCircle(
                        left,
                        top,
                        smallSpacing,
                        fillPaint);
            }
        }
    }

    /**
     * Draws a plain dot whose radius grows with intensity, using separately saved original width
     * and height keys and fixed page x offsets instead of BODY_RECT's edges. The dot uses whatever
     * colour fillPaint currently holds.
     */
    private void drawSeverityDot(Bitmap avatar,
                                 PainEntry responseData,
                                 Rect bounds, int index) {

        if (responseData.getXLocation() > 0
                && responseData.getYLocation() > 0) {
            // Same rescaling as drawAvatarMarker, but against the "OriginalWidth" and
            // "OriginalHeight" values.
            int marginDpX =
                    (int) (responseData.getXLocation() * avatar.getWidth()
                            / EncryptedPrefsManager.
                            getInstance().
                            getFloatObject("OriginalWidth", 0.0f));
            int marginDpY =
                    (int) (responseData.getYLocation() * avatar.getHeight()
                            / EncryptedPrefsManager
                            .getInstance()
                            .getFloatObject
                                    ("OriginalHeight", 0.0f));

            float left;
            float top;
            // For a 1040-wide bitmap, side 1 starts at 1240 + (620 − 1090) = 770 plus the scaled
            // x, and other sides start at 1910 plus the scaled x.
            if (responseData.getBodySide() == 1) {
                left =
                        1240
                                + marginDpX
                                + (620 - (avatar.getWidth() + 50));
                top =
                        BODY_RECT.centerY()
                                + marginDpY
                                - (avatar.getHeight()/2);
            } else {
                // Vertically both sides are measured from half the bitmap height above BODY_RECT's
                // centre; for a 2288-high bitmap that is 1144 above it.
                left =
                        1910
                                + marginDpX;
                top =
                        BODY_RECT.centerY()
                                + marginDpY
                                - (avatar.getHeight() / 2);
            }

            // dot size grows with the intensity level
            if (responseData.getPainIntensity() == 1) {
                canvas.drawCircle(
                        left,
                        top,
                        10.0f,
                        fillPaint);
            } else if (responseData.getPainIntensity() == 2) {
                canvas.drawCircle(
                        left,
                        top,
                        20.0f,
                        fillPaint);
            } else if (responseData.getPainIntensity() == 3) {
                canvas.drawCircle(
                        left,
                        top,
                        30.0f,
                        fillPaint);
            }
        }
    }

    /**
     * Draws the two body figures and then one marker per pain entry. Marker positions are scaled
     * to the returned front bitmap, which is valid for both sides because both figures are scaled
     * to the same size.
     */
    private void drawPainMarkers() {
        Bitmap finalImage = drawBodyMaps();
        if (!painResponses.isEmpty()) {
            for (PainEntry response : painResponses) {
                // Entries are drawn in list order, so a later marker at the same spot covers an
                // earlier one.
                drawAvatarMarker(finalImage, response);
            }
        }
    }

    private void drawFrames() {

        canvas.drawRect(HEADER_RECT, fillPaint);
        canvas.drawRect(BODY_RECT, boldLargeTextPaint);
    }

    private void drawStiffnessMarkers() {
        Bitmap finalImage = drawBodyMaps();
        if (!stiffnessResponses.isEmpty()) {
            for (PainEntry response : stiffnessResponses) {
                drawAvatarMarker(finalImage, response);
            }
        }
    }

    /**
     * Draws the two report titles of the symptom at index pageCount − 1 of the first assessment,
     * plus a centred figure image. pageCount must be 1 or more and within the symptom list, and
     * that symptom needs at least two PDF reports.
     */
    private void drawPageHeader(final int pageCount) {
        String questionText =
                assessments
                        .get(0)
                        .getSymptoms()
                        .get(pageCount - 1)
                        .getPdfReports()
                        .get(0)
                        .getReportTitle();
        String questionTitle =
                assessments
                        .get(0)
                        .getSymptoms()
                        .get(pageCount - 1)
                        .getPdfReports()
                        .get(1)
                        .getReportTitle();
        // Both titles are centred with the width measured by the same paint they are drawn with.
        canvas.drawText(
                questionText,
                (canvas.getWidth() - (largeTitlePaint.measureText(questionText))) / 2,
                (HEADER_RECT.top + (32.0f * 1.3f)),
                largeTitlePaint);
        canvas.drawText(
                questionTitle,
                (canvas.getWidth() - (largeTitlePaint.measureText(questionTitle))) / 2,
                BODY_RECT.top + (32.0f * 3.12f),
                largeTitlePaint);
        Bitmap front =
                BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.front);
        // Page 2 swaps in the back image; every other page count keeps the front image.
        if (pageCount == 2) {
            front =
                    BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.back);
        }
        // The image is centred horizontally and placed 232.96 (32 × 3.12 + 32 × 4.16) below
        // BODY_RECT's top. It is drawn before drawBodyMaps, so the body maps and markers paint
        // over it where they overlap.
        int endX =
                (canvas.getWidth() - front.getWidth()) / 2;
        canvas.drawBitmap(
                front,
                endX,
                BODY_RECT.top + (32.0f * 3.12f)
                        + (32.0f * 4.16f),
                new Paint());
    }

    /**
     * Draws the front figure at BODY_RECT's left and the back figure at its right, both scaled to
     * 1040 × 2288, with view and side labels. Returns the scaled front bitmap so markers can be
     * scaled to its size; the images are decoded again on each call.
     */
    @NonNull
    private Bitmap drawBodyMaps() {
        Bitmap front =
                BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.front16);
        Bitmap back =
                BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.back18);
        // Sets the inherited original-size fields that fix the scaled size used by both figures.
        avatarOriginalWidth = 1040.0f;
        avatarOriginalHeight = 2288.0f;
        front =
                Bitmap.createScaledBitmap(
                        front,
                        (int) avatarOriginalWidth,
                        (int) avatarOriginalHeight,
                        true);
        back =
                Bitmap.createScaledBitmap(
                        back,
                        (int) avatarOriginalWidth,
                        (int) avatarOriginalHeight,
                        true);
        // Puts the figure's bottom edge 54.08 below BODY_RECT.bottom, since the top is bottom −
        // 2288 + 54.08.
        float frontTop =
                BODY_RECT.bottom - front.getHeight()
                        + 54.079998f;
        float frontLeft =
                BODY_RECT.left;
        canvas.drawBitmap(
                front, frontLeft,
                frontTop, new Paint());
        // The label baseline lands 124.8 above the image bottom, i.e. 70.72 above
        // BODY_RECT.bottom; the centring uses the integer half-width 520.
        float frontBottom =
                frontTop + front.getHeight()
                        - 124.799995f;
        float middle =
                frontLeft + ((float) (front.getWidth() / 2))
                        - labelPaint.measureText("FRONT") / 2;
        canvas.drawText(
                "FRONT",
                middle,
                frontBottom,
                labelPaint);
        // Side labels sit 457 above BODY_RECT.bottom (2288 / 5 truncated). For the front view,
        // "LEFT" ends at 990.32 (1240 − 1090 + 1040 − 199.68) and "RIGHT" sits near the page
        // inset's left edge.
        canvas.drawText(
                "LEFT",
                1240 - (front.getWidth() + 50) + front.getWidth() - labelPaint.measureText("LEFT") - (32.0f * 6.24f),
                BODY_RECT.bottom - (front.getHeight() / 5),
                labelPaint);
        canvas.drawText(
                "RIGHT",
                PAGE_INSET_RECT.left + labelPaint.measureText("LEFT") + (32.0f * 6.24f),
                BODY_RECT.bottom - (front.getHeight() / 5),
                labelPaint);
        // The back figure shares the front figure's top and size, so both views line up and
        // markers use one vertical formula.
        float backTop =
                BODY_RECT.bottom - front.getHeight()
                        + 54.079998f;
        float backLeft =
                BODY_RECT.right - front.getWidth();
        canvas.drawBitmap(
                back,
                backLeft,
                backTop,
                new Paint());
        // Same 124.8 lift as the front label.
        float backBottom =
                backTop + front.getHeight()
                        - 124.799995f;
        // Centres "BACK" on x 1760.32 (2280.32 − 520), which is the back figure's middle only when
        // BODY_RECT.right is 2280.32.
        canvas.drawText(
                "BACK",
                2280.32f - (front.getWidth() / 2)
                        - labelPaint.measureText("BACK") / 2,
                backBottom,
                labelPaint);
        // For the back view the labels swap sides compared with the front: "RIGHT" ends at 2130.32
        // (1040 + 1290 − 199.68) and "LEFT" starts at 1489.68.
        canvas.drawText(
                "RIGHT",
                back.getWidth()
                        + 1140 + 150
                        - (32.0f * 6.24f)
                        - labelPaint.measureText("RIGHT"),
                BODY_RECT.bottom - (front.getHeight() / 5),
                labelPaint);
        canvas.drawText(
                "LEFT", 1140 + 150
                        + (32.0f * 6.24f),
                BODY_RECT.bottom - (front.getHeight() / 5),
                labelPaint);
        // Both figures have the same size, so the front bitmap alone serves as the scaling
        // reference for either side.
        return front;
    }

    /**
     * Walks every assessment and every symptom question and sorts each choice into the pain or
     * stiffness list by symptom type. Choices of any other type are dropped.
     */
    private void collectResponses() {
        for (SymptomAssessment assessment
                : assessments) {
            List<AssessmentQuestion> allQuestionsData =
                    assessment.getSymptoms();
            for (AssessmentQuestion question
                    : allQuestionsData) {
                // Questions without choices are skipped rather than failing.
                if (question.getChoices() != null) {
                    for (PainEntry response
                            : question.getChoices()) {
                        // symptom type 5 goes to the pain page, 6 to the stiffness page
                        if (response.getSymptomType() == 5) {
                            painResponses.add(response);
                        } else if (response.getSymptomType() == 6) {
                            stiffnessResponses.add(response);
                        }
                    }
                }
            }
        }

    }

    public void setAvatarSize(int[] avatarDimension) {
        avatarSize = avatarDimension;
    }

    /**
     * Must be called before showReportMessage, which reads the list and its first element
     * directly; a null or empty list throws there.
     */
    public void setAssessments(List<SymptomAssessment> symptomAssessment) {
        assessments = symptomAssessment;
    }

    /**
     * Runs the whole report in a fixed order. The document and paints are set up first, responses
     * are gathered before any marker is drawn, and each page is finished before the next is
     * started.
     */
    @Override
    public void showReportMessage() {
        initDocumentAndPaints();
        // Must come before drawPainMarkers and drawStiffnessMarkers, which draw only what this has
        // gathered.
        collectResponses();
        drawSymptomPageHeader(1, assessments, range);
        drawPageHeader(1);
        // Chart type 3 with question id 5 gives the pain-titled chart, drawn alongside the
        // symptom-type-5 pain markers.
        drawJointChart(3, 5);
        drawPainMarkers();
        finishCurrentPage();
        // Page two repeats page one's steps for stiffness, using chart type 2 with question id 6.
        startNextPdfPage();
        drawSymptomPageHeader(2, assessments, range);
        drawPageHeader(2);
        drawJointChart(2, 6);
        drawStiffnessMarkers();
        finishCurrentPage();
        startNextPdfPage();
        // The activity page takes its header activities and symptom name from the first assessment
        // only.
        drawActivityHeader(
                assessments.get(0).getActivities(),
                range, assessments.get(0).getPdfReportSymptomName());
        drawDailyActivities();
        finishCurrentPage();
    }
}
