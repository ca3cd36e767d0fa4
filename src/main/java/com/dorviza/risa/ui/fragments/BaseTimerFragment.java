/*
 * Keeps one countdown timer shared by every timer screen and persists its state as boolean flags
 * in encrypted preferences. Subclasses start a timer through startTimer or startMinuteTimer, and
 * each start is skipped while the started flag is set. cancelTimer and clearTimerState stop the
 * shared timer and reset those flags. updateTimerText turns a remaining time into zero-padded
 * minutes and seconds for a TextView and records whether the countdown has reached zero. bindViews
 * and isTimerIdle read the same flags to decide what the timer text and button show when a view is
 * built.
 */
package com.dorviza.risa.ui.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.ui.activity.RisaMainActivity;

public abstract class BaseTimerFragment extends BaseRisaFragment {

    /**
     * Static, so a started countdown outlives any one fragment instance; every start and cancel in
     * these classes replaces or nulls this single field.
     */
    public static RisaMainActivity.RisaCountDownTimer countDownTimer;

    private static final int SECONDS_PER_MINUTE = 60;
    private static final int MILLIS_PER_SECOND = 1000;
    /**
     * Written by updateTimerText and read by bindViews; being static, it carries the last finished
     * state across fragment instances.
     */
    protected static boolean timerFinished;

    /**
     * Evaluated once, when the class is initialised, and is -1 if no session exists then; a
     * session that appears later does not change it.
     */
    public static int defaultMinutes = SessionAccess.hasSession() ? SessionAccess.getCurrentSession().getTracker().getInjectionMethod() : -1;

    protected TextView timerText;
    private Button actionButton;

    /**
     * Holds minutes text to set on timer.
     */
    private String minutesText = "";

    /**
     * Holds seconds text to set on timer.
     */
    private String secondsText = "";

    /**
     * Method to clear timer details stored in shared pref
     */
    public static void clearTimerState() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Unlike cancelTimer, the three flags are reset even when no timer exists, and the paused
        // flag is cleared too.
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_STARTED", false);
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_RUNNING", false);
        EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_PAUSED", false);
    }

    /**
     * Cancels a running timer and clears its started and running flags stored in shared pref
     */
    public static void cancelTimer() {
        // The flags are cleared only when a timer existed, and the paused flag is left alone so a
        // pause can survive this call.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_STARTED", false);
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_RUNNING", false);
        }
    }

    protected void bindViews(View view) {
        timerText = view.findViewById(R.id.timer_text);
        actionButton = view.findViewById(R.id.btn_start);

        // Idle means neither the finished nor the started flag is set, and then the countdown text
        // is hidden.
        if (isTimerIdle()) {
            timerText.setVisibility(View.INVISIBLE);
        } else {
            if (BaseTimerFragment.timerFinished) {
                timerText.setVisibility(View.INVISIBLE);
            } else {
                timerText.setVisibility(View.VISIBLE);
            }
            // While the finished flag is unset, this overrides the branch above: the text is
            // always shown and the button reads done.
            if (!EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_FINISHED", false)) {
                timerText.setVisibility(View.VISIBLE);
                actionButton.setText(getString(R.string.done));
            }
        }
    }

    protected boolean isTimerIdle() {
        // Missing keys read as false, so a fresh install counts as idle.
        return !EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_FINISHED", false) && !EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_STARTED", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A timer whose started flag is still set is kept running past the view's destruction;
        // only an unstarted one is cancelled.
        if (countDownTimer != null && !EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_STARTED", false)) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    protected void startTimer(long millis) {
        // If the started flag is already set, the running timer is kept; otherwise an earlier one
        // is cancelled before it is replaced.
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_STARTED", false)) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new RisaMainActivity.RisaCountDownTimer(millis);
            countDownTimer.start();
        }
    }

    protected void updateTimerText(long timeRemainingInMilli, TextView timer, boolean isFromTimerScreen) {
        timerFinished = false;
        // Integer division truncates: 125,400 ms gives 125 s, then 2 minutes and 5 seconds, shown
        // as 02 and 05.
        long timeRemainingSeconds = timeRemainingInMilli / MILLIS_PER_SECOND;
        int minutes = (int) (timeRemainingSeconds / SECONDS_PER_MINUTE);
        int seconds = (int) (timeRemainingSeconds % SECONDS_PER_MINUTE);
        // Values below ten get a leading zero; 100 or more minutes are shown unpadded.
        if (minutes < 10) {
            minutesText = "0" + minutes;
        } else {
            minutesText = minutes + "";
        }
        if (seconds < 10) {
            secondsText = "0" + seconds;
        } else {
            secondsText = seconds + "";
        }
        // The minute and second fields are updated even when no activity or view is present; only
        // the text write is skipped.
        if (getActivity() != null && timer != null) {
            timer.setText(String.format(getActivity().getResources().getString(R.string.timer_text_formatted), (minutesText), (secondsText)));
        }
        // Only an exact zero coming from the timer screen marks the countdown finished; every
        // other call resets the flag to false at the top.
        if (timeRemainingInMilli == 0 && isFromTimerScreen) {
            timerFinished = true;
        }
    }

    protected void startMinuteTimer(int minutes) {
        // For example, 30 minutes gives 30 × 60 × 1000 = 1,800,000 ms.
        long inMilli = minutes * SECONDS_PER_MINUTE * MILLIS_PER_SECOND;
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("RISA_TIMER_STARTED", false)) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new RisaMainActivity.RisaCountDownTimer(inMilli);
            countDownTimer.start();
            // Clearing this flag lets the next finish post a notification again; the fragment must
            // be attached, because getActivity is used without a null check.
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_NOTIFICATION_DISPLAYED", false);
            final NotificationManager nm = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(100);
        }
    }
}
