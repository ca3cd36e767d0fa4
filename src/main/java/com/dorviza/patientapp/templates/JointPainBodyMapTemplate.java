/*
 * Builds a two-page joint pain PDF report on the canvas, paints and page rectangles inherited from
 * PdfReportWriter. The caller sets the assessments with setSymptomAssessments and then calls
 * showReportMessage. That method opens the document and gathers the type-5 pain entries. It then
 * draws page one: headers, a pain-level chart across the header area, and front and back body
 * images with one colored marker per entry. Page two gets an activity header and a grid of seven
 * difficulty charts, so every drawing method must run between document setup and
 * finishCurrentPage.
 */
package com.dorviza.patientapp.templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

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

public class JointPainBodyMapTemplate extends PdfReportWriter {

    /**
     * Date range text handed to the symptom, activity and first-page headers.
     */
    private final String range;
    /**
     * Label given to the first-page pain chart in drawChart.
     */
    private final String diagnoseName;

    protected static final String SKIN_LOCATION_TITLE = "Location of skin symptoms";
    /**
     * Caption under the second-page title; its four levels match the max count of 4 and the 4
     * divisions set on every activity chart.
     */
    private static final String DIFFICULTY_LEGEND = "1 - No difficulty     2 - Some difficulty     3 - Much difficulty     4 - Unable to do";

    /**
     * Must be set through setSymptomAssessments before showReportMessage; every drawing step reads
     * element 0, so an empty or null list throws.
     */
    private List<SymptomAssessment> symptomAssessments;
    /**
     * Filled by collectPainResponses with the entries that drawResponseMarkers turns into dots on
     * the body images.
     */
    private List<PainEntry> painResponses = new ArrayList<>();


    public JointPainBodyMapTemplate(Context context, String range, String diagnoseName) {
        super(context);
        this.range = range;
        this.diagnoseName = diagnoseName;

    }

    /**
     * Draws page two: a centered title from the first activity, the difficulty legend, then seven
     * 1140 by 457 charts, one per activity. They sit in two columns at x 100 and 1240, with rows
     * 602 apart. Activities 0, 2, 4 and 6 go left and 1, 3 and 5 go right. The list therefore
     * needs at least seven activities, each with a numeric question id and at least one pdf
     * report, or this throws.
     */
    private void drawSymptomCharts() {

        String reportTitle = symptomAssessments.get(0).getActivities().get(0).getPdfReportDescription();
        int titleTextWidth = (int) boldLargeTextPaint.measureText(reportTitle);
        // Both operands are int, so the halving truncates before the float assignment: a 1001-wide
        // title on a 2480-wide canvas starts at 739, not 739.5.
        float startX = (canvas.getWidth() - titleTextWidth) / 2;
        float startY = HEADER_RECT.top + 41.6F;
        canvas.drawText(reportTitle, startX, startY, boldLargeTextPaint);

        int legendTextWidth = (int) captionPaint.measureText(DIFFICULTY_LEGEND);
        float textStartX = (canvas.getWidth() - legendTextWidth) / 2;
        float textStartY = startY + 74.88F;
        canvas.drawText(DIFFICULTY_LEGEND, textStartX, textStartY, captionPaint);

        // Charts start 187.2 below the legend baseline, truncated to int because drawPdf is called
        // with int positions.
        int gridTopMargin = (int) (textStartY + 187.2F);

        QuestionItem questionItem = symptomAssessments.get(0).getActivities().get(0);
        //draw charts
        ChartViewSymptoms chartViewSymptoms = new ChartViewSymptoms(context);
        chartViewSymptoms.setAssessmentConditionLogData(symptomAssessments);
        // Chart type 1 on a 0 to 4 range; the question id string is parsed, so a non-numeric id
        // throws NumberFormatException.
        chartViewSymptoms.setChartType(1);
        chartViewSymptoms.setQuestionId(Integer.parseInt(questionItem.getAssessmentQuestionId()));
        chartViewSymptoms.setMaxCount(4);
        chartViewSymptoms.setNoOfDivisions(4);
        chartViewSymptoms.setActivity(true);
        chartViewSymptoms.setDiagnoseName(questionItem.getQuestionText());
        chartViewSymptoms.drawPdf(canvas, 1140, 457, 100, gridTopMargin, questionItem.getPdfReports().get(0).getReportTitle());

        QuestionItem questionItem2 = symptomAssessments.get(0).getActivities().get(1);
        //draw charts
        ChartViewSymptoms chartViewSymptoms2 = new ChartViewSymptoms(context);
        chartViewSymptoms2.setAssessmentConditionLogData(symptomAssessments);
        chartViewSymptoms2.setChartType(1);
        chartViewSymptoms2.setQuestionId(Integer.parseInt(questionItem2.getAssessmentQuestionId()));
        chartViewSymptoms2.setMaxCount(4);
        chartViewSymptoms2.setNoOfDivisions(4);
        chartViewSymptoms2.setActivity(true);
        chartViewSymptoms2.setDiagnoseName(questionItem2.getQuestionText());
        chartViewSymptoms2.drawPdf(canvas, 1140, 457, 1240, gridTopMargin, questionItem2.getPdfReports().get(0).getReportTitle());

        QuestionItem questionItem3 = symptomAssessments.get(0).getActivities().get(2);
        //draw charts
        ChartViewSymptoms chartView = new ChartViewSymptoms(context);
        chartView.setAssessmentConditionLogData(symptomAssessments);
        chartView.setChartType(1);
        chartView.setQuestionId(Integer.parseInt(questionItem3.getAssessmentQuestionId()));
        chartView.setMaxCount(4);
        chartView.setNoOfDivisions(4);
        chartView.setActivity(true);
        chartView.setDiagnoseName(questionItem3.getQuestionText());
        // The second row starts 602 below the first, which is the 457 chart height plus a 145 gap.
        int gridTopMargin2 = gridTopMargin + 602;
        chartView.drawPdf(canvas, 1140, 457,
                100, gridTopMargin2, questionItem3.getPdfReports().get(0).getReportTitle());

        QuestionItem questionItem4 = symptomAssessments.get(0).getActivities().get(3);
        //draw charts
        ChartViewSymptoms chartViewSymptoms4 = new ChartViewSymptoms(context);
        chartViewSymptoms4.setAssessmentConditionLogData(symptomAssessments);
        chartViewSymptoms4.setChartType(1);
        chartViewSymptoms4.setQuestionId(Integer.parseInt(questionItem4.getAssessmentQuestionId()));
        chartViewSymptoms4.setMaxCount(4);
        chartViewSymptoms4.setNoOfDivisions(4);
        chartViewSymptoms4.setActivity(true);
        chartViewSymptoms4.setDiagnoseName(questionItem4.getQuestionText());
        chartViewSymptoms4.drawPdf(canvas, 1140, 457, 1240, gridTopMargin2, questionItem4.getPdfReports().get(0).getReportTitle());

        QuestionItem questionItem5 = symptomAssessments.get(0).getActivities().get(4);
        //draw charts
        ChartViewSymptoms chartView5 = new ChartViewSymptoms(context);
        chartView5.setAssessmentConditionLogData(symptomAssessments);
        chartView5.setChartType(1);
        chartView5.setQuestionId(Integer.parseInt(questionItem5.getAssessmentQuestionId()));
        chartView5.setMaxCount(4);
        chartView5.setNoOfDivisions(4);
        chartView5.setActivity(true);
        chartView5.setDiagnoseName(questionItem5.getQuestionText());
        int gridTopMargin3 = gridTopMargin2 + 602;
        chartView5.drawPdf(canvas, 1140, 457,
                100, gridTopMargin3, questionItem5.getPdfReports().get(0).getReportTitle());

        QuestionItem questionItem6 = symptomAssessments.get(0).getActivities().get(5);
        //draw charts
        ChartViewSymptoms chartViewSymptoms6 = new ChartViewSymptoms(context);
        chartViewSymptoms6.setAssessmentConditionLogData(symptomAssessments);
        chartViewSymptoms6.setChartType(1);
        chartViewSymptoms6.setQuestionId(Integer.parseInt(questionItem6.getAssessmentQuestionId()));
        chartViewSymptoms6.setMaxCount(4);
        chartViewSymptoms6.setNoOfDivisions(4);
        chartViewSymptoms6.setActivity(true);
        chartViewSymptoms6.setDiagnoseName(questionItem6.getQuestionText());
        chartViewSymptoms6.drawPdf(canvas, 1140, 457, 1240, gridTopMargin3, questionItem6.getPdfReports().get(0).getReportTitle());

        QuestionItem questionItem7 = symptomAssessments.get(0).getActivities().get(6);
        //draw charts
        ChartViewSymptoms chartView7 = new ChartViewSymptoms(context);
        chartView7.setAssessmentConditionLogData(symptomAssessments);
        chartView7.setChartType(1);
        chartView7.setQuestionId(Integer.parseInt(questionItem7.getAssessmentQuestionId()));
        chartView7.setMaxCount(4);
        chartView7.setNoOfDivisions(4);
        chartView7.setActivity(true);
        chartView7.setDiagnoseName(questionItem7.getQuestionText());
        // 1806 is three row steps of 602, so the seventh chart takes the fourth row of the left
        // column, below the fifth.
        int gridTopMargin4 = gridTopMargin + 1806;
        chartView7.drawPdf(canvas, 1140, 457,
                100, gridTopMargin4, questionItem7.getPdfReports().get(0).getReportTitle());
    }

    /**
     * Draws the first-page chart over the full header width, 432 high, at the header's top-left
     * corner. Unlike the activity charts it uses a 0 to 10 scale with 10 divisions and a flow
     * count of 0, and it is labelled with diagnoseName.
     */
    private void drawChart(final int chartType, final int questionId) {
        ChartViewSymptoms chartView = new ChartViewSymptoms(context);
        chartView.setAssessmentConditionLogData(symptomAssessments);
        chartView.setChartType(chartType);
        chartView.setQuestionId(questionId);
        chartView.setMaxCount(10);
        chartView.setFlowCount(0);
        chartView.setNoOfDivisions(10);
        chartView.setDiagnoseName(diagnoseName);
        chartView.drawPdf(canvas, (int) HEADER_RECT.width(), 432, (int) HEADER_RECT.left, (int) HEADER_RECT.top, "Pain levels in all affected joints");
    }

    /**
     * Maps a stored pain location onto the drawn avatar and paints a ring with a colored center.
     * Entries with either coordinate at 0 or below are skipped, and intensities other than 1, 2 or
     * 3 draw nothing.
     */
    private void drawResponseMarker(Bitmap avatarBitmap, PainEntry painEntry) {
        if (painEntry.getXLocation() > 0 && painEntry.getYLocation() > 0) {
            // The stored point is scaled from the avatar size saved in EncryptedPrefsManager to
            // this bitmap's size: x 260 with a saved width of 520 and a 1040-wide bitmap gives
            // markerX 520.
            int markerX = (int) ((painEntry.getXLocation() * avatarBitmap.getWidth()) / EncryptedPrefsManager.getInstance().getFloatObject("AvatarOriginalWidth", 0.0F));
            int markerY = (int) ((painEntry.getYLocation() * avatarBitmap.getHeight()) / EncryptedPrefsManager.getInstance().getFloatObject("AvatarOriginalHeight", 0.0F));
            float x;
            float y;
            // Body side 1 puts the point on the front image, which drawBodyImages draws at
            // BODY_RECT.left; any other side uses the back image, drawn flush with
            // BODY_RECT.right. Both images are scaled to one size, so the front bitmap's width
            // serves for both.
            if (painEntry.getBodySide() == 1) {
                x = BODY_RECT.left + markerX;
                y = BODY_RECT.bottom + markerY - avatarBitmap.getHeight();
            } else {
                x = BODY_RECT.right + markerX - avatarBitmap.getWidth();
                y = BODY_RECT.bottom + markerY - avatarBitmap.getHeight();
            }
            // Applies the same 54.08 downward shift that drawBodyImages gives both images, keeping
            // markers aligned with the pictures.
            y = y + 54.079998F;
            // Intensities 1 to 3 get a green, yellow or red fill; fillPaint's color is changed in
            // place, so it keeps the last color set here.
            if (painEntry.getPainIntensity() == 1) {
                fillPaint.setColor(ContextCompat.getColor(context, R.color.pdf_green));
                canvas.drawCircle(x, y, largeSpacing, themeColorPaint);
                canvas.drawCircle(x, y, smallSpacing, fillPaint);
            } else if (painEntry.getPainIntensity() == 2) {
                fillPaint.setColor(ContextCompat.getColor(context, R.color.pdf_yellow));
                canvas.drawCircle(x, y, largeSpacing, themeColorPaint);
                canvas.drawCircle(x, y, smallSpacing, fillPaint);
            } else if (painEntry.getPainIntensity() == 3) {
                fillPaint.setColor(ContextCompat.getColor(context, R.color.pdf_red));
                canvas.drawCircle(x, y, largeSpacing, themeColorPaint);
                canvas.drawCircle(x, y, smallSpacing, fillPaint);
            }
        }
    }

    /**
     * Draws the avatars first and the markers after, so the dots land on top; the returned bitmap
     * gives the scale for every marker.
     */
    private void drawResponseMarkers() {
        Bitmap avatarBitmap = drawBodyImages();

        if (!painResponses.isEmpty()) {
            for (PainEntry painEntry : painResponses) {
                drawResponseMarker(avatarBitmap, painEntry);
            }
        }
    }

    /**
     * Page one must be fully drawn before finishCurrentPage, and startNextPdfPage must come before
     * any page-two drawing. collectPainResponses must run before drawResponseMarkers, and it
     * appends to painResponses on every call.
     */
    @Override
    public void showReportMessage() {
        initDocumentAndPaints();
        collectPainResponses();
        drawSymptomPageHeader(1, symptomAssessments, range);
        drawPageHeader(1);
        // Chart type 3 for question 5, spanning the header area.
        drawChart(3, 5);
        drawResponseMarkers();
        finishCurrentPage();
        startNextPdfPage();
        drawActivityHeader(symptomAssessments.get(0).getActivities(), range,
                symptomAssessments.get(0).getPdfReportSymptomName());
        drawSymptomCharts();
        finishCurrentPage();
    }

    private void drawFrame() {
        canvas.drawRect(HEADER_RECT, fillPaint);
        canvas.drawRect(BODY_RECT, boldLargeTextPaint);
    }

    //pdf document header
    private void drawPageHeader(int index) {

        // index is 1-based: the titles come from symptom index - 1, whose pdf reports must hold at
        // least two entries.
        String question1 = symptomAssessments.get(0).getSymptoms().get(index - 1).getPdfReports().get(0).getReportTitle();
        String question2 = symptomAssessments.get(0).getSymptoms().get(index - 1).getPdfReports().get(1).getReportTitle();

        float questionWidth = largeTitlePaint.measureText(question1);
        float startX = (canvas.getWidth() - questionWidth) / 2.0f;
        float startY = HEADER_RECT.top + 41.6F;
        canvas.drawText(question1, startX, startY, largeTitlePaint);

        float questionWidth2 = largeTitlePaint.measureText(question2);
        float startX2 = (canvas.getWidth() - questionWidth2) / 2.0f;
        // The second title sits 99.84 below the top of the body area, and the legend image goes
        // 133.12 below that baseline.
        float startY2 = BODY_RECT.top + 99.84F;
        canvas.drawText(question2, startX2, startY2, largeTitlePaint);
        Bitmap bodyImgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf_avatar_legend);
        // Int subtraction and division, so the legend's centered x is truncated like the page-two
        // title.
        float bodyImgStartX = (canvas.getWidth() - bodyImgBitmap.getWidth()) / 2;
        canvas.drawBitmap(bodyImgBitmap, bodyImgStartX, startY2 + 133.12F, new Paint());
    }

    /**
     * Draws the front and back avatars bottom-aligned in the body area with FRONT, BACK, LEFT and
     * RIGHT labels, and returns the scaled front bitmap used to place the markers.
     */
    @NonNull
    private Bitmap drawBodyImages() {
        Bitmap mAvatarFrontBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf_avatar_front);
        Bitmap mAvatarBackBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf_avatar_back);

        // Sets the inherited avatar size fields and scales both images to 1040 by 2288, so marker
        // math and label positions see one size whatever the drawable's own pixels.
        avatarOriginalWidth = 1040.0F;
        avatarOriginalHeight = 2288.0F;

        mAvatarFrontBitmap = Bitmap.createScaledBitmap(mAvatarFrontBitmap, (int) avatarOriginalWidth, (int) avatarOriginalHeight, true);
        mAvatarBackBitmap = Bitmap.createScaledBitmap(mAvatarBackBitmap, (int) avatarOriginalWidth, (int) avatarOriginalHeight, true);

        // Each image's bottom is aligned to BODY_RECT.bottom and then pushed 54.08 further down.
        float drawBottomLeftY = BODY_RECT.bottom - mAvatarFrontBitmap.getHeight() + 54.079998F;
        float drawBottomLeftX = BODY_RECT.left;

        canvas.drawBitmap(mAvatarFrontBitmap, drawBottomLeftX, drawBottomLeftY, new Paint());
        float frontTextStartY = drawBottomLeftY + mAvatarFrontBitmap.getHeight() - 124.799995F;
        float frontTextStartX = (drawBottomLeftX + (mAvatarFrontBitmap.getWidth() / 2) - (labelPaint.measureText("FRONT") / 2));
        canvas.drawText("FRONT", frontTextStartX, frontTextStartY, labelPaint);

        // The bitmap width cancels: 1240 - (w + 50) + w is 1190, so this LEFT label starts at
        // 990.32 minus its own width, a fixed position whatever the image size.
        float leftTextStartX = 1240 - (mAvatarFrontBitmap.getWidth() + 50) + mAvatarFrontBitmap.getWidth() - labelPaint.measureText("LEFT") - 199.68F;
        // height / 5 is int division: 2288 / 5 gives 457, so the side labels sit 457 above the
        // body area's bottom.
        float leftTxtStartY = BODY_RECT.bottom - mAvatarFrontBitmap.getHeight() / 5;
        canvas.drawText("LEFT", leftTextStartX, leftTxtStartY, labelPaint);

        // On the front view RIGHT goes on the viewer's left, 199.68 plus the width of LEFT past
        // the page inset.
        float rightTextStartX = (PAGE_INSET_RECT.left + labelPaint.measureText("LEFT")) + 199.68F;
        float rightTextStartY = BODY_RECT.bottom - mAvatarFrontBitmap.getHeight() / 5;
        canvas.drawText("RIGHT", rightTextStartX, rightTextStartY, labelPaint);

        // Back
        float drawBottomBackLeftY = BODY_RECT.bottom - mAvatarBackBitmap.getHeight() + 54.079998F;
        float drawBottomBackLeftX = BODY_RECT.right - mAvatarBackBitmap.getWidth();
        canvas.drawBitmap(mAvatarBackBitmap, drawBottomBackLeftX, drawBottomBackLeftY, new Paint());
        // With the 1040 width this is 1760.32 minus half the label width, which centers BACK on x
        // 1760.32.
        float backTextStartX = 2280.32F - mAvatarFrontBitmap.getWidth() / 2 - (labelPaint.measureText("BACK") / 2);
        float backTextStartY = drawBottomBackLeftY + mAvatarFrontBitmap.getHeight() - 124.799995F;
        canvas.drawText("BACK", backTextStartX, backTextStartY, labelPaint);

        // 1040 + 1290 - 199.68 is 2130.32, so the back-view RIGHT label ends there, while
        // back-view LEFT starts at a fixed 1489.68 on the viewer's left.
        float backRightTextStartX = mAvatarBackBitmap.getWidth() + 1290 - 199.68F - labelPaint.measureText("RIGHT");
        float backRightTextStartY = BODY_RECT.bottom - mAvatarFrontBitmap.getHeight() / 5;
        canvas.drawText("RIGHT", backRightTextStartX, backRightTextStartY, labelPaint);

        float backLeftTextStartX = 1489.6799F;
        float backLeftTextStartY = BODY_RECT.bottom - mAvatarFrontBitmap.getHeight() / 5;
        canvas.drawText("LEFT", backLeftTextStartX, backLeftTextStartY, labelPaint);
        return mAvatarFrontBitmap;
    }

    /**
     * Walks every symptom of every assessment and keeps the choices whose symptom type is 5.
     * Symptoms with null choices are skipped, and entries are appended in assessment order, then
     * symptom order.
     */
    private void collectPainResponses() {
        for (SymptomAssessment symptomAssessment : symptomAssessments) {

            for (AssessmentQuestion symptom : symptomAssessment.getSymptoms()) {

                if (symptom.getChoices() != null) {
                    for (PainEntry entry : symptom.getChoices()) {

                        if (entry.getSymptomType() == 5) {
                            painResponses.add(entry);
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be called before showReportMessage; the list is stored as given.
     */
    public void setSymptomAssessments(List<SymptomAssessment> symptomAssessments) {
        this.symptomAssessments = symptomAssessments;
    }
}
