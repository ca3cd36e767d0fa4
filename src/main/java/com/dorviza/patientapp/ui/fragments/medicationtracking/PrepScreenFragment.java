/*
 * Shows the preparation step before an injection: a countdown display inherited from
 * CountdownFragment, a drug-specific premix message, a day label and a Next button. setupScreen
 * does all the view work and runs both in onCreateView and again in onResume. onResume also
 * registers this fragment as the timer listener, so onTick2 and onFinish2 receive the countdown.
 * When the countdown ends, the screen shows the ended text and, unless the notification flag is
 * already set, queues a one-time TimerNotificationService work request.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.TimerNotificationService;
import com.dorviza.patientapp.ui.fragments.basefragment.CountdownFragment;
import com.dorviza.patientapp.utils.AppUtils;

public class PrepScreenFragment extends CountdownFragment implements CountdownFragment.TimerListener {

    /**
     * Inflated once and reused, so repeated setupScreen calls work on the same views.
     */
    private View rootView;

    /**
     * Compares the tracker's frequency with the code id looked up for the calendar select key:
     * when they are equal, the label is the today string, otherwise the preferred-day string.
     */
    private String getDayLabel() {
        MedicationReminderData reminderData = ViewState.getInstance().getTracker();
        int selectedDayId = AppUtils.getCodeIdFromList(getString(R.string.calendar_key_select));
        return reminderData.getFrequency() == selectedDayId ? getString(R.string.today) : getString(R.string.preferred_day);
    }

    /**
     * Must tolerate repeated calls: each run re-enables the action bar and navigation, shows the
     * loading overlay, rebinds the base class timer view, and rewrites both messages and the Next
     * listener.
     */
    private void setupScreen(View view) {
        setActionBarEnabled(true);
        setNavigationEnabled(true);
        showLoadingOverlay();
        setToolbarTitleAndRefresh(getString(R.string.imp_timer_timer_lbl_SS)); //set toolbar title
        bindTimerView(view);
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.markAsHeading(rootView.findViewById(R.id.headerTv));
        // The premix message names the drug by profile type and is left at its layout text when no
        // profile is loaded.
        if (ViewState.getInstance().getUserProfile() != null) {
            String drugName = getString(ViewState.getInstance().getUserProfile().isMshcoUser() ? R.string.imp_medication_slider_mshco_ss : R.string.imp_medication_slider_humira_ss);
            TextView dateMessage = view.findViewById(R.id.dateMessageTv);
            dateMessage.setText(String.format(getString(R.string.imp_premix_ss), drugName));
        }

        TextView dateMessage = view.findViewById(R.id.dateTimeTv);
        dateMessage.setText(String.format(getString(R.string.imp_today_at_time), getDayLabel()));

        setupAccessibility(view);

        rootView.findViewById(R.id.nextBtn).setOnClickListener(v -> openNextScreen(v));

    }


    /**
     * Logs the tap, then pushes whatever fragment AppUtils.getScreenFragment returns for this
     * class's canonical name, adding it to the back stack.
     */
    private void openNextScreen(View view) {
        trackActionEvent("next", "prep screen", "prep and inject", "");
        showFragment2(AppUtils.getScreenFragment(PrepScreenFragment.class.getCanonicalName()), true);
    }

    /**
     * Applies the helper's list descriptions to the three-item list inside the given view.
     */
    @SuppressLint("NewApi")
    private void setupAccessibility(View view) {
        String time = String.format(getString(R.string.imp_today_at_time), getDayLabel());
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setThreeItemListDescriptions(view);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.prep_screen, container, false);
        }
        setupScreen(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupScreen(rootView);
        // Registered after setupScreen so ticks reach onTick2 only once the timer view is bound.
        setTimerListener(this);
    }


    @Override
    public void onTick2(long millisUntilFinished) {
        updateTimerText(millisUntilFinished, timerView, false);
    }

    @Override
    public boolean isEligibleForRebate() {
        // Allows the action only while the activity's back button is hidden; otherwise it logs a
        // back-button click and refuses.
        if (getActivity() != null && getActivity().findViewById(R.id.backBtn).getVisibility() != View.VISIBLE) {
            return true;
        } else {
            trackEventWithType("click", "back button click", "tap", "prep screen", "prep and inject", "");
            return false;
        }
    }

    @Override
    public void onFinish2() {
        timerView.setText(getString(R.string.timer_ended));
        // Work is queued only while the displayed flag reads false, and the from flag is set
        // alongside it.
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("HUMIRA_TIMER_NOTIFICATION_DISPLAYED", false)) {
            OneTimeWorkRequest seVideoWork = new OneTimeWorkRequest.Builder(TimerNotificationService.class).build();
            WorkManager.getInstance(requireContext()).enqueue(seVideoWork);
            EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_HUMIRA", true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The section view is logged on each creation, not on each resume.
        this.trackSectionView("prep screen", "prep and inject", "");
    }
}
