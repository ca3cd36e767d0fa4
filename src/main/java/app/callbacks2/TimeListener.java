/*
 * Callback that receives a new hide delay, in milliseconds.
 */
package app.callbacks2;

public interface TimeListener {
    void onTimeChanged(long hideDelayTimeInMillis);
}
