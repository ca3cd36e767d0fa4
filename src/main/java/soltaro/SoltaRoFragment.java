/*
 * Builds an on-screen symptom report for the date range held in the survey config and lets the
 * user share it. onCreateView reads the section switches and code ids, starts
 * SymptomHistoryRangeLoader with this fragment as listener and logs analytics. onHistoryLoaded
 * then resets the per-load state and calls renderReport, which walks the groupings and adds custom
 * row views to the binding's containers. One shouldExpand flag passes through the add methods, so
 * that the first row built opens expanded and is remembered in lastExpandedView. The public
 * collapse, scroll and setter methods act on that row.
 */
package soltaro;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.ExportReportHeaderView;
import com.dorviza.patientapp.customview.ExportReportSymptomView;
import com.dorviza.patientapp.customview.InjectionReportView;
import com.dorviza.patientapp.customview.NoteView;
import com.dorviza.patientapp.customview.SymptomChartView;
import com.dorviza.patientapp.customview.SoltaRoCardView;
import com.dorviza.patientapp.customview.WeightItemView;
import com.dorviza.patientapp.data.NotificationSettings;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.WeightLogBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader.SymptomHistoryListener;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ReportGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.QuestionItem;
import report.model.RankedItem;
import report.model.RankedRecord;
import report.model.SymptomAssessment;
import app.dialogs.AlertDialogBuilder;

/**
 * Provides ability to view list of symptoms of the patient
 */
public class SoltaRoFragment extends BaseFragment implements SymptomHistoryListener {
    /**
     * Data-binding handle for the inflated layout. Every add method writes into one of its
     * containers, so it must be set by onCreateView before renderReport runs.
     */
    private WeightLogBinding binding;
    /**
     * Kept so that showExportDialog can return early while a previous confirm dialog is still
     * showing.
     */
    private androidx.appcompat.app.AlertDialog exportDialog;
    /**
     * Set by loadSettings from the survey config. The two code switches pair with primaryCodeId
     * and secondaryCodeId to decide which items render. showNotes and showWeights decide whether
     * those sections are collected and drawn.
     */
    private boolean showPrimaryCodes;
    private boolean showSecondaryCodes;
    private boolean showNotes;
    private boolean showWeights;
    /**
     * Compared with each item's getCodeValueId in renderReport and when logging analytics.
     */
    private int primaryCodeId;
    private int secondaryCodeId;
    /**
     * Dedupe lists, recreated empty in every onHistoryLoaded. Symptom keys are question text plus
     * question id, and activity keys are question text plus the item's code value id. Assessment
     * ids are code value ids, and note and weight ids are item timestamps as strings. For example,
     * text "Pain" with id 12 gives "Pain12", so a later question with the same text and id is
     * skipped anywhere in the report.
     */
    private List<String> addedSymptomKeys;
    private List<String> addedActivityKeys;
    private List<String> addedAssessmentIds;
    private List<String> addedNoteIds;
    private List<String> addedWeightIds;
    /**
     * The groupings handed to onHistoryLoaded. renderReport lays them out and exportReport passes
     * the same list to ReportGenerator.
     */
    private List<List<SymptomAssessment>> reportData;
    /**
     * The survey config captured at load time. Only its two millis values are read here, for the
     * date line.
     */
    private NotificationSettings dateRange;
    /**
     * Accumulators for the notes and weight sections. They are filled during renderReport and
     * sorted in place just before display.
     */
    private List<RankedItem> notes;
    private List<RankedRecord> weights;
    /**
     * The one row currently in its expanded state. It is set when a row is built with shouldExpand
     * true or through setLastExpandedView, and it is read by collapseExpandedRow and
     * scrollToExpandedRow.
     */
    private View lastExpandedView;

    /**
     * Gets the new instance of symptom report fragment
     *
     * @return the symptom report fragment instance
     */
    public static SoltaRoFragment newInstance() {
        return new SoltaRoFragment();
    }

    /**
     * Adds one ExportReportSymptomView that shows the whole grouping; it is used by
     * addAssessmentRows. When asked to expand, it puts the view in its data state. Unlike the
     * other symptom add methods, it leaves dividerSymptom unchanged.
     */
    private void addSymptomGroupView(List<SymptomAssessment> reportData, boolean shouldExpand) {
        ExportReportSymptomView symptomGroupView = new ExportReportSymptomView(getContext());
        symptomGroupView.populateSymptoms(reportData);
        symptomGroupView.setViewSoltaRoFragment(this);
        if (shouldExpand) {
            symptomGroupView.showDataState();
            lastExpandedView = symptomGroupView;
        }
        binding.llContainer.addView(symptomGroupView);
    }

    /**
     * Adds a chart row for one activity of the grouping and shows the symptom divider. The
     * expanded form of this row is the check icon.
     */
    private void addActivityView(List<SymptomAssessment> reportData, QuestionItem questionItem, boolean shouldExpand) {
        SymptomChartView activityChartView = new SymptomChartView(getContext());
        activityChartView.bindActivities(reportData, questionItem);
        activityChartView.setActivityName(questionItem);
        activityChartView.setViewSoltaRoFragment(this);
        if (shouldExpand) {
            activityChartView.showCheckIcon();
            lastExpandedView = activityChartView;
        }
        binding.llContainer.addView(activityChartView);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a card row for an avatar-type question. The category passed to showSymptoms is derived
     * from the grouping's first item and the question, so the grouping must be non-empty;
     * renderReport skips empty groupings before it gets here.
     */
    private void addSymptomRowView(List<SymptomAssessment> reportData, AssessmentQuestion question, boolean shouldExpand) {
        SoltaRoCardView symptomView = new SoltaRoCardView(getContext());
        symptomView.showSymptoms(reportData, AssessmentUtils.getSymptomCategory(reportData.get(0), question));
        symptomView.setSymptomName(question);
        symptomView.setViewSoltaRoFragment(this);
        if (shouldExpand) {
            symptomView.showSelectedState();
            lastExpandedView = symptomView;
        }
        binding.llContainer.addView(symptomView);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the chart row for a non-avatar question. It also adds the extra row that renderReport
     * places before the card for avatar items naming one of the two body areas.
     */
    private void addSymptomNameView(List<SymptomAssessment> reportData, AssessmentQuestion
            question, boolean shouldExpand) {
        SymptomChartView symptomNameView = new SymptomChartView(getContext());
        symptomNameView.bindSymptoms(reportData, question);
        symptomNameView.setSymptomName(question);
        symptomNameView.setViewSoltaRoFragment(this);
        if (shouldExpand) {
            symptomNameView.showCheckIcon();
            lastExpandedView = symptomNameView;
        }
        binding.llContainer.addView(symptomNameView);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a chart row for a single answer option. renderReport calls it once per option of the
     * red-spot question, so that question yields several rows instead of one name row.
     */
    private void addOptionView(List<SymptomAssessment> reportData, AssessmentResponse option, boolean shouldExpand) {
        SymptomChartView symptomNameView = new SymptomChartView(getContext());
        symptomNameView.bindOptions(reportData, option);
        symptomNameView.setOptionName(option);
        symptomNameView.setViewSoltaRoFragment(this);
        if (shouldExpand) {
            symptomNameView.showCheckIcon();
            lastExpandedView = symptomNameView;
        }
        binding.llContainer.addView(symptomNameView);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Adds an injection row to the separate injection container and shows its divider. The
     * expanded form of this row is showDefaultState.
     */
    private void addInjectionView(ReminderSchedule reportData, boolean shouldExpand) {
        InjectionReportView injectionNameView = new InjectionReportView(getContext());
        injectionNameView.setInjectionReport(reportData);
        injectionNameView.setViewSoltaRoFragment(this);
        if (shouldExpand) {
            injectionNameView.showDefaultState();
            lastExpandedView = injectionNameView;
        }
        binding.llInjectionContainer.addView(injectionNameView);
        binding.dividerInjection.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts the notes in place by RankedItem's natural order, then adds a section header and one
     * NoteView per note. Null or empty input adds nothing, not even the header. shouldExpand is a
     * local copy, so clearing it after the first note only affects later notes here. The caller
     * decides from notes.isEmpty() whether the expansion was used.
     */
    private void addNotesSection(List<RankedItem> userNotes, boolean shouldExpand) {
        if (userNotes == null || userNotes.isEmpty()) {
            return;
        }
        Collections.sort(userNotes);

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.section_header, null, false);
        AppTextView textView = headerView.findViewById(R.id.header_text);
        textView.setText(getString(R.string.notes));

        binding.llNotesContainer.addView(headerView);

        for (RankedItem note : userNotes) {
            NoteView noteView = new NoteView(getContext());
            noteView.bind(note);
            noteView.setViewSoltaRoFragment(this);
            if (shouldExpand) {
                noteView.showAttachment();
                shouldExpand = false;
                lastExpandedView = noteView;
            }
            binding.llNotesContainer.addView(noteView);
            binding.dividerNotes.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Works like addNotesSection, for weight remarks. It sorts in place by RankedRecord's order,
     * adds a header, then one WeightItemView per remark, and expands only the first when asked.
     */
    private void addWeightsSection(List<RankedRecord> weightList, boolean shouldExpand) {
        if (weightList == null || weightList.isEmpty()) {
            return;
        }
        Collections.sort(weightList);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.section_header, null, false);
        AppTextView textView = headerView.findViewById(R.id.header_text);
        textView.setText(getString(R.string.weight));

        binding.llWeightContainer.addView(headerView);

        for (RankedRecord weightItem : weightList) {
            WeightItemView weightItemView = new WeightItemView(getContext());
            weightItemView.bindItem(weightItem);
            weightItemView.setViewSoltaRoFragment(this);
            if (shouldExpand) {
                weightItemView.showSelectedIcon();
                shouldExpand = false;
                lastExpandedView = weightItemView;
            }
            binding.llWeightContainer.addView(weightItemView);
            binding.dividerWeight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the accommodations heading view for the given code value id, with its bottom divider
     * shown. It then hides dividerSymptom.
     */
    private void addHeaderView(boolean shouldExpand, int assessmentTypeId) {
        ExportReportHeaderView headerView = new ExportReportHeaderView(getContext());
        headerView.setTextHeading(getString(R.string.accommodations));
        headerView.setViewSoltaRoFragment(this);
        headerView.populateReports(assessmentTypeId);
        headerView.setBottomDividerVisibility(true);
        if (shouldExpand) {
            headerView.showDataState();
            lastExpandedView = headerView;
        }
        binding.llContainer.addView(headerView);
        binding.dividerSymptom.setVisibility(View.GONE);
    }

    private void addSectionHeader(List<SymptomAssessment> userSymptoms) {
        // No header is added for an empty grouping, when the first item's value is null or when
        // the first item has no questions. The title comes from the first question of the first item.
        if (userSymptoms == null || userSymptoms.isEmpty() || userSymptoms.get(0).getValue() == null
                || userSymptoms.get(0).getSymptoms().isEmpty()) {
            return;
        }
        // Uses the same section_header layout as the notes, weight and injection headers.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.section_header, null, false);
        AppTextView textView = headerView.findViewById(R.id.header_text);
        textView.setText(userSymptoms.get(0).getSymptoms().get(0).getReportTitle());

        // The top divider shows only when something is already in the container, so the first
        // header of the report has no line above it.
        if (binding.llContainer.getChildCount() != 0) {
            headerView.findViewById(R.id.divider_horizontal).setVisibility(View.VISIBLE);
        }
        binding.llContainer.addView(headerView);
    }

    /**
     * Writes the date line, then lays out the symptom container grouping by grouping, followed by
     * the weights, notes and injections. In each grouping, isSectionHeaderNeeded starts true and
     * is cleared once a row is added, so a header comes before only that grouping's first row.
     * shouldExpand starts true and is cleared after the first call that could add a row, so at
     * most one row opens expanded. Within an item the order is: question rows, then activities,
     * then accommodation rows, then the accommodations heading.
     */
    @SuppressLint("SetTextI18n")
    private void renderReport() {
        // Both ends use the pattern "MMMM dd, yyyy", which gives the full month name, a two-digit
        // day and a four-digit year, and they are joined by " - ". The start comes from
        // getLastSyncMillis and the end from getNextSyncMillis.
        String fromDate = AppUtils.formatMillis(dateRange.getLastSyncMillis(), "MMMM dd, yyyy");
        String toDate = AppUtils.formatMillis(dateRange.getNextSyncMillis(), "MMMM dd, yyyy");
        binding.tvDate.setText(fromDate + " - " + toDate);

        boolean shouldExpand = true;
        if (reportData != null) {
            for (List<SymptomAssessment> grouping : reportData) {
                // A grouping that is null, empty, or whose first item has null questions is
                // skipped whole. This also guards the get(0) calls further down.
                if (grouping == null || grouping.isEmpty() || grouping.get(0).getSymptoms() == null) {
                    continue;
                }

                boolean isSectionHeaderNeeded = true;
                for (SymptomAssessment reportItem : grouping) {
                    for (AssessmentQuestion question : reportItem.getSymptoms()) {
                        // An item is selected when its code value id equals an enabled code id.
                        // For example, with showPrimaryCodes true, primaryCodeId 3 and
                        // showSecondaryCodes false, an item with id 3 renders and one with id 5 is
                        // skipped. Questions with a null id or an already used key are skipped
                        // too.
                        boolean isSelectedGroup = (showPrimaryCodes && reportItem.getCodeValueId() == primaryCodeId) || (showSecondaryCodes && reportItem.getCodeValueId() == secondaryCodeId);
                        if (!isSelectedGroup || question.getAssessmentQuestionId() == null || addedSymptomKeys.contains(question.getQuestionText() + question.getAssessmentQuestionId())) {
                            continue;
                        }

                        // Avatar questions always get a card row. When the item's display value
                        // contains either body-area string, a chart row is added before the card,
                        // so those items give two rows and only the first of the two can expand.
                        if (question.getAnswerType().contains("Avatar")) {
                            if (isSectionHeaderNeeded) {
                                addSectionHeader(grouping);
                            }
                            if (reportItem.getDisplayValue().contains(getString(R.string.anogenital_area)) ||
                                    reportItem.getDisplayValue().contains(getString(R.string.oral_area))) {
                                addSymptomNameView(grouping, question, shouldExpand);
                                shouldExpand = false;
                            }

                            addSymptomRowView(grouping, question, shouldExpand);
                            shouldExpand = false;
                        } else {
                            if (isSectionHeaderNeeded) {
                                addSectionHeader(grouping);
                            }
                            // A red-spot item with options gives one option row per option. Any
                            // other item, or a red-spot item with null options, gives a single
                            // name row.
                            if (reportItem.getDisplayValue().contains(getResources().getString(R.string.red_spot_blood_in_stool)) && question.getOptions() != null) {
                                for (AssessmentResponse option : question.getOptions()) {
                                    addOptionView(grouping, option, shouldExpand);
                                    shouldExpand = false;
                                }
                            } else {
                                addSymptomNameView(grouping, question, shouldExpand);
                                shouldExpand = false;
                            }
                        }

                        // The key is recorded only after the rows were added, so the same question
                        // text and id in a later item or grouping is not drawn again.
                        addedSymptomKeys.add(question.getQuestionText() + question.getAssessmentQuestionId());
                        isSectionHeaderNeeded = false;
                    }
                    // Recomputed outside the question loop so that items with no questions are
                    // still judged for activities, accommodations and the heading.
                    boolean isSelectedGroup = (showPrimaryCodes && reportItem.getCodeValueId() == primaryCodeId) || (showSecondaryCodes && reportItem.getCodeValueId() == secondaryCodeId);
                    if (isSelectedGroup) {
                        // addActivityRows gets isSectionHeaderNeeded by value and cannot report
                        // back. Comparing the child count before and after shows whether it added
                        // anything, and only then is the flag cleared here. shouldExpand is
                        // cleared whether or not a row was added.
                        int childCount = binding.llContainer.getChildCount();
                        addActivityRows(grouping, reportItem, isSectionHeaderNeeded, shouldExpand);
                        shouldExpand = false;
                        if (binding.llContainer.getChildCount() != childCount) {
                            isSectionHeaderNeeded = false;
                        }
                    }
                    //collect values
                    if (showNotes) {
                        collectNote(reportItem);
                    }
                    if (isSelectedGroup) {
                        // Accommodation rows are handled once per grouping, when the loop reaches
                        // the item that equals the grouping's last element, and only if that last
                        // item has accommodations.
                        if (grouping.get(grouping.size() - 1).equals(reportItem)) {
                            if (reportItem.getAccommodations() != null && !reportItem.getAccommodations().isEmpty()) {
                                int childCount = binding.llContainer.getChildCount();
                                addAssessmentRows(grouping, isSectionHeaderNeeded, shouldExpand);
                                shouldExpand = false;
                                if (binding.llContainer.getChildCount() != childCount) {
                                    isSectionHeaderNeeded = false;
                                }
                            }
                        }
                        // The accommodations heading is added for the grouping's last item
                        // whenever the session's answer list is non-null. A section header comes
                        // first if the grouping has shown nothing yet.
                        if (SurveySession.getInstanceOrCreate().getAnswerList() != null && grouping.get(grouping.size() - 1).equals(reportItem)) {
                            if (isSectionHeaderNeeded) {
                                addSectionHeader(grouping);
                            }
                            addHeaderView(shouldExpand, reportItem.getCodeValueId());
                            shouldExpand = false;
                            isSectionHeaderNeeded = false;
                        }

                    }
                }
            }
            //render values
            if (showWeights) {
                // Weights are gathered from every item of every grouping, regardless of the code
                // switches, and then drawn. Expansion is used up only if at least one weight
                // existed.
                collectWeights(reportData);
                addWeightsSection(weights, shouldExpand);
                if (!weights.isEmpty()) {
                    shouldExpand = false;
                }
            }
            if (showNotes) {
                addNotesSection(notes, shouldExpand);
                if (!notes.isEmpty()) {
                    shouldExpand = false;
                }
            }

            // Injection rows come from the session's drawn paths. They appear only when the
            // config's SMS flag is on and the list is non-empty.
            if (SurveySession.getSurveyConfig().isSmsEnabled()) {
                List<ReminderSchedule> drawnPaths = SurveySession.getInstanceOrCreate().getDrawnPaths();
                if (drawnPaths != null && !drawnPaths.isEmpty()) {
                    addInjectionRows(drawnPaths, shouldExpand);
                }
            }
        }
    }

    /**
     * Adds one chart row per activity of the grouping's last item, skipping activities whose key
     * is already used; for example, "Walking" on code 4 gives the key "Walking4". It does nothing
     * when reportItem is not the last element or has null activities. The header and expand flags
     * are local copies, cleared after the first row.
     */
    private void addActivityRows(List<SymptomAssessment> grouping, SymptomAssessment reportItem, boolean isSectionHeaderNeeded, boolean shouldExpand) {
        if (grouping.get(grouping.size() - 1).equals(reportItem) && reportItem.getActivities() != null) {
            for (QuestionItem questionItem : reportItem.getActivities()) {
                if (addedActivityKeys.contains(questionItem.getQuestionText() + reportItem.getCodeValueId())) {
                    continue;
                }
                if (isSectionHeaderNeeded) {
                    addSectionHeader(grouping);
                }
                addActivityView(grouping, questionItem, shouldExpand);
                addedActivityKeys.add(questionItem.getQuestionText()
                        + reportItem.getCodeValueId());
                isSectionHeaderNeeded = false;
                shouldExpand = false;
            }
        }
    }

    /**
     * Adds the injection header unconditionally, then one view per non-null entry. The caller
     * ensures the list is non-null and non-empty. Only the first non-null entry can be expanded.
     */
    private void addInjectionRows(List<ReminderSchedule> pathList, boolean shouldExpand) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.section_header, null, false);
        AppTextView textView = headerView.findViewById(R.id.header_text);
        textView.setText(getString(R.string.injection_report_title));
        binding.llInjectionContainer.addView(headerView);

        for (ReminderSchedule injectionData : pathList) {
            if (injectionData == null) {
                continue;
            }
            addInjectionView(injectionData, shouldExpand);
            shouldExpand = false;
        }
    }

    /**
     * For each item with non-empty accommodations and an unused code value id, adds one group view
     * for the whole grouping. Two items with different ids therefore add the grouping view twice,
     * while a repeated id adds it once.
     */
    private void addAssessmentRows(List<SymptomAssessment> grouping, boolean isSectionHeaderNeeded, boolean shouldExpand) {
        for (SymptomAssessment accomReport : grouping) {
            if (accomReport == null || accomReport.getAccommodations() == null ||
                    accomReport.getAccommodations().isEmpty() ||
                    addedAssessmentIds.contains(String.valueOf(accomReport.getCodeValueId()))) {
                continue;
            }
            if (isSectionHeaderNeeded) {
                addSectionHeader(grouping);
            }
            addSymptomGroupView(grouping, shouldExpand);
            addedAssessmentIds.add(String.valueOf(accomReport.getCodeValueId()));
            shouldExpand = false;
            isSectionHeaderNeeded = false;
        }
    }

    /**
     * Turns each non-empty remark into a RankedRecord ranked by the item's timestamp. A later
     * remark with the same timestamp is dropped, even if its text differs.
     */
    private void collectWeights(List<List<SymptomAssessment>> reportData) {
        for (List<SymptomAssessment> grouping : reportData) {
            for (SymptomAssessment reportItem : grouping) {
                if (reportItem != null && reportItem.getRemark() != null && !reportItem.getRemark().isEmpty() &&
                        !addedWeightIds.contains(String.valueOf(reportItem.getTimestamp()))) {
                    RankedRecord weightItem = new RankedRecord();
                    weightItem.setRank(reportItem.getTimestamp());
                    weightItem.setLabel(reportItem.getRemark());
                    weights.add(weightItem);
                    addedWeightIds.add(String.valueOf(reportItem.getTimestamp()));

                }
            }
        }
    }

    /**
     * Turns a non-empty label into a RankedItem ranked by timestamp. A later item whose timestamp
     * is already used is ignored.
     */
    private void collectNote(SymptomAssessment reportItem) {
        if (reportItem != null && reportItem.getLabel() != null && !reportItem.getLabel().isEmpty() &&
                !addedNoteIds.contains(String.valueOf(reportItem.getTimestamp()))) {
            RankedItem noteItem = new RankedItem();
            noteItem.setRank(reportItem.getTimestamp());
            noteItem.setLabel(reportItem.getLabel());
            notes.add(noteItem);
            addedNoteIds.add(String.valueOf(reportItem.getTimestamp()));
        }
    }

    /**
     * Starts the history load with this fragment as listener, and results arrive in
     * onHistoryLoaded. The config's last-sync millis is passed as the first argument and its
     * next-sync millis as the second.
     */
    private void loadReportData() {
        SymptomHistoryRangeLoader historyLoader = new SymptomHistoryRangeLoader(getContext());
        historyLoader.setListener(this);
        long utcEndDate = SurveySession.getSurveyConfig().getLastSyncMillis();
        long utcStartDate = SurveySession.getSurveyConfig().getNextSyncMillis();
        historyLoader.loadSymptomHistory(utcEndDate, utcStartDate);
    }

    /**
     * Show custom action bar
     */
    private void setupActionBar() {
        setActionBarEnabled(true);
        setNavigationEnabled(true);
        showLoadingOverlay();
        hideWaitingDialog();
        // The two title setters run in this order, so setToolbarTitle with export_report_title is
        // applied last.
        setToolbarTitleAndRefresh(getString(R.string.export_report));
        setToolbarTitle(getString(R.string.export_report_title));
    }

    /**
     * Click handler for the activity's navigation_cta button, which onResume wires up.
     */
    private void onExportClick(View view) {
        showExportDialog();
    }

    /**
     * Positive-button handler for the share dialog. It closes the dialog and then records the
     * share time: with a network it sends the time through AlertDialogBuilder, and without one it
     * stores it under "ShareReportDate" in the encrypted preferences. In both cases the report is
     * then generated from reportData.
     */
    private void exportReport(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (NetworkUtils.isConnected(requireContext())) {
            new AlertDialogBuilder(getContext(), true).sendShareReportDate(System.currentTimeMillis());
        } else {
            EncryptedPrefsManager.getInstance().putLong("ShareReportDate", System.currentTimeMillis());
        }
        new ReportGenerator().generate(reportData, getActivity());
    }

    /**
     * Negative-button handler, which only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Reads four config booleans as the section switches and takes the two code ids from
     * DormeToAccess. It must run before renderReport and logAnalytics, which read these fields.
     */
    private void loadSettings() {
        showPrimaryCodes = SurveySession.getSurveyConfig().isPushEnabled();
        showSecondaryCodes = SurveySession.getSurveyConfig().isEmailEnabled();
        showNotes = SurveySession.getSurveyConfig().isReminderEnabled();
        showWeights = SurveySession.getSurveyConfig().isDarkMode();

        primaryCodeId = DormeToAccess.getFirstSymptomTypeId();
        secondaryCodeId = DormeToAccess.getDrugTypeId();
    }

    /**
     * Builds a two-button confirm dialog. It returns early while the previous dialog is still
     * showing, so repeated taps don't stack dialogs.
     */
    private void showExportDialog() {
        if (exportDialog != null && exportDialog.isShowing()) {
            return;
        }
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
        dialogBuilder.setTitle(getResources().getString(R.string.export_report_message_title));
        dialogBuilder.setMessage(getResources().getString(R.string.export_report_message));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.share), (dialog, which) -> exportReport(dialog, which));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dismissDialog(dialog, which));
        exportDialog = dialogBuilder.show(getActivity());
    }

    /**
     * Logs one screen-state event for each enabled code, named by the assessment name for that
     * code's value key. Nothing is logged when both switches are off.
     */
    private void logAnalytics() {
        AnalyticsTracker tracker = new AnalyticsTracker();
        if (showPrimaryCodes) {
            tracker.trackScreenState(AssessmentUtils.getAssessmentNameFor(AssessmentUtils.getCodeValueKey(primaryCodeId)), "calendar", "preview report");
        }
        if (showSecondaryCodes) {
            tracker.trackScreenState(AssessmentUtils.getAssessmentNameFor(AssessmentUtils.getCodeValueKey(secondaryCodeId)), "calendar", "preview report");
        }
    }

    /**
     * Called when view is created
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return view
     */

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated on every call. The settings, loading and analytics chain starts only when a
        // survey config exists; otherwise the empty layout is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_symptom_report, container, false);
        if (SurveySession.getSurveyConfig() != null) {
            loadSettings();
            loadReportData();
            logAnalytics();
        }
        return binding.getRoot();
    }

    /**
     * Collapses the last expanded row
     */
    public void collapseExpandedRow() {
        // Returns the remembered row to its collapsed look, choosing the method by runtime type.
        // lastExpandedView itself stays set. Nothing happens when it is null or of another type.
        if (lastExpandedView != null) {
            if (lastExpandedView instanceof SoltaRoCardView) {
                ((SoltaRoCardView) lastExpandedView).showEmptyState();
            } else if (lastExpandedView instanceof SymptomChartView) {
                ((SymptomChartView) lastExpandedView).showEmptyIcon();
            } else if (lastExpandedView instanceof NoteView) {
                ((NoteView) lastExpandedView).showPlaceholder();
            } else if (lastExpandedView instanceof ExportReportSymptomView) {
                ((ExportReportSymptomView) lastExpandedView).showNoDataState();
            } else if (lastExpandedView instanceof ExportReportHeaderView) {
                ((ExportReportHeaderView) lastExpandedView).showNoDataState();
            } else if (lastExpandedView instanceof InjectionReportView) {
                ((InjectionReportView) lastExpandedView).showEmptyState();
            } else if (lastExpandedView instanceof WeightItemView) {
                ((WeightItemView) lastExpandedView).showDefaultIcon();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The action bar is rebuilt and the export click reattached on every resume.
        // navigation_cta is looked up in the activity, not in this fragment's layout.
        setupActionBar();
        if (getActivity() != null) {
            getActivity().findViewById(R.id.navigation_cta)
                    .setOnClickListener(view -> onExportClick(view));
        }
    }


    /**
     * scrolls the main scroll to make the expanded row visible
     */
    public void scrollToExpandedRow() {
        // Asks the row's parent to focus the row, which lets an enclosing scroll container bring
        // it into view. This requires lastExpandedView to be non-null and attached to a parent.
        lastExpandedView.getParent().requestChildFocus(lastExpandedView, lastExpandedView);
    }

    @Override
    public boolean isEligibleForRebate() {
        // True only when an activity is attached and its navigation view is invisible or gone.
        return getActivity() != null && getActivity().findViewById(R.id.navigation).getVisibility() != View.VISIBLE;
    }

    /**
     * sets the expanded row
     *
     * @param view is the expanded view
     */
    public void setLastExpandedView(View view) {
        lastExpandedView = view;
    }

    @Override
    public void onHistoryLoaded(List<List<SymptomAssessment>> userSymptoms) {
        // Rebuilds all per-load state before rendering, so a repeated load starts with empty
        // dedupe lists and empty note and weight accumulators. Of the containers, only llContainer
        // has its old views removed here. PdfReportWriter.reset() runs before renderReport.
        dateRange = SurveySession.getSurveyConfig();

        addedSymptomKeys = new ArrayList<>();
        addedActivityKeys = new ArrayList<>();
        addedAssessmentIds = new ArrayList<>();
        addedNoteIds = new ArrayList<>();
        addedWeightIds = new ArrayList<>();

        notes = new ArrayList<>();
        weights = new ArrayList<>();

        reportData = userSymptoms;

        binding.llContainer.removeAllViews();

        PdfReportWriter.reset();
        renderReport();
    }
}
