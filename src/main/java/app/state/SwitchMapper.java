package app.state;

import annotations.NonNull2;

public final class SwitchMapper {
    /**
     * Maps true to On and false to Off; never returns null.
     */
    @NonNull2
    public static final Switch fromFlag(boolean value) {
        return value ? Switch.On : Switch.Off;
    }
}
