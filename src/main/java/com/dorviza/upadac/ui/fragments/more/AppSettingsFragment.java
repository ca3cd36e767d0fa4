/*
 * Drives the settings screen: a fingerprint login switch, an edit PIN row and a sign-out row. The
 * switch state comes from FingerprintAuthHelper when the view is created and on every resume. User
 * changes go through onCheckedChanged, which uses the touch flag to tell a real tap from a
 * programmatic setChecked; turning the switch on starts authentication, whose outcome returns
 * through the listener callbacks. Sign-out goes through a confirmation dialog whose positive
 * button ends live chat, marks preferences and hands the activity over to login.
 */
package com.dorviza.upadac.ui.fragments.more;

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

import app.ui.dialog.ThemedDialogBuilder;
import app.dialogs.AlertDialogBuilder;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_live_chat.LiveChatManager;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.SecuritySettingsBinding2;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

/**
 * Fragment class for the app settings.
 */
public class AppSettingsFragment extends BaseUpadacFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, FingerprintAuthHelper.FingerprintAuthListener {

    /**
     * Inflated once and kept across view recreation; setupViews still runs on every onCreateView
     * to rewire listeners.
     */
    private SecuritySettingsBinding2 binding;
    private SwitchCompat fingerprintSwitch;
    /**
     * Local copy of the setup state, refreshed from FingerprintAuthHelper by syncFingerprintSwitch
     * and changed by switch toggles and resets.
     */
    private boolean fingerprintEnabled = false;
    /**
     * Set by the touch listener when the switch is touched while off; onCheckedChanged only starts
     * enrollment when it is set and clears it at once, so a setChecked(true) from code never
     * triggers authentication.
     */
    private boolean awaitingFingerprintSetup = false;
    /**
     * Set when authentication is cancelled so that the reset which follows, and which unchecks the
     * switch, does not open the setup dialog; cleared again on successful setup.
     */
    private Boolean suppressPinPrompt = false;

    /**
     * Handler for when user completes sign out.
     *
     * @param dialog dialog
     * @param id     id
     */
    private void onSignOutConfirmed(DialogInterface dialog, int id) {
        // The steps run in order: log, close the dialog, end live chat, write the sign-out flag,
        // clear login status, navigate to login, then record the logout, so the flag is stored
        // before navigation begins.
        AnalyticsTracker.trackLink("app settings", "account", "settings", "", "sign out - yes");
        dialog.dismiss();
        endLiveChatSession();
        // Mark in preferences that the user is signing out
        EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_SIGN_OUT", true);
        //set the logged out status to true
        ((UpadacHomeActivity) requireActivity()).setLoginStatus(false);
        ((UpadacHomeActivity) requireActivity()).navigateToLogin();
        ObbeMexManager obbeMexManager = new ObbeMexManager(requireActivity());
        obbeMexManager.recordLogout(true);
    }

    private void endLiveChatSession() {
        LiveChatManager.INSTANCE.reset();
    }

    /**
     * Handler for when user cancels sign out.
     *
     * @param dialog dialog
     * @param id     id
     */
    private static void onSignOutCancelled(DialogInterface dialog, int id) {
        AnalyticsTracker.trackLink("app settings", "account", "settings", "", "sign out - no");
        dialog.dismiss();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        AccessibilityHelper.markAsButton(binding.changePinItem);
        AccessibilityHelper.markAsButton(binding.logoutItem);
        // Sends focus to the bottom bar for screen readers when the activity has one.
        if (requireActivity().findViewById(R.id.btm_bar) != null) {
            View header = requireActivity().findViewById(R.id.btm_bar);
            header.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        binding.changePinItem.setOnClickListener(this);

        fingerprintSwitch = binding.fingerprintSwitch;
        // Returns false so the switch still handles the touch and toggles as usual; the listener
        // only records that the user touched it.
        fingerprintSwitch.setOnTouchListener((v, event) -> {
            // Remember that the user touched the switch while it was off
            if (!fingerprintSwitch.isChecked()) {
                awaitingFingerprintSetup = true;
            }
            return false;
        });

        // The checked listener is attached before syncFingerprintSwitch, so any state change made
        // there also passes through onCheckedChanged.
        fingerprintSwitch.setOnCheckedChangeListener(this);
        syncFingerprintSwitch();

        binding.logoutItem.setOnClickListener(this);
        AccessibilityHelper.setContentDescription(fingerprintSwitch, getContext().getResources().getString(R.string.fingerprint));
        AccessibilityHelper.setContentDescription(binding.changePinItem, getString(R.string.action_edit_pin));
        AccessibilityHelper.setContentDescription(binding.logoutItem, getString(R.string.action_sign_out));
    }

    /**
     * Show the sign out dialog if user clicks on sign out item in account settings.
     */
    private void showSignOutDialog() {
        ThemedDialogBuilder builder = new ThemedDialogBuilder();
        builder.setMessage(getResources().getString(R.string.dialog_message));
        builder.setPositiveButton(getResources().getString(R.string.dialog_yes), this::onSignOutConfirmed);
        builder.setNegativeButton(getResources().getString(R.string.dialog_no), AppSettingsFragment::onSignOutCancelled);
        builder.show(getContext());
    }

    /**
     * Opens edit pin page.
     */
    private void openEditPin() {
        setNavigationEnabled(true);
        showFragment2(EditPinFragment.newInstance(), true);
    }

    public static AppSettingsFragment newInstance() {
        return new AppSettingsFragment();
    }

    /**
     * Resets the fingerprint switch to unchecked state.
     */
    private void resetFingerprintSwitch() {
        // The local flag is always cleared, but the switch is only changed while visible; its
        // setChecked(false) re-enters onCheckedChanged, which stores the not-set-up flag and may
        // show the setup dialog.
        fingerprintEnabled = false;
        if (fingerprintSwitch.getVisibility() == View.VISIBLE) {
            fingerprintSwitch.setChecked(false);
            fingerprintSwitch.setText(getString(R.string.fingerprint_off));
        }
    }

    /**
     * Disables the change pin button if the device is offline.
     */
    private void refreshButtonState() {
        // Changing the PIN is allowed only while a network is available; the check runs on each
        // resume, not when connectivity changes.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getContext());
        binding.changePinItem.setEnabled(isNetworkAvailable);
    }

    /**
     * Reads biometric state and syncs the in-app fingerprint toggle.
     * Shows "ON" when fingerprint login is set up.
     * Shows "OFF" when biometric hardware exists but fingerprint login has not been set up in-app.
     * Hides the toggle entirely when the device has no biometric capability.
     */
    private void syncFingerprintSwitch() {
        // Three cases: when set up, the switch shows on; when not set up but biometric hardware
        // exists, it shows off; with no biometric capability, the whole toggle row and its divider
        // are hidden.
        fingerprintEnabled = FingerprintAuthHelper.isFingerprintSetup();
        if (!fingerprintEnabled) {
            if (FingerprintAuthHelper.isBiometricAvailable(requireActivity())) {
                fingerprintSwitch.setVisibility(View.VISIBLE);
                fingerprintSwitch.setChecked(false);
                fingerprintSwitch.setText(getString(R.string.fingerprint_off));
            } else {
                binding.fingerprintToggleLayout.setVisibility(View.GONE);
                binding.fingerprintDivider.setVisibility(View.GONE);
            }
        } else {
            fingerprintSwitch.setChecked(true);
            fingerprintSwitch.setText(getString(R.string.fingerprint_on));
        }
    }

    /**
     * Shows the fingerprint dialog.
     */
    private void showFingerprintSetupDialog() {
        new AlertDialogBuilder(getContext(), true).show();
    }

    @Override
    public void onCancelled() {
        // Set before the reset so the uncheck it causes skips the setup dialog.
        suppressPinPrompt = true;
        resetFingerprintSwitch();
    }

    @Override
    public void onSetupSucceeded() {
        // On success the dialog is shown and FingerprintAuthHelper.showSetupComplete runs;
        // suppressPinPrompt is cleared so a later uncheck prompts again.
        showFingerprintSetupDialog();
        FingerprintAuthHelper.showSetupComplete(requireActivity());
        suppressPinPrompt = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_app_settings, container, false);
        }
        // Runs on every view creation even when the binding is reused, because listeners and
        // content descriptions are set here.
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);
        setHeaderTitle(getString(R.string.title_fragment_settings));
        setHeaderEnabled(false);
        showBottomBar();
        // The stored setup state and network availability are read again each time the screen
        // returns to the front.
        syncFingerprintSwitch();
        refreshButtonState();
        AccessibilityHelper.setContentDescription(fingerprintSwitch, getContext().getResources().getString(R.string.fingerprint));
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only while the bottom bar is hidden; requireActivity throws if the fragment
        // is not attached.
        return requireActivity().findViewById(R.id.btm_bar).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onPreparing() {
        // A preparing callback resets the switch but leaves suppressPinPrompt as it is, so the
        // uncheck may show the setup dialog.
        resetFingerprintSwitch();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == fingerprintSwitch.getId()) {
            AccessibilityHelper.setContentDescription(fingerprintSwitch, getContext().getResources().getString(R.string.fingerprint));
            fingerprintSwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            // A check acts only when it came from a touch: an enrolled device starts
            // authentication, otherwise showConfirmDialog runs, the switch is reset and isChecked
            // is forced false so the label below reads off.
            if (isChecked) {
                    if (awaitingFingerprintSetup) {
                        AnalyticsTracker.trackLink("app settings", "account", "settings", "", "fingerprint -yes");
                        awaitingFingerprintSetup = false;
                        fingerprintEnabled = true;
                        if (FingerprintAuthHelper.isFingerprintEnrolled(requireActivity())) {
                            FingerprintAuthHelper.authenticate(requireActivity(), true, this);
                        } else {
                            showConfirmDialog(requireActivity());
                            resetFingerprintSwitch();
                            isChecked = false;
                        }
                    }
            } else {
                // Mark fingerprint as no longer set up
                EncryptedPrefsManager.getInstance().putBoolean("IS_FINGERPRINT_SETUP", false);
                // Any uncheck, whether from the user or from code, clears the stored setup flag
                // and logs a no; the setup dialog follows unless suppressPinPrompt is set.
                AnalyticsTracker.trackLink("app settings", "account", "settings", "", "fingerprint -no");
                fingerprintEnabled = false;
                if (!suppressPinPrompt) {
                    showFingerprintSetupDialog();
                }
            }
            // The label is only updated while attached, since getContext returns null otherwise.
            if (getContext() != null) {
                fingerprintSwitch.setText(
                        isChecked ? getContext().getString(R.string.fingerprint_on) : getContext().getString(R.string.fingerprint_off));
            }
        }
    }

    @Override
    public void onAuthSucceeded() {
    }

    @Override
    public void onClick(View v) {
        // edit pin.
        if (R.id.edit_pin_item == v.getId()) {
            // Both the edit PIN and sign-out branches log the tap before opening their next step.
            AnalyticsTracker.trackLink("app settings", "account", "settings", "", "edit pin");
            openEditPin();
        }
        // log out
        else if (R.id.logout_item == v.getId()) {
            // Sign-out needs confirmation; nothing is cleared until the positive button runs
            // onSignOutConfirmed.
            AnalyticsTracker.trackLink("app settings", "account", "settings", "", "sign out");
            showSignOutDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation, not on each resume.
        AnalyticsTracker.trackScreen("app settings", "account", "settings", "");
    }
}
