/*
 * Runs an adjustable countdown of 15 to 30 minutes in 5-minute steps, built on the timer machinery
 * of CountdownFragment. The start/pause button's current label acts as the state switch: onClick
 * compares it with the pause label to choose between pauseRunningTimer, which cancels the
 * countdown, and pauseTimer, which puts the screen into running mode and starts or resumes it.
 * onTick2 keeps remainingMillis current so a paused countdown resumes where it stopped, and
 * resetTimer restores the idle 30-minute layout. On finish, or on resume after a finish, the
 * screen shows the ended state, and onFinish2 queues a notification work request unless the
 * displayed flag is already set.
 */
package com.dorviza.patientapp.ui.fragments.medicationtracking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.receiver.TimerNotificationService;
import com.dorviza.patientapp.ui.fragments.basefragment.CountdownFragment;
import com.dorviza.patientapp.utils.AppUtils;

public class TimerFragment extends CountdownFragment implements View.OnClickListener, CountdownFragment.TimerListener {

    /**
     * Starting length applied by resetTimer; increaseTime also stops at 30.
     */
    private static final int DEFAULT_TIMER_MINUTES = 30;
    private TextView timerText;
    private TextView statusText;
    private TextView hintLabel;
    private Button backButton;
    private Button startPauseButton;
    private Button resetButton;
    private ImageView increaseButton;
    private ImageView decreaseButton;
    /**
     * Chosen length while idle, kept within 15..30 by decreaseTime and increaseTime and used only
     * to start a fresh countdown.
     */
    private int remainingMinutes;
    private View rootView;
    /**
     * Milliseconds left, refreshed on every tick; 0 means there is no paused countdown to resume,
     * and reset, stop and finish all set it to 0.
     */
    private long remainingMillis;

    @SuppressLint("SetTextI18n")
    private void decreaseTime() {
        // Steps down by 5 only while above 15: 30 to 25 re-enables increase, then 25 to 20, and 20
        // to 15 disables decrease. The accessibility descriptions are refreshed even when no step
        // is taken.
        if (remainingMinutes > 15) {
            increaseButton.setEnabled(true);
            remainingMinutes -= 5;
            timerText.setText(remainingMinutes + ":00");
            if (remainingMinutes == 15) {
                decreaseButton.setEnabled(false);
            }
        }
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setDescription(decreaseButton, remainingMinutes + getContext().getString(R.string.imp_shortTimerDescription).concat(getContext().getString(R.string.imp_tap_to_decrease)));
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setDescription(increaseButton, remainingMinutes + getContext().getString(R.string.imp_shortTimerDescription).concat(getContext().getString(R.string.imp_tap_to_increase)));
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setDescription(timerText, remainingMinutes + getContext().getString(R.string.imp_shortTimerDescription));
    }

    @SuppressLint("SetTextI18n")
    private void increaseTime() {
        // Mirror of decreaseTime: 15 to 20 re-enables decrease, and reaching 30 disables increase,
        // so the two buttons are never both disabled.
        if (remainingMinutes < 30) {
            decreaseButton.setEnabled(true);
            remainingMinutes += 5;
            timerText.setText(remainingMinutes + ":00");
            if (remainingMinutes == 30) {
                increaseButton.setEnabled(false);
            }
        }
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setDescription(increaseButton, remainingMinutes + getContext().getString(R.string.imp_shortTimerDescription).concat(getContext().getString(R.string.imp_tap_to_increase)));
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setDescription(decreaseButton, remainingMinutes + getContext().getString(R.string.imp_shortTimerDescription).concat(getContext().getString(R.string.imp_tap_to_decrease)));
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setDescription(timerText, remainingMinutes + getContext().getString(R.string.imp_shortTimerDescription));
    }

    /**
     * resetTimer runs last because it writes to every view found above.
     */
    private void bindViews(View view) {
        timerText = view.findViewById(R.id.timerTextView);
        statusText = view.findViewById(R.id.statuslbl);
        TextView timerLabel = view.findViewById(R.id.timerlbl);
        hintLabel = view.findViewById(R.id.lbllasthint);
        backButton = view.findViewById(R.id.timerBackBtn);
        startPauseButton = view.findViewById(R.id.startPauseBtn);
        resetButton = view.findViewById(R.id.resetBtn);
        increaseButton = view.findViewById(R.id.increase_button);
        decreaseButton = view.findViewById(R.id.decrease_button);
        backButton.setOnClickListener(this);
        startPauseButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);

        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.markAsHeading(timerLabel);
        resetTimer();
    }

    private void navigateTo(Fragment fragment) {
        // The action bar is turned off before the next fragment is pushed onto the back stack.
        setActionBarEnabled(false);
        showFragment2(fragment, true);
    }

    private void pauseRunningTimer() {
        // Restoring the start label makes the next tap take the start branch in onClick. The
        // redraw uses remainingMillis from the last tick, so the shown time matches the point
        // where the countdown is resumed.
        startPauseButton.setText(getString(R.string.imp_timer_start_timer));
        cancelTimer();
        updateTimerText(remainingMillis, timerText, true);
    }

    @SuppressLint("SetTextI18n")
    private void resetTimer() {
        remainingMinutes = DEFAULT_TIMER_MINUTES;
        backButton.setText(getString(R.string.dose_status_reset));
        startPauseButton.setText(getString(R.string.imp_timer_start_pause));
        startPauseButton.setEnabled(true);
        statusText.setText(getString(R.string.imp_timer_status));
        timerText.setText("30:00");
        statusText.setVisibility(View.INVISIBLE);
        statusText.setGravity(Gravity.START);
        hintLabel.setVisibility(View.INVISIBLE);
        decreaseButton.setVisibility(View.VISIBLE);
        increaseButton.setVisibility(View.VISIBLE);
        resetButton.setEnabled(false);
        increaseButton.setEnabled(false);
        decreaseButton.setEnabled(true);
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setDescription(increaseButton, getContext().getString(R.string.imp_tap_to_increase));
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setDescription(decreaseButton, getContext().getString(R.string.imp_tap_to_decrease));
        com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setDescription(timerText, remainingMinutes + getContext().getString(R.string.imp_shortTimerDescription));
    }

    /**
     * Switches to running mode: the adjust buttons are hidden, status and hint are shown, and the
     * label becomes pause so the next tap pauses.
     */
    private void pauseTimer() {
        decreaseButton.setVisibility(View.GONE);
        increaseButton.setVisibility(View.GONE);
        hintLabel.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setGravity(Gravity.START);
        backButton.setText(getString(R.string.nav_back_ss));
        startPauseButton.setText(getString(R.string.imp_timer_pause_timer));
        resetButton.setEnabled(true);

        // For example, pausing with 12:34 left keeps 754000 ms, and starting again resumes from
        // there. After a reset, remainingMillis is 0, so a fresh countdown starts from the chosen
        // minutes, such as 20 after two decreases.
        if (remainingMillis > 0 && !isTimerTicking) {
            startTimer(remainingMillis);
        } else {
            startTimerForMinutes(remainingMinutes);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are inflated and bound once; later onCreateView calls return the same root, so
        // labels and timer state survive view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.timer_fragment, container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Detaches the listener and cancels the countdown before clearing the base class's ticking
        // and finished flags, which pauseTimer and onResume read.
        super.onDestroy();
        setTimerListener(null);
        cancelTimer();
        isTimerTicking = false;
        isTimerFinished = false;

    }

    /**
     * Ended layout: the start/pause button is disabled and the adjust buttons are hidden, so only
     * reset or back remain usable.
     */
    void stopTimer() {
        updateTimerText(0, timerText, true);
        statusText.setText(getString(R.string.timer_ended));
        statusText.setVisibility(View.VISIBLE);
        statusText.setGravity(Gravity.CENTER);
        remainingMillis = 0;
        startPauseButton.setText(getString(R.string.imp_timer_pause_timer));
        startPauseButton.setEnabled(false);
        backButton.setText(getString(R.string.nav_back_ss));
        hintLabel.setVisibility(View.INVISIBLE);
        resetButton.setEnabled(true);
        decreaseButton.setVisibility(View.GONE);
        increaseButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarEnabled(true);
        setNavigationEnabled(true);
        showLoadingOverlay();
        setTimerListener(this);
        setToolbarTitleAndRefresh(getResources().getString(R.string.imp_timer_timer_lbl_SS)); //set toolbar title

        // Either a finish seen by this fragment or the stored notification flag forces the ended
        // layout, and a pending notification-click flag is cleared.
        if (isTimerFinished || EncryptedPrefsManager.getInstance().getBooleanObject("HUMIRA_TIMER_NOTIFICATION_DISPLAYED", false)) {
            stopTimer();
            if (EncryptedPrefsManager.getInstance().getBooleanObject("IS_HUMIRA_TIMER_NOTIFICATION_CLICKED", false))
                EncryptedPrefsManager.getInstance().putBoolean("IS_HUMIRA_TIMER_NOTIFICATION_CLICKED", false);
        }
    }


    @Override
    public void onTick2(long millisUntilFinished) {
        // Stored so pauseRunningTimer can redraw it and pauseTimer can resume from it.
        updateTimerText(millisUntilFinished, timerText, true);
        remainingMillis = millisUntilFinished;
    }

    @Override
    public boolean isEligibleForRebate() {
        // Allows the action only while the activity's back button is hidden; otherwise it logs a
        // back-button click on the timer screen and refuses.
        if (getActivity() != null && getActivity().findViewById(R.id.backBtn).getVisibility() != View.VISIBLE) {
            return true;
        } else {
            trackEventWithType("click", "back button click", "tap", "timer screen", "prep and inject", "");
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();

        if (buttonId == R.id.startPauseBtn) {
            // The comparison ignores case and relies on pauseTimer and stopTimer setting exactly
            // the pause string.
            if (startPauseButton.getText().toString().equalsIgnoreCase(getString(R.string.imp_timer_pause_timer))) {
                trackActionEvent("pause 30 min timer", "timer screen", "prep and inject", "");
                pauseRunningTimer();
            } else {
                trackActionEvent("start 30 min timer", "timer screen", "prep and inject", "");
                pauseTimer();
            }
        } else if (buttonId == R.id.resetBtn) {
            trackActionEvent("reset 30 min timer", "timer screen", "prep and inject", "");
            // Cleared before cancelling and resetting so the next start counts from
            // remainingMinutes instead of the old remainder.
            remainingMillis = 0;
            cancelTimer();
            resetTimer();
        } else if (buttonId == R.id.timerBackBtn) {
            trackActionEvent(((Button) v).getText().toString().toLowerCase(), "timer screen", "prep and inject", "");
            // Logs the button's current label, which is either the reset text or the back text,
            // then navigates to the fragment AppUtils returns for this class.
            navigateTo(AppUtils.getScreenFragment(TimerFragment.class.getCanonicalName()));
        } else if (buttonId == R.id.increase_button) {
            increaseTime();
        } else if (buttonId == R.id.decrease_button) {
            decreaseTime();
        }
    }

    @Override
    public void onFinish2() {
        // Unlike stopTimer, this leaves the adjust buttons and status visibility as the running
        // layout set them, changing only the text, the centring and the start button.
        updateTimerText(0, timerText, true);
        statusText.setText(getString(R.string.timer_ended));
        statusText.setGravity(Gravity.CENTER);
        remainingMillis = 0;
        startPauseButton.setEnabled(false);
        hintLabel.setVisibility(View.INVISIBLE);
        // Work is queued only while the displayed flag reads false, and the from flag is set
        // alongside it.
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("HUMIRA_TIMER_NOTIFICATION_DISPLAYED", false)) {
            OneTimeWorkRequest seVideoWork = new OneTimeWorkRequest.Builder(TimerNotificationService.class).build();
            WorkManager.getInstance(requireContext()).enqueue(seVideoWork);
            EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_HUMIRA", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.trackSectionView("timer screen", "prep and inject", "");

    }
}
