package app.accessibility2

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.dorviza.kotlin.core.utils.accessibility.markAsSpinner
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.EditPaymentAddressBinding

/**
 * Sets spoken descriptions on the payment address form. Each description is the field label
 * followed by a role string. A field that fails validation gets its error text between the two.
 */
class FormAccessibilityHelper {
    companion object {
        /**
         * Sets the base description for every field. State gets the combobox role string, and all
         * the other fields get the edittext one.
         */
        fun setupFormAccessibility(mBinding: EditPaymentAddressBinding) {
            // First Name
            mBinding.etFirstName.setDescription(
                (mBinding.root.context.getString(R.string.first_name) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // Last Name
            mBinding.etLastName.setDescription(
                (mBinding.root.context.getString(R.string.last_name) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // Email
            mBinding.etEmail.setDescription(
                (mBinding.root.context.getString(R.string.email) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // Phone
            mBinding.etPhone.setDescription(
                (mBinding.root.context.getString(R.string.phone) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // Address Line 1
            mBinding.etAddress1.setDescription(
                (mBinding.root.context.getString(R.string.address1) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // Address Line 2
            mBinding.etAddress2.setDescription(
                (mBinding.root.context.getString(R.string.address2) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // City
            mBinding.etCity.setDescription(
                (mBinding.root.context.getString(R.string.city) +
                        mBinding.root.context.getString(R.string.edittext))
            )

            // State
            mBinding.etState.setDescription(
                (mBinding.root.context.getString(R.string.state) +
                        mBinding.root.context.getString(R.string.combobox))
            )
            // Pairs the combobox wording with the spinner marking, so the role that is exposed for
            // State matches its description.
            mBinding.etState.markAsSpinner()

            // ZIP
            mBinding.etZip.setDescription(
                (mBinding.root.context.getString(R.string.zipCode) +
                        mBinding.root.context.getString(R.string.edittext))
            )
        }

        /**
         * Scroll to top for first name field
         * @param mBinder EditPaymentAddressBinding
         */
        private fun scrollToTopForFirstName(mBinder: EditPaymentAddressBinding) {
            // All four scroll helpers do the same thing: they move the scroll view to its origin
            // (0, 0), not to the named field.
            mBinder.svUpadacEditPaymentAddress.scrollTo(0, 0)
        }

        /**
         * Scroll to top for last name field
         * @param mBinder EditPaymentAddressBinding
         */
        private fun scrollToTopForLastName(mBinder: EditPaymentAddressBinding) {
            mBinder.svUpadacEditPaymentAddress.scrollTo(0, 0)
        }

        /**
         * Scroll to top for email field
         * @param mBinder EditPaymentAddressBinding
         */
        private fun scrollToTopForEmail(mBinder: EditPaymentAddressBinding) {
            mBinder.svUpadacEditPaymentAddress.scrollTo(0, 0)
        }

        /**
         * Scroll to top for phone field
         * @param mBinder EditPaymentAddressBinding
         */
        private fun scrollToTopForPhone(mBinder: EditPaymentAddressBinding) {
            mBinder.svUpadacEditPaymentAddress.scrollTo(0, 0)
        }

        /**
         * Rebuilds every field's description from its current validation state. Only the first
         * invalid field in form order receives TYPE_VIEW_FOCUSED. For example, with Email and City
         * both invalid, only Email gets the event, because City's check requires Email to pass.
         * validate() is called again for each earlier field rather than stored.
         */
        fun announceValidation(
            mBinder: EditPaymentAddressBinding
        ) {
            if (!mBinder.etFirstName.validate()) {
                // Posted to the scroll view's queue, so the scroll runs after this method returns
                // rather than inline. Only the first four fields scroll; Address 1 onward do not.
                mBinder.svUpadacEditPaymentAddress.post {
                    scrollToTopForFirstName(mBinder)
                }
                mBinder.etFirstName.setDescription(
                    (mBinder.root.context.getString(R.string.first_name) +
                            mBinder.etFirstName.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                // First name is first in form order, so no earlier field needs checking before it
                // takes the focus event.
                mBinder.etFirstName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                // Reset the description without an error message
                mBinder.etFirstName.setDescription(
                    (mBinder.root.context.getString(R.string.first_name) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.etLastName.validate()) {
                mBinder.svUpadacEditPaymentAddress.post {
                    scrollToTopForLastName(mBinder)
                }
                mBinder.etLastName.setDescription(
                    (mBinder.root.context.getString(R.string.last_name) +
                            mBinder.etLastName.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                // Sends the event only if First name passed, so an earlier invalid field keeps the
                // announcement.
                if (mBinder.etFirstName.validate()) {
                    mBinder.etLastName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.etLastName.setDescription(
                    (mBinder.root.context.getString(R.string.last_name) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.etEmail.validate()) {
                mBinder.svUpadacEditPaymentAddress.post {
                    scrollToTopForEmail(mBinder)
                }
                mBinder.etEmail.setDescription(
                    (mBinder.root.context.getString(R.string.email) +
                            mBinder.etEmail.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate()) {
                    mBinder.etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.etEmail.setDescription(
                    (mBinder.root.context.getString(R.string.email) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.etPhone.validate()) {
                mBinder.svUpadacEditPaymentAddress.post {
                    scrollToTopForPhone(mBinder)
                }
                mBinder.etPhone.setDescription(
                    (mBinder.root.context.getString(R.string.phone) +
                            mBinder.etPhone.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                    mBinder.etEmail.validate()
                ) {
                    mBinder.etPhone.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.etPhone.setDescription(
                    (mBinder.root.context.getString(R.string.phone) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.etAddress1.validate()) {
                mBinder.etAddress1.setDescription(
                    (mBinder.root.context.getString(R.string.address1) +
                            mBinder.etAddress1.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                    mBinder.etEmail.validate() && mBinder.etPhone.validate()
                ) {
                    mBinder.etAddress1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.etAddress1.setDescription(
                    (mBinder.root.context.getString(R.string.address1) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.etCity.validate()) {
                mBinder.etCity.setDescription(
                    (mBinder.root.context.getString(R.string.city) +
                            mBinder.etCity.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                    mBinder.etEmail.validate() && mBinder.etPhone.validate() &&
                    mBinder.etAddress1.validate()
                ) {
                    mBinder.etCity.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.etCity.setDescription(
                    (mBinder.root.context.getString(R.string.city) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }

            if (!mBinder.etState.validate()) {
                // Unlike setupFormAccessibility, the State description here carries no role string, in
                // both branches.
                mBinder.etState.setDescription(
                    (mBinder.root.context.getString(R.string.state) +
                            mBinder.etState.errorMessageText)
                )
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                    mBinder.etEmail.validate() && mBinder.etPhone.validate() &&
                    mBinder.etAddress1.validate() && mBinder.etCity.validate()
                ) {
                    mBinder.etState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.etState.setDescription(
                    (mBinder.root.context.getString(R.string.state))
                )
            }

            if (!mBinder.etZip.validate()) {
                // When Zip is invalid it is labelled with zipcodeInvalid instead of zipCode. The
                // valid branch restores zipCode.
                mBinder.etZip.setDescription(
                    (mBinder.root.context.getString(R.string.zipcodeInvalid) +
                            mBinder.etZip.errorMessageText +
                            mBinder.root.context.getString(R.string.edittext))
                )
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                    mBinder.etEmail.validate() && mBinder.etPhone.validate() &&
                    mBinder.etAddress1.validate() && mBinder.etCity.validate() &&
                    mBinder.etState.validate()
                ) {
                    mBinder.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinder.etZip.setDescription(
                    (mBinder.root.context.getString(R.string.zipCode) +
                            mBinder.root.context.getString(R.string.edittext))
                )
            }
        }

        /**
         * Marks Zip as an error field in its description and moves both accessibility focus and
         * input focus to it.
         */
        fun announceServiceError(mBinding: EditPaymentAddressBinding) {
            // Set accessibility description
            mBinding.etZip.setDescription(
                (mBinding.root.context.getString(R.string.zipCode) +
                        mBinding.root.context.getString(R.string.errorField) +
                        mBinding.root.context.getString(R.string.edittext))
            )
            // Clearing focus first means the later requestFocus is a real focus change even if Zip
            // already held focus.
            mBinding.etZip.clearFocus()
            // Move accessibility focus to the field
            mBinding.etZip.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            mBinding.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            mBinding.etZip.requestFocus()
            mBinding.etZip.isFocusableInTouchMode = true
        }
    }
}
