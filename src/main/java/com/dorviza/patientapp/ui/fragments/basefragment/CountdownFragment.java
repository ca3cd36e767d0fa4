/*
 * Gives subclasses one countdown shared by every instance. The timer, its ticking and finished
 * flags, and the listener are all static, so a countdown started on one screen keeps running and
 * reporting when another screen of this type replaces it. startTimer and startTimerForMinutes
 * create a RemainingTimer only when none is ticking; each tick or finish updates the static flags
 * and forwards to whichever TimerListener was registered last. Subclasses register with
 * setTimerListener, call bindTimerView once their view exists so the counter's visibility follows
 * the flags, and format each tick with updateTimerText. cancelTimer stops the timer and resets the
 * flags, while onDestroy drops only this instance's listener and a timer that is not ticking.
 */
package com.dorviza.patientapp.ui.fragments.basefragment;

import android.app.NotificationManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;

public abstract class CountdownFragment extends BaseFragment {

    private static final int MILLIS_PER_SECOND = 1000;
    private static final int SECONDS_PER_MINUTE = 60;
    /**
     * Text view showing the remaining time
     */
    protected TextView timerView;

    /**
     * Shared countdown timer
     */
    protected static RemainingTimer countDownTimer;

    /**
     * One listener shared by all instances; each setTimerListener call overwrites it, so only the
     * most recently registered fragment receives ticks.
     */
    private static TimerListener timerListener;

    /**
     * The listener this instance registered, kept so that onDestroy clears the shared listener
     * only while it still belongs to this instance.
     */
    private TimerListener ownTimerListener;

    /**
     * Whether the countdown is ticking
     */
    protected static boolean isTimerTicking;

    /**
     * Whether the countdown has finished
     */
    protected static boolean isTimerFinished;

    /**
     * Whether the countdown reached zero on the timer screen
     */
    protected static boolean isTimerScreenExpired;

    /**
     * Formatted minutes of the remaining time
     */
    private String minutesText = "";

    /**
     * Formatted seconds of the remaining time
     */
    private String secondsText = "";

    /**
     * RemainingTimer calls this on every callback instead of capturing the listener, so it reaches
     * whichever listener is current at tick time.
     */
    static TimerListener getTimerListener() {
        return timerListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with ownTimerListener stops an older fragment's destruction from removing a
        // listener that a newer fragment has set.
        if (timerListener != null && timerListener == ownTimerListener) {
            timerListener = null;
        }
        // A ticking timer is left running for the next fragment; only an idle or finished one is
        // cancelled and released.
        if (countDownTimer != null && !isTimerTicking) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    protected void startTimerForMinutes(int minuteLength) {

        // For example, 5 minutes gives 60 * 1000 * 5 = 300000 ms. The product is int, so it
        // overflows above 35791 minutes.
        // A new timer replaces the field only if none is ticking; any earlier one is cancelled
        // first. isTimerTicking first turns true at the first onTick.
        if (!isTimerTicking) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new RemainingTimer(
                    SECONDS_PER_MINUTE * MILLIS_PER_SECOND * minuteLength);
            countDownTimer.start();
            // Starting a fresh countdown clears both stored notification-displayed flags and
            // cancels any notification posted under ID 100.
            EncryptedPrefsManager.getInstance().putBoolean("RISA_TIMER_NOTIFICATION_DISPLAYED", false);
            EncryptedPrefsManager.getInstance().putBoolean("HUMIRA_TIMER_NOTIFICATION_DISPLAYED", false);
            ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100);
        }
    }

    /**
     * Countdown ticking once per second and notifying the listener
     *
     */
    protected static class RemainingTimer extends CountDownTimer {

        public RemainingTimer(long millisInFuture) {
            // The one-second interval makes onTick fire about once per second.
            super(millisInFuture, MILLIS_PER_SECOND);
        }

        @Override
        public void onFinish() {

            // The flags change before the listener is called, so isTimerInactive already reports
            // false and bindTimerView shows the time-up text from inside onFinish2.
            isTimerTicking = false;
            isTimerFinished = true;

            if (getTimerListener() != null) {
                getTimerListener().onFinish2();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Clearing isTimerFinished on each tick makes a new countdown read as running again
            // after an earlier one has finished.
            isTimerTicking = true;
            isTimerFinished = false;

            if (getTimerListener() != null) {
                getTimerListener().onTick2(millisUntilFinished);
            }
        }
    }

    protected void bindTimerView(View view) {
        timerView = view.findViewById(R.id.counter);

        // No countdown at all leaves the counter invisible. Otherwise it hides after an expiry on
        // the screen, but a finished timer overrides that: with both flags set, the counter is
        // made invisible and then visible again showing the time-up text.
        if (isTimerInactive()) {
            timerView.setVisibility(View.INVISIBLE);
        } else {
            if (isTimerScreenExpired) {
                timerView.setVisibility(View.INVISIBLE);
            } else {
                timerView.setVisibility(View.VISIBLE);
            }

            if (isTimerFinished) {
                timerView.setVisibility(View.VISIBLE);
                timerView.setText(getString(R.string.time_up));
            }
        }
    }

    protected boolean isTimerInactive() {
        // Inactive means neither ticking nor finished, as before any start or after cancelTimer.
        return !(isTimerFinished || isTimerTicking);
    }

    protected void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            // The flags and the preference are reset only when a timer exists; with a null timer
            // this method changes nothing.
            isTimerFinished = false;
            isTimerTicking = false;
            EncryptedPrefsManager.getInstance().putBoolean("HUMIRA_TIMER_NOTIFICATION_DISPLAYED", false);
        }
    }

    protected void startTimer(long millisInFuture) {
        // Same guard as startTimerForMinutes, but the notification flags and the posted
        // notification are left untouched.
        if (!isTimerTicking) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new RemainingTimer(millisInFuture);
            countDownTimer.start();
        }
    }

    protected void updateTimerText(long millisUntilFinished, TextView timerView, boolean isItFromScreen) {
        // Cleared on every update and set again only when an update from the screen reaches zero.
        isTimerScreenExpired = false;
        // Example: 125000 ms gives 125 s, so seconds is 5, shown as "05", and minutes is 2, shown
        // as "2". Past an hour the minutes keep counting, so 3723000 ms shows "62" and "03".
        long totalSecs = millisUntilFinished / MILLIS_PER_SECOND;
        int seconds = (int) (totalSecs % SECONDS_PER_MINUTE);
        int minutes = (int) (totalSecs / SECONDS_PER_MINUTE);
        int hours = minutes % SECONDS_PER_MINUTE;

        if (hours < 10) {
            minutesText = "" + minutes;
        } else {
            minutesText = "" + minutes;
        }

        if (seconds < 10) {
            secondsText = "0" + seconds;
        } else {
            secondsText = "" + seconds;
        }

        timerView.setText(String.format(getResources().getString(R.string.timer), minutesText, secondsText));

        // Expiry is recorded only when the call comes from the screen and the remaining time is
        // exactly 0.
        if (millisUntilFinished == 0 && isItFromScreen) {
            isTimerScreenExpired = true;
        }

    }

    protected void setTimerListener(TimerListener timerListener) {
        CountdownFragment.timerListener = timerListener;
        // Setting both fields lets onDestroy recognise this instance's listener later.
        this.ownTimerListener = timerListener;
    }

    public interface TimerListener {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }
}
