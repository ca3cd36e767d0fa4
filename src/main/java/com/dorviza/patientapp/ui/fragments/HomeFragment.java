/*
 * Builds the home screen. onCreateView inflates a data-bound layout and attaches an
 * InjectionHomePresenter, which calls back into this fragment through the listener methods below.
 * It also sets the ambassador images from the first AmbassadorDetailDao record. Most callbacks log
 * an analytics event and push another fragment with showFragment2. onResume stops early when the
 * host reports no login; otherwise it uses getCurrentTabIndex to start a flow and then refreshes
 * the presenter. The missed-injection flow is asynchronous: showMissedInjectionFlow starts an
 * AssessmentDataLoader, and onQuestionsReceived continues the navigation when the loader reports
 * back.
 */
package com.dorviza.patientapp.ui.fragments;

import app.peltebex.PelteBexNoteFragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.callbacks2.IndexListener;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.DormeToAccess;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.MainScreenBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ResourcesAndSavingsManager;
import com.dorviza.patientapp.presenter.injections.InjectionHomePresenter;
import com.dorviza.patientapp.task.AssessmentDataLoader;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionSaveFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionSettingsFragment;
import com.dorviza.patientapp.ui.fragments.medicationtracking.GarnoVioFragment;
import com.dorviza.patientapp.ui.fragments.menu.HumiraTipsFragment;
import com.dorviza.patientapp.ui.fragments.menu.InstructionsFragment;
import com.dorviza.patientapp.ui.fragments.menu.InjectionVideoFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.MedicationRemindersFragment;
import com.dorviza.patientapp.ui.fragments.resourceandsaving.ResourcesSavingsFragment;
import com.dorviza.patientapp.ui.fragments.updatemedication.UpdateMedicationFragment;
import com.dorviza.patientapp.ui.reports.CalendarFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.fragments.ResultCallback;
import report.model.SymptomAssessment;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment will show the Main page with all the menu options like ,Reminder, Prep and Inject ..etc
 **/
public class HomeFragment extends BaseFragment implements View.OnClickListener, InjectionHomePresenter.InjectionHomeListener, AssessmentDataLoader.OnQuestionsReceivedListener, IndexListener {

    public static final int MAX_VISIBLE_ITEMS = 6;

    /**
     * Instance of data binding library object
     **/
    private MainScreenBinding binding;

    private MedicationReminderData currentInjection;

    /**
     * Only ever reset to false, in onResume.
     */
    private boolean isRefreshNeeded;

    /**
     * The instance of {@link ResultCallback} using this class is notified when the fragment view is destroyed.
     */
    private ResultCallback destroyViewListener;

    private boolean isFirstLoad;

    private ArrayList<MedicationReminderData> symptomQuestions;
    private String userName = "";

    private int pendingAction = 4;


    /**
     * Loads only when the fragment is attached and a network is available; otherwise it silently
     * does nothing. onCreateView calls it when the ambassador record is inactive or missing.
     */
    private void openResources() {
        if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
            final ResourcesAndSavingsManager resourcesAndSavingsManager = new ResourcesAndSavingsManager(getActivity(), this);
            resourcesAndSavingsManager.loadResourcesAndSavings();
        }
    }

    private void loadUserName() {
        if (ViewState.getInstance().getAppSession() != null) {
            userName = ViewState.getInstance().getAppSession().getFirstName();
        } else {
            userName = "User";
        }
    }

    /**
     * Runs from the delayed post in onViewCreated. The null check covers the fragment detaching
     * during that delay, and the cast assumes the host is a HomeActivity.
     */
    private void refreshHomeActivity() {
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).showStartupDialogs();
        }
    }

    private void openResourcesSavings() {
        setActionBarEnabled(true);
        showFragment2(ResourcesSavingsFragment.newInstance(), true);
    }

    /**
     * Completes the missed-injection flow once the loader reports back. It dismisses the waiting
     * dialog, logs the start, then opens the note fragment, passing the same tracking string given
     * to the tracker and this class's name.
     */
    private void trackPelteBexStartAndNavigate() {
        hideWaitingDialog();
        AnalyticsTracker.trackPelteBexStart("humira-app|br|cross|cross|injection|home screen");
        trackActionEvent("add symptom note", "home screen", "injection", "");
        showFragment2(PelteBexNoteFragment.newInstance(false, HomeFragment.class.getName(), 0L, "humira-app|br|cross|cross|injection|home screen"), true);
    }

    /***
     * Create a new instance of {@link HomeFragment} and return.
     *
     * @return a new instance of HomeFragment
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    public void onInstructionsClick() {
        showFragment2(InstructionsFragment.newInstance(), true);
        trackActionEvent("tap", "patient instruction for use", "injection", "missed injection");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // binding is assigned only here. updateInjectionImages and onResume both dereference it,
        // so they rely on this method having run first.
        binding = DataBindingUtil.inflate(inflater, 2131558559, container, false);
        ((HomeActivity) getActivity()).selectMenuItem(((HomeActivity) getActivity()).findViewById(R.id.tv_tracker));
        // Patient data is loaded only when ViewState holds no app session yet.
        if (ViewState.getInstance().getAppSession() == null) {
            PatientDao.loadPatientData();
        }
        // Storing the presenter in the binding is what lets onResume reach it later through
        // binding.getPresenter().
        InjectionHomePresenter presenter = new InjectionHomePresenter(binding, this);
        binding.setPresenter(presenter);

        // The content text is set only when session settings exist. The active flag picks one of
        // two status strings, which is then formatted into the template string.
        if (SessionAccess.hasSessionSettings()) {
            String sessionManagerStatus = SessionAccess.getSessionSettings().getActive() ? AppController.getInstance().getString(2131954804) : AppController.getInstance().getString(2131954797);
            binding.tvContent.setText(String.format(getString(2131954783), sessionManagerStatus));
        }

        //Marking the headline as a heading to improve TalkBack accessibility.
        AccessibilityHelper.markAsHeading(binding.tvHeadLine);
        /**
         * Getting the Add your Ambassadors details and set image accordingly
         */
        AssessmentRecord assessmentRecord = AmbassadorDetailDao.getFirst();
        // An active record gets one image pair. An inactive or missing record gets the other pair
        // and also triggers openResources. updateInjectionImages repeats this image choice without
        // the resource load.
        if (assessmentRecord != null) {
            if (assessmentRecord.getIsActive()) {
                binding.imChangeReminder.setImageResource(2131230847);
                binding.imAddPelteBex.setImageResource(2131230847);
            } else {
                binding.imChangeReminder.setImageResource(2131230848);
                binding.imAddPelteBex.setImageResource(2131230848);
                openResources();
            }
        } else {
            binding.imChangeReminder.setImageResource(2131230848);
            binding.imAddPelteBex.setImageResource(2131230848);
            openResources();
        }


        return binding.getRoot();
    }

    /**
     * Notifies the destroy view listener.
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        // The listener is notified after the base teardown, each time the view is destroyed,
        // including when the fragment is only replaced on the back stack.
        super.onDestroyView();
        if (destroyViewListener != null)
            destroyViewListener.onResult();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTipClick(int tipId) {
        showFragment2(HumiraTipsFragment.newInstance(tipId), true);
    }

    /**
     * Updates the ambassador images whenever the status changes
     *
     * @param status the new status
     */
    @Override
    public void onIndexChanged(int status) {
        // The status value is ignored; the images are always re-read from the first record.
        updateInjectionImages();
    }

    /**
     * Reads binding, which is only set once onCreateView has run. Unlike onCreateView, it never
     * starts a resource load.
     */
    public void updateInjectionImages() {
        /**
         * Getting the Add your Ambassadors details and set image accordingly
         */
        AssessmentRecord assessmentRecord = AmbassadorDetailDao.getFirst();
        if (assessmentRecord != null) {

            if (assessmentRecord.getIsActive()) {
                binding.imChangeReminder.setImageResource(2131230847);
                binding.imAddPelteBex.setImageResource(2131230847);

            } else {
                binding.imChangeReminder.setImageResource(2131230848);
                binding.imAddPelteBex.setImageResource(2131230848);
            }
        } else {
            binding.imChangeReminder.setImageResource(2131230848);
            binding.imAddPelteBex.setImageResource(2131230848);
        }
    }

    @Override
    public void onCalendarClick() {

        showFragment2(new CalendarFragment(), true);
    }

    public void showMissedInjectionFlow() {
        trackActionEvent("add symptom note", "home screen", "injection", "");
        // Symptom type ids whose questions are loaded
        int symptomCheckerIds[] = new int[2];
        // Questions are requested for exactly two IDs: the first symptom type and the drug type.
        symptomCheckerIds[0] = DormeToAccess.getFirstSymptomTypeId();
        symptomCheckerIds[1] = DormeToAccess.getDrugTypeId();
        AssessmentDataLoader assessmentDataLoader = new AssessmentDataLoader(this, symptomCheckerIds, getContext());
        // The result arrives later through onQuestionsReceived, which is where the navigation
        // happens.
        assessmentDataLoader.load();
    }

    @Override
    public void onUpdateSettingsClick() {
        hideWaitingDialog();
        trackActionEvent("medication settings", "home screen", "injection", "");
        showFragment2(UpdateMedicationFragment.newInstance(), true);
    }

    /**
     * Set the instance of the listener which will notify when the fragment view get destroyed
     */
    public void setDestroyViewListener(ResultCallback destroyViewListener) {
        this.destroyViewListener = destroyViewListener;
    }

    @Override//Injection Edit date when patient miss the dose and didn't log the injection action
    public void onInjectionDateEdit(long verifiedDate) {
        hideWaitingDialog();
        trackActionEvent("forgot to log", "home screen", "injection", "");
        // verifiedDate is passed through unchanged as the save fragment's second argument.
        showFragment2(InjectionSaveFragment.newInstance(false, verifiedDate), true);
    }

    @Override
    public void onQuestionsReceived(List<SymptomAssessment> symptomsQuestionsData) {
        // The received list is not used; its arrival alone moves the flow on to the note screen.
        trackPelteBexStartAndNavigate();
    }


    @Override
    public void onInjectionSettingsClick() {
        trackActionEvent("customize your injection settings", "home screen", "injection", "");
        showFragment2(InjectionSettingsFragment.newInstance(false), true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        hideBottomBanner();
        ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.home));
        // Reset on every resume, before the login check, so it is false even when the method
        // returns early.
        isRefreshNeeded = false;
        // A host that is not logged in skips everything below: setSelectedFragment, tab handling,
        // the presenter refresh and the reminder message fetch.
        if (!((BaseActivity) getActivity()).getLoginStatus()) {
            return;
        }

        setSelectedFragment(this);

        int currentTabIndex = getCurrentTabIndex();

        hideSoftKeyboard();
        // Only positive indexes reach the tab handling. 345 and 348 are then filtered out, so any
        // other positive index only shows the banner. For example, an index of 346 shows the
        // banner and triggers no flow.
        if (currentTabIndex > 0) {
            showBottomBanner();
            // 347 opens prep and inject, 349 starts the missed injection flow
            if (currentTabIndex != 348 && currentTabIndex != 345) {
                if (currentTabIndex == 347) {
                    HomeActivity.deepLinkHandled = true;
                    onTrackerClick();
                } else if (currentTabIndex == 349) {
                    HomeActivity.startupHandled = true;

                    showMissedInjectionFlow();
                }
            }
        }


        // Runs on every logged-in resume, including right after the tab-driven navigation above.
        binding.getPresenter().refreshContent();

        hideSoftKeyboard();
        showBottomBanner();
        collapseHeader();
        ConfigRepository.getReminderMessages();
    }

    /**
     * Opens the Ambassadors flow
     */
    @Override
    public void onSettingsRequested() {
        // Same branching as onAddInjectionClick. An active record logs "call an ambassador" and
        // starts a dial intent; an inactive or missing record logs "get an ambassador" and opens
        // ResourcesSavingsFragment.
        AssessmentRecord assessmentRecord = AmbassadorDetailDao.getFirst();
        if (assessmentRecord != null) {
            if (assessmentRecord.getIsActive()) {
                AnalyticsTracker.trackLinkInteraction("home", "home", "", "", "call an ambassador");
                startActivity(AppUtils.buildDialIntent(getContext(), "1-800-555-0100"));
            } else {
                AnalyticsTracker.trackLinkInteraction("home", "home", "", "", "get an ambassador");
                showFragment2(new ResourcesSavingsFragment(), true);
            }
        } else {
            AnalyticsTracker.trackLinkInteraction("home", "home", "", "", "get an ambassador");
            showFragment2(new ResourcesSavingsFragment(), true);
        }
    }

    @Override
    public void onSeeMoreClick() {
        showFragment2(MedicationRemindersFragment.newInstance(), true);
    }

    /**
     * Shows the startup dialogs of the home activity after a short delay.
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // new Handler() binds to the calling thread's Looper, here the main thread, so the startup
        // dialogs are requested 100 ms later on that thread.
        new Handler().postDelayed(this::refreshHomeActivity, 100L);
    }

    @Override
    public boolean isEligibleForRebate() {
        // Finishes the host activity and returns true when attached; a detached fragment returns
        // false and finishes nothing.
        if (getActivity() != null) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public void onTrackerClick() {
        hideWaitingDialog();

        /*
            Reset the timer notification flags
         */
        EncryptedPrefsManager.getInstance().putBoolean("HUMIRA_TIMER_NOTIFICATION_DISPLAYED", false);
        EncryptedPrefsManager.getInstance().putBoolean("IS_HUMIRA_TIMER_NOTIFICATION_CLICKED", false);


        // Navigates to whatever screen AppUtils.getFirstAvailableScreen returns, added to the back
        // stack.
        showFragment2(AppUtils.getFirstAvailableScreen(), true);
        trackActionEvent("prep and inject", "home screen", "injection", "");

        trackScreenView("home screen", "injection", "");

        // The start time, in milliseconds since the epoch, is stored after navigation and tracking
        // have been requested.
        EncryptedPrefsManager.getInstance().putLong("prep_inject_start_time", System.currentTimeMillis());
    }

    @Override
    public void onGetHelpClick(long verifiedDate) {
        trackActionEvent("tap", "get help", "injection", "missed injection");
        showFragment2(GarnoVioFragment.newInstance(verifiedDate), true);
    }

    @Override
    public void onAddInjectionClick() {
        /**
         *  For calling ambassadors
         * */

        AssessmentRecord assessmentRecord = AmbassadorDetailDao.getFirst();
        // An inactive record and a missing record take the same path, so only an active record
        // leads to the dial intent.
        if (assessmentRecord != null) {
            if (assessmentRecord.getIsActive()) {
                AnalyticsTracker.trackLinkInteraction("home", "home", "", "", "call an ambassador");
                startActivity(AppUtils.buildDialIntent(getContext(), "1-800-555-0100"));
            } else {
                AnalyticsTracker.trackLinkInteraction("home", "home", "", "", "get an ambassador");
                showFragment2(new ResourcesSavingsFragment(), true);
            }
        } else {
            AnalyticsTracker.trackLinkInteraction("home", "home", "", "", "get an ambassador");
            showFragment2(new ResourcesSavingsFragment(), true);
        }

    }

    @Override
    public void onVideoClick() {
        trackActionEvent("video tutorial screen", "home screen", "injection", "");
        showFragment2(InjectionVideoFragment.newInstanceWithHiddenUpNext(0, true, true), true);

    }

    /**
     * {@inheritDoc}
     * Tracks the section view for the current tab index
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only index 348 is tracked as the missed injection flow section. Every other index,
        // including 349 which starts that flow in onResume, is tracked under injection.
        int currentTabIndex = getCurrentTabIndex();
        if (currentTabIndex == 348) {
            trackSectionView("home screen", "missed injection flow", "");
        } else {
            trackSectionView("home screen", "injection", "");
        }
    }

}
