/*
 * Builds the spoken descriptions for the address form in an EditPaymentAddressBinding and moves
 * accessibility focus to fields that fail validation. setupAccessibility sets the resting
 * descriptions. prepareValidation runs each field's validate() again and inserts that field's
 * error text into its description. announceError acts on the zip field alone. Each description
 * joins the label, any error or required text, and the text_box suffix with no separator; etState
 * leaves out the suffix. All three functions do nothing when the binding is null.
 */
package app.accessibility3

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.dorviza.kotlin.core.utils.accessibility.markAsSpinner
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding

/**
 * Used only through its companion functions; the class keeps no state between calls.
 */
class FormAccessibility {

    companion object {
        /**
         * Gives the zip field a description made of its label, the required text and the text_box
         * suffix, then pulls both accessibility focus and input focus onto it.
         */
        fun announceError(binding: EditPaymentAddressBinding?) {
            binding?.run {
                val context = root.context
                setDescription(etZip, "${context.getString(R.string.zip_text_label)}${context.getString(R.string.required)}${context.getString(R.string.text_box)}")
                // Focus is cleared first so that the later requestFocus is a real focus change
                // even if etZip already held focus. Accessibility focus moves and
                // TYPE_VIEW_SELECTED is sent before input focus is requested.
                etZip.clearFocus()
                etZip.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                etZip.requestFocus()
                etZip.isFocusableInTouchMode = true
            }
        }

        // Only the first invalid field in form order receives the focus event.
        fun prepareValidation(binding: EditPaymentAddressBinding?) {
            // Checks the eight fields from top to bottom; etAddress2 is not checked here. For each
            // field, validate() picks one of two descriptions: one with errorMessageText between
            // the label and the suffix, or the plain one that setupAccessibility uses. Later
            // guards call validate() again, so each result is worked out afresh rather than
            // stored.
            binding?.run {
                val context = root.context
                if (!etFirstName.validate()) {
                    // The scroll is posted rather than run directly, so it waits until the view's
                    // message queue reaches it. Each failing field among the first four posts its
                    // own scroll to the same position.
                    svUpadacEditPaymentAddress.post {
                        svUpadacEditPaymentAddress.scrollTo(0, 0)
                    }
                    setDescription(etFirstName, "${context.getString(R.string.edit_first_name_label)}${etFirstName.errorMessageText}${context.getString(R.string.text_box)}")
                    etFirstName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                } else {
                    setDescription(etFirstName, "${context.getString(R.string.edit_first_name_label)}${context.getString(R.string.text_box)}")
                }

                if (!etLastName.validate()) {
                    svUpadacEditPaymentAddress.post {
                        svUpadacEditPaymentAddress.scrollTo(0, 0)
                    }
                    setDescription(etLastName, "${context.getString(R.string.edit_last_name_label)}${etLastName.errorMessageText}${context.getString(R.string.text_box)}")
                    // Example: first name is valid, and last name and email are invalid. Last name
                    // gets the focus event here. At the email step the guard runs
                    // etLastName.validate() again, gets false and sends nothing, so only one field
                    // is announced.
                    if (etFirstName.validate()) {
                        etLastName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    setDescription(etLastName, "${context.getString(R.string.edit_last_name_label)}${context.getString(R.string.text_box)}")
                }

                if (!etEmail.validate()) {
                    svUpadacEditPaymentAddress.post {
                        svUpadacEditPaymentAddress.scrollTo(0, 0)
                    }
                    setDescription(etEmail, "${context.getString(R.string.hint_email_address)}${etEmail.errorMessageText}${context.getString(R.string.text_box)}")
                    if (etFirstName.validate() && etLastName.validate()) {
                        etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    setDescription(etEmail, "${context.getString(R.string.hint_email_address)}${context.getString(R.string.text_box)}")
                }

                if (!etPhone.validate()) {
                    svUpadacEditPaymentAddress.post {
                        svUpadacEditPaymentAddress.scrollTo(0, 0)
                    }
                    setDescription(etPhone, "${context.getString(R.string.hint_phone_number)}${etPhone.errorMessageText}${context.getString(R.string.text_box)}")
                    if (etFirstName.validate() && etLastName.validate() && etEmail.validate()) {
                        etPhone.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    setDescription(etPhone, "${context.getString(R.string.hint_phone_number)}${context.getString(R.string.text_box)}")
                }
                // From the first address line onward, a failed field no longer posts a scroll to
                // the top; only its description and the guarded focus event change.
                if (!etAddress1.validate()) {
                    setDescription(etAddress1, "${context.getString(R.string.hint_address_1)}${etAddress1.errorMessageText}${context.getString(R.string.text_box)}")
                    if (etFirstName.validate() && etLastName.validate() && etEmail.validate() && etPhone.validate()) {
                        etAddress1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    setDescription(etAddress1, "${context.getString(R.string.hint_address_1)}${context.getString(R.string.text_box)}")
                }
                if (!etCity.validate()) {
                    setDescription(etCity, "${context.getString(R.string.hint_city)}${etCity.errorMessageText}${context.getString(R.string.text_box)}")
                    if (etFirstName.validate() && etLastName.validate() && etEmail.validate() && etPhone.validate() && etAddress1.validate()) {
                        etCity.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    setDescription(etCity, "${context.getString(R.string.hint_city)}${context.getString(R.string.text_box)}")
                }
                if (!etState.validate()) {
                    // No text_box suffix here, matching setupAccessibility, where etState is marked
                    // as a spinner rather than a text box.
                    setDescription(etState, "${context.getString(R.string.hint_state)}${etState.errorMessageText}")
                    if (etFirstName.validate() && etLastName.validate() && etEmail.validate() && etPhone.validate() && etAddress1.validate() && etCity.validate()) {
                        etState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    setDescription(etState, context.getString(R.string.hint_state))
                }
                // Last field; its guard needs all seven earlier fields to be valid. If every field
                // passes, no focus event is sent and only the plain descriptions remain.
                if (!etZip.validate()) {
                    setDescription(etZip, "${context.getString(R.string.zip_text_label)}${etZip.errorMessageText}${context.getString(R.string.text_box)}")
                    if (etFirstName.validate() && etLastName.validate() && etEmail.validate() && etPhone.validate() && etAddress1.validate() && etCity.validate() && etState.validate()) {
                        etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    setDescription(etZip, "${context.getString(R.string.zip_text_label)}${context.getString(R.string.text_box)}")
                }
            }
        }

        /**
         * Sets the resting descriptions that prepareValidation returns to for valid fields. This
         * is the only place etAddress2 gets a description.
         */
        fun setupAccessibility(binding: EditPaymentAddressBinding?) {
            binding?.run {
                val context = root.context
                setDescription(etFirstName, "${context.getString(R.string.edit_first_name_label)}${context.getString(R.string.text_box)}")
                setDescription(etLastName, "${context.getString(R.string.edit_last_name_label)}${context.getString(R.string.text_box)}")
                setDescription(etEmail, "${context.getString(R.string.hint_email_address)}${context.getString(R.string.text_box)}")
                setDescription(etPhone, "${context.getString(R.string.hint_phone_number)}${context.getString(R.string.text_box)}")
                setDescription(etAddress1, "${context.getString(R.string.hint_address_1)}${context.getString(R.string.text_box)}")
                setDescription(etAddress2, "${context.getString(R.string.hint_address_2)}${context.getString(R.string.text_box)}")
                setDescription(etCity, "${context.getString(R.string.hint_city)}${context.getString(R.string.text_box)}")
                setDescription(etState, context.getString(R.string.hint_state))
                // Only etState gets the spinner role; every other field relies on the text_box
                // suffix in its description.
                etState.markAsSpinner()
                setDescription(etZip, "${context.getString(R.string.zip_text_label)}${context.getString(R.string.text_box)}")
            }
        }
    }
}
