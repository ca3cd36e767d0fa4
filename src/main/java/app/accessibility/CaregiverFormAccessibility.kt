/*
 * Builds spoken descriptions for the caregiver registration form's text fields and, after
 * validation, adds each field's error text to its description and sends focus events to guide a
 * screen reader. applyTo sets the base label-plus-field_text descriptions once, and
 * updateEmailState rewrites them on each validation pass. Fields are checked in a fixed order:
 * caregiver selection, first name, last name, email, re-entered email, then phone. A text field
 * gets a focus event only when it is invalid and every earlier text field validates, so the first
 * error in that order is the one announced. All strings are read through the binding's root
 * context.
 */
package app.accessibility

import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.ActivityRegistrationBinding

/**
 * Accessibility helper for Caregiver Form.
 */
internal class CaregiverFormAccessibility {

    companion object {

        /**
         * Sets each field's description to its label string followed by field_text, with no error
         * text. updateEmailState restores this same form for fields that pass validation.
         */
        fun applyTo(mBinding: ActivityRegistrationBinding) {
            AccessibilityHelper.setDescription(
                view = mBinding.etFirstName,
                description = mBinding.root.context.getString(R.string.first_name)
                    + mBinding.root.context.getString(R.string.field_text)
            )
            AccessibilityHelper.setDescription(
                view = mBinding.etLastName,
                description = mBinding.root.context.getString(R.string.last_name)
                    + mBinding.root.context.getString(R.string.field_text)
            )
            AccessibilityHelper.setDescription(
                view = mBinding.etEmail,
                description = mBinding.root.context.getString(R.string.email)
                    + mBinding.root.context.getString(R.string.field_text)
            )
            AccessibilityHelper.setDescription(
                view = mBinding.etReEnterEmail,
                description = mBinding.root.context.getString(R.string.reenter_email)
                    + mBinding.root.context.getString(R.string.field_text)
            )
            AccessibilityHelper.setDescription(
                view = mBinding.etPhone,
                description = mBinding.root.context.getString(R.string.phone)
                    + mBinding.root.context.getString(R.string.field_text)
            )
        }

        /**
         * Call after a validation attempt. errorFound only affects the final step, which rewrites
         * the re-entered email description. The other fields are judged by calling validate() on
         * each view, often several times in one pass.
         */
        fun updateEmailState(
            mBinder: ActivityRegistrationBinding,
            errorFound: Boolean
        ) {
            // When neither radio button is checked, no choice was made, so the selection row gets
            // the errormsgcg suffix and its own focus event.
            if (mBinder.patientNo.isChecked == false &&
                mBinder.patientYes.isChecked == false
            ) {
                AccessibilityHelper.setDescription(
                    view = mBinder.rlCareGiverSelection,
                    description = mBinder.root.context.getString(R.string.title_activity_registration)
                        + mBinder.root.context.getString(R.string.errormsgcg)
                )
                mBinder.rlCareGiverSelection.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                // Once a choice exists, the row goes back to the bare title so an earlier error is
                // not read out again.
                AccessibilityHelper.setDescription(
                    view = mBinder.rlCareGiverSelection,
                    description = mBinder.root.context.getString(R.string.title_activity_registration)
                )
            }

            // For an invalid first name the description becomes label + errorMessageText +
            // field_text, so the error is read between the name and the field role.
            if (!mBinder.etFirstName.validate()) {
                AccessibilityHelper.setDescription(
                    view = mBinder.etFirstName,
                    description = mBinder.root.context.getString(R.string.first_name)
                        + mBinder.etFirstName.errorMessageText
                        + mBinder.root.context.getString(R.string.field_text)
                )
                // First name takes focus only when the selection above it is answered, so the
                // selection error wins when both are missing.
                if (mBinder.patientYes.isChecked == true || mBinder.patientNo.isChecked == true) mBinder.etFirstName.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                )
            } else {
                AccessibilityHelper.setDescription(
                    view = mBinder.etFirstName,
                    description = mBinder.root.context.getString(R.string.first_name)
                        + mBinder.root.context.getString(R.string.field_text)
                )
            }

            if (!mBinder.etLastName.validate()) {
                AccessibilityHelper.setDescription(
                    view = mBinder.etLastName,
                    description = mBinder.root.context.getString(R.string.last_name)
                        + mBinder.etLastName.errorMessageText
                        + mBinder.root.context.getString(R.string.field_text)
                )
                // Cascade rule: an invalid field gets the focus event only if all earlier text
                // fields validate. Example: with first name valid and both last name and email
                // invalid, last name gets the event, and the email guard below fails on last name.
                if (mBinder.etFirstName.validate()) mBinder.etLastName.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                )
            } else {
                AccessibilityHelper.setDescription(
                    view = mBinder.etLastName,
                    description = mBinder.root.context.getString(R.string.last_name)
                        + mBinder.root.context.getString(R.string.field_text)
                )
            }

            if (!mBinder.etEmail.validate()) {
                AccessibilityHelper.setDescription(
                    view = mBinder.etEmail,
                    description = mBinder.root.context.getString(R.string.email)
                        + mBinder.etEmail.errorMessageText
                        + mBinder.root.context.getString(R.string.field_text)
                )
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate()) mBinder.etEmail.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                )
            } else {
                AccessibilityHelper.setDescription(
                    view = mBinder.etEmail,
                    description = mBinder.root.context.getString(R.string.email)
                        + mBinder.root.context.getString(R.string.field_text)
                )
            }

            if (!mBinder.etReEnterEmail.validate()) {
                AccessibilityHelper.setDescription(
                    view = mBinder.etReEnterEmail,
                    description = mBinder.root.context.getString(R.string.reenter_email)
                        + mBinder.etReEnterEmail.errorMessageText
                        + mBinder.root.context.getString(R.string.field_text)
                )
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etEmail.validate()) mBinder.etReEnterEmail.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                )
            } else {
                AccessibilityHelper.setDescription(
                    view = mBinder.etReEnterEmail,
                    description = mBinder.root.context.getString(R.string.reenter_email)
                        + mBinder.root.context.getString(R.string.field_text)
                )
            }

            if (!mBinder.etPhone.validate()) {
                AccessibilityHelper.setDescription(
                    view = mBinder.etPhone,
                    description = mBinder.root.context.getString(R.string.phone)
                        + mBinder.etPhone.errorMessageText
                        + mBinder.root.context.getString(R.string.field_text)
                )
                // Phone is last in the order, so it is announced only when all four earlier text
                // fields are valid.
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etEmail.validate() && mBinder.etReEnterEmail.validate()) mBinder.etPhone.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                )
            } else {
                AccessibilityHelper.setDescription(
                    view = mBinder.etPhone,
                    description = mBinder.root.context.getString(R.string.phone)
                        + mBinder.root.context.getString(R.string.field_text)
                )
            }

            // This block runs after the re-entered email check and overwrites that field's
            // description in both branches, so its wording is the one that stays. With errorFound
            // false, the error text is kept and joined to field_text by two spaces. With
            // errorFound true, the error text is dropped.
            if (errorFound == false) {
                AccessibilityHelper.setDescription(
                    view = mBinder.etReEnterEmail,
                    description = mBinder.root.context.getString(R.string.reenter_email)
                        + mBinder.etReEnterEmail.errorMessageText + "  " + mBinder.root.context.getString(
                        R.string.field_text
                    )
                )
                // This uses the same guard as the earlier re-entered email check. When the first
                // three fields validate, it can send a second focus event to that field in the
                // same pass.
                if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etEmail.validate()) {
                    mBinder.etReEnterEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    view = mBinder.etReEnterEmail,
                    description = mBinder.root.context.getString(R.string.reenter_email) + "  " + mBinder.root.context.getString(
                        R.string.field_text
                    )
                )
            }
        }
    }
}
