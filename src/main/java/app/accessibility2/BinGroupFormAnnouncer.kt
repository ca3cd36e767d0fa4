/*
 * Builds spoken accessibility descriptions for the BIN and group fields of an insurance card
 * binding. Each description is a field label, then the field's error text when its validate()
 * fails, then a required suffix, joined with no separator. At most one field gets a focused event:
 * BIN when it fails, otherwise group when it fails.
 */
package app.accessibility2

import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.InsuranceCardBinding

/**
 * Handles accessibility announcements for insurance card form validation
 */
class BinGroupFormAnnouncer {
    companion object {
        /**
         * Describes the BIN and group fields; focus goes to the first invalid one.
         */
        fun announceBinGroup(mBinder: InsuranceCardBinding) {
            if (!mBinder.binEditText.validate()) {
                mBinder.binEditText.setDescription(
                    mBinder.root.context.getString(R.string.text_field_bin) +
                            mBinder.binEditText.errorMessageText +
                            mBinder.root.context.getString(R.string.text_required)
                )
                mBinder.binEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                // A passing field gets the same label and suffix without the error text, which
                // replaces any error description set on an earlier call.
                mBinder.binEditText.setDescription(
                    mBinder.root.context.getString(R.string.text_field_bin) +
                            mBinder.root.context.getString(R.string.text_required)
                )
            }

            if (!mBinder.groupEditText.validate()) {
                mBinder.groupEditText.setDescription(
                    mBinder.root.context.getString(R.string.text_field_group) +
                            mBinder.groupEditText.errorMessageText +
                            mBinder.root.context.getString(R.string.text_required)
                )
                // BIN is validated again here so that group is announced only when BIN passed; if
                // both fail, only BIN gets the focused event.
                if (mBinder.binEditText.validate()) {
                    mBinder.groupEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.groupEditText.setDescription(
                    mBinder.root.context.getString(R.string.text_field_group) +
                            mBinder.root.context.getString(R.string.text_required)
                )
            }
        }
    }
}
