/*
 * Shows the perform-injection countdown screen on top of CountdownFragment. It redraws the timer
 * text on each tick and swaps in a fixed message when the countdown ends. The view is inflated
 * once and bound again on both view creation and resume. The log-injection button moves to the
 * fragment AppUtils.getScreenFragment returns for this class.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.TimerNotificationService;
import com.dorviza.patientapp.ui.fragments.basefragment.CountdownFragment;
import com.dorviza.patientapp.utils.AppUtils;

public class InjectionTimerFragment extends CountdownFragment implements CountdownFragment.TimerListener {

    private View view;

    /**
     * Runs from onCreateView and again from onResume, so every step here must be safe to repeat;
     * the click listener is registered again each time.
     */
    private void bindViews() {
        setActionBarEnabled(true);
        setNavigationEnabled(true);
        showLoadingOverlay();
        setToolbarTitleAndRefresh(getString(R.string.risa_home));
        bindTimerView(view);
        AccessibilityHelper.markAsHeading(view.findViewById(R.id.label));
        InjectionTimerFragment fragment = this;
        // The lambda's view parameter shadows the field, so the fragment is captured through a
        // local variable.
        view.findViewById(R.id.mHome).setOnClickListener(view -> fragment.onLogInjectionClicked(view));
    }

    private void onLogInjectionClicked(View v) {
        trackActionEvent("log injection", "perform injection screen", "prep and inject", "");
        showFragment2(AppUtils.getScreenFragment(InjectionTimerFragment.class.getCanonicalName()), true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.injection_timer_homefragment, container, false);
        }
        bindViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for onTick2 and onFinish2 callbacks on every resume.
        setTimerListener(this);
        bindViews();
    }

    @Override
    public void onTick2(long millis) {
        updateTimerText(millis, timerView, false);
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true with no tracking when the bottom bar is hidden; otherwise tracks a back
        // click and returns false.
        if (getActivity() != null && getActivity().findViewById(R.id.bottom_bar).getVisibility() != View.VISIBLE)
            return true;
        trackEventWithType("click", "back button click", "tap"
                , "perform injection screen", "prep and inject", "");
        return false;
    }

    @Override
    public void onFinish2() {
        timerView.setText(getString(R.string.timer_parent_text));
        // Enqueues one TimerNotificationService job per finish while
        // RISA_TIMER_NOTIFICATION_DISPLAYED is false. This method does not set that flag; it only
        // sets another preference flag.
        if (!EncryptedPrefsManager.getInstance().getBoolean("RISA_TIMER_NOTIFICATION_DISPLAYED", false)) {
            final OneTimeWorkRequest notificationService = new OneTimeWorkRequest.Builder(TimerNotificationService.class)
                    .build();
            WorkManager.getInstance(requireContext()).enqueue(notificationService);
            EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_HUMIRA", true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackSectionView("perform injection screen", "prep and inject", "");
    }
}
