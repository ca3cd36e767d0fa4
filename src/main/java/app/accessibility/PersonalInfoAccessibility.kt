/*
 * Drives screen-reader output for the personal information and address form in
 * EditPaymentAddressBinding2. setupAccessibility writes the base descriptions, and
 * announceValidation rewrites them after validation with each field's error text. announceError
 * puts a required-field message on the ZIP field and moves focus there. announceValidation checks
 * fields in a fixed order: first name, last name, email, phone, address 1, city, state, then ZIP.
 * An invalid field gets a focus event only when all earlier ones validate, so the first error in
 * that order is announced. Every public method does nothing when the binding is null.
 */
package app.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding2

/**
 * Accessibility helper for the personal information and address form.
 */
internal class PersonalInfoAccessibility {
    companion object {

        /**
         * The four scroll helpers are identical, and each resets the scroll view to offset (0, 0).
         * They are only reached through post calls in announceValidation.
         */
        private fun scrollFirstNameTop(b: EditPaymentAddressBinding2) {
            b.svEditPaymentAddress.scrollTo(0, 0)
        }

        private fun scrollLastNameTop(b: EditPaymentAddressBinding2) {
            b.svEditPaymentAddress.scrollTo(0, 0)
        }

        private fun scrollEmailTop(b: EditPaymentAddressBinding2) {
            b.svEditPaymentAddress.scrollTo(0, 0)
        }

        private fun scrollPhoneTop(b: EditPaymentAddressBinding2) {
            b.svEditPaymentAddress.scrollTo(0, 0)
        }

        /**
         * Marks ZIP as required and moves both accessibility focus and input focus onto it,
         * without calling validate().
         */
        fun announceError(binding: EditPaymentAddressBinding2?) {
            binding?.let {
                val context = it.root.context
                // The zip + requiredmessage + field_text text replaces whatever setupAccessibility
                // or announceValidation last set on etZip.
                AccessibilityHelper.setDescription(
                    view = it.etZip,
                    description = context.getString(R.string.zip)
                        + context.getString(R.string.requiredmessage)
                        + context.getString(R.string.field_text)
                )
                // Focus is cleared first so the later requestFocus is a real change of focus. In
                // between, the view takes screen-reader focus through ACTION_ACCESSIBILITY_FOCUS
                // and sends a selected event.
                it.etZip.clearFocus()
                it.etZip.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                it.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                it.etZip.requestFocus()
                it.etZip.isFocusableInTouchMode = true
            }
        }

        /**
         * Gives each field a label + field_text description. The exception is state, which ends
         * with intlspinner and is also marked as a spinner. Address 2 is described only here,
         * because announceValidation never rewrites it.
         */
        fun setupAccessibility(binding: EditPaymentAddressBinding2?) {
            binding?.let {
                val context = it.root.context
                AccessibilityHelper.setDescription(
                    view = it.etFirstName,
                    description = context.getString(R.string.first_name) + context.getString(R.string.field_text)
                )
                AccessibilityHelper.setDescription(
                    view = it.etLastName,
                    description = context.getString(R.string.last_name) + context.getString(R.string.field_text)
                )
                AccessibilityHelper.setDescription(
                    view = it.etEmail,
                    description = context.getString(R.string.email) + context.getString(R.string.field_text)
                )
                AccessibilityHelper.setDescription(
                    view = it.etPhone,
                    description = context.getString(R.string.phone) + context.getString(R.string.field_text)
                )
                AccessibilityHelper.setDescription(
                    view = it.etAddress1,
                    description = context.getString(R.string.address1) + context.getString(R.string.field_text)
                )
                AccessibilityHelper.setDescription(
                    view = it.etAddress2,
                    description = context.getString(R.string.address2) + context.getString(R.string.field_text)
                )
                AccessibilityHelper.setDescription(
                    view = it.etCity,
                    description = context.getString(R.string.city) + context.getString(R.string.field_text)
                )
                AccessibilityHelper.setDescription(
                    view = it.etState,
                    description = context.getString(R.string.state) + context.getString(R.string.intlspinner)
                )
                // Marks the state view as a spinner for accessibility services, matching the
                // intlspinner wording of its description.
                AccessibilityHelper.markAsSpinner(it.etState)
                AccessibilityHelper.setDescription(
                    view = it.etZip,
                    description = context.getString(R.string.zip) + context.getString(R.string.field_text)
                )
            }
        }

        /**
         * Call after validation. Each field is re-described with or without its errorMessageText,
         * depending on validate(). validate() is called again in every later guard, so one field
         * may be checked many times per pass.
         */
        fun announceValidation(binding: EditPaymentAddressBinding2?) {
            binding?.let {
                val context = it.root.context

                // First Name
                if (!it.etFirstName.validate()) {
                    // post queues the scroll on the view's UI thread, so it runs after this method
                    // returns rather than in the middle of the description updates.
                    it.svEditPaymentAddress.post { scrollFirstNameTop(it) }
                    AccessibilityHelper.setDescription(
                        view = it.etFirstName,
                        description = context.getString(R.string.first_name)
                            + it.etFirstName.errorMessageText
                            + context.getString(R.string.field_text)
                    )
                    // First name heads the order, so it is announced whenever it is invalid, with
                    // no guard.
                    it.etFirstName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                } else {
                    AccessibilityHelper.setDescription(
                        view = it.etFirstName,
                        description = context.getString(R.string.first_name)
                            + context.getString(R.string.field_text)
                    )
                }

                // Last Name
                if (!it.etLastName.validate()) {
                    // Each of the first four fields posts its own scroll when invalid. With first
                    // and last name both failing, two scrolls to (0, 0) are queued, and the end
                    // position is the same.
                    it.svEditPaymentAddress.post { scrollLastNameTop(it) }
                    AccessibilityHelper.setDescription(
                        view = it.etLastName,
                        description = context.getString(R.string.last_name)
                            + it.etLastName.errorMessageText
                            + context.getString(R.string.field_text)
                    )
                    // Example of the cascade: with first name valid and both last name and phone
                    // invalid, last name gets the focus event. The phone guard fails because last
                    // name does not validate.
                    if (it.etFirstName.validate()) {
                        it.etLastName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        view = it.etLastName,
                        description = context.getString(R.string.last_name)
                            + context.getString(R.string.field_text)
                    )
                }

                // Email
                if (!it.etEmail.validate()) {
                    it.svEditPaymentAddress.post { scrollEmailTop(it) }
                    AccessibilityHelper.setDescription(
                        view = it.etEmail,
                        description = context.getString(R.string.email)
                            + it.etEmail.errorMessageText
                            + context.getString(R.string.field_text)
                    )
                    if (it.etFirstName.validate() && it.etLastName.validate()) {
                        it.etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        view = it.etEmail,
                        description = context.getString(R.string.email)
                            + context.getString(R.string.field_text)
                    )
                }

                // Phone
                if (!it.etPhone.validate()) {
                    it.svEditPaymentAddress.post { scrollPhoneTop(it) }
                    AccessibilityHelper.setDescription(
                        view = it.etPhone,
                        description = context.getString(R.string.phone)
                            + it.etPhone.errorMessageText
                            + context.getString(R.string.field_text)
                    )
                    if (it.etFirstName.validate() && it.etLastName.validate() && it.etEmail.validate()) {
                        it.etPhone.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        view = it.etPhone,
                        description = context.getString(R.string.phone)
                            + context.getString(R.string.field_text)
                    )
                }

                // Address 1
                if (!it.etAddress1.validate()) {
                    AccessibilityHelper.setDescription(
                        view = it.etAddress1,
                        description = context.getString(R.string.address1)
                            + it.etAddress1.errorMessageText
                            + context.getString(R.string.field_text)
                    )
                    // From address 1 onward, no scroll is posted. Only the description changes,
                    // plus the focus event when all earlier fields are valid.
                    if (it.etFirstName.validate() && it.etLastName.validate() && it.etEmail.validate() && it.etPhone.validate()) {
                        it.etAddress1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        view = it.etAddress1,
                        description = context.getString(R.string.address1)
                            + context.getString(R.string.field_text)
                    )
                }

                // City
                if (!it.etCity.validate()) {
                    // City follows address 1 directly, because address 2 has no place in this
                    // check order.
                    AccessibilityHelper.setDescription(
                        view = it.etCity,
                        description = context.getString(R.string.city)
                            + it.etCity.errorMessageText
                            + context.getString(R.string.field_text)
                    )
                    if (it.etFirstName.validate() && it.etLastName.validate() && it.etEmail.validate() && it.etPhone.validate() && it.etAddress1.validate()) {
                        it.etCity.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        view = it.etCity,
                        description = context.getString(R.string.city)
                            + context.getString(R.string.field_text)
                    )
                }

                // State
                if (!it.etState.validate()) {
                    // State is read as a spinner, so its description ends with intlspinner rather
                    // than field_text. This holds in both branches and in
                    // setupAccessibility.
                    AccessibilityHelper.setDescription(
                        view = it.etState,
                        description = context.getString(R.string.state)
                            + it.etState.errorMessageText
                            + context.getString(R.string.intlspinner)
                    )
                    // State needs all six fields before it to be valid. ZIP below needs seven.
                    if (it.etFirstName.validate() && it.etLastName.validate() && it.etEmail.validate() && it.etPhone.validate() && it.etAddress1.validate() && it.etCity.validate()) {
                        it.etState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        view = it.etState,
                        description = context.getString(R.string.state)
                            + context.getString(R.string.intlspinner)
                    )
                }

                // ZIP
                if (!it.etZip.validate()) {
                    AccessibilityHelper.setDescription(
                        view = it.etZip,
                        description = context.getString(R.string.zip)
                            + it.etZip.errorMessageText
                            + context.getString(R.string.field_text)
                    )
                    // ZIP is last in the order, so it is announced only when every other checked
                    // field passes.
                    if (it.etFirstName.validate() && it.etLastName.validate() && it.etEmail.validate() && it.etPhone.validate() && it.etAddress1.validate() && it.etCity.validate() && it.etState.validate()) {
                        it.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    // A valid ZIP drops any error wording, including the requiredmessage set by
                    // announceError.
                    AccessibilityHelper.setDescription(
                        view = it.etZip,
                        description = context.getString(R.string.zip)
                            + context.getString(R.string.field_text)
                    )
                }
            }
        }
    }
}
