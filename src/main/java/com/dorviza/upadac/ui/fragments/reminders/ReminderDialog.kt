/*
 * Shows a reminder dialog that cannot be cancelled and whose layout depends on the brand number:
 * 0, 2 or any other value. After the dialog appears, its okay button is wired so that a click
 * records an analytics interaction, notifies the listener given to setListener, and dismisses the
 * dialog.
 */
package com.dorviza.upadac.ui.fragments.reminders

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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorviza.kotlin.core.compose.Brand
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.ui.activity.HomeActivity
import com.dorviza.upadac.R

class ReminderDialog(
    private val activity: Activity,
    private val brand: Int
) : AlertDialog.Builder(activity) {
    /**
     * Stays null until setListener is called, so a confirm click before then notifies nobody.
     */
    private var listener: ReminderListener? = null

    private fun trackShown() {
        // Brands 0 and 2 map to their own values, and every other number, including negatives,
        // falls to the else branch.
        val dialogBrand = when (brand) {
            0 -> Brand.HUMIRA
            2 -> Brand.RINVOQ
            else -> Brand.SKYRIZI
        }
        val isLinked = ViewState.getOrCreateInstance()?.appSession?.isLinked() == true
        // Order matters: for brand 0, a HomeActivity wins over a linked session. isLinked counts
        // as false when the view state, the session or the result is null.
        val editTextName = when {
            brand == 0 && activity is HomeActivity -> "app notifications"
            brand == 0 && isLinked -> "setup (legal guardian) > form step #3"
            brand == 0 -> "setup (patient) > form step #3"
            else -> "reminders"
        }
        TrackingFacade.trackComponentInteraction(
            dialogBrand,
            editTextName,
            "",
            "",
            "",
            "make sure you get your reminders on time",
            "",
            "",
            "okay",
            "okay",
            "okay"
        )
    }

    @SuppressLint("InflateParams")
    override fun show(): AlertDialog {
        // Builds the dialog from a separate builder, so options set on this ReminderDialog as a
        // builder are not carried over.
        val dialog = AlertDialog.Builder(activity).create()
        val dialogView = when (brand) {
            0 -> LayoutInflater.from(activity).inflate(R.layout.reminders_dialog_humira, null)
            2 -> LayoutInflater.from(activity).inflate(R.layout.reminders_dialog_rinvoq, null)
            else -> LayoutInflater.from(activity).inflate(R.layout.reminders_dialog, null)
        }
        dialog.setView(dialogView)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        AccessibilityHelper.markAsHeading(dialogView.findViewById(R.id.title))

        // The text view's spoken description is the title text and the TitleSubText string joined
        // by a space.
        AccessibilityHelper.setDescription(
            dialogView.findViewById(R.id.text),
            "${dialogView.findViewById<TextView>(R.id.title).text} ${dialog.context.getString(R.string.TitleSubText)}"
        )
        dialog.setCancelable(false)
        // The okay button is looked up only once the dialog is shown, and setupButton does nothing
        // if the button is missing.
        dialog.setOnShowListener { setupButton(dialog, this@ReminderDialog, it) }
        // While the activity is finishing, the dialog is still returned but never shown, so the
        // okay click handler is never attached.
        if (!activity.isFinishing) dialog.show()
        return dialog
    }

    private fun setupButton(dialog: AlertDialog, reminderDialog: ReminderDialog, it: DialogInterface) {
        dialog.findViewById<Button>(R.id.okay)
            ?.setOnClickListener { onConfirmClicked(reminderDialog, dialog, it) }
    }

    private fun onConfirmClicked(reminderDialog: ReminderDialog, dialog: AlertDialog, it: View) {
        reminderDialog.trackShown()
        reminderDialog.listener?.onRemindersChanged()
        dialog.dismiss()
    }

    /**
     * Replaces any earlier listener, so only the latest one is notified on confirm.
     */
    fun setListener(listener: ReminderListener) {
        try {
            this.listener = listener
        } catch (e: Exception) {
            throw ClassCastException("$listener must implement  ")
        }
    }
}
