/*
 * Lets the user edit injection settings through an InjectionSettingsHolder bound to the layout.
 * The holder calls onSaveComplete after a save and onNavigateBack for its own back request. The
 * "pre" argument records whether the screen was opened from prep and inject. It is read in
 * onActivityCreated and then selects the analytics section, the overlay or bottom banner in
 * onResume, and the label sent after saving. Leaving with unsaved changes shows a confirm dialog,
 * and confirming presses the same save button the user would.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.InjectionGuideBinding;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;

import settings.InjectionSettingsHolder;

public class InjectionSettingsFragment extends BaseFragment implements InjectionSettingsHolder.SettingsListener {

    /**
     * Read from the arguments in onActivityCreated, which runs before onResume, so setupScreen
     * sees the right value. It is false when no arguments were supplied.
     */
    private boolean isFromPrepAndInject;
    private View rootView;
    /**
     * Created together with rootView on the first inflation; the holder is reached later through
     * binding.getInjectionInfo().
     */
    private InjectionGuideBinding binding;

    //region FACTORY
    public static InjectionSettingsFragment newInstance(boolean isScreenCalledFromPre) {
        InjectionSettingsFragment fragment = new InjectionSettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("pre", isScreenCalledFromPre);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customize_injection_settings, container, false);

            InjectionSettingsHolder holder = new InjectionSettingsHolder(binding, this);
            binding.setInjectionInfo(holder);

            // The layout's tips variable receives the enabled screen names from AppUtils.
            binding.setTips(AppUtils.getEnabledScreenNames());

            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupScreen();
    }
    //endregion

    //region LIFECYCLE
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            isFromPrepAndInject = getArguments().getBoolean("pre", false);
        }

        if (isFromPrepAndInject) {
            trackSectionView("injection settings", "prep and inject", "");
        } else {
            trackSectionView("injection settings", "home screen", "");
        }
    }

    @Override
    public boolean isEligibleForRebate() {

        // Returns true when the activity's scroll view is not visible. It also returns true when
        // the holder reports unsaved changes, and in that case the confirm dialog is shown first.
        // Otherwise it returns false.
        if (getActivity() != null && getActivity().findViewById(R.id.scrollView).getVisibility() != View.VISIBLE) {
            return true;
        }

        if (binding.getInjectionInfo().hasChanges()) {
            showConfirmDialog();
            return true;
        }

        return false;
    }
    //endregion

    //region UTILITY
    private void setupScreen() {
        setActionBarEnabled(true);
        if (isFromPrepAndInject) {
            // When opened from prep and inject, the screen shows the loading overlay; otherwise it
            // shows the bottom banner.
            showLoadingOverlay();
        } else {
            showBottomBanner();
        }
        setToolbarTitleAndRefresh(getString(R.string.title_reinforce_account_settings));
        hideWaitingDialog();
        setNavigationEnabled(false);
        AccessibilityHelper.markAsHeading(binding.titleText);
    }
    //endregion

    //region DIALOG
    private void showConfirmDialog() {
        MessageDialogBuilder messageDialogBuilder =
                new MessageDialogBuilder(getString(R.string.txt_reinforcement_confirm_message));
        messageDialogBuilder.setPositiveButton(getString(R.string.button_yes_save), this::onConfirmClicked);
        messageDialogBuilder.setNegativeButton(getString(R.string.button_cancel), InjectionSettingsFragment::onCancelClicked);
        // Yes saves through the save button, while Cancel only closes the dialog and leaves the
        // edits unsaved on screen.
        messageDialogBuilder.show(getContext());
    }

    private void onConfirmClicked(DialogInterface dialog, int which) {
        // Saves as the save button does; onSaveComplete then leaves the screen.
        binding.saveButton.performClick();
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    //endregion

    //region LISTENER
    @Override
    public void onNavigateBack() {
        showAlertDialog();
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onSaveComplete() {
        // Labels the save with "prep and inject" or "home" before popping back.
        AnalyticsTracker.trackInjectionSettings("injection settings", isFromPrepAndInject ? "prep and inject" : "home");
        popBackStackSafely();
    }
    //endregion
}
