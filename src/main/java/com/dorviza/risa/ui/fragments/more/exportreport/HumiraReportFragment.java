/*
 * Builds an on-screen preview of a symptom report for the configured date range and lets the user
 * export it. onCreateView reads section switches and two code ids from the survey configuration,
 * then starts an asynchronous history load with this fragment as listener. onHistoryLoaded resets
 * the de-duplication state and calls populateReport, which walks the month lists and appends cards
 * to the main container. Weights and notes are gathered during or after that walk, sorted, and
 * placed in their own containers, followed by injection history. lastExpandedView tracks the
 * single row put in its expanded state, which the child views can replace and refreshExpandedView
 * collapses.
 */
package com.dorviza.risa.ui.fragments.more.exportreport;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.customview.NoteView;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.customview.WeightItemView;
import com.dorviza.patientapp.customview.InjectionReportView;
import com.dorviza.patientapp.customview.ExportReportHeaderView;
import com.dorviza.patientapp.customview.ExportReportSymptomView;
import com.dorviza.patientapp.customview.SoltaRoCardView;
import com.dorviza.patientapp.customview.SymptomChartView;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.data.NotificationSettings;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.databinding.InjectionDetailsBinding;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ReportGenerator;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.model.QuestionItem;
import report.model.AssessmentResponse;
import report.model.SymptomAssessment;
import report.model.AssessmentQuestion;
import report.model.RankedItem;
import report.model.RankedRecord;

/**
 * Implements the loader's listener so that the loaded history comes back through onHistoryLoaded
 * rather than as a return value.
 */
public class HumiraReportFragment extends BaseRisaFragment implements SymptomHistoryRangeLoader.SymptomHistoryListener {

    private InjectionDetailsBinding binding;
    /**
     * Code value ids compared with each item's getCodeValueId to decide whether its rows belong in
     * the report; filled by loadFlags.
     */
    private int primaryCodeId;
    private int secondaryCodeId;
    /**
     * Section switches read from the survey configuration in loadFlags; symptoms and activities
     * also gate rows by code id, while notes and weights gate their own sections.
     */
    private boolean showSymptoms;
    private boolean showActivities;
    private boolean showNotes;
    private boolean showWeights;
    /**
     * Kept so showExportDialog can tell whether a prompt is already on screen and avoid stacking a
     * second one.
     */
    private AlertDialog exportDialog;
    /**
     * De-duplication keys shared across all months, so a question, activity, assessment, note or
     * weight already shown for an earlier month is skipped later; all are recreated empty in
     * onHistoryLoaded.
     */
    private List<String> addedSymptomKeys;
    private List<String> addedActivityKeys;
    private List<String> addedAssessmentIds;
    private List<String> addedNoteIds;
    private List<String> addedWeightIds;
    /**
     * Notes and weights are collected while the history is walked, then sorted and rendered after
     * the main rows.
     */
    private List<RankedItem> notes;
    private List<RankedRecord> weights;
    /**
     * Configuration whose last and next sync times are shown as the report's date range.
     */
    private NotificationSettings dateRange;
    /**
     * The loaded history as a list of month lists; populateReport renders it and onExportConfirmed
     * passes it to the report generator.
     */
    private List<List<SymptomAssessment>> reportData;
    /**
     * The one row currently in its expanded state, or null before any row is expanded.
     */
    private View lastExpandedView;

    /**
     * Adds one summary card per distinct code value id found in the month, each card receiving the
     * whole month list rather than the single item.
     */
    private void addAssessmentRows(List<SymptomAssessment> monthAssessment, boolean shouldAddSectionHeader, boolean isExpandedView) {
        for (SymptomAssessment item : monthAssessment) {
            // The id key is the code value id as a string, for example 7 becomes "7", so a second
            // item with id 7 in any later month adds nothing.
            if (item != null && item.getSymptoms() != null && !item.getSymptoms().isEmpty() &&
                    !addedAssessmentIds.contains(String.valueOf(item.getCodeValueId()))) {
                // The header and expanded state apply only to the first card this call adds; both
                // flags are cleared after it.
                if (shouldAddSectionHeader) {
                    addSectionHeader(monthAssessment);
                }
                addSymptomCard(monthAssessment, isExpandedView);
                addedAssessmentIds.add(String.valueOf(item.getCodeValueId()));
                shouldAddSectionHeader = false;
                isExpandedView = false;
            }
        }
    }

    /**
     * Activity cards are drawn once per month, from the activities of the month's last item, and
     * each card is bound to the whole month list.
     */
    private void addActivityRows(List<SymptomAssessment> monthAssessment, SymptomAssessment item,
                                 boolean shouldAddSectionHeader, boolean isExpandedView) {
        // The equals check against the last element limits this to the final item, so earlier
        // items of the same month add no activity rows.
        if (monthAssessment.get(monthAssessment.size() - 1).equals(item) && item.getActivities() != null) {
            for (QuestionItem activity : item.getActivities()) {
                // The key joins the activity label and the item's code value id, for example
                // "Walking" and 7 give "Walking7", so the same activity under another code id
                // still gets a card.
                if (!addedActivityKeys.contains(activity.getLabel() + item.getCodeValueId())) {
                    if (shouldAddSectionHeader) {
                        addSectionHeader(monthAssessment);
                    }
                    addActivityCard(monthAssessment, activity, isExpandedView);
                    addedActivityKeys.add(activity.getLabel() + item.getCodeValueId());
                    shouldAddSectionHeader = false;
                    isExpandedView = false;
                }
            }
        }
    }

    /**
     * Adds a section header titled with the injection history string, then one row per non-null
     * schedule. The header is added even when every entry is null, so callers check for an empty
     * list first.
     */
    private void addInjectionRows(List<ReminderSchedule> responses, boolean isExpandedView) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.export_report_section_header, null, false);
        ((AppTextView) view.findViewById(R.id.app_text_title)).setText(getString(R.string.text_injection_history));
        binding.llInjectionContainer.addView(view);
        // Null entries are skipped without clearing the expanded flag, so the first non-null
        // schedule is the one expanded.
        for (ReminderSchedule response : responses) {
            if (response != null) {
                addInjectionRow(response, isExpandedView);
                isExpandedView = false;
            }
        }
    }

    /**
     * Turns a non-empty label into a note ranked by the item's timestamp; the timestamp string is
     * the duplicate key, so two items sharing a timestamp yield one note.
     */
    private void collectNote(SymptomAssessment item) {
        if (item != null && item.getLabel() != null && !item.getLabel().isEmpty() &&
                !addedNoteIds.contains(String.valueOf(item.getTimestamp()))) {
            RankedItem rankedItem = new RankedItem();
            rankedItem.setRank(item.getTimestamp());
            rankedItem.setLabel(item.getLabel());
            notes.add(rankedItem);
            addedNoteIds.add(String.valueOf(item.getTimestamp()));
        }
    }

    /**
     * Scans every item of every month for a non-empty remark, with no code id filter, and records
     * it as a weight ranked by its timestamp, skipping timestamps already recorded.
     */
    private void collectWeight(List<List<SymptomAssessment>> history) {
        for (List<SymptomAssessment> month : history) {
            for (SymptomAssessment item : month) {
                if (item != null && item.getRemark() != null && !item.getRemark().isEmpty() &&
                        !addedWeightIds.contains(String.valueOf(item.getTimestamp()))) {
                    RankedRecord record = new RankedRecord();
                    record.setRank(item.getTimestamp());
                    record.setLabel(item.getRemark());
                    weights.add(record);
                    addedWeightIds.add(String.valueOf(item.getTimestamp()));
                }
            }
        }
    }

    /**
     * The listener is set before the load starts so the result reaches onHistoryLoaded; the range
     * runs from the configuration's last sync time to its next sync time in milliseconds.
     */
    private void requestReport() {
        SymptomHistoryRangeLoader loader = new SymptomHistoryRangeLoader(getContext());
        loader.setListener(this);
        NotificationSettings config = SurveySession.getSurveyConfig();
        loader.loadSymptomHistory(config.getLastSyncMillis(), config.getNextSyncMillis());
    }

    /**
     * Runs from onStart, so the toolbar state is applied again each time the fragment becomes
     * visible.
     */
    private void setupToolbar() {
        setToolbarEnabled(true);
        setNavigationEnabled(true);
        setToolbarEnabled(true);
        setToolbarTitle(getString(R.string.btn_re_login));
        setToolbarTitle(getString(R.string.save_button_label));
    }

    /**
     * Dismisses the prompt first, then hands the loaded month lists and the host activity to the
     * report generator.
     */
    private void onExportConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        new ReportGenerator().generate(reportData, getActivity());
    }

    /**
     * Static because cancelling touches no fragment state; it only closes the prompt.
     */
    private static void onExportCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static HumiraReportFragment newInstance() {
        return new HumiraReportFragment();
    }

    /**
     * Summary card for a month; when it is the first row added it is shown in its data state and
     * recorded as the expanded view.
     */
    private void addSymptomCard(List<SymptomAssessment> symptoms, boolean isExpandedView) {
        ExportReportSymptomView card = new ExportReportSymptomView(getContext());
        card.populateSymptoms(symptoms);
        card.setIsFromRisa(true);
        card.setRisaViewHumiraReportFragment(HumiraReportFragment.this);
        if (isExpandedView) {
            card.showDataState();
            lastExpandedView = card;
        }
        binding.llContainer.addView(card);
    }

    /**
     * Chart row for one activity across the month; adding it makes the symptom divider visible.
     */
    private void addActivityCard(List<SymptomAssessment> monthAssessments, QuestionItem activity, boolean isExpandedView) {
        SymptomChartView card = new SymptomChartView(getContext());
        card.bindActivities(monthAssessments, activity);
        card.setActivityName(activity);
        card.setIsFromRisa(true);
        card.setRisaViewHumiraReportFragment(HumiraReportFragment.this);
        if (isExpandedView) {
            card.showCheckIcon();
            lastExpandedView = card;
        }
        binding.llContainer.addView(card);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Avatar-style card whose category comes from the month's first item and the given question;
     * it needs a non-empty month list because of the get(0).
     */
    private void addAvatarCard(List<SymptomAssessment> monthAssessments, AssessmentQuestion question, boolean isExpandedView) {
        SoltaRoCardView card = new SoltaRoCardView(getContext());
        card.showSymptoms(monthAssessments, AssessmentUtils.getSymptomCategory(monthAssessments.get(0), question));
        card.setSymptomName(question);
        card.setIsFromRisa(true);
        card.setRisaViewHumiraReportFragment(HumiraReportFragment.this);
        if (isExpandedView) {
            card.showSelectedState();
            lastExpandedView = card;
        }
        binding.llContainer.addView(card);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Chart row for one question across the month; the expanded variant shows the check icon,
     * which refreshExpandedView later swaps for the empty icon.
     */
    private void addSymptomRow(List<SymptomAssessment> monthAssessments, AssessmentQuestion question, boolean isExpandedView) {
        SymptomChartView card = new SymptomChartView(getContext());
        card.bindSymptoms(monthAssessments, question);
        card.setSymptomName(question);
        card.setIsFromRisa(true);
        card.setRisaViewHumiraReportFragment(HumiraReportFragment.this);
        if (isExpandedView) {
            card.showCheckIcon();
            lastExpandedView = card;
        }
        binding.llContainer.addView(card);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Chart row for a single answer option, used for the food questions where every option gets
     * its own row.
     */
    private void addOptionRow(List<SymptomAssessment> monthAssessments, AssessmentResponse option, boolean isExpandedView) {
        SymptomChartView card = new SymptomChartView(getContext());
        card.bindOptions(monthAssessments, option);
        card.setOptionName(option);
        card.setIsFromRisa(true);
        card.setRisaViewHumiraReportFragment(HumiraReportFragment.this);
        if (isExpandedView) {
            card.showCheckIcon();
            lastExpandedView = card;
        }
        binding.llContainer.addView(card);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Injection rows go to their own container and divider, separate from the symptom rows.
     */
    private void addInjectionRow(ReminderSchedule response, boolean isExpandedView) {
        InjectionReportView card = new InjectionReportView(getContext());
        card.setInjectionReport(response);
        card.setIsFromRisa(true);
        card.setRisaViewHumiraReportFragment(HumiraReportFragment.this);
        if (isExpandedView) {
            card.showDefaultState();
            lastExpandedView = card;
        }
        binding.llInjectionContainer.addView(card);
        binding.dividerInjection.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing for a null or empty list, so no header appears without notes; otherwise it
     * sorts the list in place by the items' natural ordering before rendering.
     */
    private void addNoteRows(List<RankedItem> list, boolean isExpandedView) {
        if (list != null && !list.isEmpty()) {
            // Sorting mutates the shared notes field, so later reads see the sorted order.
            Collections.sort(list);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.export_report_section_header, null, false);
            ((AppTextView) view.findViewById(R.id.app_text_title)).setText(getString(R.string.note));
            binding.llNotesContainer.addView(view);
            for (RankedItem item : list) {
                NoteView noteView = new NoteView(getContext());
                noteView.bind(item);
                noteView.setIsFromRisa(true);
                noteView.setRisaViewHumiraReportFragment(HumiraReportFragment.this);
                // Only the first note can take the expanded state; the flag is cleared once it is
                // used.
                if (isExpandedView) {
                    noteView.showAttachment();
                    lastExpandedView = noteView;
                    isExpandedView = false;
                }
                binding.llNotesContainer.addView(noteView);
                binding.dividerNotes.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same pattern as addNoteRows for weights: no header for an empty list, an in-place sort, and
     * at most the first entry expanded.
     */
    private void addWeightRows(List<RankedRecord> list, boolean isExpandedView) {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.export_report_section_header, null, false);
            ((AppTextView) view.findViewById(R.id.app_text_title)).setText(getString(R.string.weight));
            binding.llWeightContainer.addView(view);
            for (RankedRecord record : list) {
                WeightItemView weightItemView = new WeightItemView(getContext());
                weightItemView.bindItem(record);
                weightItemView.setIsFromRisa(true);
                weightItemView.setRisaViewHumiraReportFragment(HumiraReportFragment.this);
                if (isExpandedView) {
                    weightItemView.showSelectedIcon();
                    lastExpandedView = weightItemView;
                    isExpandedView = false;
                }
                binding.llWeightContainer.addView(weightItemView);
                binding.dividerWeight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds the related-activities header view for one code value id, with its bottom divider
     * shown.
     */
    private void addCodeValueRow(boolean isExpandedView, int codeValueId) {
        ExportReportHeaderView el = new ExportReportHeaderView(getContext());
        el.setTextHeading(getString(R.string.text_related_activities));
        el.setIsFromRisa(true);
        el.setRisaViewHumiraReportFragment(HumiraReportFragment.this);
        el.populateReports(codeValueId);
        el.setBottomDividerVisibility(true);
        if (isExpandedView) {
            el.showDataState();
            lastExpandedView = el;
        }
        binding.llContainer.addView(el);
        // Unlike the chart rows, this hides the symptom divider, because the view draws its own
        // bottom divider.
        binding.dividerSymptom.setVisibility(View.GONE);
    }

    /**
     * Adds a header only when the month list is non-empty and its first item has a value; the
     * title is the report title of that item's first symptom, so that list must hold at least one
     * entry.
     */
    private void addSectionHeader(List<SymptomAssessment> monthAssessments) {
        if (monthAssessments != null && !monthAssessments.isEmpty()) {
            if (monthAssessments.get(0).getValue() != null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.export_report_section_header, null, false);
                ((AppTextView) view.findViewById(R.id.app_text_title)).setText(monthAssessments.get(0).getSymptoms().get(0).getReportTitle());
                // The top divider is shown only when rows already exist above, so the first header
                // in the container has none.
                if (binding.llContainer.getChildCount() != 0) {
                    view.findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
                }
                binding.llContainer.addView(view);
            }
        }
    }

    /**
     * Renders the whole preview. For each month it adds rows in this order per item: question
     * rows, activity rows, a collected note, summary cards, then the code value header, with the
     * last three tied to the month's last item. Weights, notes and injections follow in their own
     * containers. isExpandedView starts true and is cleared after every add that used it, so at
     * most one view is expanded; for example, a pain avatar question produces an expanded chart
     * row followed by a collapsed avatar card.
     */
    @SuppressLint("SetTextI18n")
    private void populateReport() {
        // Both ends of the range are formatted with the pattern "MMMM dd, yyyy" and joined with "
        // - ".
        binding.tvDate.setText(AppUtils.formatMillis(dateRange.getLastSyncMillis(), "MMMM dd, yyyy") + " - " + AppUtils.formatMillis(dateRange.getNextSyncMillis(), "MMMM dd, yyyy"));
        if (reportData != null) {
            boolean isExpandedView = true;
            for (List<SymptomAssessment> monthAssessments : reportData) {
                if (monthAssessments != null && !monthAssessments.isEmpty()) {
                    if (monthAssessments.get(0).getSymptoms() != null) {
                        // Reset per month, so each month gets at most one section header before
                        // its first row.
                        boolean shouldAddSectionHeader = true;
                        for (SymptomAssessment item : monthAssessments) {
                            for (AssessmentQuestion question : item.getSymptoms()) {
                                // The && pairs bind before ||, so an item qualifies when symptoms
                                // are enabled and it has the primary id, or activities are enabled
                                // and it has the secondary id; the question also needs text and an
                                // unused key made of its id and text joined together.
                                if ((showSymptoms && item.getCodeValueId() == primaryCodeId ||
                                        showActivities && item.getCodeValueId() == secondaryCodeId) && question.getQuestionText() != null &&
                                        !addedSymptomKeys.contains(question.getAssessmentQuestionId() + question.getQuestionText())) {
                                    if (shouldAddSectionHeader) {
                                        addSectionHeader(monthAssessments);
                                    }
                                    // Avatar answers get an avatar card; if the item's display
                                    // value mentions the flare or pain title, a chart row is added
                                    // just before that card.
                                    if (question.getAnswerType().contains("Avatar")) {
                                        if (item.getDisplayValue().contains(getString(R.string.text_flare_title)) ||
                                                item.getDisplayValue().contains(getString(R.string.text_pain_title))) {
                                            addSymptomRow(monthAssessments, question, isExpandedView);
                                            isExpandedView = false;
                                        }
                                        addAvatarCard(monthAssessments, question, isExpandedView);
                                        isExpandedView = false;
                                    } else if (item.getDisplayValue().contains(getResources().getString(R.string.img_food_alt_title)) && question.getOptions() != null) {
                                        for (AssessmentResponse option : question.getOptions()) {
                                            addOptionRow(monthAssessments, option, isExpandedView);
                                            isExpandedView = false;
                                        }
                                    } else {
                                        addSymptomRow(monthAssessments, question, isExpandedView);
                                        isExpandedView = false;
                                    }
                                    // The key is recorded in every branch, so the question is not
                                    // drawn again for later items or months.
                                    addedSymptomKeys.add(question.getAssessmentQuestionId() + question.getQuestionText());
                                    shouldAddSectionHeader = false;
                                }
                            }
                            // Activity rows use the same id filter as the questions; the expanded
                            // flag is cleared even if the call added nothing.
                            if (showSymptoms && item.getCodeValueId() == primaryCodeId ||
                                    showActivities && item.getCodeValueId() == secondaryCodeId) {
                                addActivityRows(monthAssessments, item, shouldAddSectionHeader, isExpandedView);
                                isExpandedView = false;
                            }
                            // Notes are only collected here and rendered after all months, so they
                            // appear in their own container rather than among the month rows.
                            if (showNotes) {
                                collectNote(item);
                            }
                            if (showSymptoms && item.getCodeValueId() == primaryCodeId ||
                                    showActivities && item.getCodeValueId() == secondaryCodeId) {
                                // Summary cards are added once, at the month's last item, and only
                                // if that item has symptoms.
                                if (monthAssessments.get(monthAssessments.size() - 1).equals(item)
                                        && item.getSymptoms() != null && !item.getSymptoms().isEmpty()) {
                                    addAssessmentRows(monthAssessments, shouldAddSectionHeader, isExpandedView);
                                    isExpandedView = false;
                                }
                                // The code value header needs a non-null answer list in the
                                // session and is also tied to the month's last item.
                                if (SurveySession.getInstanceOrCreate().getAnswerList() != null && monthAssessments.get(monthAssessments.size() - 1).equals(item)) {
                                    if (shouldAddSectionHeader) {
                                        addSectionHeader(monthAssessments);
                                    }
                                    addCodeValueRow(isExpandedView, item.getCodeValueId());
                                    isExpandedView = false;
                                    shouldAddSectionHeader = false;
                                }
                            }
                        }
                    }
                }
            }
            // Weights are collected from the full history here, after the month loop, then
            // rendered; the expanded flag is cleared only if a weight row could have taken it.
            if (showWeights) {
                collectWeight(reportData);
                addWeightRows(weights, isExpandedView);
                if (!weights.isEmpty()) {
                    isExpandedView = false;
                }
            }
            // Notes were collected during the month loop; an empty list adds no header and leaves
            // the expanded flag for the injection rows.
            if (showNotes) {
                addNoteRows(notes, isExpandedView);
                if (!notes.isEmpty()) {
                    isExpandedView = false;
                }
            }
            // Injection rows come from the session's schedule list and appear only when the
            // configuration flag is on and the list has entries.
            if (SurveySession.getSurveyConfig().isSmsEnabled()) {
                List<ReminderSchedule> responses = SurveySession.getInstanceOrCreate().getDrawnPaths();
                if (responses != null && !responses.isEmpty()) {
                    addInjectionRows(responses, isExpandedView);
                }
            }
        }
    }

    /**
     * Reads the four section switches from the survey configuration's boolean getters and the two
     * code ids from the access helper; requestReport and trackPreview rely on these values, so
     * this runs first.
     */
    private void loadFlags() {
        showSymptoms = SurveySession.getSurveyConfig().isPushEnabled();
        showActivities = SurveySession.getSurveyConfig().isEmailEnabled();
        showNotes = SurveySession.getSurveyConfig().isReminderEnabled();
        showWeights = SurveySession.getSurveyConfig().isDarkMode();
        primaryCodeId = DormeToAccess.getFirstSymptomTypeId();
        secondaryCodeId = DormeToAccess.getDrugTypeId();
    }

    /**
     * Does nothing while a prompt is already showing. The positive button is coloured after the
     * dialog is shown, because an AlertDialog creates its buttons at show time.
     */
    public void showExportDialog() {
        if (exportDialog == null || !exportDialog.isShowing()) {
            MessageDialogBuilder builder = new MessageDialogBuilder();
            builder.setTitle(getResources().getString(R.string.export_prompt_title));
            builder.setMessage(getResources().getString(R.string.export_prompt));
            builder.setPositiveButton(getResources().getString(R.string.export),
                    (dialog, which) -> onExportConfirmed(dialog, which));
            builder.setNegativeButton(getResources().getString(R.string.cancel),
                    (dialog, which) -> onExportCancelled(dialog, which));
            exportDialog = builder.show(getActivity());
            Button positive = exportDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positive.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
        }
    }

    /**
     * Logs one preview event per enabled category, named after the assessment for that category's
     * code id, so both may fire.
     */
    private void trackPreview() {
        AnalyticsTracker tracker = new AnalyticsTracker();
        if (showSymptoms) {
            tracker.trackScreenState(AssessmentUtils.getAssessmentNameFor(AssessmentUtils.getCodeValueKey(primaryCodeId)),
                    "calendar", "preview report");
        }
        if (showActivities) {
            tracker.trackScreenState(AssessmentUtils.getAssessmentNameFor(AssessmentUtils.getCodeValueKey(secondaryCodeId)),
                    "calendar", "preview report");
        }
    }

    /**
     * The view is inflated first; loading and tracking run only when a survey configuration
     * exists, otherwise the empty layout is returned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_view_humira_symptom_report, container, false);
        if (SurveySession.getSurveyConfig() != null) {
            loadFlags();
            requestReport();
            trackPreview();
        }
        return binding.getRoot();
    }

    // Collapses the row that was expanded last.
    public void refreshExpandedView() {
        // Each view type has its own reset method, matched by instanceof; a view of any other type
        // is left as it is. lastExpandedView is not cleared, so a later call acts on the same view
        // again.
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

    /**
     * Returns true only when a host activity is present and its report scroll view is not visible;
     * without an activity it returns false.
     */
    @Override
    public boolean onBackPressed() {
        return getActivity() != null && getActivity().findViewById(R.id.reportscrollview).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupToolbar();
    }

    /**
     * Requires a non-null lastExpandedView that is attached to a parent. Passing the view as both
     * child and focused view lets each ancestor, up to any scrolling container, bring it into
     * view.
     */
    public void requestFocusOnExpanded() {
        lastExpandedView.getParent().requestChildFocus(lastExpandedView, lastExpandedView);
    }

    /**
     * Lets another row be recorded as the expanded one, so the next refreshExpandedView or
     * requestFocusOnExpanded acts on it.
     */
    public void setLastExpandedView(View view) {
        this.lastExpandedView = view;
    }

    /**
     * Called by the history loader with month lists; the date range is read again from the session
     * here so the header matches the loaded period.
     */
    @Override
    public void onHistoryLoaded(List<List<SymptomAssessment>> history) {
        dateRange = SurveySession.getSurveyConfig();
        // All de-duplication lists and collections are recreated before rendering; otherwise keys
        // from an earlier load would hide rows in this one.
        addedSymptomKeys = new ArrayList<>();
        addedActivityKeys = new ArrayList<>();
        addedAssessmentIds = new ArrayList<>();
        addedNoteIds = new ArrayList<>();
        addedWeightIds = new ArrayList<>();
        notes = new ArrayList<>();
        weights = new ArrayList<>();
        reportData = history;
        // The main container is emptied and the PDF writer reset before populateReport appends
        // rows, so a repeated load does not duplicate the symptom rows.
        binding.llContainer.removeAllViews();
        PdfReportWriter.reset();
        populateReport();
    }
}
