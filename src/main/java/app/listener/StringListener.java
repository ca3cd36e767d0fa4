/*
 * Declares one callback that receives each changed, non-null string value.
 */
package app.listener;

import org.jetbrains.annotations.NotNull;

public interface StringListener {
    void onValueChanged(@NotNull String value);
}
