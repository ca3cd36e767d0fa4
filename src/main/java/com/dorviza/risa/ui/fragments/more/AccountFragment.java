/*
 * Shows the account menu screen and routes each row tap to another screen. onCreateView inflates
 * the binding, starts a worker-thread lookup that fills titleResId, and starts two
 * SymptomHistoryTask instances that report back to this fragment. Each onUpadacHasData or
 * onHumiraHasData callback stores its flag and rebuilds every row through setUpRows. That method
 * reads binding, so the tasks must not start before the inflate. onClick matches the tapped view
 * id, logs an analytics interaction and then pushes the destination with showFragment2.
 */
package com.dorviza.risa.ui.fragments.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SettingsBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.TimerFragment;
import com.dorviza.risa.ui.fragments.more.exportreport.ExportReportFragment;
import com.dorviza.risa.ui.fragments.more.exportreport.SymptomExportFragment;
import com.dorviza.risa.ui.fragments.profile.ProfileFragment;
import com.dorviza.risa.task.SymptomHistoryTask;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

import app.accessibility2.SettingsAccessibility;
import app.analytics.TrackingFacade;

import java.util.concurrent.Executors;

/***
 * Fragment for the account screen of the main activity
 */
public class AccountFragment extends BaseRisaFragment implements View.OnClickListener, SymptomHistoryTask.SymptomHistoryListener {
    /**
     * Assigned in onCreateView before syncData starts the tasks, so setUpRows always finds it set
     * when a callback arrives.
     */
    private SettingsBinding binding;
    /**
     * Written on the worker thread by loadTitleResource, so a main-thread read straight after
     * onCreateView may still see the default 0.
     */
    private int titleResId;
    /**
     * Both flags start false. If one callback arrives before the other, the other's row is set
     * GONE until its own callback runs.
     */
    private boolean humiraVisible = false;
    private boolean rinvoqVisible = false;


    private void loadDataInBackground() {
        // Each call creates a new single-thread executor, so every onCreateView starts one more
        // worker thread.
        Executors.newSingleThreadExecutor().execute(this::loadTitleResource);
    }

    /**
     * Two history tasks share this fragment as listener. Each data callback rebuilds the rows while
     * the fragment is attached.
     */
    private void syncData() {
        SymptomHistoryTask task;

        // This task uses the one-argument constructor. Both tasks report to this fragment, and
        // their callbacks may arrive in either order.
        task = new SymptomHistoryTask(getContext());
        task.setListener(this);
        task.start();

        // The second task differs only by the two extra constructor flags. It feeds the second
        // visibility flag through its own callback.
        task = new SymptomHistoryTask(getContext(),false,true);
        task.setListener(this);
        task.start();
    }

    /**
     * Private, and called only from the two data callbacks. It runs once per callback while the
     * fragment is attached, so every listener and visibility setting here must be safe to apply
     * again.
     */
    private void setUpRows() {
        binding.settings.setOnClickListener(this);
        binding.profile.setOnClickListener(this);
        binding.savingsCardHelpContainer.setOnClickListener(this);
        binding.savingsCardHelpContainer.setVisibility(View.VISIBLE);
        // Both headings pass a fixed brand label string alongside the localized heading text.
        binding.upadacActivityData.setHeadingWithBrand(getString(R.string.upadac_activity_data), "RINVOQ");
        binding.injectionAndSymptomData.setHeadingWithBrand(getString(R.string.injection_and_symptom_data), "HUMIRA");

        // Only the selected patient category gets the alternate settings subheading. Otherwise the
        // layout's own subheading stays.
        if (PatientStatusUtils.isInSelectedCategory()) {
            binding.settings.setSubHeading(requireContext().getString(R.string.settings_subheading1));
        }
        binding.injectionAndSymptomData.setOnClickListener(this);

        // Visibility is set in both branches, so a later callback can hide a row that an earlier
        // pass showed.
        if (humiraVisible) {
            binding.injectionAndSymptomData.setVisibility(View.VISIBLE);
        } else {
            binding.injectionAndSymptomData.setVisibility(View.GONE);
        }

        if (rinvoqVisible) {
            binding.upadacActivityData.setVisibility(View.VISIBLE);
        } else {
            binding.upadacActivityData.setVisibility(View.GONE);
        }

        // The singleton and its profile are null-checked before reading the lock flag. The switch
        // row is hidden only when the profile reports the lock, and nothing here shows it again.
        if (ViewState.getInstance() != null && ViewState.getInstance().getProfile() != null && ViewState.getInstance().getProfile().isDrugSwitchLocked()) {
            binding.switchDrug.setVisibility(View.GONE);
        }

        binding.upadacActivityData.setOnClickListener(this);
        binding.skyriziInfoContainer.setOnClickListener(this);
        binding.aboutAppContainer.setOnClickListener(this);
        binding.appHelpContainer.setOnClickListener(this);
        binding.switchDrug.setOnClickListener(this);
        binding.appFeedbackContainer.setOnClickListener(this);
        // The heading depends on the same category test used for the settings subheading above.
        updateHeading();
        // Runs after every text, listener and visibility above has been applied to the binding.
        SettingsAccessibility.Companion.setUpAccessibility(binding);
    }

    private void loadTitleResource() {
        // Maps a string resource's text to a code id through AppUtils. This runs on the worker
        // thread started by loadDataInBackground.
        titleResId = AppUtils.findCodeIdByLabel(requireContext().getString(R.string.contact_methods_header_1));
    }

    private void openAppHelp() {
        // The account screen turns navigation off in onResume, so most openers turn it back on
        // before pushing. openFeedback, openTimerOption and openSwitchMedication skip this step.
        setNavigationEnabled(true);
        showFragment2(AppHelpFragment.newInstance(), true);
    }

    private void openFeedback() {
        showFragment2(AppFeedbackFragment.newInstance(), true);
    }

    private void openAboutApp() {
        setNavigationEnabled(true);
        showFragment2(AboutAppFragment.newInstance(), true);
    }

    private void openHumiraTracker() {
        setNavigationEnabled(true);
        showFragment2(new SymptomExportFragment(), true);
    }

    private void openProfile() {
        setNavigationEnabled(true);
        showFragment2(ProfileFragment.newInstance(0), true);
    }

    private void openSavingsCardHelp() {
        setNavigationEnabled(true);
        showFragment2(SavingsCardFragment.newInstance(), true);
    }

    private void openSettings() {
        setNavigationEnabled(true);
        showFragment2(SettingsFragment.newInstance(), true);
    }

    private void openSkyriziInfo() {
        setNavigationEnabled(true);
        showFragment2(SkyriziInfoFragment.newInstance(), true);
    }

    private void openTimerOption() {
        showFragment2(TimerFragment.newInstance(), true);
        // The preference is cleared after the timer screen is pushed, through the encrypted
        // preferences singleton.
        EncryptedPrefsManager.getInstance().putBoolean("RISA_ISFROM_HOMEVIEW",false);
    }

    private void openRinvoqTracker() {
        setNavigationEnabled(true);
        showFragment2(new ExportReportFragment(), true);
    }

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    private void updateHeading() {
        // Chooses between two heading strings for the info row with the same category test that
        // setUpRows uses.
        if (PatientStatusUtils.isInSelectedCategory()) {
            binding.skyriziInfoContainer.setTextHeading(getString(R.string.account_skyrizi_info_heading_2));
        } else {
            binding.skyriziInfoContainer.setTextHeading(getString(R.string.account_skyrizi_info_heading));
        }
    }

    private void openSwitchMedication() {
        // Both boolean arguments are false here, and the fragment is added to the back stack.
        showFragment2(DrugSwitchSettingsFragment.newInstance(false,
                        false),
                true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.risa_fragment_menu_main,
                container,
                false);
        // The lookup runs first on its own thread, then the history tasks start. Both happen after
        // binding is set, which the callbacks rely on.
        loadDataInBackground();
        syncData();

        // Highlights the nav_more item in the host's menu. The cast assumes the host is a
        // RisaMainActivity.
        if (getActivity() != null) {
            ((RisaMainActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.nav_more));
        }

        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Back on this screen closes the host activity and reports the press as handled. When
        // detached it returns false so the caller handles it.
        if (getActivity() != null) {
            getActivity().finish();
            return true;
        }

        return false;
    }

    @Override
    public void onUpadacHasData(Boolean hasData) {
        // The flag is stored even when detached, but rows are rebuilt only while an activity is
        // attached.
        rinvoqVisible = hasData;
        if (getActivity() != null) {
            setUpRows();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This screen hides navigation and the toolbar. The open methods above turn navigation
        // back on when they leave.
        setNavigationEnabled(false);
        setToolbarEnabled(false);
        setTitleAndShowBanner(getString(R.string.account_my_tracked_data_title_euipp));
        showTopBanner();
        showProgressBar();
    }

    /**
     * No row depends on this callback, so its result is ignored.
     */
    @Override
    public void onSkyriziHasData(Boolean hasData) {

    }


    @Override
    public void onClick(View v) {
        // Every branch logs first and then opens its screen. An id that matches no branch does
        // nothing.
        if (R.id.settings == v.getId()) {
            AnalyticsTracker.trackPageInteraction("account", "", "", "", "settings");
            openSettings();
        } else if (R.id.profile == v.getId()) {
            // The profile row logs through TrackingFacade's component interaction instead of
            // AnalyticsTracker.
            TrackingFacade
                    .trackComponentInteraction(Brand.SKYRIZI, "account", "", "", "", "account", "internal", "link", "profile & contacts", "profile & contacts", "profile & contacts");
            openProfile();
        } else if (R.id.injection_and_symptom_data == v.getId()) {
            AnalyticsTracker.trackPageInteraction("account", "", "", "", "humira injection and symptom ");
            openHumiraTracker();
        } else if (R.id.upadac_activity_data == v.getId()) {
            AnalyticsTracker.trackPageInteraction("account", "", "",
                    "", "rinvoq tracked dose and symptom");
            openRinvoqTracker();
        } else if (R.id.skyrizi_info_container == v.getId()) {
            AnalyticsTracker.trackPageInteraction("account", "", "", "", "skyrizi info");
            openSkyriziInfo();
        } else if (R.id.app_help_container == v.getId()) {
            AnalyticsTracker.trackPageInteraction("account", "", "", "", "app help");
            openAppHelp();
        } else if (R.id.about_app_container == v.getId()) {
            AnalyticsTracker.trackPageInteraction("account", "", "", "", "about app");
            openAboutApp();
        } else if (R.id.switch_drug == v.getId()) {
            AnalyticsTracker.trackPageInteraction("account", "", "", "", "switch examplecorp medication");
            openSwitchMedication();
        } else if (R.id.app_feedback_container == v.getId()) {
            AnalyticsTracker.trackPageInteraction("account", "", "", "", "give app feedback");
            openFeedback();
        } else if (R.id.timerOption == v.getId()) {
            ((RisaMainActivity) requireContext()).hasPendingRefresh = false;
            AnalyticsTracker.trackPageInteraction("account", "", "", "", "timer option");
            openTimerOption();
        } else if (R.id.savings_card_help_container == v.getId()) {
            AnalyticsTracker.trackPageInteraction("account", "", "", "", "savings card help");
            openSavingsCardHelp();
        }
    }

    @Override
    public void onHumiraHasData(Boolean hasData) {
        // Mirrors onUpadacHasData for the injection and symptom row.
        humiraVisible = hasData;
        if (getActivity() != null) {
            setUpRows();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is recorded once per fragment creation, not on every resume.
        TrackingFacade
                .trackScreenView(Brand.SKYRIZI, "account", "account", "", "");
    }
}
