/*
 * Builds the symptom section of a PDF report from a list of symptom assessments given through
 * setAssessments. When the session reports symptoms, showReportMessage draws a page with one chart
 * per option of the first assessment's first symptom question, in two columns, and adds another
 * page for an eleventh option. It then draws a page that lists each option of the first
 * accommodation question beside a filled circle showing how many assessments selected it.
 * countSymptoms fills symptomCounts and drawSymptomCounts reads it, so counting must come first.
 * Wherever question or option text contains "%@", the placeholder is replaced by a string resource
 * chosen by the session's isCh flag, which is false when no session exists.
 */
package com.dorviza.risa.templates;

import app.util4.FontUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.risa.customview.RisaChartViewSymptoms;
import app.activity.ReportData;

import java.util.List;

import report.model.AssessmentResponse;
import report.model.AssessmentQuestion;
import report.model.Question;
import report.model.SymptomAssessment;

public class SymptomPage extends PdfReportWriter {
    private final String range;
    private final String diagnoseName;
    private final Context context11;
    /**
     * Size of the white count digits drawn inside each circle.
     */
    private static final int textSize = 60;
    /**
     * Set by setAssessments. Every drawing method reads element 0, so the list must be non-empty
     * before showReportMessage draws.
     */
    private List<SymptomAssessment> assessments;
    /**
     * Holds one counter per option of the first assessment's first accommodation question, in
     * option order. It stays null until countSymptoms finds that question.
     */
    private int[] symptomCounts;

    public SymptomPage(Context context, String range, String diagnoseName) {
        super(context);
        this.range = range;
        this.diagnoseName = diagnoseName;
        this.context11 = context;
        // Centre alignment makes the x passed to drawText the middle of the count digits, so the
        // number lines up with the circle drawn at the same x.
        whiteTextPaint = new Paint();
        whiteTextPaint.setColor(Color.WHITE);
        whiteTextPaint.setAntiAlias(true);
        whiteTextPaint.setTextSize(textSize);
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        whiteTextPaint.setTypeface(FontUtils.loadTypeface("fonts/GOTHIC.TTF", context));
    }

    private void drawSymptomCounts() {
        int currentY;
        int index = 0;
        // With no accommodation question nothing is drawn; countSymptoms also leaves symptomCounts
        // unset in that case.
        if (assessments.get(0).getAccommodations() != null && !assessments.get(0).getAccommodations().isEmpty()) {
            boolean isCH;
            if (ViewState.getInstance().getAppSession() != null) {
                isCH = ViewState.getInstance().getAppSession().isCh();
            } else {
                isCH = false;
            }
            String QuestionText = assessments.get(0).getAccommodations().get(0).getPdfReportDescription();
            // "%@" is a placeholder for a text that depends on the session flag
            if (QuestionText.contains("%@")) {
                QuestionText = QuestionText.replaceAll("%@", context11.getString(isCH ? R.string.nineteen : R.string.fifty_two));
            }
            int textWidth = (int) boldLargeTextPaint.measureText(QuestionText);
            // Centres the title on the page. On a 2480-wide canvas, a title measuring 1000 starts
            // at x 740.
            float marginLeft = (canvas.getWidth() - textWidth) / 2.0f;
            float titleY = HEADER_RECT.top + 41.6f;
            canvas.drawText(QuestionText, marginLeft, titleY, boldLargeTextPaint);

            // Rows begin 416 below the title and step by 232, so the first three baselines are
            // titleY + 416, + 648 and + 880.
            currentY = (int) (titleY + 416);
            for (AssessmentResponse data : assessments.get(0).getAccommodations().get(0).getOptions()) {
                String option = data.getResponseText();
                // Uses the same replacement as countSymptoms, so the text shown is the same text
                // whose selections were counted.
                if (option.contains("%@")) {
                    option = option.replaceAll("%@", context11.getString(isCH ? R.string.seventeen : R.string.fifty_three));
                }

                // index follows option order, the same order countSymptoms used to fill
                // symptomCounts.
                int cWidth = (int) largeTitlePaint.measureText(String.valueOf(symptomCounts[index]));
                // ascent is negative, so baseline + (descent + ascent) / 2 is the vertical middle
                // of a largeTitlePaint text line. The circle of radius 83.2 is centred there and
                // shifted right by half the count's width.
                canvas.drawCircle(436 + (cWidth / 2.0f), currentY + ((largeTitlePaint.descent() + largeTitlePaint.ascent()) / 2), 83.2f, accentFillPaint);
                canvas.drawText(String.valueOf(symptomCounts[index]), 436 + (cWidth / 2.0f), currentY, whiteTextPaint);

                // The option label starts at x 602.4, a fixed offset to the right of the circle
                // position.
                canvas.drawText(option, 436 + 166.4f, currentY, secondaryBodyTextPaint);

                currentY += 232;
                index++;
            }
        }
    }

    private void drawSymptomCharts() {
        int currentY;
        boolean isCH;
        if (ViewState.getInstance().getAppSession() != null) {
            isCH = ViewState.getInstance().getAppSession().isCh();
        } else {
            isCH = false;
        }
        // The first assessment must have at least one symptom question; its description becomes
        // the page title, with the placeholder filled from the isCh flag.
        String QuestionText = assessments.get(0).getSymptoms().get(0).getPdfReportDescription();
        if (QuestionText.contains("%@")) {
            QuestionText = QuestionText.replaceAll("%@", context11.getString(isCH ? R.string.question_ecz : R.string.question_psorasis));
        }
        int textWidth = (int) boldLargeTextPaint.measureText(QuestionText);
        // The title is centred using its measured width, as on the counts page.
        float marginLeft = (canvas.getWidth() - textWidth) / 2.0f;
        float titleY = HEADER_RECT.top + 41.6f;
        canvas.drawText(QuestionText, marginLeft, titleY, largeTitlePaint);

        currentY = (int) (titleY + 270.4f);
        // Charts are laid out two per row; an eleventh option goes on a new page
        AssessmentQuestion assessmentQuestion = assessments.get(0).getSymptoms().get(0);
        // Options 0 and 1 are read without a size check, so the first symptom question needs at
        // least two options. Each chart gets a fresh RisaChartViewSymptoms with the same settings
        // except its question id and label.
        AssessmentResponse assessmentResponse = assessmentQuestion.getOptions().get(0);
        RisaChartViewSymptoms symptomChart = new RisaChartViewSymptoms(context11);
        symptomChart.setAssessmentConditionLogData(assessments);
        symptomChart.setChartType(1);
        symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
        symptomChart.setMaxCount(1);
        symptomChart.setNoOfDivisions(1);
        symptomChart.setActivity(false);
        symptomChart.setDiagnoseName(diagnoseName);
        symptomChart.setHideCrohnDivider(true);
        // Left-column charts are drawn at x 100 and right-column charts at x 1240, which is 1140
        // further right. Rows start 270.4 below the title and step by 519 (0, 519, 1038, 1557,
        // 2076), so this page holds up to ten charts.
        symptomChart.drawForPdf(canvas, 1140, 457, 100, currentY, assessmentResponse.getResponseText());

        assessmentResponse = assessmentQuestion.getOptions().get(1);
        symptomChart = new RisaChartViewSymptoms(context11);
        symptomChart.setAssessmentConditionLogData(assessments);
        symptomChart.setChartType(1);
        symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
        symptomChart.setMaxCount(1);
        symptomChart.setNoOfDivisions(1);
        symptomChart.setActivity(false);
        symptomChart.setDiagnoseName(diagnoseName);
        symptomChart.setHideCrohnDivider(true);
        symptomChart.drawForPdf(canvas, 1140, 457, 1240, currentY, assessmentResponse.getResponseText());

        // option holds the index of the last option drawn and indexDiff copies it; after ten
        // options both are 9.
        int option = 1, indexDiff = 0;
        if (assessmentQuestion.getOptions().size() >= 3) {
            assessmentResponse = assessmentQuestion.getOptions().get(2);
            symptomChart = new RisaChartViewSymptoms(context11);
            symptomChart.setAssessmentConditionLogData(assessments);
            symptomChart.setChartType(1);
            symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
            symptomChart.setMaxCount(1);
            symptomChart.setNoOfDivisions(1);
            symptomChart.setActivity(false);
            symptomChart.setDiagnoseName(diagnoseName);
            symptomChart.setHideCrohnDivider(true);
            symptomChart.drawForPdf(canvas, 1140, 457, 100, currentY + 519, assessmentResponse.getResponseText());
            option = 2;
            indexDiff = option;
        }

        if (assessmentQuestion.getOptions().size() >= 4) {
            // This block runs only when the third chart was drawn, so option is 2 and index 3 is
            // read. Each later block again reads option + 1 and then advances option.
            assessmentResponse = assessmentQuestion.getOptions().get(option + 1);
            symptomChart = new RisaChartViewSymptoms(context11);
            symptomChart.setAssessmentConditionLogData(assessments);
            symptomChart.setChartType(1);
            symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
            symptomChart.setMaxCount(1);
            symptomChart.setNoOfDivisions(1);
            symptomChart.setActivity(false);
            symptomChart.setDiagnoseName(diagnoseName);
            symptomChart.setHideCrohnDivider(true);
            symptomChart.drawForPdf(canvas, 1140, 457, 1240, currentY + 519, assessmentResponse.getResponseText());
            option = option + 1;
            indexDiff = option;
        }

        if (assessmentQuestion.getOptions().size() >= 5) {
            assessmentResponse = assessmentQuestion.getOptions().get(option + 1);
            symptomChart = new RisaChartViewSymptoms(context11);
            symptomChart.setAssessmentConditionLogData(assessments);
            symptomChart.setChartType(1);
            symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
            symptomChart.setMaxCount(1);
            symptomChart.setNoOfDivisions(1);
            symptomChart.setActivity(false);
            symptomChart.setDiagnoseName(diagnoseName);
            symptomChart.setHideCrohnDivider(true);
            symptomChart.drawForPdf(canvas, 1140, 457, 100, currentY + 1038, assessmentResponse.getResponseText());
            option = option + 1;
            indexDiff = option;
        }

        if (assessmentQuestion.getOptions().size() >= 6) {
            assessmentResponse = assessmentQuestion.getOptions().get(option + 1);
            symptomChart = new RisaChartViewSymptoms(context11);
            symptomChart.setAssessmentConditionLogData(assessments);
            symptomChart.setChartType(1);
            symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
            symptomChart.setMaxCount(1);
            symptomChart.setNoOfDivisions(1);
            symptomChart.setActivity(false);
            symptomChart.setDiagnoseName(diagnoseName);
            symptomChart.setHideCrohnDivider(true);
            symptomChart.drawForPdf(canvas, 1140, 457, 1240, currentY + 1038, assessmentResponse.getResponseText());
            option = option + 1;
            indexDiff = option;
        }

        if (assessmentQuestion.getOptions().size() >= 7) {
            assessmentResponse = assessmentQuestion.getOptions().get(option + 1);
            symptomChart = new RisaChartViewSymptoms(context11);
            symptomChart.setAssessmentConditionLogData(assessments);
            symptomChart.setChartType(1);
            symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
            symptomChart.setMaxCount(1);
            symptomChart.setNoOfDivisions(1);
            symptomChart.setActivity(false);
            symptomChart.setDiagnoseName(diagnoseName);
            symptomChart.setHideCrohnDivider(true);
            symptomChart.drawForPdf(canvas, 1140, 457, 100, currentY + 1557, assessmentResponse.getResponseText());
            option = option + 1;
            indexDiff = option;
        }

        if (assessmentQuestion.getOptions().size() >= 8) {
            assessmentResponse = assessmentQuestion.getOptions().get(option + 1);
            symptomChart = new RisaChartViewSymptoms(context11);
            symptomChart.setAssessmentConditionLogData(assessments);
            symptomChart.setChartType(1);
            symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
            symptomChart.setMaxCount(1);
            symptomChart.setNoOfDivisions(1);
            symptomChart.setActivity(false);
            symptomChart.setDiagnoseName(diagnoseName);
            symptomChart.setHideCrohnDivider(true);
            symptomChart.drawForPdf(canvas, 1140, 457, 1240, currentY + 1557, assessmentResponse.getResponseText());
            option = option + 1;
            indexDiff = option;
        }

        if (assessmentQuestion.getOptions().size() >= 9) {
            assessmentResponse = assessmentQuestion.getOptions().get(option + 1);
            symptomChart = new RisaChartViewSymptoms(context11);
            symptomChart.setAssessmentConditionLogData(assessments);
            symptomChart.setChartType(1);
            symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
            symptomChart.setMaxCount(1);
            symptomChart.setNoOfDivisions(1);
            symptomChart.setActivity(false);
            symptomChart.setDiagnoseName(diagnoseName);
            symptomChart.setHideCrohnDivider(true);
            symptomChart.drawForPdf(canvas, 1140, 457, 100, currentY + 2076, assessmentResponse.getResponseText());
            option = option + 1;
            indexDiff = option;
        }

        if (assessmentQuestion.getOptions().size() >= 10) {
            assessmentResponse = assessmentQuestion.getOptions().get(option + 1);
            symptomChart = new RisaChartViewSymptoms(context11);
            symptomChart.setAssessmentConditionLogData(assessments);
            symptomChart.setChartType(1);
            symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
            symptomChart.setMaxCount(1);
            symptomChart.setNoOfDivisions(1);
            symptomChart.setActivity(false);
            symptomChart.setDiagnoseName(diagnoseName);
            symptomChart.setHideCrohnDivider(true);
            symptomChart.drawForPdf(canvas, 1140, 457, 1240, currentY + 2076, assessmentResponse.getResponseText());
            option = option + 1;
            indexDiff = option;
        }
        if (assessmentQuestion.getOptions().size() >= 11) {
            // The current page is closed and a new one started, and the header and title are drawn
            // again before the eleventh chart.
            finishCurrentPage();
            startNextPdfPage();
            drawSymptomPageHeader(1,assessments,range);
            boolean isCH2;
            if (ViewState.getInstance().getAppSession() != null) {
                isCH2 = ViewState.getInstance().getAppSession().isCh();
            } else {
                isCH2 = false;
            }
            String questionText2 = assessments.get(0).getSymptoms().get(0).getPdfReportDescription();
            if (questionText2.contains("%@")) {
                questionText2 = questionText2.replaceAll("%@", context11.getString(isCH2 ? R.string.question_ecz : R.string.question_psorasis));
            }
            int textWidth2 = (int) boldLargeTextPaint.measureText(questionText2);
            marginLeft = (canvas.getWidth() - textWidth2) / 2.0f;
            titleY = HEADER_RECT.top + 41.6f;
            canvas.drawText(questionText2, marginLeft, titleY, largeTitlePaint);
            // indexDiff + 1 is 10 here, the eleventh option. It is placed at the first-row
            // position of the new page, and no further options are drawn.
            assessmentResponse = assessmentQuestion.getOptions().get(indexDiff + 1);
            symptomChart = new RisaChartViewSymptoms(context11);
            symptomChart.setAssessmentConditionLogData(assessments);
            symptomChart.setChartType(1);
            symptomChart.setQuestionId(assessmentResponse.getAssessmentResponseId());
            symptomChart.setMaxCount(1);
            symptomChart.setNoOfDivisions(1);
            symptomChart.setActivity(false);
            symptomChart.setDiagnoseName(diagnoseName);
            symptomChart.setHideCrohnDivider(true);
            symptomChart.drawForPdf(canvas, 1140, 457, 100, (int) (titleY + 270.4f), assessmentResponse.getResponseText());

        }

    }

    private void countSymptoms() {
        // Uses the same guard as drawSymptomCounts, so the array exists exactly when the counts
        // page draws.
        if (assessments.get(0).getAccommodations() != null && !assessments.get(0).getAccommodations().isEmpty()) {
            // The array is sized from the first assessment only. Each assessment's first
            // accommodation question must therefore have no more options than that one, and every
            // assessment needs a non-null, non-empty accommodation list.
            symptomCounts = new int[assessments.get(0).getAccommodations().get(0).getOptions().size()];
            boolean isCH;
            if (ViewState.getInstance().getAppSession() != null) {
                isCH = ViewState.getInstance().getAppSession().isCh();
            } else {
                isCH = false;
            }
            for (SymptomAssessment sa : assessments) {
                Question question = sa.getAccommodations().get(0);
                for (int i = 0; i < question.getOptions().size(); i++) {
                    String option = question.getOptions().get(i).getResponseText();
                    if (option.contains("%@"))
                        option = option.replaceAll("%@", context11.getString(isCH ? R.string.seventeen : R.string.fifty_three));
                    // A count rises when the option's text, after substitution, appears in that
                    // assessment's selections. If two of three assessments list option 1,
                    // symptomCounts[1] ends at 2.
                    if (question.getSelections().contains(option)) {
                        symptomCounts[i] = symptomCounts[i] + 1;
                    }

                }
            }
        }
    }

    /**
     * Must be called before showReportMessage. The list reference is stored as given.
     */
    public void setAssessments(List<SymptomAssessment> symptomAssessment) {
        this.assessments = symptomAssessment;
    }


    @Override
    public void showReportMessage() {
        // Base class setup runs before any header or chart is drawn.
        setRisaMode(true);
        initDocumentAndPaints();
        ReportData data = SurveySession.getInstanceOrCreate().getStatus();
         // The guard checks the session's own symptom assessment list, but drawing uses the list
         // given to setAssessments, so both must be non-empty for this section to render.
         if(data.includesSymptoms() && data.getSymptomAssessments()!=null && !data.getSymptomAssessments().isEmpty()) {
             drawSymptomPageHeader(1,assessments,range);
             drawSymptomCharts();
             // The charts page is finished before the accommodation page starts. countSymptoms
             // runs before drawSymptomCounts because drawSymptomCounts reads symptomCounts.
             finishCurrentPage();
             startNextPdfPage();
             drawAccommodationHeader(assessments.get(0).getAccommodations(), range, assessments.get(0).getPdfReportSymptomName());
             countSymptoms();
             drawSymptomCounts();
             finishCurrentPage();
         }
    }
}
