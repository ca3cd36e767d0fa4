/*
 * Builds the spoken descriptions for a profile-update form's inputs and moves screen-reader focus
 * around it, through static companion methods that each take the form's ProfileUpdateBinding2.
 * setupAccessibility gives each input it lists a label plus an edit-box or spinner suffix.
 * announceValidation later rebuilds the labels of the fields it checks, inserting a failing
 * field's error text, and resetAccessibility re-describes and refocuses the zip input. In
 * announceValidation the fields are checked in a fixed order, and a failing field sends a focus
 * event only when every field checked before it passes. As long as validate() gives the same
 * answer each time it is asked, at most one field gets the focus event per call. The four private
 * scroll helpers are reached only through runnables posted from announceValidation.
 */
package app.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.ProfileUpdateBinding2

/**
 * Holds no state, since each method reads everything it needs from the binding passed in. The
 * methods can be called in any order, but a later call overwrites descriptions that an earlier one
 * set on the same views.
 */
class PatientFormAccessibility {
    companion object {
        /**
         * Re-announces the zip input. Its description puts the double-tap hint between the label
         * and the edit-box suffix, a hint that setupAccessibility and announceValidation never
         * add. The steps then drop input focus, move screen-reader focus onto the field, announce
         * it as selected, ask for input focus again and make it focusable in touch mode.
         */
        fun resetAccessibility(mBinding: ProfileUpdateBinding2) {

            AccessibilityHelper.setDescription(
                mBinding.zipInput,
                mBinding.root.context.getString(R.string.zip_code) +
                        mBinding.root.context.getString(R.string.prepend_double_tap) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            // Clearing focus first means the requestFocus further down is a fresh focus change,
            // not a request on a field that may already hold focus.
            mBinding.zipInput.clearFocus()
            // ACTION_ACCESSIBILITY_FOCUS with null arguments moves the screen reader's cursor to
            // the field, which is separate from the input focus handled by clearFocus and
            // requestFocus.
            mBinding.zipInput.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
            mBinding.zipInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            mBinding.zipInput.requestFocus()
            // This is set after requestFocus, so it affects later touch-mode focus requests on the
            // field, not the one just made above.
            mBinding.zipInput.isFocusableInTouchMode = true
        }

        /**
         * Re-validates the form field by field and rebuilds each checked field's description as
         * label, then error text when it fails, then the edit-box suffix. Fields it does not check
         * (address 2, gender identity, condition, additional condition) keep whatever description
         * they had. emailsMatch comes from the caller and is read only by the last block. Example:
         * if last name and city both fail, last name gets its error description, a posted scroll
         * to the top and the focus event. City gets only its error description, because the
         * last-name check in its gate fails.
         */
        fun announceValidation(
            mBinder: ProfileUpdateBinding2,
            emailsMatch: Boolean
        ) {
            /*First Name Error Check*/
            if (!mBinder.firstNameInput.validate()) {
                // post runs the scroll later from the view's message queue, after the description
                // and focus event below have been issued. Each of the first four failing fields
                // posts its own scroll, and all of them scroll to (0, 0), so several queued
                // scrolls land on the same spot.
                mBinder.updateProfileScrollView.post {
                    scrollToTopFirstName(mBinder)
                }

                // The error text sits between the label and the suffix, with nothing added between
                // the pieces, so any spacing has to come from the string resources or the error
                // text itself.
                AccessibilityHelper.setDescription(
                    mBinder.firstNameInput, mBinder.root.context
                        .getString(R.string.first_name)
                            + mBinder.firstNameInput.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                // First name is checked first, so its focus event has no gate. Every later field
                // repeats the earlier validate() calls to decide whether it is the first failure.
                mBinder.firstNameInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                // A passing field has its description rebuilt without error text, which replaces
                // an error description left by an earlier call.
                AccessibilityHelper.setDescription(
                    mBinder.firstNameInput,
                    mBinder.root.context.getString(R.string.first_name) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }

            /*Last Name Error Check*/
            if (!mBinder.lastNameInput.validate()) {
                mBinder.updateProfileScrollView.post {
                    scrollToTopLastName(mBinder)
                }

                AccessibilityHelper.setDescription(
                    mBinder.lastNameInput, mBinder.root.context
                        .getString(R.string.last_name)
                            + mBinder.lastNameInput.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.firstNameInput.validate()) {
                    // Sent only when first name passes, so a failing first name keeps the focus
                    // event and last name stays silent.
                    mBinder.lastNameInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }

            } else {
                AccessibilityHelper.setDescription(
                    mBinder.lastNameInput,
                    mBinder.root.context.getString(R.string.last_name) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }

            /*Date Of Birth Error Check*/
            if (!mBinder.dobInput.validate()) {
                mBinder.updateProfileScrollView.post {
                    scrollToTopDob(mBinder)
                }

                AccessibilityHelper.setDescription(
                    mBinder.dobInput, mBinder.root.context
                        .getString(R.string.dob_update)
                            + mBinder.dobInput.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.firstNameInput.validate() && mBinder.lastNameInput.validate()) {
                    // Requires both name fields to pass; if either fails, one of them has already
                    // taken the focus event in its own block.
                    mBinder.dobInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.dobInput,
                    mBinder.root.context.getString(R.string.dob_update) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }

            /*address1 error check*/
            if (!mBinder.address1Input.validate()) {
                mBinder.updateProfileScrollView.post {
                    scrollToTopAddress1(mBinder)
                }

                AccessibilityHelper.setDescription(
                    mBinder.address1Input, mBinder.root.context
                        .getString(R.string.address) +
                            mBinder.address1Input.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.firstNameInput.validate() && mBinder.lastNameInput.validate() && mBinder.dobInput.validate()) {
                    // The gates repeat the earlier validate() calls instead of keeping their
                    // results. Each field is therefore checked once in its own block and again in
                    // every later gate that lists it.
                    mBinder.address1Input.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.address1Input,
                    mBinder.root.context.getString(R.string.address) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }

            /*city error check*/
            if (mBinder.cityInput.validate().not()) {
                // From city onward no scroll is posted, so when the first failure is at city or a
                // later field, it gets the focus event without a scroll to the top.
                AccessibilityHelper.setDescription(
                    mBinder.cityInput, mBinder.root.context
                        .getString(R.string.city) + mBinder.cityInput.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.firstNameInput.validate() && mBinder.lastNameInput.validate() &&
                    mBinder.address1Input.validate() && mBinder.dobInput.validate()
                ) {
                    // The gate lists address1 before dob, but with && the order does not change
                    // the outcome: all four earlier fields must pass.
                    mBinder.cityInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.cityInput,
                    mBinder.root.context.getString(R.string.city) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

            }
            /*state error check*/
            if (mBinder.stateInput.validate().not()) {
                // Here state is rebuilt with the edit-box suffix, whereas setupAccessibility gave
                // it the spinner suffix, so the spoken suffix for state changes after the first
                // validation.
                AccessibilityHelper.setDescription(
                    mBinder.stateInput, mBinder.root.context
                        .getString(R.string.state) + mBinder.stateInput.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.firstNameInput.validate() && mBinder.lastNameInput.validate() &&
                    mBinder.address1Input.validate() && mBinder.dobInput.validate()
                    && mBinder.cityInput.validate()
                ) {
                    mBinder.stateInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.stateInput,
                    mBinder.root.context.getString(R.string.state) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }
            /*zip error check*/
            if (!mBinder.zipInput.validate()) {

                // This error description has no double-tap hint, so after validation the zip field
                // no longer carries the wording resetAccessibility gave it.
                AccessibilityHelper.setDescription(
                    mBinder.zipInput, mBinder.root.context
                        .getString(R.string.zip_code) + mBinder.zipInput.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.firstNameInput.validate() && mBinder.lastNameInput.validate() &&
                    mBinder.address1Input.validate() && mBinder.dobInput.validate()
                    && mBinder.cityInput.validate() && mBinder.stateInput.validate()
                ) {

                    mBinder.zipInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

                }
            } else {
                AccessibilityHelper.setDescription(
                    mBinder.zipInput,
                    mBinder.root.context.getString(R.string.zip_code) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }
            /*phone error check*/
            if (mBinder.phoneInput.validate().not()) {
                // The email, re-enter email and match checks below run whether or not phone
                // passed.
                AccessibilityHelper.setDescription(
                    mBinder.phoneInput, mBinder.root.context
                        .getString(R.string.phone_number) +
                            mBinder.phoneInput.errorMessageText +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )

                /*check previous error and ignore */
                if (mBinder.firstNameInput.validate() && mBinder.lastNameInput.validate() &&
                    mBinder.address1Input.validate() && mBinder.dobInput.validate()
                    && mBinder.cityInput.validate() && mBinder.stateInput.validate()
                    && mBinder.zipInput.validate()
                ) {
                    mBinder.phoneInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                // Runs only when etPhone.validate() returned true.
                AccessibilityHelper.setDescription(
                    mBinder.phoneInput,
                    mBinder.root.context.getString(R.string.phone_number) +
                            mBinder.root.context.getString(R.string.prepend_edit_box)
                )
            }
                /*email error check*/
                if (mBinder.emailInput.validate().not()) {
                    AccessibilityHelper.setDescription(
                        mBinder.emailInput, mBinder.root.context
                            .getString(R.string.email) + mBinder.emailInput.errorMessageText +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )

                    /*check previous error and ignore */
                    if (mBinder.firstNameInput.validate() && mBinder.lastNameInput.validate() &&
                        mBinder.address1Input.validate() && mBinder.dobInput.validate()
                        && mBinder.cityInput.validate() && mBinder.stateInput.validate()
                        && mBinder.zipInput.validate() && mBinder.phoneInput.validate()
                    ) {

                        // The gate includes phone, the field checked just before, so a phone
                        // failure keeps the focus event on phone.
                        mBinder.emailInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        mBinder.emailInput,
                        mBinder.root.context.getString(R.string.email) +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )
                }
                /*Re- enter email error check*/
                if (mBinder.reEnterEmailInput.validate().not()) {
                    // The error text comes from reEnterEmailInput itself; the mismatch case is
                    // handled separately by the emailsMatch block below.
                    AccessibilityHelper.setDescription(
                        mBinder.reEnterEmailInput, mBinder.root.context
                            .getString(R.string.confirm_email) +
                                mBinder.reEnterEmailInput.errorMessageText +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )
                    /*check previous error and ignore */
                    if (mBinder.firstNameInput.validate() && mBinder.lastNameInput.validate() &&
                        mBinder.address1Input.validate() && mBinder.dobInput.validate()
                        && mBinder.cityInput.validate() && mBinder.stateInput.validate()
                        && mBinder.zipInput.validate() && mBinder.emailInput.validate()
                        && mBinder.phoneInput.validate()
                    ) {

                        // The match block below sends its focus event only when this field passed.
                        mBinder.reEnterEmailInput.sendAccessibilityEvent(
                            AccessibilityEvent
                                .TYPE_VIEW_FOCUSED
                        )
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        mBinder.reEnterEmailInput,
                        mBinder.root.context.getString(R.string.confirm_email) +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )
                }

                /*email checking code*/
                if (emailsMatch.not()) {
                    // With emailsMatch false, this overwrites the description from the re-enter
                    // block, reading reEnterEmailInput.errorMessageText again. The spoken error is
                    // whatever that field currently reports, not text built from emailsMatch. When
                    // emailsMatch is true and re-enter failed, neither branch runs, so the error
                    // description from the block above stays.
                    AccessibilityHelper.setDescription(
                        mBinder.reEnterEmailInput, mBinder.root.context
                            .getString(R.string.confirm_email) +
                                mBinder.reEnterEmailInput.errorMessageText +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )
                    /*check previous error and ignore */
                    if (mBinder.firstNameInput.validate() && mBinder.lastNameInput.validate() &&
                        mBinder.address1Input.validate() && mBinder.dobInput.validate()
                        && mBinder.cityInput.validate() && mBinder.stateInput.validate()
                        && mBinder.zipInput.validate() && mBinder.emailInput.validate()
                        && mBinder.phoneInput.validate() && mBinder.reEnterEmailInput.validate()
                    ) {

                        // This gate also needs reEnterEmailInput to pass, so it fires only when
                        // the mismatch is the first problem found. A failing re-enter field leaves
                        // the focus event to the block above.
                        mBinder.reEnterEmailInput.sendAccessibilityEvent(
                            AccessibilityEvent
                                .TYPE_VIEW_FOCUSED
                        )
                    }
                } else if (mBinder.reEnterEmailInput.validate()) {
                    // When emailsMatch is true and the re-enter check above passed, this resets
                    // the re-enter description to the no-error form.
                    AccessibilityHelper.setDescription(
                        mBinder.reEnterEmailInput,
                        mBinder.root.context.getString(R.string.confirm_email) +
                                mBinder.root.context.getString(R.string.prepend_edit_box)
                    )
                }

        }


        /**
         * Gives each input it lists its starting description, with no error text. Text inputs get
         * the edit-box suffix. The four spinner-style inputs (gender identity, condition,
         * additional condition, state) get the spinner suffix and are also passed to
         * AccessibilityHelper.markAsSpinner. Calling it after announceValidation puts back the
         * no-error descriptions, replacing any error text announceValidation had set.
         */
        fun setupAccessibility(mBinding: ProfileUpdateBinding2) {

            AccessibilityHelper.setDescription(
                mBinding.firstNameInput,
                mBinding.root.context.getString(R.string.first_name) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.lastNameInput,
                mBinding.root.context.getString(R.string.last_name) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.dobInput,
                mBinding.root.context.getString(R.string.dob_update) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.genderIdentityInput,
                mBinding.root.context.getString(R.string.gender_id) +
                        mBinding.root.context.getString(R.string.prepend_spinner)
            )
            // Each spinner-style input is passed to markAsSpinner right after its description is
            // set; the same pairing follows for condition, additional condition and state.
            AccessibilityHelper.markAsSpinner(mBinding.genderIdentityInput)

            AccessibilityHelper.setDescription(
                mBinding.conditionInput,
                mBinding.root.context.getString(R.string.dummy_condition) +
                        mBinding.root.context.getString(R.string.prepend_spinner)
            )
            AccessibilityHelper.markAsSpinner(mBinding.conditionInput)
            AccessibilityHelper.setDescription(
                mBinding.additionalConditionInput,
                mBinding.root.context.getString(R.string.additional_condition) +
                        mBinding.root.context.getString(R.string.prepend_spinner)
            )
            AccessibilityHelper.markAsSpinner(mBinding.additionalConditionInput)
            AccessibilityHelper.setDescription(
                mBinding.address1Input,
                mBinding.root.context.getString(R.string.address) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            // Address 2 is described only here; announceValidation never checks or rebuilds it.
            AccessibilityHelper.setDescription(
                mBinding.address2Input,
                mBinding.root.context.getString(R.string.address_2) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.cityInput,
                mBinding.root.context.getString(R.string.city) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.stateInput,
                mBinding.root.context.getString(R.string.state) +
                        mBinding.root.context.getString(R.string.prepend_spinner)
            )
            AccessibilityHelper.markAsSpinner(mBinding.stateInput)
            AccessibilityHelper.setDescription(
                mBinding.zipInput,
                mBinding.root.context.getString(R.string.zip_code) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            // Uses R.string.phone and, for email, R.string.email_address. announceValidation
            // rebuilds these labels with phone_number and email, so the announced label can change
            // after validation.
            AccessibilityHelper.setDescription(
                mBinding.phoneInput,
                mBinding.root.context.getString(R.string.phone) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.emailInput,
                mBinding.root.context.getString(R.string.email_address) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.emailInput,
                mBinding.root.context.getString(R.string.email_address) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
            AccessibilityHelper.setDescription(
                mBinding.reEnterEmailInput,
                mBinding.root.context.getString(R.string.confirm_email) +
                        mBinding.root.context.getString(R.string.prepend_edit_box)
            )
        }

        /**
         * All four scroll helpers have the same body, scrolling the form's scroll view to its
         * top-left corner (0, 0). Because they are separate functions, changing one does not
         * change the others.
         */
        private fun scrollToTopFirstName(
            mBinder: ProfileUpdateBinding2
        ) {
            mBinder.updateProfileScrollView.scrollTo(0, 0)
        }

        private fun scrollToTopLastName(
            mBinder: ProfileUpdateBinding2
        ) {
            mBinder.updateProfileScrollView.scrollTo(0, 0)
        }

        private fun scrollToTopDob(mBinder: ProfileUpdateBinding2) {
            mBinder.updateProfileScrollView.scrollTo(0, 0)
        }

        private fun scrollToTopAddress1(
            mBinder: ProfileUpdateBinding2
        ) {
            mBinder.updateProfileScrollView.scrollTo(0, 0)
        }

    }
}
