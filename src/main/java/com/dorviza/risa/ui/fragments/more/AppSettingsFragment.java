/*
 * Drives the account settings screen, which has rows for changing the PIN, for signing out and for
 * turning fingerprint login on or off. On-screen state is rebuilt on every view creation and
 * resume from FingerprintAuthHelper and from network availability. The fingerprint switch is
 * steered by three flags: awaitingFingerprintSetup is set by a touch before the check change,
 * suppressPrompt is set by a cancelled setup, and fingerprintEnabled mirrors the result. Sign out
 * goes through a yes/no dialog. On yes it clears the chat, login and timer state and sends the
 * user to login.
 */
package com.dorviza.risa.ui.fragments.more;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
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
import com.dorviza.patientapp.databinding.SecuritySettingsBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.BaseTimerFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import app.dialogs.AlertDialogBuilder;

/**
 * App settings screen: change PIN, fingerprint login and sign out.
 */
public class AppSettingsFragment extends BaseRisaFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FingerprintAuthHelper.FingerprintAuthListener {
    private SecuritySettingsBinding binding;
    /**
     * Mirrors whether fingerprint login is on. It is refreshed from FingerprintAuthHelper and
     * cleared whenever the switch is reset.
     */
    private boolean fingerprintEnabled = false;
    /**
     * When true, unchecking the switch does not show the fingerprint dialog. It is set after a
     * cancelled setup and cleared after a successful one.
     */
    private Boolean suppressPrompt = false;
    /**
     * Set by a touch on an unchecked switch, so onCheckedChanged can tell a user toggle from a
     * programmatic setChecked(true).
     */
    private boolean awaitingFingerprintSetup = false;
    private SwitchCompat fingerprintSwitch;

    private void clearChatSession() {
        LiveChatManager.INSTANCE.reset();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        binding.rlChangePin.setOnClickListener(this);

        fingerprintSwitch = binding.switchFingerprint;

        // The touch listener runs before the toggle and returns false, so the event still reaches
        // the switch and it changes state as usual.
        fingerprintSwitch.setOnTouchListener((view, event) -> {
            if (!fingerprintSwitch.isChecked()) {
                awaitingFingerprintSetup = true;
            }
            return false;
        });
        fingerprintSwitch.setOnCheckedChangeListener(this);
        // Runs after the change listener is attached, so its setChecked calls reach
        // onCheckedChanged. A true value arrives without awaitingFingerprintSetup, so only the
        // label and accessibility are updated.
        refreshFingerprintState();

        binding.rlLogout.setOnClickListener(this);

        AccessibilityHelper.setContentDescription(binding.switchFingerprint, getContext().getResources().getString(R.string.desc_switch));
        AccessibilityHelper.markAsButton(binding.rlChangePin);
        AccessibilityHelper.markAsButton(binding.rlLogout);
    }

    /**
     * Runs the sign-out steps in order: dismiss the dialog, reset the chat, set the sign-out flag,
     * mark the user logged out, go to login, record the logout, cancel the timer and clear the
     * notification.
     */
    private void onSignOutConfirmed(DialogInterface dialog, int which) {
        AnalyticsTracker.trackPageInteraction("app settings", "account", "settings", "", "sign out - yes");

        dialog.dismiss();
        clearChatSession();
        //Set sign out flag as True
        EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_SIGN_OUT", true);
        ((RisaMainActivity) requireActivity()).setLoginStatus(false);
        ((RisaMainActivity) requireActivity()).navigateToLogin();

        // record the logout
        ObbeMexManager obbeMexManager = new ObbeMexManager(requireActivity());
        obbeMexManager.recordLogout(true);

        //Cancel the running timer
        BaseTimerFragment.cancelTimer();

        //Clear the notification
        if (getActivity() != null) {
            NotificationManager mNotifyMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the notification posted under id 100; other notifications stay.
            mNotifyMgr.cancel(100);
        }
    }

    /**
     * Static because it touches no fragment state: it only tracks the "no" answer and closes the
     * dialog.
     */
    private static void onSignOutCancelled(DialogInterface dialog, int which) {
        AnalyticsTracker.trackPageInteraction("app settings", "account", "settings", "", "sign out - no");
        dialog.dismiss();
    }

    private void showSignOutDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setMessage(getResources().getString(R.string.account_sign_out));
        builder.setPositiveButton(getResources().getString(R.string.dialog_yes), (dialog, which) -> onSignOutConfirmed(dialog, which));
        builder.setNegativeButton(getResources().getString(R.string.dialog_no), (dialog, which) -> onSignOutCancelled(dialog, which));
        builder.show(getContext());
    }

    private void openChangePin() {
        setNavigationEnabled(true);
        showFragment2(ChangePinFragment.newInstance(), true);
    }

    public static AppSettingsFragment newInstance() {
        return new AppSettingsFragment();
    }

    /**
     * If the switch was checked, unchecking it here fires onCheckedChanged with false. That branch
     * stores the setting as off and shows the dialog unless suppressPrompt is set.
     */
    private void resetFingerprintSwitch() {
        fingerprintEnabled = false;

        // The switch is only touched while it is visible; when biometrics are unavailable its row
        // is hidden instead.
        if (fingerprintSwitch.getVisibility() == View.VISIBLE) {
            fingerprintSwitch.setChecked(false);
            fingerprintSwitch.setText(getString(R.string.account_fingerprint_off));
        }
    }

    private void updateEditPinButton() {
        // Changing the PIN needs a network, so the row is disabled offline. It is re-checked in
        // onResume.
        binding.rlChangePin.setEnabled(NetworkUtils.isNetworkAvailable(getContext()));
    }

    /**
     * Three outcomes: set up gives a checked switch labelled on; not set up with biometrics
     * available gives a visible switch, unchecked and labelled off; no biometrics hides the toggle
     * row and its divider.
     */
    private void refreshFingerprintState() {

        fingerprintEnabled = FingerprintAuthHelper.isFingerprintSetup();
        if (!fingerprintEnabled) {
            //Check if fingerprints available. If not available then hide the switch
            if (FingerprintAuthHelper.isBiometricAvailable(requireActivity())) {
                fingerprintSwitch.setVisibility(View.VISIBLE);
                fingerprintSwitch.setChecked(false);
                fingerprintSwitch.setText(getString(R.string.account_fingerprint_off));
            } else {
                binding.rlFingerprintToggle.setVisibility(View.GONE);
                binding.fingerPrintDivider.setVisibility(View.GONE);
            }
        } else {
            fingerprintSwitch.setChecked(true);
            fingerprintSwitch.setText(getString(R.string.account_fingerprint_on));
        }
    }

    private void showFingerprintDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext(), true);
        alertDialogBuilder.show();
    }

    @Override
    public void onAuthSucceeded() {
    }

    /**
     * Sets suppressPrompt before the reset, so unchecking the switch does not raise the dialog
     * again after a cancelled setup.
     */
    @Override
    public void onCancelled() {
        suppressPrompt = true;
        resetFingerprintSwitch();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is cached, but setupListeners still runs on each view creation and rebinds
        // every listener.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.risa_fragment_app_settings, container, false);
        }

        setupListeners();
        ((RisaMainActivity) requireActivity()).selectMenuItem(requireActivity().findViewById(R.id.nav_more));

        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return requireActivity().findViewById(R.id.navigation).getVisibility() != View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationEnabled(true);

        setTitleAndShowBanner(getString(R.string.navigation_item_settings));
        setToolbarEnabled(false);

        // Shows the progress bar on each resume before the fingerprint state is refreshed.
        showProgressBar();
        // update the visibility states based upon existing settings and current configuration
        refreshFingerprintState();

        updateEditPinButton();
        AccessibilityHelper.setContentDescription(binding.switchFingerprint, getContext().getResources().getString(R.string.desc_switch));
    }

    /**
     * Clears the switch while the fingerprint prompt is being prepared.
     */
    @Override
    public void onPreparing() {
        resetFingerprintSwitch();
    }

    /**
     * Clears suppressPrompt after a successful setup, so a later uncheck shows the dialog again.
     */
    @Override
    public void onSetupSucceeded() {
        showFingerprintDialog();
        FingerprintAuthHelper.showSetupComplete(requireActivity());
        suppressPrompt = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == fingerprintSwitch.getId()) {
            AccessibilityHelper.setContentDescription(binding.switchFingerprint, getContext().getResources().getString(R.string.desc_switch));
            fingerprintSwitch.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            if (isChecked) {
                // Only a user toggle (flagged by the touch listener) starts setup; the flag is
                // consumed at once, so one touch starts at most one setup.
                if (awaitingFingerprintSetup) {
                    AnalyticsTracker.trackPageInteraction("app settings", "account", "settings", "", "fingerprint -yes");
                    awaitingFingerprintSetup = false;
                    fingerprintEnabled = true;

                    // check for enrolled fingerprints
                    if (FingerprintAuthHelper.isFingerprintEnrolled(requireActivity())) {
                        // authenticate the new fingerprint
                        FingerprintAuthHelper.authenticate(requireActivity(), true, this);

                    } else {
                        // Resets the local value so the label below reads off after the switch has
                        // been reset for lack of enrolled fingerprints.
                        isChecked = false;
                        showConfirmDialog(requireActivity());

                        resetFingerprintSwitch();
                    }
                }
            } else {
                // Any uncheck, user or programmatic, stores fingerprint setup as off in encrypted
                // preferences.
                EncryptedPrefsManager.getInstance().putBoolean("IS_FINGERPRINT_SETUP", false);
                AnalyticsTracker.trackPageInteraction("app settings", "account", "settings", "", "fingerprint -no");
                fingerprintEnabled = false;

                if (!suppressPrompt) {

                    showFingerprintDialog();
                }
            }
            // The label follows isChecked, which the not-enrolled branch overrides to false.
            if (getContext() != null) {
                fingerprintSwitch.setText(isChecked ? getContext().getString(R.string.account_fingerprint_on) : getContext().getString(R.string.account_fingerprint_off));
            }
        }

    }


    @Override
    public void onClick(View view) {
        // Clicks are routed by view id; only the change-PIN and sign-out rows are registered here.
        if (R.id.rl_change_pin == view.getId()) {
            AnalyticsTracker.trackPageInteraction("app settings", "account", "settings", "", "edit pin");
            openChangePin();
        } else if (R.id.rl_logout == view.getId()) {
            AnalyticsTracker.trackPageInteraction("app settings", "account", "settings", "", "sign out");
            showSignOutDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackRisaPage("app settings", "account", "settings", "");
    }
}
