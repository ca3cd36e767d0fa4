/*
 * Renders symptom charts and response tallies into a PDF report, using the canvas, paints and page
 * helpers of PdfReportWriter. After setAssessments, showReportMessage starts the document and,
 * when the survey configuration holds symptom assessments, draws a header and one page of
 * per-option charts for the first assessment's first symptom question, plus a second page when
 * there are more than ten options. Each chart is an UpadacChartViewSymptoms fed the whole
 * assessment list and one option's response id, laid out in a two-column grid. countResponses
 * tallies how often each accommodation option was selected and drawOptionCircles draws those
 * tallies, so the counts must exist before the circles are drawn.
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

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.Question;
import report.model.SymptomAssessment;

public class SymptomChartTemplate extends PdfReportWriter{

    /**
     * Date-range text passed to the page header in showReportMessage.
     */
    private final String rangeLabel;

    private final String title;

    private final Context appContext;

    private Paint paint;

    /**
     * Assessments to chart. Index 0 supplies the question, the option list and the titles on every
     * page, so the list must be non-empty before anything is drawn.
     */
    private List<SymptomAssessment> assessments;

    /**
     * Per-option selection counts, indexed like the options of the first assessment's first
     * accommodation question and filled by countResponses.
     */
    private int[] responseCounts;


    private static int DEFAULT_SIZE = 80;

    /**
     * Used as both the max count and the number of divisions for every chart on both pages.
     */
    private static int MIN_COUNT = 1;

    private static int MAX_COUNT = 2;

    /**
     * Text size for whiteTextPaint labels.
     */
    private static final int LABEL_SIZE = 60;


    /**
     * Sets up two white anti-aliased paints: a 4-pixel stroke paint, and a centred text paint at
     * LABEL_SIZE whose typeface is loaded from the app's font assets.
     */
    public SymptomChartTemplate(Context context, String range, String title) {

        super(context);
        this.rangeLabel = range;
        this.title = title;
        this.appContext = context;

        this.paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4f);

        this.whiteTextPaint = new Paint();
        whiteTextPaint.setColor(Color.WHITE);
        whiteTextPaint.setAntiAlias(true);
        whiteTextPaint.setTextSize(LABEL_SIZE);
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        whiteTextPaint.setTypeface(FontUtils.loadTypeface("fonts/GOTHIC.TTF",context));

    }

    /**
     * Draws the first page's grid, one chart per option of the first assessment's first symptom
     * question, covering options 0 through 9. Options 0 and 1 are read without a size check, so at
     * least two options are required. The left positions 100 and 1240 are 1140 apart, matching the
     * first size argument, and rows step 519 down from y, which gives five rows of two.
     */
    private void drawFirstRowCharts() {

        assessments.get(0).getValue();
        String chartItemTitle = assessments.get(0).getSymptoms().get(0).getPdfReportDescription();

        // Centring uses the boldLargeTextPaint width, since the largePlainTextPaint width is overwritten, while
        // the title itself is drawn with boldLargeTextPaint.
        int textWidth = (int) (largePlainTextPaint.measureText(chartItemTitle));
        textWidth = (int) boldLargeTextPaint.measureText(chartItemTitle);
        // The title is centred as (canvas width − bold title width) / 2; a 480-wide title on a
        // 2480-wide canvas starts at 1000.
        int left = (canvas.getWidth() - textWidth)/2;

        // The title baseline sits 41.6 below the top of the header rectangle, and the first chart
        // row begins 270.4 below that baseline.
        float titleY = HEADER_RECT.top + 41.6f;
        canvas.drawText(chartItemTitle, left, titleY,  boldLargeTextPaint);

        int y = (int)(titleY + 270.4f);

        AssessmentQuestion symptomQuestion = assessments.get(0).getSymptoms().get(0);
        AssessmentResponse firstDrawResponse = symptomQuestion.getOptions().get(0);
        // Each chart gets every assessment and is narrowed to one option through that option's
        // response id. All charts use chart type 1, and activity mode is off for every one of
        // them.
        UpadacChartViewSymptoms firstDraw = new UpadacChartViewSymptoms(context,true);
        firstDraw.setAssessmentConditionLogData(assessments);
        firstDraw.setChartType(1);
        firstDraw.setQuestionId(firstDrawResponse.getAssessmentResponseId());
        firstDraw.setMaxCount(MIN_COUNT);
        firstDraw.setNoOfDivisions(MIN_COUNT);
        firstDraw.setActivity(false);
        firstDraw.drawForPdf(canvas,1140,457, 100, y, firstDrawResponse.getResponseText());

        AssessmentResponse secondDrawResponse = symptomQuestion.getOptions().get(1);
        UpadacChartViewSymptoms secondDraw = new UpadacChartViewSymptoms(context,true);
        secondDraw.setAssessmentConditionLogData(assessments);
        secondDraw.setChartType(1);
        secondDraw.setQuestionId(secondDrawResponse.getAssessmentResponseId());
        secondDraw.setMaxCount(MIN_COUNT);
        secondDraw.setNoOfDivisions(MIN_COUNT);
        secondDraw.setActivity(false);
        secondDraw.drawForPdf(canvas,1140,457, 1240, y, secondDrawResponse.getResponseText());

        // index marks the last option drawn. Each block reads option index + 1 and then advances,
        // so the n-th block reads option n − 1. With five options, options 2, 3 and 4 go to (100,
        // y+519), (1240, y+519) and (100, y+1038), and the checks for six and above fail.
        int index = 1;

        if(symptomQuestion.getOptions().size()>=3) {

            AssessmentResponse thirdDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms thirdDraw = new UpadacChartViewSymptoms(context, true);
            thirdDraw.setAssessmentConditionLogData(assessments);
            thirdDraw.setChartType(1);
            thirdDraw.setQuestionId(thirdDrawResponse.getAssessmentResponseId());
            thirdDraw.setMaxCount(MIN_COUNT);
            thirdDraw.setNoOfDivisions(MIN_COUNT);
            thirdDraw.setActivity(false);
            thirdDraw.drawForPdf(canvas, 1140, 457, 100, y + 519, thirdDrawResponse.getResponseText());
            index ++;
        }

        // The size checks climb one at a time, so a block runs only when its option exists, and
        // each block sees the index left by the block before it.
        if(symptomQuestion.getOptions().size()>=4) {
            AssessmentResponse fourthDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms fourthDraw = new UpadacChartViewSymptoms(context, true);
            fourthDraw.setAssessmentConditionLogData(assessments);
            fourthDraw.setChartType(1);
            fourthDraw.setQuestionId(fourthDrawResponse.getAssessmentResponseId());
            fourthDraw.setMaxCount(MIN_COUNT);
            fourthDraw.setNoOfDivisions(MIN_COUNT);
            fourthDraw.setActivity(false);
            fourthDraw.drawForPdf(canvas, 1140, 457, 1240, y + 519, fourthDrawResponse.getResponseText());
            index ++;
        }

        if(symptomQuestion.getOptions().size()>=5) {
            AssessmentResponse fifthDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms fifthDraw = new UpadacChartViewSymptoms(context, true);
            fifthDraw.setAssessmentConditionLogData(assessments);
            fifthDraw.setChartType(1);
            fifthDraw.setQuestionId(fifthDrawResponse.getAssessmentResponseId());
            fifthDraw.setMaxCount(MIN_COUNT);
            fifthDraw.setNoOfDivisions(MIN_COUNT);
            fifthDraw.setActivity(false);
            fifthDraw.drawForPdf(canvas, 1140, 457, 100, y + 1038, fifthDrawResponse.getResponseText());
            index ++;
        }
        if(symptomQuestion.getOptions().size()>=6) {
            AssessmentResponse sixthDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms sixthDraw = new UpadacChartViewSymptoms(context, true);
            sixthDraw.setAssessmentConditionLogData(assessments);
            sixthDraw.setChartType(1);
            sixthDraw.setQuestionId(sixthDrawResponse.getAssessmentResponseId());
            sixthDraw.setMaxCount(MIN_COUNT);
            sixthDraw.setNoOfDivisions(MIN_COUNT);
            sixthDraw.setActivity(false);
            sixthDraw.drawForPdf(canvas, 1140, 457, 1240, y + 1038, sixthDrawResponse.getResponseText());
            index ++;
        }

        if(symptomQuestion.getOptions().size()>=7) {
            AssessmentResponse seventhDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms seventhDraw = new UpadacChartViewSymptoms(context, true);
            seventhDraw.setAssessmentConditionLogData(assessments);
            seventhDraw.setChartType(1);
            seventhDraw.setQuestionId(seventhDrawResponse.getAssessmentResponseId());
            seventhDraw.setMaxCount(MIN_COUNT);
            seventhDraw.setNoOfDivisions(MIN_COUNT);
            seventhDraw.setActivity(false);
            seventhDraw.drawForPdf(canvas, 1140, 457, 100, y + 1557, seventhDrawResponse.getResponseText());
            index ++;
        }
        if(symptomQuestion.getOptions().size()>=8) {
            AssessmentResponse eighthDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms eighthDraw = new UpadacChartViewSymptoms(context, true);
            eighthDraw.setAssessmentConditionLogData(assessments);
            eighthDraw.setChartType(1);
            eighthDraw.setQuestionId(eighthDrawResponse.getAssessmentResponseId());
            eighthDraw.setMaxCount(MIN_COUNT);
            eighthDraw.setNoOfDivisions(MIN_COUNT);
            eighthDraw.setActivity(false);
            eighthDraw.drawForPdf(canvas, 1140, 457, 1240, y + 1557, eighthDrawResponse.getResponseText());
            index ++;
        }

        if(symptomQuestion.getOptions().size()>=9) {
            AssessmentResponse ninthDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms ninthDraw = new UpadacChartViewSymptoms(context, true);
            ninthDraw.setAssessmentConditionLogData(assessments);
            ninthDraw.setChartType(1);
            ninthDraw.setQuestionId(ninthDrawResponse.getAssessmentResponseId());
            ninthDraw.setMaxCount(MIN_COUNT);
            ninthDraw.setNoOfDivisions(MIN_COUNT);
            ninthDraw.setActivity(false);
            ninthDraw.drawForPdf(canvas, 1140, 457, 100, y + 2076, ninthDrawResponse.getResponseText());
            index ++;
        }
        // The tenth chart reads option 9 and fills the last slot on this page; option 10 onward
        // belongs to drawSecondRowCharts.
        if(symptomQuestion.getOptions().size()>=10) {
            AssessmentResponse tenthDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms tenthDraw = new UpadacChartViewSymptoms(context, true);
            tenthDraw.setAssessmentConditionLogData(assessments);
            tenthDraw.setChartType(1);
            tenthDraw.setQuestionId(tenthDrawResponse.getAssessmentResponseId());
            tenthDraw.setMaxCount(MIN_COUNT);
            tenthDraw.setNoOfDivisions(MIN_COUNT);
            tenthDraw.setActivity(false);
            tenthDraw.drawForPdf(canvas, 1140, 457, 1240, y + 2076, tenthDrawResponse.getResponseText());
        }
    }

    /**
     * Draws the second page with the same title and grid for options 10 through 18, so it holds at
     * most nine charts and leaves the right slot of the fifth row empty. An option at index 19 or
     * later gets no chart on either page.
     */
    private void drawSecondRowCharts() {

        assessments.get(0).getValue();
        String chartItemTitle = assessments.get(0).getSymptoms().get(0).getPdfReportDescription();

        int textWidth = (int) (largePlainTextPaint.measureText(chartItemTitle));
        textWidth = (int) boldLargeTextPaint.measureText(chartItemTitle);
        int left = (canvas.getWidth() - textWidth)/2;

        float titleY = HEADER_RECT.top + 41.6f;
        canvas.drawText(chartItemTitle, left, titleY,  boldLargeTextPaint);

        int y = (int)(titleY + 270.4f);

        AssessmentQuestion symptomQuestion = assessments.get(0).getSymptoms().get(0);
        // Option 10 is read without a size check, so this page is drawn only for more than ten
        // options.
        AssessmentResponse eleventhDrawResponse = symptomQuestion.getOptions().get(10);
        UpadacChartViewSymptoms firstDraw = new UpadacChartViewSymptoms(context,true);
        firstDraw.setAssessmentConditionLogData(assessments);
        firstDraw.setChartType(1);
        firstDraw.setQuestionId(eleventhDrawResponse.getAssessmentResponseId());
        firstDraw.setMaxCount(MIN_COUNT);
        firstDraw.setNoOfDivisions(MIN_COUNT);
        firstDraw.setActivity(false);
        firstDraw.drawForPdf(canvas,1140,457, 100, y, eleventhDrawResponse.getResponseText());

        // Option 11 takes the right slot of the top row, beside option 10.
        if(symptomQuestion.getOptions().size()>=12) {
            AssessmentResponse twelveDrawResponse = symptomQuestion.getOptions().get(10+1);
            UpadacChartViewSymptoms secondDraw = new UpadacChartViewSymptoms(context,true);
            secondDraw.setAssessmentConditionLogData(assessments);
            secondDraw.setChartType(1);
            secondDraw.setQuestionId(twelveDrawResponse.getAssessmentResponseId());
            secondDraw.setMaxCount(MIN_COUNT);
            secondDraw.setNoOfDivisions(MIN_COUNT);
            secondDraw.setActivity(false);
            secondDraw.drawForPdf(canvas,1140,457, 1240, y, twelveDrawResponse.getResponseText());
        }

        // Starts at 11, the last option placed so far, so the next block reads option 12. With 14
        // options, options 12 and 13 fill the second row at y + 519.
        int index = 10+1;

        if(symptomQuestion.getOptions().size()>=13) {

            AssessmentResponse thirteenthDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms thirdDraw = new UpadacChartViewSymptoms(context, true);
            thirdDraw.setAssessmentConditionLogData(assessments);
            thirdDraw.setChartType(1);
            thirdDraw.setQuestionId(thirteenthDrawResponse.getAssessmentResponseId());
            thirdDraw.setMaxCount(MIN_COUNT);
            thirdDraw.setNoOfDivisions(MIN_COUNT);
            thirdDraw.setActivity(false);
            thirdDraw.drawForPdf(canvas, 1140, 457, 100, y + 519, thirteenthDrawResponse.getResponseText());
            index ++;
        }

        if(symptomQuestion.getOptions().size()>=14) {
            AssessmentResponse fourteenDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms fourthDraw = new UpadacChartViewSymptoms(context, true);
            fourthDraw.setAssessmentConditionLogData(assessments);
            fourthDraw.setChartType(1);
            fourthDraw.setQuestionId(fourteenDrawResponse.getAssessmentResponseId());
            fourthDraw.setMaxCount(MIN_COUNT);
            fourthDraw.setNoOfDivisions(MIN_COUNT);
            fourthDraw.setActivity(false);
            fourthDraw.drawForPdf(canvas, 1140, 457, 1240, y + 519, fourteenDrawResponse.getResponseText());
            index ++;
        }

        if(symptomQuestion.getOptions().size()>=15) {
            AssessmentResponse fifteenDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms fifthDraw = new UpadacChartViewSymptoms(context, true);
            fifthDraw.setAssessmentConditionLogData(assessments);
            fifthDraw.setChartType(1);
            fifthDraw.setQuestionId(fifteenDrawResponse.getAssessmentResponseId());
            fifthDraw.setMaxCount(MIN_COUNT);
            fifthDraw.setNoOfDivisions(MIN_COUNT);
            fifthDraw.setActivity(false);
            fifthDraw.drawForPdf(canvas, 1140, 457, 100, y + 1038, fifteenDrawResponse.getResponseText());
            index ++;
        }
        if(symptomQuestion.getOptions().size()>=16) {
            AssessmentResponse sixteenDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms sixthDraw = new UpadacChartViewSymptoms(context, true);
            sixthDraw.setAssessmentConditionLogData(assessments);
            sixthDraw.setChartType(1);
            sixthDraw.setQuestionId(sixteenDrawResponse.getAssessmentResponseId());
            sixthDraw.setMaxCount(MIN_COUNT);
            sixthDraw.setNoOfDivisions(MIN_COUNT);
            sixthDraw.setActivity(false);
            sixthDraw.drawForPdf(canvas, 1140, 457, 1240, y + 1038, sixteenDrawResponse.getResponseText());
            index ++;
        }

        if(symptomQuestion.getOptions().size()>=17) {
            AssessmentResponse seventeenDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms seventhDraw = new UpadacChartViewSymptoms(context, true);
            seventhDraw.setAssessmentConditionLogData(assessments);
            seventhDraw.setChartType(1);
            seventhDraw.setQuestionId(seventeenDrawResponse.getAssessmentResponseId());
            seventhDraw.setMaxCount(MIN_COUNT);
            seventhDraw.setNoOfDivisions(MIN_COUNT);
            seventhDraw.setActivity(false);
            seventhDraw.drawForPdf(canvas, 1140, 457, 100, y + 1557, seventeenDrawResponse.getResponseText());
            index ++;
        }
        if(symptomQuestion.getOptions().size()>=18) {
            AssessmentResponse eighteenDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms eighthDraw = new UpadacChartViewSymptoms(context, true);
            eighthDraw.setAssessmentConditionLogData(assessments);
            eighthDraw.setChartType(1);
            eighthDraw.setQuestionId(eighteenDrawResponse.getAssessmentResponseId());
            eighthDraw.setMaxCount(MIN_COUNT);
            eighthDraw.setNoOfDivisions(MIN_COUNT);
            eighthDraw.setActivity(false);
            eighthDraw.drawForPdf(canvas, 1140, 457, 1240, y + 1557, eighteenDrawResponse.getResponseText());
            index ++;
        }

        // Last slot on this page: option 18 at the left of the fifth row, y + 2076.
        if(symptomQuestion.getOptions().size()>=19) {
            AssessmentResponse ninteenDrawResponse = symptomQuestion.getOptions().get(index + 1);
            UpadacChartViewSymptoms ninthDraw = new UpadacChartViewSymptoms(context, true);
            ninthDraw.setAssessmentConditionLogData(assessments);
            ninthDraw.setChartType(1);
            ninthDraw.setQuestionId(ninteenDrawResponse.getAssessmentResponseId());
            ninthDraw.setMaxCount(MIN_COUNT);
            ninthDraw.setNoOfDivisions(MIN_COUNT);
            ninthDraw.setActivity(false);
            ninthDraw.drawForPdf(canvas, 1140, 457, 100, y + 2076, ninteenDrawResponse.getResponseText());
        }
    }

    /**
     * Draws the title of the first assessment's first accommodation question, then one line per
     * option: a filled circle, the option's count over it and the option text. Nothing is drawn
     * when that assessment has no accommodation question. responseCounts must already be filled by
     * countResponses, with at least as many entries as there are options.
     */
    private void drawOptionCircles() {
        if(assessments.get(0).getAccommodations()!=null && !assessments.get(0).getAccommodations().isEmpty()) {

            String xOfy = assessments.get(0).getAccommodations().get(0).getPdfReportDescription();
            int textWidth = (int) boldLargeTextPaint.measureText(xOfy);
            float dx = (canvas.getWidth() - textWidth)/2f;
            float baseY = HEADER_RECT.top + 41.6f;

            canvas.drawText(xOfy, dx, baseY, boldLargeTextPaint);

            // The first row's baseline is 416 below the title baseline. Each step is cast back to
            // int, so the 232.96 step truncates to 232; rows go 500, 732, 964 and so on.
            int rowY = (int) (baseY + 416.0f);

            // Once the title is drawn, dx is reused as the fixed left reference 436 for the circle
            // and the option text.
            dx = 436;

            int iterator = 0;

            for(AssessmentResponse assessmentResponse : assessments.get(0).getAccommodations().get(0).getOptions()) {

                textWidth = (int) boldMediumTextPaint.measureText(String.valueOf(responseCounts[iterator]));

                // The circle's centre is half the count's width right of dx, and vertically rowY
                // plus (descent + ascent) / 2. Since ascent is negative, that is the midpoint of
                // the glyph box above the baseline. The radius is 83.2.
                canvas.drawCircle(dx + textWidth/2f, (boldMediumTextPaint.descent() + boldMediumTextPaint.ascent()) / 2f + rowY, 83.2f, fillPaint);
                // The count is drawn at the fixed x 431, while the option text starts 166.4 right
                // of dx, at 602.4.
                canvas.drawText(String.valueOf(responseCounts[iterator]), 431, rowY, boldMediumTextPaint);
                canvas.drawText(assessmentResponse.getResponseText(), dx + 166.4f, rowY, largePlainTextPaint);

                rowY = (int) (rowY + 232.95999f);

                iterator ++;
            }
        }
    }

    /**
     * Sizes responseCounts from the first assessment's first accommodation question. Then, for
     * each assessment, it adds one to the slot of every option whose text appears in that
     * assessment's selections; if two of three assessments selected the option at position 0,
     * responseCounts[0] is 2. Every assessment needs an accommodation question with selections,
     * and none may have more options than the first, or the lookups and indexing fail.
     */
    private void countResponses() {

        if(assessments.get(0).getAccommodations() == null || assessments.get(0).getAccommodations().isEmpty()) {
            return;
        }

        // A fresh array on each call, so counts never carry over between calls.
        responseCounts = new int[assessments.get(0).getAccommodations().get(0).getOptions().size()];

        for(SymptomAssessment currentAssessment : assessments) {

            Question question = currentAssessment.getAccommodations().get(0);

            int iterator = 0;

            for(AssessmentResponse assessmentResponse : question.getOptions()) {
                // Options are matched by exact response text, not by id, and position i always
                // counts toward slot i.
                if(question.getSelections().contains(assessmentResponse.getResponseText())) {
                    responseCounts[iterator] ++;
                }
                iterator ++;
            }
        }
    }


    /**
     * Stores the list reference as given; it has to be set before showReportMessage draws
     * anything.
     */
    public void setAssessments(List<SymptomAssessment> assessmentsCal) {
        assessments = assessmentsCal;
    }


    @Override
    public void showReportMessage() {
        // The mode flag and a fresh document and paints come first, because every page below draws
        // with them.
        setUpadacMode(true);
        // Prepare the document and paints for the next pdf
        initDocumentAndPaints();

        // The gate checks the session configuration's symptom assessments, not this.assessments.
        // The latter must still be non-empty, and its first symptom question must hold at least
        // two options.
        if(SurveySession.getInstanceOrCreate().getConfig().isInitialized()) {
            if (SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments()!=null && SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments().size() > 0) {
                drawSymptomPageHeader(1, assessments,rangeLabel);
                drawFirstRowCharts();
                finishCurrentPage();
                // More than ten options guarantees the unchecked read of option 10 in
                // drawSecondRowCharts; with exactly ten, only one page is produced.
                if (assessments.get(0).getSymptoms().get(0).getOptions().size() > 10) {
                    startNextPdfPage();
                    drawSecondRowCharts();
                    finishCurrentPage();
                }
            }

        }

    }
}
