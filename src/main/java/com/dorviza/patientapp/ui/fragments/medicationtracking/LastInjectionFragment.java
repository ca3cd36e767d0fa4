/*
 * Shows the last-injection-site screen. A LastInjectionSitePresenter, built once with the binding,
 * drives the content, and CountdownFragment supplies the timer shown alongside it. onComplete
 * moves on to the fragment AppUtils.getScreenFragment returns for this class. The end of the
 * countdown may enqueue a timer notification job.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.databinding.InjectionRecordBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.injections.LastInjectionSitePresenter;
import com.dorviza.patientapp.receiver.TimerNotificationService;
import com.dorviza.patientapp.ui.fragments.basefragment.CountdownFragment;
import com.dorviza.patientapp.utils.AppUtils;

public class LastInjectionFragment extends CountdownFragment implements
        LastInjectionSitePresenter.OnSiteLoggedListener, CountdownFragment.TimerListener {

    private InjectionRecordBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding and presenter are created only once per fragment instance. The timer view is
        // bound again on every view creation so it points at the current root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_last_injection_site, container, false);
            LastInjectionSitePresenter presenter = new LastInjectionSitePresenter(binding, this);
            binding.setPresenter(presenter);
        }
        bindTimerView(binding.getRoot());
        AccessibilityHelper.markAsHeading(binding.getRoot().findViewById(R.id.lastInjectionLabel));
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        showLoadingOverlay();
        setNavigationEnabled(true);
        setActionBarEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.risa_home));
        // Registers this fragment for onTick2 and onFinish2 callbacks on every resume.
        setTimerListener(this);
    }


    @Override
    public void onTick2(long millis) {
        updateTimerText(millis, timerView, false);
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true with no tracking when the bottom bar is hidden; otherwise tracks the back
        // tap and returns false.
        if (getActivity() != null && getActivity().findViewById(R.id.bottom_bar).getVisibility() != View.VISIBLE)
            return true;
        trackEventWithType("click", "back button click",
                "tap", "last injection screen",
                "prep and inject", "");
        return false;
    }

    @Override
    public void onComplete() {
        trackActionEvent("next", "last injection screen", "prep and inject", "");
        showFragment2(AppUtils.getScreenFragment(LastInjectionFragment.class.getCanonicalName()), true);
    }

    @Override
    public void onFinish2() {
        timerView.setText(getString(R.string.timer_parent_text));
        // Enqueues TimerNotificationService while RISA_TIMER_NOTIFICATION_DISPLAYED is false and
        // sets another preference flag. The displayed flag itself is not set here.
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
        // Sent once per fragment creation.
        trackSectionView("last injection screen", "prep and inject", "");
    }
}
