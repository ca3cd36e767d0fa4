/*
 * Gives Java callers static entry points that forward to the View extensions and
 * AccessibilityHelper, setting a content description, a heading flag, importance or TalkBack
 * focus, or reading whether accessibility is on.
 */
package com.dorviza.kotlin.core.utils.accessibility

import android.content.Context
import android.view.View

/** Java-side names for the helpers in [AccessibilityHelper]. */
object AccessibilityUtils {

    @JvmStatic
    fun setContentDescription(view: View, description: CharSequence?) = view.setDescription(description)

    @JvmStatic
    fun setLabel(view: View, description: CharSequence?) = view.setDescription(description)

    @JvmStatic
    fun markAsHeading(view: View) = view.markAsHeading()

    @JvmStatic
    fun setAsHeading(view: View) = view.markAsHeading()

    /**
     * Sets IMPORTANT_FOR_ACCESSIBILITY_YES; there is no false variant here.
     */
    @JvmStatic
    fun makeImportant(view: View) = view.setAccessibilityImportance(true)

    @JvmStatic
    fun setAccessibilityFocus(view: View) = AccessibilityHelper.requestAccessibilityFocus(view)

    @JvmStatic
    fun isAccessibilityEnabled(context: Context) = AccessibilityHelper.isAccessibilityEnabled(context)
}
