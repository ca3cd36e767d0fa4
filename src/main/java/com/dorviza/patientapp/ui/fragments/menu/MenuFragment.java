/*
 * Builds the account menu from a data-bound layout and sends each row tap to the screen it opens.
 * onCreateView inflates the binding and starts two symptom history tasks. Their callbacks store
 * results in showRisa and showRinvoq and call updateVisibility, the only place that sets click
 * listeners, accessibility titles and row visibility. Rows therefore do not respond until at least
 * one callback has arrived while an activity is attached. onClick maps row ids to open methods,
 * most of which enable the action bar and push a fragment with showFragment2. isEligibleForRebate
 * finishes the host activity.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SettingsMenuBinding;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.ui.reports.ReportDateFragment;
import com.dorviza.patientapp.ui.reports.ReportRangeFragment;
import com.dorviza.risa.task.SymptomHistoryTask;
import com.dorviza.risa.utils.PatientStatusUtils;

/*
 * MenuFragment
 * Fragment class to display Menu screen.
 */
public class MenuFragment extends BaseFragment implements View.OnClickListener, SymptomHistoryTask.SymptomHistoryListener {

    /**
     * Last result from onSkyriziHasData; it stays false until that callback runs, and false hides
     * its row.
     */
    private boolean showRisa = false;
    /**
     * Last result from onUpadacHasData, with the same false default.
     */
    private boolean showRinvoq = false;
    /**
     * Assigned in onCreateView before the tasks start, so the callbacks can use it.
     */
    private SettingsMenuBinding binding;

    /**
     * Starts one history task per medication. Each result arrives through its own callback, and
     * updateVisibility runs after each while the fragment is attached, in whichever order they
     * finish.
     */
    private void fetchStatus() {
        // Ask which medication histories contain data
        SymptomHistoryTask task = new SymptomHistoryTask(getContext(), true, false);
        // This fragment receives the results of both tasks; the second task differs only in its
        // swapped boolean flags.
        task.setListener(this);
        task.start();

        SymptomHistoryTask upadacTask = new SymptomHistoryTask(getContext(), false, true);
        upadacTask.setListener(this);
        upadacTask.start();
    }

    @Override
    public void onSkyriziHasData(Boolean result) {
        // Stored before the activity check, so a later updateVisibility call from the other
        // callback still applies it.
        showRisa = result;
        if (getActivity() != null) {
            updateVisibility();
        }
    }


    @Override
    public void onHumiraHasData(Boolean result) {
    }

    @Override
    public void onUpadacHasData(Boolean result) {
        showRinvoq = result;
        if (getActivity() != null) {
            updateVisibility();
        }
    }


    /**
     * Each call sets the listeners again and reapplies both flags, so the second callback to
     * arrive leaves both rows right. Example: if the first result is true and the second false,
     * one row ends visible and the other gone, in either arrival order.
     */
    private void updateVisibility() {
        //Here is to set click listener on relevant blocks

        binding.rlSettings.setOnClickListener(this);
        binding.rlProfile.setOnClickListener(this);
        binding.rlUpadacData.setOnClickListener(this);
        binding.rlSkyriziData.setOnClickListener(this);
        binding.rlHumiraInfoContainer.setOnClickListener(this);
        binding.rlAboutAppContainer.setOnClickListener(this);
        binding.rlAppHelpContainer.setOnClickListener(this);
        binding.rlAppFeedbackContainer.setOnClickListener(this);
        binding.rlSwitchDrug.setOnClickListener(this);

        // Accessibility TTS titles and tags
        binding.rlSkyriziData.setTitleAndTag(getString(R.string.risa_injections_symptom_data), "RISA");
        // This line and the line above set default titles; updateSkyriziHeading at the end may
        // replace the first one, so it has to run after them.
        binding.rlUpadacData.setTitleAndTag(getString(R.string.title_upadacitinib), "RINVOQ");
        AccessibilityHelper.markRisaItemsAsButtons(binding);

        //If user switched then do not show switch drug block
        if (ViewState.getInstance().getAppSession().isSwitched()) {
            binding.rlSwitchDrug.setVisibility(View.GONE);
        } else {
            binding.rlSwitchDrug.setVisibility(View.VISIBLE);
        }

        // The else-if repeats the negation, so it acts as a plain else.
        if (showRisa) {
            binding.rlSkyriziData.setVisibility(View.VISIBLE);
        } else if (!showRisa) {
            binding.rlSkyriziData.setVisibility(View.GONE);
        }

        if (showRinvoq) {
            binding.rlUpadacData.setVisibility(View.VISIBLE);
        } else {
            binding.rlUpadacData.setVisibility(View.GONE);
        }



        // Runs last so that its heading and title override the defaults set above.
        updateSkyriziHeading();
    }


    /**
     * The open methods enable the action bar before pushing a screen, because onResume here
     * disables it.
     */
    private void openInfoPage() {
        setActionBarEnabled(true);
        showFragment2(AboutAppFragment.newInstance(),true);
    }

    /**
     * Tracks the link interaction, then pushes FeedbackFragment without changing the action bar,
     * unlike the other open methods.
     */
    private void sendFeedback() {

        //Analytics
        AnalyticsTracker.trackLinkInteraction("account", "account", "", "", "give app feedback");

        showFragment2(FeedbackFragment.newInstance(),true);
    }

    private void openAppHelp() {
        setActionBarEnabled(true);
        showFragment2(AppHelpFragment.newInstance(),true);
    }

    private void openHumiraInfo() {
        setActionBarEnabled(true);
        showFragment2(HumiraInfoFragment.newInstance(),true);
    }

    private void openProfile() {
        setActionBarEnabled(true);
        // A fixed topic code of 0 is passed to the profile screen.
        int topicCode = 0;

        showFragment2( com.dorviza.patientapp.ui.fragments.profileupdate.ProfileUpdateFragment.newInstance(topicCode),true);
    }

    private void openMedications() {
        setActionBarEnabled(true);
        showFragment2(SettingsMenuFragment.newInstance(),true);
    }


    /**
     * Records the link interaction before pushing ReportRangeFragment.
     */
    private void openSkyriziReport() {

        //Analytics code
        AnalyticsTracker.trackLinkInteraction("account", "account", "", "", "skyrizi injection and symptom data");

        setActionBarEnabled(true);
        showFragment2(ReportRangeFragment.newInstance(),true);
    }

    private void openReports() {
        setActionBarEnabled(true);
        showFragment2(ReportDateFragment.newInstance(),true);
    }

    /**
     * Returns a {@link MenuFragment} instance that can be attached to an {@code Activity}'s view.
     *
     * @return new instance of {@code MenuFragment}
     */
    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    /**
     * Skips null or empty headings; otherwise the lowercased heading is sent as the click label,
     * e.g. "App Help" becomes "app help".
     */
    private void trackClick(String clickName) {
        if (clickName != null && !clickName.isEmpty()) {
            trackEventWithType("click", clickName.toLowerCase(), "tap", "home screen", "account", "");
        }
    }




    // Switch medication
    private void switchMedication() {
        // Analytics
        com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("account", "", "", "", "switch dorviza medication");
        // Pushes DrugSwitchFragment with both flags false; this row is hidden once the session
        // reports a switch.
        showFragment2(com.dorviza.patientapp.ui.fragments.updatemedication.DrugSwitchFragment.newInstance(false, false), true);
    }

    /**
     * Replaces the row's heading and title when the stored preference is "2" or "4"
     * (case-insensitive) or PatientStatusUtils.isInSelectedCategory() returns true; otherwise the
     * defaults stay.
     */
    private void updateSkyriziHeading() {
        String indicationValue = UserPreferenceDao.getPreferenceValue("PreferenceSkyriziIndication");

        if (indicationValue.equalsIgnoreCase("2") || indicationValue.equalsIgnoreCase("4") || PatientStatusUtils.isInSelectedCategory()) {
            binding.rlSkyriziData.setMainHeading(getString(R.string.disease_activity));
            binding.rlSkyriziData.setTitleAndTag(getString(R.string.crohns_data_title), "RISA");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The binding must exist before fetchStatus, because the task callbacks call
        // updateVisibility, which reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_main, container, false);


        // Started on each view creation, so a new view of this screen runs both tasks again.
        fetchStatus();

        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.account));
        }
        return binding.getRoot();
    }




    @Override
    public void onResume() {
        super.onResume();
        // The action bar is off for the menu itself; the open methods turn it back on before
        // pushing a child screen.
        setActionBarEnabled(false);
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.account));
        showBottomBannerView();
        showBottomBanner();
        hideWaitingDialog();
    }



    /**
     * Finishes the host activity and returns true; returns false only when no activity is
     * attached.
     */
    @Override
    public boolean isEligibleForRebate() {
        // Finish the activity
        if (getActivity() != null) {

            getActivity().finish();
            return true;
        }

        return false;
    }


    @Override
    public void onClick(View v) {

        //Here is to track user clicks and open relevant screen/page
        if (R.id.rl_settings == v.getId()) {
            trackClick(binding.rlSettings.getTextMainHeading());
            openMedications();
        } else if (R.id.rl_profile == v.getId()) {
            TrackingFacade.trackComponentInteraction(Brand.HUMIRA, "account",
                    "", "", "", "account",
                    "internal", "link", "profile",
                    "profile", "profile");
            openProfile();
        } else if (R.id.rl_skyrizi_data == v.getId()) {
            trackClick(binding.rlSkyriziData.getTextMainHeading());
            openSkyriziReport();
        } else if (R.id.rl_upadac_data == v.getId()) {
            openReports();
        } else if (R.id.rl_humira_info_container == v.getId()) {
            trackClick(binding.rlHumiraInfoContainer.getTextHeading());
            openHumiraInfo();
        } else if (R.id.rl_about_app_container == v.getId()) {
            trackClick(binding.rlAboutAppContainer.getTextHeading());
            openInfoPage();
        } else if (R.id.rl_app_help_container == v.getId()) {
            trackClick(binding.rlAppHelpContainer.getTextHeading());
            openAppHelp();
        } else if (R.id.rl_app_feedback_container == v.getId()) {
            sendFeedback();
        } else if (R.id.rl_switch_drug == v.getId()) {
            switchMedication();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The screen view is recorded once per creation, not on every resume.
        super.onCreate(savedInstanceState);
        // Track the screen navigation
        TrackingFacade.trackScreenView(Brand.HUMIRA, "account",
                "account",
                "",  "");
    }
}
