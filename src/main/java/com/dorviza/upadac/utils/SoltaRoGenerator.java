/*
 * Builds a multi-page symptom report on a background thread and estimates its page count before
 * rendering. generateReport clears the PDF writer, shows a loading dialog and hands the assessment
 * groups to buildReport on a single worker thread. buildReport reads the survey session's sync
 * state, derives a date-range label, adds pages to pageCount and publishes the total as session
 * progress. It then renders one page template per assessment group, followed by optional summary
 * and history pages. The private steps share state through fields, so measureTextHeight depends on
 * layoutSections having set paint first.
 */
package com.dorviza.upadac.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import app.symptom.SymptomSyncState;
import report.model.Question;
import report.model.RankedItem;
import report.model.SymptomAssessment;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.templates.SymptomHistoryTemplate;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.ConfigRepository;
import app.util4.FontUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.data.CodeValue;
import com.dorviza.upadac.templates.SymptomChartTemplate;
import com.dorviza.upadac.templates.SymptomFreeChartView;
import com.dorviza.upadac.templates.SymptomPage;
import com.dorviza.upadac.templates.UpadacSoltaRoPage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SoltaRoGenerator {

    private SymptomSyncState reportPreference;
    private Context appContext;
    private List<RankedItem> reportSections = new ArrayList<>();
    /**
     * Only ever incremented by updatePageCount and layoutSections, never set back to zero here.
     */
    private int pageCount;
    private Paint paint;

    /**
     * Rebuilds the list from scratch with one RankedItem per non-null assessment whose label is
     * non-empty, ranked by its timestamp and kept in assessment order; unlabeled assessments are
     * dropped, so the list can end up empty.
     */
    private void buildSections() {
        reportSections = new ArrayList<>();
        for (SymptomAssessment symptom : reportPreference.getSymptomAssessments()) {
            if (symptom != null) {
                if (symptom.getLabel() != null && !symptom.getLabel().isEmpty()) {
                    RankedItem item = new RankedItem();
                    item.setRank(symptom.getTimestamp());
                    item.setLabel(symptom.getLabel());
                    reportSections.add(item);
                }
            }
        }
    }

    /**
     * Adds to pageCount rather than setting it: first the section layout pages, then two when sync
     * is pending and groups exist, then one for the summary page, and finally it publishes the
     * total as session progress.
     */
    private void updatePageCount(SymptomSyncState reportPreference, List<List<SymptomAssessment>> assessmentLists) {
        if (assessmentLists != null && !assessmentLists.isEmpty()) {
            if (reportSections != null && !reportSections.isEmpty()) {
                // Both lists are checked first because layoutSections measures
                // reportSections.get(startIndex) before its loop, so it needs at least one
                // section.
                layoutSections(0);
            }
        }
        if (reportPreference.isSyncPending()) {
            if (assessmentLists != null && !assessmentLists.isEmpty()) {
                pageCount += 2;
            }
        }

        // Uses the same condition that gates the summary page in buildReport, so the counted page
        // matches what is rendered.
        if (reportPreference.isInitialized() && countItemRows(reportPreference) > 0) pageCount++;
        if (SurveySession.getInstanceOrCreate() != null) {
            SurveySession.getInstanceOrCreate().setProgress(pageCount);
        }
    }

    private void renderSummaryPage(String dateLabel, long lastSeenTime, long lastSyncTime, String reportTitle) {
        SymptomFreeChartView freeChartView = new SymptomFreeChartView(appContext, dateLabel, reportTitle, lastSeenTime, lastSyncTime);
        freeChartView.reload();
        freeChartView.showReportMessage();
    }

    private void renderDataPage(List<List<SymptomAssessment>> assessmentLists, String dateLabel) {
        SymptomHistoryTemplate historyView = new SymptomHistoryTemplate(appContext, dateLabel);
        historyView.loadEntries(assessmentLists);
        historyView.showReportMessage();
    }

    private void buildReport(List<List<SymptomAssessment>> assessmentLists) {
        // A default state stands in when the session or its config is missing, so reportPreference
        // is never null afterwards.
        reportPreference = new SymptomSyncState();
        if (SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getConfig() != null) {
            reportPreference = SurveySession.getInstanceOrCreate().getConfig();
        }
        // The label reads "<last seen> - <last sync>" and is passed to every page template.
        String dateLabel = AppHelperUtils.formatDate(reportPreference.getLastSeenTime()) + " - " + AppHelperUtils.formatDate(reportPreference.getLastSyncTime());

        // Sections are rebuilt only when sync is pending and groups exist; otherwise
        // reportSections keeps its earlier contents.
        if (reportPreference.isSyncPending()) {
            if (assessmentLists != null && !assessmentLists.isEmpty()) {
                buildSections();
            }
        }
        updatePageCount(reportPreference, assessmentLists);

        if (reportPreference.isSyncPending()
                && assessmentLists != null && !assessmentLists.isEmpty()) {
            for (List<SymptomAssessment> assessments : assessmentLists) {
                // The template is chosen from each group's first assessment. Code value id 10833
                // selects the chart, a first assessment with accommodation questions selects
                // UpadacSoltaRoPage, and anything else falls to SymptomPage, including null or
                // empty groups.
                if (assessments != null && !assessments.isEmpty() && assessments.get(0) != null && assessments.get(0).getCodeValueId() == 10833) {
                    SymptomChartTemplate chartView = new SymptomChartTemplate(appContext, dateLabel, "");
                    chartView.setAssessments(assessments);
                    chartView.showReportMessage();
                } else if (assessments != null && !assessments.isEmpty() && assessments.get(0) != null && hasAssessments(assessments)) {
                    UpadacSoltaRoPage reportView = new UpadacSoltaRoPage(appContext, dateLabel, "");
                    reportView.setSymptomAssessment(assessments);
                    reportView.showReportMessage();
                } else {
                    SymptomPage reportView = new SymptomPage(appContext, dateLabel, "");
                    reportView.setSymptomAssessment(assessments);
                    reportView.showReportMessage();
                }
            }
        }

        // The summary page needs an initialized state and at least one item row.
        if (reportPreference.isInitialized()) {
            reportPreference.getLogInjectionEntries();
            if (countItemRows(reportPreference) > 0) {
                renderSummaryPage(dateLabel, reportPreference.getLastSeenTime(), reportPreference.getLastSyncTime(), getReportTitle());
            }
        }

        // The history page also requires at least one labeled section, beyond the conditions
        // placed on the per-group pages.
        if (reportPreference.isSyncPending()
                && assessmentLists != null && !assessmentLists.isEmpty()
                && reportSections != null && !reportSections.isEmpty()) {
            renderDataPage(assessmentLists, dateLabel);
        }
    }

    private String getReportTitle() {
        String reportTitle = "";
        if (ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null) {
            // Linked session settings select the pediatric diagnosis list, while absent or
            // unlinked settings fall back to the adult list.
            String diseaseType = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                    ? "PEDIATRIC"
                    : "ADULT";
            List<CodeValue> list = ConfigRepository.getUpaDiagnosisListForType(diseaseType);
            for (CodeValue codeValue : list) {
                // The first code value whose id equals the session's last status code supplies the
                // title; with no match, or without a view state or app session, the title stays
                // empty.
                if (codeValue.getCodeValueId() == ViewState.getInstance().getAppSession().getLastStatusCode()) {
                    reportTitle = codeValue.getShortName();
                    break;
                }
            }
        }
        return reportTitle;
    }

    private int countItemRows(SymptomSyncState reportPreference) {

        // Two entries fill one row, and integer division rounds up: 0 entries give 0 rows, 1 gives
        // 1, and 5 give 3.
        return (reportPreference.getLogInjectionEntries().size( ) + 1) / 2;
    }

    private float measureTextHeight(String text) {
        TextPaint textPaint = new TextPaint();
        // Copies the paint that layoutSections configures, so this must only run after it.
        textPaint.set(paint);

        // Text wraps at a width of 2080 with normal spacing, so the returned height grows with the
        // number of wrapped lines.
        StaticLayout staticLayout = new StaticLayout(
                text, textPaint,
                2080,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
        return staticLayout.getHeight();
    }

    // Counts the pages the section labels need, moving to a new page whenever the content height overflows.
    private void layoutSections(int startIndex) {
        // The paint is replaced on every call, including recursive ones.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(58.239998f);
        paint.setColor(ContextCompat.getColor(appContext, R.color.phone_text_black));
        paint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", appContext));
        float headerHeight = 41.6f;
        float footerHeight = 33.28f;
        float sectionGap = 99.84f;
        float maxContentHeight = 3137.76f;
        // A page starts with header, HEADER_RECT.top, footer and the first label's height: 41.6 +
        // 33.28 = 74.88, plus the top offset and that height.
        float currentYPosition = headerHeight + PdfReportWriter.HEADER_RECT.top + footerHeight + measureTextHeight(reportSections.get(startIndex).getLabel());
        // Counts the page that this call starts.
        pageCount++;
        for (int k = startIndex; k < reportSections.size(); k++) {
            if (currentYPosition < maxContentHeight) {
                if (k != startIndex) {
                    // Each further section adds the 99.84 gap plus the 33.28 footer, 133.12 in
                    // all, plus its own label height.
                    currentYPosition = currentYPosition + sectionGap + footerHeight + measureTextHeight(reportSections.get(k).getLabel());
                }
                // When adding the section passes 3137.76, the section moves to a new page and the
                // position restarts as if it were the first section there.
                if (currentYPosition > maxContentHeight) {
                    currentYPosition = headerHeight + PdfReportWriter.HEADER_RECT.top + footerHeight + measureTextHeight(reportSections.get(k).getLabel());
                    pageCount++;
                }

            } else {
                // If the position is already at or past the limit at the top of the loop, for
                // example because one label alone is too tall, a recursive call continues from k
                // and counts its own page; the break keeps this loop from counting the same
                // sections again.
                layoutSections(k);
                break;
            }
        }
    }

    private void resetState() {
        PdfReportWriter.reset();
    }

    /**
     * Only the first assessment's accommodations are checked, and the caller has already ensured
     * the list and its first element are non-null.
     */
    private boolean hasAssessments(List<SymptomAssessment> assessments) {
        List<Question> questions = assessments.get(0).getAccommodations();
        return questions != null && questions.size() != 0;
    }

    @SuppressLint("StaticFieldLeak")
    public void generateReport(final List<List<SymptomAssessment>> assessmentLists, final Context activityContext) {
        // The PDF writer is cleared before anything new is rendered.
        resetState();
        // The context is kept in a field because page templates are built from it on the worker
        // thread.
        appContext = activityContext;
        LoadingDialogHelper.show(activityContext, "");

        // buildReport runs off the main thread, and shutdown lets the queued task finish before
        // the thread is released.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            buildReport(assessmentLists);
            // The dismissal is posted to the main looper because the dialog belongs to the UI
            // thread, and the 2000 ms delay keeps it open two seconds after the build returns.
            handler.postDelayed(LoadingDialogHelper::dismiss, 2000);

        });
        executor.shutdown();
    }

}
