package com.dorviza.patientapp.ui.reports;

import app.peltebex.PelteBexNoteFragment;
import app.peltebex.SymptomSummaryFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.PatientCalendarBinding;
import com.dorviza.patientapp.manager.PdfReportWriter;
import com.dorviza.patientapp.presenter.calendar.CalendarPresenter;
import com.dorviza.patientapp.task.AssessmentDataLoader;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.HomeFragment;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.MissedInjectionFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

import java.util.List;

import report.model.SymptomAssessment;

/**
 * Calendar Fragment which shows symptom notes and injections
 * logged by the patient
 */

public class CalendarFragment extends BaseFragment implements
		CalendarPresenter.CalendarListener, AssessmentDataLoader.OnQuestionsReceivedListener {

	/**
	 * The day is stored in onDayAction so that onQuestionsReceived, which only receives the loaded
	 * questions, can open the note for that same day.
	 */
	private long selectedDate;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		PatientCalendarBinding binding =
				DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_home, container, false);

		CalendarPresenter calendarPresenter = new CalendarPresenter(binding, this);
		binding.setPresenter(calendarPresenter);
		AccessibilityHelper.markAsButton(binding.ivLeft);
		AccessibilityHelper.markAsButton(binding.ivRight);
		return binding.getRoot();
	}

	@Override
	public void onInjectionsChanged(List<SymptomAssessment> symptomAssessment) {
		// The session's sections are replaced with the given assessments before the summary screen
		// is shown.
		SurveySession.getInstanceOrCreate().loadSections(symptomAssessment);
		showFragment2(SymptomSummaryFragment.newInstance(true), true);
	}

	@Override
	public void onDayOpened(long missedDate, boolean loadingDose) {
		showFragment2(MissedInjectionFragment.newInstance(missedDate, true, loadingDose), true);
		AnalyticsTracker.trackCalendarAction(
				"missed injection",
				"",
				"calendar");
	}

	@Override
	public void onNotesRequested() {
		showFragment2(HomeFragment.newInstance(), true);
	}

	@Override
	public void onQuestionsReceived(List<SymptomAssessment> symptomsQuestionsData) {
		openPelteBex(selectedDate);
	}

	@Override
	public void onResume() {
		super.onResume();
		hideWaitingDialog();
		showBottomBannerView();
		setActionBarEnabled(false);
		setToolbarTitleAndRefresh(getString(2131954004));
		setNavigationEnabled(true);
		setToolbarTitle(getString(R.string.project_product_short_caps));
		// The cast requires the host to be a HomeActivity; any other host throws
		// ClassCastException.
		if (getActivity() != null)
			((HomeActivity) getActivity()).selectMenuItem(
					getActivity().findViewById(R.id.mainDarkHome));
		showBottomBanner();
	}

	/**
	 * Finishes the hosting activity.
	 */
	@Override
	public boolean isEligibleForRebate() {
		// Finishing the hosting activity is a side effect of this check. It returns true only when
		// an activity was available to finish.
		if (getActivity() != null) {
			getActivity().finish();
			return true;
		}
		return false;
	}
	/**
	 * Opens the injection details screen for the given date and consumption log ID
	 *
	 * @param date             The timestamp representing the selected day
	 * @param consumptionLogId The ID of the injection log
	 */
	@Override
	public void onInjectionSelected(long date, int consumptionLogId) {
		showFragment2(CalendarInjectionFragment.newInstance(date, consumptionLogId), true);
		AnalyticsTracker.trackCalendarAction(
				"view logged injection",
				"",
				"calendar");
	}
	/**
	 * Handles adding a symptom note for a calendar day.
	 * Resets PDF and session state and loads the questions for the symptom note screen.
	 *
	 * @param selectedDate The timestamp of the selected day
	 */
	@Override
	public void onDayAction(long selectedDate) {
		// The PDF writer and session are reset before the new load, so the new note starts without
		// data from a previous report.
		PdfReportWriter.reset();
		SurveySession.getInstanceOrCreate().reset();
		this.selectedDate = selectedDate;
		// The symptom type id comes first and the drug type id second.
		int[] ids = {
				DormeToAccess.getFirstSymptomTypeId(),
				DormeToAccess.getDrugTypeId()
		};

		AssessmentDataLoader loader = new AssessmentDataLoader(this, ids, getContext());
		loader.load();

		AnalyticsTracker.trackCalendarAction(
				"add symptom note",
				"",
				"calendar");
	}
	/**
	 * Opens the symptom note screen
	 *
	 * @param selectedDate Timestamp of the selected symptom day
	 */
	private void openPelteBex(long selectedDate) {
		hideWaitingDialog();
		// The same tracking string is passed to the fragment and to trackPelteBexStart; keep
		// the two in sync.
		showFragment2(PelteBexNoteFragment.newInstance(
						false,
						CalendarFragment.class.getName(),
						selectedDate,
						"humira-app|br|cross|cross|calendar|home screen"),
				true);
		AnalyticsTracker.trackPelteBexStart("humira-app|br|cross|cross|calendar|home screen");

		AnalyticsTracker.trackCalendarAction(
				"view symptom note",
				"",
				"calendar");
	}

}
