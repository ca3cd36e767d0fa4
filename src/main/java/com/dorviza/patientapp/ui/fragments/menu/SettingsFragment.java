/*
 * Runs the settings screen: a biometric sign-in switch, an edit-PIN row and a sign-out row. A
 * touch listener flags when the user starts an enable. onCheckedChanged then either starts
 * fingerprint setup through FingerprintAuthHelper or stores IS_FINGERPRINT_SETUP as false.
 * FingerprintAuthHelper answers through the listener callbacks, which either reset the switch or
 * store the flag as true. refreshFingerprintSwitch rebuilds the switch from stored setup on view
 * creation and on each resume, and sign-out runs behind a yes/no dialog.
 */
package com.dorviza.patientapp.ui.fragments.menu;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_live_chat.LiveChatManager;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.FingerprintSettingsBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import app.dialogs.AlertDialogBuilder;

public class SettingsFragment extends BaseFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        FingerprintAuthHelper.FingerprintAuthListener {

    private boolean fingerprintEnabled = false;
    /**
     * Set only by the touch listener when the user touches an unchecked switch. onCheckedChanged
     * starts setup only while this is true, so a programmatic setChecked(true) does not start
     * setup.
     */
    private boolean awaitingFingerprintSetup = false;
    private FingerprintSettingsBinding binding;
    private SwitchCompat biometricSwitch;
    /**
     * While true, unchecking the switch skips showSetupDialog. It is set before programmatic
     * resets so the uncheck they cause shows no dialog.
     */
    private Boolean fingerprintRevoked = false;

    /**
     * newInstance
     *
     * @return SettingsFragment instance.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, while setupViews still runs each time and
        // re-registers listeners on the same views.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.humira_fragment_app_settings, container, false);
        }
        setupViews();
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.wv_tabbar_favorite));
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(true);
        setNavigationEnabled(false);
        setToolbarTitleAndRefresh(getString(R.string.settings));
        setNavigationEnabled(false);
        showBottomBanner();
        // Re-read on every resume so the switch reflects the stored setup state, then edit-PIN
        // availability and the description are refreshed.
        refreshFingerprintSwitch();
        updateDoneEnabled();
        AccessibilityHelper.setAccessibilityDescription(biometricSwitch, this.requireContext().getResources().getString(R.string.toggle_button_hint));

    }

    @Override
    public boolean isEligibleForRebate() {
        return getActivity() != null && getActivity().findViewById(R.id.rebate_detect_fragment_container).getVisibility() != View.VISIBLE;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        binding.changePinItem.setOnClickListener(this);
        biometricSwitch = binding.fingerprintSwitch;
        // Returning false lets the switch handle the touch as usual, so the checked change and
        // onCheckedChanged still follow.
        biometricSwitch.setOnTouchListener((v, event) -> {
            if (!biometricSwitch.isChecked()) {
                awaitingFingerprintSetup = true;
            }
            return false;
        });
        // Registered before refreshFingerprintSwitch, so any setChecked there that changes the
        // state also reaches onCheckedChanged. With awaitingFingerprintSetup false, a change to
        // checked only updates the label.
        biometricSwitch.setOnCheckedChangeListener(this);
        refreshFingerprintSwitch();

        binding.logoutItem.setOnClickListener(this);

        AccessibilityHelper.setAccessibilityDescription(biometricSwitch, requireContext().getResources().getString(R.string.toggle_button_hint));
        AccessibilityHelper.setAccessibilityDescription(binding.changePinItem, getString(R.string.edit_pin));
        AccessibilityHelper.setAccessibilityDescription(binding.logoutItem, getString(R.string.sign_out));

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Handles only the biometric switch and refocuses it for accessibility after every change.
        if (buttonView.getId() == biometricSwitch.getId()) {
            AccessibilityHelper.setAccessibilityDescription(biometricSwitch, requireContext().getResources().getString(R.string.toggle_button_hint));
            biometricSwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            if (isChecked && getActivity() != null) {
                // Setup starts only for a user-initiated check. If fingerprints are enrolled,
                // authentication starts with this fragment as listener. Otherwise the rebate
                // dialog is shown and the switch is turned back off.
                if (awaitingFingerprintSetup) {
                    com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("app settings", "account", "settings", "", "fingerprint -yes");
                    awaitingFingerprintSetup = false;
                    fingerprintEnabled = true;
                    if (FingerprintAuthHelper.isFingerprintEnrolled(getActivity())) {
                        FingerprintAuthHelper.authenticate(getActivity(), true, this);
                    } else {
                        showRebateDialog(getActivity());
                        // fingerprintRevoked is forced to true around the reset, so the nested
                        // onCheckedChanged(false) skips the setup dialog, and then its earlier
                        // value is restored. isChecked is set to false so the label below reads
                        // off.
                        Boolean revoked = fingerprintRevoked;
                        fingerprintRevoked = true;
                        resetFingerprintSwitch();
                        fingerprintRevoked = revoked;
                        isChecked = false;
                    }
                }
            } else {
                // Reached on every uncheck, and also on a check while detached. It stores the
                // setup flag as false and logs the "no" interaction.
                EncryptedPrefsManager.getInstance().putBoolean("IS_FINGERPRINT_SETUP", false);
                com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("app settings", "account", "settings", "", "fingerprint -no");
                fingerprintEnabled = false;
                if (!this.fingerprintRevoked) {
                    showSetupDialog();
                }
            }
            if (requireContext() != null) {
                // The label follows isChecked, which the not-enrolled path has already forced to
                // false.
                biometricSwitch.setText((isChecked ? requireContext().getString(R.string.switch_fngpint_label_on) : requireContext().getString(R.string.switch_fngpint_label_off)));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each row logs its action before opening the edit-PIN screen or the sign-out dialog.
        if (R.id.editPinItem == v.getId()) {
            com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("app settings", "account", "settings", "", "edit pin");
            openEditPin();
        } else if (R.id.logoutItem == v.getId()) {
            com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("app settings", "account", "settings", "", "sign out");
            showSignOutDialog();
        }

    }

    private void clearLiveChatSession() {
        LiveChatManager.INSTANCE.reset();
    }

    /**
     * Positive-button handler. It dismisses the dialog first, then, only while attached, resets
     * the live chat session and stores IS_FROM_SIGN_OUT. It also marks the host as logged out,
     * sends it to login and records the logout through ObbeMexManager.
     */
    private void signOut(DialogInterface dialog, int which) {
        com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("app settings", "account", "settings", "", "sign out - yes");
        dialog.dismiss();
        if (getActivity() != null) {
            clearLiveChatSession();
            EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_SIGN_OUT", true);
            ((HomeActivity) getActivity()).setLoginStatus(false);
            ((HomeActivity) getActivity()).goToLogin();

            ObbeMexManager obbeMexManager = new ObbeMexManager(getActivity());
            obbeMexManager.recordLogout(true);
        }
    }

    /**
     * Static because it uses no fragment state; it only logs and dismisses.
     */
    private static void cancelSignOut(DialogInterface dialog, int which) {
        com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("app settings", "account", "settings", "", "sign out - no");
        dialog.dismiss();
    }

    private void showSignOutDialog() {

        if (getActivity() != null) {
            MessageDialogBuilder builder = new MessageDialogBuilder();
            builder.setMessage(requireActivity().getString(R.string.signout_message));
            // The method references match the dialog button callback shape of a dialog plus the
            // index of the clicked button.
            builder.setPositiveButton(requireActivity().getString(R.string.yes_cap), this::signOut);
            builder.setNegativeButton(requireActivity().getString(R.string.no_cap), SettingsFragment::cancelSignOut);
            builder.show(requireContext());
        }
    }

    private void openEditPin() {
        setActionBarEnabled(true);
        EditPinFragment fragment = EditPinFragment.newInstance();
        showFragment2(fragment, true);
    }

    /**
     * Always clears fingerprintEnabled, but changes the switch and its label only while the switch
     * is visible.
     */
    private void resetFingerprintSwitch() {
        fingerprintEnabled = false;
        if (biometricSwitch.getVisibility() == View.VISIBLE) {
            biometricSwitch.setChecked(false);
            biometricSwitch.setText(getString(R.string.switch_fngpint_label_off));
        }

    }

    /**
     * The edit-PIN row is enabled only while a network is available, rechecked on each resume.
     */
    private void updateDoneEnabled() {
        binding.changePinItem.setEnabled(NetworkUtils.isNetworkAvailable(requireContext()));
    }

    /**
     * Plain authentication success changes nothing here; the stored flag is written in
     * onSetupSucceeded.
     */
    @Override
    public void onAuthSucceeded() {

    }

    /**
     * Sets fingerprintRevoked before the reset so the resulting uncheck shows no setup dialog.
     */
    @Override
    public void onCancelled() {
        fingerprintRevoked = true;
        resetFingerprintSwitch();
    }

    @Override
    public void onPreparing() {
        // Resets without touching fingerprintRevoked. If the switch was on and visible, the
        // uncheck runs the disable branch, whose dialog depends on the current fingerprintRevoked
        // value.
        resetFingerprintSwitch();
    }

    @Override
    public void onSetupSucceeded() {
        // Shows the dialog, stores IS_FINGERPRINT_SETUP as true and clears fingerprintRevoked so
        // later unchecks show the dialog again.
        showSetupDialog();
        EncryptedPrefsManager.getInstance().putBoolean("IS_FINGERPRINT_SETUP", true);
        fingerprintRevoked = false;

    }

    /**
     * Has three outcomes. When setup is stored, the switch is on with the on label. When not, but
     * biometrics are available, the switch is visible and off. Otherwise the toggle row and its
     * divider are hidden.
     */
    private void refreshFingerprintSwitch() {
        fingerprintEnabled = FingerprintAuthHelper.isFingerprintSetup();
        if (!fingerprintEnabled) {
            if (FingerprintAuthHelper.isBiometricAvailable(getActivity())) {
                biometricSwitch.setVisibility(View.VISIBLE);
                biometricSwitch.setChecked(false);
                biometricSwitch.setText(getString(R.string.switch_fngpint_label_off));
            } else {
                binding.fingerprintToggleLayout.setVisibility(View.GONE);
                binding.fingerprintDivider.setVisibility(View.GONE);
            }
        } else {
            biometricSwitch.setChecked(true);
            biometricSwitch.setText(getString(R.string.switch_fngpint_label_on));
        }
    }

    private void showSetupDialog() {
        // Shared by the disable path and onSetupSucceeded, and built with the current context each
        // time.
        new AlertDialogBuilder(requireContext(), true).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Logs the settings screen view once per activity creation.
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackScreenView("app settings", "account", "settings", "app settings", "");
    }
}
