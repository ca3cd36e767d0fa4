package app.accessibility

import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.InsuranceInfoBinding

/**
 * Handles accessibility for BIN and Group EditText fields.
 */
class BinGroupAccessibility {

    companion object {

        /**
         * Announces BIN and Group errors.
         *
         * Each field's description includes its error text when invalid.
         * Group only receives the focus event when BIN is valid, so only the
         * first invalid field is focused.
         *
         * @param mBinder InsuranceInfoBinding containing BIN and Group EditText fields
         */
        fun announceValidation(mBinder: InsuranceInfoBinding) {
            // BIN is checked first. When both fields are invalid, only BIN receives the focus
            // event.
            if (!mBinder.etBin.validate()) {
                mBinder.etBin.setDescription(
                    mBinder.root.context.getString(R.string.bin) +
                    mBinder.etBin.errorMessageText +
                    mBinder.root.context.getString(R.string.please_fix_this)
                )
                mBinder.etBin.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                // The valid branch rewrites the description without error text, replacing any
                // error left by an earlier call.
                mBinder.etBin.setDescription(
                    mBinder.root.context.getString(R.string.bin)
                )
            }

            if (!mBinder.etGroup.validate()) {
                mBinder.etGroup.setDescription(
                    mBinder.root.context.getString(R.string.group) +
                    mBinder.etGroup.errorMessageText +
                    mBinder.root.context.getString(R.string.please_fix_this)
                )
                // validate() is called again here. Group is announced only when BIN passes.
                if (mBinder.etBin.validate()) {
                    mBinder.etGroup.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                // This clears Group's earlier error text in the same way as BIN's valid branch.
                mBinder.etGroup.setDescription(
                    mBinder.root.context.getString(R.string.group)
                )
            }
        }
    }
}
