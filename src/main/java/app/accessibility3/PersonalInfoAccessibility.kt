/*
 * Writes accessibility descriptions for the personal information form in five steps: eligibility
 * checkbox, date of birth, gender, first name, last name. Each step writes a description with or
 * without the field's error text, and calls requestFocus on a failing field. Each event gate
 * repeats the checks of every earlier step, so at most one TYPE_VIEW_FOCUSED event fires per call,
 * and it goes to the first failing step.
 */
package app.accessibility3

import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.databinding.PatientInfoBinding2

/**
 * Builds TalkBack descriptions for the personal information form and announces the first invalid field.
 */
class PersonalInfoAccessibility {

    companion object {
        /**
         * requestFocus is called for every failing field in step order, not just for the one field
         * that receives the event.
         */
        fun announceValidationErrors(binding: PatientInfoBinding2) {
            val ctx = binding.root.context

            // 1. Caregiver Eligibility Checkbox
            if (!binding.chkCaregiverEligible.isChecked) {
                binding.chkCaregiverEligible.requestFocus()
                val errorMsg = binding.textViewLegalError.text
                AccessibilityHelper.setDescription(
                    binding.llChkEligible,
                    "" + binding.chkCaregiverEligible.text + errorMsg + ctx.getString(2131951743),
                )
                binding.llChkEligible.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                AccessibilityHelper.setDescription(
                    binding.llChkEligible,
                    "" + binding.chkCaregiverEligible.text + ctx.getString(2131951743),
                )
            }

            // 2. Date of Birth
            if (!binding.etDob.validate()) {
                binding.etDob.requestFocus()
                // The date of birth and gender descriptions get no 2131954042 suffix, unlike the
                // checkbox and the two name fields.
                val desc = ctx.resources.getString(2131952819) + binding.etDob.errorMessageText
                AccessibilityHelper.setDescription(binding.etDob, desc)
                if (binding.chkCaregiverEligible.isChecked) {
                    binding.etDob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.etDob,
                    ctx.resources.getString(2131952819)
                )
            }

            // 3. Gender
            if (!binding.radioMale.isChecked && !binding.radioFemale.isChecked) {
                // The focus request goes to radioMale, while the description and the event go to
                // the llGenderGroup layout.
                binding.radioMale.requestFocus()
                AccessibilityHelper.setDescription(
                    binding.llGenderGroup,
                    ctx.resources.getString(2131952821) + binding.textGenderError.text,
                )
                if (binding.chkCaregiverEligible.isChecked && binding.etDob.validate()) {
                    binding.llGenderGroup.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.llGenderGroup,
                    ctx.resources.getString(2131952821),
                )
            }

            // 4. First Name
            if (!binding.etFirstName.validate()) {
                binding.etFirstName.requestFocus()
                val desc = ctx.resources.getString(2131952820) +
                        binding.etFirstName.errorMessageText + ctx.getString(2131954042)
                AccessibilityHelper.setDescription(binding.etFirstName, desc)
                // Example: checkbox checked, date valid, Female checked and first name empty fires
                // the event here. With the checkbox unchecked, llChkEligible already got the event
                // and this one is withheld.
                if (binding.chkCaregiverEligible.isChecked && binding.etDob.validate() &&
                    (binding.radioMale.isChecked || binding.radioFemale.isChecked)
                ) {
                    binding.etFirstName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.etFirstName,
                    ctx.resources.getString(2131952820) + ctx.getString(2131954042),
                )
            }

            // 5. Last Name
            if (!binding.etLastName.validate()) {
                binding.etLastName.requestFocus()
                val desc = ctx.resources.getString(2131952823) +
                        binding.etLastName.errorMessageText + ctx.getString(2131954042)
                AccessibilityHelper.setDescription(binding.etLastName, desc)
                // This is the last gate in the chain: all four earlier checks must pass before the
                // last name gets the event.
                if (binding.chkCaregiverEligible.isChecked && binding.etDob.validate() &&
                    (binding.radioMale.isChecked || binding.radioFemale.isChecked) &&
                    binding.etFirstName.validate()
                ) {
                    binding.etLastName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.etLastName,
                    ctx.resources.getString(2131952823) + ctx.getString(2131954042),
                )
            }

        }
    }
}
