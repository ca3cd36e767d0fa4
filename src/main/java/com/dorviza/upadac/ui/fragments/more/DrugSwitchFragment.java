/*
 * Shows an information screen ahead of a medication switch and chooses its body text from the
 * launch arguments, a decrypted stored login-drug value, the session promo code and the patient's
 * category. newInstance stores two flags in the arguments. When the view is created,
 * bindSwitchText copies those flags into fields, so onResume and the Continue handler see the same
 * values. Continue either pushes registration step 3 in the welcome flow, or starts
 * DrugSwitchSelectionActivity through the Activity captured in onAttach. onResume sets up the
 * header and navigation for the same three cases, and the session-timeout case wins over the
 * welcome case.
 */
package com.dorviza.upadac.ui.fragments.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SwitchInfoBinding3;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.risa.ui.activity.DrugSwitchSelectionActivity;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.registration.RegistrationStep3Fragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

public class DrugSwitchFragment extends BaseUpadacFragment {
    private SwitchInfoBinding3 binding;
    /**
     * Copied from the arguments in bindSwitchText and read again by onResume and onSwitchClicked;
     * it stays false when there are no arguments.
     */
    private boolean fromWelcomeScreen;
    private boolean fromSessionTimeout;
    /**
     * Set in onAttach and used to start the next activity and its transition, so Continue only
     * works while the fragment is attached.
     */
    private Activity hostActivity;

    /**
     * Picks one of four text strings. The session-timeout path is checked first, then the welcome
     * path, then the default path. It also wires the Continue button and marks both titles as
     * accessibility headings.
     */
    private void bindSwitchText() {

        // With no arguments both flags keep their previous values, false on first use, so the
        // default branch runs.
        if (getArguments() != null) {
            fromWelcomeScreen = getArguments().getBoolean("DRUG_SWITCH_FROM_WELCOME_SCREEN");
            fromSessionTimeout = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
        }
        if (fromSessionTimeout) {
            // The stored drug is read with an empty default and compared case-insensitively, so a
            // missing value falls through to the generic text.
            if ("UPADAC".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
                binding.switchInfo1Text.setText(getString(R.string.switch_info_upa_added));
            } else if ("RISA".equalsIgnoreCase(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""))) {
                // For the RISA drug the patient category decides the wording: the selected
                // category gets the category-4 text, and all others get the combined 1/2/8 text.
                if (PatientStatusUtils.isInSelectedCategory()) {
                    binding.switchInfo1Text.setText(getString(R.string.switch_info_risa_added_category4));
                } else {
                    binding.switchInfo1Text.setText(getString(R.string.switch_info_risa_added_category1and2and8));
                }
            } else {
                binding.switchInfo1Text.setText(getString(R.string.switch_info_added));
            }

        } else if (fromWelcomeScreen) {
            // The welcome path never shows the UPA text. The category-4 text appears only when
            // session settings exist, the promo code equals the RISA product id and the patient is
            // in the selected category. In every other case the generic text is shown.
            if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getPromoCode() != null && SessionAccess.getSessionSettings().getPromoCode().equalsIgnoreCase(ConfigRepository.getRisaProductId()) && PatientStatusUtils.isInSelectedCategory())
                binding.switchInfo1Text.setText(getString(R.string.switch_info_risa_added_category4));
            else
                binding.switchInfo1Text.setText(getString(R.string.switch_info_added));
        } else {
            // The default path compares the promo code against the UPA id first and the RISA id
            // second. Missing session settings or a null promo code give the generic text.
            // Example: the promo code equals the RISA id and the patient is not in the selected
            // category, so the 1/2/8 text is shown.
            if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getPromoCode() != null && SessionAccess.getSessionSettings().getPromoCode().equalsIgnoreCase(ConfigRepository.getUpaProductId())) {
                binding.switchInfo1Text.setText(getString(R.string.switch_info_upa_added));
            } else if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().getPromoCode() != null && SessionAccess.getSessionSettings().getPromoCode().equalsIgnoreCase(ConfigRepository.getRisaProductId())) {
                if (PatientStatusUtils.isInSelectedCategory()) {
                    binding.switchInfo1Text.setText(getString(R.string.switch_info_risa_added_category4));
                } else {
                    binding.switchInfo1Text.setText(getString(R.string.switch_info_risa_added_category1and2and8));
                }
            } else {
                binding.switchInfo1Text.setText(getString(R.string.switch_info_added));
            }
        }

        // The listener is set again each time the view is inflated, because the binding is
        // replaced on every onCreateView.
        binding.nextButton.setOnClickListener(this::onSwitchClicked);
        AccessibilityHelper.markAsHeading(binding.switchTitle1Text);
        AccessibilityHelper.markAsHeading(binding.switchTitle2Text);
    }

    private void onSwitchClicked(View view) {
        AnalyticsTracker.trackLink("export data",
                "account",
                "settings",
                "medication",
                "continue"
        );
        // Only the welcome flag is checked here; both the session-timeout and default cases open
        // the selection activity.
        if (fromWelcomeScreen) {
            showFragment2(RegistrationStep3Fragment.newInstance(true), true);
        } else {
            Intent myIntent = new Intent(hostActivity, DrugSwitchSelectionActivity.class);
            // The extras are fixed: origin 2 and session timeout false, even when this screen was
            // itself opened from a session timeout.
            myIntent.putExtra("DRUG_SWITCH_FROM", 2);
            myIntent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
            hostActivity.startActivity(myIntent);
            // Runs right after startActivity so the slide-in animation applies to that launch.
            hostActivity.overridePendingTransition(R.anim.drawer_slide_in, R.anim.stay_static);
        }
    }

    /**
     * The two flags go into the arguments under the same keys that bindSwitchText reads back, so
     * they are available when the fragment is recreated.
     */
    public static DrugSwitchFragment newInstance(boolean fromWelcomeScreen, boolean fromSessiontimeout) {
        DrugSwitchFragment fragment = new DrugSwitchFragment();
        Bundle args = new Bundle();
        args.putBoolean("DRUG_SWITCH_FROM_WELCOME_SCREEN", fromWelcomeScreen);
        args.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", fromSessiontimeout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_switch_drug_info, container, false);
        bindSwitchText();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session timeout and welcome both show the header with the same title; only the welcome
        // case disables navigation. The default case hides the header, uses a different title and
        // shows the bottom bar.
        if (fromSessionTimeout) {
            setNavigationEnabled(true);
            setHeaderTitle(getResources().getString(R.string.drug_switch_36));
            setHeaderEnabled(true);
        } else if (fromWelcomeScreen) {
            setNavigationEnabled(false);
            setHeaderTitle(getResources().getString(R.string.drug_switch_36));
            setHeaderEnabled(true);
        } else {
            setNavigationEnabled(true);
            setHeaderTitle(getResources().getString(R.string.drug_swap));
            setHeaderEnabled(false);
            showBottomBar();
        }
        showFooterAlt();
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only when the activity exists and its floatingButton is not visible; with
        // no activity it returns false.
        return getActivity() != null && getActivity().findViewById(R.id.floatingButton).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws a ClassCastException.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the screen view once per fragment creation, not on each resume.
        AnalyticsTracker.trackScreen("export data",
                "account",
                "settings",
                "medication"
        );
    }
}
