/*
 * Builds a paged report of symptom logs and injection schedules on a background thread. generate
 * stores the context in a static field, shows a loading dialog and hands runReport to a
 * single-thread executor. runReport calls buildReport, then posts the dialog's dismissal to the
 * main looper. buildReport takes its ReportData from SurveySession. It first estimates the page
 * total with updatePageCount, paginate and countSymptomRows and writes that to the session as
 * progress. It then renders symptom pages, a summary page, an injection detail page and a list
 * page, each only under its own condition. Reminder-entry day numbers 117, 121 and 122 decide
 * whether a schedule counts toward the summary page or the detail rows.
 */
package com.dorviza.risa.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.templates.SymptomHistoryTemplate;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import app.util4.FontUtils;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.risa.templates.InjectionSiteDiagramView;
import com.dorviza.risa.templates.LogSummaryPage;
import com.dorviza.risa.templates.SymptomDiagramPage;
import com.dorviza.risa.templates.SymptomPage;
import app.activity.ReportData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import report.model.RankedItem;
import report.model.SymptomAssessment;
import report.model.AssessmentQuestion;

public class SoltaRoBuilder {

    /**
     * One entry per labelled symptom assessment; paginate measures these labels to count the list
     * pages.
     */
    private List<RankedItem> reportItems = new ArrayList<>();
    private ReportData preference;
    /**
     * Static, so every instance and the background task use the last context passed to generate.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * Running page total, added to by updatePageCount and paginate and then published as
     * SurveySession progress.
     */
    private int pageCount;
    /**
     * Set by paginate before any text is measured; measureTextHeight copies it.
     */
    private Paint paint;

    /**
     * Replaces the list with one item per assessment that has a non-empty label, ranked by the
     * assessment's timestamp. Null and unlabelled assessments are skipped.
     */
    private void buildReportItems() {
        reportItems = new ArrayList<>();
        RankedItem item;
        for (SymptomAssessment assIt : preference.getSymptomAssessments()) {
            if (assIt != null && assIt.getLabel() != null && !assIt.getLabel().isEmpty() ) {
                item = new RankedItem();
                item.setRank(assIt.getTimestamp());
                item.setLabel (assIt.getLabel());
                reportItems.add(item);
            }
        }
    }

    /**
     * Adds to pageCount, in this order: list pages from paginate; 3 symptom pages when the first
     * assessment's code value id is 48, otherwise 2; one more when its first question has 11 or
     * more options; one for a flagged schedule; then the countSymptomRows detail pages. Example:
     * id 48, one flagged schedule and 3 other schedules add 3 + 1 + 2 = 6.
     */
    private void updatePageCount(ReportData preference, List<List<SymptomAssessment>> allSymptomLogs) {
        if(allSymptomLogs != null && !allSymptomLogs.isEmpty() && reportItems != null && !reportItems.isEmpty()) {
            paginate(0);
        }

        if(preference.includesSymptoms() && allSymptomLogs != null && !allSymptomLogs.isEmpty() && !preference.getSymptomAssessments().isEmpty()) {
            if(preference.getSymptomAssessments().get(0).getCodeValueId() == 46) {
                pageCount = pageCount + 2;
            }else if(preference.getSymptomAssessments().get(0).getCodeValueId() == 48) {
                pageCount+=3;
            }else{
                pageCount+=2;
            }
        }

        if(preference.includesSymptoms()){
            List<SymptomAssessment> symptoms = preference.getSymptomAssessments();
            if(!symptoms.isEmpty() && symptoms.get(0) != null) {
                List<AssessmentQuestion> symptomsList = symptoms.get(0).getSymptoms();
                if(symptomsList != null && !symptomsList.isEmpty() && symptomsList.get(0) != null){
                    AssessmentQuestion symptom = symptomsList.get(0);
                    if (symptom != null && symptom.getOptions().size() >= 11) {
                        pageCount += 1;
                    }
                }
            }
        }

        if(preference.includesInjections() && hasFlaggedSymptom(preference)) {
            pageCount+=1;
        }

        if(preference.includesInjections()) {
            pageCount += countSymptomRows(preference);
        }

        if(SurveySession.getInstanceOrCreate() != null) {
            SurveySession.getInstanceOrCreate().setProgress(pageCount);
        }
    }

    /**
     * Shown only when hasFlaggedSymptom finds a flagged schedule.
     */
    private void renderSummaryPage(String dateRange){
        (new LogSummaryPage(context, dateRange)).showReportMessage();
    }

    /**
     * Shown when countSymptomRows is above 0.
     */
    private void renderDetailPage(String dateRange) {
        (new InjectionSiteDiagramView(context, dateRange)).showReportMessage();
    }

    /**
     * Receives every symptom log list at once.
     */
    private void renderListPage(List<List<SymptomAssessment>> symptomLogs, String dateRange) {
        SymptomHistoryTemplate template = new SymptomHistoryTemplate(context, dateRange);
        template.loadEntries(symptomLogs);
        template.showReportMessage();
    }

    /**
     * Takes the session's ReportData when it has one, else a fresh one, and formats the shared
     * date-range header once. reportItems must be filled before updatePageCount, because paginate
     * reads them.
     */
    private void buildReport(List<List<SymptomAssessment>> symptomLogs){
        this.preference = new ReportData();
        if(SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getStatus() != null) {
            preference = SurveySession.getInstanceOrCreate().getStatus();
        }
        if(preference != null) {
            String filterRange = AppUtils.formatMillis(preference.getStartDate(), "MMMM dd, yyyy") + " - " + AppUtils.formatMillis(preference.getEndDate(), "MMMM dd, yyyy");
            if(preference.includesSymptoms() && symptomLogs != null && !symptomLogs.isEmpty()) {
                buildReportItems();
            }

            updatePageCount(preference, symptomLogs);

            // A log list whose first assessment has accommodations becomes a SymptomPage titled
            // with its display value; any other list becomes a SymptomDiagramPage.
            if(preference.includesSymptoms() && symptomLogs != null && !symptomLogs.isEmpty()) {
                for (List<SymptomAssessment> symptoms : symptomLogs) {
                    if(symptoms != null && symptoms.get(0) != null && symptoms.get(0).getAccommodations() != null && !symptoms.get(0).getAccommodations().isEmpty()) {
                        SymptomPage symptomPage = new SymptomPage(context, filterRange, symptoms.get(0).getDisplayValue());
                        symptomPage.setAssessments(symptoms);
                        symptomPage.showReportMessage();
                    }else {
                        SymptomDiagramPage dp = new SymptomDiagramPage(context, filterRange, "");
                        dp.setAssessmentLog(symptoms);
                        dp.showReportMessage();
                    }
                }
            }

            if(preference.includesInjections()) {
                preference.getInjectionReports();
                if (hasFlaggedSymptom(preference)) {
                    renderSummaryPage(filterRange);
                }
            }

            if(preference.includesInjections() && countSymptomRows(preference) > 0) {
                renderDetailPage(filterRange);
            }


            if(preference.includesSymptoms() && symptomLogs != null && !symptomLogs.isEmpty() && reportItems != null && !reportItems.isEmpty()) {
                renderListPage(symptomLogs, filterRange);
            }
        }
    }

    // Schedules whose first entry is not of day 117, 121 or 122, two to a page.
    private int countSymptomRows(ReportData data) {
        List<ReminderSchedule> entries = new ArrayList<>();
        for (ReminderSchedule i : data.getInjectionReports()) {
            if (i.getReminderEntries() != null && !i.getReminderEntries().isEmpty() && i.getReminderEntries().get(0).getDayNumber() != 117
                    && i.getReminderEntries().get(0).getDayNumber() != 121
                    && i.getReminderEntries().get(0).getDayNumber() != 122) {
                entries.add(i);
            }
        }
        // Example: 5 qualifying schedules give (5 + 1) / 2 = 3 rows. None give 0, which also skips
        // the detail page.
        return (entries.size() + 1) / 2;
    }

    /**
     * Height of the text wrapped at 2080 px width with line spacing 1.0. paint must already be set
     * by paginate.
     */
    private float measureTextHeight(String text) {
        TextPaint textPaint = new TextPaint();
        textPaint.set(paint);
        StaticLayout myStaticLayout = new StaticLayout(text, textPaint, 2080,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
        return myStaticLayout.getHeight();
    }

    // Counts the pages the ranked items need, starting a new page when the text height runs past the page.
    private void paginate(int start) {
        // A new paint is made on each call, including recursive ones; its size and typeface decide
        // every height measured below.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(58.239998F);
        paint.setColor(ContextCompat.getColor(context, R.color.dataContent));
        paint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));

        // A page starts at the header top plus 41.6 + 33.28 of spacing, then the first item's
        // text, and is counted at once.
        float h = PdfReportWriter.HEADER_RECT.top + 41.6F + 33.28F;
        h+= measureTextHeight(reportItems.get(start).getLabel());
        pageCount+=1;

        for(int i = start; i < reportItems.size(); i++) {
            if(h < 3137.76F) {
                if(i != start) {
                    // Each later item adds 99.84 + 33.28 of spacing plus its own height. Going
                    // past 3137.76 starts a new, counted page that so far holds only this item.
                    h = h + 99.84F + 33.28F;
                    h+= measureTextHeight(reportItems.get(i).getLabel());
                }
                if(h > 3137.76F) {
                    h = PdfReportWriter.HEADER_RECT.top + 41.6F + 33.28F;
                    h+= measureTextHeight(reportItems.get(i).getLabel());
                    pageCount+=1;
                }
            }else {
                // When h is already at or past the limit as an item comes up, counting restarts
                // from item i on a new page and this loop stops.
                paginate(i);
                break;
            }
        }
    }

    private void resetTemplateStyles()
    {
        PdfReportWriter.reset();
    }

    /**
     * True if any schedule's first reminder entry has day number 117, 121 or 122, the same days
     * countSymptomRows leaves out.
     */
    private boolean hasFlaggedSymptom(ReportData reportData) {
        List<ReminderSchedule> entries = reportData.getInjectionReports();
        if(!entries.isEmpty()) {
            for(ReminderSchedule schedule : entries) {
                if (schedule.getReminderEntries() != null && !schedule.getReminderEntries().isEmpty() && (schedule.getReminderEntries().get(0).getDayNumber() == 117
                        || schedule.getReminderEntries().get(0).getDayNumber() == 121  || schedule.getReminderEntries().get(0).getDayNumber() == 122)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on the executor thread. The dialog is dismissed through the main-thread handler 2000 ms
     * after buildReport returns. An exception from buildReport ends the task before that post.
     */
    private void runReport(List list, Handler handler) {
        buildReport(list);
        handler.postDelayed(LoadingDialogHelper::dismiss, 2000);
    }

    /**
     * Resets template styles and sets the static context before the task starts, so rendering on
     * the executor thread can use it. Calling shutdown() right after execute still lets the queued
     * task finish but refuses new ones, so the thread ends when the report is done.
     */
    @SuppressLint("StaticFieldLeak")
    public void generate(final List<List<SymptomAssessment>> symptomLogs, final Context context){
        resetTemplateStyles();
        SoltaRoBuilder.context = context;
        LoadingDialogHelper.show(context, "");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> runReport(symptomLogs, handler));
        executor.shutdown();
    }
}
