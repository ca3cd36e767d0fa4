/*
 * Lists the sections of the current SurveySession under the date of the first section, or pops
 * back at once when there are none. The list holds copies of the session's sections, loaded once
 * when the view is first built. On a tap of the activity's left action, fresh copies are handed
 * back to the session and PelteBexNoteFragment opens in edit mode. The note fragment is told it
 * came from the calendar or from this screen, which sets its analytics source.
 */
package app.peltebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.adapters.DormeToAdapter;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.DateListBinding;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.reports.CalendarFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import report.model.SymptomAssessment;

/**
 * It provides UI for Symptom Summary Screen
 * It can also be opened from the calendar
 *
 * @see com.dorviza.patientapp.ui.reports.CalendarFragment
 */
public class SymptomSummaryFragment extends BaseFragment {

    private DateListBinding binding;
    /**
     * Read from the "calendar" argument; chooses which caller name the note screen receives.
     */
    private boolean fromCalendar;

    /**
     * Copies of the session's sections; the adapter displays this list directly.
     */
    private final List<SymptomAssessment> symptoms = new ArrayList<>();

    /**
     * Returns a new list of copies, so the session and this screen's list never share section
     * objects.
     */
    private List<SymptomAssessment> copySymptoms(final List<SymptomAssessment> tmpList) {
        List<SymptomAssessment> tmp = new ArrayList<>();
        for (SymptomAssessment symptom : tmpList) {
            tmp.add(symptom.copy());
        }
        return tmp;
    }

    /**
     * Copies the sections of the latest SurveySession instance into the symptom list
     * @see SurveySession#fetchInstance()
     */
    private void loadSymptoms() {
        // When the session has no section list, nothing is added and setupList pops back.
        if (SurveySession.getInstanceOrCreate() != null && SurveySession.getInstanceOrCreate().getSections() != null) {
            for (SymptomAssessment symptom : SurveySession.getInstanceOrCreate().getSections()) {
                symptoms.add(symptom.copy());
            }
        }
    }

    /**
     * Initially setup the DormeToAdapter with the latest SurveySession instance
     * @see SurveySession#fetchInstance()
     */
    private void setupList() {
        if (getArguments() != null) {
            fromCalendar = getArguments().getBoolean("calendar", false);
        }

        loadSymptoms();

        // Reaching the lines below means the session had at least one section, so get(0) is in
        // range.
        if (symptoms.isEmpty()) {
            popBackStackSafely();
            return;
        }

        DormeToAdapter adapter = new DormeToAdapter(getContext(), this.symptoms);
        // The header shows the first section's timestamp, formatted as a long date.
        String formattedDate = AppUtils.formatLongDate(SurveySession.getInstanceOrCreate().getSections().get(0).getTimestamp());
        binding.date.setText(formattedDate);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        AccessibilityHelper.markAsHeading(binding.date);
    }

    /**
     * This method opens the symptom note screen in edit mode
     * @param v current view
     */
    private void onSaveAndNavigate(View v) {
        // Fresh copies go to the session, so later changes on the note screen do not reach the
        // objects shown here.
        SurveySession.getInstanceOrCreate().loadSections(copySymptoms(symptoms));
        // This class's name makes the note screen use the "symptoms" source, and
        // CalendarFragment's name makes it use "calendar"; the date is 0 in both cases.
        PelteBexNoteFragment pelteBexFragment = PelteBexNoteFragment.newInstance(true, SymptomSummaryFragment.class.getName(), 0, "");
        if(fromCalendar){
            pelteBexFragment = PelteBexNoteFragment.newInstance(true, CalendarFragment.class.getName(), 0, "");
        }
        AnalyticsTracker.trackEditPelteBexStart();
        showFragment2(pelteBexFragment, true);
    }

    /**
     * A factory method for a SymptomSummaryFragment instance
     * @param FROM_CALENDAR If value is TRUE mean user start from calendar view
     * @return a new SymptomSummaryFragment
     */
    public static SymptomSummaryFragment newInstance(boolean FROM_CALENDAR) {
        SymptomSummaryFragment fragment = new SymptomSummaryFragment();
        Bundle args = new Bundle();
        args.putBoolean("calendar", FROM_CALENDAR);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // setupList runs only on the first inflate; since loadSymptoms appends, running it again
        // would duplicate every entry.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_symptom_log, container, false);
            setupList();
        }
        return binding.getRoot();
    }

    /**
     * The left action belongs to the activity and is rebound by the note screen, so it is pointed
     * back at save-and-navigate on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        SymptomSummaryFragment.this.setActionBarEnabled(true);
        SymptomSummaryFragment.this.setNavigationEnabled(true);
        SymptomSummaryFragment.this.setToolbarTitle(getString(R.string.title_symptom));
        SymptomSummaryFragment.this.setToolbarTitleAndRefresh(getString(R.string.symptom_overview));
        showBottomBannerView();

        showLoadingOverlay();
        hideWaitingDialog();

        if (getActivity() != null) {
            final View save = getActivity().findViewById(R.id.tv_actionbar_left_action);
            save.setOnClickListener(v -> onSaveAndNavigate(v));
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // This is false when getActivity() is null or the right action is visible. The back-click event is
        // tracked only in that case.
        boolean result = getActivity() != null && getActivity().findViewById(R.id.tv_actionbar_right_action).getVisibility() != View.VISIBLE;
        if (!result) {
            trackEventWithType("click", "back button click", "tap", "view symptom note", "symptoms", "");
        }
        return result;
    }

    /**
     * Records the view once per create, with "symptoms" passed as the second argument.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackSectionView( "view symptom note","symptoms","");
    }
}
