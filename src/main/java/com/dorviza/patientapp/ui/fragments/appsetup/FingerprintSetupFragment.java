/*
 * Runs the fingerprint step of app setup, where one button starts fingerprint authentication and
 * another skips the step, and both paths end in the same navigation. The setup button
 * authenticates through FingerprintAuthHelper only when a fingerprint is enrolled, with this
 * fragment as the listener. onSetupSucceeded then shows a dialog that cannot be cancelled, and its
 * OK button continues the flow. Skip and OK both record in encrypted preferences that the popup
 * step is done, then open the next screen, which BaseActivity's reminder-alert flag chooses.
 * Screen views and button taps are tracked under a screen name that switches when the app session
 * is linked.
 */
package com.dorviza.patientapp.ui.fragments.appsetup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.FingerprintSetupBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.registration.NotificationPermissionFragment;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import app.analytics.TrackingFacade;

public class FingerprintSetupFragment extends BaseFragment implements View.OnClickListener, FingerprintAuthHelper.FingerprintAuthListener {
    /**
     * Set in onCreateView; setupViews and the listener callbacks read it, so they depend on the
     * view having been created first.
     */
    private FingerprintSetupBinding binding;

    private void configureToolbar() {
        setToolbarTitleAndRefresh(getResources().getString(R.string.fingerprint_setup_title));
        setActionBarEnabled(false);
        setNavigationEnabled(true);
    }

    public static FingerprintSetupFragment newInstance() {
        return new FingerprintSetupFragment();
    }

    private void setupViews() {
        binding.setupFingerprintButton.setOnClickListener(this);
        binding.skipButton.setOnClickListener(this);
        updateProgressIndicator(binding.getRoot(), "1");
        AccessibilityHelper.setAccessibilityImportance(binding.fingerprintSetupLayout, true);
        AccessibilityHelper.setAccessibilityImportance(binding.parentLayout, true);
        AccessibilityHelper.markAsHeading(binding.fingerprintTitleText);
    }

    @Override
    public void onAuthSucceeded() {

    }

    /**
     * OK in the confirmation dialog closes it and continues with back navigation disallowed,
     * unlike the skip path.
     */
    private void onPopupOkClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        enableTouchIdAndNavigate(false);
    }

    /**
     * @param allowBack is flag for Back permission
     */
    private void enableTouchIdAndNavigate(boolean allowBack) {
        // The flag is written on both the skip and the confirm paths, before any navigation.
        EncryptedPrefsManager.getInstance().putBoolean("IS_TOUCH_ID_POPUP_SHOWN", true);
        // allowBack reaches only InjectionDeviceFragment; NotificationPermissionFragment is given
        // false whichever path led here.
        if (BaseActivity.isActedOnReminderAlert()) {
            showFragment2(InjectionDeviceFragment.newInstance(allowBack, false), true);
        } else {
            showFragment2(NotificationPermissionFragment.newInstance(false), true);
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.setupFingerprintButton.getId()) {
            trackInteraction("set up fingerprint");
            // Without an enrolled fingerprint no authentication starts, and the inherited dialog
            // is shown instead.
            if (FingerprintAuthHelper.isFingerprintEnrolled(requireActivity())) {
                FingerprintAuthHelper.authenticate(requireActivity(), true, this);
            } else {
                showRebateDialog(requireActivity());
            }
        } else if (view.getId() == binding.skipButton.getId()) {
            trackInteraction("skip");
            // Skip passes true, so the next screen may allow going back, while the OK path passes
            // false.
            enableTouchIdAndNavigate(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.humira_fragment_setup_fingerprint, container, false);
        String screenName = "setup (patient)";
        // Each step is null-checked, so a missing ViewState or session falls back to the patient
        // screen name; only a linked session selects the legal guardian name.
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        if (isLegalGuardian) {
            screenName = "setup (legal guardian)";
        }
        TrackingFacade.trackScreenView(Brand.HUMIRA, screenName + " > form step #2", "setup", "", "");
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        configureToolbar();
        setLoadingVisibility(true);
    }

    private void trackInteraction(String label) {
        String screenName = "setup (patient)";
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        if (isLegalGuardian) {
            screenName = "setup (legal guardian)";
        }
        // The label appears twice: once appended to the question text, giving for example
        // "…fingerprint?:skip", and once on its own as "skip".
        TrackingFacade.trackInteraction(Brand.HUMIRA, screenName + " > form step #2", "setup", "", "",
                "", "", "next time would you like to log in faster with fingerprint?:" + label, label);
    }

    @Override
    public void onSetupSucceeded() {
        // getActivity returns null once the fragment is detached, and showTouchIdPopup then shows
        // nothing.
        showTouchIdPopup(getActivity());
    }

    private void showTouchIdPopup(Context context) {
        if (context != null) {
            String userName = ViewState.getInstance().getAppSession().getFullName();
            // The name is masked before it is formatted into the dialog message.
            userName = FingerprintAuthHelper.maskEmail(userName);
            MessageDialogBuilder builder = new MessageDialogBuilder();
            builder.setTitle(context.getString(R.string.setting_humira_touch_id));
            builder.setMessage(String.format(context.getResources().getString(R.string.ir_touch_id_interstitial_text), userName));
            builder.setPositiveButton(context.getString(R.string.btn_ok), this::onPopupOkClicked);
            // Because the dialog cannot be cancelled, it closes only through OK, which is what
            // continues the navigation.
            builder.setCancelable(false);
            builder.show(context);
        }
    }

    @Override
    public void onPreparing() {
        // Disables the setup button while authentication prepares, so a second tap cannot start
        // another attempt.
        binding.setupFingerprintButton.setEnabled(false);
    }

    @Override
    public boolean isEligibleForRebate() {
        // True only when an activity is attached and its progress_bar view is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE;
    }
}
