/*
 * Builds spoken descriptions and focus events for the registration screens so that a screen reader
 * lands on the first field that fails. setupPatientDetailsAccessibility and announceFieldErrors
 * walk their fields in a fixed order. Each field gets a description with error text when it is
 * invalid. The focus event fires only when every earlier field in that order passes, and each
 * guard checks this by calling validate() or isChecked again. setupRegistrationFormAccessibility
 * sets the error-free baseline descriptions that announceFieldErrors later overwrites.
 * prepareErrorAnnouncement separately forces accessibility focus and a spoken message onto the zip
 * field.
 */
@file:JvmName("RegistrationFormAccessibility")

package app.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.dorviza.kotlin.core.utils.accessibility.markAsSpinner
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.PatientDetailsBinding2
import com.dorviza.patientapp.databinding.RegistrationFormBinding3

class RegistrationFormAccessibility {
    companion object {

        /**
         * Checks the caregiver checkbox, date of birth, gender, first name and last name, in that
         * order. Example: with the checkbox checked and both date of birth and first name invalid,
         * both fields get error descriptions. Only etDob receives TYPE_VIEW_FOCUSED, because the
         * first-name guard also needs etDob.validate() to pass.
         */
        fun setupPatientDetailsAccessibility(mBinding: PatientDetailsBinding2) {
            // The unchecked checkbox is first in the order, so its container always receives the
            // focus event here. The description goes on llChkEligible rather than on the checkbox
            // itself.
            if (!mBinding.chkCaregiverEligible.isChecked) {
                mBinding.chkCaregiverEligible.requestFocus()
                // Joins the checkbox label, the text currently shown in textViewLegalError, the
                // required-certification message, a period and the ok string into one
                // announcement.
                val errorDescription = mBinding.chkCaregiverEligible.text.toString() +
                        mBinding.textViewLegalError.text.toString() +
                        mBinding.root.context.getString(R.string.this_certification_must_be_checked) + "." +
                        mBinding.root.context.getString(R.string.ok)
                mBinding.llChkEligible.setDescription(errorDescription)
                mBinding.llChkEligible.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                val checkboxDescription = mBinding.chkCaregiverEligible.text.toString() +
                        mBinding.root.context.getString(R.string.this_certification_must_be_checked) + "." +
                        mBinding.root.context.getString(R.string.ok)
                mBinding.llChkEligible.setDescription(checkboxDescription)
            }
            // requestFocus is called on every invalid field, not only the first, while the
            // accessibility focus event below is gated on the earlier fields.
            if (!mBinding.etDob.validate()) {
                mBinding.etDob.requestFocus()
                mBinding.etDob.setDescription(
                    mBinding.root.context.resources.getString(R.string.dateOfBirthPrompt) +
                    mBinding.etDob.errorMessageText +
                    mBinding.root.context.getString(R.string.please_fix_this)
                )
                if (mBinding.chkCaregiverEligible.isChecked) {
                    mBinding.etDob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinding.etDob.setDescription(
                    mBinding.root.context.resources.getString(R.string.dateOfBirthPrompt) +
                    mBinding.root.context.getString(R.string.please_fix_this)
                )
            }
            // Gender counts as answered when either radio button is checked. Input focus goes to
            // radioMale, while the description and the event go to the radioPatientGender group.
            if (!(mBinding.radioMale.isChecked || mBinding.radioFemale.isChecked)) {
                mBinding.radioMale.requestFocus()
                mBinding.radioPatientGender.setDescription(
                    mBinding.root.context.resources.getString(R.string.genderLabelPrompt) +
                    mBinding.textGenderError.text.toString()
                )
                // Fires only when both earlier steps, the checkbox and the date of birth, pass.
                if (mBinding.chkCaregiverEligible.isChecked && (mBinding.etDob.validate())) {
                    mBinding.radioPatientGender.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinding.radioPatientGender.setDescription(
                    mBinding.root.context.resources.getString(R.string.genderLabelPrompt)
                )
            }
            if (!mBinding.etFirstName.validate()) {
                mBinding.etFirstName.requestFocus()
                mBinding.etFirstName.setDescription(
                    mBinding.root.context.resources.getString(R.string.firstNamePrompt) +
                    mBinding.etFirstName.errorMessageText +
                    mBinding.root.context.getString(R.string.please_fix_this)
                )
                // Requires the checkbox, date of birth and gender to pass. The last-name guard
                // below adds first name to the same chain.
                if (mBinding.chkCaregiverEligible.isChecked
                    && mBinding.etDob.validate()
                    && (mBinding.radioMale.isChecked || mBinding.radioFemale.isChecked)) {
                    mBinding.etFirstName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinding.etFirstName.setDescription(
                    mBinding.root.context.resources.getString(R.string.firstNamePrompt) +
                    mBinding.root.context.getString(R.string.please_fix_this)
                )
            }
            if (!mBinding.etLastName.validate()) {
                mBinding.etLastName.requestFocus()
                mBinding.etLastName.setDescription(
                    mBinding.root.context.resources.getString(R.string.last_name_prompt) +
                    mBinding.etLastName.errorMessageText +
                    mBinding.root.context.getString(R.string.please_fix_this)
                )
                if (mBinding.chkCaregiverEligible.isChecked
                    && mBinding.etDob.validate()
                    && (mBinding.radioMale.isChecked || mBinding.radioFemale.isChecked)
                    && mBinding.etFirstName.validate()) {
                    mBinding.etLastName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinding.etLastName.setDescription(
                    mBinding.root.context.resources.getString(R.string.last_name_prompt) +
                    mBinding.root.context.getString(R.string.please_fix_this)
                )
            }
        }

        // Posted to the scroll view so the form returns to the top when an
        // address or city error is announced.

        private fun scrollFormToTopForAddress(mBinding: RegistrationFormBinding3) {
            // Invoked only through scrollView.post from announceFieldErrors, for address errors
            // here and for city errors in the helper below.
            mBinding.scrollView.scrollTo(0, 0)
        }

        private fun scrollFormToTopForCity(mBinding: RegistrationFormBinding3) {
            mBinding.scrollView.scrollTo(0, 0)
        }

        fun announceFieldErrors(mBinding: RegistrationFormBinding3, mEnableRentalOption: Boolean) {
            if (!mBinding.etAddress1.validate()) {
                mBinding.etAddress1.setDescription(
                    mBinding.root.context.getString(R.string.address_1) +
                        mBinding.etAddress1.errorMessageText +
                        mBinding.root.context.getString(R.string.please_fix_this)
                )
                // The scroll is posted, so it runs after this call returns and after the focus
                // event below has been sent.
                mBinding.scrollView.post { scrollFormToTopForAddress(mBinding) }
                mBinding.etAddress1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                mBinding.etAddress1.setDescription(
                    mBinding.root.context.getString(R.string.address_1) +
                        mBinding.root.context.getString(R.string.please_fix_this)
                )
            }
            if (!mBinding.etCity.validate()) {
                mBinding.etCity.setDescription(
                    mBinding.root.context.getString(R.string.city) +
                        mBinding.etCity.errorMessageText +
                        mBinding.root.context.getString(R.string.please_fix_this)
                )
                // The city branch posts the scroll only when city is the first invalid field. The
                // state, zip, date of birth and gender branches never post one.
                if (mBinding.etAddress1.validate()) {
                    mBinding.scrollView.post { scrollFormToTopForCity(mBinding) }
                    mBinding.etCity.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinding.etCity.setDescription(
                    mBinding.root.context.getString(R.string.city) +
                        mBinding.root.context.getString(R.string.please_fix_this)
                )
            }
            if (!mBinding.etState.validate()) {
                // The state description holds only the label and the error text, with no
                // please_fix_this suffix, matching the baseline set in
                // setupRegistrationFormAccessibility.
                mBinding.etState.setDescription(mBinding.root.context.getString(R.string.state) + mBinding.etState.errorMessageText)
                if (mBinding.etAddress1.validate() && mBinding.etCity.validate()) {
                    mBinding.etState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinding.etState.setDescription(mBinding.root.context.getString(R.string.state))
            }
            if (!mBinding.etZip.validate()) {
                mBinding.etZip.setDescription(
                    mBinding.root.context.getString(R.string.zip) +
                        mBinding.etZip.errorMessageText +
                        mBinding.root.context.getString(R.string.please_fix_this)
                )
                if (mBinding.etAddress1.validate() &&
                    mBinding.etCity.validate() &&
                    mBinding.etState.validate()
                ) {
                    mBinding.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                mBinding.etZip.setDescription(
                    mBinding.root.context.getString(R.string.zip) +
                        mBinding.root.context.getString(R.string.please_fix_this)
                )
            }
            // When this is false, etDob and llGender keep whatever description they already had.
            if (mEnableRentalOption) {
                if (!mBinding.etDob.validate()) {
                    mBinding.etDob.setDescription(
                        mBinding.root.context.getString(R.string.dob) +
                            mBinding.etDob.errorMessageText +
                            mBinding.root.context.getString(R.string.please_fix_this)
                    )
                    if (mBinding.etAddress1.validate() &&
                        mBinding.etCity.validate() &&
                        mBinding.etState.validate() &&
                        mBinding.etZip.validate()
                    ) {
                        mBinding.etDob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    mBinding.etDob.setDescription(
                        mBinding.root.context.getString(R.string.dob) +
                            mBinding.root.context.getString(R.string.please_fix_this)
                    )
                }
                val registrationData = mBinding.registrationData
                val gender = registrationData?.status
                // Gender counts as missing when the bound registrationData is null or its status
                // is null or empty. A filled status switches the container's description to the
                // about_you string and sends no event.
                if (gender.isNullOrEmpty()) {
                    mBinding.llGender.setDescription(mBinding.root.context.getString(R.string.gender))
                    if (mBinding.etAddress1.validate() &&
                        mBinding.etCity.validate() &&
                        mBinding.etState.validate() &&
                        mBinding.etZip.validate() &&
                        mBinding.etDob.validate()
                    ) {
                        mBinding.llGender.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    mBinding.llGender.setDescription(mBinding.root.context.getString(R.string.about_you))
                }
            }
        }

        /**
         * Announces an invalid zip code.
         *
         * Clears focus from the button and the zip field, sets the zip description,
         * moves accessibility focus to the zip field and announces the error.
         */
        fun prepareErrorAnnouncement(mBinding: RegistrationFormBinding3) {
            mBinding.btnCreateAccount.clearFocus()
            mBinding.etZip.clearFocus()

            // Unlike announceFieldErrors, this method does not call validate(). It always uses the
            // generic please_correct_invalid_field string instead of etZip.errorMessageText.
            mBinding.etZip.setDescription(
                mBinding.root.context.getString(R.string.zip) +
                    mBinding.root.context.getString(R.string.please_correct_invalid_field) +
                    mBinding.root.context.getString(R.string.please_fix_this)
            )

            // Three steps target the zip field: an explicit accessibility-focus action, a
            // TYPE_VIEW_SELECTED event, and a spoken announcement. The announcement repeats the
            // description just set, with two spaces before the final string.
            mBinding.etZip.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            mBinding.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)

            mBinding.etZip.announceForAccessibility(
                mBinding.root.context.getString(R.string.zip) + mBinding.root.context.getString(R.string.please_correct_invalid_field) + "  " + mBinding.root.context.getString(R.string.please_fix_this)
            )
        }

        /**
         * Sets baseline descriptions with no error text, and marks state and gender identity as
         * spinners. announceFieldErrors overwrites these for invalid fields.
         */
        fun setupRegistrationFormAccessibility(mBinding: RegistrationFormBinding3) {
            mBinding.etAddress1.setDescription(mBinding.root.context.getString(R.string.address_1) + mBinding.root.context.getString(R.string.please_fix_this))
            // etAddress2 is described only here; announceFieldErrors never updates it.
            mBinding.etAddress2.setDescription(mBinding.root.context.getString(R.string.address_2_apt) + mBinding.root.context.getString(R.string.please_fix_this))
            mBinding.etCity.setDescription(mBinding.root.context.getString(R.string.city) + mBinding.root.context.getString(R.string.please_fix_this))
            mBinding.etState.setDescription(mBinding.root.context.getString(R.string.state))
            // Only etState and etGenderIdentity are marked as spinners, and only in this method.
            mBinding.etState.markAsSpinner()
            mBinding.etGenderIdentity.markAsSpinner()
            mBinding.etZip.setDescription(mBinding.root.context.getString(R.string.zip) + mBinding.root.context.getString(R.string.please_fix_this))
            mBinding.etDob.setDescription(mBinding.root.context.getString(R.string.dob) + mBinding.root.context.getString(R.string.please_fix_this))
            mBinding.etGenderIdentity.setDescription(mBinding.root.context.getString(R.string.pref_gender_identity))
        }
    }
}
