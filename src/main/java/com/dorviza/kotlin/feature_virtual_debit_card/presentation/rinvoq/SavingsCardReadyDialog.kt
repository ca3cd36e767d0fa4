/*
 * Shows a non-cancelable custom alert announcing that the digital savings card is ready, and
 * reports each tap to analytics. show() builds a fresh AlertDialog from the stored context and
 * persists a flag that the prompt was shown. Only once the dialog is showing does its show
 * listener find the buttons, set accessibility descriptions and attach click handlers. Each
 * handler tracks the tap and dismisses the dialog, then calls whichever of the two optional
 * listeners applies. Those listeners are read at click time, so the setters work any time before a
 * tap.
 */
package com.dorviza.kotlin.feature_virtual_debit_card.presentation.rinvoq

import app.analytics.TrackingFacade
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.customview.AppButton
import com.dorviza.patientapp.customview.AppTextView
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.upadac.customview.DismissAlertDialogListener
import java.util.Locale

class SavingsCardReadyDialog(mContext: Context) : AlertDialog.Builder(mContext) {
    /**
     * Notified only by the primary button; while null, that tap just tracks and dismisses.
     */
    private var listener: RinvoqActionListener? = null
    /**
     * Replaced on every show() call with the newly built dialog.
     */
    private var dialog: AlertDialog? = null
    private val context: Context
    /**
     * Notified through onPrimaryAction by both the close icon and the secondary button.
     */
    private var dismissListener: DismissAlertDialogListener? = null
    /**
     * The screen "home" and the prompt text are fixed, so only the CTA and link labels differ
     * between taps.
     */
    private fun trackHomeEvent(ctaLabel: String, linkLabel: String) {
        TrackingFacade.trackComponentInteraction(Brand.RINVOQ, "home", "",
            "", "", "your digital savings card is ready!",
            "", "", ctaLabel, "", linkLabel)
    }

    /**
     * Any id missing from the inflated layout gives null, and the setup for that view is skipped.
     */
    private fun bindDialogViews(
        thisApply: AlertDialog,
        dialog: AlertDialog,
        di: DialogInterface
    ) {
        val acceptBtn = dialog.findViewById<AppButton?>(R.id.rinvoqBtnOk)
        val cancelBtn = dialog.findViewById<AppButton?>(R.id.rinvoqBtnCancel)
        val closeIV = dialog.findViewById<ImageView?>(R.id.rinvoqIVClose)
        val layoutPrimaryButton = dialog.findViewById<RelativeLayout?>(R.id.layoutPrimaryButton)
        val layoutSecondaryButton = dialog.findViewById<AppTextView?>(R.id.layoutSecondaryButton)
        layoutPrimaryButton?.let {
            // The description is the common button prefix joined directly to the label, with no
            // separator added here.
            it.contentDescription  = thisApply.context.getString(R.string.common_button_accessibility) +
                    thisApply.context.getString(R.string.savings_card_visit_savings_card)
        }
        layoutSecondaryButton?.let {
            it.contentDescription  = thisApply.context.getString(R.string.common_button_accessibility) +
                    thisApply.context.getString(R.string.maybe_later)
        }
        closeIV?.let {
            val closeDescription =   thisApply.context.getString(R.string.I_close)
            AccessibilityHelper.setDescription(it, closeDescription)
        }
        closeIV?.setOnClickListener { view: View? ->
            onCloseClicked(
                dialog,
                view
            )
        }
        acceptBtn?.setOnClickListener { view: View? ->
            onPrimaryButtonClicked(
                acceptBtn,
                dialog,
                view
            )
        }
        cancelBtn?.setOnClickListener { view: View? ->
            onSecondaryButtonClicked(
                cancelBtn,
                dialog,
                view
            )
        }
    }

    private fun onCloseClicked(
        dialog: AlertDialog,
        view: View?
    ) {
        trackHomeEvent("close", "close")
        // Dismisses before the callback, so the listener runs while the prompt is already closing.
        dialog.dismiss()
        if (dismissListener != null) {
            dismissListener!!.onPrimaryAction()
        }
    }

    private fun onPrimaryButtonClicked(
        acceptBtn: AppButton,
        dialog: AlertDialog,
        view: View?
    ) {
        // The label is the button's visible text lowercased with Locale.ROOT, so "Maybe Later" is
        // tracked as "maybe later" whatever the device locale.
        trackHomeEvent(acceptBtn.text.toString().lowercase(Locale.ROOT), acceptBtn.text.toString().lowercase(Locale.ROOT))
        dialog.dismiss()
        // Unlike the close and secondary handlers, this one does not notify the dismiss listener.
        listener?.onRinvoqAction()
    }

    private fun onSecondaryButtonClicked(
        cancelBtn: AppButton,
        dialog: AlertDialog,
        view: View?
    ) {
        trackHomeEvent(cancelBtn.text.toString().lowercase(Locale.ROOT), cancelBtn.text.toString().lowercase(Locale.ROOT))
        dialog.dismiss()
        if (dismissListener != null) {
            dismissListener!!.onPrimaryAction()
        }
    }

    override fun show(): AlertDialog? {
        // A new AlertDialog is created on each call and replaces the stored one.
        dialog = AlertDialog.Builder(context).create()
        val factory = LayoutInflater.from(context)
        // Inflated with no parent; setView supplies the container.
        val v = factory.inflate(R.layout.dialog_rinvoq_action, null)
        dialog?.setView(v)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close it; within this class, it closes only through
        // the three click handlers.
        dialog?.setCancelable(false)
        // Binding waits for the show listener because the dialog's content, and so findViewById,
        // is available only after it is shown.
        dialog?.let { shownDialog ->
            shownDialog.setOnShowListener { di: DialogInterface ->
                bindDialogViews(shownDialog, shownDialog, di)
            }
        }
        // Written on every call, before the dialog appears.
        EncryptedPrefsManager.getInstance().putBoolean("IS_SAVINGS_CARD_SHOWN", true)
        dialog?.show()
        return dialog
    }

    fun setDismissAlertDialogListener(dismissAlertDialogListener: DismissAlertDialogListener) {
        try {
            dismissListener = dismissAlertDialogListener
        } catch (e: Exception) {
            throw ClassCastException("$dismissAlertDialogListener must implement  ")
        }
    }

    fun setListener(listener: RinvoqActionListener) {
        this.listener = listener
    }

    init {
        context = mContext
    }
}
