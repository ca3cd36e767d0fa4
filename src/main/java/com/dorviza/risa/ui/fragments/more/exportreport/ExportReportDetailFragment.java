/*
 * Builds a read-only export-report screen from the shared survey session: onCreateView takes the
 * SymptomSyncState from SurveySession, bindViews finds the containers and wires the two toolbar
 * buttons, and refreshContent clears and refills three containers (symptoms, injections,
 * summaries), showing each section only once a view is added to it. Symptom content is built only
 * when sync is pending and the session config has symptom assessments, and injection entries only
 * when the state is initialized. Child views get this fragment and call back through
 * setLastExpandedView, refreshLastExpandedView and requestFocusOnExpanded. The export button opens
 * a confirmation dialog whose positive button hands the session's assessments to SoltaRoGenerator.
 */
package com.dorviza.risa.ui.fragments.more.exportreport;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.StringUtils;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.upadac.customview.InjectionReportView;
import com.dorviza.upadac.customview.OptionItemView;
import com.dorviza.upadac.customview.SymptomItemView;
import com.dorviza.upadac.customview.PelteBexView;
import com.dorviza.upadac.customview.SymptomSummaryView;
import com.dorviza.upadac.data.DoseState;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.SoltaRoGenerator;

import app.symptom.SymptomSyncState;

import app.util3.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.RankedItem;
import report.model.SymptomAssessment;

public class ExportReportDetailFragment extends BaseRisaFragment implements View.OnClickListener {

    /**
     * One RankedItem per distinct assessment timestamp, rebuilt by buildSymptomSummaries and
     * sorted by addSymptomSummaries; null until the first build, which addSymptomSummaries
     * tolerates.
     */
    private List<RankedItem> symptomSummaries;

    private LinearLayout symptomContainer;

    private LinearLayout injectionContainer;

    private LinearLayout summaryContainer;
    private AppTextView dateRangeText;
    /**
     * Kept so showExportDialog can refuse to stack a second dialog while this one is still
     * showing.
     */
    private AlertDialog confirmDialog;

    /**
     * Inflated once and reused by later onCreateView calls, so the same view tree and child
     * lookups survive returns from the back stack.
     */
    private View rootView;

    /**
     * Reassigned from the session on every onCreateView, before bindViews triggers refreshContent,
     * which reads it throughout.
     */
    private SymptomSyncState reportData;
    /**
     * Set by child item views through setLastExpandedView; read by refreshLastExpandedView and
     * requestFocusOnExpanded.
     */
    private View lastExpandedView;
    private View symptomSection;
    private View injectionSection;
    private View summarySection;


    /**
     * Adds the injection log header and one view per injection entry
     */
    private void addInjectionSection(List<DoseState> injectionReportDataList) {
        // Inflated with no parent, so the header takes its layout params from injectionContainer
        // when added.
        final View topHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.risa_symptom_track_report_header_item, null, false);
        final AppTextView headerName = (AppTextView) topHeaderView.findViewById(R.id.name);
        headerName.setText(getString(R.string.symptom_recheck_injection_log_header_title));
        injectionContainer.addView(topHeaderView);

        // The size counts every entry, null or not, while the counter below advances only for
        // non-null entries; for [a, null, b] the views get size 3 with positions 1 and 2.
        final int injectionReportSize = injectionReportDataList.size();

        int injectionCounter = 1;
        for (DoseState injectionReportData : injectionReportDataList) {
            if (injectionReportData != null) {
                addInjectionReport(injectionReportData, injectionReportSize, injectionCounter);
                injectionCounter++;
            }
        }
    }


    /**
     * Keeps the first labelled assessment per timestamp, keyed by the timestamp's string form.
     * Timestamps 5, 5, 7 (all labelled) give two items ranked 5 and 7, the first carrying the
     * earlier label. Null or unlabelled assessments are skipped and do not claim their timestamp.
     */
    private void buildSymptomSummaries() {
        List<String> summaryHeaders = new ArrayList<>();
        // A fresh list on each call keeps repeated refreshes from piling up duplicate summaries.
        symptomSummaries = new ArrayList<>();
        for (SymptomAssessment symptomAssessment : reportData.getSymptomAssessments()) {
            if (symptomAssessment != null && symptomAssessment.getLabel() != null
                    && !symptomAssessment.getLabel().isEmpty()) {
                if (!summaryHeaders.contains(String.valueOf(symptomAssessment.getTimestamp()))) {
                    RankedItem rankedItem = new RankedItem();
                    rankedItem.setRank(symptomAssessment.getTimestamp());
                    rankedItem.setLabel(symptomAssessment.getLabel());
                    symptomSummaries.add(rankedItem);
                    summaryHeaders.add(String.valueOf(symptomAssessment.getTimestamp()));
                }
            }
        }
    }

    /**
     * Reads questions only from the first assessment; each question whose answer type matches the
     * skip-logic string, ignoring case, adds one option view per option, each given the whole
     * assessment list.
     */
    private void addSymptomOptions(List<SymptomAssessment> symptomAssessments) {
        for (AssessmentQuestion symptomQuestion : symptomAssessments.get(0).getSymptoms()) {
            if (symptomQuestion.getAnswerType().equalsIgnoreCase(getString(R.string.symptom_recheck_response_skip_logic))) {
                for (AssessmentResponse symptomAssessmentModelAnwer : symptomQuestion.getOptions()) {
                    addOptionReport(symptomAssessments, symptomAssessmentModelAnwer);
                }
            }

        }

    }


    @SuppressLint("SetTextI18n")
    private void bindViews() {
        dateRangeText = (AppTextView) rootView.findViewById(R.id.toolbar_date_range);
        symptomContainer = (LinearLayout) rootView.findViewById(R.id.symptom_container);
        injectionContainer = (LinearLayout) rootView.findViewById(R.id.injection_container);
        summaryContainer = (LinearLayout) rootView.findViewById(R.id.summary_container);
        summarySection = rootView.findViewById(R.id.summary_section);
        symptomSection = rootView.findViewById(R.id.symptom_section);
        injectionSection = rootView.findViewById(R.id.injection_section);
        rootView.findViewById(R.id.toolbar_btn_nav).setOnClickListener(this);
        rootView.findViewById(R.id.toolbar_btn_export).setOnClickListener(this);
        // Must run after every lookup above, since refreshContent dereferences all containers and
        // sections.
        refreshContent();
    }

    /**
     * Run from onResume so the toolbar title and banner are restored whenever the screen comes
     * back to the front.
     */
    private void setupToolbar() {
        setToolbarEnabled(true);
        setNavigationEnabled(true);
        setToolbarEnabled(true);
        setToolbarTitle(getString(R.string.risa_bottom_tab_menu_export_report_toolbar_title));
        setTitleAndShowBanner(getString(R.string.risa_bottom_tab_menu_export_report_module_TitleView));
    }

    /**
     * Generates the symptom report once the export is confirmed
     */
    private void onExportConfirmed(DialogInterface dialog, int which) {
        // Dismissed before generation starts, so the dialog is gone even if generation takes time.
        dialog.dismiss();
        SoltaRoGenerator soltaRoGenerator = new SoltaRoGenerator();
        List<List<SymptomAssessment>> symptomAssessmentArrayList = new ArrayList<>();
        // Wraps the session config's current assessment list as the single inner list; it reads
        // the session afresh rather than the cached reportData.
        symptomAssessmentArrayList.add(SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments());
        soltaRoGenerator.generateReport(symptomAssessmentArrayList, getContext());
    }


    /**
     * Negative-button handler: only closes the dialog, so nothing is exported.
     */
    private static void dismissDialog8(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static ExportReportDetailFragment newInstance() {
        return new ExportReportDetailFragment();
    }

    @Override
    public void onClick(View v) {
        // Navigation pops the back stack only while attached to an activity; the export button
        // goes through onExportClicked.
        if (v.getId() == R.id.toolbar_btn_nav) {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if ((v.getId() == R.id.toolbar_btn_export)) {
            onExportClicked();
        }
    }

    /**
     * Adds the summary view when the first assessment has accommodations
     */
    private void addRinvoqReport() {
        // Uses the same condition under which addViewSoltaRo returns early, so at most one
        // of the two views is added.
        if (reportData.getSymptomAssessments() != null && reportData.getSymptomAssessments().get(0) != null
                && reportData.getSymptomAssessments().get(0).getAccommodations() != null
                && !reportData.getSymptomAssessments().get(0).getAccommodations().isEmpty()) {
            // Gets the full assessment list plus this fragment so it can report expansion back
            // through the callbacks below.
            SymptomSummaryView symptomItemView = new SymptomSummaryView(getContext());
            symptomItemView.populateSymptoms(reportData.getSymptomAssessments());
            symptomItemView.setRisaViewRinvoqReportFragment(this);
            symptomItemView.setIsFromRisa(true);
            symptomContainer.addView(symptomItemView);
            symptomSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the symptom item view unless the first assessment has accommodations
     * or has the code value 10833
     */
    private void addViewSoltaRo() {
        if (reportData.getSymptomAssessments() != null && reportData.getSymptomAssessments().get(0) != null
                && reportData.getSymptomAssessments().get(0).getAccommodations() != null
                && !reportData.getSymptomAssessments().get(0).getAccommodations().isEmpty()) {
            return;
        }

        // A second early return: a first assessment with this code value gets no symptom item view
        // either.
        if (reportData.getSymptomAssessments().get(0) != null && reportData.getSymptomAssessments().get(0).getCodeValueId() == 10833) {
            return;
        }

        // A failure building or adding the view is logged and the symptom section is left as
        // refreshContent set it.
        try {

            SymptomItemView symptomItemView = new SymptomItemView(getContext());
            symptomItemView.setViewSoltaRoFragment(this);
            symptomItemView.setFromRisa(true);
            symptomContainer.addView(symptomItemView);
            symptomSection.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Every option view added also makes the symptom section visible, so one option is enough to
     * show it.
     */
    private void addOptionReport(List<SymptomAssessment> symptomAssessments, AssessmentResponse
            options) {

        OptionItemView optionItemView = new OptionItemView(getContext());
        optionItemView.bindOptions(symptomAssessments, options);
        optionItemView.setOptionName(options);
        optionItemView.setFromRisa(true);
        optionItemView.setViewSoltaRoFragment(this);
        symptomContainer.addView(optionItemView);
        symptomSection.setVisibility(View.VISIBLE);
    }

    /**
     * Binds one entry with the list size and its 1-based position among non-null entries.
     */
    private void addInjectionReport(DoseState injectionReportDataList, int injectionReportSize,
                                    int injectionReportCount) {
        InjectionReportView injectionReportView = new InjectionReportView(getContext());
        injectionReportView.bindReport(injectionReportDataList, injectionReportSize, injectionReportCount);
        injectionReportView.setFromDrugType(2);
        injectionContainer.addView(injectionReportView);
        injectionSection.setVisibility(View.VISIBLE);

    }

    private void addSymptomSummaries() {
        // Returns before adding the header, so an empty or unbuilt list leaves the summary section
        // hidden.
        if (symptomSummaries == null || symptomSummaries.isEmpty()) {
            return;
        }

        // Ordering comes from RankedItem's own compareTo, whose rank field holds the assessment
        // timestamp.
        Collections.sort(symptomSummaries);

        final View topHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.risa_symptom_track_report_header_item, null, false);
        final AppTextView headerName = (AppTextView) topHeaderView.findViewById(R.id.name);
        headerName.setText(getString(R.string.symptom_recheck_header_report));
        summaryContainer.addView(topHeaderView);

        for (RankedItem rankedItem : symptomSummaries) {
            PelteBexView pelteBexView = new PelteBexView(getContext());
            pelteBexView.bind(rankedItem);
            pelteBexView.setViewSoltaRoFragment(this);
            pelteBexView.setFromRisa(true);
            summaryContainer.addView(pelteBexView);
            summarySection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing for a null or empty list or when the first assessment has no value; the title
     * comes from the first question of the first assessment.
     */
    private void addReportHeader(List<SymptomAssessment> symptomAssessments) {
        if (symptomAssessments == null || symptomAssessments.isEmpty() || symptomAssessments.get(0).getValue() == null) {
            return;
        }

        final View topHeaderView = LayoutInflater.
                from(getContext()).
                inflate(R.layout.risa_symptom_track_report_header_item, null, false);
        final AppTextView headerName = (AppTextView) topHeaderView.findViewById(R.id.name);
        final String title = symptomAssessments.get(0).getSymptoms().get(0).getReportTitle();
        headerName.setText(StringUtils.capitalizeFirst(title));
        // refreshContent calls this right after clearing, so the separator normally stays hidden;
        // it only shows when the container already holds views.
        if (symptomContainer.getChildCount() != 0) {
            topHeaderView.findViewById(R.id.seperator).setVisibility(View.VISIBLE);
        }
        symptomContainer.addView(topHeaderView);
    }

    @SuppressLint("SetTextI18n")
    private void refreshContent() {
        // Clearing and hiding first makes refreshContent repeatable: each call rebuilds from
        // scratch, and a section reappears only if something is added.
        symptomContainer.removeAllViews();
        injectionContainer.removeAllViews();
        summaryContainer.removeAllViews();
        symptomSection.setVisibility(View.GONE);
        injectionSection.setVisibility(View.GONE);
        summarySection.setVisibility(View.GONE);
        // The range is formatted as "from - to", from the last-seen time to the last-sync time.
        final String dateRangeFrom = AppHelperUtils.formatDate(reportData.getLastSeenTime());
        final String dateRangeTo = AppHelperUtils.formatDate(reportData.getLastSyncTime());
        dateRangeText.setText(dateRangeFrom + " - " + dateRangeTo);
        if (reportData.isSyncPending()) {

            // Call order matters: the header goes first so its separator check sees an empty
            // container, and summaries are built immediately before they are added.
            if (SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments()!=null && !SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments().isEmpty()){
                addReportHeader(reportData.getSymptomAssessments());
                addViewSoltaRo();
                addSymptomOptions(reportData.getSymptomAssessments());
                addRinvoqReport();
                buildSymptomSummaries();
                addSymptomSummaries();
            }
        }
        if (reportData.isInitialized()) {
            if (reportData.getLogInjectionEntries() != null
                    && !reportData.getLogInjectionEntries().isEmpty()) {
                addInjectionSection(reportData.getLogInjectionEntries());
            }
        }
    }


    private void onExportClicked() {
        showExportDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once; later calls reuse rootView, but still reload reportData and rerun
        // bindViews, which rebuilds all content.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.risa_fragment_export_report_detail2, container, false);
        }
        reportData= SurveySession.getInstanceOrCreate().getConfig();
        bindViews();
        return rootView;
    }

    /**
     * Returns the last expanded child to its collapsed look by type; other view types and a null
     * reference are ignored.
     */
    public void refreshLastExpandedView() {
        if (lastExpandedView != null) {
            if (lastExpandedView instanceof SymptomItemView) {
                ((SymptomItemView) lastExpandedView).showEmptyState();
            } else if (lastExpandedView instanceof OptionItemView) {
                ((OptionItemView) lastExpandedView).showEmptyState();
            } else if (lastExpandedView instanceof PelteBexView) {
                ((PelteBexView) lastExpandedView).showIncompleteIcon();
            }
        }
    }


    @Override
    public boolean onBackPressed() {
        // True only when attached and the nav_view is not visible; false otherwise.
        return getActivity() != null && getActivity().findViewById(R.id.nav_view).getVisibility() != View.VISIBLE;
    }

    public void requestFocusOnExpanded() {
        // Needs setLastExpandedView to have been called with a view that is attached to a parent;
        // the parent is told this child wants focus.
        lastExpandedView.getParent().requestChildFocus(lastExpandedView, lastExpandedView);
    }


    public void setLastExpandedView(View lastExpandedView) {
        this.lastExpandedView = lastExpandedView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

    public void showExportDialog() {
        // A second tap while the dialog is showing is ignored.
        if (confirmDialog != null &&
                confirmDialog.isShowing()) {
            return;
        }
        final MessageDialogBuilder mBuilder = new MessageDialogBuilder();
        mBuilder.setTitle(this.getResources().getString(R.string.risa_symptom_notes_dialog_title));
        mBuilder.setMessage(this.getResources().getString(R.string.risa_symptom_notes_dialog_message));
        mBuilder.setPositiveButton(this.getResources().getString(R.string.profile_reset_password_yes_button), this::onExportConfirmed);
        mBuilder.setNegativeButton(this.getResources().getString(R.string.generic_button_no), ExportReportDetailFragment::dismissDialog8);
        confirmDialog = mBuilder.show(this.getContext());
        // Button colors are set after show(), because AlertDialog only creates its buttons once
        // the dialog is shown.
        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this.requireContext(), R.color.apptheme_primary_color));
        confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this.requireContext(), R.color.text_color_quiz_subheading_gray));
    }
}
