/*
 * Builds an on-screen report of symptom history for the survey config's sync window and lets the
 * user share it through a yes/no dialog. onCreateView reads the config flags and the two selected
 * assessment type ids, then starts an asynchronous history load. onHistoryLoaded resets the
 * per-render lists and calls renderReport, which walks each assessment group and appends symptom,
 * option, activity, accommodation, referral, weight, note and injection views to the binding's
 * containers. The rendered* lists stop an item from appearing twice in one render, and
 * expandedView tracks the single view currently shown in its expanded state. The share button,
 * bound in onResume, opens the dialog whose yes button passes the loaded groups to
 * ReportGenerator.
 */
package com.dorviza.upadac.ui.fragments.more.exportreport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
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
import com.dorviza.patientapp.databinding.LogDetailBinding;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.task.SymptomHistoryRangeLoader;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.patientapp.utils.ReportGenerator;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.QuestionItem;
import report.model.RankedItem;
import report.model.RankedRecord;
import report.model.SymptomAssessment;

/**
 * Report fragment for UPADAC users.
 *
 * <p>Host that renders a local report from the current session. It reads session
 * data, generates chart/note/weight sections, and provides the share flow via
 * a confirmation dialog.</p>
 */
public class ExportReportFragment extends BaseUpadacFragment implements SymptomHistoryRangeLoader.SymptomHistoryListener {

    // --- View Binding ---
    private LogDetailBinding binding;

    // --- UI Elements ---
    private Activity hostActivity;
    /**
     * Kept so showExportDialog can refuse to open a second dialog while this one is still showing.
     */
    private AlertDialog exportDialog;

    // --- Data & Report Configs ---
    private NotificationSettings dateRange;
    /**
     * Notes gathered from assessment labels while groups are walked; they are sorted and rendered
     * only after every group has been processed.
     */
    private List<RankedItem> noteRecords;
    /**
     * Weight entries built from assessment remarks by collectWeights, then sorted and rendered by
     * addWeightsSection.
     */
    private List<RankedRecord> weightRecords;
    /**
     * Keys of symptom questions already rendered, made of question text plus question id; for
     * example, text "Pain" with id 12 gives "Pain12". A new list is made on each history load.
     */
    private List<String> renderedSymptomKeys;
    /**
     * Keys of activity charts, made of activity text plus the owning assessment's code value id,
     * so one activity can render once for each assessment type.
     */
    private List<String> renderedActivityKeys;
    /**
     * Code value ids, as strings, for which an accommodation view has already been added.
     */
    private List<String> renderedAssessmentIds;
    /**
     * Assessment timestamps, as strings, already turned into notes; at most one note is kept per
     * timestamp.
     */
    private List<String> renderedNoteIds;
    /**
     * Assessment timestamps, as strings, already turned into weight entries; at most one entry is
     * kept per timestamp.
     */
    private List<String> renderedWeightIds;
    /**
     * Groups from the latest onHistoryLoaded; renderReport walks them and onShareConfirmed passes
     * them to ReportGenerator.
     */
    private List<List<SymptomAssessment>> assessmentGroups;

    // --- State and Selection Flags ---
    private boolean showPrimary;
    /**
     * Whether assessments whose code value id equals secondaryAssessmentId are rendered; set from
     * the config's isEmailEnabled.
     */
    private boolean showSecondary;
    /**
     * Whether notes are collected and shown; set from the config's isReminderEnabled.
     */
    private boolean showNotes;
    /**
     * Whether the weight section is built; set from the config's isDarkMode.
     */
    private boolean showWeights;
    /**
     * Each assessment's getCodeValueId is compared against this id and secondaryAssessmentId to
     * decide whether its views are added.
     */
    private int primaryAssessmentId;
    private int secondaryAssessmentId;
    /**
     * The one view in its expanded or selected state; an add*View call given true overwrites it,
     * and collapseExpandedView later resets its look.
     */
    private View expandedView;


    /**
     * Adds one ExportReportSymptomView for each distinct code value id among assessments with
     * non-empty accommodations, and fills each view with the whole group. For example, ids 5, 5
     * and 7, all with accommodations, give two views. A later call for the same group adds none,
     * because the ids stay in renderedAssessmentIds.
     */
    private void addSymptomRows(List<SymptomAssessment> list, boolean isFirstSection, boolean isFirstView) {
        // Local copies let the flags turn false after the first added view, so only that view gets
        // the header and the expanded state.
        boolean firstSection = isFirstSection;
        boolean firstView = isFirstView;
        for (SymptomAssessment assessment : list) {
            if (assessment != null && assessment.getAccommodations() != null && !assessment.getAccommodations().isEmpty()) {
                if (!renderedAssessmentIds.contains(String.valueOf(assessment.getCodeValueId()))) {
                    if (firstSection) {
                        addSectionHeader(list);
                    }
                    addSymptomView(list, firstView);
                    renderedAssessmentIds.add(String.valueOf(assessment.getCodeValueId()));
                    firstSection = false;
                    firstView = false;
                }
            }
        }
    }

    /**
     * Acts only when currentAssessment equals the group's last element, so a group's activity
     * charts are added once, after its final assessment; the call does nothing for any other
     * element.
     */
    private void addActivityRows(List<SymptomAssessment> list, SymptomAssessment currentAssessment, boolean isFirstSection, boolean isFirstView) {
        if (list.get(list.size() - 1).equals(currentAssessment) && currentAssessment.getActivities() != null) {
            boolean firstSection = isFirstSection;
            boolean firstView = isFirstView;
            for (QuestionItem activity : currentAssessment.getActivities()) {
                if (!renderedActivityKeys.contains(activity.getQuestionText() + currentAssessment.getCodeValueId())) {
                    if (firstSection) {
                        addSectionHeader(list);
                    }
                    addActivityView(list, activity, firstView);
                    renderedActivityKeys.add(activity.getQuestionText() + currentAssessment.getCodeValueId());
                    firstSection = false;
                    firstView = false;
                }
            }
        }
    }

    /**
     * Always adds the medication header to the injection container, then one view per non-null
     * schedule. Only the first non-null schedule receives the expanded state, and only when
     * isFirstView is true.
     */
    private void addInjectionRows(List<ReminderSchedule> list, boolean isFirstView) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_export_report_header, null, false);
        ((AppTextView) headerView.findViewById(R.id.tv_rpt_heading_msg)).setText(getString(R.string.upadac_export_medication_section_title));
        binding.llInjectionContainer.addView(headerView);
        boolean first = isFirstView;
        for (ReminderSchedule item : list) {
            if (item != null) {
                addInjectionView(item, first);
                first = false;
            }
        }
    }

    /**
     * Queues a note only for an assessment with a non-empty label; a null assessment is ignored.
     * Two assessments with the same timestamp, say 1700, that both carry labels yield only the
     * first label.
     */
    private void collectNote(SymptomAssessment assessment) {
        if (assessment != null && assessment.getLabel() != null && !assessment.getLabel().isEmpty() && !renderedNoteIds.contains(String.valueOf(assessment.getTimestamp()))) {
            RankedItem note = new RankedItem();
            note.setRank(assessment.getTimestamp());
            note.setLabel(assessment.getLabel());
            noteRecords.add(note);
            renderedNoteIds.add(String.valueOf(assessment.getTimestamp()));
        }
    }

    /**
     * Scans every assessment in every group for a non-empty remark and keeps one weight entry per
     * timestamp; entries already in renderedWeightIds are skipped.
     */
    private void collectWeights(List<List<SymptomAssessment>> list) {
        for (List<SymptomAssessment> rowList : list) {
            for (SymptomAssessment assessment : rowList) {
                if (assessment != null && assessment.getRemark() != null && !assessment.getRemark().isEmpty() && !renderedWeightIds.contains(String.valueOf(assessment.getTimestamp()))) {
                    RankedRecord weight = new RankedRecord();
                    weight.setRank(assessment.getTimestamp());
                    weight.setLabel(assessment.getRemark());
                    weightRecords.add(weight);
                    renderedWeightIds.add(String.valueOf(assessment.getTimestamp()));
                }
            }
        }
    }

    /**
     * The load is asynchronous and its result arrives in onHistoryLoaded, because this fragment is
     * the listener. Without a config, nothing is requested and no views are added.
     */
    private void loadReportData() {
        SymptomHistoryRangeLoader loader = new SymptomHistoryRangeLoader(getContext());
        loader.setListener(this);
        if (SurveySession.getSurveyConfig() != null) {
            loader.loadSymptomHistory(SurveySession.getSurveyConfig().getLastSyncMillis(), SurveySession.getSurveyConfig().getNextSyncMillis());
        }
    }

    /**
     * Runs from onResume, so the navigation, header, hidden footer and titles are reapplied each
     * time the fragment returns to the foreground.
     */
    private void setupToolbar() {
        setNavigationEnabled(true);
        setHeaderEnabled(true);
        hideFooter();

        setHeaderTitle(getString(R.string.upadac_export_screen_title));
        setActionBarTitle(getString(R.string.upadac_drawer_action_export));
    }

    /**
     * Handler for the host activity's footer export button; the clicked view is not used.
     */
    private void onExportClicked(View view) {
        showExportDialog();
    }

    /**
     * Yes button handler: it logs a share-yes link event, dismisses the dialog, then generates the
     * report from the stored assessment groups using the current activity.
     */
    private void onShareConfirmed(DialogInterface dialog, int which) {
        AnalyticsTracker.trackLink("export",
                "account",
                "humira injection and symptom data",
                "",
                "share - yes");
        dialog.dismiss();
        new ReportGenerator().generate(assessmentGroups, getActivity());
    }

    /**
     * Static because it reads no fragment state; it only logs the share-no event and dismisses the
     * dialog.
     */
    private static void onShareDeclined(DialogInterface dialog, int which) {
        AnalyticsTracker.trackLink("export",
                "account",
                "humira injection and symptom data",
                "",
                "share - no");
        dialog.dismiss();
    }


    /**
     * Plain factory with no arguments; all report state is built later from the survey config and
     * the history load.
     */
    public static ExportReportFragment newInstance() {
        return new ExportReportFragment();
    }

    /**
     * Accommodation view for the whole group, added to the main container; when asked for the
     * expanded state it calls showDataState and becomes expandedView.
     */
    private void addSymptomView(List<SymptomAssessment> list, boolean setExpandedState) {
        ExportReportSymptomView view = new ExportReportSymptomView(getContext());
        view.populateSymptoms(list);
        view.setFromUpadac(true);
        view.setUpadacViewHumiraReportFragment(this);
        if (setExpandedState) {
            view.showDataState();
            expandedView = view;
        }
        binding.llContainer.addView(view);
    }

    /**
     * Chart for one activity across the group's assessments; adding it makes the symptom divider
     * visible.
     */
    private void addActivityView(List<SymptomAssessment> list, QuestionItem activity, boolean setExpandedState) {
        SymptomChartView view = new SymptomChartView(getContext());
        view.bindActivities(list, activity);
        view.setActivityName(activity);
        view.setFromUpadac(true);
        view.setUpadacViewHumiraReportFragment(this);
        if (setExpandedState) {
            view.showCheckIcon();
            expandedView = view;
        }
        binding.llContainer.addView(view);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }


    /**
     * Card used for questions whose answer type contains "Avatar"; its category comes from the
     * group's first assessment and the question.
     */
    private void addSymptomGroupView(List<SymptomAssessment> list, AssessmentQuestion symptom, boolean setExpandedState) {
        SoltaRoCardView view = new SoltaRoCardView(getContext());
        view.showSymptoms(list, AssessmentUtils.getSymptomCategory(list.get(0), symptom));
        view.setSymptomName(symptom);
        view.setFromUpadac(true);
        view.setUpadacViewHumiraReportFragment(this);
        if (setExpandedState) {
            view.showSelectedState();
            expandedView = view;
        }
        binding.llContainer.addView(view);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Chart for one question across the group; the default view for a non-avatar question.
     */
    private void addSymptomNameView(List<SymptomAssessment> list, AssessmentQuestion symptom, boolean setExpandedState) {
        SymptomChartView view = new SymptomChartView(getContext());
        view.bindSymptoms(list, symptom);
        view.setSymptomName(symptom);
        view.setFromUpadac(true);
        view.setUpadacViewHumiraReportFragment(this);
        if (setExpandedState) {
            view.showCheckIcon();
            expandedView = view;
        }
        binding.llContainer.addView(view);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Chart for a single answer option, used when the assessment's display value contains the
     * skipped string and the question has options.
     */
    private void addOptionView(List<SymptomAssessment> list, AssessmentResponse option, boolean setExpandedState) {
        SymptomChartView view = new SymptomChartView(getContext());
        view.bindOptions(list, option);
        view.setOptionName(option);
        view.setFromUpadac(true);
        view.setUpadacViewHumiraReportFragment(this);
        if (setExpandedState) {
            view.showCheckIcon();
            expandedView = view;
        }
        binding.llContainer.addView(view);
        binding.dividerSymptom.setVisibility(View.VISIBLE);
    }

    /**
     * Injection view added to the injection container rather than the main container; it makes the
     * injection divider visible.
     */
    private void addInjectionView(ReminderSchedule report, boolean setExpandedState) {
        InjectionReportView view = new InjectionReportView(getContext());
        view.setInjectionReport(report);
        view.setFromUpadac(true);
        view.setRisaViewHumiraReportFragment(this);
        if (setExpandedState) {
            view.showDefaultState();
            expandedView = view;
        }
        binding.llInjectionContainer.addView(view);
        binding.dividerInjection.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it sorts the list in place by its natural
     * ordering, so noteRecords itself is reordered, then adds a header and one NoteView per item.
     * Only the first item can take the expanded state.
     */
    private void addNotesSection(List<RankedItem> list, boolean setExpandedState) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Collections.sort(list);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_export_report_header, null, false);
        ((AppTextView) headerView.findViewById(R.id.tv_rpt_heading_msg)).setText(getString(R.string.upadac_export_notes_section_title));
        binding.llNotesContainer.addView(headerView);
        boolean applyExpandedState = setExpandedState;
        for (RankedItem item : list) {
            NoteView noteView = new NoteView(getContext());
            noteView.bind(item);
            noteView.setIsFromUpadac(true);
            noteView.setUpadacViewHumiraReportFragment(this);
            if (applyExpandedState) {
                noteView.showAttachment();
                applyExpandedState = false;
                expandedView = noteView;
            }
            binding.llNotesContainer.addView(noteView);
            binding.dividerNotes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as addNotesSection, but for the weight container. Unlike the other views,
     * WeightItemView is given no reference to this fragment.
     */
    private void addWeightsSection(List<RankedRecord> list, boolean setExpandedState) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Collections.sort(list);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_export_report_header, null, false);
        ((AppTextView) headerView.findViewById(R.id.tv_rpt_heading_msg)).setText(getString(R.string.upadac_export_weight_section_title));
        binding.llWeightContainer.addView(headerView);
        boolean applyExpandedState = setExpandedState;
        for (RankedRecord item : list) {
            WeightItemView weightView = new WeightItemView(getContext());
            weightView.bindItem(item);
            weightView.setFromUpadac(true);
            if (applyExpandedState) {
                weightView.showSelectedIcon();
                applyExpandedState = false;
                expandedView = weightView;
            }
            binding.llWeightContainer.addView(weightView);
            binding.dividerWeight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Referral header view filled from the code value id. It sets the symptom divider to GONE,
     * while the other main-container adders set it to VISIBLE, so whichever of these runs last
     * decides the divider.
     */
    private void addCodeValueView(boolean setExpandedState, int codeValueId) {
        ExportReportHeaderView view = new ExportReportHeaderView(getContext());
        view.setTextHeading(getString(R.string.upadac_export_referrals_section_title));
        view.setFromUpadac(true);
        view.setUpadacViewHumiraReportFragment(this);
        view.populateReports(codeValueId);
        view.setBottomDividerVisibility(true);
        if (setExpandedState) {
            view.showDataState();
            expandedView = view;
        }
        binding.llContainer.addView(view);
        binding.dividerSymptom.setVisibility(View.GONE);
    }

    /**
     * Adds nothing when the group is null, empty or its first assessment's value is null. The
     * title is the report title of the first question of the group's first assessment.
     */
    private void addSectionHeader(List<SymptomAssessment> list) {
        if (list == null || list.isEmpty() || list.get(0).getValue() == null) {
            return;
        }
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_export_report_header, null, false);
        AppTextView title = headerView.findViewById(R.id.tv_rpt_heading_msg);
        if (list.get(0).getSymptoms() != null) {
            List<AssessmentQuestion> symptoms = list.get(0).getSymptoms();
            if (symptoms != null) {
                title.setText(symptoms.get(0).getReportTitle());
            }
        }
        // The top divider is shown only when the container already holds views, so the first
        // section on the page has none.
        if (binding.llContainer.getChildCount() != 0) {
            headerView.findViewById(R.id.divider_section).setVisibility(View.VISIBLE);
        }
        binding.llContainer.addView(headerView);
    }

    /**
     * Fills the date label and the main container from assessmentGroups, then appends the weight,
     * note and injection sections. dateRange must already be set, so this runs only from
     * onHistoryLoaded.
     */
    @SuppressLint({"SetTextI18n"})
    private void renderReport() {
        String startDate = AppHelperUtils.formatDate(dateRange.getLastSyncMillis());
        String endDate = AppHelperUtils.formatDate(dateRange.getNextSyncMillis());
        binding.tvDate.setText(startDate + " - " + endDate);
        List<List<SymptomAssessment>> list = assessmentGroups;

        // Despite its name, this flag is true until some view has been given the expanded state.
        // Each add call receives it and it is cleared afterwards, so only the first rendered view
        // is expanded. After the loop it is passed on to the weights, notes and injection
        // sections.
        boolean isFirstGroup = true;
        if (list != null) {
            for (List<SymptomAssessment> listGroup : list) {
                // A group is walked only when its first assessment has a symptoms list.
                if (listGroup != null && !listGroup.isEmpty() && listGroup.get(0).getSymptoms() != null) {
                    // Gates the section header so a group gets one header, added before its first
                    // view.
                    boolean isFirstInGroup = true;
                    for (SymptomAssessment assessment : listGroup) {
                        if (assessment != null && assessment.getSymptoms() != null) {

                            for (AssessmentQuestion question : assessment.getSymptoms()) {
                                // && binds tighter than ||, so this reads as (primary on and id
                                // matches) or (secondary on and id matches), plus a non-null
                                // question id and an unused key. Example: with showPrimary true
                                // and primaryAssessmentId 3, an assessment with id 3 passes; one
                                // with id 4 is skipped unless showSecondary is true and
                                // secondaryAssessmentId is 4.
                                if ((showPrimary && assessment.getCodeValueId() == primaryAssessmentId || showSecondary && assessment.getCodeValueId() == secondaryAssessmentId) && question.getAssessmentQuestionId() != null && !renderedSymptomKeys.contains(question.getQuestionText() + question.getAssessmentQuestionId())) {

                                    if (question.getAnswerType() != null && question.getAnswerType().contains("Avatar")) {
                                        if (isFirstInGroup) {
                                            addSectionHeader(listGroup);
                                        }
                                        // A display value containing the "none" or "no symptoms"
                                        // string adds a plain chart before the card, so such a
                                        // question gets two views.
                                        if (assessment.getDisplayValue() != null && (assessment.getDisplayValue().contains(getString(R.string.iname_none)) || assessment.getDisplayValue().contains(getString(R.string.upadac_no_symptoms)))) {
                                            addSymptomNameView(listGroup, question, isFirstGroup);
                                            isFirstGroup = false;
                                        }
                                        addSymptomGroupView(listGroup, question, isFirstGroup);
                                        isFirstGroup = false;
                                    } else {
                                        if (isFirstInGroup) {
                                            addSectionHeader(listGroup);
                                        }
                                        // A plain chart is used unless the display value contains
                                        // the skipped string and the question has options. In that
                                        // case one chart is added per option; for example, three
                                        // options give three option views.
                                        if (assessment.getDisplayValue() == null || !assessment.getDisplayValue().contains(getResources().getString(R.string.risa_skipped)) || question.getOptions() == null) {
                                            addSymptomNameView(listGroup, question, isFirstGroup);
                                            isFirstGroup = false;
                                        } else {
                                            for (AssessmentResponse option : question.getOptions()) {
                                                addOptionView(listGroup, option, isFirstGroup);
                                                isFirstGroup = false;
                                            }
                                        }
                                    }
                                    // The key is recorded after rendering, so the same question
                                    // text and id in any later assessment or group is skipped
                                    // until the next load.
                                    renderedSymptomKeys.add(question.getQuestionText() + question.getAssessmentQuestionId());
                                    isFirstInGroup = false;
                                }
                            }
                        }

                        // Called for every selected assessment, but addActivityRows acts only on
                        // the group's last one. isFirstGroup is cleared after the call whether or
                        // not anything was added.
                        if ((showPrimary && assessment != null && assessment.getCodeValueId() == primaryAssessmentId) || (showSecondary && assessment != null && assessment.getCodeValueId() == secondaryAssessmentId)) {
                            addActivityRows(listGroup, assessment, isFirstInGroup, isFirstGroup);
                            isFirstGroup = false;
                        }
                        // Notes are collected from every assessment in a walked group, whatever
                        // its type selection; collectNote ignores null assessments.
                        if (showNotes) {
                            collectNote(assessment);
                        }

                        if ((showPrimary && assessment != null && assessment.getCodeValueId() == primaryAssessmentId) || (showSecondary && assessment != null && assessment.getCodeValueId() == secondaryAssessmentId)) {
                            // Accommodations are taken from the group's last assessment, but
                            // addSymptomRows then scans the whole group.
                            if (listGroup.get(listGroup.size() - 1).equals(assessment) && assessment.getAccommodations() != null && !assessment.getAccommodations().isEmpty()) {
                                addSymptomRows(listGroup, isFirstInGroup, isFirstGroup);
                                isFirstGroup = false;
                            }

                            // The referral view needs an app store whose getDrawnPaths list is
                            // non-null, and it is added only once per group, for its last
                            // assessment.
                            if (SessionAccess.hasAppStore() && SessionAccess.getAppStore().getDrawnPaths() != null) {
                                if (listGroup.get(listGroup.size() - 1).equals(assessment)) {
                                    if (isFirstInGroup) {
                                        addSectionHeader(listGroup);
                                    }
                                    addCodeValueView(isFirstGroup, assessment.getCodeValueId());
                                    isFirstGroup = false;
                                    isFirstInGroup = false;
                                }
                            }
                        }
                    }
                }
            }

            // Weights and notes are built after all groups and go into their own containers. Their
            // first item is expanded only if no earlier view took the expanded state.
            if (showWeights) {
                collectWeights(assessmentGroups);
                addWeightsSection(weightRecords, isFirstGroup);
            }
            if (showNotes) {
                addNotesSection(noteRecords, isFirstGroup);
            }

            // Injection rows appear only when the config's isSmsEnabled is true and the store's
            // getDrawnPaths list is non-empty.
            if (SurveySession.getSurveyConfig() != null && SurveySession.getSurveyConfig().isSmsEnabled()) {
                if (SessionAccess.hasAppStore()) {
                    List<ReminderSchedule> injectionList = SessionAccess.getAppStore().getDrawnPaths();
                    if (injectionList != null && !injectionList.isEmpty()) {
                        addInjectionRows(injectionList, isFirstGroup);
                    }
                }
            }
        }
    }

    /**
     * Only the first read is guarded by a null check; the later reads rely on onCreateView calling
     * this method only when the config is non-null.
     */
    private void readReportFlags() {
        if (SurveySession.getSurveyConfig() != null) {
            showPrimary = SurveySession.getSurveyConfig().isPushEnabled();
        }
        showSecondary = SurveySession.getSurveyConfig().isEmailEnabled();
        showNotes = SurveySession.getSurveyConfig().isReminderEnabled();
        showWeights = SurveySession.getSurveyConfig().isDarkMode();
        // These ids select which assessments renderReport shows and which names trackPreview logs.
        primaryAssessmentId = DormeToAccess.getFirstSymptomTypeId();
        secondaryAssessmentId = DormeToAccess.getDrugTypeId();
    }

    /**
     * Returns early while a previous dialog is still showing, so repeated taps do not stack
     * dialogs.
     */
    private void showExportDialog() {
        if (exportDialog != null && exportDialog.isShowing()) {
            return;
        }
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
        dialogBuilder.setTitle(getResources().getString(R.string.upadac_export_dialog_title));
        dialogBuilder.setMessage(getResources().getString(R.string.upadac_export_dialog_body));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.yes), this::onShareConfirmed);
        dialogBuilder.setNegativeButton(getResources().getString(R.string.no), ExportReportFragment::onShareDeclined);
        exportDialog = dialogBuilder.show(getActivity());
        // The buttons are coloured after the dialog is shown, because AlertDialog.getButton
        // returns the buttons only once the dialog has been created.
        exportDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.mw_ai_fill_info_filled));
        exportDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.mw_ai_fill_info_filled));
    }

    /**
     * Logs one preview screen-state event for each enabled assessment type, named from its code
     * value key; nothing is logged when both flags are false.
     */
    private void trackPreview() {
        com.dorviza.patientapp.utils.AnalyticsTracker analyticsHelper = new com.dorviza.patientapp.utils.AnalyticsTracker();
        if (showPrimary) {
            analyticsHelper.trackScreenState(
                    AssessmentUtils.getAssessmentNameFor(AssessmentUtils.getCodeValueKey(primaryAssessmentId)),
                    "calendar",
                    "preview report");
        }
        if (showSecondary) {
            analyticsHelper.trackScreenState(
                    AssessmentUtils.getAssessmentNameFor(AssessmentUtils.getCodeValueKey(secondaryAssessmentId)),
                    "calendar",
                    "preview report");
        }
    }

    /**
     * With no survey config, only the empty layout is returned: no flags are read, no load starts
     * and nothing is tracked.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_view_humira_symptom_report, container, false);
        if (SurveySession.getSurveyConfig() != null) {
            readReportFlags();
            loadReportData();
            trackPreview();
        }
        return binding.getRoot();
    }

    /**
     * Returns the recorded view to its collapsed look by its runtime type, calling the counterpart
     * of the method used to expand it, such as showCheckIcon to showEmptyIcon or showAttachment to
     * showPlaceholder. A null or unmatched view does nothing, and expandedView itself stays set.
     */
    public void collapseExpandedView() {
        if (expandedView != null) {
            if (expandedView instanceof SoltaRoCardView) {
                ((SoltaRoCardView) expandedView).showEmptyState();
            } else if (expandedView instanceof SymptomChartView) {
                ((SymptomChartView) expandedView).showEmptyIcon();
            } else if (expandedView instanceof NoteView) {
                ((NoteView) expandedView).showPlaceholder();
            } else if (expandedView instanceof ExportReportSymptomView) {
                ((ExportReportSymptomView) expandedView).showNoDataState();
            } else if (expandedView instanceof ExportReportHeaderView) {
                ((ExportReportHeaderView) expandedView).showNoDataState();
            } else if (expandedView instanceof InjectionReportView) {
                ((InjectionReportView) expandedView).showEmptyState();
            } else if (expandedView instanceof WeightItemView) {
                ((WeightItemView) expandedView).showDefaultIcon();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        if (hostActivity != null) {
            // The listener is set again on every resume, replacing any earlier one on the host
            // activity's button; if no Activity was attached, no listener is set.
            hostActivity.findViewById(R.id.btn_footer_export).setOnClickListener(v -> onExportClicked(v));
        }
    }

    @Override
    public boolean handleBackPress() {
        // Returns false when getActivity() is null or fl_container is visible.
        return (getActivity() != null && getActivity().findViewById(R.id.fl_container).getVisibility() != View.VISIBLE);
    }

    /**
     * Fresh dedupe and record lists are created on every load, so duplicates are suppressed only
     * within one render. llContainer is cleared before renderReport adds new views.
     */
    @Override
    public void onHistoryLoaded(List<List<SymptomAssessment>> data) {
        dateRange = SurveySession.getSurveyConfig();
        renderedSymptomKeys = new ArrayList<>();
        renderedActivityKeys = new ArrayList<>();
        renderedAssessmentIds = new ArrayList<>();
        renderedNoteIds = new ArrayList<>();
        renderedWeightIds = new ArrayList<>();
        noteRecords = new ArrayList<>();
        weightRecords = new ArrayList<>();
        assessmentGroups = data;
        binding.llContainer.removeAllViews();
        PdfReportWriter.reset();
        renderReport();
    }

    /**
     * Requires expandedView to be non-null and attached to a parent. It asks that parent to give
     * the view focus, which scrolling parents answer by bringing it into view.
     */
    public void scrollToExpandedView() {
        expandedView.getParent().requestChildFocus(expandedView, expandedView);
    }

    /**
     * Changes which view counts as expanded without changing its look; collapseExpandedView and
     * scrollToExpandedView act on it.
     */
    public void setExpandedView(View view) {
        expandedView = view;
    }

    /**
     * hostActivity is stored only when the context is an Activity; onResume uses it to bind the
     * footer export button.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    /**
     * The preview screen event is logged once per fragment creation, before any view or data
     * exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(
                "preview report",
                "account",
                "humira injection and symptom data",
                "");
    }


}
