/*
 * Callback taking an int haptic type; HapticFeedbackHandler implements it to trigger feedback on a
 * view.
 */
package app.haptic;

public interface HapticListener {
    void onHaptic(int hapticFeedbackType);
}
