/*
 * Draws a two-page PDF report from a list of symptom assessments. showReportMessage sets the mode
 * and paints, then draws a header and a grid of charts, one chart per option of the first symptom
 * question of the first assessment. It then starts a second page with an accommodation header and
 * one counted row per option of the first accommodation question. setSymptomAssessment must be
 * called before showReportMessage, because every drawing step reads the first list entry.
 * countSymptomAnswers fills symptomCounts, and drawSymptomCounts then reads it.
 */
package com.dorviza.upadac.templates;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import app.util4.FontUtils;

import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.upadac.customview.UpadacChartViewSymptoms;

import java.util.List;

import report.model.Question;
import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

public class UpadacSoltaRoPage extends PdfReportWriter {
    /**
     * Each chart is 1140 by 457 pixels. With the columns starting at x 100 and 1240, the left
     * chart ends at 100 + 1140 = 1240, so the two columns touch.
     */
    private static final int chartWidth = 1140;
    private static final int chartHeight = 457;
    private static int labelPadding = 80;
    private static int minChartCount = 1;
    private static int maxChartCount = 2;
    private static final int titleTextSize = 60;
    /**
     * Passed unchanged to both page headers, so both pages show the same range.
     */
    private final String chartRange;
    private final String chartName;
    private final Context viewContext;
    private Paint strokePaint;
    /**
     * Holds the caller's list itself, not a copy. Only the first entry is read for questions and
     * titles, but the whole list is handed to every chart and counted by countSymptomAnswers.
     */
    private List<SymptomAssessment> symptomAssessments;
    /**
     * One counter per option of the first accommodation question of the first assessment, in
     * option order. It stays null until countSymptomAnswers finds a non-empty accommodation list,
     * and is rebuilt with zeros on each successful call.
     */
    private int[] symptomCounts;

    /**
     * whiteTextPaint is inherited; here it becomes white, centred title text of size 60.
     */
    public UpadacSoltaRoPage(Context context, String selectedChartRange, String chartName) {
        super(context);
        this.chartRange = selectedChartRange;
        this.chartName = chartName;
        this.viewContext = context;
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(4);
        whiteTextPaint = new Paint();
        whiteTextPaint.setColor(Color.WHITE);
        whiteTextPaint.setAntiAlias(true);
        whiteTextPaint.setTextSize(titleTextSize);
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        // The typeface is loaded from the app's font asset on every construction, so each page
        // object carries its own Typeface.
        whiteTextPaint.setTypeface(FontUtils.loadTypeface("fonts/GOTHIC.TTF", context));
    }


    /**
     * Needs at least two options on the first symptom question, because indexes 0 and 1 are read
     * without a size check. At most ten options are drawn, and any further options are ignored.
     * Every chart gets the full assessment list and the same settings; only the response id, the
     * position and the label differ.
     */
    private void drawSymptomCharts() {
        symptomAssessments.get(0).getValue();
        AssessmentQuestion question = symptomAssessments.get(0).getSymptoms().get(0);

        String title = question.getPdfReportDescription();

        largePlainTextPaint.measureText(title);
        int textWidth = (int) boldLargeTextPaint.measureText(title);
        // x is the width left over beside the title. Halving it gives the left edge that centres a
        // left-drawn title: a 2480-wide canvas and a 480-wide title give x 2000 and titleX 1000. x
        // / 2 is integer division, so an odd x such as 2001 also gives 1000.
        int x = (canvas.getWidth() - textWidth);

        float startHeight = 41.6f;
        float titleX = x / 2;
        float yPosition = HEADER_RECT.top + startHeight;
        canvas.drawText(title, titleX, yPosition, boldLargeTextPaint);
        // The charts start 41.6 × 6.5 = 270.4 pixels below the title baseline, truncated to whole
        // pixels.
        int chartY = (int) (yPosition + (startHeight * 6.5f));
        AssessmentQuestion assessmentQuestion = symptomAssessments.get(0).getSymptoms().get(0);

        // Charts are laid out two per row, one row every 519 pixels
        int questionOptions = 2;
        // questionOptions holds the index of the next option to draw. Options 0 and 1 always take
        // the first row, so it starts at 2.
        AssessmentResponse optionOne = assessmentQuestion.getOptions().get(0);
        int xPosition = 100;
        UpadacChartViewSymptoms upadacChartViewOne = new UpadacChartViewSymptoms(context);
        upadacChartViewOne.setAssessmentConditionLogData(symptomAssessments);
        upadacChartViewOne.setChartType(1);
        // The chart reads its series by this option's response id, and drawForPdf paints straight
        // onto the page canvas inside the given box, labelled with the option text.
        upadacChartViewOne.setQuestionId(optionOne.getAssessmentResponseId());
        upadacChartViewOne.setMaxCount(1);
        upadacChartViewOne.setNoOfDivisions(1);
        upadacChartViewOne.setActivity(false);
        upadacChartViewOne.drawForPdf(canvas, chartWidth, chartHeight, xPosition, chartY, optionOne.getResponseText());


        AssessmentResponse optionTwo = assessmentQuestion.getOptions().get(1);
        xPosition = 1240;
        UpadacChartViewSymptoms upadacChartViewtwo = new UpadacChartViewSymptoms(context);
        upadacChartViewtwo.setAssessmentConditionLogData(symptomAssessments);
        upadacChartViewtwo.setChartType(1);
        upadacChartViewtwo.setQuestionId(optionTwo.getAssessmentResponseId());
        upadacChartViewtwo.setMaxCount(1);
        upadacChartViewtwo.setNoOfDivisions(1);
        upadacChartViewtwo.setActivity(false);
        upadacChartViewtwo.drawForPdf(canvas, chartWidth, chartHeight, xPosition, chartY, optionTwo.getResponseText());


        // The third option opens the second row at chartY + 519 in the left column. Setting
        // questionOptions to 3 lets the later blocks read indexes 3, 4 and onward.
        if (assessmentQuestion.getOptions().size() >= 3) {
            AssessmentResponse optionThree = assessmentQuestion.getOptions().get(2);
            xPosition = 100;
            UpadacChartViewSymptoms upadacChartViewThree = new UpadacChartViewSymptoms(context);
            upadacChartViewThree.setAssessmentConditionLogData(symptomAssessments);
            upadacChartViewThree.setChartType(1);
            upadacChartViewThree.setQuestionId(optionThree.getAssessmentResponseId());
            upadacChartViewThree.setMaxCount(1);
            upadacChartViewThree.setNoOfDivisions(1);
            upadacChartViewThree.setActivity(false);
            upadacChartViewThree.drawForPdf(canvas, chartWidth, chartHeight, xPosition, chartY + 519, optionThree.getResponseText());
            questionOptions = 3;
        }


        if (assessmentQuestion.getOptions().size() >= 4) {
            // Reaching here needs at least four options, so the block above has already run and
            // questionOptions is 3, which makes this get(3).
            AssessmentResponse optionFour = assessmentQuestion.getOptions().get(questionOptions);
            xPosition = 1240;
            UpadacChartViewSymptoms upadacChartViewFour = new UpadacChartViewSymptoms(context);
            upadacChartViewFour.setAssessmentConditionLogData(symptomAssessments);
            upadacChartViewFour.setChartType(1);
            upadacChartViewFour.setQuestionId(optionFour.getAssessmentResponseId());
            upadacChartViewFour.setMaxCount(1);
            upadacChartViewFour.setNoOfDivisions(1);
            upadacChartViewFour.setActivity(false);
            upadacChartViewFour.drawForPdf(canvas, chartWidth, chartHeight, xPosition, chartY + 519, optionFour.getResponseText());
            questionOptions++;
        }

        // Rows three to five sit at 2 × 519 = 1038, 3 × 519 = 1557 and 4 × 519 = 2076 below
        // chartY. Odd option numbers go to x 100 and even ones to x 1240.
        if (assessmentQuestion.getOptions().size() >= 5) {
            AssessmentResponse optionFive = assessmentQuestion.getOptions().get(questionOptions);
            xPosition = 100;
            UpadacChartViewSymptoms upadacChartViewFive = new UpadacChartViewSymptoms(context);
            upadacChartViewFive.setAssessmentConditionLogData(symptomAssessments);
            upadacChartViewFive.setChartType(1);
            upadacChartViewFive.setQuestionId(optionFive.getAssessmentResponseId());
            upadacChartViewFive.setMaxCount(1);
            upadacChartViewFive.setNoOfDivisions(1);
            upadacChartViewFive.setActivity(false);
            upadacChartViewFive.drawForPdf(canvas, chartWidth, chartHeight, xPosition, chartY + 1038, optionFive.getResponseText());
            questionOptions++;
        }
        if (assessmentQuestion.getOptions().size() >= 6) {
            AssessmentResponse optionSix = assessmentQuestion.getOptions().get(questionOptions);
            xPosition = 1240;
            UpadacChartViewSymptoms upadacChartViewSix = new UpadacChartViewSymptoms(context);
            upadacChartViewSix.setAssessmentConditionLogData(symptomAssessments);
            upadacChartViewSix.setChartType(1);
            upadacChartViewSix.setQuestionId(optionSix.getAssessmentResponseId());
            upadacChartViewSix.setMaxCount(1);
            upadacChartViewSix.setNoOfDivisions(1);
            upadacChartViewSix.setActivity(false);
            upadacChartViewSix.drawForPdf(canvas, chartWidth, chartHeight, xPosition, chartY + 1038, optionSix.getResponseText());
            questionOptions++;
        }

        if (assessmentQuestion.getOptions().size() >= 7) {
            AssessmentResponse optionSeven = assessmentQuestion.getOptions().get(questionOptions);
            xPosition = 100;
            UpadacChartViewSymptoms upadacChartViewSeven = new UpadacChartViewSymptoms(context);
            upadacChartViewSeven.setAssessmentConditionLogData(symptomAssessments);
            upadacChartViewSeven.setChartType(1);
            upadacChartViewSeven.setQuestionId(optionSeven.getAssessmentResponseId());
            upadacChartViewSeven.setMaxCount(1);
            upadacChartViewSeven.setNoOfDivisions(1);
            upadacChartViewSeven.setActivity(false);
            upadacChartViewSeven.drawForPdf(canvas, chartWidth, chartHeight, xPosition, chartY + 1557, optionSeven.getResponseText());
            questionOptions++;
        }
        if (assessmentQuestion.getOptions().size() >= 8) {
            AssessmentResponse optionEight = assessmentQuestion.getOptions().get(questionOptions);
            xPosition = 1240;
            UpadacChartViewSymptoms upadacChartViewEight = new UpadacChartViewSymptoms(context);
            upadacChartViewEight.setAssessmentConditionLogData(symptomAssessments);
            upadacChartViewEight.setChartType(1);
            upadacChartViewEight.setQuestionId(optionEight.getAssessmentResponseId());
            upadacChartViewEight.setMaxCount(1);
            upadacChartViewEight.setNoOfDivisions(1);
            upadacChartViewEight.setActivity(false);
            upadacChartViewEight.drawForPdf(canvas, chartWidth, chartHeight, xPosition, chartY + 1557, optionEight.getResponseText());
            questionOptions++;
        }

        if (assessmentQuestion.getOptions().size() >= 9) {
            AssessmentResponse optionNine = assessmentQuestion.getOptions().get(questionOptions);
            xPosition = 100;
            UpadacChartViewSymptoms upadacChartViewNine = new UpadacChartViewSymptoms(context);
            upadacChartViewNine.setAssessmentConditionLogData(symptomAssessments);
            upadacChartViewNine.setChartType(1);
            upadacChartViewNine.setQuestionId(optionNine.getAssessmentResponseId());
            upadacChartViewNine.setMaxCount(1);
            upadacChartViewNine.setNoOfDivisions(1);
            upadacChartViewNine.setActivity(false);
            upadacChartViewNine.drawForPdf(canvas, chartWidth, chartHeight, xPosition, chartY + 2076, optionNine.getResponseText());
            questionOptions++;
        }
        // The tenth option is the last one drawn, so questionOptions is not advanced after it.
        if (assessmentQuestion.getOptions().size() >= 10) {
            AssessmentResponse optionTen = assessmentQuestion.getOptions().get(questionOptions);
            xPosition = 1240;
            UpadacChartViewSymptoms upadacChartViewTen = new UpadacChartViewSymptoms(context);
            upadacChartViewTen.setAssessmentConditionLogData(symptomAssessments);
            upadacChartViewTen.setChartType(1);
            upadacChartViewTen.setQuestionId(optionTen.getAssessmentResponseId());
            upadacChartViewTen.setMaxCount(1);
            upadacChartViewTen.setNoOfDivisions(1);
            upadacChartViewTen.setActivity(false);
            upadacChartViewTen.drawForPdf(canvas, chartWidth, chartHeight, xPosition, chartY + 2076, optionTen.getResponseText());
        }

    }


    /**
     * Draws one row per accommodation option: a filled circle, the count, then the option text. It
     * reads symptomCounts, so countSymptomAnswers must run first. A null accommodation list draws
     * nothing, and so does an empty one.
     */
    private void drawSymptomCounts() {

        // i walks symptomCounts in step with the options loop below, so row i shows the count for
        // option i.
        int i = 0;
        if (symptomAssessments.get(0).getAccommodations() != null && !symptomAssessments.get(0).getAccommodations().isEmpty()) {
            Question question = symptomAssessments.get(0).getAccommodations().get(0);
            String title = question.getPdfReportDescription();
            int textWidth = (int) boldLargeTextPaint.measureText(title);
            // Unlike the chart page, x / 2f keeps the half pixel: for x 2001, titleX is 1000.5.
            int x = canvas.getWidth() - textWidth;
            float titleX = x / 2f;
            float yPosition = HEADER_RECT.top + 41.6f;
            canvas.drawText(title, titleX, yPosition, boldLargeTextPaint);
            // Row positions are kept on whole pixels
            yPosition = (int) (yPosition + 416.0f);
            // The first row sits 416 below the title baseline, and each later row 232.96 further
            // down, cut to whole pixels each time. A title baseline of 41.6 puts the rows at 457,
            // 689 and 922.
            for (AssessmentResponse assessmentResponse : symptomAssessments.get(0).getAccommodations().get(0).getOptions()) {
                // This stays in range while the option list has the same size it had when
                // countSymptomAnswers sized the array.
                int count = symptomCounts[i];
                int countTextSize = (int) boldMediumTextPaint.measureText(String.valueOf(count));
                int xPosition = 100 + 336;

                // The circle is centred over the count's text width. Its y is the baseline plus
                // half of descent + ascent, where ascent is negative, which gives the middle of
                // the glyphs. The radius is 83.2, and the fill comes from the inherited fillPaint.
                canvas.drawCircle(xPosition + (countTextSize / 2f), yPosition + ((boldMediumTextPaint.descent() + boldMediumTextPaint.ascent()) / 2f), 83.2f, fillPaint);
                canvas.drawText(String.valueOf(count), xPosition, yPosition, boldMediumTextPaint);
                canvas.drawText(assessmentResponse.getResponseText(), xPosition + 166.4f, yPosition, largePlainTextPaint);
                i++;
                yPosition = (int) (yPosition + 232.95999f);
            }
        }

    }

    /**
     * For each assessment, the first accommodation question's options are checked against its
     * selections by response text. Each match adds one to the counter at that option's index:
     * three assessments with option 0 selected in two of them give symptomCounts[0] = 2. Only the
     * first assessment is checked for a null or empty list, so every assessment needs at least one
     * accommodation question, with no more options than the first.
     */
    private void countSymptomAnswers() {

        // Returning early leaves symptomCounts as it was, which is null on a first run, and the
        // guard in drawSymptomCounts then skips the drawing.
        if (symptomAssessments.get(0).getAccommodations() == null) {
            return;
        }

        if (symptomAssessments.get(0).getAccommodations().isEmpty()) {
            return;
        }

        symptomCounts = new int[symptomAssessments.get(0).getAccommodations().get(0).getOptions().size()];

        for (SymptomAssessment assessment : symptomAssessments) {
            Question question = assessment.getAccommodations().get(0);
            for (int i = 0; i < question.getOptions().size(); i++) {
                if (question.getSelections().contains(question.getOptions().get(i).getResponseText())) {
                    symptomCounts[i]++;
                }
            }
        }
    }

    /**
     * Stores the reference itself, so changes the caller later makes to the list show up in the
     * next report.
     */
    public void setSymptomAssessment(List<SymptomAssessment> assessmentList) {
        symptomAssessments = assessmentList;
    }

    @Override
    public void showReportMessage() {
        // Upadac mode and the document and paint setup come before any drawing. The gate below
        // checks the session config's assessment list, not the symptomAssessments field.
        setUpadacMode(true);
        initDocumentAndPaints();
        if (SurveySession.getInstanceOrCreate().getConfig().isInitialized() &&
                SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments() != null &&
                SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments().size() > 0) {
            drawSymptomPageHeader(1, symptomAssessments, chartRange);
            drawSymptomCharts();
            // The chart page is closed before the next one starts. countSymptomAnswers must run
            // before drawSymptomCounts, and the final finishCurrentPage closes the accommodation
            // page.
            finishCurrentPage();
            startNextPdfPage();
            drawAccommodationHeader(symptomAssessments.get(0).getAccommodations(), chartRange, symptomAssessments.get(0).getPdfReportSymptomName());
            countSymptomAnswers();
            drawSymptomCounts();
            finishCurrentPage();
        }
    }
}
