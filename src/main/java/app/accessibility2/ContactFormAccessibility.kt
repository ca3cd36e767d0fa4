/*
 * Builds the spoken descriptions for the five contact form fields: first name, last name, email,
 * re-enter email and phone. It also picks which field gets a focused accessibility event.
 * layoutAccessibility writes plain label-plus-hint text, and announceFormState rewrites that text
 * after validation, adding each failing field's error text and sending TYPE_VIEW_FOCUSED to the
 * first failing field in form order. Both methods go through AccessibilityHelper.setDescription
 * and read strings from the binding root's context. No state is kept between calls, so each call
 * works only from the fields' current validate() results.
 */
package app.accessibility2

import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.PatientRegistrationBinding2

/**
 * Handles accessibility announcements for contact/personal information forms.
 */
class ContactFormAccessibility {

    /**
     * Members are called on the class itself and hold no fields, so every call recomputes all
     * descriptions from the binding it is given.
     */
    companion object {

        /**
         * Announces individual contact form field errors and focus.
         */
        fun announceFormState(binding: PatientRegistrationBinding2, retainEmailCheck: Boolean) {
            // First Name field - Always set description (with error if invalid)
            if (!binding.firstNameField.validate()) {
                // The label and the error text are joined with no separator. The two spaces come
                // only before the double-tap hint, giving label + error + "  " + hint.
                AccessibilityHelper.setDescription(
                    binding.firstNameField,
                    binding.root.context.getString(R.string.first_name) +
                            binding.firstNameField.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                // First name heads the order, so a failure here sends the focused event with no
                // check on any other field.
                binding.firstNameField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                // A passing field gets the same label-plus-hint text that layoutAccessibility
                // writes for it.
                AccessibilityHelper.setDescription(
                    binding.firstNameField,
                    binding.root.context.getString(R.string.first_name) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // Last Name field - Always set description (with error if invalid)
            if (!binding.lastNameField.validate()) {
                AccessibilityHelper.setDescription(
                    binding.lastNameField,
                    binding.root.context.getString(R.string.last_name) +
                            binding.lastNameField.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                // Each later field repeats the validate() calls of every field before it, so the
                // event goes to the first failing field. For example, if first name passes and
                // both last name and phone fail, last name gets the event and phone gets only its
                // error description.
                if (binding.firstNameField.validate()) {
                    binding.lastNameField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.lastNameField,
                    binding.root.context.getString(R.string.last_name) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // Email field - Always set description (with error if invalid)
            if (!binding.emailField.validate()) {
                AccessibilityHelper.setDescription(
                    binding.emailField,
                    binding.root.context.getString(R.string.email_address) +
                            binding.emailField.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                // Email takes the event only when both name fields pass.
                if (binding.firstNameField.validate() && binding.lastNameField.validate()) {
                    binding.emailField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.emailField,
                    binding.root.context.getString(R.string.email_address) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // Re-Enter Email field - Always set description (with error if invalid)
            if (!binding.reEnterEmailField.validate()) {
                AccessibilityHelper.setDescription(
                    binding.reEnterEmailField,
                    binding.root.context.getString(R.string.caregiver_re_enter_email_label) +
                            binding.reEnterEmailField.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                if (binding.firstNameField.validate() && binding.lastNameField.validate() &&
                    binding.emailField.validate()
                ) {
                    // Re-enter email is fourth in the order, so first name, last name and email
                    // must all pass first.
                    binding.reEnterEmailField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.reEnterEmailField,
                    binding.root.context.getString(R.string.caregiver_re_enter_email_label) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // Phone field - Always set description (with error if invalid)
            if (!binding.phoneField.validate()) {
                AccessibilityHelper.setDescription(
                    binding.phoneField,
                    binding.root.context.getString(R.string.phone_label) +
                            binding.phoneField.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                // Phone is last in the order, so all four earlier fields must pass before it gets
                // the event.
                if (binding.firstNameField.validate() && binding.lastNameField.validate() &&
                    binding.emailField.validate() && binding.reEnterEmailField.validate()
                ) {
                    binding.phoneField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                // When phone passes, this branch also rewrites the re-enter email description set
                // above. The final text for that field therefore depends on retainEmailCheck as
                // well as on its own validation.
                AccessibilityHelper.setDescription(
                    binding.phoneField,
                    binding.root.context.getString(R.string.phone_label) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )

                // Re-Enter Email field - with error text unless retainEmailCheck is set
                if (!retainEmailCheck) {
                    // With retainEmailCheck false, the error text is appended here without
                    // consulting reEnterEmailField.validate() again.
                    AccessibilityHelper.setDescription(
                        binding.reEnterEmailField,
                        binding.root.context.getString(R.string.caregiver_re_enter_email_label) +
                                binding.reEnterEmailField.getErrorMessageText() + "  " +
                                binding.root.context.getString(R.string.double_tap_to_enter)
                    )
                    // This uses the same first-three-fields condition as the re-enter email branch
                    // above. When re-enter email failed and the first three passed, its focused
                    // event is sent a second time in the same call.
                    if (binding.firstNameField.validate() && binding.lastNameField.validate() &&
                        binding.emailField.validate()
                    ) {
                        binding.reEnterEmailField.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    // With retainEmailCheck true, the field is described without error text even
                    // if its own validation above failed.
                    AccessibilityHelper.setDescription(
                        binding.reEnterEmailField,
                        binding.root.context.getString(R.string.caregiver_re_enter_email_label) + "  " +
                                binding.root.context.getString(R.string.double_tap_to_enter)
                    )
                }
            }
        }

        /**
         * Announces all contact form fields with their descriptions.
         */
        fun layoutAccessibility(binding: PatientRegistrationBinding2) {
            // Sets the baseline label-plus-hint text for all five fields, with no validation and
            // no events. announceFormState later writes over these descriptions.
            AccessibilityHelper.setDescription(
                binding.firstNameField,
                binding.root.context.getString(R.string.first_name) + "  " +
                        binding.root.context.getString(R.string.double_tap_to_enter)
            )
            AccessibilityHelper.setDescription(
                binding.lastNameField,
                binding.root.context.getString(R.string.last_name) + "  " +
                        binding.root.context.getString(R.string.double_tap_to_enter)
            )
            AccessibilityHelper.setDescription(
                binding.emailField,
                binding.root.context.getString(R.string.email_address) + "  " +
                        binding.root.context.getString(R.string.double_tap_to_enter)
            )
            AccessibilityHelper.setDescription(
                binding.reEnterEmailField,
                binding.root.context.getString(R.string.caregiver_re_enter_email_label) + "  " +
                        binding.root.context.getString(R.string.double_tap_to_enter)
            )
            // Phone uses R.string.phone_number here, while announceFormState uses
            // R.string.phone_label for the same field.
            AccessibilityHelper.setDescription(
                binding.phoneField,
                binding.root.context.getString(R.string.phone_number) + "  " +
                        binding.root.context.getString(R.string.double_tap_to_enter)
            )
        }
    }
}
