package app.callbacks;

import androidx.annotation.NonNull;

/**
 * Callback receiving a string.
 */
public interface StringListener {
    /**
     * Called on string received.
     *
     * @param string The string.
     */
    void onStringReceived(@NonNull final String string);
}
