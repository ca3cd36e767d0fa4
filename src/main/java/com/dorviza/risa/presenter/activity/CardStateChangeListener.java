package com.dorviza.risa.presenter.activity;

/**
 * Listener interface for card state change events.
 */
public interface CardStateChangeListener {
    /**
     * Receives the newly changed date as a long value.
     */
    void onDateChanged(long newDate);
}
