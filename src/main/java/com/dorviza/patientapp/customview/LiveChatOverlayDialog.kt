/*
 * Shows a non-cancelable live-chat overlay over one of three host activities, with a close button,
 * a chat-now button, a dismiss button and an inline resources link. show() builds the dialog,
 * inflates the layout for mType and wires every view inside the on-show listener, where
 * linkifyText also adds the link. Each action sets IS_LIVE_CHAT_OVERLAY_SHOWN to true through
 * EncryptedPrefsManager and sends a ChatTracking event keyed by DrugMapper.fromIndex(mType). It
 * then dismisses the dialog and either navigates in the host activity or calls the dismiss
 * listener.
 */
package com.dorviza.patientapp.customview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.ui.activity.HomeActivity
import app.util4.FontUtils
import com.dorviza.risa.ui.activity.RisaMainActivity
import com.dorviza.upadac.customview.DismissAlertDialogListener
import com.dorviza.upadac.ui.activity.UpadacHomeActivity
import app.util3.Logger
import app.analytics.ChatTracking

// mType selects the flow: 0 for HomeActivity, 1 for RisaMainActivity, any other value for UpadacHomeActivity
class LiveChatOverlayDialog(private val mActivity: Activity, private val mType: Int) :
    AlertDialog.Builder(mActivity) {
    /**
     * show() creates this dialog. linkifyText and the button listeners dismiss through it, so they
     * only work once show() has run.
     */
    private lateinit var mAlertDialog: AlertDialog
    private var dismissAlertDialogListener: DismissAlertDialogListener? = null


    /**
     * Turns the first case-sensitive match of textLinkedString in the view's text into a
     * clickable, colored link. For the text "See our Resources tab" and the link "Resources",
     * start is 8 and end is 17. If the link text is absent, indexOf returns -1 and setSpan throws
     * IndexOutOfBoundsException. The catch logs that exception, and the text is set again with no
     * link.
     */
    private fun linkifyText(view: AppTextView, textLinkedString: String) {
        val spannableString = SpannableString(view.text)

        val clickableSpan = object : ClickableSpan() {
            // Marks the overlay as shown and tracks the tap, then dismisses the dialog and opens
            // resources in the host. mActivity must be the class that matches mType, or the cast
            // throws.
            override fun onClick(widget: View) {
                EncryptedPrefsManager.getInstance().putBoolean("IS_LIVE_CHAT_OVERLAY_SHOWN", true)
                ChatTracking.trackHomeResources(DrugMapper.fromIndex(mType))
                mAlertDialog.dismiss()
                when (mType) {
                    0 -> {
                        (mActivity as HomeActivity).openResourcesFragment()
                    }

                    1 -> {
                        (mActivity as RisaMainActivity).openResourcesFragment()
                    }

                    else -> {
                        (mActivity as UpadacHomeActivity).selectResourcesTab()
                    }
                }
            }

            // super applies the default link color and underline. The color is then replaced
            // according to mType, and only mType 2 also switches to the GOTHICB typeface.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    context,
                    when (mType) {
                        0 -> R.color.app_newblue
                        1 -> R.color.text_green
                        else -> R.color.app_primary_orange
                    }
                )

                if (mType == 2) {
                    ds.typeface = FontUtils.getTypeface("fonts/GOTHICB.TTF", context)
                }
            }
        }

        val startIndexOfLink = view.text.toString().indexOf(textLinkedString, 0, false)
        val endIndexOfLink = startIndexOfLink + textLinkedString.length

        try {
            spannableString.setSpan(
                clickableSpan,
                startIndexOfLink,
                endIndexOfLink,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // This uses the same color choice as updateDrawState, so the two when blocks must be
            // kept in step.
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context, when (mType) {
                            0 -> R.color.app_newblue
                            1 -> R.color.text_green
                            else -> R.color.app_primary_orange
                        }
                    )
                ),
                startIndexOfLink,
                endIndexOfLink,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: java.lang.IndexOutOfBoundsException) {
            Logger.logError(e.message)
        }

        // The text is set even after a caught exception, in which case it shows without a link.
        // The transparent highlight hides the tap highlight, and LinkMovementMethod is what routes
        // taps to the ClickableSpan.
        view.text = spannableString
        view.highlightColor = Color.TRANSPARENT
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    @SuppressLint("InflateParams")
    override fun show(): AlertDialog {
        this.mAlertDialog = AlertDialog.Builder(this.mActivity).create()
        val view: View

        view = when (mType) {
            0 -> {
                LayoutInflater.from(this.mActivity).inflate(R.layout.alert_dialog_live_chat, null)
            }

            2 -> {
                LayoutInflater.from(this.mActivity)
                    .inflate(R.layout.alert_dialog_live_chat_upadac, null)
            }

            else -> {
                LayoutInflater.from(this.mActivity).inflate(R.layout.alert_dialog_live_chat_risa, null)
            }
        }

        this.mAlertDialog.setView(view)
        // The feature is requested before the dialog is shown, because window features cannot be
        // requested after its content is set up.
        this.mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.mAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close the dialog; only the link and the buttons do.
        this.mAlertDialog.setCancelable(false)
        this.mAlertDialog.setOnShowListener { dialogInterface: DialogInterface? ->
            val btnClose: ImageView? = this.mAlertDialog.findViewById(R.id.btnClose)
            if (btnClose != null) {
                val closeContentDesc = context.getString(R.string.txt_content_desc_close)
                AccessibilityHelper.setContentDescription(btnClose, closeContentDesc)
            }

            val btnSecondary: Button? = this.mAlertDialog.findViewById(R.id.btnSecondary)
            // This view is required: a layout without txtLiveChatText throws NullPointerException
            // here when the dialog shows.
            val txtLiveChatText: AppTextView =
                this.mAlertDialog.findViewById(R.id.txtLiveChatText)!!
            val textLinkedString = context.getString(R.string.text_linked_resource)
            this@LiveChatOverlayDialog.linkifyText(txtLiveChatText, textLinkedString)

            val btnPrimary: AppButton? = this.mAlertDialog.findViewById(R.id.btnPrimary)
            // The close and primary buttons both notify the listener's onPrimaryAction and differ
            // only in the tracking event they send.
            if (btnClose != null) {
                btnClose.setOnClickListener { v: View? ->
                    EncryptedPrefsManager.getInstance().putBoolean("IS_LIVE_CHAT_OVERLAY_SHOWN", true)
                    ChatTracking.trackHomeClose(
                        DrugMapper.fromIndex(
                            mType
                        )
                    )
                    if (dismissAlertDialogListener != null) {
                        dismissAlertDialogListener!!.onPrimaryAction()
                    }
                    mAlertDialog.dismiss()
                }
            }

            if (btnSecondary != null) {
                // The chat-now path skips the listener and opens live chat in the host, casting
                // mActivity the same way the link does.
                btnSecondary.setOnClickListener { v: View? ->
                    EncryptedPrefsManager.getInstance().putBoolean("IS_LIVE_CHAT_OVERLAY_SHOWN", true)
                    ChatTracking.trackHomeChatNow(DrugMapper.fromIndex(mType))
                    mAlertDialog.dismiss()
                    when (mType) {
                        0 -> {
                            (mActivity as HomeActivity).openLiveChat(false)
                        }

                        1 -> {
                            (mActivity as RisaMainActivity).launchLiveChat(false)
                        }

                        else -> {
                            (mActivity as UpadacHomeActivity).openLiveChat(false)
                        }
                    }
                }
            }

            if (btnPrimary != null) {
                btnPrimary.setOnClickListener { v: View? ->
                    EncryptedPrefsManager.getInstance().putBoolean("IS_LIVE_CHAT_OVERLAY_SHOWN", true)
                    ChatTracking.trackHomeDismiss(DrugMapper.fromIndex(mType))
                    if (dismissAlertDialogListener != null) {
                        dismissAlertDialogListener!!.onPrimaryAction()
                    }

                    mAlertDialog.dismiss()
                }
            }

            val txtLiveChatTitle = this.mAlertDialog.findViewById<AppTextView>(R.id.txtLiveChatTitle)
            if (txtLiveChatTitle != null) {
                AccessibilityHelper.markAsHeading(txtLiveChatTitle)
            }
        }

        // The accessibility label is the alert text, two spaces, then the chat header. The decor
        // view is made focusable so the request below can move focus onto the dialog.
        mAlertDialog.window?.decorView?.contentDescription = context
            .getString(R.string.txt_content_desc_alert) + "  " + context.resources
            .getString(R.string.txt_chat_header)
        mAlertDialog.window?.decorView?.isFocusable = true

        // A finishing activity skips showing the dialog. The dialog is still returned, but its
        // on-show listener never runs, so no views get wired.
        if (!this.mActivity.isFinishing) {
            this.mAlertDialog.show()
            mAlertDialog.window?.decorView?.requestFocus()
        }

        return this.mAlertDialog
    }

    /**
     * The close and primary buttons call the stored listener; with none set, they only dismiss the
     * dialog.
     */
    fun setDismissAlertDialogListener(dismissAlertDialogListener: DismissAlertDialogListener) {
        try {
            this.dismissAlertDialogListener = dismissAlertDialogListener
        } catch (exception: Exception) {
            throw ClassCastException(dismissAlertDialogListener.toString() + " must implement  ")
        }
    }
}
