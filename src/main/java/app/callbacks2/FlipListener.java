/*
 * Callbacks for flip on and off, plus a toggle for the flip setting.
 */
package app.callbacks2;

public interface FlipListener {
    void onFlipOn(boolean allowCallback);
    void onFlipOff(boolean allowCallback);
    void setFlipEnabled(boolean allowCloseBeforeOnEnd);
}
