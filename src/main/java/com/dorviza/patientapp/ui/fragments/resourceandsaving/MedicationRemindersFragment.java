/*
 * Hosts the medication reminders home screen: onCreateView binds a MedicationRemindersPresenter,
 * and its subscription callbacks decide the next screen. Group 0 opens AppNotificationFragment.
 * Any other group opens ReminderOptionFragment, passing whether accept was clicked. onResume
 * refreshes the presenter's reminders and updates the toolbar, banners and notification status
 * each time the fragment returns.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.appnotification.AppNotificationFragment;
import com.dorviza.patientapp.databinding.MedicationRemindersBinding;
import com.dorviza.patientapp.presenter.medicationreminders.MedicationRemindersPresenter;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;

/**
 * <p>
 * Shows the medication reminder options.
 * </p>
 */
public class MedicationRemindersFragment extends BaseFragment implements MedicationRemindersPresenter.SubscriptionListener {

    /**
     * Assigned in onCreateView; onResume reaches the presenter through it, so the view must exist
     * before resume.
     */
    private MedicationRemindersBinding binding;


    /**
     * <p>
     * Sets the status bar and action bar state.
     * </p>
     */
    private void setupButton() {
        setStatusBarColor(2131230868);
        onStatusBarColorSet(ContextCompat.getColor(getContext(), R.color.attri_primary));
        setActionBarEnabled(true);
        setNavigationEnabled(false);
    }


    /**
     * <p>
     * Sets up the views of the fragment.
     * </p>
     */
    private void setupView() {
        setupButton();
    }


    /**
     * Returns new instance
     *
     * @return MedicationRemindersFragment fragment.
     */
    public static MedicationRemindersFragment newInstance() {
        return new MedicationRemindersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_resources_medication_reminder_home, container, false);
        updateProgressIndicator(binding.getRoot(), "1");
        MedicationRemindersPresenter presenter =
                new MedicationRemindersPresenter(binding, this);
        binding.setPresenter(presenter);
        // Sends a focus event to the nav host so accessibility services move focus to the new
        // content; this is skipped when the activity has no such view.
        if (requireActivity().findViewById(R.id.nav_host_fragment) != null) {
            requireActivity().findViewById(R.id.nav_host_fragment).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
        setupView();
        return binding.getRoot();
    }

    @Override
    public void onSubscriptionChanged(int itemGroup, boolean isAcceptClicked) {
        // Group 0 always opens the app notification screen, whatever isAcceptClicked is.
        if (itemGroup == 0) {
            AppNotificationFragment appNotificationFragment = new AppNotificationFragment();
            showFragment2(appNotificationFragment, true);
        } else if (isAcceptClicked) {
            showFragment2(ReminderOptionFragment.
                    newInstance(itemGroup, false, true), true);
        } else {
            showFragment2(ReminderOptionFragment.
                    newInstance(itemGroup, false, false), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleAndRefresh((getString(R.string.screen_title_medication_reminders)));
        showBottomBannerView();
        hideWaitingDialog();
        updateSystemNotificationStatus();
        setNavigationEnabled(false);
        showBottomBanner();
        ((HomeActivity) getActivity()).selectMenuItem(getActivity().findViewById(R.id.action_rs));
        // Reloads reminders on every resume, so changes made on the option or notification screens
        // show when the user comes back.
        binding.getPresenter().refreshReminders();
    }

    @Override
    public boolean isEligibleForRebate() {
        // When the nav host is hidden, returns true without tracking; otherwise it records the
        // back tap and returns false.
        if (null != getActivity() && getActivity().findViewById(R.id.nav_host_fragment).getVisibility() != View.VISIBLE) {
            return true;
        }
        trackEventWithType("click", "back button click", "tap", "medication reminders", "resources and savings", "");
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackSectionView("medication reminders", "resources and savings", "");
    }
}
