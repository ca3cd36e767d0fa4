/*
 * Shows a themed confirmation alert whose accept button runs a callback stored through setAccept,
 * while cancel only dismisses the dialog.
 */
package com.salesforce.android.chat.ui.internal.dialog

import android.app.AlertDialog
import android.content.Context
import com.salesforce.android.chat.ui.R
import com.salesforce.android.chat.ui.UiKeep

@UiKeep
open class ConfirmDialog {

    open fun show(context: Context) {
        AlertDialog.Builder(context, R.style.ChatDialogTheme)
                .setTitle(R.string.confirm_dialog_title)
                .setMessage(R.string.confirm_dialog_message)
                .setPositiveButton(R.string.confirm_dialog_accept) { dialog, which ->
                    onAccept.invoke()
                }
                .setNegativeButton(R.string.confirm_dialog_cancel) { dialog, which ->
                    dialog.dismiss()
                }
                .setCancelable(true)
                .show()
    }

    open fun setAccept(accept: () -> Unit) {
        onAccept = accept
    }

    /**
     * The click handler reads this property only when accept is pressed, so a callback set after
     * show still applies; until one is set, accepting does nothing.
     */
    private var onAccept: () -> Unit = {}
}
