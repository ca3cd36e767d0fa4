/*
 * Renders a symptom section of a PDF report onto the canvas inherited from PdfReportWriter. It
 * draws body-diagram pages, with front and back figures and a filled circle for each recorded pain
 * location, and chart pages built with RisaChartViewSymptoms. showReportMessage is the entry
 * point, and setAssessmentLog must have supplied a non-empty list first, because every drawing
 * step reads element 0. When the first assessment's code value is 48, it draws marker pages split
 * by question ids 11 and 12 and then a chart page. Any other value gives one page with all markers
 * and one chart page.
 */
package com.dorviza.risa.templates;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.data.PainEntry;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.risa.customview.RisaChartViewSymptoms;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.ReportSummary;
import report.model.SymptomAssessment;

public class SymptomDiagramPage extends PdfReportWriter {


    /**
     * Filled by setAssessmentLog. Element 0 supplies the titles, the diagnose name and the
     * question lists for every page, so it must hold at least one entry before showReportMessage
     * runs.
     */
    private List<SymptomAssessment> assessmentLog;
    private final String range;
    private final String name;
    /**
     * Distance added below a figure's bottom edge when placing its FRONT or BACK label.
     */
    private static int labelGap = 80;
    /**
     * Passed to setChartType for every chart this class draws.
     */
    private static int chartTypeSingle = 1;
    private static int chartTypeDouble = 2;
    /**
     * Used only to resolve the marker colour in drawAvatarMarker.
     */
    private final Context context14;

    public SymptomDiagramPage(Context mContext, String range, String PatientName) {
        super(mContext);
        this.range = range;
        this.name = PatientName;
        this.context14 = mContext;
    }

    private void prepareCanvas() {

        startNextPdfPage();   // <-- Close the current page and start the next one to draw on
    }

    private void drawSymptomChartsPageTwo() {

        // The title comes from the second symptom question of the first assessment, so that
        // assessment needs at least two symptom questions.
        String diagnoseName = assessmentLog.get(0).getValue();
        String title = assessmentLog.get(0).getSymptoms().get(1).getPdfReportDescription();

        int width = (int) (captionPaint.measureText(title));
        // This is the width that counts: it uses the same paint as drawText, and the title's x is
        // half the canvas width left over, which centres it.
        width = (int) (boldLargeTextPaint.measureText(title));

        int w = (canvas.getWidth() - width) / 2;
        float titleY = HEADER_RECT.top + 41.6f;
        canvas.drawText(title, w, titleY, boldLargeTextPaint);
        // Charts start below the title
        int chartTop = (int) (titleY + 270.4f);

        RisaChartViewSymptoms charter;

        // Each chart below is keyed to one answer option of this question, using the option's
        // response id and labelled with its text, so the question needs at least three options.
        AssessmentQuestion questionObj = assessmentLog.get(0).getSymptoms().get(1);
        AssessmentResponse firstResponse = questionObj.getOptions().get(0);
        charter = new RisaChartViewSymptoms(context);
        charter.setAssessmentConditionLogData(assessmentLog);
        charter.setChartType(chartTypeSingle);
        charter.setQuestionId(firstResponse.getAssessmentResponseId());
        charter.setMaxCount(1);
        charter.setNoOfDivisions(1);
        charter.setActivity(false);
        charter.setDiagnoseName(diagnoseName);
        // The first two charts differ only in the fourth argument, 100 versus 1240.
        charter.drawForPdf(canvas, 1140, 457, 100, chartTop, firstResponse.getResponseText());


        AssessmentResponse secondResponse = questionObj.getOptions().get(1);
        charter = new RisaChartViewSymptoms(context);
        charter.setAssessmentConditionLogData(assessmentLog);
        charter.setChartType(chartTypeSingle);
        charter.setQuestionId(secondResponse.getAssessmentResponseId());
        charter.setMaxCount(1);
        charter.setNoOfDivisions(1);
        charter.setActivity(false);
        charter.setDiagnoseName(diagnoseName);
        charter.drawForPdf(canvas, 1140, 457, 1240, chartTop, secondResponse.getResponseText());


        AssessmentResponse thirdResponse = questionObj.getOptions().get(2);
        charter = new RisaChartViewSymptoms(context);
        charter.setAssessmentConditionLogData(assessmentLog);
        charter.setChartType(chartTypeSingle);
        charter.setQuestionId(thirdResponse.getAssessmentResponseId());
        charter.setMaxCount(1);
        charter.setNoOfDivisions(1);
        charter.setActivity(false);
        charter.setDiagnoseName(diagnoseName);
        // The third chart reuses 100 with a fifth argument 602 below chartTop, under the first
        // chart.
        charter.drawForPdf(canvas, 1140, 457, 100, chartTop + 602, thirdResponse.getResponseText());

    }


    private void drawSymptomChartsPageOne() {

        // Draws two charts, for the first and second symptom questions, each keyed by the question
        // id parsed from its string form; a non-numeric id throws NumberFormatException.
        String diagnoseName = assessmentLog.get(0).getValue();
        String title = assessmentLog.get(0).getSymptoms().get(0).getPdfReportDescription();

        int width = (int) (captionPaint.measureText(title));
        width = (int) (boldLargeTextPaint.measureText(title));

        int w = (canvas.getWidth() - width) / 2;
        float titleY = HEADER_RECT.top + 41.6f;
        canvas.drawText(title, w, titleY, boldLargeTextPaint);

        RisaChartViewSymptoms charter;
        // Both counts are 1 and feed setMaxCount and setNoOfDivisions for each chart.
        int noOfReportDateSide = 1;
        int noOfDivisionAvailable = 1;
        String questionText;
        String questionStr;
        AssessmentQuestion questionObj;
        questionObj = assessmentLog.get(0).getSymptoms().get(0);
        questionStr = assessmentLog.get(0).getSymptoms().get(0).getQuestionText();
        questionText = questionStr;

        charter = new RisaChartViewSymptoms(context);
        charter.setAssessmentConditionLogData(assessmentLog);
        charter.setChartType(chartTypeSingle);
        charter.setQuestionId(Integer.parseInt(questionObj.getAssessmentQuestionId()));
        charter.setMaxCount(noOfReportDateSide);
        charter.setNoOfDivisions(noOfDivisionAvailable);
        charter.setActivity(false);
        charter.setDiagnoseName(diagnoseName);
        // Charts start below the title
        int chartTop = (int) (titleY + 270.4f);
        charter.drawForPdf(canvas, 1140, 457, 100, chartTop, questionText);


        // The same chart instance is reused, so every setter is called again before the second
        // drawForPdf, which passes 1240 where the first passed 100.
        questionObj = assessmentLog.get(0).getSymptoms().get(1);
        questionStr = assessmentLog.get(0).getSymptoms().get(1).getQuestionText();
        questionText = questionStr;

        charter.setAssessmentConditionLogData(assessmentLog);
        charter.setChartType(chartTypeSingle);
        charter.setQuestionId(Integer.parseInt(questionObj.getAssessmentQuestionId()));
        charter.setMaxCount(noOfReportDateSide);
        charter.setNoOfDivisions(noOfDivisionAvailable);
        charter.setActivity(false);
        charter.setDiagnoseName(diagnoseName);
        charter.drawForPdf(canvas, 1140, 457, 1240, chartTop, questionText);


    }


    private void drawMarkersCode12() {

        // The title comes from the first PDF report entry of the second symptom question, centred
        // across a width of 2480 at a fixed baseline of 465.44.
        String report_title = assessmentLog.get(0).getSymptoms().get(1).getPdfReports().get(0).getReportTitle();
        float w = largeTitlePaint.measureText(report_title);
        canvas.drawText(report_title, (2480f - w) / 2, 465.44f, largeTitlePaint);
        Bitmap avatarBitmap;

        // The figures are drawn first so the markers paint on top of them.
        avatarBitmap = drawBodyDiagrams();

        // Markers from every assessment in the log are drawn, but only for questions whose id
        // parses to 12; questions with null choices are skipped.
        for (SymptomAssessment symptomAssessment : assessmentLog) {
            for (AssessmentQuestion question : symptomAssessment.getSymptoms()) {
                if (Integer.parseInt(question.getAssessmentQuestionId()) == 12) {
                    if (question.getChoices() != null) {
                        for (PainEntry bean : question.getChoices()) {

                            drawAvatarMarker(avatarBitmap, bean, PAGE_INSET_RECT);

                        }
                    }
                }
            }//question for
        }//Assessment for
    }


    private void drawAvatarMarker(Bitmap avatarBitmap, PainEntry selection, Rect pageTopBottom) {

        // A location is drawn only when both stored coordinates are positive; a zero on either
        // axis draws nothing.
        if (selection.getXLocation() > 0 && selection.getYLocation() > 0) {

            int width4Avatar1 = avatarBitmap.getWidth();
            int height4Avatar2 = avatarBitmap.getHeight();

            float posX;
            float posY;

            int x = 0, y = 0;

            // With a saved avatar size, coordinates are rescaled to this bitmap in integer
            // arithmetic. For example, with a saved width of 520 and a bitmap width of 1040, x =
            // 100 becomes 1040 * 100 / 520 = 200; y uses the saved height the same way.
            if (EncryptedPrefsManager.getInstance().getInt("risa_avatar_width", 0) != 0) {
                x = (width4Avatar1 * selection.getXLocation()) / EncryptedPrefsManager.getInstance().getInt("risa_avatar_width", 0);
                y = (height4Avatar2 * selection.getYLocation()) / EncryptedPrefsManager.getInstance().getInt("risa_avatar_height", 0);
            } else {
                // Without a saved size, fixed ratios apply: x works out to about 2.65 times the
                // stored x. For a 1040 by 2288 bitmap, y = 2288 * y / (1040 / 1.27), about 2.79
                // times the stored y.
                x = (int) ((width4Avatar1 * selection.getXLocation()) / (width4Avatar1 / 2.65));
                y = (int) ((height4Avatar2 * selection.getYLocation()) / (width4Avatar1 / 1.27));
            }

            // Side 1 is placed relative to the front figure's left edge, 1240 - (1040 + 50) = 150.
            // Any other side uses the back figure's left edge at 1290. Vertically, y counts from
            // the page inset centre minus half the bitmap height, plus 162.
            if (selection.getBodySide() == 1) {
                posX = x + (1240 - (float) (width4Avatar1 + 50));
                posY = (pageTopBottom.centerY() + y - avatarBitmap.getHeight() / 2) + 162; // Offset of actual Avatar Position
            } else {
                posX = x + 1290;
                posY = pageTopBottom.centerY() + y - avatarBitmap.getHeight() / 2 + 162;
            }

            // Marker colour resource
            fillPaint.setColor(ContextCompat.getColor(context14, 2131100550));
            // Filled circle of radius 58.24 at the computed point.
            canvas.drawCircle(posX, posY, 58.24f, fillPaint);

        }

    }


    private void drawMarkersCode11() {

        // Same as drawMarkersCode12, but the title comes from the first symptom question and only
        // question id 11 is matched.
        String report_title = assessmentLog.get(0).getSymptoms().get(0).getPdfReports().get(0).getReportTitle();
        float w = largeTitlePaint.measureText(report_title);
        canvas.drawText(report_title, (2480f - w) / 2, 465.44f, largeTitlePaint);
        Bitmap avatarBitmap;

        avatarBitmap = drawBodyDiagrams();

        for (SymptomAssessment symptomAssessment : assessmentLog) {
            for (AssessmentQuestion question : symptomAssessment.getSymptoms()) {
                if (Integer.parseInt(question.getAssessmentQuestionId()) == 11) {
                    if (question.getChoices() != null) {
                        for (PainEntry bean : question.getChoices()) {

                            drawAvatarMarker(avatarBitmap, bean, PAGE_INSET_RECT);

                        }
                    }
                }
            }//question for
        }//Assessment for
    }


    private void drawAllMarkers() {


        // The title comes from the first symptom question's first report. Every question with
        // non-null choices contributes markers, whatever its id.
        ReportSummary summaryBean = assessmentLog.get(0).getSymptoms().get(0).getPdfReports().get(0);

        String report_title = summaryBean.getReportTitle();
        float w = largeTitlePaint.measureText(report_title);
        canvas.drawText(report_title, (2480f - w) / 2, 465.44f, largeTitlePaint);
        Bitmap avatarBitmap;

        avatarBitmap = drawBodyDiagrams();

        for (SymptomAssessment symptomAssessment : assessmentLog) {
            for (AssessmentQuestion question : symptomAssessment.getSymptoms()) {
                if (question.getChoices() != null) {
                    for (PainEntry selection : question.getChoices()) {
                        drawAvatarMarker(avatarBitmap, selection, PAGE_INSET_RECT);
                    }
                }
            }
        }
    }


    private void finishPage() {
        finishCurrentPage();    // <-- Close the current page

    }

    /**
     * Draws the front and back body figures side by side and returns the scaled front bitmap.
     * drawAvatarMarker uses that bitmap's size for both sides, so both figures are scaled to the
     * same size.
     */
    @NonNull
    private Bitmap drawBodyDiagrams() {


        // Front avatar drawable
        Bitmap avatarBitmap = BitmapFactory.decodeResource(context.getResources(),
                2131231729);


        // Back avatar drawable
        Bitmap avatarBitmap_back = BitmapFactory.decodeResource(context.getResources(),
                2131231728);

        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

        // Both bitmaps are forced to 1040 by 2288, and these fields are set to match, so the
        // marker arithmetic assumes this size.
        avatarOriginalWidth = 1040f;
        avatarOriginalHeight = 2288f;

        avatarBitmap = Bitmap.createScaledBitmap(avatarBitmap,
                (int) avatarOriginalWidth, (int) avatarOriginalHeight, true);

        avatarBitmap_back = Bitmap.createScaledBitmap(avatarBitmap_back,
                (int) avatarOriginalWidth, (int) avatarOriginalHeight, true);

        float posX, posY;

        // Front figure's left edge: 1240 - (1040 + 50) = 150.
        posX = 1240 - (float) (avatarBitmap.getWidth() + 50); // Offset of actual Avatar Position
        posY = (PAGE_INSET_RECT.centerY() - avatarBitmap.getHeight() / 2) + 162;  // Offset of actual Avatar Position

        // The front figure is drawn 40 below posY.
        canvas.drawBitmap(avatarBitmap, posX, posY + 40, new Paint());
        posY = posY + avatarBitmap.getHeight();
        // FRONT is centred under the front figure at 150 + 520 minus half its text width. Its
        // baseline is labelGap below posY plus the bitmap height.
        posX += avatarBitmap.getWidth() / 2 - labelPaint.measureText("FRONT") / 2;
        canvas.drawText("FRONT", posX, posY + labelGap, labelPaint);

        // The back figure's top, centerY minus half the height plus 202, equals the front figure's
        // top (162 + 40); its left edge is fixed at 1290.
        posY = PAGE_INSET_RECT.centerY() - avatarBitmap.getHeight() / 2 + 202;
        canvas.drawBitmap(avatarBitmap_back, 1290, posY, new Paint());

        posY = PAGE_INSET_RECT.centerY() + avatarBitmap.getHeight() / 2 + 162;  // Offset of actual Avatar Position
        // BACK starts at 2280.32 - 520 = 1760.32, with its baseline labelGap below centerY plus
        // half the height plus 162.
        posX = 2280.32f - avatarBitmap.getWidth() / 2;
        canvas.drawText("BACK", posX, posY + labelGap, labelPaint);

        return avatarBitmap;
    }

    public void applyAvatarDimension(int[] imgDimentions) {
    }

    /**
     * Opens a new page, draws the header for question code 12 with the last flag false, then that
     * question's markers, and closes the page.
     */
    private void drawPageTwoSequence() {
        prepareCanvas();// Page Two
        drawSymptomTypedHeader(2, assessmentLog, range, 12, false);
        drawMarkersCode12();
        finishPage();// Stop drawing for page two
    }

    /**
     * Opens a new page, draws the header for question code 11 with the last flag true, then the
     * two symptom charts, and closes the page.
     */
    private void drawPageOneWithCharts() {

        prepareCanvas(); // Page One
        drawSymptomTypedHeader(1, assessmentLog, range, 11, true);
        drawSymptomChartsPageOne();  // Section one charts
        finishPage();// Stop drawing for page one
    }

    /**
     * Draws on whatever page is current without opening one. It is the first draw in the code-48
     * branch, so it relies on the page state left by initDocumentAndPaints.
     */
    private void drawPageOneMarkers() {
        drawSymptomTypedHeader(1, assessmentLog, range, 11, false);
        drawMarkersCode11();
        finishPage();// Stop drawing for page one
    }

    public void setAssessmentLog(List<SymptomAssessment> assessmentLog) {
        this.assessmentLog = assessmentLog;
    }

    @Override
    public void showReportMessage() {
        setRisaMode(true);
        initDocumentAndPaints();
        // Nothing is drawn unless the session status includes symptoms and lists at least one
        // symptom assessment. The checks short-circuit in order, so size is only read on a
        // non-null list; assessmentLog itself is not checked here.
        if (SurveySession.getInstanceOrCreate().getStatus().includesSymptoms() && SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments() != null && SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments().size() > 0) {
            // Code 48 gives three pages in order: question 11 markers, question 12 markers, then
            // charts for the first two symptom questions.
            if (assessmentLog.get(0).getCodeValueId() == 48) {
                drawPageOneMarkers();
                drawPageTwoSequence();
                drawPageOneWithCharts();

            } else {
                // Any other code draws every marker on the current page, closes it, then opens a
                // second page for the three option charts.
                drawSymptomPageHeader(1, assessmentLog, range);
                drawAllMarkers();
                finishCurrentPage();
                startNextPdfPage();
                drawSymptomPageHeader(2, assessmentLog, range);
                drawSymptomChartsPageTwo();
                finishCurrentPage();
            }
        }


    }
}
