/*
 * Builds a report screen from the shared SurveySession config. onCreateView takes that config as
 * reportState, bindViews finds the section containers, and refreshViews clears and refills them.
 * The symptom rows, an accommodations summary and a sorted summary list with one item per
 * timestamp are added only while a sync is pending and the session has symptom assessments.
 * Injection reports are added when the state is initialized and has log entries. Child views
 * receive this fragment and can register a last expanded view, which collapseLastExpandedView and
 * requestFocusOnLastExpanded then act on.
 */
package com.dorviza.patientapp.ui.reports;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.StringUtils;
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
import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.RankedItem;
import report.model.SymptomAssessment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The row containers are found in bindViews and emptied at the start of every refreshViews, so
     * repeated refreshes do not duplicate rows.
     */
    private LinearLayout symptomContainer;
    private LinearLayout injectionContainer;
    private LinearLayout summaryContainer;
    /**
     * These wrapper sections become VISIBLE when the first row is added to their container;
     * nothing in this class hides them again.
     */
    private View summarySection;
    private View symptomSection;
    private View injectionSection;
    private AppTextView dateRangeText;
    /**
     * Kept across onCreateView calls, so the layout is inflated once per fragment instance and
     * reused afterwards.
     */
    private View rootView;
    /**
     * The SurveySession config, reassigned on every onCreateView.
     */
    private SymptomSyncState reportState;
    /**
     * Rebuilt from scratch by buildSummaryItems and holds one entry per distinct timestamp.
     */
    private List<RankedItem> summaryItems;

    /**
     * Held so that showDeleteDialog can refuse to open a second dialog while this one is showing.
     */
    private AlertDialog confirmDialog;

    /**
     * Set by child views through setLastExpandedView and null until one of them does so.
     */
    private View lastExpandedView;

    /**
     * Adds one header, then one InjectionReportView per non-null entry. The position starts at 1
     * and advances only for non-null entries, while the size passed is the full list size, nulls
     * included. For example, [a, null, b] shows a as 1 of 3 and b as 2 of 3.
     */
    private void addInjectionReports(List<DoseState> injectionReportDataList) {

        View injectionHeaderView = LayoutInflater.from(requireContext()).inflate(R.layout.item_report_header, null, false);
        AppTextView title = injectionHeaderView.findViewById(R.id.report_header_title);
        title.setText(getString(R.string.report_injection_section_title));
        injectionContainer.addView(injectionHeaderView);
        int injectionReportCount = 1;
        for (DoseState injectionReportDataList2 : injectionReportDataList) {
            if (injectionReportDataList2 == null)
                continue;
            int injectionReportSize = injectionReportDataList.size();
            addInjectionReport(injectionReportDataList2, injectionReportSize,
                    injectionReportCount++);
        }

    }

    /**
     * Keeps the first labelled assessment for each timestamp. Timestamps are compared through
     * their String.valueOf text in dateList, so a later assessment with a timestamp already seen
     * is dropped. Null assessments and those with a null or empty label are skipped and do not
     * claim their timestamp. For example, labelled entries at 5, 5 and 7 give two items, ranked 5
     * and 7.
     */
    private void buildSummaryItems() {
        List<String> dateList = new ArrayList<>();
        summaryItems = new ArrayList<>();

        for (SymptomAssessment symptomAssessment : reportState.getSymptomAssessments()) {

            if (symptomAssessment != null
                    && symptomAssessment.getLabel() != null
                    && !symptomAssessment.getLabel().isEmpty()
            ) {
                if (!dateList.contains(String.valueOf(symptomAssessment.getTimestamp()))) {
                    RankedItem rankedItem = new RankedItem();
                    rankedItem.setRank(symptomAssessment.getTimestamp());
                    rankedItem.setLabel(symptomAssessment.getLabel());
                    summaryItems.add(rankedItem);
                    dateList.add(String.valueOf(symptomAssessment.getTimestamp()));
                }
            }
        }
    }

    /**
     * Reads the questions from the first assessment only. For each question whose answer type
     * matches the answer_type_option string (ignoring case), it adds one option row per response,
     * and each row receives the whole assessment list.
     */
    private void addSymptomOptions(List<SymptomAssessment> symptomAssessments) {
        List<AssessmentQuestion> symptomQuestions = symptomAssessments.get(0).getSymptoms();
        for (AssessmentQuestion symptom : symptomQuestions) {
            if (symptom.getAnswerType().equalsIgnoreCase(getString(R.string.answer_type_option))) {
                List<AssessmentResponse> options = symptom.getOptions();
                for (AssessmentResponse option : options) {
                    addSymptomOption(symptomAssessments, option);
                }
            }
        }
    }

    /**
     * Must run after rootView and reportState are set, because refreshViews reads both.
     */
    @SuppressLint("SetTextI18n")
    private void bindViews() {
        dateRangeText = rootView.findViewById(R.id.report_date_range);
        symptomContainer = rootView.findViewById(R.id.report_symptoms_container);
        injectionContainer = rootView.findViewById(R.id.report_injection_container);
        summaryContainer = rootView.findViewById(R.id.report_symptoms_summary_container);
        summarySection = rootView.findViewById(R.id.report_summary_container);
        symptomSection = rootView.findViewById(R.id.report_symptoms_section);
        injectionSection = rootView.findViewById(R.id.report_injection_section);

        refreshViews();
    }

    /**
     * Runs on every resume, so the toolbar state is applied again whenever the screen returns.
     */
    private void configureToolbar() {
        setActionBarEnabled(true);
        setNavigationEnabled(true);
        showLoadingOverlay();
        setToolbarTitleAndRefresh(getString(R.string.report_detail_toolbar_title));
        setToolbarTitle(getString(R.string.symptom_report_title_extra));
    }

    /**
     * Dismisses the dialog first, then passes the session's symptom assessments to
     * SoltaRoGenerator.generateReport, wrapped as the only element of an outer list.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

        SoltaRoGenerator soltaRoGenerator = new SoltaRoGenerator();
        ArrayList<List<SymptomAssessment>> data = new ArrayList<>();
        SurveySession surveySession = SurveySession.getInstanceOrCreate();
        data.add(surveySession.getConfig().getSymptomAssessments());
        soltaRoGenerator.generateReport(data, requireContext());
    }

    /**
     * Only closes the dialog and changes no state.
     */
    private static void onDeleteCancelled(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Takes no arguments, because all content is read from the shared SurveySession when the view
     * is created.
     */
    public static ReportDetailFragment newInstance() {
        return new ReportDetailFragment();
    }

    /**
     * Runs only when the first assessment has non-empty accommodations, the opposite of the
     * condition in addViewSoltaRo. get(0) relies on refreshViews having checked that the
     * list is non-empty.
     */
    private void addHumiraReport() {
        if (reportState.getSymptomAssessments() == null || reportState.getSymptomAssessments().get(0) == null || reportState.getSymptomAssessments().get(0).getAccommodations() == null || reportState.getSymptomAssessments().get(0).getAccommodations().isEmpty()) {
            return;
        }
        SymptomSummaryView symptomSummaryView = new SymptomSummaryView(requireContext());
        // The summary view receives the full assessment list, not just the first entry, together
        // with a reference to this fragment.
        symptomSummaryView.populateSymptoms(reportState.getSymptomAssessments());
        symptomSummaryView.setHumiraViewRinvoqReportFragment(this);
        symptomContainer.addView(symptomSummaryView);
        if (symptomSection.getVisibility() != View.VISIBLE) {
            symptomSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a single SymptomItemView when the first assessment is null or has null or empty
     * accommodations. If that first assessment's code value id is 10833, nothing is added.
     * Exceptions thrown while creating or adding the view are logged and swallowed, so the rest of
     * refreshViews still runs.
     */
    private void addViewSoltaRo() {
        if (reportState.getSymptomAssessments() == null || reportState.getSymptomAssessments().get(0) == null || reportState.getSymptomAssessments().get(0).getAccommodations() == null || reportState.getSymptomAssessments().get(0).getAccommodations().isEmpty()) {
            if (reportState.getSymptomAssessments().get(0) != null && reportState.getSymptomAssessments().get(0).getCodeValueId() == 10833)
                return;
            try {
                SymptomItemView symptomItemView = new SymptomItemView(requireContext());
                symptomItemView.setViewSoltaRoFragment(this);
                symptomItemView.setFromHumira(true);
                symptomContainer.addView(symptomItemView);
                if (symptomSection.getVisibility() != View.VISIBLE) {
                    symptomSection.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Logger.log(e.getMessage());

            }
            return;

        }
    }

    /**
     * Each option row gets the whole assessment list plus one response, along with a reference to
     * this fragment; adding it reveals the symptom section if it is hidden.
     */
    private void addSymptomOption(List<SymptomAssessment> symptomAssessments, AssessmentResponse options) {
        OptionItemView optionItemView = new OptionItemView(requireContext());
        optionItemView.bindOptions(symptomAssessments, options);
        optionItemView.setOptionName(options);
        optionItemView.setFromHumira(true);
        optionItemView.setViewSoltaRoFragment(this);
        symptomContainer.addView(optionItemView);
        if (symptomSection.getVisibility() != View.VISIBLE) {
            symptomSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The index is the 1-based position among non-null entries and the size is the full list size;
     * the value 2 is passed to the view as given.
     */
    private void addInjectionReport(DoseState injectionReportDataList, int injectionReportSize, int injectionReportCount) {
        InjectionReportView injectionReportView = new InjectionReportView(requireContext());
        injectionReportView.bindReport(injectionReportDataList, injectionReportSize, injectionReportCount);
        injectionReportView.setFromDrugType(2);
        injectionContainer.addView(injectionReportView);

        if (injectionSection.getVisibility() != View.VISIBLE) {
            injectionSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns without adding anything when there are no items, so an empty summary gets no header.
     * The sort uses RankedItem's natural ordering and works in place, so summaryItems stays sorted
     * afterwards.
     */
    private void addSummaryItems() {
        if (summaryItems == null || summaryItems.isEmpty()) return;

        Collections.sort(summaryItems);

        View summaryHeaderView = LayoutInflater.from(requireContext()).inflate(R.layout.item_report_header, null, false);
        AppTextView headerTitle = summaryHeaderView.findViewById(R.id.report_header_title);
        headerTitle.setText(getString(R.string.part_summary_title));
        summaryContainer.addView(summaryHeaderView);

        for (RankedItem summaryItem : summaryItems) {
            PelteBexView pelteBexView = new PelteBexView(requireContext());
            pelteBexView.bind(summaryItem);
            pelteBexView.setViewSoltaRoFragment(this);
            pelteBexView.setFromHumira(true);
            summaryContainer.addView(pelteBexView);

            if (summarySection.getVisibility() != View.VISIBLE) {
                summarySection.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds a header only when the first assessment has a non-null value. The title is the first
     * question's report title with its first letter capitalised. The divider is shown only when
     * rows already sit in the container; refreshViews calls this right after clearing the
     * container, so in that path no divider appears.
     */
    private void addSymptomsHeader(List<SymptomAssessment> symptomAssessments) {
        if (symptomAssessments != null && !symptomAssessments.isEmpty() && symptomAssessments.get(0).getValue() != null) {
            View symptomHeaderView = LayoutInflater.from(requireContext()).inflate(R.layout.item_report_header, null, false);
            AppTextView title = symptomHeaderView.findViewById(R.id.report_header_title);

            title.setText(StringUtils.capitalizeFirst(symptomAssessments.get(0).getSymptoms().get(0).getReportTitle()));

            if (!(symptomContainer.getChildCount() == 0)) {
                View divider = symptomHeaderView.findViewById(R.id.divider_horizontal);
                divider.setVisibility(View.VISIBLE);
            }
            symptomContainer.addView(symptomHeaderView);
        }
    }

    /**
     * Order matters. The containers are cleared first. Within the symptom block, the header is
     * added, then the item view, the option rows and the accommodations summary, so they appear in
     * that order. The gate checks the session config's list, which is the same object as
     * reportState after onCreateView. The injection block is decided on its own.
     */
    @SuppressLint("SetTextI18n")
    private void refreshViews() {
        symptomContainer.removeAllViews();

        injectionContainer.removeAllViews();

        summaryContainer.removeAllViews();

        // The last seen time is shown as the start and the last sync time as the end, joined by "
        // - ".
        String startDate = AppHelperUtils.formatDate(reportState.getLastSeenTime());
        String endDate = AppHelperUtils.formatDate(reportState.getLastSyncTime());
        dateRangeText.setText(startDate + " - " + endDate);

        if (reportState.isSyncPending() && SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments() != null && !(SurveySession.getInstanceOrCreate().getConfig().getSymptomAssessments().isEmpty())) {
            addSymptomsHeader(reportState.getSymptomAssessments());
            addViewSoltaRo();
            addSymptomOptions(reportState.getSymptomAssessments());
            addHumiraReport();
            buildSummaryItems();
            addSummaryItems();
        }
        if (reportState.isInitialized()) {
            if (reportState.getLogInjectionEntries() != null && !reportState.getLogInjectionEntries().isEmpty()) {
                addInjectionReports(reportState.getLogInjectionEntries());
            }
        }
    }

    private void onActionButtonClicked() {
        showDeleteDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates only on the first call; later calls reuse rootView, and refreshViews removes
        // the old rows before rebuilding.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report_detail, container, false);
        }

        // Read again on every view creation, so the report reflects the session's current config.
        reportState = SurveySession.getInstanceOrCreate().getConfig();
        bindViews();
        return rootView;
    }

    /**
     * Resets the last registered view according to its type and ignores null or any other type.
     * lastExpandedView is not cleared, so repeated calls act on the same view.
     */
    public void collapseLastExpandedView() {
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
    public void onResume() {
        super.onResume();
        configureToolbar();
    }

    public void requestFocusOnLastExpanded() {
        // Requires setLastExpandedView to have been called with a view that has a parent.
        lastExpandedView.getParent().requestChildFocus(lastExpandedView, lastExpandedView);
    }

    public void setLastExpandedView(View lastExpandedView) {
        this.lastExpandedView = lastExpandedView;
    }

    /**
     * Returns early while a dialog from an earlier call is still showing, so dialogs do not stack.
     * The button colours are applied after show(), because AlertDialog buttons exist only once the
     * dialog has been shown.
     */
    public void showDeleteDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
        dialogBuilder.setTitle(getResources().getString(R.string.report_detail_exit_popup_title));
        dialogBuilder.setMessage(getResources().getString(R.string.report_detail_exit_popup_message));

        dialogBuilder.setPositiveButton(getResources().getString(R.string.remove),
                (dialogInterface, idx) -> onDeleteConfirmed(dialogInterface, idx));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel),
                (dialogInterface, inx) -> onDeleteCancelled(dialogInterface, inx));
        confirmDialog = dialogBuilder.show(requireContext());

        Button positiveButton = confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red_600));

        Button negativeButton = confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.neutral_900));
    }

    @Override
    public void onClick(View v) {
        // menu_drawer pops the activity's back stack and action_button_layout opens the
        // confirmation dialog; any other id is ignored.
        int id = v.getId();
        if (id == R.id.menu_drawer) {
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().popBackStack();
        } else if (id == R.id.action_button_layout) {
            onActionButtonClicked();
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // True only while attached and while the activity's menu_drawer view is not VISIBLE.
        return getActivity() != null && getActivity().findViewById(R.id.menu_drawer).getVisibility() != View.VISIBLE;
    }


}
