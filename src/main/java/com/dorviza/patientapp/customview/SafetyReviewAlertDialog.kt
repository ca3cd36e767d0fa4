/*
 * Builds and shows a non-cancelable review dialog from an inflated layout, then sets up its title,
 * linked guide text and two buttons once it is on screen. setListeners stores the callbacks, and
 * show() creates the dialog and registers onDialogShown to look up the views and attach handlers.
 * Each exit (confirm, back or tapping the safety-information span) records a tracking event,
 * dismisses the dialog and calls a callback if one was set.
 */
package com.dorviza.patientapp.customview

import app.analytics.TrackingFacade
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.dorviza.kotlin.core.common.textview_spannable.LinkType
import com.dorviza.kotlin.core.common.textview_spannable.SpanClickListener
import com.dorviza.kotlin.core.common.textview_spannable.SpanItem
import com.dorviza.kotlin.core.common.textview_spannable.SpanItemTextHelper
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import app.util3.Logger

/**
 * alertDialog is lateinit, so show() must run before any click or span callback can use it.
 */
class SafetyReviewAlertDialog(private val activity: Activity) : AlertDialog.Builder(activity), SpanClickListener {
    private lateinit var alertDialog: AlertDialog
    /**
     * Receives onFinished when the back button is tapped.
     */
    private var safetyReviewActions: CompletionCallback? = null
    /**
     * Receives onComplete on confirm and onError when the safety-information span is tapped.
     */
    private var linkClickListener: SymptomCallback? = null

    @SuppressLint("InflateParams")
    override fun show(): AlertDialog {
        // A separate builder creates the dialog, so anything set on this builder instance itself
        // does not reach it.
        alertDialog = AlertDialog.Builder(activity).create()
        val inflater = LayoutInflater.from(activity)
        val dialogView: View = inflater.inflate(R.layout.alert_dialog_safety_review, null)
        alertDialog.setView(dialogView)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // A transparent window background leaves only the layout's own drawing visible.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close it; only the buttons or the span do.
        alertDialog.setCancelable(false)

        alertDialog.window?.decorView?.contentDescription = this.context.resources
            .getString(R.string.set_your_prescription_dose_pop_up_screen)
        alertDialog.window?.decorView?.requestFocus()
        alertDialog.window?.decorView?.isFocusable = true
        // Views are looked up only after the dialog is shown, when its content view is in place.
        alertDialog.setOnShowListener { onDialogShown(it) }
        // If the activity is finishing, the dialog is returned unshown, so onDialogShown and every
        // click handler never run.
        if (!activity.isFinishing)
            alertDialog.show()
        return alertDialog
    }

    private fun onDialogShown(di: DialogInterface) {
        val title = alertDialog.findViewById<AppTextView>(R.id.dialog_safety_review_title)
        title?.run {
            val text = this@SafetyReviewAlertDialog.context.getString(R.string.please_review)
            AccessibilityHelper.setDescription(title, text)
            AccessibilityHelper.markAsHeading(title)
        }

        val guideText = alertDialog.findViewById<AppTextView>(R.id.dialog_info)
        val safetyInformation = context.getString(R.string.safety_information)
        // The span's text and its url are both the safety-information string, which onSpanClick
        // later compares against.
        guideText?.run {
            setupLinkText(
                guideText, safetyInformation, safetyInformation
            )
        }

        val confirm = alertDialog.findViewById<Button>(R.id.yes_button)
        val back = alertDialog.findViewById<AppButton>(R.id.back_button)

        confirm?.setOnClickListener {
            onConfirmClicked(it)
        }

        back?.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onConfirmClicked(view: View) {
        trackEvent("confirm and watch video")
        alertDialog.dismiss()
        linkClickListener?.onComplete()
    }

    private fun onBackClicked(view: View) {
        trackEvent("back")
        alertDialog.dismiss()
        safetyReviewActions?.onFinished()
    }

    /**
     * Only a span whose text equals the safety-information string is tracked and triggers onError,
     * but any span click still dismisses the dialog.
     */
    override fun onSpanClick(spanItem: SpanItem) {
        val txtSafetyInformation = context.getString(R.string.safety_information)
        if (spanItem.text == txtSafetyInformation) {
            trackEvent("important safety information")
            linkClickListener?.onError()
        }
        if (!activity.isFinishing)
            alertDialog.dismiss()
    }

    private fun setupLinkText(textView: AppTextView, value: String, url: String) {
        SpanItemTextHelper(context, Brand.HUMIRA, textView, this@SafetyReviewAlertDialog,
            arrayListOf(SpanItem(value, url, LinkType.NAVIGATION)))
    }

    /**
     * Screen and component titles are fixed, and eventName fills the link name, display title and
     * interaction alike.
     */
    private fun trackEvent(eventName: String) {
        TrackingFacade.trackComponentInteraction(
            brand = Brand.HUMIRA,
            screenName = "injection training video",
            section1 = "",
            section2 = "",
            section3 = "",
            componentTitle = "please review",
            linkType = "",
            interactionType = "",
            linkName = eventName,
            displayTitle = eventName,
            interaction = eventName
        )
    }

    /**
     * Callbacks left unset stay null, so the clicks then only track and dismiss.
     */
    fun setListeners(
        onSafetyReviewAlertButtonsClickListener: CompletionCallback,
        linkClickListener: SymptomCallback
    ) {
        try {
            this.linkClickListener = linkClickListener
            safetyReviewActions = onSafetyReviewAlertButtonsClickListener
        } catch (e: Exception) {
            Logger.logError(e.message)
        }
    }
}
