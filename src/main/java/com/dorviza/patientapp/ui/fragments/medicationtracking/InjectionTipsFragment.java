/*
 * Shows the injection tips screen with the shared countdown from CountdownFragment. It fills a
 * tips paragraph whose wording depends on the session's getHasInsurance flag. The view is inflated
 * once and bound again on both view creation and resume. Next moves to the fragment
 * AppUtils.getScreenFragment returns for this class, and the end of the countdown may enqueue a
 * timer notification job.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import app.accessibility.ContentAccessibility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.TimerNotificationService;
import com.dorviza.patientapp.ui.fragments.basefragment.CountdownFragment;
import com.dorviza.patientapp.utils.AppUtils;

public class InjectionTipsFragment extends CountdownFragment implements CountdownFragment.TimerListener {

    private View view;

    /**
     * Called from onCreateView and onResume, so the text, click listener and accessibility setup
     * are all redone on every return.
     */
    private void bindViews() {
        setActionBarEnabled(true);
        setNavigationEnabled(true);
        showLoadingOverlay();
        setToolbarTitleAndRefresh(getString(R.string.risa_home));
        bindTimerView(view);

        AccessibilityHelper.markAsHeading(view.findViewById(R.id.labelCitrateHeader));

        // Skipped when the session or context is missing, which leaves the body text as it was.
        if(ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && getContext() != null) {

            String label;
            // getHasInsurance() holds the profile's CitrateFree flag.
            if(Boolean.FALSE.equals(ViewState.getInstance().getAppSession().getHasInsurance())) {
                label = getContext().getString(R.string.citrate_content);
            } else {
                label = getContext().getString(R.string.non_citrate_content);
            }
            TextView citrateBodyText = view.findViewById(R.id.label_citrate_body);
            // The chosen label is formatted into prep_something_to_consider.
            citrateBodyText.setText(String.format(getContext().getString(R.string.prep_something_to_consider),label));

        }

        InjectionTipsFragment fragment = this;
        view.findViewById(R.id.mNext).setOnClickListener(view -> fragment.onNextClicked(view));
        ContentAccessibility.apply(view);
    }

    private void onNextClicked(View v) {
        trackActionEvent("next", "injection tips screen", "prep and inject", "");
        showFragment2(AppUtils.getScreenFragment(InjectionTipsFragment.class.getCanonicalName()), true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.injection_tips_homefragment, container, false);
        }
        bindViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTimerListener(this);
        bindViews();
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
        trackEventWithType("back button click", "back", "tap"
                , "injection tips screen", "prep and inject", "");
        return false;
    }

    @Override
    public void onFinish2() {
        timerView.setText(getString(R.string.timer_parent_text));
        // Uses the same notification rule as the other countdown screens: it enqueues the job
        // while RISA_TIMER_NOTIFICATION_DISPLAYED is false and sets another preference flag, not
        // that one.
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
        // Sent once per fragment creation, not on each resume.
        trackSectionView("injection tips screen", "prep and inject", "");
    }
}
