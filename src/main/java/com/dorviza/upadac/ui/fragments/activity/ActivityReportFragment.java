/*
 * Builds a read-only activity report from the session config held in `reportData`: a date range,
 * symptom headers and item views, option views, a ranked symptom summary and numbered injection
 * reports. `onCreateView` fetches `reportData` and calls `bindViews`, which looks up the
 * containers and calls `refreshViews`. `refreshViews` clears the three containers and fills them
 * again, and a section is made visible only when a view is added to it. Child views get this
 * fragment through `setViewSoltaRoFragment` and report the view they expand through
 * `setLastExpandedView`, which the collapse and focus methods then use. `onExportRequested` opens
 * a confirm dialog; its positive button records the share time, generates the report and sends an
 * analytics event.
 */
package com.dorviza.upadac.ui.fragments.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.symptom.SymptomSyncState;
import app.dialogs.AlertDialogBuilder;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.customview.InjectionReportView;
import com.dorviza.upadac.customview.OptionItemView;
import com.dorviza.upadac.customview.SymptomItemView;
import com.dorviza.upadac.customview.PelteBexView;
import com.dorviza.upadac.customview.SymptomSummaryView;
import com.dorviza.upadac.data.DoseState;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.SoltaRoGenerator;
import app.util3.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.model.Question;
import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.RankedItem;
import report.model.SymptomAssessment;

/**
 * The click handler reacts only to the loading indicator's id; clicks on any other view are
 * ignored.
 */
public class ActivityReportFragment extends BaseUpadacFragment implements View.OnClickListener {

    private View rootView;
    private AppTextView dateRangeText;
    private View summarySection, symptomsSection, injectionSection;
    /**
     * Stays null when no app store exists, and `refreshViews` then leaves every container empty;
     * the symptom helpers assume it is non-null.
     */
    private SymptomSyncState reportData;
    /**
     * Kept so `showConfirmDialog` can skip building a second dialog while this one is still
     * showing.
     */
    private AlertDialog confirmDialog;
    private LinearLayout
            symptomsContainer,
            injectionsContainer,
            summaryContainer;

    /**
     * Rebuilt on each `buildSymptomSummary` call and sorted in place by `addSymptomSummary` using
     * `RankedItem`'s natural ordering.
     */
    private List<RankedItem> symptomList;
    /**
     * Written by child views through `setLastExpandedView`; it may be null, which
     * `collapseExpandedView` tolerates.
     */
    private View lastExpandedView;

    public static ActivityReportFragment newInstance() {
        return new ActivityReportFragment();
    }

    @SuppressLint("SetTextI18n")
    private void bindViews() {
        dateRangeText = rootView.findViewById(R.id.date_range_text);

        symptomsContainer = rootView.findViewById(R.id.suggested_symptoms_container);
        injectionsContainer = rootView.findViewById(R.id.injections_container);
        summaryContainer = rootView.findViewById(R.id.symptom_summary_container);

        summarySection = rootView.findViewById(R.id.activity_summary);
        symptomsSection = rootView.findViewById(R.id.activity_symptoms);
        injectionSection = rootView.findViewById(R.id.activity_injections);
        AccessibilityHelper.markAsHeading(dateRangeText);
        refreshViews();
    }

    /**
     * Called from `onStart`, so the navigation, header and footer state is applied again each time
     * the fragment starts.
     */
    private void setupViews() {
        setNavigationEnabled(true);
        setHeaderEnabled(true);
        hideFooter();
        setHeaderTitle(getString(R.string.upadac_activity_title));
        setActionBarTitle(getString(R.string.upadac_activity_report_hint));
    }

    /**
     * Skips null assessments and those with a null or empty label, and keeps one item per
     * timestamp, compared as strings. For example, timestamps 1000 "A", 1000 "B" and 2000 "C" give
     * items A and C. The timestamp becomes the item's rank.
     */
    private void buildSymptomSummary() {
        List<String> names = new ArrayList<>();
        symptomList = new ArrayList<>();
        for (SymptomAssessment symptomAssessment : reportData.getSymptomAssessments()) {
            if (symptomAssessment != null
                    && symptomAssessment.getLabel() != null
                    && !symptomAssessment.getLabel().isEmpty()
                    && !names.contains(String.valueOf(symptomAssessment.getTimestamp()))) {
                RankedItem rankedItem = new RankedItem();
                rankedItem.setRank(symptomAssessment.getTimestamp());
                rankedItem.setLabel(symptomAssessment.getLabel());
                symptomList.add(rankedItem);
                names.add(String.valueOf(symptomAssessment.getTimestamp()));
            }
        }
    }

    /**
     * Resets the expanded view according to its type; views of any other type are left unchanged.
     */
    public void collapseExpandedView() {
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
    public void onStart() {
        super.onStart();
        setupViews();
    }

    /**
     * Precondition: the assessment list is non-empty and its first element is non-null; both
     * callers check `get(0)` before calling this.
     */
    private boolean hasSymptomOptions() {
        List<Question> options = reportData.getSymptomAssessments().get(0).getAccommodations();
        return options != null && !options.isEmpty();
    }

    @Override
    public boolean handleBackPress() {
        return getActivity() != null && getActivity().findViewById(R.id.loading_indicator).getVisibility() != View.VISIBLE;
    }

    /**
     * Precondition: `lastExpandedView` has been set and is attached to a parent.
     */
    public void requestFocusOnExpanded() {
        ViewParent parent = lastExpandedView.getParent();
        parent.requestChildFocus(lastExpandedView, lastExpandedView);
    }

    public void setLastExpandedView(View expandedView) {
        lastExpandedView = expandedView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loading_indicator) {
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * The dialog is dismissed first. With a network connection the current time goes to
     * `AlertDialogBuilder.setTimestamp`; without one it is stored under "ShareReportDate" in
     * encrypted prefs.
     */
    private void onShareConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            new AlertDialogBuilder(requireContext(), true).setTimestamp(System.currentTimeMillis());
        } else {
            EncryptedPrefsManager.getInstance().putLong("ShareReportDate", System.currentTimeMillis());
        }
        SoltaRoGenerator soltaRoGenerator = new SoltaRoGenerator();
        // Holds at most one list: the config's assessments. It stays empty when there is no app
        // store or config, and is passed to `generateReport` either way.
        List<List<SymptomAssessment>> symptomAssessmentList = new ArrayList<>();
        if (SessionAccess.hasAppStore() && SessionAccess.getAppStore().getConfig() != null) {
            symptomAssessmentList.add(SessionAccess.getAppStore().getConfig().getSymptomAssessments());
        }
        soltaRoGenerator.generateReport(symptomAssessmentList, getContext());

        AnalyticsTracker.trackFormStepWithMva(
                getReportTitle(),
                "export activity",
                "upa: export activity",
                "complete",
                "", "", buildReportParams(),
                "form",
                "symptom export",
                "primary"
        );
    }

    /**
     * Static because it only needs the dialog passed to it.
     */
    private static void onShareCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private String getReportTitle() {
        // Uses the same four arguments as the screen view tracked in `onCreate`.
        return AnalyticsTracker.buildPagePath("preview report", "activity", "export activity", "");
    }

    /**
     * Builds "key|value" pairs joined by ':', for example "start date|<date>:include
     * symptoms|true:include tracked doses|false". The date is the last-seen time formatted as "MMM
     * dd, yyyy" and lowercased. Returns an empty string when `reportData` is null.
     */
    private String buildReportParams() {
        String reportParams = "";
        if (reportData != null) {
            String syncDate = AppUtils.formatMillis(
                    reportData.getLastSeenTime(),
                    "MMM dd, yyyy").toLowerCase();
            // The two flags are the same ones `refreshViews` checks to decide whether symptoms and
            // doses are shown.
            reportParams = "start date|" + syncDate + ":"
                    + "include symptoms|" + (reportData.isSyncPending() ? "true" : "false") + ":"
                    + "include tracked doses|" + (reportData.isInitialized() ? "true" : "false");
        }
        return reportParams;
    }

    private void addSymptomAssessmentView() {
        // Shown only when the first assessment has accommodations; `addEmptySymptomView` handles
        // the opposite case, so at most one of the two views is added.
        if (reportData.getSymptomAssessments().get(0) != null && hasSymptomOptions()) {
            SymptomSummaryView symptomSummaryView = new SymptomSummaryView(getContext());
            symptomSummaryView.populateSymptoms(reportData.getSymptomAssessments());
            symptomSummaryView.setViewSoltaRoFragment(this);
            symptomSummaryView.setFromUpadac(true);
            symptomsContainer.addView(symptomSummaryView);
            symptomsSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The placeholder is added when the first assessment is null, or when it has no accommodations
     * and its code value id is not 10833. When it is null, the short-circuit keeps
     * `hasSymptomOptions` from running.
     */
    private void addEmptySymptomView() {
        if (reportData.getSymptomAssessments().get(0) != null && hasSymptomOptions()) {
            return;
        }
        if (reportData.getSymptomAssessments().get(0) != null && reportData.getSymptomAssessments().get(0).getCodeValueId() == 10833) {
            return;
        }

        // If creating or adding the view throws, the message is logged, the symptoms section keeps
        // its current visibility and refreshing continues.
        try {
            SymptomItemView symptomItemView = new SymptomItemView(getContext());
            symptomItemView.setViewSoltaRoFragment(this);
            symptomsContainer.addView(symptomItemView);
            symptomsSection.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Reads only the first assessment. Each of its questions whose answer type equals the
     * `symptom_type_extra` string, ignoring case, gets one option view per option; other questions
     * and null option lists add nothing.
     */
    private void addOptionViews(List<SymptomAssessment> symptomAssessments) {
        SymptomAssessment symptom = null;
        if (symptomAssessments != null && symptomAssessments.get(0) != null) {
            symptom = symptomAssessments.get(0);
        }
        if (symptom != null && symptom.getSymptoms() != null) {
            for (AssessmentQuestion question : symptom.getSymptoms()) {
                if (question.getAnswerType() != null &&
                        question.getAnswerType().equalsIgnoreCase(getString(R.string.symptom_type_extra))) {

                    if (question.getOptions() != null) {
                        for (AssessmentResponse option : question.getOptions()) {
                            addOptionView(symptomAssessments, option);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each option view gets the whole assessment list along with its own option.
     */
    private void addOptionView(List<SymptomAssessment> symptomAssessments, AssessmentResponse
            option) {
        OptionItemView optionItemView = new OptionItemView(getContext());
        optionItemView.bindOptions(symptomAssessments, option);
        optionItemView.setOptionName(option);
        optionItemView.setViewSoltaRoFragment(this);
        symptomsContainer.addView(optionItemView);
        symptomsSection.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the header first, then numbers only the non-null entries from 1, while passing the full
     * list size with nulls included. For example, [a, null, b] gives a as 1 of 3 and b as 2 of 3.
     */
    private void addInjectionReports(List<DoseState> injectionReportDataList) {
        View injectionHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.activity_symptoms_header, null, false);
        AppTextView injectionHeader = injectionHeaderView.findViewById(R.id.header_title);
        injectionHeader.setText(getString(R.string.upadac_injections_report_header));
        AccessibilityHelper.markAsHeading(injectionHeader);
        injectionsContainer.addView(injectionHeaderView);
        int i = 1;
        for (DoseState injectionReportData : injectionReportDataList) {
            if (injectionReportData != null) {
                addInjectionReportView(injectionReportData, injectionReportDataList.size(), i);
                i++;
            }
        }
    }

    private void addInjectionReportView(DoseState injectionReportDataList, int
            injectionReportSize, int i) {
        InjectionReportView injectionReportView = new InjectionReportView(getContext());
        injectionReportView.bindReport(injectionReportDataList, injectionReportSize, i);
        injectionReportView.setFromDrugType(2);
        injectionsContainer.addView(injectionReportView);
        injectionSection.setVisibility(View.VISIBLE);
    }

    private void addSymptomHeader(List<SymptomAssessment> symptomAssessments) {
        // No header is added when the list is null or empty, or when the first assessment's value
        // is null.
        if (symptomAssessments == null || symptomAssessments.isEmpty() || symptomAssessments.get(0).getValue() == null) {
            return;
        }
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.activity_symptoms_header, null, false);
        AppTextView headerTitle = headerView.findViewById(R.id.header_title);
        List<AssessmentQuestion> symptoms = symptomAssessments.get(0).getSymptoms();
        // When the first assessment has no questions, the header keeps the text from its layout.
        if (symptoms != null && !symptoms.isEmpty()) {
            headerTitle.setText(symptoms.get(0).getReportTitle());
        }
        AccessibilityHelper.markAsHeading(headerTitle);

        // The divider appears only when views are already in the container. `refreshViews` calls
        // this method first, right after clearing, so there the divider stays hidden.
        if (symptomsContainer.getChildCount() != 0) {
            headerView.findViewById(R.id.activity_symptoms_line).setVisibility(View.VISIBLE);
        }

        symptomsContainer.addView(headerView);
    }

    /**
     * Does nothing unless `buildSymptomSummary` has produced items. Otherwise it sorts them, adds
     * one summary header, then adds one view per item in sorted order.
     */
    private void addSymptomSummary() {
        if (symptomList == null || symptomList.isEmpty()) {
            return;
        }

        Collections.sort(symptomList);
        LayoutInflater celloInflater = LayoutInflater.from(getContext());
        View celloSummaryHeader = celloInflater.inflate(R.layout.activity_symptoms_header, null, false);
        AppTextView headerTitle = celloSummaryHeader.findViewById(R.id.header_title);
        headerTitle.setText(getString(R.string.upadac_symptom_summary_report_header));
        AccessibilityHelper.markAsHeading(headerTitle);
        summaryContainer.addView(celloSummaryHeader);

        for (RankedItem rank : symptomList) {
            PelteBexView pelteBexView = new PelteBexView(getContext());
            pelteBexView.bind(rank);
            pelteBexView.setViewSoltaRoFragment(this);
            summaryContainer.addView(pelteBexView);
            summarySection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing all three containers first keeps repeated calls, one per `onCreateView`, from
     * adding duplicate views.
     */
    @SuppressLint("SetTextI18n")
    private void refreshViews() {
        symptomsContainer.removeAllViews();
        injectionsContainer.removeAllViews();
        summaryContainer.removeAllViews();

        // Start is the last-seen time and end is the last-sync time. Without reportData, the
        // containers stay empty.
        if (reportData == null) {
            return;
        }
        String startDate = AppHelperUtils.formatDate(reportData.getLastSeenTime());
        String endDate = AppHelperUtils.formatDate(reportData.getLastSyncTime());
        dateRangeText.setText(startDate + " - " + endDate);

        // The order fixes the on-screen order: header, placeholder, options, then the assessment
        // view. `buildSymptomSummary` must run before `addSymptomSummary`, which reads the list it
        // fills.
        if (reportData.isSyncPending() && hasAssessments()) {
            addSymptomHeader(reportData.getSymptomAssessments());
            addEmptySymptomView();
            addOptionViews(reportData.getSymptomAssessments());
            addSymptomAssessmentView();
            buildSymptomSummary();
            addSymptomSummary();
        }

        // Injection reports are shown only when `reportData` is initialized and has log entries.
        if (reportData.isInitialized() && !reportData.getLogInjectionEntries().isEmpty()) {
            addInjectionReports(reportData.getLogInjectionEntries());
        }
    }

    /**
     * Reads the session config afresh instead of `reportData`, and returns false when there is no
     * app store or config.
     */
    private boolean hasAssessments() {
        List<SymptomAssessment> assessmentList = null;
        if (SessionAccess.hasAppStore() && SessionAccess.getAppStore().getConfig() != null) {
            assessmentList = SessionAccess.getAppStore().getConfig().getSymptomAssessments();
        }
        return assessmentList != null && !assessmentList.isEmpty();
    }

    /**
     * The guard stops repeated export requests from stacking dialogs. The button lambdas only
     * forward to the two handlers.
     */
    private void showConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
        messageDialogBuilder.setTitle(getResources().getString(R.string.upadac_share_report));
        messageDialogBuilder.setMessage(getResources().getString(R.string.upadac_share_clinician));
        messageDialogBuilder.setPositiveButton(getResources().getString(R.string.share), (dialogInterface, i) -> {
            onShareConfirmed(dialogInterface, i);
        });
        messageDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> {
            onShareCancelled(dialogInterface, i);
        });
        // `show` may return null; the accessibility setup and button colors below are then
        // skipped.
        confirmDialog = messageDialogBuilder.show(getContext());
        if (confirmDialog != null && confirmDialog.getWindow() != null) {
            // The decor view gets the title plus the dialog label as its content description and
            // takes focus, so accessibility services announce the dialog.
            confirmDialog.getWindow().getDecorView().setContentDescription(requireContext().getString(R.string.upadac_share_report) + requireContext().getResources().getString(com.dorviza.patientapp.R.string.alert_dialog_label));
            confirmDialog.getWindow().getDecorView().requestFocus();
            confirmDialog.getWindow().getDecorView().setFocusable(true);
            confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), com.dorviza.patientapp.R.color.color_app_text));
            confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireContext(), com.dorviza.patientapp.R.color.color_app_text));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is reused when the view is recreated. `reportData` is fetched again
        // each time but keeps its old value when there is no app store.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_upadac_activity_report, container, false);
        }
        if (SessionAccess.hasAppStore()) {
            reportData = SessionAccess.getAppStore().getConfig();
        }
        bindViews();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked once per fragment creation, not on each view recreation.
        AnalyticsTracker.trackScreen(
                "preview report",
                "activity",
                "export activity",
                ""
        );
    }

    public void onExportRequested() {
        showConfirmDialog();
    }
}
