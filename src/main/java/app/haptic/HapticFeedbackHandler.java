/*
 * Turns haptic type codes into feedback on one View: onHaptic compares the code with HapticUtils'
 * long-press type, then with its text-handle-move type, and calls performHapticFeedback with 0 or
 * 9; any other code produces no feedback.
 */
package app.haptic;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

@StabilityInferred(
        parameters = 0
)
public final class HapticFeedbackHandler implements HapticListener {

    public static final int stableBits = 8;
    @NonNull
    private final View view;

    @Override
    public void onHaptic(int type) {
        HapticUtils.Companion hapticTypes = HapticUtils.Companion;
        if(HapticUtils.matches(type, hapticTypes.getLongPressType())) {
            view.performHapticFeedback(0);
        } else if(HapticUtils.matches(type, hapticTypes.getTextHandleMoveType())) {
            view.performHapticFeedback(9);
        }
    }

    public HapticFeedbackHandler(@NonNull View view) {
        super();
        this.view = view;
    }
}
