/*
 * Builds the account menu screen: the layout is inflated, two SymptomHistoryTask runs are started,
 * and their data callbacks set the two visibility flags and rebuild every row through
 * setupSections. Row taps go through onClick, which records an analytics event and then pushes the
 * matching destination fragment with showFragment2. The switch-medication row has its own handler.
 * The binding must exist before the tasks start, because markRisaItemsAsButtons and the callbacks
 * write to it. onResume sets up the shared header, navigation and bottom bar each time the screen
 * returns, and a back press finishes the host activity.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics.TrackingFacade;
import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.databinding.SettingsBinding2;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.task.SymptomHistoryTask;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.HumiraExportFragment;
import com.dorviza.upadac.ui.fragments.more.exportreport.SkyriziExportFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;

public class AccountFragment extends BaseUpadacFragment implements View.OnClickListener, SymptomHistoryTask.SymptomHistoryListener {

    /**
     * Inflated in onCreateView and then used by every section method and callback; nothing in this
     * class resets it.
     */
    private SettingsBinding2 binding;
    /**
     * Host context captured in onAttach; the first status task is built from it.
     */
    private Context context;
    /**
     * Shows or hides the first injection-and-symptom row in setupSections and its bottom line;
     * false until the matching data callback reports data.
     */
    private boolean humiraVisible = false;
    /**
     * Same role for the second injection-and-symptom row, false until its own callback reports
     * data.
     */
    private boolean risaVisible = false;

    /**
     * Starts two SymptomHistoryTask runs with this fragment as the listener. Each result callback
     * rebuilds the sections while the fragment is attached.
     */
    private void loadStatusData() {
        SymptomHistoryTask symptomHistoryTask = new SymptomHistoryTask(context);
        symptomHistoryTask.setListener(AccountFragment.this);
        symptomHistoryTask.start();

        // The second run uses the three-argument constructor with flags true and false; both runs
        // share this fragment as listener, so either may trigger a rebuild.
        SymptomHistoryTask risaHistoryTask = new SymptomHistoryTask(getContext(),true,false);
        risaHistoryTask.setListener(AccountFragment.this);
        risaHistoryTask.start();
        // The binding must already be inflated here, which is why onCreateView assigns it before
        // calling this method.
        AccessibilityHelper.markRisaItemsAsButtons(binding);
    }

    /**
     * Hides the switch-medication row and its divider only when a session exists, it carries
     * settings, and those settings disable switching. Any missing piece, for example no session at
     * all, leaves the row visible. The click listener is attached only in the visible branch.
     */
    private void updateBannerVisibility() {
        if (SessionAccess.hasSession() && SessionAccess.hasSessionSettings()
                && SessionAccess.getSessionSettings().isSwitchMedicationDisabled()) {
            binding.rlUpadacSwitchDrug.setVisibility(View.GONE);
            binding.dividerSwitch.setVisibility(View.GONE);
        } else {
            binding.rlUpadacSwitchDrug.setVisibility(View.VISIBLE);
            binding.dividerSwitch.setVisibility(View.VISIBLE);
            binding.rlUpadacSwitchDrug.setOnClickListener(this::openMedicationSwitch);
        }
    }

    /**
     * Rebuilds every row from the current flags. It is called from each data callback, so it may
     * run more than once and must stay repeatable, setting listeners and visibility again each
     * time.
     */
    private void setupSections() {
        binding.rlSettings.setOnClickListener(this);
        binding.rlProfile.setOnClickListener(this);
        binding.rlHumiraInjectionAndSymptomData.setOnClickListener(this);
        AccessibilityHelper.setAccessibilityImportance(binding.rlHumiraInjectionAndSymptomData.findViewById(R.id.tvSubHeading), true);
        // Links the subheading to the medication status title; the tag string passed alongside is
        // used as given.
        binding.rlHumiraInjectionAndSymptomData.setLinkedSubHeading(getString(R.string.status_title_medication), "HUMIRA");

        binding.rlRisaInjectionAndSymptomData.setLinkedSubHeading(getString(R.string.status_title_medication), "RISA");
        AccessibilityHelper.setDescription(binding.rlHumiraInjectionAndSymptomData,getString(R.string.rinvoq_section_injection_and_symptom_data)+"."+ getString(R.string.status_title_medication));

        // Row and bottom line are toggled together, so no divider is left behind when the row is
        // GONE.
        if (humiraVisible) {
            binding.rlHumiraInjectionAndSymptomData.setVisibility(View.VISIBLE);
            binding.bottomLineHumira.setVisibility(View.VISIBLE);
        } else {
            binding.rlHumiraInjectionAndSymptomData.setVisibility(View.GONE);
            binding.bottomLineHumira.setVisibility(View.GONE);
        }

        if (risaVisible) {
            binding.rlRisaInjectionAndSymptomData.setVisibility(View.VISIBLE);
            binding.bottomLineRisa.setVisibility(View.VISIBLE);
        } else {
            binding.rlRisaInjectionAndSymptomData.setVisibility(View.GONE);
            binding.bottomLineRisa.setVisibility(View.GONE);
        }

        // The heading is the menu heading with the rinvoq_label substring swapped. Users eligible
        // for the card get upadac_label, and all others get the discontinued label.
        binding.rlUpadacInfoContainer.setTextHeading(getString(R.string.more_upadac_heading).replace(getString(R.string.rinvoq_label), getString(AppHelperUtils.isEligibleForCard() ? R.string.upadac_label : R.string.rinvoq_label_discontinued)));
        binding.rlUpadacInfoContainer.setOnClickListener(this);

        binding.rlHumiraInjectionAndSymptomData.setOnClickListener(this);
        binding.rlRisaInjectionAndSymptomData.setOnClickListener(this);
        binding.rlAboutAppContainer.setOnClickListener(this);
        binding.rlAppHelpContainer.setOnClickListener(this);
        binding.rlAppFeedbackContainer.setOnClickListener(this);
        binding.rlSavingsCardHelpContainer.setOnClickListener(this);
        // Banner and heading updates run last because updateRisaHeading may replace the main
        // heading and linked subheading set earlier in this method for the second row.
        updateBannerVisibility();
        updateRisaHeading();

    }

    /**
     * Bound by method reference in updateBannerVisibility. It records its own analytics link and
     * opens the switch screen with both flags false, without changing navigation state.
     */
    private void openMedicationSwitch(View view) {
        AnalyticsTracker.trackLink("account","account","","","switch dorviza medication");
        showFragment2(DrugSwitchFragment.newInstance(false, false), true);
    }

    /**
     * Like most openers here, it enables header navigation before pushing the destination;
     * openFeedback and openMedicationSwitch leave navigation unchanged.
     */
    private void openAboutApp(){
        setNavigationEnabled(true);
        showFragment2(AboutAppFragment.newInstance(),true);
    }

    /**
     * Records a feedback analytics link before pushing the feedback screen; navigation state is
     * left as it is.
     */
    private void openFeedback() {
        AnalyticsTracker.trackLink("account","account","","","give app feedback");
        showFragment2(AppFeedbackFragment.newInstance(),true);
    }

    private void openAppHelp() {
        setNavigationEnabled(true);
        showFragment2(HelpFragment.newInstance(),true);
    }
    private void openHumiraData() {
        setNavigationEnabled(true);
        showFragment2(new HumiraExportFragment(),true);
    }

    private void openProfile(){
        setNavigationEnabled(true);
        // The profile screen is opened with argument 0.
        showFragment2(ProfileFragment.newInstance(0),true);
    }

    private void openSkyriziData(){
        setNavigationEnabled(true);
        showFragment2(new SkyriziExportFragment(),true);
    }

    private void openSavingsHelp() {
        setNavigationEnabled(true);
        showFragment2(SavingsCardTermsFragment.newInstance(), true);
    }

    private void openSettings(){
        setNavigationEnabled(true);
        showFragment2(AccountSettingsFragment.newInstance(),true);
    }

    private void openRinvoqInfo(){
        setNavigationEnabled(true);
        showFragment2(RinvoqInfoFragment.newInstance(),true);
    }

    public static AccountFragment newInstance(){
        return new AccountFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is assigned before loadStatusData because the task callbacks and the
        // accessibility marking write to it.
        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_menu_main, container, false);
        loadStatusData();
        // The cast requires the host to be UpadacHomeActivity; it highlights the tv_saving menu
        // item while this screen is shown.
        if (getActivity()!=null) {
            ((UpadacHomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.tv_saving));
        }
        return binding.getRoot();
    }


    /**
     * Left empty, so this availability signal changes nothing on this screen.
     */
    @Override
    public void onSkyriziHasData(Boolean value) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation is disabled here and enabled again by most openers before they leave, so
        // coming back restores the top-level state.
        setNavigationEnabled(false);
        setHeaderEnabled(false);
        setHeaderTitle(getString(R.string.more_title));
        showHeaderAndAdjust();
        showBottomBar();
    }

    @Override
    public boolean handleBackPress() {
        // A back press closes the whole host activity instead of popping a fragment. It returns
        // false only when detached, so the caller can handle it.
        if (getActivity() != null) {
            getActivity().finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onUpadacHasData(Boolean value) {
        // Stores the flag, then rebuilds rows only while attached. A result that arrives after
        // detach is kept in the field but not drawn.
        risaVisible = value;
        if (getActivity() != null) {
            setupSections();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: each branch logs an analytics link, then opens its destination.
        // The profile branch reports through TrackingFacade with its component fields instead. Ids
        // not listed do nothing.
        if(R.id.rl_settings == v.getId()){
            AnalyticsTracker.trackLink("account","account","","","settings");
            openSettings();
        }else if(R.id.rl_profile == v.getId()){
            TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "account", "", "","",
                    "account", "internal", "link", "profile", "profile", "profile");
            openProfile();
        }else if(R.id.rl_humiraInjectionAndSymptomData == v.getId()){
            AnalyticsTracker.trackLink("account","account","","","humira injection and symptom data");
            openHumiraData();
        }else if(R.id.rl_risaInjectionAndSymptomData == v.getId()){
            AnalyticsTracker.trackLink("account","account","","","skyrizi injection and symptom data");
            openSkyriziData();
        }else if(R.id.rl_upadac_info == v.getId()){
            AnalyticsTracker.trackLink("account","account","","","rinvoq info");
            openRinvoqInfo();
        }
        else if(R.id.rl_about_app_description == v.getId()){
            AnalyticsTracker.trackLink("account","account","","","about app");
            openAboutApp();
        }
        else if(R.id.rl_app_help_description == v.getId()){
            AnalyticsTracker.trackLink("account","account","","","app help");
            openAppHelp();
        }
        else if(R.id.rl_app_feedback== v.getId()){
            AnalyticsTracker.trackLink("account","account","","","give app feedback");
            openFeedback();
        }
        else if(R.id.rl_savings_card_help_description == v.getId()){
            AnalyticsTracker.trackLink("account","account","","","savings card help");
            openSavingsHelp();
        }
    }

    @Override
    public void onHumiraHasData(Boolean value) {
        // Same pattern as the other data callback, driving the first injection-and-symptom row.
        humiraVisible = value;
        if (getActivity() != null) {
            setupSections();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so loadStatusData can build the first task from the attached context.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The screen view is reported once per fragment creation, not on every resume.
        TrackingFacade.trackScreenView(Brand.RINVOQ, "account", "account", "","");

    }

    private void updateRisaHeading() {
        // Reads the stored indication preference. Values "2" or "4" (compared ignoring case), or
        // being in the selected patient category, switch the second row to the alternate main
        // heading and schedule subheading. Otherwise the headings set in setupSections stay.
        String appPrescribedTherapy = UserPreferenceDao.getPreferenceValue("PreferenceSkyriziIndication");
        if (appPrescribedTherapy.equalsIgnoreCase("2") ||
            appPrescribedTherapy.equalsIgnoreCase("4") ||
            PatientStatusUtils.isInSelectedCategory()) {

            binding.rlRisaInjectionAndSymptomData.setMainHeading(getString(R.string.risa_data_header_hdr));
            binding.rlRisaInjectionAndSymptomData.setLinkedSubHeading(getString(R.string.schedule_ucTitle),"RISA");

        }
    }
}
