/*
 * Explains a medication switch. The text it shows depends on the patient's drug, and its Next
 * button leads either to registration step three or to DrugSwitchSelectionActivity. newInstance
 * stores two flags as arguments. setupView reads them during onCreateView, so they are set before
 * onResume and the click handler use them to choose the toolbar state and the destination.
 */
package com.dorviza.patientapp.ui.fragments.updatemedication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.SwitchInfoBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.registration.RegistrationStep3Fragment;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.ui.activity.DrugSwitchSelectionActivity;
import com.dorviza.risa.utils.PatientStatusUtils;

public class DrugSwitchFragment extends BaseFragment {
    private SwitchInfoBinding binding;
    /**
     * Stays false when there are no arguments. In the click handler it is checked before anything
     * else, so it decides where Next goes.
     */
    private boolean fromWelcomeScreen = false;
    /**
     * When true, the drug is taken from the stored LOGIN_DRUG value instead of the session promo
     * code. onResume checks it first, ahead of fromWelcomeScreen.
     */
    private boolean fromSessionTimeout = false;

    private void setupView() {

        if (getArguments() != null) {
            // Bundle.getBoolean returns false for a missing key, so a bundle without these keys
            // leaves both flags false.
            fromWelcomeScreen = getArguments().getBoolean("DRUG_SWITCH_FROM_WELCOME_SCREEN");
            fromSessionTimeout = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
        }
        if (fromSessionTimeout) {
            // The stored value is compared without case. For example, "risa" matches the second
            // branch, and the patient's category then picks risa_mpp or risa_msp. Any other value,
            // including the empty default, falls through to msp_switch_text.
            if ("UPADAC".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
                binding.switchInfo.setText(getString(R.string.mpp_switch_text));
            } else if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
                if(PatientStatusUtils.isInSelectedCategory()) {
                    binding.switchInfo.setText(getString(R.string.risa_mpp_switch_text));
                } else {
                    binding.switchInfo.setText(getString(R.string.risa_msp_switch_text));
                }
            } else {
                binding.switchInfo.setText(getString(R.string.msp_switch_text));
            }
        } else {
            // This path needs an app session in ViewState with a non-null promo code. The code is
            // matched against the configured product ids in the same three-way pattern as above.
            if (ViewState.getInstance().getAppSession().getPromoCode().equalsIgnoreCase(ConfigRepository.getUpaProductId())) {
                binding.switchInfo.setText(getString(R.string.mpp_switch_text));
            } else if (ViewState.getInstance().getAppSession().getPromoCode().equalsIgnoreCase(ConfigRepository.getRisaProductId())) {
                if(PatientStatusUtils.isInSelectedCategory()) {
                    binding.switchInfo.setText(getString(R.string.risa_mpp_switch_text));
                } else {
                    binding.switchInfo.setText(getString(R.string.risa_msp_switch_text));
                }
            } else {
                binding.switchInfo.setText(getString(R.string.msp_switch_text));
            }
        }
        binding.nextButton.setOnClickListener(this::onSwitchClicked);
        AccessibilityHelper.markAsHeading(binding.switchTitle1);
        AccessibilityHelper.markAsHeading(binding.switchTitle2);
    }

    private void onSwitchClicked(View view) {
        // If both flags are true, onResume shows the session-timeout toolbar, but Next still goes
        // to registration step three.
        if (fromWelcomeScreen) {
            showFragment2(RegistrationStep3Fragment.newInstance(true), true);
        } else if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), DrugSwitchSelectionActivity.class);
            // These extras are fixed. The activity always gets origin 0 and a session-timeout
            // value of false, whatever this fragment's own flags are.
            intent.putExtra("DRUG_SWITCH_FROM", 0);
            intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * The argument keys must match the ones setupView reads, or both flags silently default to
     * false.
     */
    public static DrugSwitchFragment newInstance(boolean fromWelcomeScreen, boolean fromSessionTimeout) {
        DrugSwitchFragment fragment = new DrugSwitchFragment();
        Bundle args = new Bundle();
        args.putBoolean("DRUG_SWITCH_FROM_WELCOME_SCREEN", fromWelcomeScreen);
        args.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", fromSessionTimeout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.humira_fragment_switch_drug_info, container, false);
        // setupView writes into the binding, so it has to run after the inflate above.
        setupView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The three states are: session timeout shows the action bar with navigation; welcome
        // screen hides the action bar but keeps navigation; the default shows the action bar, uses
        // the update-medication title and disables navigation.
        if (fromSessionTimeout) {
            setActionBarEnabled(true);
            setToolbarTitleAndRefresh(getResources().getString(R.string.drug_switch_my_medication));
            setNavigationEnabled(true);
        } else if (fromWelcomeScreen) {
            setActionBarEnabled(false);
            setToolbarTitleAndRefresh(getResources().getString(R.string.drug_switch_my_medication));
            setNavigationEnabled(true);
        } else {
            setActionBarEnabled(true);
            setToolbarTitleAndRefresh(getResources().getString(R.string.menu_update_medication_information));
            setNavigationEnabled(false);
        }
        showBottomBanner();
        setLoadingVisibility(true);
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true only when an activity is attached and the global banner group is GONE or
        // INVISIBLE.
        return getActivity() != null && getActivity().findViewById(R.id.global_new_banner_group).getVisibility() != View.VISIBLE;
    }
}
