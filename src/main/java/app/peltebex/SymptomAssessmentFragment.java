/*
 * Drives the symptom-log home screen. The fragment hands its binding to a DormeToListPresenter and
 * reacts to its two callbacks: onAssessmentReady stores the assessments in SurveySession and opens
 * SymptomSummaryFragment, while onQuestionsReady starts note tracking and opens
 * PelteBexNoteFragment. A true ARG_SYMPTOM argument makes the first view load symptoms at once and
 * skips the attention dialog. Otherwise that dialog is shown until it has been seen once.
 */
package app.peltebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.SurveySession;
import com.dorviza.patientapp.databinding.PelteBexBinding5;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.dormeto.DormeToListPresenter;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import report.model.SymptomAssessment;

import java.util.List;

/**
 * Fragment containing the symptoms list
 */
public class SymptomAssessmentFragment extends BaseFragment implements DormeToListPresenter.QuestionsListener {

    /**
     * Copied from ARG_SYMPTOM in onCreate and cleared after the first loadSymptoms call, so a
     * recreated view does not load again.
     */
    private boolean navigateToSymptom = false;
    private static final String ARG_SYMPTOM = "symptom";

    /**
     * Returns new instance of this fragment after replacing bundle data
     *
     * @param navigateToSymptom whether the symptoms are loaded right away
     * @return SymptomAssessmentFragment
     */
    public static SymptomAssessmentFragment newInstance(boolean navigateToSymptom) {
        SymptomAssessmentFragment fragment = new SymptomAssessmentFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SYMPTOM, navigateToSymptom);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupPresenter(PelteBexBinding5 mBinder) {
        DormeToListPresenter presenter = new DormeToListPresenter(mBinder, this);
        mBinder.setDormeToPresenter(presenter);
        // The reset happens before loadSymptoms, so later onCreateView calls on the same instance
        // only attach a new presenter.
        if (navigateToSymptom) {
            navigateToSymptom = false;
            presenter.loadSymptoms();
        }
    }

    /**
     * The "attention_humira" flag is written only after the dialog shows. When getContext() is null
     * nothing is stored, and the dialog is tried again the next time.
     */
    private void showAttentionDialogOnce() {

        // Show once; the flag is persisted after the dialog is shown
        boolean shown = EncryptedPrefsManager.getInstance().getBooleanObject("attention_humira",
                false);
        if (!shown && getContext() != null) {
            AppUtils.showInfoDialog(getContext(), getString(R.string.label_attention_title),
                    getString(R.string.label_attention_info));
            EncryptedPrefsManager.getInstance().putBoolean("attention_humira", true);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                             ViewGroup container,
                             @Nullable
                             Bundle savedInstanceState) {
        // A new binding and presenter are made on every view creation; nothing is cached in
        // fields.
        PelteBexBinding5 binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_symptom_log_home, container, false);

        setupPresenter(binding);
        return binding.getRoot();
    }

    @Override
    public void onAssessmentReady(List<SymptomAssessment> assessment) {
        // The assessments are stored in the shared session before the summary fragment is shown.
        SurveySession.getInstanceOrCreate()
                .loadSections(assessment);

        showFragment2(new SymptomSummaryFragment(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(false);
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.label_nav_symptom));
        showBottomBannerView();
        showBottomBanner();
        hideWaitingDialog();
        // Assumes the host is a HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.menu_symptom));
        }
    }


    @Override
    public void onQuestionsReady() {
        AnalyticsTracker.trackPelteBexStart("humira-app|br|cross|cross|symptoms|home screen");
        // Passes false, this class's name, 0L and the same tracking path given to
        // trackPelteBexStart above.
        showFragment2(PelteBexNoteFragment.newInstance(false,SymptomAssessmentFragment.class.getName(),0L,"humira-app|br|cross|cross|symptoms|home screen"), true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checks the argument rather than navigateToSymptom, which setupPresenter may already have
        // cleared; a null bundle counts as false.
        if (getArguments() == null || !getArguments().getBoolean(ARG_SYMPTOM, false)) {
            showAttentionDialogOnce();
        }
    }

    /**
     * When getActivity() is non-null, finish() is called on it and true is returned. The back-button event
     * is tracked only when getActivity() is null.
     */
    @Override
    public boolean isEligibleForRebate() {
        if (getActivity() != null) {
            //close the app
            getActivity().finish();
            return true;
        }

        trackEventWithType("click", "back button click", "tap", "home screen", "symptoms","");

        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged on every creation, before and regardless of the arguments.
        trackSectionView("home screen", "symptoms", "");
        if (getArguments() != null) {
            // Missing arguments leave navigateToSymptom false.
            navigateToSymptom = getArguments().getBoolean(ARG_SYMPTOM, false);
        }
    }
}
