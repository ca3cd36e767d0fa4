package com.dorviza.patientapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.templates.BodyDiagramPage;
import com.dorviza.patientapp.templates.BodyMapPageTemplate;
import com.dorviza.patientapp.templates.BodySymptomPage;
import com.dorviza.patientapp.templates.DifficultySymptomPage;
import com.dorviza.patientapp.templates.InjectionReportPage;
import com.dorviza.patientapp.templates.JointPainBodyMapTemplate;
import com.dorviza.patientapp.templates.SymptomChartPage;
import com.dorviza.patientapp.templates.SymptomChartsTemplate;
import com.dorviza.patientapp.templates.SymptomFreeDaysTemplate;
import com.dorviza.patientapp.templates.SymptomHistoryTemplate;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import report.model.RankedItem;
import report.model.RankedRecord;
import report.model.SymptomAssessment;
import app.util4.FontUtils;

/**
 * Generates the pdf report
 */
public class ReportGenerator {

    /**
     * Shared by every instance and set only in generate, so generate must assign it before any
     * counting, measuring or page drawing. A later generate call replaces it for all instances.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * Read once in the constructor from SurveySession. It is null when there is no instance or no
     * list, so every use checks for null first.
     */
    private final List<RankedItem> primaryItems;
    private final List<RankedRecord> secondaryItems;
    /**
     * Must be set before measureTextHeight runs. paginateItems always rebuilds it, and
     * paginateSecondaryItems builds it only if it is still null.
     */
    private Paint paint;
    // Boolean flags for survey type
    private boolean primaryEnabled;
    private boolean secondaryEnabled;
    private boolean itemsEnabled;
    private boolean listEnabled;
    private int primaryType;
    private int secondaryType;
    // total pages in the report
    private int pageCount;

    /**
     * constructor
     */
    public ReportGenerator() {
        primaryItems = getPrimaryItems();
        secondaryItems = getSecondaryItems();
        // These stay 0 until loadSettings reads the real type ids.
        primaryType = 0;
        secondaryType = 0;
    }

    /**
     * counts the pages from the symptom assessment and other variables
     *
     * @param allList List from the history activity
     */
    private void countPages(List<List<SymptomAssessment>> allList) {
        // Primary pages are counted only when there are assessments, the same condition
        // buildSections uses before it adds the overview pages.
        if (itemsEnabled && allList != null && !allList.isEmpty()) {
            if (primaryItems != null && !primaryItems.isEmpty()) {
                paginateItems(0);
            }
        }
        if (listEnabled && allList != null && !allList.isEmpty()) {
            if (secondaryItems != null && !secondaryItems.isEmpty()) {
                // This counts the first secondary page, because paginateSecondaryItems counts only
                // the pages that overflow.
                pageCount++;
                paginateSecondaryItems(0, secondaryItems.size());
            }
        }
        if (allList != null && !allList.isEmpty()) {
            for (List<SymptomAssessment> assessments : allList) {
                // && binds tighter than ||, so a list counts when its first entry has an enabled
                // type. get(0) requires every inner list to be non-empty.
                if (primaryEnabled && assessments.get(0).getCodeValueId() == primaryType || (secondaryEnabled && assessments.get(0).getCodeValueId() == secondaryType)) {
                    // The extra one is the symptom-free-days page that buildSections adds after
                    // each matched section. For example, pdf pages "2" counts 3.
                    int pageCheck = (parseSectionCount(assessments) + 1);
                    pageCount = pageCount + pageCheck;
                }
            }
        }
        // These are the drawing pages, two drawings per page.
        if (SurveySession.getSurveyConfig() != null && SurveySession.getSurveyConfig().isSmsEnabled()) {
            pageCount = pageCount + getExtraPageCount();
        }
        // With no SurveySession instance, the total stays only in this object.
        if (SurveySession.getInstanceOrCreate() != null) {
            SurveySession.getInstanceOrCreate().setProgress(pageCount);
        }
    }

    /**
     * Adds the report summary page
     *
     * @param dateRange String
     */
    private void addSummarySection(String dateRange) {
        InjectionReportPage injectionReportPage = new InjectionReportPage(context, dateRange);
        injectionReportPage.showReportMessage();
    }

    /**
     * To add the symptom free days and summary page
     *
     * @param dateRange         String
     * @param symptomAssessment List
     */
    private void addSymptomSection(String dateRange, List<SymptomAssessment> symptomAssessment) {
        SymptomFreeDaysTemplate symptomFreeDaysTemplate = new SymptomFreeDaysTemplate(context, dateRange, "");
        symptomFreeDaysTemplate.setAssessments(symptomAssessment);
        symptomFreeDaysTemplate.showReportMessage();
    }

    /**
     * Adds the overview pages for the primary items
     *
     * @param allList   List
     * @param dateRange String
     */
    private void addOverviewPages(List<List<SymptomAssessment>> allList, String dateRange) {
        SymptomHistoryTemplate history = new SymptomHistoryTemplate(context, dateRange);
        history.loadEntries(allList);
        history.showReportMessage();
    }

    /**
     * adds the secondary items page
     *
     * @param allList   List
     * @param dateRange String
     */
    private void addSecondaryPages(List<List<SymptomAssessment>> allList, String dateRange) {
        SymptomHistoryTemplate pagedLogTemplate = new SymptomHistoryTemplate(context, dateRange);
        pagedLogTemplate.loadEntries(allList);
        pagedLogTemplate.showReportMessage();
    }

    /**
     * Splits data into sections and appends pages to PDF document
     *
     * @param allList List
     */
    private void buildSections(List<List<SymptomAssessment>> allList) {
        // With no survey config, dateRange is just " - ".
        String monthStart = "";
        String monthEnd = "";
        if (SurveySession.getSurveyConfig() != null) {
            monthStart = AppUtils.formatMillis(SurveySession.getSurveyConfig().getLastSyncMillis(), "MMMM dd, yyyy");
            monthEnd = AppUtils.formatMillis(SurveySession.getSurveyConfig().getNextSyncMillis(), "MMMM dd, yyyy");
        }
        String dateRange = monthStart + " - " + monthEnd;
        // Counting runs before any page is drawn, so the total is known from the first page.
        countPages(allList);
        if (allList != null && !allList.isEmpty()) {
            for (List<SymptomAssessment> symptomAssessment : allList) {
                if (primaryEnabled && symptomAssessment.get(0).getCodeValueId() == primaryType || (secondaryEnabled && symptomAssessment.get(0).getCodeValueId() == secondaryType)) {
                    // Headings are matched by case-insensitive substring of localized strings, in
                    // this order. The first match wins, and a title that matches none adds no
                    // page.
                    if (getSectionTitle(symptomAssessment).toLowerCase().contains(context.getString(R.string.diagram_heading).toLowerCase())) {
                        BodyDiagramPage bodyDiagramPage = new BodyDiagramPage(context, dateRange, "");
                        bodyDiagramPage.setSymptomAssessments(symptomAssessment);
                        // These offsets come from the screen, not the PDF page, so they differ by
                        // device.
                        bodyDiagramPage.setDimensions(getCenterOffsets());
                        bodyDiagramPage.showReportMessage();
                        // Every matched section is followed by its symptom-free-days page.
                        addSymptomSection(dateRange, symptomAssessment);
                    } else if (getSectionTitle(symptomAssessment).toLowerCase().contains(context.getString(R.string.report_heading).toLowerCase())) {
                        BodyMapPageTemplate bodyMapPageTemplate = new BodyMapPageTemplate(context, dateRange, "");
                        bodyMapPageTemplate.setAssessments(symptomAssessment);
                        bodyMapPageTemplate.setAvatarSize(getCenterOffsets());
                        bodyMapPageTemplate.showReportMessage();
                        addSymptomSection(dateRange, symptomAssessment);
                    } else if (getSectionTitle(symptomAssessment).toLowerCase().contains(context.getString(R.string.joint_pain).toLowerCase())) {
                        JointPainBodyMapTemplate jointPainBodyMapPage = new JointPainBodyMapTemplate(context, dateRange, "");
                        jointPainBodyMapPage.setSymptomAssessments(symptomAssessment);
                        jointPainBodyMapPage.showReportMessage();
                        addSymptomSection(dateRange, symptomAssessment);
                    } else if (getSectionTitle(symptomAssessment).toLowerCase().contains(context.getString(R.string.table_title_heading).toLowerCase())) {
                        SymptomChartPage symptomChartPage = new SymptomChartPage(context, dateRange);
                        symptomChartPage.setSymptomAssessments(symptomAssessment);
                        symptomChartPage.showReportMessage();
                        addSymptomSection(dateRange, symptomAssessment);
                    } else if (getSectionTitle(symptomAssessment).toLowerCase().contains(context.getString(R.string.symptom_score_over_time).toLowerCase())) {
                        SymptomChartsTemplate symptomChartsTemplate = new SymptomChartsTemplate(context, dateRange);
                        symptomChartsTemplate.setAssessments(symptomAssessment);
                        symptomChartsTemplate.showReportMessage();
                        addSymptomSection(dateRange, symptomAssessment);
                    } else if (getSectionTitle(symptomAssessment).toLowerCase().contains(context.getString(R.string.foot_chart_note).toLowerCase())) {
                        DifficultySymptomPage difficultySymptomPage = new DifficultySymptomPage(context, dateRange);
                        difficultySymptomPage.setSymptomAssessments(symptomAssessment);
                        difficultySymptomPage.showReportMessage();
                        addSymptomSection(dateRange, symptomAssessment);
                    } else if (getSectionTitle(symptomAssessment).toLowerCase().contains(context.getString(R.string.right_navigation_menu_item_how_do_you_feel).toLowerCase()) || getSectionTitle(symptomAssessment).toLowerCase().contains(context.getString(R.string.chart_heading_title).toLowerCase())) {
                        BodySymptomPage bodySymptomPage = new BodySymptomPage(context, dateRange, "");
                        bodySymptomPage.setSymptomAssessments(symptomAssessment);
                        bodySymptomPage.showReportMessage();
                        addSymptomSection(dateRange, symptomAssessment);
                    } else if (getSectionTitle(symptomAssessment).toLowerCase().contains(context.getString(R.string.over_past_month_survey_more_symptoms_file_path).toLowerCase())) {
                        SymptomChartPage symptomChartPage2 = new SymptomChartPage(context, dateRange);
                        symptomChartPage2.setSymptomAssessments(symptomAssessment);
                        symptomChartPage2.showReportMessage();
                        addSymptomSection(dateRange, symptomAssessment);
                    }
                }
            }
        }
        // The summary page appears only when at least one drawing exists.
        if (SurveySession.getSurveyConfig() != null && SurveySession.getSurveyConfig().isSmsEnabled()) {
            if (getExtraPageCount() > 0) {
                addSummarySection(dateRange);
            }
        }
        // Secondary pages come before the overview pages in the document.
        if (allList != null && !allList.isEmpty()) {
            if (listEnabled) {
                if (secondaryItems != null && !secondaryItems.isEmpty()) {
                    addSecondaryPages(allList, dateRange);
                }
            }
            if (itemsEnabled) {
                if (primaryItems != null && !primaryItems.isEmpty()) {
                    addOverviewPages(allList, dateRange);
                }
            }
        }
    }

    /**
     * Determines center points in order to horizontally and vertically center body map
     * on pdf page.
     *
     * @return horizontal and vertical center
     */
    private static int[] getCenterOffsets() {
        // Example: a 1080x2340 screen gives centerW 540 and centerH 1170 + 135 = 1305.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenW = metrics.widthPixels;
        int screenH = metrics.heightPixels;
        int centerW = screenW / 2;
        int centerH = (screenH / 2) + (screenW / 8);
        return new int[]{centerW, centerH};
    }

    /**
     * Extra pages count based on the number of images added on the drawingPaths variable list
     *
     * @return count
     */
    private int getExtraPageCount() {
        if ((SurveySession.getInstanceOrCreate() != null) && (SurveySession.getInstanceOrCreate().getDrawnPaths() != null)) {
            // This rounds up at two drawings per page: 3 drawings give (3+1)/2 = 2 pages, 4 give 2
            // and 0 give 0.
            return (SurveySession.getInstanceOrCreate().getDrawnPaths().size() + 1) / 2;
        } else {
            return 0;
        }
    }

    /**
     * parse the pdf_pages value for the symptom assessment object
     *
     * @param symptomAssessments List
     * @return count
     */
    private int parseSectionCount(List<SymptomAssessment> symptomAssessments) {
        // A null list or null pdf pages value counts as 0. An empty list throws at get(0), and
        // non-numeric text makes Integer.parseInt throw on the background thread.
        String sectionCount = symptomAssessments != null && symptomAssessments.get(0).getPdfPages() != null ? symptomAssessments.get(0).getPdfPages() : "0";
        sectionCount = sectionCount != null ? sectionCount : "0";
        return Integer.parseInt(sectionCount);
    }

    /**
     * Return all primary items from the instance
     *
     * @return List
     */
    @Nullable
    private ArrayList<RankedItem> getPrimaryItems() {
        if (SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getItemList() != null) {
            return SurveySession.getInstanceOrCreate().getItemList();
        } else {
            return null;
        }
    }

    /**
     * get the section title value from the object
     *
     * @param symptomAssessment List
     * @return String
     */
    private String getSectionTitle(List<SymptomAssessment> symptomAssessment) {
        String title = "";
        if (symptomAssessment != null && symptomAssessment.get(0).getValue() != null) {
            title = symptomAssessment.get(0).getValue();
        }
        return title;
    }

    /**
     * measures the height of the text laid out on the page width
     *
     * @param itemName string
     * @return float
     */
    private float measureTextHeight(String itemName) {
        float textHeight;
        TextPaint tp = new TextPaint();
        tp.set(paint);
        // Text wraps at width 2080, with a spacing multiplier of 1.0, 1.0 added per line, and font
        // padding included.
        StaticLayout staticLayout = new StaticLayout(
                itemName, tp,
                2080,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f, 1.0f, true);
        textHeight = staticLayout.getHeight();
        return textHeight;
    }

    /**
     * paginates items into PDF pages
     *
     * @param index integer
     */
    private void paginateItems(int index) {
        // PAGING ALGORITHM FOR ITEMS: Find length of item, add lines if necessary
        paint = new Paint();
        paint.setAntiAlias(true);
        // The text size is 58.24 (56 x 1.04). Every offset below uses the same 1.04 scale.
        paint.setTextSize(56 * 1.04f);
        paint.setColor(ContextCompat.getColor(context, R.color.dark_black));
        paint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));
        // height at start of page
        float textCursorPos = PdfReportWriter.HEADER_RECT.top + 40 * 1.04f + 32 * 1.04f;
        float itemHeight = 0;
        if (primaryItems != null) {
            // get(index) needs index < size. The first call passes 0 only for a non-empty list,
            // and the recursive call passes i < size.
            itemHeight = measureTextHeight(primaryItems.get(index).getLabel());
        }
        // add height of first item to header
        textCursorPos = textCursorPos + itemHeight;
        // add one to document page count
        pageCount++;
        if (primaryItems != null) {
            for (int i = index; i < primaryItems.size(); i++) {
                // If there is enough room to print entire entry, proceed
                if (!(textCursorPos < 3137.76f)) {
                    // otherwise, we are done with this page, call next function
                    paginateItems(i);
                    break;
                }
                // add to current page unless it is the first item of the page
                if (i != index) { //don't increment before first set of items
                    // Each later item adds 133.12 of spacing (99.84 + 33.28) plus its wrapped
                    // height.
                    textCursorPos = textCursorPos + 96 * 1.04f + 32 * 1.04f + measureTextHeight(primaryItems.get(i).getLabel());
                }
                // If needing to add a new page
                if ((textCursorPos) > 3137.76f) {
                    // add top margin and text heights
                    textCursorPos = PdfReportWriter.HEADER_RECT.top + 40 * 1.04f + 32 * 1.04f + measureTextHeight(primaryItems.get(i).getLabel());
                    // increment page count
                    pageCount++;
                }
            }
        }
    }

    /**
     * Return all item list attachments
     *
     * @return List
     */
    @Nullable
    private ArrayList<RankedRecord> getSecondaryItems() {
        if (SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getAttachments() != null) {
            return SurveySession.getInstanceOrCreate().getAttachments();
        } else {
            return null;
        }
    }

    /**
     * paginates items into PDF pages
     *
     * @param index integer
     * @param size  number of items
     */
    private void paginateSecondaryItems(int index, int size) {
        // This reuses the paint from paginateItems when it exists, with identical settings.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextSize(56 * 1.04f);
            paint.setColor(ContextCompat.getColor(context, R.color.dark_black));
            paint.setTypeface(FontUtils.getTypeface("fonts/GOTHIC.TTF", context));
        }
        // height at start of page
        float textCursorPos = PdfReportWriter.HEADER_RECT.top + 40 * 1.04f + 32 * 1.04f;
        float itemHeight = 0;
        if (secondaryItems != null) {
            itemHeight = measureTextHeight(secondaryItems.get(index).getLabel());
        }
        // add height of first item to header
        textCursorPos = textCursorPos + itemHeight;
        if (secondaryItems != null) {
            // Breaks happen only at the loop-top check, so the item that crosses the limit stays
            // on the current page and the next item opens the new one.
            for (int i = index; i < size; i++) {
                // If there is enough room to print entire entry, proceed
                if (!(textCursorPos < 3137.76f)) {
                    // otherwise, we are done with this page, call next function
                    // add one to document page count
                    pageCount++;
                    // The page is counted before recursing, because the recursive call never
                    // counts the page it starts.
                    paginateSecondaryItems(i, size);
                    break;
                }
                // add to current page unless it is the first item of the page
                if (i != index) { //don't increment before first set of items
                    textCursorPos = textCursorPos + 96 * 1.04f + 32 * 1.04f + measureTextHeight(secondaryItems.get(i).getLabel());
                }
            }
        }
    }

    /**
     * Load the primary/secondary option values
     */
    private void loadSettings() {
        // Without a survey config, the flags keep their earlier values, which are false on first
        // use.
        if (SurveySession.getSurveyConfig() != null) {
            primaryEnabled = SurveySession.getSurveyConfig().isPushEnabled();
            secondaryEnabled = SurveySession.getSurveyConfig().isEmailEnabled();
            itemsEnabled = SurveySession.getSurveyConfig().isDarkMode();
            listEnabled = SurveySession.getSurveyConfig().isReminderEnabled();
        }
        primaryType = DormeToAccess.getFirstSymptomTypeId();
        secondaryType = DormeToAccess.getDrugTypeId();
        PdfReportWriter.reset();
    }

    /**
     * Builds the report sections and dismisses the loading dialog on the main thread
     *
     * @param allList List
     * @param handler main thread handler
     */
    private void processAndNotify(List allList, Handler handler) {
        // This runs on the executor thread. The dismiss is posted to the main thread only if
        // buildSections returns normally.
        buildSections(allList);
        handler.post(LoadingDialogHelper::dismiss);
    }


    @SuppressLint("StaticFieldLeak")
    public void generate(final List<List<SymptomAssessment>> allList, final Context ctx) {
        loadSettings();
        // Set before the dialog is shown and before the background task reads it.
        context = ctx;
        LoadingDialogHelper.show(context, "");

        // A new single-thread executor is created on every call.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> processAndNotify(allList, handler));
        executor.shutdown();
    }

}
