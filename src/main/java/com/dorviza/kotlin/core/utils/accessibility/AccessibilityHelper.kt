package com.dorviza.kotlin.core.utils.accessibility

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ListView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.ViewDataBinding
import com.dorviza.patientapp.databinding.FeedbackRatingBinding
import com.dorviza.patientapp.databinding.InfoScreenBinding
import com.dorviza.patientapp.databinding.InjectionDeviceSetupBinding
import com.dorviza.patientapp.R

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

    /**
     * Reads a message whose lines form a list (seven items in the dialogs that call it) as a
     * list: its item count, then each line of the view's own text.
     */
    @JvmStatic
    fun setSevenItemListDescriptions(messageView: TextView?, dialog: Dialog?) {
        if (messageView != null) setTextListDescription(messageView)
    }

    /** The list texts under the root (three items) are read as lists. */
    @JvmStatic
    fun setThreeItemListDescriptions(root: View?) = setTextListDescriptions(root)

    /** The list texts under the root (two items) are read as lists. */
    @JvmStatic
    fun setTwoItemListDescriptionsAlt(root: View?) = setTextListDescriptions(root)

    /** A row built from contents[position] is read with its place in the list. */
    @JvmStatic
    fun setListPositionDescription(position: Int, itemView: View, contents: Array<out CharSequence?>) {
        itemView.setDescription("${contents[position] ?: ""}, ${position + 1} of ${contents.size}")
    }

    @JvmStatic
    fun setListItemDescription(position: Int, itemView: View, contents: Array<out CharSequence?>) =
        setListPositionDescription(position, itemView, contents)

    /** Called before a flip with the side still shown; reads the side the avatar turns to. */
    @JvmStatic
    fun setAvatarDescription(view: View, showingBack: Boolean, context: Context?) = view.setDescription(context?.getString(if (showingBack) com.dorviza.patientapp.R.string.front_view_content_description else com.dorviza.patientapp.R.string.back_view_content_description))

    @JvmStatic
    fun markInjectionSetupAsHeadings(binding: InjectionDeviceSetupBinding) {
        binding.injectionSetup.markAsHeading()
        binding.injectionSetupDevice.markAsHeading()
    }

    /** The tappable list rows of the screen (its clickable views) are announced as buttons. */
    @JvmStatic
    fun markRisaItemsAsButtons(binding: ViewDataBinding) = markClickableAsButtons(binding.root)

    private fun markClickableAsButtons(view: View) {
        if (view.isClickable) view.markAsButton()
        if (view is ViewGroup) for (i in 0 until view.childCount) markClickableAsButtons(view.getChildAt(i))
    }

    @JvmStatic
    fun markTreatmentViewsAsHeadings(binding: InfoScreenBinding) {
        binding.treatmentHomeText.markAsHeading()
        binding.skyCostTreatmentText.markAsHeading()
    }

    /** Each option image is read with its bound selection, in the words a tap on it sets. */
    @JvmStatic
    fun setOptionImageDescriptions(option1Image: View, option2Image: View, option3Image: View, option4Image: View) {
        val c = option1Image.context
        option1Image.setDescription(c.getString(if (option1Image.isSelected) R.string.accessibility_selected_option_image_description else R.string.accessibility_none_selected_option_image_description))
        option2Image.setDescription(c.getString(if (option2Image.isSelected) R.string.accessibility_selected_question_image_description else R.string.accessibility_none_selected_question_image_description))
        option3Image.setDescription(c.getString(if (option3Image.isSelected) R.string.accessibility_selected_wysiwyg_image_description else R.string.accessibility_none_selected_wysiwyg_image_description))
        option4Image.setDescription(c.getString(if (option4Image.isSelected) R.string.accessibility_selected_wysiwyg_yes_image_description else R.string.accessibility_none_selected_wysiwyg_yes_image_description))
    }

    /** On a rating question, the question row is read as a heading. */
    @JvmStatic
    fun markTreatmentViewsAsHeadings(binding: FeedbackRatingBinding) = binding.optionTextView.markAsHeading()

    /** Every text under the root that holds more than one line is read as a list. */
    private fun setTextListDescriptions(root: View?) {
        when (root) {
            is TextView -> if (listItems(root).size > 1) setTextListDescription(root)
            is ViewGroup -> for (i in 0 until root.childCount) setTextListDescriptions(root.getChildAt(i))
        }
    }

    private fun setTextListDescription(view: TextView) {
        val items = listItems(view)
        view.setDescription("List, ${items.size} items. " + items.joinToString(". "))
    }

    private fun listItems(view: TextView): List<String> =
        view.text?.toString().orEmpty().split('\n').map { it.trim() }.filter { it.isNotEmpty() }

    private fun accessibilityManager(context: Context) =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
}
