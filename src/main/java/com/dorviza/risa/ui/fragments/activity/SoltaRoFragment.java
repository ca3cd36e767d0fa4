/*
 * Builds a read-only report of symptom and injection data from the SurveySession status, and
 * offers to share it. onCreateView captures the session status as reportData along with its first
 * assessment. bindViews looks up the containers and calls refreshViews, which empties every
 * container and refills it: a date-range header, symptom sections chosen by the first assessment's
 * code value id, a sorted list of dated summaries, and injection entries split between a per-item
 * list and one summary view by site code and day number. Each child view is handed this fragment,
 * and setLastExpandedView records a view that refreshExpandedView resets and scrollToExpandedView
 * brings into focus. Confirming the share dialog records the share time and passes the session's
 * assessments to SoltaRoBuilder.
 */
package com.dorviza.risa.ui.fragments.activity;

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

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityUtils;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.customview.InjectionReportView;
import com.dorviza.risa.customview.NotesItemView;
import com.dorviza.risa.customview.ReportAssessmentView;
import com.dorviza.risa.customview.ReportSummaryView;
import com.dorviza.risa.customview.SymptomChartItemView;
import com.dorviza.risa.customview.SoltaRoItemView;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.SoltaRoBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dialogs.AlertDialogBuilder;
import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.RankedItem;
import report.model.SymptomAssessment;
import app.activity.ReportData;

public class SoltaRoFragment extends BaseRisaFragment implements View.OnClickListener {

    /**
     * Holds the last share dialog so showShareDialog can refuse to open a second one while this
     * one is still showing.
     */
    private AlertDialog shareDialog;

    private View rootView;
    private AppTextView dateRangeText;
    private LinearLayout summaryContainer;
    private LinearLayout symptomsContainer;
    private LinearLayout injectionContainer;
    private LinearLayout injectionSectionContainer;
    private LinearLayout categoryContainer;
    private LinearLayout optionContainer;

    private View summaryDivider;
    private View symptomsDivider;
    private View injectionSeparator;
    private View injectionSection;

    /**
     * The session status captured in onCreateView; every section drawn by refreshViews reads from
     * it.
     */
    private ReportData reportData;
    /**
     * Rebuilt from scratch by buildSymptomSummaries on each refresh, with one entry per distinct
     * assessment timestamp.
     */
    private List<RankedItem> symptomSummaries;
    /**
     * A new instance is created in refreshViews whenever the injection report list is non-null,
     * but it is added to the screen only if addInjectionReportIfNeeded finds a matching entry.
     */
    ReportSummaryView injectionReportView;
    /**
     * Set in onCreateView only when the session list is non-empty. Its code value id picks the
     * symptom layout in refreshViews, and while it is null no symptom sections are drawn apart
     * from the title and summaries.
     */
    SymptomAssessment firstAssessment = null;
    /**
     * Recorded through setLastExpandedView; read by refreshExpandedView and scrollToExpandedView.
     */
    private View lastExpandedView;

    /**
     * Adds the single summary view once, bound to the whole list, if any non-null schedule's first
     * reminder entry has site code 10720 or day number 121 or 122. The break stops it being added
     * a second time. Every non-null schedule needs at least one reminder entry, because get(0) is
     * read before any check.
     */
    private void addInjectionReportIfNeeded(final List<ReminderSchedule> injectionReportData) {
        for (ReminderSchedule reportData : injectionReportData) {
            if (reportData != null && (ConfigRepository.getSiteCodeForId(reportData.getReminderEntries().get(0).getDayNumber()) == 10720
                    || reportData.getReminderEntries().get(0).getDayNumber() == 121
                    || reportData.getReminderEntries().get(0).getDayNumber() == 122)) {

                addInjectionReportView(injectionReportData);
                break;

            }
        }
    }

    /**
     * Handles the complement of addInjectionReportIfNeeded: each non-null schedule whose first
     * entry matches none of those three values gets its own InjectionReportView. The header is
     * inflated up front but attached only before the first matching item, so a list with no such
     * items shows no header at all.
     */
    private void addInjectionReportItems(final List<ReminderSchedule> injectionReportData) {
        final View titleView = LayoutInflater.from(getContext()).inflate(R.layout.section_header_view, null, false);
        final AppTextView injectionListHeader = titleView.findViewById(R.id.report_header_view);
        AccessibilityUtils.markAsHeading(injectionListHeader);
        boolean added = false;
        for (final ReminderSchedule reportData : injectionReportData) {
            if (reportData != null && ConfigRepository.getSiteCodeForId(reportData.getReminderEntries().get(0).getDayNumber()) != 10720
                    && reportData.getReminderEntries().get(0).getDayNumber() != 121
                    && reportData.getReminderEntries().get(0).getDayNumber() != 122) {
                if (!added) {
                    injectionListHeader.setText(getString(R.string.injection_symptoms_report_section_label));
                    injectionContainer.addView(titleView);
                    added = true;
                }
                addInjectionItemView(reportData);
            }
        }

    }

    /**
     * Runs from the dialog's positive button. The share time is the current clock in milliseconds.
     * When the network is available it goes through AlertDialogBuilder; otherwise it is stored
     * under the ShareReportDate key in encrypted preferences. The report is then generated from
     * the assessments read from SurveySession at this moment.
     */
    private void onShareConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            new AlertDialogBuilder(requireContext(), true)
                    .updateShareReportDate(System.currentTimeMillis());
        } else {
            EncryptedPrefsManager.getInstance()
                    .putLong("ShareReportDate", System.currentTimeMillis());
        }

        AnalyticsTracker.trackPageInteraction("preview report", "activity",
                "export activity", "", "export");
        SoltaRoBuilder reportBuilder = new SoltaRoBuilder();
        // SoltaRoBuilder takes a list of sections; here it gets exactly one section, the session's
        // full assessment list.
        List<List<SymptomAssessment>> sectionsList = new ArrayList<>();
        sectionsList.add(SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments());
        reportBuilder.generate(sectionsList, getContext());
    }

    /**
     * Static because it touches no fragment state; it only closes the dialog.
     */
    private static void onShareCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Takes no arguments; all data comes from SurveySession once the view is created.
     */
    public static SoltaRoFragment newInstance() {

        final SoltaRoFragment fragment = new SoltaRoFragment();
        return fragment;
    }

    /**
     * Removes duplicates by timestamp. Timestamps are kept as strings in timeStamps, so
     * assessments that share a timestamp yield a single summary, taken from the first of them in
     * list order. Null assessments and those with a null or empty label are skipped. For example,
     * labels A at 100, B at 100 and C at 200 give two summaries: A with rank 100 and C with rank
     * 200.
     */
    private void buildSymptomSummaries() {
        List<String> timeStamps = new ArrayList<>();
        symptomSummaries = new ArrayList<>();
        for (SymptomAssessment assessment : reportData.getSymptomAssessments()) {
            if (assessment != null && assessment.getLabel() != null && !assessment.getLabel().isEmpty()
                    && !timeStamps.contains(String.valueOf(assessment.getTimestamp()))) {
                final RankedItem summaryItem = new RankedItem();
                summaryItem.setRank(assessment.getTimestamp());
                summaryItem.setLabel(assessment.getLabel());
                symptomSummaries.add(summaryItem);
                timeStamps.add(String.valueOf(assessment.getTimestamp()));
            }
        }
    }

    /**
     * Reads questions from the first assessment only. A question whose id parses to 11 adds a
     * chart to categoryContainer, and 12 adds one to optionContainer; each repeated id adds
     * another chart. An id that does not parse as an integer makes parseInt throw
     * NumberFormatException.
     */
    private void addCategoryViews(final List<SymptomAssessment> reportData) {
        List<AssessmentQuestion> questions = reportData.get(0).getSymptoms();
        for (AssessmentQuestion question : questions) {
            if (Integer.parseInt(question.getAssessmentQuestionId()) == 11) {
                addCategory11View(reportData);
            } else if (Integer.parseInt(question.getAssessmentQuestionId()) == 12) {
                addCategory12View(reportData);
            }
        }

    }

    /**
     * Adds one chart for each option of every question whose answer type equals
     * question_answer_type, ignoring case. Questions of any other answer type add nothing here.
     */
    private void addSymptomOptionViews(final List<SymptomAssessment> reportData) {
        List<AssessmentQuestion> questions = reportData.get(0).getSymptoms();
        for (AssessmentQuestion question : questions) {
            if (question.getAnswerType().equalsIgnoreCase(getString(R.string.question_answer_type))) {
                for (AssessmentResponse options : question.getOptions()) {
                    addSymptomOptionView(reportData, options);
                }
            }
        }
    }

    /**
     * Must run after rootView is set. Because onCreateView calls it on every view creation, the
     * fields are fetched again from the same cached rootView before refreshViews fills the
     * containers and the page view is logged.
     */
    @SuppressLint("SetTextI18n")
    private void bindViews() {
        dateRangeText = rootView.findViewById(R.id.date_range_textview);
        symptomsContainer = rootView.findViewById(R.id.symptoms_container);
        injectionContainer = rootView.findViewById(R.id.injection_reports_container);
        injectionSectionContainer = rootView.findViewById(R.id.injection_section_container);
        summaryContainer = rootView.findViewById(R.id.summary_container);
        summaryDivider = rootView.findViewById(R.id.summary_divider);
        symptomsDivider = rootView.findViewById(R.id.symptoms_divider);
        injectionSeparator = rootView.findViewById(R.id.injection_symptoms_separator);
        injectionSection = rootView.findViewById(R.id.injection_section);
        categoryContainer = rootView.findViewById(R.id.category_container);
        optionContainer = rootView.findViewById(R.id.option_container);
        AccessibilityUtils.markAsHeading(dateRangeText);

        refreshViews();
        AnalyticsTracker.trackRisaPage("preview report", "activity",
                "export activity", "");
    }

    /**
     * Called from onResume, so the toolbar and title are applied again every time the fragment
     * returns to the foreground.
     */
    private void setupToolbar() {
        setNavigationEnabled(true);
        setToolbarEnabled(true);
        hideProgressBar();
        setTitleAndShowBanner(getString(R.string.my_risa));
        setToolbarTitle(getString(R.string.app_symptom_report_title));
    }

    /**
     * Adds the assessment view only when the first assessment exists and has a non-empty
     * accommodations list. addEmptySymptomsView tests the exact inverse, so for a given state
     * exactly one of the two adds a view. The list must be non-empty before get(0), which
     * refreshViews checks first.
     */
    private void addSymptomsSection() {
        if (reportData.getSymptomAssessments() != null && reportData.getSymptomAssessments().get(0) != null
                && reportData.getSymptomAssessments().get(0).getAccommodations() != null
                && !reportData.getSymptomAssessments().get(0).getAccommodations().isEmpty()) {
            final ReportAssessmentView reportView = new ReportAssessmentView(getContext());
            reportView.populateAssessments(reportData.getSymptomAssessments());
            reportView.setViewSoltaRoFragment(this);
            reportView.setFromRisa(true);
            symptomsContainer.addView(reportView);
            symptomsDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Places a type 1 placeholder in symptomsContainer whenever addSymptomsSection's condition
     * fails.
     */
    private void addEmptySymptomsView() {
        if (reportData.getSymptomAssessments() == null || reportData.getSymptomAssessments().get(0) == null
                || reportData.getSymptomAssessments().get(0).getAccommodations() == null
                || reportData.getSymptomAssessments().get(0).getAccommodations().isEmpty()) {
            final SoltaRoItemView view = new SoltaRoItemView(getContext(), 1);
            view.setViewSoltaRoFragment(this);
            symptomsContainer.addView(view);
            symptomsDivider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Places a chart for question 12 in optionContainer, beneath the type 3 placeholder added
     * earlier in the same refresh.
     */
    private void addCategory12View(final List<SymptomAssessment> reportData) {
        final SymptomChartItemView view = new SymptomChartItemView(getContext());
        view.bindAssessments(reportData, 12);
        view.setViewSoltaRoFragment(this);
        optionContainer.addView(view);
    }

    /**
     * Places a chart for question 11 in categoryContainer, beneath the type 2 placeholder added
     * earlier in the same refresh.
     */
    private void addCategory11View(final List<SymptomAssessment> reportData) {
        final SymptomChartItemView view = new SymptomChartItemView(getContext());
        view.bindAssessments(reportData, 11);
        view.setViewSoltaRoFragment(this);
        categoryContainer.addView(view);
    }

    /**
     * Adds one chart per option to symptomsContainer, labelled from the option, and shows the
     * symptoms divider.
     */
    private void addSymptomOptionView(final List<SymptomAssessment> reportData, final AssessmentResponse options) {
        final SymptomChartItemView view = new SymptomChartItemView(getContext());
        view.bindAssessmentsWithOptions(reportData, options);
        view.setOptionName(options);
        view.setViewSoltaRoFragment(this);
        symptomsContainer.addView(view);
        symptomsDivider.setVisibility(View.VISIBLE);
    }


    /**
     * Depends on the ReportSummaryView that refreshViews creates just before calling
     * addInjectionReportIfNeeded; the field is not set anywhere else.
     */
    private void addInjectionReportView(final List<ReminderSchedule> injectionReportData) {
        injectionReportView.bindInjectionReports(injectionReportData);
        injectionReportView.setViewSoltaRoFragment(this);
        injectionSectionContainer.addView(injectionReportView);
        injectionSection.setVisibility(View.VISIBLE);

    }

    private void addInjectionItemView(final ReminderSchedule reportData) {
        final InjectionReportView injectionReportView = new InjectionReportView(getContext());
        injectionReportView.bindInjectionReport(reportData);
        injectionReportView.setViewSoltaRoFragment(this);
        injectionContainer.addView(injectionReportView);
        injectionSeparator.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a type 3 placeholder to optionContainer. It is used only in the branch where the code
     * value id is 48.
     */
    private void addCategory3EmptyView() {
        final SoltaRoItemView view = new SoltaRoItemView(getContext(), 3);
        view.setViewSoltaRoFragment(this);
        optionContainer.addView(view);
        symptomsDivider.setVisibility(View.VISIBLE);
    }


    /**
     * Sorts by RankedItem's natural ordering, whose rank holds the assessment timestamp. It then
     * adds one header and a NotesItemView for each summary. Nothing is added for a null or empty
     * list.
     */
    private void addSummaries() {

        if (symptomSummaries != null && !symptomSummaries.isEmpty()) {
            Collections.sort(symptomSummaries);
            final View titleView = LayoutInflater.from(getContext()).inflate(R.layout.section_header_view, null, false);
            final AppTextView summaryListHeader = titleView.findViewById(R.id.report_header_view);
            summaryListHeader.setText(getString(R.string.symptom_summary_header));
            AccessibilityUtils.markAsHeading(summaryListHeader);
            summaryContainer.addView(titleView);
            for (final RankedItem summaryItem : symptomSummaries) {
                final NotesItemView notesView = new NotesItemView(getContext());
                notesView.bindNotes(summaryItem);
                notesView.setViewSoltaRoFragment(this);
                summaryContainer.addView(notesView);
                summaryDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addCategory2EmptyView() {
        final SoltaRoItemView view = new SoltaRoItemView(getContext(), 2);
        view.setViewSoltaRoFragment(this);
        categoryContainer.addView(view);
        symptomsDivider.setVisibility(View.VISIBLE);

    }

    /**
     * Empties all six containers first, so repeated calls never stack duplicate views. Symptom
     * sections need the report to include symptoms and the session's assessment list to be
     * non-empty. In that case a first assessment with code value id 48 gets the two placeholders
     * plus charts for questions 11 and 12. Any other id gets either the accommodations view or its
     * empty placeholder, followed by per-option charts. Summaries are built in both branches.
     */
    @SuppressLint("SetTextI18n")
    private void refreshViews() {
        symptomsContainer.removeAllViews();
        categoryContainer.removeAllViews();
        optionContainer.removeAllViews();
        injectionContainer.removeAllViews();
        injectionSectionContainer.removeAllViews();
        summaryContainer.removeAllViews();

        // The pattern "MMMM dd, yyyy" gives the full month name, a two-digit day and a four-digit
        // year, and the start and end dates are joined by " - ".
        dateRangeText.setText(AppUtils.formatMillis(reportData.getStartDate(), "MMMM dd, yyyy") + " - " +
                AppUtils.formatMillis(reportData.getEndDate(), "MMMM dd, yyyy"));

        if (reportData.includesSymptoms() && SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments() != null
                && !SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments().isEmpty()) {
            // Runs right after the containers are emptied, so symptomsContainer has no children
            // yet and addTitleView leaves the header's divider in its default state.
            addTitleView(reportData.getSymptomAssessments());
            if (firstAssessment != null) {
                if (firstAssessment.getCodeValueId() == 48) {
                    addCategory2EmptyView();
                    addCategory3EmptyView();
                    addCategoryViews(reportData.getSymptomAssessments());
                } else {
                    addEmptySymptomsView();
                    addSymptomOptionViews(reportData.getSymptomAssessments());
                    addSymptomsSection();
                }
            }
            buildSymptomSummaries();
            addSummaries();
        }

        // Injection sections depend only on includesInjections, independent of the symptom checks
        // above.
        if (reportData.includesInjections()) {
            if (reportData.getInjectionReports() != null && !reportData.getInjectionReports().isEmpty()) {
                addInjectionReportItems(reportData.getInjectionReports());
            }
            // A non-null but empty list still gets a fresh ReportSummaryView, but the loop finds
            // no entry, so the view is never added.
            if (reportData.getInjectionReports() != null) {
                injectionReportView = new ReportSummaryView(getContext());
                addInjectionReportIfNeeded(reportData.getInjectionReports());
            }
        }
    }

    /**
     * The header is shown only when the first assessment has a non-null value. Its text is the
     * report title of that assessment's first question, and its divider is turned on only if
     * symptomsContainer already has children.
     */
    private void addTitleView(List<SymptomAssessment> symptomAssessments) {
        if (symptomAssessments != null && !symptomAssessments.isEmpty()) {
            if (symptomAssessments.get(0).getValue() != null) {
                final View titleView = LayoutInflater.from(getContext()).inflate(R.layout.section_header_view, null, false);
                final AppTextView summaryListHeader = titleView.findViewById(R.id.report_header_view);
                AccessibilityUtils.markAsHeading(summaryListHeader);
                final String title = symptomAssessments.get(0).getSymptoms().get(0).getReportTitle();
                summaryListHeader.setText(title);
                if (symptomsContainer.getChildCount() != 0) {
                    titleView.findViewById(R.id.symptoms_header_divider).setVisibility(View.VISIBLE);
                }
                symptomsContainer.addView(titleView);
            }
        }
    }


    /**
     * rootView is inflated once and reused when the view is recreated, while reportData is read
     * from the session again each time. getSymptomAssessments() must be non-null here, because
     * isEmpty() is called on it directly.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.report_main_view, container, false);
        }

        reportData = SurveySession.getInstanceOrCreate().getStatus();
        if (!SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments().isEmpty()) {
            firstAssessment = SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments().get(0);
        }
        bindViews();
        return rootView;
    }

    /**
     * Resets the last recorded view by calling the reset method its type offers: showEmptyState
     * for item, chart and notes views, and showUncheckedState for the two injection view types. A
     * null view or any other type is ignored.
     */
    public void refreshExpandedView() {
        if (lastExpandedView != null) {
            if (lastExpandedView instanceof SoltaRoItemView) {
                ((SoltaRoItemView) lastExpandedView).showEmptyState();
            } else if (lastExpandedView instanceof SymptomChartItemView) {
                ((SymptomChartItemView) lastExpandedView).showEmptyState();
            } else if (lastExpandedView instanceof NotesItemView) {
                ((NotesItemView) lastExpandedView).showEmptyState();
            } else if (lastExpandedView instanceof InjectionReportView) {
                ((InjectionReportView) lastExpandedView).showUncheckedState();
            } else if (lastExpandedView instanceof ReportSummaryView) {
                ((ReportSummaryView) lastExpandedView).showUncheckedState();
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        // This is false when getActivity() is null. Otherwise the bar counts as hidden whenever it is not
        // VISIBLE.
        return getActivity() != null && getActivity().findViewById(R.id.bottom_navigation_view).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }

    /**
     * requestChildFocus is passed up through the ancestors, so a scrolling ancestor can bring the
     * view on screen. setLastExpandedView must already have recorded a view that has a parent.
     */
    public void scrollToExpandedView() {
        lastExpandedView.getParent().requestChildFocus(lastExpandedView, lastExpandedView);
    }

    public void setLastExpandedView(final View view) {
        lastExpandedView = view;
    }

    /**
     * Only a click on the bottom navigation view's id triggers a back press, and only while the
     * fragment is attached to an activity.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.bottom_navigation_view && getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Returns early while an earlier dialog is still showing, so repeated calls open at most one
     * dialog. The positive button's colour is set on the dialog returned by show.
     */
    private void showShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        final MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(getResources().getString(R.string.all_share_with_care_team_title));
        builder.setMessage(getResources().getString(R.string.all_survey_and_injection_data_body));
        builder.setPositiveButton(getResources().getString(R.string.share), this::onShareConfirmed);
        builder.setNegativeButton(getResources().getString(R.string.cancel), SoltaRoFragment::onShareCancelled);
        shareDialog = builder.show(getContext());
        shareDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), com.dorviza.kotlin.core.R.color.darker_blue));
    }

    /**
     * Called in place of a plain back action; it only opens the share confirmation.
     */
    public void onBackPressedWithShare() {
        showShareDialog();
    }
}
