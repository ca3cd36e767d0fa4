/*
 * Callbacks for a state change with four values and for enable changes.
 */
package app.callbacks2;

public interface StateListener {
    void onStateChanged(boolean item1, int item2, int item3, int item4);
    void onEnabledChanged(boolean enabled);
}
