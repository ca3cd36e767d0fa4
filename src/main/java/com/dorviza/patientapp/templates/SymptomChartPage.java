/*
 * Draws a symptom report of one or two PDF pages from a list of assessments, taking its questions
 * and accommodations from the first assessment. The first page has a centred heading and five or
 * six ChartViewSymptoms charts, two per row over three rows. All charts are configured the same
 * way except for their question and the flow count from computeFlowCount. A second page is drawn
 * only when the first assessment has accommodations. On it, countSymptoms first tallies how often
 * each option of the first accommodation question was chosen across all assessments, and
 * drawSymptomList then prints each option beside its count.
 */
package com.dorviza.patientapp.templates;

import android.content.Context;

import com.dorviza.patientapp.customview.ChartViewSymptoms;
import com.dorviza.patientapp.manager.PdfReportWriter;

import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;

/**
 * PDF report page with symptom charts and, when present, the count of each selected accommodation option.
 */
public class SymptomChartPage extends PdfReportWriter {

    private final String range;
    private List<SymptomAssessment> symptomAssessments;
    /**
     * Holds one count per option of the first accommodation question, in option order.
     * countSymptoms fills it and drawSymptomList reads it.
     */
    private int[] symptomCounts;

    /**
     * Constructs the page for symptoms charts.
     *
     * @param context     the context data used to construct the content.
     * @param range       date-range of symptoms assessments to be displayed in this page.
     */
    public SymptomChartPage(final Context context, final String range) {
        super(context);
        this.range = range;
    }

    /*************
     * First Page
     *************/

    private void drawCharts() {

        // The first assessment supplies the diagnose name and every chart's question. It needs at
        // least five symptom questions, and a sixth is charted only when present.
        String diagnoseName = symptomAssessments.get(0).getValue();
        // centred heading above the charts
        AssessmentQuestion observedSymptomsQuestion = symptomAssessments.get(0).getSymptoms().get(0);
        String headText = observedSymptomsQuestion.getPdfReportDescription();
        int totalWidth = (int) (boldLargeTextPaint.measureText(headText));
        // Centres the heading across the full canvas width.
        float startXPosition = (this.canvas.getWidth() - totalWidth) / 2.0F;
        float startYPosition = HEADER_RECT.top + 41.6F;
        this.canvas.drawText(headText, startXPosition, startYPosition, boldLargeTextPaint);
        // charts are laid out in two columns below the heading
        int chartY = (int) (startYPosition + 270.4F);
        // Each chart gets every assessment, chart type 1, a maximum count and division count of 4,
        // activity off and the same size arguments 1140 and 457. The question id is parsed from a
        // string, so a non-numeric id throws NumberFormatException.
        ChartViewSymptoms strips = new ChartViewSymptoms(context);
        strips.setAssessmentConditionLogData(symptomAssessments);
        strips.setChartType(1);
        strips.setQuestionId(Integer.parseInt(observedSymptomsQuestion.getAssessmentQuestionId()));
        strips.setMaxCount(4);
        strips.setNoOfDivisions(4);
        strips.setActivity(false);
        strips.setFlowCount(computeFlowCount(observedSymptomsQuestion));
        strips.setDiagnoseName(diagnoseName);
        strips.drawPdf(this.canvas,1140,457, 100, chartY, observedSymptomsQuestion.getPdfReports().get(0).getReportTitle());
        AssessmentQuestion listViewQuestion = symptomAssessments.get(0).getSymptoms().get(1);
        ChartViewSymptoms length = new ChartViewSymptoms(context);
        length.setAssessmentConditionLogData(symptomAssessments);
        length.setChartType(1);
        length.setQuestionId(Integer.parseInt(listViewQuestion.getAssessmentQuestionId()));
        length.setMaxCount(4);
        length.setNoOfDivisions(4);
        length.setActivity(false);
        length.setFlowCount(computeFlowCount(listViewQuestion));
        length.setDiagnoseName(diagnoseName);
        length.drawPdf(this.canvas,1140, 457, 1240, chartY, listViewQuestion.getPdfReports().get(0).getReportTitle());
        AssessmentQuestion discomfortQuestion = symptomAssessments.get(0).getSymptoms().get(2);
        // second row
        int gap = 602;
        ChartViewSymptoms discomfertDuration = new ChartViewSymptoms(context);
        discomfertDuration.setAssessmentConditionLogData(symptomAssessments);
        discomfertDuration.setChartType(1);
        discomfertDuration.setQuestionId(Integer.parseInt(discomfortQuestion.getAssessmentQuestionId()));
        discomfertDuration.setMaxCount(4);
        discomfertDuration.setNoOfDivisions(4);
        discomfertDuration.setActivity(false);
        discomfertDuration.setFlowCount(computeFlowCount(discomfortQuestion));
        discomfertDuration.setDiagnoseName(diagnoseName);
        discomfertDuration.drawPdf(this.canvas,1140, 457, 100, chartY + gap, discomfortQuestion.getPdfReports().get(0).getReportTitle());
        AssessmentQuestion sideEffectQuestion = symptomAssessments.get(0).getSymptoms().get(3);
        ChartViewSymptoms sideEffectsChart = new ChartViewSymptoms(context);
        sideEffectsChart.setAssessmentConditionLogData(symptomAssessments);
        sideEffectsChart.setChartType(1);
        sideEffectsChart.setQuestionId(Integer.parseInt(sideEffectQuestion.getAssessmentQuestionId()));
        sideEffectsChart.setMaxCount(4);
        sideEffectsChart.setNoOfDivisions(4);
        sideEffectsChart.setActivity(false);
        sideEffectsChart.setFlowCount(computeFlowCount(sideEffectQuestion));
        sideEffectsChart.setDiagnoseName(diagnoseName);
        sideEffectsChart.drawPdf(this.canvas,1140, 457, 1240, chartY + gap, sideEffectQuestion.getPdfReports().get(0).getReportTitle());
        AssessmentQuestion smellQuestion = symptomAssessments.get(0).getSymptoms().get(4);
        // third row
        gap = 1204;
        ChartViewSymptoms smell = new ChartViewSymptoms(context);
        smell.setAssessmentConditionLogData(symptomAssessments);
        smell.setChartType(1);
        smell.setQuestionId(Integer.parseInt(smellQuestion.getAssessmentQuestionId()));
        smell.setMaxCount(4);
        smell.setFlowCount(computeFlowCount(smellQuestion));
        smell.setNoOfDivisions(4);
        smell.setActivity(false);
        smell.setDiagnoseName(diagnoseName);
        smell.drawPdf(this.canvas,1140, 457, 100, chartY + gap, smellQuestion.getPdfReports().get(0).getReportTitle());
        if (symptomAssessments.get(0).getSymptoms().size() >= 6) {
            AssessmentQuestion fecalUrgencyQuestion = symptomAssessments.get(0).getSymptoms().get(5);
            ChartViewSymptoms fecalUrgencyChart = new ChartViewSymptoms(context);
            fecalUrgencyChart.setAssessmentConditionLogData(symptomAssessments);
            fecalUrgencyChart.setChartType(1);
            fecalUrgencyChart.setQuestionId(Integer.parseInt(fecalUrgencyQuestion.getAssessmentQuestionId()));
            fecalUrgencyChart.setMaxCount(4);
            fecalUrgencyChart.setFlowCount(computeFlowCount(fecalUrgencyQuestion));
            fecalUrgencyChart.setNoOfDivisions(4);
            fecalUrgencyChart.setActivity(false);
            fecalUrgencyChart.setDiagnoseName(diagnoseName);
            fecalUrgencyChart.drawPdf(this.canvas,1140, 457, 1240, chartY + gap, fecalUrgencyQuestion.getPdfReports().get(0).getReportTitle());
        }
    }

    /**
     * @param question the question shown in the chart.
     * @return the flow count for the chart, 0 when no rule matches
     */
    private int computeFlowCount(AssessmentQuestion question) {
        // The keyword checks run in order and the first match wins, and each check requires an
        // exact option count. Text containing "accident" with four options gives 5, "blood" with
        // three options gives 1, and "stool" with three options gives 2. Text containing both
        // "blood" and "stool" with three options therefore gives 1. Text containing "accident"
        // with three options falls through to the later checks, and null options give 0.
        int flowCount = 0;
        if (question.getQuestionText().toLowerCase().contains("accident") &&
                (question.getOptions() != null && question.getOptions().size() == 4)) {
            flowCount = 5;
        } else if (question.getQuestionText().toLowerCase().contains("blood") &&
                (question.getOptions() != null && question.getOptions().size() == 3)) {
            flowCount = 1;
        } else if (question.getQuestionText().toLowerCase().contains("stool") &&
                (question.getOptions() != null && question.getOptions().size() == 3)) {
            flowCount = 2;
        }
        return flowCount;
    }

    /*************
     * Second Page
     *************/

    private void drawSymptomList() {

        // Nothing is drawn unless the first assessment has accommodations. The heading and option
        // list come from its first accommodation question.
        if (symptomAssessments.get(0).getAccommodations() != null && !symptomAssessments.get(0).getAccommodations().isEmpty()) {
            String headText = symptomAssessments.get(0).getAccommodations().get(0).getPdfReportDescription();
            int totalWidth = (int) (boldLargeTextPaint.measureText(headText));
            float startXPosition = (this.canvas.getWidth() - totalWidth) / 2.0F;
            float startYPosition = HEADER_RECT.top + 41.6F;
            this.canvas.drawText(headText, startXPosition, startYPosition, boldLargeTextPaint);

            int startY = (int) (startYPosition + 228.79999F);
            int count = 0;

            // count walks symptomCounts in step with the options, so countSymptoms must already
            // have run on the same assessments.
            for (AssessmentResponse response : symptomAssessments.get(0).getAccommodations().get(0).getOptions()) {
                // circled count on the left, option text beside it
                int totalWidthText = (int) largeTitlePaint.measureText(String.valueOf(symptomCounts[count]));
                // The circle has radius 83.2 and is centred on the count text. Its x is 436 plus
                // half the text width. Its y is the baseline plus the mean of ascent and descent,
                // which lies above the baseline because ascent is negative.
                this.canvas.drawCircle(436 + totalWidthText / 2.0F, startY + (largeTitlePaint.descent() + largeTitlePaint.ascent()) / 2.0F, 83.2F, outlinePaint);
                this.canvas.drawText(String.valueOf(symptomCounts[count]), 431, startY, largeTitlePaint);
                this.canvas.drawText(response.getResponseText(), 436 + 166.4F, startY, largeTitlePaint);
                // Each row moves down 83 + 149 = 232, so the third option sits 464 below the
                // first.
                startY += (83 + 149);
                count++;
            }
        }
    }

    /**
     * Counts, for each option of the first accommodation question, how many logs selected it.
     */
    private void countSymptoms() {
        if (symptomAssessments.get(0).getAccommodations() != null && !symptomAssessments.get(0).getAccommodations().isEmpty()) {
            // The array is sized by the first assessment's options, but each log is checked
            // against the options of its own first accommodation question.
            symptomCounts = new int[symptomAssessments.get(0).getAccommodations().get(0).getOptions().size()];

            for (SymptomAssessment log : symptomAssessments) {
                for (int i = 0; i < log.getAccommodations().get(0).getOptions().size(); i++) {
                    // An option is counted when the log's selections contain its response text.
                    // For example, if two of three logs selected the first option,
                    // symptomCounts[0] ends at 2.
                    if (log.getAccommodations().get(0).getSelections().contains(log.getAccommodations().get(0).getOptions().get(i).getResponseText())) {
                        symptomCounts[i] = ++symptomCounts[i];
                    }
                }
            }
        }
    }

    public void setSymptomAssessments(List<SymptomAssessment> symptomAssessment) {
        this.symptomAssessments = symptomAssessment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showReportMessage() {

        initDocumentAndPaints();

        drawSymptomPageHeader(1, symptomAssessments, range);
        drawCharts();
        finishCurrentPage();
        // The second page, its header and the counting happen only when the first assessment has
        // accommodations. countSymptoms runs before drawSymptomList so that the counts exist when
        // they are drawn.
        if (symptomAssessments.get(0).getAccommodations() != null && !symptomAssessments.get(0).getAccommodations().isEmpty()) {

            startNextPdfPage();
            drawAccommodationHeader(symptomAssessments.get(0).getAccommodations(), range, symptomAssessments.get(0).getPdfReportSymptomName());
            countSymptoms();
            drawSymptomList();
            finishCurrentPage();
        }
    }
}
