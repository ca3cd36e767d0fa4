/*
 * Singleton exposing two haptic type codes through getDefaultType and getClockTickType, each
 * computed once at class initialization by HapticUtils.toHapticType, from 0 and from 9.
 */
package app.haptic;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

@StabilityInferred(
        parameters = 1
)
public final class HapticFeedbackType {
    public static final int stableBits = 0;
    @NonNull
    public static final HapticFeedbackType INSTANCE = new HapticFeedbackType();

    private static final int defaultHapticType = HapticUtils.toHapticType(0);

    private static final int clockTickHapticType = HapticUtils.toHapticType(9);

    public final int getDefaultType() {
        return defaultHapticType;
    }

    public final int getClockTickType() {
        return clockTickHapticType;
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private HapticFeedbackType() {
    }
}
