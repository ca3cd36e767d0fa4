/*
 * Shows a themed, cancelable list dialog whose rows come from PhotoOptionsAdapter, and sends each
 * tapped row to one of three replaceable action callbacks.
 */
package com.salesforce.android.chat.ui.internal.dialog

import android.app.AlertDialog
import android.content.Context
import com.salesforce.android.chat.ui.R
import com.salesforce.android.chat.ui.UiKeep

@UiKeep
open class PhotoOptionsDialog(context: Context, open val adapter: PhotoOptionsAdapter = PhotoOptionsAdapter(context)) {

    open var takePhotoAction: () -> Unit = {}
    open var useLastPhotoAction: () -> Unit = {}
    open var galleryAction: () -> Unit = {}

    open fun show(context: Context) {
        AlertDialog.Builder(context, R.style.ChatDialogTheme)
                .setAdapter(adapter) { _, which ->
                    when (which) {
                        PhotoOptionsAdapter.Option.TakePhoto.ordinal -> takePhotoAction.invoke()
                        PhotoOptionsAdapter.Option.UseLastPhoto.ordinal -> useLastPhotoAction.invoke()
                        PhotoOptionsAdapter.Option.Gallery.ordinal -> galleryAction.invoke()
                    }
                }
                .setCancelable(true)
                .show()
    }
}
