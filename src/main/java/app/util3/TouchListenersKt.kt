@file:JvmName("TouchListenersKt")

package app.util3

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that runs [action] when a touch ends (ACTION_UP)
 * and consumes every touch event.
 */
@SuppressLint("ClickableViewAccessibility")
fun createActionUpListener(action: () -> Unit) = View.OnTouchListener { v, event ->
    handleTouch(action, v, event)
}

private fun handleTouch(
    action: () -> Unit,
    @Suppress("UNUSED_PARAMETER") v: View,
    event: MotionEvent,
): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
        action.invoke()
    }
    // Returning true for every event, DOWN included, keeps the gesture on this view so UP arrives;
    // default click handling never runs.
    return true
}
