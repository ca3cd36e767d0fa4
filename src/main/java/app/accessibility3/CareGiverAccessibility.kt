/*
 * Rebuilds the accessibility descriptions of the caregiver registration form and sends focus
 * events so a screen reader moves to fields that fail. syncFormState checks six things in order:
 * the caregiver choice, first name, last name, email, re-entered email and phone. For each one it
 * writes either label plus error text plus the common suffix 2131954042, or label plus suffix. It
 * also sends TYPE_VIEW_FOCUSED when a field fails and its gate's earlier fields pass. setup writes
 * label-only descriptions with a separate set of label ids, for use before any validation pass.
 */
package app.accessibility3

import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.databinding.RegistrationFormBinding8

class CareGiverAccessibility {

    companion object {
        /**
         * isEmailConfirmed is read only when the phone passes, and then it sets the re-entered
         * email's description a second time. The gates call validate() again on earlier fields, so
         * one pass can run a field's validation several times.
         */
        fun syncFormState(
            binding: RegistrationFormBinding8,
            isEmailConfirmed: Boolean,
        ) {
            val ctx = binding.root.context

            // 1. Caregiver Selection validation
            if (!binding.patientNo.isChecked && !binding.patientYes.isChecked) {
                AccessibilityHelper.setDescription(
                    binding.rlCareGiverSelection,
                    ctx.getString(2131954585) +
                            ctx.getString(2131952278)
                )
                binding.rlCareGiverSelection.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                AccessibilityHelper.setDescription(
                    binding.rlCareGiverSelection,
                    ctx.getString(2131954585) + ctx.getString(2131954042)
                )
            }

            // 2. First Name
            if (!binding.etFirstName.validate()) {
                AccessibilityHelper.setDescription(
                    binding.etFirstName,
                    ctx.getString(2131953554) +
                            binding.etFirstName.errorMessageText +
                            ctx.getString(2131954042)
                )
                // The first name gets focus only once a caregiver choice exists, so it does not
                // compete with the selection group's own event.
                if (binding.patientYes.isChecked || binding.patientNo.isChecked) {
                    binding.etFirstName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.etFirstName,
                    ctx.getString(2131953554) + ctx.getString(2131954042)
                )
            }

            // 3. Last Name
            if (!binding.etLastName.validate()) {
                AccessibilityHelper.setDescription(
                    binding.etLastName,
                    ctx.getString(2131953578) +
                            binding.etLastName.errorMessageText +
                            ctx.getString(2131954042)
                )
                // This gate checks only the first name, not the caregiver choice. With no choice
                // made, a valid first name and an invalid last name, both rlCareGiverSelection and
                // etLastName get TYPE_VIEW_FOCUSED in the same pass.
                if (binding.etFirstName.validate()) {
                    binding.etLastName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.etLastName,
                    ctx.getString(2131953578) + ctx.getString(2131954042)
                )
            }

            // 4. Email
            if (!binding.etEmail.validate()) {
                AccessibilityHelper.setDescription(
                    binding.etEmail,
                    ctx.getString(2131953543) +
                            binding.etEmail.errorMessageText +
                            ctx.getString(2131954042)
                )
                if (binding.etFirstName.validate() && binding.etLastName.validate()) {
                    binding.etEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.etEmail,
                    ctx.getString(2131953543) + ctx.getString(2131954042)
                )
            }

            // 5. Re-Enter Email
            if (!binding.etReEnterEmail.validate()) {
                AccessibilityHelper.setDescription(
                    binding.etReEnterEmail,
                    ctx.getString(2131954202) +
                            binding.etReEnterEmail.errorMessageText +
                            ctx.getString(2131954042)
                )
                // This is the same three-field gate that the phone step's re-check uses below.
                if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etEmail.validate()) {
                    binding.etReEnterEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.etReEnterEmail,
                    ctx.getString(2131954202) + ctx.getString(2131954042)
                )
            }

            // 6. Phone
            if (!binding.etPhone.validate()) {
                AccessibilityHelper.setDescription(
                    binding.etPhone,
                    ctx.getString(2131953336) +
                            binding.etPhone.errorMessageText +
                            ctx.getString(2131954042)
                )
                // Example: first name, last name, email and re-entered email all valid and phone
                // empty. The phone is then the first failing text field, so the event fires here.
                if (binding.etFirstName.validate() && binding.etLastName.validate() &&
                    binding.etEmail.validate() && binding.etReEnterEmail.validate()
                ) {
                    binding.etPhone.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.etPhone,
                    ctx.getString(2131953336) + ctx.getString(2131954042)
                )

                // This runs only when the phone is valid. An unconfirmed email switches the
                // re-entered email's description back to its error form. Because this call comes
                // after step 5 for that view, it does so even when step 5 found the field valid.
                if (!isEmailConfirmed) {
                    AccessibilityHelper.setDescription(
                        binding.etReEnterEmail,
                        ctx.getString(2131954202) +
                                binding.etReEnterEmail.errorMessageText +
                                ctx.getString(2131954042)
                    )
                    // If step 5 already failed with these three fields valid, etReEnterEmail can
                    // receive its focus event twice in one pass.
                    if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etEmail.validate()) {
                        binding.etReEnterEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    AccessibilityHelper.setDescription(
                        binding.etReEnterEmail,
                        ctx.getString(2131954202) + ctx.getString(2131954042)
                    )
                }
            }
        }


        /**
         * Sets label-only descriptions. Their label ids differ from those in
         * syncFormState, except the re-entered email (2131954202), so a later error pass
         * replaces them.
         */
        fun setup(binding: RegistrationFormBinding8?) {
            if (binding == null) return

            val ctx = binding.root.context ?: return

            // Each field gets its label and the same 2131954042 suffix that syncFormState appends,
            // but no error text, whatever the field currently holds.
            AccessibilityHelper.setDescription(
                binding.etFirstName,
                binding.root.context.getString(2131954427) + ctx.getString(2131954042)
            )
            AccessibilityHelper.setDescription(
                binding.etLastName,
                ctx.getString(2131954431) + ctx.getString(2131954042)
            )
            AccessibilityHelper.setDescription(
                binding.etEmail,
                ctx.getString(2131954423) + ctx.getString(2131954042)
            )
            AccessibilityHelper.setDescription(
                binding.etReEnterEmail,
                ctx.getString(2131954202) + ctx.getString(2131954042)
            )
            AccessibilityHelper.setDescription(
                binding.etPhone,
                ctx.getString(2131954434) + ctx.getString(2131954042)
            )
        }
    }
}
