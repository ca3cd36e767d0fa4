/*
 * Callback with no arguments, signalling that an action happened.
 */
package app.callbacks2;

public interface ActionListener {
    void onAction();
}
