/*
 * Fills one photo source row: the option's icon and label resources are resolved through the
 * view's context and written into the row's icon and label children, and the nested Factory builds
 * a binder per row view.
 */
package com.salesforce.android.chat.ui.internal.dialog

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.salesforce.android.chat.ui.R
import com.salesforce.android.chat.ui.UiKeep
import com.salesforce.android.service.common.ui.views.SalesforceTextView

/**
 * Binds a photo source option's icon and label to a row view.
 */
@UiKeep
open class SourceViewBinder(open val view: View) {

    open fun bind(source: PhotoOptionsAdapter.Option) {
        val icon = ContextCompat.getDrawable(view.context, source.iconRes)
        // Every icon gets this same tint, whatever colours the drawable has.
        val tint = ContextCompat.getColor(view.context, R.color.source_icon_tint)
        val text = view.context.getString(source.label)

        // The row layout must contain views with ids source_icon and source_label for both lookups
        // to succeed.
        view.findViewById<AppCompatImageView>(R.id.source_icon).apply {
            setImageDrawable(icon)
            imageTintList = ColorStateList.valueOf(tint)
        }
        view.findViewById<SalesforceTextView>(R.id.source_label)
                .setText(text)
    }

    @UiKeep
    open class Factory {
        open fun create(view: View) = SourceViewBinder(view)
    }
}
