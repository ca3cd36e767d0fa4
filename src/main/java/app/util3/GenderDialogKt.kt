/*
 * Shows a single-choice gender picker and reports the tapped index through a callback before
 * closing the dialog. Because onDismiss runs before dismiss, the callback fires while the dialog
 * is still showing, and its Int result is ignored.
 */
@file:JvmName("GenderDialogKt")

package app.util3

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.dorviza.patientapp.R
import com.dorviza.patientapp.adapters.GenderListAdapter

fun showGenderDialog(
    context: Context,
    genderTypeList: List<String>,
    checkedItem: Int,
    onDismiss: (Int) -> Int,
) {
    AlertDialog.Builder(context, R.style.CustomDialogs).apply {
        val adapter = GenderListAdapter(context, R.layout.gender_item_row, genderTypeList)

        setTitle(context.getString(R.string.gender_dialog_title))
        setSingleChoiceItems(adapter, checkedItem) { di, which -> onGenderSelected(onDismiss, di, which) }
        create().apply {
            window?.decorView?.requestFocus()
            window?.decorView?.isFocusable = true
            // The content description is the accessibility string with two leading spaces.
            window?.decorView?.contentDescription = "  ${context.resources.getString(R.string.accessibiltyRequired)}"
            show()
        }
    }
}

private fun onGenderSelected(
    onDismiss: (Int) -> Int,
    di: DialogInterface,
    which: Int,
) {
    onDismiss(which)
    di.dismiss()
}
