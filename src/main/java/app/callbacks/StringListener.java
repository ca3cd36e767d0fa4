package app.callbacks;

import annotations.NonNull2;

/**
 * Callback receiving a string.
 */
public interface StringListener {
    /**
     * Called on string received.
     *
     * @param string The string.
     */
    void onStringReceived(@NonNull2 final String string);
}
