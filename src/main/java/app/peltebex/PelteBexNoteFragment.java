/*
 * Screen whose DormeToPresenter drives the note view and calls back through the DormeToNavigator
 * methods here, each of which opens another fragment or navigates back. onCreate must run first:
 * it reads the arguments, derives the analytics source from the caller's class name, records the
 * section view and stores a start time in encrypted prefs. onCreateView builds the binding and
 * presenter once, passing the edit flag and selected date read in onCreate. onResume sets the
 * toolbar for add or edit mode, rebinds the activity's cancel button to this fragment and asks the
 * presenter to refresh.
 */
package app.peltebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.CodeValueDao;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.DormeToBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.dormeto.DormeToPresenter;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.conditionlog.AssessmentFragment;
import com.dorviza.patientapp.ui.reports.CalendarFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;

import java.util.ArrayList;

import report.model.AssessmentQuestion;

/**
 * Screen for adding or editing a symptom note.
 */
public class PelteBexNoteFragment extends BaseFragment implements DormeToPresenter.DormeToNavigator {
    /**
     * Read from the arguments; picks the toolbar title, the edit-only accessibility labels and the
     * analytics section name, and is handed to the presenter.
     */
    private boolean isEditMode;
    private long selectedDate;    //selected date for survey edit mode
    private DormeToBinding binding;
    /**
     * Class name of the opening screen; compared with CalendarFragment's class name to choose the
     * source, and passed to the presenter and to navigateBack.
     */
    private String calledFrom;
    private String source;        // analytics source: "calendar" or "symptoms"

    public PelteBexNoteFragment() {
        // Required empty public constructor
    }

    /**
     * this method is used to retrieve data from argument bundle
     */
    private void loadArguments() {
        // Missing keys fall back to false, "" and 0; without any arguments the fields keep their
        // Java defaults.
        if (getArguments() != null) {
            isEditMode = getArguments().getBoolean("TAG_IS_EDIT_MODE", false);
            calledFrom = getArguments().getString("screen_called_fragment", "");
            selectedDate = getArguments().getLong("TAG_SYMPTOM_SELECTED_DATE", 0);
        }
    }

    //functionality for cancel button
    private void onCancelClicked(TextView mTvCancel, View v) {
        // The presenter handles the return using the caller's name; the tap is then recorded with
        // the button's visible text.
        binding.getPresenter().navigateBack(calledFrom, false);
        trackEventWithType("click", "cancel", "tap", "add symptom note", "symptoms", "");

        String page_section = "add symptom note";
        AnalyticsTracker.trackPelteBexInteraction(mTvCancel.getText().toString(), page_section, "symptoms");
    }

    /**
     * This method returns a new instance of Symptom Note Fragment
     *
     * @return PelteBexNoteFragment
     */
    public static PelteBexNoteFragment newInstance(boolean isEditMode, String calledFrom, long selectedDate, String referingScreenName) {
        // Stores the values under the same keys loadArguments reads, so they are available again
        // when onCreate runs.
        PelteBexNoteFragment fragment = new PelteBexNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("TAG_IS_EDIT_MODE", isEditMode);
        bundle.putString("screen_called_fragment", calledFrom);
        bundle.putLong("TAG_SYMPTOM_SELECTED_DATE", selectedDate);
        bundle.putString("referingScreenName", referingScreenName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Records the add-symptom tap, then opens SymptomListFragment with the current source.
     */
    @Override
    public void onMedicationsRequested() {
        trackEventWithType("click", "add symptom", "tap", "add symptom note", "symptoms", "");

        String section_name = "add symptom note";
        String page_section = getString(R.string.nav_add_symptom);

        AnalyticsTracker.trackPelteBexInteraction(page_section, section_name, "symptoms");
        showFragment2(SymptomListFragment.newInstance(this.source), true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view and presenter are built only on the first call; later calls, such as a return
        // from the back stack, reuse them and keep the presenter's state.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_symptom_log_view, container, false);
            DormeToPresenter presenter = new DormeToPresenter(binding, this,this.isEditMode,this.selectedDate);
            presenter.setCalledScreen(calledFrom);
            binding.setPresenter(presenter);
        }
        return binding.getRoot();
    }

    /**
     * Returns to the named screen in the back stack.
     */
    @Override
    public void onScreenRequested(String screenName) {
        navigateBackTo(screenName);
    }

    /**
     * Records the "add activity affected" tap and opens ActivitiesFragment.
     */
    @Override
    public void onClose() {
        trackEventWithType("click", "add activity affected", "tap", "add symptom note", "symptoms", "");
        String section_name = "add symptom note";
        String page_section = getString(R.string.nav_accomodations);

        AnalyticsTracker.trackPelteBexInteraction(page_section, section_name, "symptoms");
        showFragment2(new ActivitiesFragment(), true);
    }

    /**
     * Records the accommodations tap and opens this package's PelteBexFragment with the current
     * source.
     */
    @Override
    public void onBackRequested() {
        trackEventWithType("click", "accommodations", "tap", "add symptom note", "symptoms", "");
        String page_section = getString(R.string.accommodations_screen);
        String name_section = "add symptom note";
        AnalyticsTracker.trackPelteBexInteraction(page_section, name_section, "symptoms");
        showFragment2(PelteBexFragment.newInstance(this.source), true);
    }

    /**
     * Edit mode also sets accessibility descriptions on the date view and the notes field; the
     * action bar is disabled and navigation enabled in both modes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isEditMode) {
            PelteBexNoteFragment.this.setToolbarTitleAndRefresh(getString(R.string.edit_symptom_note));
            binding.viewDate.setContentDescription(getString(R.string.edit_symptom_date_acc));
            binding.llAdditionalNotes.findViewById(R.id.etAdditionalNotes)
                    .setContentDescription(getString(R.string.additional_notes_for_activity_acc));
        } else {
            PelteBexNoteFragment.this.setToolbarTitleAndRefresh(getString(R.string.add_symptom_note));
        }
        setActionBarEnabled(false);
        setNavigationEnabled(true);
        hideWaitingDialog();
        showLoadingOverlay();
        // When getActivity() is null, the menu highlight and the cancel wiring are skipped. The host must
        // be a HomeActivity or the cast throws.
        if (getActivity() != null) {
            ((HomeActivity)getActivity()).selectMenuItem(getActivity().findViewById(R.id.symptom_log));
            // This button lives in the activity, not in this view, so its listener is reset on
            // every resume to point back at this fragment.
            final TextView mTvCancel = getActivity().findViewById(R.id.tv_actionbar_left_action);
            AccessibilityHelper.setDescription(mTvCancel,
                    mTvCancel.getText().toString() + getString(R.string.button_acc));
            mTvCancel.setEnabled(true);
            mTvCancel.setOnClickListener(v -> onCancelClicked(mTvCancel, v));
        }
        // Runs last so the presenter redraws after the toolbar and cancel button are set up.
        binding.getPresenter().refreshView();
    }


    /**
     * Opens AddSymptomFragment with the current source.
     */
    @Override
    public void onQuestionRequested() {
        showFragment2(AddSymptomFragment.newInstance(this.source), true);
    }

    /**
     * Reports true without any check, unlike SymptomSummaryFragment, which looks at the right
     * action's visibility.
     */
    @Override
    public boolean isEligibleForRebate() {
        return true;
    }

    /**
     * A null question is ignored. Otherwise the session's assessments are replaced with an empty
     * list, and the question is routed by answer type and text. A rating-scale question (compared
     * ignoring case) whose text contains "pain" opens the pain fragment. One containing "stiff"
     * opens the stiffness fragment. Any other question opens AssessmentFragment. The pain test
     * comes first, so "Pain and stiffness" with a rating-scale type opens the pain fragment.
     */
    @Override
    public void onQuestionDetail(AssessmentQuestion question) {
        if (question != null) {
            SurveySession.replaceAssessments(new ArrayList<>());
            if (question.getAnswerType().equalsIgnoreCase(getResources().getString(R.string.rating_scale)) && question.getQuestionText().toLowerCase().contains("pain"))
                showFragment2(com.dorviza.patientapp.ui.fragments.conditionlog.PelteBexFragment.newInstance(question.getSortKey(), this.source), true);
            else if (question.getAnswerType().equalsIgnoreCase(getResources().getString(R.string.rating_scale)) && question.getQuestionText().toLowerCase().contains("stiff"))
                showFragment2(com.dorviza.patientapp.ui.fragments.conditionlog.PelteBexStiffnessFragment.newInstance(question.getSortKey(), this.source), true);
            else {
                // The display name is looked up in the database using the question's sort key as
                // the server id.
                CodeValueDao mCodeValueDao = new CodeValueDao(DatabaseManager.getInstance().acquire());
                String name = mCodeValueDao.getNameByServerId(question.getSortKey());
                showFragment2(AssessmentFragment.newInstance(question.getSortKey(), name, this.source), true);
            }
        }
    }

    /**
     * Closes this screen by popping the back stack.
     */
    @Override
    public void onConfirmRequested() {
        popBackStackSafely();
    }

    /**
     * Opens RatingFragment with the current source.
     */
    @Override
    public void onAssessmentRequested() {
        showFragment2(RatingFragment.newInstance(this.source), true);
    }

    /**
     * loadArguments must come first, because the source is derived from calledFrom. The source
     * must also be set before any navigator callback passes it on. The start time is overwritten
     * on every create.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
        // For example, SymptomSummaryFragment opened from the calendar passes CalendarFragment's
        // class name, giving "calendar"; its own class name gives "symptoms".
        if(calledFrom.equalsIgnoreCase(CalendarFragment.class.getName())){
            source = "calendar";
        } else {
            source = "symptoms";
        }
        if(isEditMode){
            trackSectionView( "edit symptom note","", this.source);
        } else {
            trackSectionView( "add symptom note","", this.source);
        }
        EncryptedPrefsManager.getInstance().putLong("symptom_log_start_time", System.currentTimeMillis());
    }
}
