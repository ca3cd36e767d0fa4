package com.dorviza.patientapp.ui.reports;

import app.activity.ReportData;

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
import com.dorviza.patientapp.data.ReminderSchedule;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.customview.InjectionReportView;
import com.dorviza.risa.customview.ReportAssessmentView;
import com.dorviza.risa.customview.ReportSummaryView;
import com.dorviza.risa.customview.NotesItemView;
import com.dorviza.risa.customview.SymptomChartItemView;
import com.dorviza.risa.customview.SoltaRoItemView;
import com.dorviza.risa.utils.SoltaRoBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import report.model.AssessmentQuestion;
import report.model.AssessmentResponse;
import report.model.RankedItem;
import report.model.SymptomAssessment;

/**
 * A fragment that displays a visual summary of medication intake and symptom tracking.
 * <p>
 * The report includes
 * <ul>
 * <li>A date range for the report.</li>
 * <li>A summary header with recorded symptoms.</li>
 * <li>A list of injections.</li>
 * <li>A list of answered questions.</li>
 * <li>A toolbar action to export the report.</li>
 * </ul>
 * </p>
 */
public class HumiraReportFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;

	private AppTextView dateRangeText;

	private LinearLayout symptomsContainer;
	private LinearLayout injectionsContainer;
	private LinearLayout humiraContainer;
	private View humiraSectionView;
	private View symptomsSectionView;
	private View injectionsSectionView;
	private LinearLayout symptomsGroupOneContainer;
	private LinearLayout symptomsGroupTwoContainer;

	private LinearLayout questionsContainer;
	private View questionsHeaderView;
	ReportSummaryView injectionReportView;
	private ReportData reportData;
	private AlertDialog dialog;
	private List<String> seenSymptomIds;
	private List<RankedItem> questionList;
	SymptomAssessment firstSymptomAssessment = null;
	private View lastExpandedView;

	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is inflated only once and then kept, so a later call reuses the same view tree
		// instead of inflating a new one.
		boolean isNewView = rootView == null;
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.humira_report, container, false);
		}

		// reportData is captured from the session here. firstSymptomAssessment is assigned only
		// when the campaign list has entries; otherwise it keeps its current value, which starts
		// as null.
		reportData = SurveySession.getInstanceOrCreate().getStatus();
		if (SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments() != null
				&& !SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments().isEmpty())
			firstSymptomAssessment = SurveySession.getInstanceOrCreate()
					.getStatus()
					.getSymptomAssessments()
					.get(0);
		// This must run after reportData and firstSymptomAssessment are set, because
		// populateReport reads both. It runs only for a newly inflated view tree.
		if (isNewView) {
			bindViews();
		}

		return rootView;
	}

	/**
	 * Initializes UI components and populates the report.
	 */
	private void bindViews() {
		dateRangeText = rootView.findViewById(R.id.tv_date);
		symptomsContainer = rootView.findViewById(R.id.ll_symptomlist);
		injectionsContainer = rootView.findViewById(R.id.ll_injectionlist);
		humiraContainer = rootView.findViewById(R.id.ll_humiralist);
		humiraSectionView = rootView.findViewById(R.id.humiraView);
		questionsContainer = rootView.findViewById(R.id.ll_questionslist);
		questionsHeaderView = rootView.findViewById(R.id.questionsSectionView);
		symptomsSectionView = rootView.findViewById(R.id.symptomView);
		injectionsSectionView = rootView.findViewById(R.id.injectionsView);
		symptomsGroupOneContainer = rootView.findViewById(R.id.ll_symptomgrouplist_one);
		symptomsGroupTwoContainer = rootView.findViewById(R.id.ll_symptomgrouplist_two);
		// Population runs after every lookup above because it writes into those containers.
		populateReport();
	}

	/**
	 * Sets up the toolbar with navigation and sharing actions.
	 * Configures the title and enables required toolbar UI elements.
	 */
	private void setupToolbar() {
		setActionBarEnabled(true);
		setNavigationEnabled(true);
		showLoadingOverlay();
		hideWaitingDialog();
		setToolbarTitleAndRefresh(getString(R.string.btn_share));
		setToolbarTitle(getString(R.string.humira_view_title_symptoms_logged_report));
	}

	/**
	 * Handles the toolbar action click.
	 * Triggers the confirmation dialog for exporting the report.
	 *
	 * @param view The clicked view from the toolbar.
	 */
	private void onToolbarActionClick(View view) {
		showConfirmationDialog();
	}

	/**
	 * Handles user confirmation to export the report.
	 *
	 * @param dialog The dialog interface for the confirmation prompt.
	 * @param which  The button clicked.
	 */
	private void onExportConfirmed(DialogInterface dialog, int which) {
		dialog.dismiss();
		SoltaRoBuilder pdfDoc = new SoltaRoBuilder();
		// This local list shadows the reportData field. It holds one entry: the session's campaign
		// data as read at confirm time, not the snapshot taken in onCreateView.
		List<List<SymptomAssessment>> reportData = new ArrayList<>();
		reportData.add(SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments());
		pdfDoc.generate(reportData, getContext());
	}

	/**
	 * Handles user cancellation of the export confirmation dialog.
	 *
	 * @param dialog The dialog interface for the confirmation prompt.
	 * @param which  The button clicked.
	 */
	private static void onCancelDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	public static HumiraReportFragment newInstance() {
		return new HumiraReportFragment();
	}

	/**
	 * Builds and populates a summary of symptom assessments into the symptoms container
	 * if accommodation data is available.
	 */
	private void addSymptomsSummary() {
		// The condition is the exact negation of the one in addSymptomsPlaceholder, so a call to
		// both adds either the summary or the placeholder, never both.
		if (!(reportData.getSymptomAssessments() == null
				|| reportData.getSymptomAssessments().get(0) == null
				|| reportData.getSymptomAssessments().get(0).getAccommodations() == null
				|| reportData.getSymptomAssessments().get(0).getAccommodations().isEmpty())) {
			ReportAssessmentView reportAssessmentView = new ReportAssessmentView(getContext());
			reportAssessmentView.populateAssessments(reportData.getSymptomAssessments());
			reportAssessmentView.setRisaViewHumiraReportFragment(this);
			symptomsContainer.addView(reportAssessmentView);
			symptomsSectionView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Adds a placeholder report item to the symptoms container
	 * if no accommodations are found in the symptom data.
	 */
	private void addSymptomsPlaceholder() {
		if (reportData.getSymptomAssessments() == null
				|| reportData.getSymptomAssessments().get(0) == null
				|| reportData.getSymptomAssessments().get(0).getAccommodations() == null
				|| reportData.getSymptomAssessments().get(0).getAccommodations().isEmpty()) {
			SoltaRoItemView reportItem = new SoltaRoItemView(getContext());
			reportItem.setViewRisaSoltaRoFragment(this);
			reportItem.setFromHumira(true);
			symptomsContainer.addView(reportItem);
			symptomsSectionView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Adds the second group symptom chart to the container,
	 * and binds it to the provided symptom assessments.
	 *
	 * @param symptomAssessments The list of symptom assessments to display in the chart.
	 */
	private void addSymptomsGroupTwo(List<SymptomAssessment> symptomAssessments) {
		SymptomChartItemView chartView = new SymptomChartItemView(getContext());
		// The 12 matches the question id that triggers this method in addSymptomsGroupsFromCodes.
		chartView.bindAssessments(symptomAssessments, 12);
		chartView.setViewRisaSoltaRoFragment(this);
		chartView.setFromHumira(true);
		symptomsGroupTwoContainer.addView(chartView);
	}

	/**
	 * Adds the first group symptom chart to the container,
	 * and binds it to the provided symptom assessments.
	 *
	 * @param symptomAssessments The list of symptom assessments to display in the chart.
	 */
	private void addSymptomsGroupOne(List<SymptomAssessment> symptomAssessments) {
		SymptomChartItemView chartView = new SymptomChartItemView(getContext());
		// The 11 matches the question id that triggers this method in addSymptomsGroupsFromCodes.
		chartView.bindAssessments(symptomAssessments, 11);
		chartView.setViewRisaSoltaRoFragment(this);
		chartView.setFromHumira(true);
		symptomsGroupOneContainer.addView(chartView);
	}

	/**
	 * Adds a symptom chart item for the given answer options.
	 *
	 * @param symptomAssessments The list of symptom assessments to display in the chart.
	 * @param options           The answer options to be shown.
	 */
	private void addSymptomItem(
			List<SymptomAssessment> symptomAssessments, AssessmentResponse options) {
		SymptomChartItemView chartView = new SymptomChartItemView(getContext());
		chartView.bindAssessmentsWithOptions(symptomAssessments, options);
		chartView.setOptionName(options);
		chartView.setViewRisaSoltaRoFragment(this);
		chartView.setFromHumira(true);
		symptomsContainer.addView(chartView);
		symptomsSectionView.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds the injection summary section with injection data.
	 *
	 * @param injectionReportDataList The injection report data to populate
	 */
	private void addHumiraReport(List<ReminderSchedule> injectionReportDataList) {

		// injectionReportView must already exist. populateReport creates it immediately before
		// calling showHumiraInjections.
		injectionReportView.bindInjectionReports(injectionReportDataList);
		injectionReportView.setViewRisaSoltaRoFragment(this);
		humiraContainer.addView(injectionReportView);
		humiraSectionView.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds a single injection item to the injection container based on the provided reminder
	 * schedule.
	 *
	 * @param injectionReportDataList The injection reminder schedule to bind the report view
	 */
	private void addInjectionItem(ReminderSchedule injectionReportDataList) {
		InjectionReportView injectionView = new InjectionReportView(getContext());
		injectionView.bindInjectionReport(injectionReportDataList);
		injectionView.setFromHumira(true);
		injectionView.setViewRisaSoltaRoFragment(this);
		injectionsContainer.addView(injectionView);
		injectionsSectionView.setVisibility(View.VISIBLE);
	}

	/**
	 * Binds a list of injection schedules to the injection section.
	 *
	 * @param injectionReportDataList List of injection reminder schedules to process
	 */
	private void addInjectionItems(List<ReminderSchedule> injectionReportDataList) {

		// The header is inflated up front but added only before the first schedule that passes the
		// filter. If no schedule passes, no header is shown.
		boolean isFirstItem = true;
		View injectionHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.report_header, null, false);

		AppTextView titleTextView = injectionHeaderView.findViewById(R.id.tv_title);

		for (ReminderSchedule schedule : injectionReportDataList) {
			// This filter is the exact complement of the one in showHumiraInjections, so every
			// non-null schedule is placed in exactly one of the two sections. Null schedules are
			// skipped by both.
			if (schedule != null &&
					(ConfigRepository.getSiteCodeForId(
							schedule.getReminderEntries().get(0).getDayNumber())
							!= 10720) &&
					(schedule.getReminderEntries().get(0).getDayNumber() != 121) &&
					(schedule.getReminderEntries().get(0).getDayNumber() != 122)) {

				if (isFirstItem) {
					titleTextView.setText(getString(R.string.humira_view_title_injections));
					injectionsContainer.addView(injectionHeaderView);
					isFirstItem = false;
				}

				addInjectionItem(schedule);
			}
		}
	}

	/**
	 * Shows the injection summary once if any schedule matches the summary criteria.
	 *
	 * @param injectionReportDataList A list of injection reminder schedules to display
	 */
	private void showHumiraInjections(List<ReminderSchedule> injectionReportDataList) {
		for (ReminderSchedule schedule : injectionReportDataList) {
			if (schedule != null &&
					((ConfigRepository.getSiteCodeForId(
							schedule.getReminderEntries().get(0).getDayNumber())
							== 10720) || (schedule.getReminderEntries().get(0).getDayNumber() == 121) || (schedule.getReminderEntries().get(0).getDayNumber() == 122))) {
				// The whole list is handed over, not just the matching schedule. The break keeps
				// injectionReportView from being added a second time, because adding a view that
				// already has a parent throws IllegalStateException.
				addHumiraReport(injectionReportDataList);
				break;
			}
		}
	}

	/**
	 * Adds question items to the questions container based on the stored questionList.
	 * If questionList is empty or null, nothing is added.
	 */
	private void addQuestionList() {
		if ((questionList == null) || (questionList.isEmpty())) return;
		// The list is sorted in place using RankedItem's own ordering, after the empty check and
		// before the header is added.
		Collections.sort(questionList);

		View questionHeaderView =
				LayoutInflater.from(getContext())
						.inflate(R.layout.report_header, null, false);

		AppTextView headerText = questionHeaderView.findViewById(R.id.tv_title);
		headerText.setText(getString(R.string.humira_view_title_questions_answers));
		questionsContainer.addView(questionHeaderView);

		for (RankedItem item : questionList) {
			NotesItemView notesView = new NotesItemView(getContext());
			notesView.bindNotes(item);
			notesView.setViewRisaSoltaRoFragment(this);
			notesView.setFromHumira(true);
			questionsContainer.addView(notesView);
			// The section is only made visible once at least one item exists, because an empty
			// list returns early above.
			questionsHeaderView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds a list of unique questions based on symptom assessments in the report data.
	 * Ensures no duplicate questions and stores them in `questionList`.
	 */
	private void buildQuestionList() {
		// Initialize lists to store seen symptom IDs and question data
		seenSymptomIds = new ArrayList<>();
		// Duplicates are keyed on the timestamp as a string, and the first labelled assessment for
		// a timestamp wins. An assessment skipped for a missing or empty label does not mark its
		// timestamp as seen. For example, timestamps 5 (no label), 5 ("a") and 5 ("b") yield one
		// item labelled "a".
		questionList = new ArrayList<>();

		for (SymptomAssessment symptomAssessment : reportData.getSymptomAssessments()) {
			// Ensure the symptom assessment and its label are valid and unique
			if (symptomAssessment == null
					|| symptomAssessment.getLabel() == null
					|| symptomAssessment.getLabel().isEmpty()
					|| seenSymptomIds.contains(String.valueOf(symptomAssessment.getTimestamp())))
				continue;

			RankedItem item = new RankedItem();
			item.setRank(symptomAssessment.getTimestamp());
			item.setLabel(symptomAssessment.getLabel());
			questionList.add(item);
			seenSymptomIds.add(String.valueOf(symptomAssessment.getTimestamp()));
		}
	}

	/**
	 * Parses the list of questions from the selected symptom assessments
	 * and delegates rendering to specific methods based on the question ID.
	 *
	 * @param symptomAssessments The list of assessments whose questions should be added to the view.
	 */
	private void addSymptomsGroupsFromCodes(List<SymptomAssessment> symptomAssessments) {
		for (AssessmentQuestion question : symptomAssessments.get(0).getSymptoms()) {
			// A question id that is not numeric throws NumberFormatException. Each question with
			// id 11 or 12 adds its own chart, so repeated ids add repeated charts; other ids are
			// ignored.
			int questionId = Integer.parseInt(question.getAssessmentQuestionId());

			// Call respective methods based on the question ID
			if (questionId == 11) {
				addSymptomsGroupOne(symptomAssessments);
			} else if (questionId == 12) {
				addSymptomsGroupTwo(symptomAssessments);
			}
		}
	}

	/**
	 * Collapses the last expanded view, if any.
	 */
	public void releaseExpandedView() {
		// The reference is kept after collapsing, and views of any other type are left unchanged.
		if (lastExpandedView != null) {
			if (lastExpandedView instanceof SoltaRoItemView) {
				((SoltaRoItemView) lastExpandedView).showEmptyState();
			} else if (lastExpandedView instanceof SymptomChartItemView) {
				((SymptomChartItemView) lastExpandedView).showEmptyState();
			} else if (lastExpandedView instanceof NotesItemView) {
				((NotesItemView) lastExpandedView).showEmptyState();
			} else if (lastExpandedView instanceof InjectionReportView) {
				((InjectionReportView) lastExpandedView).showUncheckedState();
			}
		}
	}

	/**
	 * Requests focus for the last expanded view within its parent container.
	 */
	public void requestFocusOnExpandedView() {
		// This requires lastExpandedView to be set and attached to a parent; otherwise it throws
		// NullPointerException.
		lastExpandedView.getParent().requestChildFocus(lastExpandedView, lastExpandedView);
	}

	/**
	 * Sets the view that was most recently expanded.
	 *
	 * @param lastExpandedView The expanded view to be tracked.
	 */
	public void setLastExpandedView(View lastExpandedView) {
		this.lastExpandedView = lastExpandedView;
	}

	/**
	 * Shows a styled confirmation dialog for exporting the report.
	 * Prevents showing a new dialog if one is already active.
	 */
	private void showConfirmationDialog() {
		// The field holds the last dialog shown, so a second tap while it is still open does
		// nothing.
		if (dialog != null && dialog.isShowing()) return;

		MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder();
		messageDialogBuilder.setTitle(getResources().getString(R.string.msg_report_confirmation_title));
		messageDialogBuilder.setMessage(getResources().getString(R.string.msg_report_confirmation));
		messageDialogBuilder.setPositiveButton(getResources().getString(R.string.btn_continue),
				this::onExportConfirmed);
		messageDialogBuilder.setNegativeButton(getResources().getString(R.string.btn_cancel),
				HumiraReportFragment::onCancelDialog);
		dialog = messageDialogBuilder.show(getContext());

		// AlertDialog buttons are only available after show(), so this has to follow the show
		// call.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).
				setTextColor(ContextCompat.getColor(requireContext(), R.color.coach_red));
	}

	/**
	 * Populates the report with the date range, the symptom sections and the injection sections.
	 */
	@SuppressLint("SetTextI18n")
	private void populateReport() {
		// Both ends use the same pattern: full month name, two-digit day and four-digit year.
		dateRangeText.setText(
				AppUtils.formatMillis(reportData.getStartDate(), "MMMM dd, yyyy")
						+ " - "
						+ AppUtils.formatMillis(reportData.getEndDate(), "MMMM dd, yyyy"));

		boolean hasInjectionLog = reportData.includesInjections();
		// The symptom section needs both the log flag and non-empty session data. If
		// firstSymptomAssessment is null, the header and questions are still built but no charts
		// are added.
		if (reportData.includesSymptoms()
				&& SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments() != null
				&& !SurveySession.getInstanceOrCreate().getStatus().getSymptomAssessments().isEmpty()) {
			addSymptomHeader(reportData.getSymptomAssessments());
			if (firstSymptomAssessment != null) {
				// Code value 48 selects the two-group layout. The placeholders are added before
				// the charts so they come first in each group container.
				if (firstSymptomAssessment.getCodeValueId() == 48) {
					addGroupOnePlaceholder();
					addGroupTwoPlaceholder();
					addSymptomsGroupsFromCodes(reportData.getSymptomAssessments());
				} else {
					addSymptomsPlaceholder();
					addSymptomOptions(reportData.getSymptomAssessments());
					addSymptomsSummary();
				}
			}
			buildQuestionList();
			addQuestionList();
		}
		// The injection item list is built only for a non-empty list.
		if (hasInjectionLog && (reportData.getInjectionReports() != null && !reportData.getInjectionReports().isEmpty())) {
			addInjectionItems(reportData.getInjectionReports());
		}
		// The summary view is created whenever the list is non-null, even if it is empty. In that
		// case showHumiraInjections finds no match and the view is never added.
		if (hasInjectionLog && (reportData.getInjectionReports() != null)) {
			injectionReportView = new ReportSummaryView(getContext());
			showHumiraInjections(reportData.getInjectionReports());
		}
	}

	/**
	 * Adds a symptom option view for each answer option of the flare scale questions.
	 *
	 * @param symptomAssessments The list of symptom assessments to use in each symptom option view.
	 */
	private void addSymptomOptions(
			List<SymptomAssessment> symptomAssessments) {
		for (AssessmentQuestion question : symptomAssessments.get(0).getSymptoms()) {
			// The answer type is compared, ignoring case, with a localized string resource. Every
			// option of every matching question adds its own chart.
			if (question.getAnswerType().equalsIgnoreCase(getString(R.string.flare_scale))) {
				for (AssessmentResponse options : question.getOptions()) {
					addSymptomItem(symptomAssessments, options);
				}
			}
		}
	}

	/**
	 * Adds a symptom category header for the given assessments into the symptom container view.
	 *
	 * @param symptomAssessments The list of symptom assessments used to extract the label text.
	 */
	private void addSymptomHeader(List<SymptomAssessment> symptomAssessments) {
		// Nothing is added when the first assessment has no value. The title comes from the first
		// symptom of the first assessment.
		if (symptomAssessments == null || symptomAssessments.isEmpty() || symptomAssessments.get(0).getValue() == null)
			return;

		View symptomHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.report_header, null, false);
		View lineView = symptomHeaderView.findViewById(R.id.v_underline);

		AppTextView headerTextView = symptomHeaderView.findViewById(R.id.tv_title);
		headerTextView.setText(symptomAssessments.get(0).getSymptoms().get(0).getReportTitle());

		// Show the line if another view has already been added
		if (symptomsContainer.getChildCount() != 0) {
			lineView.setVisibility(View.VISIBLE);
		}

		symptomsContainer.addView(symptomHeaderView);
	}

	/**
	 * Adds the group-one placeholder item to its symptom container.
	 */
	private void addGroupOnePlaceholder() {
		SoltaRoItemView reportItem = new SoltaRoItemView(getContext(), 2);
		reportItem.setViewRisaSoltaRoFragment(this);
		reportItem.setFromHumira(true);
		symptomsGroupOneContainer.addView(reportItem);
		symptomsSectionView.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds the group-two placeholder item to its symptom container.
	 */
	private void addGroupTwoPlaceholder() {
		SoltaRoItemView reportItem = new SoltaRoItemView(getContext(), 3);
		reportItem.setViewRisaSoltaRoFragment(this);
		reportItem.setFromHumira(true);
		symptomsGroupTwoContainer.addView(reportItem);
		symptomsSectionView.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns true when the bottom banner is not visible.
	 */
	@Override
	public boolean isEligibleForRebate() {
		// The banner lookup assumes bottom_banner_view exists in the activity layout; a missing
		// view throws NullPointerException.
		return getActivity() != null && getActivity().findViewById(R.id.bottom_banner_view).getVisibility() != View.VISIBLE;
	}

	/**
	 * Updates the toolbar and attaches the export action.
	 */
	@Override
	public void onResume() {
		super.onResume();

		setupToolbar();

		if (getActivity() != null) {
			// setOnClickListener replaces any earlier listener, so repeated calls to onResume still
			// leave a single export handler.
			getActivity().findViewById(R.id.bannerAction).setOnClickListener(this::onToolbarActionClick);
		}
	}


	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Only the bottom banner id is handled; clicks from other views are ignored.
		if (id == R.id.bottom_banner_view && getActivity() != null) {
			getActivity().getOnBackPressedDispatcher().onBackPressed();
		}
	}
}
