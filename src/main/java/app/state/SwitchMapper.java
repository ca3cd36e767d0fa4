/*
 * Maps a boolean to a two-state ToggleableState: true gives On and false gives Off, never
 * Indeterminate.
 */
package app.state;

import androidx.annotation.NonNull;
import androidx.compose.ui.state.ToggleableState;

public final class SwitchMapper {
    @NonNull
    public static final ToggleableState fromFlag(boolean value) {
        return value ? ToggleableState.On : ToggleableState.Off;
    }
}
