package app.accessibility3

import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.description
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.InsuranceCardBinding2

/**
 * Accessibility utilities for pharmacy fields.
 * Handles pharmacy card field announcements and errors for TalkBack users.
 */
class PharmacyFieldAccessibility {
    
    /**
     * Descriptions are built by concatenation: the label, then optional error text, then a suffix.
     */
    companion object {

        /**
         * Set the accessibility descriptions of the pharmacy fields, marked as required
         *
         * @param binBinding InsuranceCardBinding2 containing pharmacy fields
         */
        fun applyDefaultStyle(binBinding: InsuranceCardBinding2) {
            // Despite the name, no field is validated here. All three fields always get the
            // required suffix instead of the not-selected one.
            val context = binBinding.root.context
            
            // BIN field
            binBinding.binEdit.description =
                context.getString(R.string.bin_code) +
                        context.getString(R.string.lbl_required_input_talkback_reader)
            
            // Group field
            binBinding.groupEdit.description =
                context.getString(R.string.lbl_group_input_talkback_reader) +
                        context.getString(R.string.lbl_required_input_talkback_reader)
            
            // PCN field
            binBinding.pcnEdit.description =
                context.getString(R.string.lbl_pcn_input_talkback_reader) +
                        context.getString(R.string.lbl_required_input_talkback_reader)
        }

        /**
         * Set the accessibility descriptions of all pharmacy fields present on the pharmacy card
         *
         * @param binBinding InsuranceCardBinding2 containing pharmacy fields
         */
        fun applyDisabledStyle(binBinding: InsuranceCardBinding2) {
            val context = binBinding.root.context
            
            // BIN field
            binBinding.binEdit.description =
                context.getString(R.string.bin_code) +
                        context.getString(R.string.button_not_selected)
            
            // Group field
            binBinding.groupEdit.description =
                context.getString(R.string.lbl_group_input_talkback_reader) +
                        context.getString(R.string.button_not_selected)
            
            // PCN field
            binBinding.pcnEdit.description =
                context.getString(R.string.lbl_pcn_input_talkback_reader) +
                        context.getString(R.string.button_not_selected)
        }

        /**
         * Set up accessibility focus and error handling for pharmacy fields
         *
         * @param binBinding InsuranceCardBinding2 containing pharmacy fields, can be null
         */
        fun applyErrorStyle(binBinding: InsuranceCardBinding2?) {
            // A null binding leaves every description untouched.
            if (binBinding == null) return
            
            val context = binBinding.root.context
            
            // BIN
            if (!binBinding.binEdit.validate()) {
                binBinding.binEdit.description =
                    context.getString(R.string.bin_code) +
                            binBinding.binEdit.errorMessageText +
                            context.getString(R.string.button_not_selected)
                // Unlike the profile form, nothing scrolls here. BIN comes first, so it sends the
                // focus event whenever it is invalid.
                binBinding.binEdit.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                )
            } else {
                binBinding.binEdit.description =
                    context.getString(R.string.bin_code) +
                            context.getString(R.string.button_not_selected)
            }
            
            // Group
            if (!binBinding.groupEdit.validate()) {
                binBinding.groupEdit.description =
                    context.getString(R.string.lbl_group_input_talkback_reader) +
                            binBinding.groupEdit.errorMessageText +
                            context.getString(R.string.button_not_selected)
                // Group takes focus only when BIN passes, so an invalid BIN keeps the
                // announcement. BIN's validate() runs a second time here.
                if (binBinding.binEdit.validate()) {
                    binBinding.groupEdit.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED
                    )
                }
            } else {
                binBinding.groupEdit.description =
                    context.getString(R.string.lbl_group_input_talkback_reader) +
                            context.getString(R.string.button_not_selected)
            }
        }
    }
}
