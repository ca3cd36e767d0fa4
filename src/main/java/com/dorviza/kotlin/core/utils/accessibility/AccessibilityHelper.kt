package com.dorviza.kotlin.core.utils.accessibility

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ListView
import android.widget.RadioButton
import android.widget.Spinner
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** What TalkBack reads for this view. */
fun View.setDescription(description: CharSequence?) {
    contentDescription = description
}

var View.description: CharSequence?
    @JvmName("getDescriptionProperty") get() = contentDescription
    @JvmName("setDescriptionProperty") set(value) = setDescription(value)

fun View.contentDescription(description: CharSequence?) = setDescription(description)

fun View.markAsHeading() = ViewCompat.setAccessibilityHeading(this, true)

fun View.markAsButton() = markAsRole(Button::class.java.name)

fun View.markAsSpinner() = markAsRole(Spinner::class.java.name)

/** Whether TalkBack reaches this view on its own. */
fun View.setAccessibilityImportance(important: Boolean) {
    importantForAccessibility =
        if (important) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

/** Makes TalkBack announce the view as the given widget class (its role). */
private fun View.markAsRole(className: String) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = className
        }
    })
}

/** The same helpers for Java callers and for Kotlin calls that name the helper. */
object AccessibilityHelper {

    @JvmStatic
    fun setDescription(view: View, description: CharSequence?) = view.setDescription(description)

    @JvmStatic
    fun setContentDescription(view: View, description: CharSequence?) = view.setDescription(description)

    @JvmStatic
    fun setAccessibilityDescription(view: View, description: CharSequence?) = view.setDescription(description)

    @JvmStatic
    fun setContentLabel(view: View, description: CharSequence?) = view.setDescription(description)

    @JvmStatic
    fun setButtonDescription(view: View, description: CharSequence?) {
        view.setDescription(description)
        view.markAsButton()
    }

    @JvmStatic
    fun markAsHeading(view: View) = view.markAsHeading()

    @JvmStatic
    fun markHeading(view: View) = view.markAsHeading()

    @JvmStatic
    fun setHeading(view: View) = view.markAsHeading()

    @JvmStatic
    fun setAsHeading(view: View) = view.markAsHeading()

    @JvmStatic
    fun markAsButton(view: View) = view.markAsButton()

    @JvmStatic
    fun applyButtonRole(view: View) = view.markAsButton()

    @JvmStatic
    fun setButtonRole(view: View) = view.markAsButton()

    @JvmStatic
    fun markAsSpinner(view: View) = view.markAsSpinner()

    @JvmStatic
    fun markAsCheckBox(view: View) = view.markAsRole(CheckBox::class.java.name)

    @JvmStatic
    fun markAsRadioButton(view: View) = view.markAsRole(RadioButton::class.java.name)

    @JvmStatic
    fun markAsListView(view: View) = view.markAsRole(ListView::class.java.name)

    @JvmStatic
    fun setAccessibilityImportance(view: View, important: Boolean) = view.setAccessibilityImportance(important)

    /** Lets TalkBack stop on the view as one unit, reading its children together. */
    @JvmStatic
    fun setScreenReaderFocusable(view: View, focusable: Boolean) = ViewCompat.setScreenReaderFocusable(view, focusable)

    @JvmStatic
    fun setAccessibilityFocusable(view: View, focusable: Boolean) = setScreenReaderFocusable(view, focusable)

    @JvmStatic
    fun setGroupFocus(view: View, focusable: Boolean) = setScreenReaderFocusable(view, focusable)

    /** Moves TalkBack's focus to the view, so it is read first. */
    @JvmStatic
    fun requestAccessibilityFocus(view: View) {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    @JvmStatic
    fun announceDescription(view: View, description: CharSequence?) = view.announceForAccessibility(description)

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean = accessibilityManager(context).isEnabled

    /** True while a screen reader such as TalkBack runs (touch exploration is on). */
    @JvmStatic
    fun isScreenReaderEnabled(context: Context): Boolean = accessibilityManager(context).isTouchExplorationEnabled

    private fun accessibilityManager(context: Context) =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
}
