package app.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.ProfileUpdateBinding

/**
 * Builds screen-reader labels for the profile update form and, after validation, points
 * accessibility focus at the first invalid field.
 */
class PatientFormAccessibility {
    companion object {
        /**
         * Moves accessibility and input focus to the zip field. Each step depends on the one
         * before it, so keep the order.
         */
        fun focusZip(mBinding: ProfileUpdateBinding) {

            // The label is plain concatenation: zip label, then the double-tap hint, then the edit
            // box suffix.
            AccessibilityHelper.setDescription(
                mBinding.etZip,
                mBinding.root.context.getString(R.string.zip_code) +
                        mBinding.root.context.getString(R.string.prepend_double_tap) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            // Clears focus first so the requestFocus below counts as a fresh focus change.
            mBinding.etZip.clearFocus()
            // Puts the screen reader's cursor on the field. Input focus alone does not move it.
            mBinding.etZip.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
            mBinding.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            mBinding.etZip.requestFocus()
            // Set after requestFocus, so it only affects later focus requests. The request above
            // runs with whatever the flag held before.
            mBinding.etZip.isFocusableInTouchMode = true
        }

        /**
         * Rule: every field gets its description rebuilt, either with its error text or without
         * it. Only the first invalid field, in form order, gets TYPE_VIEW_FOCUSED, so only one
         * error is announced. Each later guard calls validate() again on all earlier fields;
         * results are not cached.
         */
        fun announceFormErrors(
            mBinder: ProfileUpdateBinding,
            emailsMatch: Boolean
        ) {
            /*First Name Error Check*/
            if (!mBinder.etFirstName.validate()) {
                // Posted so the scroll runs after the current message and any pending layout. Only
                // first name, last name, date of birth and address 1 scroll, and all four go to
                // the top.
                mBinder.updateProfileScrollView.post {
                    scrollToTopFirstName(mBinder)
                }

                // Invalid label is field label + errorMessageText + edit box suffix. The valid
                // branch drops the error text, so a fixed field stops announcing its old error.
                AccessibilityHelper.setDescription(
                    mBinder.etFirstName, mBinder.root.context
                        .getString(R.string.first_name)
                            + mBinder.etFirstName.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                // First name comes first in the form, so its event needs no guard.
                mBinder.etFirstName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.etFirstName,
                    mBinder.root.context.getString(R.string.first_name) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }

            /*Last Name Error Check*/
            if (!mBinder.etLastName.validate()) {
                mBinder.updateProfileScrollView.post {
                    scrollToTopLastName(mBinder)
                }

                AccessibilityHelper.setDescription(
                    mBinder.etLastName, mBinder.root.context
                        .getString(R.string.last_name)
                            + mBinder.etLastName.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.etFirstName.validate()) {
                    // Sent only when first name passed, so a first-name error is not talked over.
                    mBinder.etLastName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }

            } else {
                AccessibilityHelper.setDescription(
                    mBinder.etLastName,
                    mBinder.root.context.getString(R.string.last_name) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }

            /*Date Of Birth Error Check*/
            if (!mBinder.etDob.validate()) {
                mBinder.updateProfileScrollView.post {
                    scrollToTopDob(mBinder)
                }

                AccessibilityHelper.setDescription(
                    mBinder.etDob, mBinder.root.context
                        .getString(R.string.dob_update)
                            + mBinder.etDob.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate()) {
                    // Skipped if any earlier field failed; the same pattern repeats for each field
                    // below.
                    mBinder.etDob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.etDob,
                    mBinder.root.context.getString(R.string.dob_update) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }

            /*address1 error check*/
            if (!mBinder.etAddress1.validate()) {
                mBinder.updateProfileScrollView.post {
                    scrollToTopAddress1(mBinder)
                }

                AccessibilityHelper.setDescription(
                    mBinder.etAddress1, mBinder.root.context
                        .getString(R.string.address) +
                            mBinder.etAddress1.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etDob.validate()) {
                    mBinder.etAddress1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.etAddress1,
                    mBinder.root.context.getString(R.string.address) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }

            /*city error check*/
            if (mBinder.etCity.validate().not()) {
                // City, state, zip and phone do not scroll the view.
                AccessibilityHelper.setDescription(
                    mBinder.etCity, mBinder.root.context
                        .getString(R.string.city) + mBinder.etCity.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                    mBinder.etAddress1.validate() && mBinder.etDob.validate()
                ) {
                    mBinder.etCity.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.etCity,
                    mBinder.root.context.getString(R.string.city) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

            }
            /*state error check*/
            if (mBinder.etState.validate().not()) {
                AccessibilityHelper.setDescription(
                    mBinder.etState, mBinder.root.context
                        .getString(R.string.state) + mBinder.etState.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                    mBinder.etAddress1.validate() && mBinder.etDob.validate()
                    && mBinder.etCity.validate()
                ) {
                    mBinder.etState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.etState,
                    mBinder.root.context.getString(R.string.state) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }
            /*zip error check*/
            if (!mBinder.etZip.validate()) {

                AccessibilityHelper.setDescription(
                    mBinder.etZip, mBinder.root.context
                        .getString(R.string.zip_code) + mBinder.etZip.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                    mBinder.etAddress1.validate() && mBinder.etDob.validate()
                    && mBinder.etCity.validate() && mBinder.etState.validate()
                ) {

                    mBinder.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

                }
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.etZip,
                    mBinder.root.context.getString(R.string.zip_code) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }
            /*phone error check*/
            if (mBinder.etPhone.validate().not()) {
                // When phone fails, the email, re-enter email and match checks below are skipped.
                // Those descriptions keep whatever was set before.
                AccessibilityHelper.setDescription(
                    mBinder.etPhone, mBinder.root.context
                        .getString(R.string.phone_number) +
                            mBinder.etPhone.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                    mBinder.etAddress1.validate() && mBinder.etDob.validate()
                    && mBinder.etCity.validate() && mBinder.etState.validate()
                    && mBinder.etZip.validate()
                ) {
                    mBinder.etPhone.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                // Everything from here to the end of this else runs only when etPhone.validate()
                // returned true. That is why the guards below leave out etPhone.
                AccessibilityHelper.setDescription(
                    mBinder.etPhone,
                    mBinder.root.context.getString(R.string.phone_number) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
                /*email error check*/
                if (mBinder.etEmail.validate().not()) {
                    AccessibilityHelper.setDescription(
                        mBinder.etEmail, mBinder.root.context
                            .getString(R.string.email) + mBinder.etEmail.errorMessageText +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )

                    /*check previous error and ignore */
                    if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                        mBinder.etAddress1.validate() && mBinder.etDob.validate()
                        && mBinder.etCity.validate() && mBinder.etState.validate()
                        && mBinder.etZip.validate() && mBinder.etPhone.validate()
                    ) {

                        // Sent only when every field above passed.
                        mBinder.etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        mBinder.etEmail,
                        mBinder.root.context.getString(R.string.email) +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )
                }
                /*Re- enter email error check*/
                if (mBinder.etReEnterEmail.validate().not()) {
                    // The guard below checks etEmail but not etReEnterEmail itself.
                    AccessibilityHelper.setDescription(
                        mBinder.etReEnterEmail, mBinder.root.context
                            .getString(R.string.confirm_email) +
                                mBinder.etReEnterEmail.errorMessageText +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )
                    /*check previous error and ignore */
                    if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                        mBinder.etAddress1.validate() && mBinder.etDob.validate()
                        && mBinder.etCity.validate() && mBinder.etState.validate()
                        && mBinder.etZip.validate() && mBinder.etEmail.validate()
                    ) {

                        // This focus event can fire together with the one in the match block
                        // below.
                        mBinder.etReEnterEmail.sendAccessibilityEvent(
                            AccessibilityEvent
                                .TYPE_VIEW_FOCUSED
                        )
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        mBinder.etReEnterEmail,
                        mBinder.root.context.getString(R.string.confirm_email) +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )
                }

                /*email checking code*/
                if (emailsMatch.not()) {
                    // This block runs after the re-enter check, so its description replaces the
                    // one set there. The error text is whatever errorMessageText the re-enter
                    // field holds.
                    AccessibilityHelper.setDescription(
                        mBinder.etReEnterEmail, mBinder.root.context
                            .getString(R.string.confirm_email) +
                                mBinder.etReEnterEmail.errorMessageText +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )
                    /*check previous error and ignore */
                    if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                        mBinder.etAddress1.validate() && mBinder.etDob.validate()
                        && mBinder.etCity.validate() && mBinder.etState.validate()
                        && mBinder.etZip.validate() && mBinder.etEmail.validate()
                    ) {

                        mBinder.etReEnterEmail.sendAccessibilityEvent(
                            AccessibilityEvent
                                .TYPE_VIEW_FOCUSED
                        )
                    }
                } else {
                    // When emailsMatch is true, this resets the re-enter description to the
                    // no-error form, even if the re-enter check above failed.
                    AccessibilityHelper.setDescription(
                        mBinder.etReEnterEmail,
                        mBinder.root.context.getString(R.string.confirm_email) +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )
                }
            }

        }


        /**
         * Sets the initial labels. Text fields end with the edit box suffix. Gender identity,
         * condition, additional condition and state end with the spinner suffix and are marked as
         * spinners.
         */
        fun describeAllFields(mBinding: ProfileUpdateBinding) {

            AccessibilityHelper.setDescription(
                mBinding.etFirstName,
                mBinding.root.context.getString(R.string.first_name) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.etLastName,
                mBinding.root.context.getString(R.string.last_name) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.etDob,
                mBinding.root.context.getString(R.string.dob_update) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.etGenderIdentity,
                mBinding.root.context.getString(R.string.gender_id) +
                        mBinding.root.context.getString(R.string.prepend_spinner)
            )
            // Marks the view as a spinner in addition to the spinner suffix in its label.
            AccessibilityHelper.markAsSpinner(mBinding.etGenderIdentity)

            AccessibilityHelper.setDescription(
                mBinding.etCondition,
                mBinding.root.context.getString(R.string.dummy_condition) +
                        mBinding.root.context.getString(R.string.prepend_spinner)
            )
            AccessibilityHelper.markAsSpinner(mBinding.etCondition)
            AccessibilityHelper.setDescription(
                mBinding.etAdditionalCondition,
                mBinding.root.context.getString(R.string.additional_condition) +
                        mBinding.root.context.getString(R.string.prepend_spinner)
            )
            AccessibilityHelper.markAsSpinner(mBinding.etAdditionalCondition)
            AccessibilityHelper.setDescription(
                mBinding.etAddress1,
                mBinding.root.context.getString(R.string.address) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.etAddress2,
                mBinding.root.context.getString(R.string.address_2) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.etCity,
                mBinding.root.context.getString(R.string.city) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.etState,
                mBinding.root.context.getString(R.string.state) +
                        mBinding.root.context.getString(R.string.prepend_spinner)
            )
            AccessibilityHelper.markAsSpinner(mBinding.etState)
            AccessibilityHelper.setDescription(
                mBinding.etZip,
                mBinding.root.context.getString(R.string.zip_code) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            // Uses R.string.phone and, for email, R.string.email_address. announceFormErrors
            // rebuilds these labels with phone_number and email, so the announced label can change
            // after validation.
            AccessibilityHelper.setDescription(
                mBinding.etPhone,
                mBinding.root.context.getString(R.string.phone) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.etEmail,
                mBinding.root.context.getString(R.string.email_address) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            // Same view and text as the call above; the result is unchanged.
            AccessibilityHelper.setDescription(
                mBinding.etEmail,
                mBinding.root.context.getString(R.string.email_address) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.etReEnterEmail,
                mBinding.root.context.getString(R.string.confirm_email) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
        }

        /**
         * The four scroll helpers all scroll to (0, 0), the top left of the scroll view.
         */
        private fun scrollToTopFirstName(
            mBinder: ProfileUpdateBinding
        ) {
            mBinder.updateProfileScrollView.scrollTo(0, 0)
        }

        private fun scrollToTopLastName(
            mBinder: ProfileUpdateBinding
        ) {
            mBinder.updateProfileScrollView.scrollTo(0, 0)
        }

        private fun scrollToTopDob(mBinder: ProfileUpdateBinding) {
            mBinder.updateProfileScrollView.scrollTo(0, 0)
        }

        private fun scrollToTopAddress1(
            mBinder: ProfileUpdateBinding
        ) {
            mBinder.updateProfileScrollView.scrollTo(0, 0)
        }

    }
}
