package app.state;

import androidx.annotation.NonNull;

public final class SwitchMapper {
    /**
     * Maps true to On and false to Off; never returns null.
     */
    @NonNull
    public static final Switch fromFlag(boolean value) {
        return value ? Switch.On : Switch.Off;
    }
}
