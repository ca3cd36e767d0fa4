/*
 * Shows a single-choice dialog for picking a day and reports the chosen label through the
 * NotificationCallback. show() builds a fresh AlertDialog from createDialog and preselects a row
 * from a 1-based day count. It then sets an accessibility description and focus on the window.
 * Last, it caps the height with applyDialogHeight, which needs the dialog already created and
 * shown.
 */
package com.dorviza.patientapp.presenter.appnotification

import android.content.Context
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.dorviza.patientapp.R
import com.dorviza.risa.adapters.DayListAdapter
import com.dorviza.risa.task.DayOptions

class DaysSelectionDialog(
    private val context: Context,
    private val onDaysSelectionListener: NotificationCallback
) {
    private var dialog: AlertDialog? = null
    /**
     * Zero-based row that is checked when the dialog opens; it keeps the previous value when
     * show() gets an empty or null count.
     */
    private var selectedIndex = 0

    fun persistDay(day: Int) {
        DayOptions().setDayCount(day)
    }

    // Limits the dialog to a fraction of the screen height
    private fun applyDialogHeight() {
        val lp = WindowManager.LayoutParams()
        // Copying the current attributes first means only the height changes.
        if (dialog!!.window != null && dialog!!.window!!.attributes != null) {
            lp.copyFrom(dialog!!.window!!.attributes)
        }
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // For example, a screen 1750 pixels high gives a dialog 1000 pixels high.
        val size = (displayMetrics.heightPixels / 1.75).toInt()
        lp.height = size
        dialog!!.window!!.attributes = lp
    }

    fun show(dayCount: String?) {
        // Returning early keeps a second dialog from stacking over the one on screen.
        if (dialog != null && dialog!!.isShowing()) {
            return
        }
        if (!dayCount.isNullOrEmpty()) {
            // The count is 1-based, so "3" selects row 2; text that is not a number throws
            // NumberFormatException.
            selectedIndex = dayCount.toInt() - 1
        }
        dialog = createDialog()
        dialog!!.show()

        dialog?.window?.decorView?.let {
            it.contentDescription = context.getString(R.string.select_day) + "  " + context.resources.getString(
                R.string.accessibility_element
            )
        }

        dialog?.window?.decorView?.requestFocus()
        dialog?.window?.decorView?.isFocusable = true

        applyDialogHeight()
    }

    private fun createAdapter(): DayListAdapter {
        return DayListAdapter(this.context, R.layout.single_choise_dialog_row, DayOptions.getDayLabels())
    }

    private fun createDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this.context, R.style.CustomAlertDialog)
        builder.setTitle(builder.context.getString(R.string.select_day))
        // The tapped index is looked up in the same label list the adapter shows, so the reported
        // label matches the row.
        builder.setSingleChoiceItems(
            createAdapter(),
            selectedIndex
        ) { dialog: DialogInterface, which: Int ->
            onDaysSelectionListener.onNotification(
                DayOptions.getDayLabels()[which]
            )
            dialog.dismiss()
        }

        return builder.create()
    }
}
