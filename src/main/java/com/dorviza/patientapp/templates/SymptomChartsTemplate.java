/*
 * Renders a symptom report as a PDF of one or two pages, drawing on the canvas and paints
 * inherited from PdfReportWriter. setAssessments must be called with a non-empty list before
 * showReportMessage, because every drawing step reads the first SymptomAssessment. The first page
 * holds a header, a centred title and a two-column grid with one ChartViewSymptoms per symptom
 * question. When the first assessment has accommodation questions, a second page is added. It
 * counts, across all assessments, how often each option of the first accommodation question was
 * selected, and draws each count in a circle beside its option text.
 */
package com.dorviza.patientapp.templates;

import android.content.Context;

import com.dorviza.patientapp.customview.ChartViewSymptoms;
import com.dorviza.patientapp.manager.PdfReportWriter;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.Question;
import report.model.ReportSummary;
import report.model.SymptomAssessment;

public class SymptomChartsTemplate extends PdfReportWriter {

    /**
     * Entry 0 supplies the titles, the symptom questions and the accommodation question. The whole
     * list is handed to every chart and scanned by countAnswers.
     */
    private List<SymptomAssessment> assessments;
    /**
     * Label passed unchanged to both page headers.
     */
    private final String range;
    /**
     * Selection counts indexed like the options of the first assessment's first accommodation
     * question; null until countAnswers runs.
     */
    private int[] answerCounts;

    public SymptomChartsTemplate(Context opContext, String range) {
        super(opContext);
        this.range = range;
    }

    /**
     * Keeps the caller's list reference; only entry 0 is used for layout, but all entries feed the
     * charts and the counts.
     */
    public void setAssessments(List<SymptomAssessment> symptomAssessment) {
        assessments = symptomAssessment;
    }

    /**
     * Draws the set of flow charts for the selected symptom.
     * Shows up to maximum 10 charts in a 5×2 grid
     */
    private void drawSymptomCharts() {

        // The first five symptom questions are drawn unconditionally, so the first assessment
        // needs at least five or get(4) throws IndexOutOfBoundsException. Charts six to ten appear
        // only when the list is long enough, and any questions beyond the tenth are not drawn.
        AssessmentQuestion mReceivedContainer;
        String diagnose = assessments.get(0).getValue();

        String mContainerName = assessments.get(0).getSymptoms().get(0).getPdfReportDescription();
        // Centres the title: the measured width is truncated to int, and startX is half of the
        // canvas width left over.
        int width = (int) boldLargeTextPaint.measureText(mContainerName);
        float startX = (canvas.getWidth() - width) / 2f;
        float startY = PdfReportWriter.HEADER_RECT.top + 41.60f;
        canvas.drawText(mContainerName, startX, startY, boldLargeTextPaint);

        // Top of the first chart row, 145.6 below the title baseline. Row r (0-based) is placed at
        // nextY + r * 540, which is the 457 chart height plus an 83 gap.
        int nextY = (int) (startY + 145.59999f);

        // Every chart repeats the same setup on a fresh ChartViewSymptoms; only the question, the
        // flow count and the position change.
        mReceivedContainer = assessments.get(0).getSymptoms().get(0);
        int count = 0;
        ChartViewSymptoms viewSymptoms = new ChartViewSymptoms(context);
        viewSymptoms.setAssessmentConditionLogData(assessments);
        viewSymptoms.setChartType(1);
        // The question id is held as text and must parse as an integer, or NumberFormatException
        // stops the whole report.
        viewSymptoms.setQuestionId(Integer.parseInt(mReceivedContainer.getAssessmentQuestionId()));
        viewSymptoms.setMaxCount(4);
        viewSymptoms.setNoOfDivisions(4);
        viewSymptoms.setActivity(false);
        // Flow count depends on the question text and option count; see chartTypeFor.
        count = chartTypeFor(mReceivedContainer);
        viewSymptoms.setFlowCount(count);

        viewSymptoms.setDiagnoseName(diagnose);
        // Left column. The right column starts at 1240, exactly one chart width (1140) further, so
        // the two columns touch with no gap.
        int x = 100;
        int y = nextY;

        // The first argument is the canvas on which to draw the views
        viewSymptoms.drawPdf(canvas,
                1140, 457, x, y, mReceivedContainer.getPdfReports().get(0).getReportTitle());

        // Second chart: top row, right column.
        mReceivedContainer = assessments.get(0).getSymptoms().get(1);

        viewSymptoms = new ChartViewSymptoms(context);
        viewSymptoms.setAssessmentConditionLogData(assessments);
        viewSymptoms.setChartType(1);
        viewSymptoms.setQuestionId(Integer.parseInt(mReceivedContainer.getAssessmentQuestionId()));
        viewSymptoms.setMaxCount(4);
        viewSymptoms.setNoOfDivisions(4);
        viewSymptoms.setActivity(false);
        count = chartTypeFor(mReceivedContainer);
        viewSymptoms.setFlowCount(count);

        viewSymptoms.setDiagnoseName(diagnose);
        x = 1240;
        y = nextY;

        // The first argument is the canvas on which to draw the views
        viewSymptoms.drawPdf(canvas,
                1140, 457, x, y, mReceivedContainer.getPdfReports().get(0).getReportTitle());

        // Third chart starts the second row (nextY + 540), back in the left column.
        mReceivedContainer = assessments.get(0).getSymptoms().get(2);

        viewSymptoms = new ChartViewSymptoms(context);
        viewSymptoms.setAssessmentConditionLogData(assessments);
        viewSymptoms.setChartType(1);
        viewSymptoms.setQuestionId(Integer.parseInt(mReceivedContainer.getAssessmentQuestionId()));
        viewSymptoms.setMaxCount(4);
        viewSymptoms.setNoOfDivisions(4);
        viewSymptoms.setActivity(false);
        count = chartTypeFor(mReceivedContainer);
        viewSymptoms.setFlowCount(count);

        viewSymptoms.setDiagnoseName(diagnose);
        x = 100;
        // Row 1 of the grid: 1 * 540 below the first row.
        y = nextY + 540;

        // The first argument is the canvas on which to draw the views
        viewSymptoms.drawPdf(canvas,
                1140, 457, x, y, mReceivedContainer.getPdfReports().get(0).getReportTitle());

        mReceivedContainer = assessments.get(0).getSymptoms().get(3);

        viewSymptoms = new ChartViewSymptoms(context);
        viewSymptoms.setAssessmentConditionLogData(assessments);
        viewSymptoms.setChartType(1);
        viewSymptoms.setQuestionId(Integer.parseInt(mReceivedContainer.getAssessmentQuestionId()));
        viewSymptoms.setMaxCount(4);
        viewSymptoms.setNoOfDivisions(4);
        viewSymptoms.setActivity(false);
        count = chartTypeFor(mReceivedContainer);
        viewSymptoms.setFlowCount(count);

        viewSymptoms.setDiagnoseName(diagnose);
        x = 1240;
        y = nextY + 540;

        // The first argument is the canvas on which to draw the views
        viewSymptoms.drawPdf(canvas,
                1140, 457, x, y, mReceivedContainer.getPdfReports().get(0).getReportTitle());

        mReceivedContainer = assessments.get(0).getSymptoms().get(4);

        viewSymptoms = new ChartViewSymptoms(context);
        viewSymptoms.setAssessmentConditionLogData(assessments);
        viewSymptoms.setChartType(1);
        viewSymptoms.setQuestionId(Integer.parseInt(mReceivedContainer.getAssessmentQuestionId()));
        viewSymptoms.setMaxCount(4);
        // Same settings as the first four charts, only called in a different order.
        viewSymptoms.setFlowCount(chartTypeFor(mReceivedContainer));
        viewSymptoms.setNoOfDivisions(4);
        viewSymptoms.setActivity(false);
        viewSymptoms.setDiagnoseName(diagnose);
        x = 100;
        y = nextY + 1080;

        // The first argument is the canvas on which to draw the views
        viewSymptoms.drawPdf(canvas,
                1140, 457, x, y, mReceivedContainer.getPdfReports().get(0).getReportTitle());

        // From the sixth chart on, each cell is drawn only if its question exists. With seven
        // questions, for example, the grid ends at the left cell of the fourth row and the rest
        // stays empty.
        if ((assessments.get(0).getSymptoms().size()>= 6)) {
            mReceivedContainer = assessments.get(0).getSymptoms().get(5);

            viewSymptoms = new ChartViewSymptoms(context);
            viewSymptoms.setAssessmentConditionLogData(assessments);
            viewSymptoms.setChartType(1);
            viewSymptoms.setQuestionId(Integer.parseInt(mReceivedContainer.getAssessmentQuestionId()));
            viewSymptoms.setMaxCount(4);
            viewSymptoms.setFlowCount(chartTypeFor(mReceivedContainer));
            viewSymptoms.setNoOfDivisions(4);
            viewSymptoms.setActivity(false);
            viewSymptoms.setDiagnoseName(diagnose);

            x = 1240;
            y = nextY + 1080;

            // The first argument is the canvas on which to draw the views
            viewSymptoms.drawPdf(canvas,
                    1140, 457, x, y, mReceivedContainer.getPdfReports().get(0).getReportTitle());
        }

        // Seventh chart opens the fourth row at nextY + 1620 (3 * 540).
        if ((assessments.get(0).getSymptoms().size()>= 7)) {
           mReceivedContainer = assessments.get(0).getSymptoms().get(6);

            viewSymptoms = new ChartViewSymptoms(context);
            viewSymptoms.setAssessmentConditionLogData(assessments);
            viewSymptoms.setChartType(1);
            viewSymptoms.setQuestionId(Integer.parseInt(mReceivedContainer.getAssessmentQuestionId()));
            viewSymptoms.setMaxCount(4);
            viewSymptoms.setFlowCount(chartTypeFor(mReceivedContainer));
            viewSymptoms.setNoOfDivisions(4);
            viewSymptoms.setActivity(false);
            viewSymptoms.setDiagnoseName(diagnose);

            x = 100;
            y = nextY + 1620;

            // The first argument is the canvas on which to draw the views
            viewSymptoms.drawPdf(canvas,
                   1140, 457, x, y, mReceivedContainer.getPdfReports().get(0).getReportTitle());
        }

        if ((assessments.get(0).getSymptoms().size() >= 8)) {
           mReceivedContainer = assessments.get(0).getSymptoms().get(7);

            viewSymptoms = new ChartViewSymptoms(context);
            viewSymptoms.setAssessmentConditionLogData(assessments);
            viewSymptoms.setChartType(1);
            viewSymptoms.setQuestionId(Integer.parseInt(mReceivedContainer.getAssessmentQuestionId()));
            viewSymptoms.setMaxCount(4);
            viewSymptoms.setFlowCount(chartTypeFor(mReceivedContainer));
            viewSymptoms.setNoOfDivisions(4);
            viewSymptoms.setActivity(false);
            viewSymptoms.setDiagnoseName(diagnose);

            x = 1240;
            y = nextY + 1620;

            // The first argument is the canvas on which to draw the views
            viewSymptoms.drawPdf(canvas,
                    1140, 457, x, y, mReceivedContainer.getPdfReports().get(0).getReportTitle());
        }

        if ((assessments.get(0).getSymptoms().size() >= 9)) {
        mReceivedContainer = assessments.get(0).getSymptoms().get(8);

            viewSymptoms = new ChartViewSymptoms(context);
            viewSymptoms.setAssessmentConditionLogData(assessments);
            viewSymptoms.setChartType(1);
            viewSymptoms.setQuestionId(Integer.parseInt(mReceivedContainer.getAssessmentQuestionId()));
            viewSymptoms.setMaxCount(4);
            viewSymptoms.setFlowCount(chartTypeFor(mReceivedContainer));
            viewSymptoms.setNoOfDivisions(4);
            viewSymptoms.setActivity(false);
            viewSymptoms.setDiagnoseName(diagnose);

            x = 100;
            // Bottom row: nextY + 4 * 540 = nextY + 2160.
            y = nextY + 2160;

            // The first argument is the canvas on which to draw the views
            viewSymptoms.drawPdf(canvas,
                    1140, 457, x, y, mReceivedContainer.getPdfReports().get(0).getReportTitle());
        }

        if ((assessments.get(0).getSymptoms().size() >= 10)) {
        mReceivedContainer = assessments.get(0).getSymptoms().get(9);

            viewSymptoms = new ChartViewSymptoms(context);
            viewSymptoms.setAssessmentConditionLogData(assessments);
            viewSymptoms.setChartType(1);
            viewSymptoms.setQuestionId(Integer.parseInt(mReceivedContainer.getAssessmentQuestionId()));
            viewSymptoms.setMaxCount(4);
            viewSymptoms.setFlowCount(chartTypeFor(mReceivedContainer));
            viewSymptoms.setNoOfDivisions(4);
            viewSymptoms.setActivity(false);
            viewSymptoms.setDiagnoseName(diagnose);

            x = 1240;
            y = nextY + 2160;

            // The first argument is the canvas on which to draw the views
            viewSymptoms.drawPdf(canvas,
                    1140, 457, x, y, mReceivedContainer.getPdfReports().get(0).getReportTitle());
        }
    }

    /**
     * Prints a legend of the answer options
     * with the number of times each was selected drawn in a circle
     **/
    private void drawAnswerLegend() {

        // The legend is drawn only when the first assessment has a non-empty accommodation list.
        if (assessments.get(0).getAccommodations() != null && !assessments.get(0).getAccommodations().isEmpty()) {
            // Title comes from the first accommodation question and is centred like the chart page
            // title.
            String title = assessments.get(0).getAccommodations().get(0).getPdfReportDescription();
            int width = (int) boldLargeTextPaint.measureText(title);
            float startX = (canvas.getWidth() - width) / 2f;
            float startY = PdfReportWriter.HEADER_RECT.top + 41.60f;
            canvas.drawText(title, startX, startY, boldLargeTextPaint);

            // First legend baseline sits 228.8 below the title; each later row is 232 lower, which
            // leaves 65.6 between circles of diameter 166.4.
            int nextY = (int) (startY + 228.79999f);

            int counter = 0;
            while (counter < assessments.get(0).getAccommodations().get(0).getOptions().size()) {
                String title2 = assessments.get(0).getAccommodations().get(0).getOptions().get(counter).getResponseText();
                // Reads answerCounts, so countAnswers must already have filled it with one entry
                // per option listed here.
                int countWidth = (int) largeTitlePaint.measureText(String.valueOf(answerCounts[counter]));
                // The circle is centred half the count's width right of x 436. Vertically it sits
                // at the text midline: (descent + ascent) / 2 is the offset from the baseline to
                // that midline, because ascent is negative.
                float centerX = 436 + (countWidth / 2f);
                float centerY = nextY + (largeTitlePaint.descent() + largeTitlePaint.ascent()) / 2;
                canvas.drawCircle(centerX, centerY, 83.20f, outlinePaint);
                canvas.drawText(String.valueOf(answerCounts[counter]), 431, nextY, largeTitlePaint);
                // Option text starts 166.4 (one circle diameter) right of 436, past the circle's
                // right edge for counts narrower than that.
                canvas.drawText(title2, 436 + 166.40f, nextY, largeTitlePaint);
                nextY += 232;
                counter++;
            }
        }
    }

    /**
     * Chooses the flow count for a chart by case-insensitive keyword and exact option count.
     * "accident" with 4 options gives 5, "blood" with 3 gives 1, "stool" with 3 gives 2, and
     * anything else, including null options, gives 0. The checks run in that order, so a text
     * containing both "accident" and "blood" yields 5 with four options and 1 with three.
     */
    private int chartTypeFor(AssessmentQuestion response) {
        if (response.getQuestionText().toLowerCase().contains("accident") && response.getOptions() != null && response.getOptions().size() == 4){
            return 5;
        }
        if (response.getQuestionText().toLowerCase().contains("blood") && response.getOptions() != null && response.getOptions().size() == 3){
            return 1;
        }
        if (response.getQuestionText().toLowerCase().contains("stool") && response.getOptions() != null && response.getOptions().size() == 3){
            return 2;
        }

        return 0;
    }


    /**
     * Counts number of occurrences in list of answers
     **/
    private void countAnswers() {
        // Sizes the array from the first assessment's first accommodation question, so each index
        // lines up with the legend rows drawn later.
        if (assessments.get(0).getAccommodations() != null && !assessments.get(0).getAccommodations().isEmpty()) {
            answerCounts = new int[assessments.get(0).getAccommodations().get(0).getOptions().size()];
            for (SymptomAssessment item : assessments) {
                // Every assessment, not only the first, must have a non-empty accommodation list
                // here, and its first question must have no more options than the first
                // assessment's, or the array index overflows.
                Question q = item.getAccommodations().get(0);
                for (int i = 0; i < q.getOptions().size(); i++) {
                    // Matches by response text with contains, so an option counts at most once per
                    // assessment. Example: three assessments with "Yes" selected in two of them
                    // give a count of 2 at the index of "Yes".
                    if (q.getSelections().contains(q.getOptions().get(i).getResponseText())) {
                        answerCounts[i]++;
                    }
                }

            }
        }
    }

    /**
     * Renders the entire PDF report page by page
     **/
    @Override
    public void showReportMessage() {
        // The chart page is finished before the optional accommodation page is started; the writer
        // handles one open page at a time.
        initDocumentAndPaints();
        drawSymptomPageHeader(1, assessments, range);
        drawSymptomCharts();
        finishCurrentPage();

        // Same guard as in countAnswers and drawAnswerLegend, so the second page exists only when
        // there is a question to count.
        if (assessments.get(0).getAccommodations() != null && !assessments.get(0).getAccommodations().isEmpty()) {
            startNextPdfPage();
            drawAccommodationHeader(assessments.get(0).getAccommodations(), range, assessments.get(0).getPdfReportSymptomName());
            // countAnswers must come before drawAnswerLegend, which reads answerCounts.
            countAnswers();
            drawAnswerLegend();
            finishCurrentPage();
        }
    }
}
