/*
 * A LinearLayout that the user can drag within its parent, acting as its own touch listener. Touch
 * down records the finger's raw position and its offset from the view, moves place the view inside
 * the parent's bounds, and a release with almost no movement counts as a click. Callers put a
 * message into two outside label views, and the layout shows one of them depending on which half
 * of the parent it sits in. The hide, snap and clamp helpers change position or visibility through
 * post or postDelayed, so the change happens on a later turn of the UI thread.
 */
package com.dorviza.kotlin.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class DraggableLinearLayout : LinearLayout, View.OnTouchListener {

    /**
     * Raw screen coordinates of the last ACTION_DOWN, used at ACTION_UP to measure how far the
     * finger travelled.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Gap between the view's position and the touch-down point, added to later raw coordinates so
     * the view keeps the spot where it was grabbed.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    constructor(context: Context?) : super(context!!) {
        initTouchListener()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initTouchListener()
    }



    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initTouchListener()
    }


    private fun clampToLeftEdge(layout: DraggableLinearLayout) {
        if (layout.x < 0f) {
            layout.x = 0f
        }
    }


    private fun resetLabelsAndPosition(
        layout: DraggableLinearLayout,
        leftView: TextView,
        rightView: TextView
    ) {
        val currentX = layout.x
        leftView.visibility = GONE
        rightView.visibility = GONE
        layout.x = currentX
    }

    private fun initTouchListener() {
        setOnTouchListener(this@DraggableLinearLayout)
    }


    private fun snapToSide(startX: Float, screenWidth: Int, layout: DraggableLinearLayout) {
        // With a parent 1000 px wide, a start x above 400 snaps to about 285.7, while a start x of
        // 400 or less stays as it was.
        if (startX > screenWidth / 2.5f) {
            layout.x = screenWidth / 3.5f
        } else {
            layout.x = startX
        }
    }

    fun clampToLeftEdgeDelayed() {
        val layout = this@DraggableLinearLayout
        // Runs 500 ms later and only moves a negative x back to 0; all other positions are left
        // alone.
        postDelayed({
            clampToLeftEdge(layout)
        }, 500)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val params = view.getLayoutParams() as MarginLayoutParams
        // Every touch event sets the right margin to zero, so the right bound used in ACTION_MOVE
        // is simply the parent width minus the view width.
        params.rightMargin = 0
        val flag = true
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = motionEvent.rawX
                touchDownY = motionEvent.rawY
                offsetX = view.getX() - touchDownX
                offsetY = view.getY() - touchDownY
            }

            MotionEvent.ACTION_MOVE -> {
                val viewWidth = view.width
                val viewHeight = view.height
                val parent = view.parent as View
                val parentWidth = parent.width
                val parentHeight = parent.height
                val newX = motionEvent.rawX + offsetX
                // X stays between the left margin and parentWidth - viewWidth; for example, a
                // parent 1080 px wide, a view 200 px wide and a left margin of 16 give a range of
                // 16 to 880.
                val allowedX = newX.coerceAtLeast(params.leftMargin.toFloat())
                    .coerceAtMost((parentWidth - viewWidth - params.rightMargin).toFloat())
                val newY = motionEvent.rawY + offsetY
                val allowedY = newY.coerceAtLeast(params.topMargin.toFloat())
                    .coerceAtMost((parentHeight - viewHeight - params.bottomMargin).toFloat())
                view.animate().x(allowedX).y(allowedY).setDuration(0).start()
            }

            MotionEvent.ACTION_UP -> {
                val deltaX = motionEvent.rawX - touchDownX
                val deltaY = motionEvent.rawY - touchDownY
                // A release within 10 px of the touch-down point on both axes is reported as a
                // click; longer drags fall through and return true.
                if (abs(deltaX) < MAX_TAP_DISTANCE && abs(deltaY) < MAX_TAP_DISTANCE) {
                    return performClick()
                }
            }

            else -> return super.onTouchEvent(motionEvent)
        }
        return flag
    }

    /**
     * Prefers the right label when both are visible, and returns an empty string when neither is.
     */
    fun getVisibleText(leftView: TextView, rightView: TextView) =
        when {
            rightView.visibility == View.VISIBLE -> rightView.text.toString()
            leftView.visibility == View.VISIBLE -> leftView.text.toString()
            else -> ""
        }

    fun hideLabelsIfVisible(leftView: TextView, rightView: TextView) {
        if (leftView.visibility == View.VISIBLE || rightView.visibility == View.VISIBLE) {
            val layout = this@DraggableLinearLayout
            post {
                resetLabelsAndPosition(layout, leftView, rightView)
            }
        }
    }

    fun setMessage(leftView: TextView, rightView: TextView, message: String) {
        val params = getLayoutParams() as MarginLayoutParams
        val screenWidth = (parent as View).width
        leftView.text = message
        rightView.text = message

        // A layout at or left of the parent's midpoint minus the right margin shows the right
        // label and snaps on the next UI turn; otherwise the left label shows and the position is
        // unchanged.
        if ((screenWidth / 2 - params.rightMargin) >= x) {
            val startX = this.x
            leftView.visibility = View.GONE
            rightView.visibility = View.VISIBLE
            val layout = this@DraggableLinearLayout
            post {
                snapToSide(startX, screenWidth, layout)
            }
        } else {
            leftView.visibility = View.VISIBLE
            rightView.visibility = View.GONE
        }
    }

    companion object {
        private const val MAX_TAP_DISTANCE = 10f
    }
}
