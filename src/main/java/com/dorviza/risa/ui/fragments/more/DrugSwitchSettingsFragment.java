/*
 * Shows the medication-switch information screen and sends the user onward on continue. Two
 * boolean arguments set by newInstance pick the mode. The session-timeout flag decides whether the
 * info text comes from the drug stored at login or from the session's promo code. Together with
 * the welcome-screen flag, it also sets navigation, title and toolbar in onResume. Continue either
 * moves to the diagnosis step (welcome mode) or starts DrugSwitchSelectionActivity. bindViews
 * reads the arguments and writes into the binding, so it must run after onCreateView inflates it.
 */
package com.dorviza.risa.ui.fragments.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SwitchInfoBinding2;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.risa.ui.activity.DrugSwitchSelectionActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.registration.DiagnosisFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.PatientStatusUtils;

public class DrugSwitchSettingsFragment extends BaseRisaFragment {
    /**
     * The binding is assigned in onCreateView; every other method reaches views through it.
     */
    private SwitchInfoBinding2 binding;
    /**
     * Both flags are copied from the arguments in bindViews and stay false when no arguments were
     * set; onResume and onContinueClick read them afterwards.
     */
    private boolean fromWelcomeScreen;
    private boolean fromSessionTimeout;

    private void bindViews() {
        if (getArguments() != null) {
            fromWelcomeScreen = getArguments().getBoolean("DRUG_SWITCH_FROM_WELCOME_SCREEN");
            fromSessionTimeout = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
        }
        // Timeout path: the text depends on the encrypted LOGIN_DRUG preference, compared
        // case-insensitively, with a missing value read as empty. The first literal gives the
        // welcome text, and the second gives an on-treatment or off-treatment variant from
        // PatientStatusUtils. Anything else, including empty, gives the generic information text.
        if (fromSessionTimeout) {
            if ("UPADAC"
                    .equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {

                binding.tvSwitchInfo1.setText(getString(R.string.switch_drug_skyrizi_welcome_cd_n1));

            } else if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {

                if (PatientStatusUtils.isOnTreatment()) {
                    binding.tvSwitchInfo1.setText(getString(R.string.settings_drug_switch_information_cd_tx));
                } else {
                    binding.tvSwitchInfo1.setText(getString(R.string.settings_drug_switch_information_cd));
                }

            } else {
                binding.tvSwitchInfo1.setText(getString(R.string.settings_drug_switch_information));
            }
        } else {

            // Non-timeout path: the same three texts are picked from the session's promo code. A
            // code matching getUpaProductId gives the welcome text, and one matching
            // getRisaProductId gives the treatment-dependent text. No session settings or a null
            // promo code falls to the generic text, because those checks run before
            // equalsIgnoreCase.
            if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getPromoCode() != null && SessionAccess.getSessionSettings().getPromoCode().equalsIgnoreCase(ConfigRepository.getUpaProductId())) {
                binding.tvSwitchInfo1.setText(getString(R.string.switch_drug_skyrizi_welcome_cd_n1));
            } else if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getPromoCode() != null && SessionAccess.getSessionSettings().getPromoCode().equalsIgnoreCase(ConfigRepository.getRisaProductId())) {
                if (PatientStatusUtils.isOnTreatment()) {
                    binding.tvSwitchInfo1.setText(getString(R.string.settings_drug_switch_information_cd_tx));
                } else {
                    binding.tvSwitchInfo1.setText(getString(R.string.settings_drug_switch_information_cd));
                }
            } else {
                binding.tvSwitchInfo1.setText(getString(R.string.settings_drug_switch_information));
            }
        }
        // The click handler reads the flags captured above, so bindViews must have run first.
        binding.btnNext.setOnClickListener(view -> onContinueClick(view));
        AccessibilityHelper.markAsHeading(binding.tvSwitchTitle1);
        AccessibilityHelper.markAsHeading(binding.tvSwitchTitle2);
    }

    private void onContinueClick(View view) {
        // In welcome mode the flow stays in the fragment stack and shows
        // DiagnosisFragment.newInstance(true).
        if (fromWelcomeScreen) {
            showFragment2(DiagnosisFragment.newInstance(true), true);
        } else {
            AnalyticsTracker.trackPageInteraction("export data", "account", "settings", "medication settings", "continue");
            // The activity starts only while attached. The extras set the origin to 1 and always
            // clear the timeout flag, so this path never opens the selection screen in timeout
            // mode. The fade animation replaces the default transition.
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), DrugSwitchSelectionActivity.class);
                intent.putExtra("DRUG_SWITCH_FROM", 1);
                intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    /**
     * Stores both flags under the exact keys bindViews reads; a fragment created without this
     * factory has both flags false.
     */
    public static DrugSwitchSettingsFragment newInstance(boolean drugSwitchFromWelcomeScreen, boolean drugSwitchFromSessionTimeout) {
        DrugSwitchSettingsFragment fragment = new DrugSwitchSettingsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("DRUG_SWITCH_FROM_WELCOME_SCREEN", drugSwitchFromWelcomeScreen);
        arguments.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", drugSwitchFromSessionTimeout);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.dorviza.patientapp.R.layout.risa_fragment_switch_drug_info, container, false);
        bindViews();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return getActivity() != null && getActivity().findViewById(R.id.containerHeader).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timeout wins when both flags are set: navigation on, switch title, toolbar on. Welcome
        // mode has navigation off, the same title and toolbar on. Otherwise navigation is on, the
        // start title is used, the toolbar is off and the progress bar is shown. The bottom bar
        // appears in every mode.
        if (fromSessionTimeout) {
            setNavigationEnabled(true);
            setTitleAndShowBanner(getResources().getString(R.string.switch_drug_cd_button));
            setToolbarEnabled(true);
        } else if (fromWelcomeScreen) {

            setNavigationEnabled(false);
            setTitleAndShowBanner(getResources().getString(R.string.switch_drug_cd_button));
            setToolbarEnabled(true);
        } else {
            setNavigationEnabled(true);
            setTitleAndShowBanner(getResources().getString(R.string.start_drug_switch_cd));
            setToolbarEnabled(false);
            showProgressBar();
        }
        showBottomBar();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same page labels are logged whatever mode the fragment was created in.
        AnalyticsTracker.trackRisaPage("export data", "account", "settings", "medication settings");
    }
}
