/*
 * Sets and refreshes the spoken descriptions of the payment address form's fields for screen
 * readers. setupFormAccessibility gives each field a base description made of its label followed
 * by a role string. announceValidation checks every field again in form order and puts each
 * field's error message into its description. It sends a focus event only to the first field that
 * fails. announceServiceError marks the ZIP field as having an error and moves both accessibility
 * focus and input focus to it. Both later methods overwrite the same descriptions, so whichever
 * method runs last decides what is read, and the companion object keeps no state of its own.
 */
package app.accessibility2

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.dorviza.kotlin.core.utils.accessibility.markAsSpinner
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding3

/**
 * Used only through its companion object; an instance carries nothing.
 */
class FormAccessibilityHelper {
    companion object {
        /**
         * Descriptions are built by plain string concatenation with no separator, so any spacing
         * between label and role must come from the string resources. For example, the first name
         * field gets first_name followed directly by edittext.
         */
        fun setupFormAccessibility(mBinding: EditPaymentAddressBinding3) {
            // First Name
            mBinding.firstNameField.setDescription(
                (mBinding.root.context.getString(R.string.first_name) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // Last Name
            mBinding.lastNameField.setDescription(
                (mBinding.root.context.getString(R.string.last_name) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // Email
            mBinding.emailField.setDescription(
                (mBinding.root.context.getString(R.string.email) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // Phone
            mBinding.phoneField.setDescription(
                (mBinding.root.context.getString(R.string.phone) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // Address Line 1
            mBinding.address1Field.setDescription(
                (mBinding.root.context.getString(R.string.address1) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // Address Line 2
            mBinding.address2Field.setDescription(
                (mBinding.root.context.getString(R.string.address2) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // City
            mBinding.cityField.setDescription(
                (mBinding.root.context.getString(R.string.city) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // State
            mBinding.stateField.setDescription(
                (mBinding.root.context.getString(R.string.state) +
                        mBinding.root.context.getString(R.string.combobox))
            )
            // Of all the fields, only State is described with the combobox string and also has
            // markAsSpinner applied.
            mBinding.stateField.markAsSpinner()

            // ZIP
            mBinding.zipField.setDescription(
                (mBinding.root.context.getString(R.string.zipCode) +
                        mBinding.root.context.getString(R.string.edittext))
            )
        }

        /**
         * Scroll to top for first name field
         * @param mBinder EditPaymentAddressBinding3
         */
        private fun scrollToTopForFirstName(mBinder: EditPaymentAddressBinding3) {
            // Scrolls the form's scroll view to its top-left corner, not to the field itself. The
            // four scrollTo helpers have identical bodies and differ only in the field they are
            // called for.
            mBinder.scrollView.scrollTo(0, 0)
        }

        /**
         * Scroll to top for last name field
         * @param mBinder EditPaymentAddressBinding3
         */
        private fun scrollToTopForLastName(mBinder: EditPaymentAddressBinding3) {
            mBinder.scrollView.scrollTo(0, 0)
        }

        /**
         * Scroll to top for email field
         * @param mBinder EditPaymentAddressBinding3
         */
        private fun scrollToTopForEmail(mBinder: EditPaymentAddressBinding3) {
            mBinder.scrollView.scrollTo(0, 0)
        }

        /**
         * Scroll to top for phone field
         * @param mBinder EditPaymentAddressBinding3
         */
        private fun scrollToTopForPhone(mBinder: EditPaymentAddressBinding3) {
            mBinder.scrollView.scrollTo(0, 0)
        }

        /**
         * Each field's validate() result decides two things. If the field fails, its
         * errorMessageText is inserted between label and role in the description. It gets a
         * TYPE_VIEW_FOCUSED event only when every earlier field in the order first name, last
         * name, email, phone, address 1, city, state, ZIP passes. For example, with email and city
         * invalid, email's guard sees first and last name pass and sends the event, while city's
         * guard fails on email, so only email is announced. A field that passes has its plain
         * description restored, which clears any earlier error text.
         */
        fun announceValidation(
            mBinder: EditPaymentAddressBinding3
        ) {
            // validate() is called again in the guard of each later field, so the early fields are
            // validated several times in one pass.
            if (!mBinder.firstNameField.validate()) {
                // post defers the scroll to the scroll view's message queue, so it runs after this
                // method returns. If several of the first four fields fail, each queues its own
                // scroll to the same position.
                mBinder.scrollView.post {
                    scrollToTopForFirstName(mBinder)
                }
                mBinder.firstNameField.setDescription(
                    (mBinder.root.context.getString(R.string.first_name) +
                            mBinder.firstNameField.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                // First name has no field before it, so an invalid first name always gets the
                // focus event.
                mBinder.firstNameField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                // Reset the description without an error message
                mBinder.firstNameField.setDescription(
                    (mBinder.root.context.getString(R.string.first_name) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.lastNameField.validate()) {
                mBinder.scrollView.post {
                    scrollToTopForLastName(mBinder)
                }
                mBinder.lastNameField.setDescription(
                    (mBinder.root.context.getString(R.string.last_name) +
                            mBinder.lastNameField.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                // This guard keeps the focus event for the first failing field only.
                if (mBinder.firstNameField.validate()) {
                    mBinder.lastNameField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.lastNameField.setDescription(
                    (mBinder.root.context.getString(R.string.last_name) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.emailField.validate()) {
                mBinder.scrollView.post {
                    scrollToTopForEmail(mBinder)
                }
                mBinder.emailField.setDescription(
                    (mBinder.root.context.getString(R.string.email) +
                            mBinder.emailField.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                if (mBinder.firstNameField.validate() && mBinder.lastNameField.validate()) {
                    mBinder.emailField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.emailField.setDescription(
                    (mBinder.root.context.getString(R.string.email) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.phoneField.validate()) {
                mBinder.scrollView.post {
                    scrollToTopForPhone(mBinder)
                }
                mBinder.phoneField.setDescription(
                    (mBinder.root.context.getString(R.string.phone) +
                            mBinder.phoneField.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                if (mBinder.firstNameField.validate() && mBinder.lastNameField.validate() &&
                    mBinder.emailField.validate()
                ) {
                    mBinder.phoneField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.phoneField.setDescription(
                    (mBinder.root.context.getString(R.string.phone) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.address1Field.validate()) {
                mBinder.address1Field.setDescription(
                    (mBinder.root.context.getString(R.string.address1) +
                            mBinder.address1Field.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                if (mBinder.firstNameField.validate() && mBinder.lastNameField.validate() &&
                    mBinder.emailField.validate() && mBinder.phoneField.validate()
                ) {
                    mBinder.address1Field.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.address1Field.setDescription(
                    (mBinder.root.context.getString(R.string.address1) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.cityField.validate()) {
                mBinder.cityField.setDescription(
                    (mBinder.root.context.getString(R.string.city) +
                            mBinder.cityField.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                if (mBinder.firstNameField.validate() && mBinder.lastNameField.validate() &&
                    mBinder.emailField.validate() && mBinder.phoneField.validate() &&
                    mBinder.address1Field.validate()
                ) {
                    mBinder.cityField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.cityField.setDescription(
                    (mBinder.root.context.getString(R.string.city) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.stateField.validate()) {
                // Unlike setupFormAccessibility, the State description here carries no role string, in
                // both branches.
                mBinder.stateField.setDescription(
                    (mBinder.root.context.getString(R.string.state) +
                            mBinder.stateField.errorMessageText)
                )
                if (mBinder.firstNameField.validate() && mBinder.lastNameField.validate() &&
                    mBinder.emailField.validate() && mBinder.phoneField.validate() &&
                    mBinder.address1Field.validate() && mBinder.cityField.validate()
                ) {
                    mBinder.stateField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.stateField.setDescription(
                    (mBinder.root.context.getString(R.string.state))
                )
            }

            if (!mBinder.zipField.validate()) {
                // The invalid branch begins with the zipcodeInvalid string instead of zipCode; the
                // valid branch below switches back to zipCode.
                mBinder.zipField.setDescription(
                    (mBinder.root.context.getString(R.string.zipcodeInvalid) +
                            mBinder.zipField.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                // This is the longest guard: all seven earlier fields must pass before ZIP
                // receives the focus event.
                if (mBinder.firstNameField.validate() && mBinder.lastNameField.validate() &&
                    mBinder.emailField.validate() && mBinder.phoneField.validate() &&
                    mBinder.address1Field.validate() && mBinder.cityField.validate() &&
                    mBinder.stateField.validate()
                ) {
                    mBinder.zipField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.zipField.setDescription(
                    (mBinder.root.context.getString(R.string.zipCode) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }
        }

        /**
         * Unlike announceValidation, this method runs no validation, and its error text comes from
         * the fixed errorField string rather than the field's own error message.
         */
        fun announceServiceError(mBinding: EditPaymentAddressBinding3) {
            // Set accessibility description
            mBinding.zipField.setDescription(
                (mBinding.root.context.getString(R.string.zipCode) +
                        mBinding.root.context.getString(R.string.errorField) +
                        mBinding.root.context.getString(R.string.edittext))
            )
            // The description is replaced above before accessibility focus is moved, so the screen
            // reader reads the errorField text when focus lands. Clearing input focus first means
            // the requestFocus below gives focus to this field again even if it already held it.
            mBinding.zipField.clearFocus()
            // Move accessibility focus to the field
            mBinding.zipField.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            mBinding.zipField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            mBinding.zipField.requestFocus()
            mBinding.zipField.isFocusableInTouchMode = true
        }
    }
}
