/*
 * Shows a prompt that cannot be cancelled, with texts and button behaviour taken from a view model
 * shared through the host activity. At construction, the view model supplies the active config and
 * an integer mode. createDialog inflates a single layout, and its show listener binds it by mode.
 * Mode 1 uses the config's agnostic content and reveals a secondary description. Mode 2 uses the
 * indications content and restyles the secondary button. Close and the text link mark the popup
 * shown, dismiss and notify the optional listener. The two buttons lead either to an external URL
 * through a leave-app confirmation or to a dial intent, and the prescribing link hands off to the
 * home activity.
 */
package com.dorviza.patientapp.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.analytics.MessagingTracking
import com.dorviza.patientapp.R
import com.dorviza.patientapp.ui.activity.HomeActivity
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity
import com.dorviza.patientapp.ui.common.MessageDialogBuilder
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.upadac.customview.DismissAlertDialogListener
import app.util3.Logger
import com.dorviza.kotlin.core.ext.findActivity
import app.dialogs.AlertDialogBuilder
import market.ExtendedMarketObject
import app.weltario.EimpOneTimePushViewModel
import java.util.Locale

class PrescriptionCoverageOverlay(activity: BaseActivity) : AlertDialog.Builder(activity) {
    private var dialog: AlertDialog? = null
    private var listener: DismissAlertDialogListener? = null
    /**
     * Scoped to the activity, so this overlay shares one view model instance with anything else
     * that asks the same activity for it.
     */
    private val viewModel = ViewModelProvider(activity)[EimpOneTimePushViewModel::class.java]
    /**
     * Both values are read once when the overlay is constructed; changes made to the view model
     * afterwards do not alter what this dialog shows.
     */
    private var state = viewModel.activeConfig
    private var mode = viewModel.computeEligiblePush()

    @SuppressLint("InflateParams")
    fun createDialog(): AlertDialog? {
        // The builder's own context is the activity passed to the constructor, so the non-null
        // assertion holds for any overlay created through this constructor.
        dialog = AlertDialog.Builder(context!!).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_prescription_coverage_easy_alert, null)
        dialog?.apply {
            setView(view)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setOnShowListener {
                val close = dialog?.findViewById<ImageView>(R.id.getCloseButton)
                val title = dialog?.findViewById<TextView>(R.id.dialog_title)
                val description = dialog?.findViewById<TextView>(R.id.dialog_description)
                val secondaryDescription = dialog?.findViewById<TextView>(R.id.dialog_secondary_description)
                val primaryButton = dialog?.findViewById<AppButton>(R.id.dialog_faq_button)
                val secondaryButton = dialog?.findViewById<AppButton>(R.id.dialog_learn_button)
                val textLink = dialog?.findViewById<TextView>(R.id.edc_text_link)
                val prescribingInfo = dialog?.findViewById<TextView>(R.id.link_prescribing_info)

                // For any mode other than 1 or 2, no content is bound, and the views keep whatever
                // the layout defines.
                when (mode) {
                    1 -> {
                        val data = state?.eimpAgnostic
                        bindContent(title, description, primaryButton, secondaryButton, data)
                        secondaryDescription?.text = data?.secondaryDescription
                        secondaryDescription?.visibility = View.VISIBLE
                    }

                    2 -> {
                        bindContent(title, description, primaryButton, secondaryButton, state?.eimpIndications)
                        secondaryButton?.setBackgroundResource(R.drawable.circular_deep_blue_border_with_white_bg)
                        secondaryButton?.setTextColor(Color.WHITE)
                    }
                }

                close?.setOnClickListener {
                    MessagingTracking.trackEimpLink(
                        "close",
                        "close",
                        "your prescription coverage could be different in 2025"
                    )
                    // Only close and the text link call markPopupShown; the buttons and the
                    // prescribing link leave the popup unmarked.
                    viewModel.markPopupShown()
                    dialog?.dismiss()
                    listener?.onPrimaryAction()
                }

                prescribingInfo?.setOnClickListener {
                    MessagingTracking.trackEimpLink(
                        "prescribing information",
                        "prescribing information",
                        "your prescription coverage could be different in 2025"
                    )
                    // Dismisses without notifying the listener, then casts the activity found from
                    // the context to HomeActivity, which throws ClassCastException for any other
                    // host.
                    dialog?.dismiss()
                    (context.findActivity() as HomeActivity).onRightClicked()
                }

                primaryButton?.setOnClickListener {
                    MessagingTracking.trackEimpLink(
                        primaryButton.text.toString().lowercase(Locale.ROOT),
                        primaryButton.text.toString().lowercase(Locale.ROOT),
                        "your prescription coverage could be different in 2025"
                    )
                    // Outside modes 1 and 2, a primary tap only logs the tracking event.
                    if (mode == 1 || mode == 2) {
                        // The primary URL comes from pushState, while the mode 2 secondary button
                        // reads its URL from selection; toString() turns a missing value into the
                        // text "null".
                        showLeavingDialog(context, viewModel.pushState.value?.primaryUrl.toString())
                    }
                }

                secondaryButton?.setOnClickListener {
                    when (mode) {
                        1 -> {
                            MessagingTracking.trackEimpLinkType(
                                secondaryButton.text.toString().lowercase(Locale.ROOT),
                                secondaryButton.text.toString().lowercase(Locale.ROOT),
                                "your prescription coverage could be different in 2025",
                                "external"
                            )
                            // In mode 1 the secondary button dials a phone number instead of
                            // opening a link, and it is tracked with the "external" link type.
                            callHotline()
                        }

                        2 -> {
                            MessagingTracking.trackEimpLink(
                                secondaryButton.text.toString().lowercase(Locale.ROOT),
                                secondaryButton.text.toString().lowercase(Locale.ROOT),
                                "your prescription coverage could be different in 2025"
                            )
                            showLeavingDialog(context, viewModel.selection.value?.secondaryUrl.toString())
                        }
                    }
                }

                textLink?.setOnClickListener {
                    MessagingTracking.trackEimpLink(
                        textLink.text.toString().lowercase(Locale.ROOT),
                        textLink.text.toString().lowercase(Locale.ROOT),
                        "your prescription coverage could be different in 2025"
                    )
                    viewModel.markPopupShown()
                    dialog?.dismiss()
                    listener?.onPrimaryAction()
                }
            }
            show()
            // Runs every time createDialog is called, opening a second dialog right after this one
            // is shown.
            showFeedbackPrompt()
        }
        return dialog
    }

    /**
     * Copies the four texts from the given content object; a null object or field sets that text
     * to null, which a TextView shows as empty.
     */
    private fun bindContent(
        title: TextView?,
        description: TextView?,
        primaryButton: AppButton?,
        secondaryButton: AppButton?,
        data: ExtendedMarketObject?
    ) {
        title?.text = data?.title
        description?.text = data?.description
        primaryButton?.text = data?.primaryButtonTitle
        secondaryButton?.text = data?.secondaryButtonTitle
    }

    private fun showFeedbackPrompt() {
        AlertDialogBuilder(context, true).show()
    }

    private fun callHotline() {
        // AppUtils builds the dial intent for the fixed number, and the builder's context starts
        // it.
        val intent = AppUtils.buildDialIntent(context, "1.800.555.0100")
        context.startActivity(intent)
    }

    private fun openUrl(url: String) {
        // ACTION_VIEW lets the system pick a handler; startActivity throws
        // ActivityNotFoundException when nothing can open the URI.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    /**
     * The context parameter shadows the builder's own context. Yes opens the URL and then closes
     * the confirmation, while No only closes it. Neither choice dismisses the main prompt.
     */
    private fun showLeavingDialog(context: Context, url: String) {
        val builder = MessageDialogBuilder().apply {
            setMessage(context.getString(R.string.loc_leave_app_single))
            setPositiveButton(context.getString(R.string.loc_yes)) { dialog, _ ->
                openUrl(url)
                dialog.dismiss()
            }
            setNegativeButton(context.getString(R.string.loc_no)) { dialog, _ -> dialog?.dismiss() }
        }
        builder.show(context)
    }

    /**
     * Passing null clears the listener, so close and the text link then notify no one.
     */
    fun setListener(listener: DismissAlertDialogListener?) {
        try {
            this.listener = listener
        } catch (e: Exception) {
            Logger.logError("$e")
        }
    }
}
