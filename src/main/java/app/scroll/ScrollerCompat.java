/*
 * Static helper that cannot be instantiated and returns an OverScroller's current velocity through
 * getCurrVelocity.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.widget.OverScroller;

public class ScrollerCompat {

    private ScrollerCompat() {
    }

    @TargetApi(14)
    public static float getCurrentVelocity(OverScroller scroller) {
        return scroller.getCurrVelocity();
    }
}
