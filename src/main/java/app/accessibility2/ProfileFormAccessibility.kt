/*
 * Describes two forms for screen readers: the address/profile registration form and the caregiver
 * eligibility form. setupAccessibility writes baseline label-plus-hint descriptions and marks the
 * two dropdown-style fields as spinners. announceErrors revalidates address 1, city, state, ZIP,
 * date of birth and gender, and sends a focused event to the first field that fails. The caregiver
 * layoutAccessibility does the same for eligibility, birth date, gender, first and last name, and
 * also moves input focus. focusZipCode moves accessibility focus onto the ZIP field and announces
 * it aloud; all four methods read strings from the binding root's context and keep no state
 * between calls.
 */
package app.accessibility2

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.CaregiverFormBinding
import com.dorviza.patientapp.databinding.RegistrationFormBinding6

/**
 * Handles accessibility announcements for profile and registration forms.
 */
class ProfileFormAccessibility {

    /**
     * Members are called on the class itself and hold no fields, so each call works only from the
     * current state of the binding's views.
     */
    companion object {

        /**
         * Announces individual field errors and focus for address form.
         */
        fun announceErrors(binding: RegistrationFormBinding6) {
            // Address 1 field - Always set description (with error if invalid)
            if (!binding.address1EditText.validate()) {
                // Error text is joined straight onto the label, and two spaces come only before
                // the double-tap hint.
                AccessibilityHelper.setDescription(
                    binding.address1EditText,
                    binding.root.context.getString(R.string.address_1_label) +
                            binding.address1EditText.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                // View.post queues the scroll to run later on the view's message queue. As a
                // result, the focused event on the next statement is sent before the scroll takes
                // place.
                binding.scrollView.post {
                    // scrollTo(0, 0) moves the scroll view back to its top-left position.
                    binding.scrollView.scrollTo(0, 0)
                }
                binding.address1EditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                AccessibilityHelper.setDescription(
                    binding.address1EditText,
                    binding.root.context.getString(R.string.address_1_label) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // City field - Always set description (with error if invalid)
            if (!binding.cityEditText.validate()) {
                AccessibilityHelper.setDescription(
                    binding.cityEditText,
                    binding.root.context.getString(R.string.city_label) +
                            binding.cityEditText.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                // City also scrolls to the top when it is the first failure. The fields after it
                // send only the focus event and never scroll.
                if (binding.address1EditText.validate()) {
                    binding.scrollView.post {
                        binding.scrollView.scrollTo(0, 0)
                    }
                    binding.cityEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.cityEditText,
                    binding.root.context.getString(R.string.city_label) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // State field - Always set description (with error if invalid)
            if (!binding.stateEditText.validate()) {
                // State uses the spinner hint with no two-space separator, in both the error and
                // the passing text, matching setupAccessibility.
                AccessibilityHelper.setDescription(
                    binding.stateEditText,
                    binding.root.context.getString(R.string.state_label) +
                            binding.stateEditText.getErrorMessageText() +
                            binding.root.context.getString(R.string.double_tap_to_spinner)
                )
                if (binding.address1EditText.validate() && binding.cityEditText.validate()) {
                    // State gets the event only when address 1 and city pass, keeping the same
                    // first-failure order.
                    binding.stateEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.stateEditText,
                    binding.root.context.getString(R.string.state_label) +
                            binding.root.context.getString(R.string.double_tap_to_spinner)
                )
            }

            // ZIP code field - Always set description (with error if invalid)
            if (!binding.zipEditText.validate()) {
                AccessibilityHelper.setDescription(
                    binding.zipEditText,
                    binding.root.context.getString(R.string.zip_code_label) +
                            binding.zipEditText.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                if (binding.address1EditText.validate() && binding.cityEditText.validate() && binding.stateEditText.validate()) {
                    // ZIP is fourth in the order, after address 1, city and state.
                    binding.zipEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.zipEditText,
                    binding.root.context.getString(R.string.zip_code_label) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // Date of Birth field - Always set description (with error if invalid)
            if (!binding.dobEditText.validate()) {
                AccessibilityHelper.setDescription(
                    binding.dobEditText,
                    binding.root.context.getString(R.string.date_of_birth_label) +
                            binding.dobEditText.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                // The dob focus event depends on address 1, city, state and ZIP.
                if (binding.address1EditText.validate() && binding.cityEditText.validate() &&
                    binding.stateEditText.validate() && binding.zipEditText.validate()
                ) {
                    binding.dobEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.dobEditText,
                    binding.root.context.getString(R.string.date_of_birth_label) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // Gender field - Always set description (with error if invalid)
            val isGenderValid =
                binding.maleRadioButton.isChecked || binding.femaleRadioButton.isChecked
            // Gender has no validate() call. It counts as valid when either radio button is
            // checked, and its description goes on genderLayout rather than on a button.
            if (!isGenderValid) {
                // A failing gender is described only by the required-error string, with no label
                // and no double-tap hint.
                AccessibilityHelper.setDescription(
                    binding.genderLayout,
                    binding.root.context.getString(R.string.gender_required_error)
                )
                // Gender is focused only when address 1, city, state, ZIP and dob all pass.
                if (binding.address1EditText.validate() && binding.cityEditText.validate() &&
                    binding.stateEditText.validate() &&
                    binding.zipEditText.validate() && binding.dobEditText.validate()
                ) {
                    // Unlike address 1 and city, a failing gender sends the event without
                    // scrolling the form.
                    binding.genderLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                // A passing gender uses a separate gender_validation string, again with no hint.
                AccessibilityHelper.setDescription(
                    binding.genderLayout,
                    binding.root.context.getString(R.string.gender_validation)
                )
            }
        }

        /**
         * Announces zip code field with additional focus.
         */
        fun focusZipCode(binding: RegistrationFormBinding6) {
            // Inserts R.string.editable_text_type between the label and the hint, unlike the ZIP
            // text that setupAccessibility and announceErrors write.
            AccessibilityHelper.setDescription(
                binding.zipEditText,
                binding.root.context.getString(R.string.zip_code_label) +
                        binding.root.context.getString(R.string.editable_text_type) +
                        "  " + binding.root.context.getString(R.string.double_tap_to_enter)
            )
            // The order of steps is: clear input focus, place accessibility focus on the field,
            // send a selected event, then request input focus.
            binding.zipEditText.clearFocus()
            binding.zipEditText.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
            binding.zipEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            binding.zipEditText.requestFocus()
            // This flag is set only after requestFocus has already run on the line above.
            binding.zipEditText.isFocusableInTouchMode = true

            // Announce the field explicitly
            binding.zipEditText.announceForAccessibility(
                binding.root.context.getString(R.string.zip_code_label) +
                        binding.root.context.getString(R.string.editable_text_type) +
                        "  " + binding.root.context.getString(R.string.double_tap_to_enter)
            )
        }

        /**
         * Announces all address form fields with their descriptions.
         */
        fun setupAccessibility(binding: RegistrationFormBinding6) {
            // Address 2 gets its description only here; announceErrors neither validates nor
            // describes it.
            AccessibilityHelper.setDescription(
                binding.address1EditText,
                binding.root.context.getString(R.string.address_1_label) + "  " +
                        binding.root.context.getString(R.string.double_tap_to_enter)
            )
            AccessibilityHelper.setDescription(
                binding.address2EditText,
                binding.root.context.getString(R.string.address_2_label) + "  " +
                        binding.root.context.getString(R.string.double_tap_to_enter)
            )
            AccessibilityHelper.setDescription(
                binding.cityEditText,
                binding.root.context.getString(R.string.city_label) + "  " +
                        binding.root.context.getString(R.string.double_tap_to_enter)
            )
            AccessibilityHelper.setDescription(
                binding.stateEditText,
                binding.root.context.getString(R.string.state_label) +
                        binding.root.context.getString(R.string.double_tap_to_spinner)
            )
            // Both fields whose descriptions end in the double_tap_to_spinner hint are marked as
            // spinners: state and gender identity.
            AccessibilityHelper.markAsSpinner(binding.stateEditText)
            AccessibilityHelper.markAsSpinner(binding.genderIdentityEditText)
            AccessibilityHelper.setDescription(
                binding.zipEditText,
                binding.root.context.getString(R.string.zip_code_label) + "  " +
                        binding.root.context.getString(R.string.double_tap_to_enter)
            )
            AccessibilityHelper.setDescription(
                binding.dobEditText,
                binding.root.context.getString(R.string.date_of_birth_label) + "  " +
                        binding.root.context.getString(R.string.double_tap_to_enter)
            )
            // The tooltip layout gets a fixed description with no double-tap hint.
            AccessibilityHelper.setDescription(
                binding.toolTipLayout,
                binding.root.context.getString(R.string.gender_tooltip_description)
            )
            // Gender identity is described here only, with the spinner hint and no separator;
            // announceErrors never touches it.
            AccessibilityHelper.setDescription(
                binding.genderIdentityEditText,
                binding.root.context.getString(R.string.gender_identity_label) +
                        binding.root.context.getString(R.string.double_tap_to_spinner)
            )
        }

        /**
         * Announces eligibility form errors for caregiver.
         */
        fun layoutAccessibility(binding: CaregiverFormBinding) {
            // Caregiver eligible checkbox - Always set description (with error if unchecked)
            if (!binding.caregiverEligibleCheckBox.isChecked) {
                // Input focus and the focus event both go to the first invalid field in the
                // order.
                binding.caregiverEligibleCheckBox.requestFocus()
                // The description goes on eligibleLayout rather than on the checkbox. Its text is
                // built from the checkbox's own label and the current text of legalErrorText, not
                // from string resources.
                AccessibilityHelper.setDescription(
                    binding.eligibleLayout,
                    binding.caregiverEligibleCheckBox.text.toString() +
                            binding.legalErrorText.text.toString() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                // The event goes to the layout, while input focus went to the checkbox above.
                binding.eligibleLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                // When checked, the layout is described by the checkbox text and the hint alone.
                AccessibilityHelper.setDescription(
                    binding.eligibleLayout,
                    binding.caregiverEligibleCheckBox.text.toString() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // Date of Birth field - Always set description (with error if invalid)
            if (!binding.dobEditText.validate()) {
                // The birth-date label comes from a profile_icon_selector string, not the
                // date_of_birth_label used in announceErrors.
                AccessibilityHelper.setDescription(
                    binding.dobEditText,
                    binding.root.context.resources.getString(R.string.profile_icon_selector_label_birth_date) +
                            binding.dobEditText.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )

                // Date of birth is second in this order, so it takes both input focus and the
                // event only when the eligibility box is checked.
                if (binding.caregiverEligibleCheckBox.isChecked) {
                    binding.dobEditText.requestFocus()
                    binding.dobEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.dobEditText,
                    binding.root.context.resources.getString(R.string.profile_icon_selector_label_birth_date) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // Gender field - Always set description (with error if invalid)
            if (binding.maleRadioButton.isChecked || binding.femaleRadioButton.isChecked) {
                // A checked gender gets only the gender string, with no error text and no hint.
                AccessibilityHelper.setDescription(
                    binding.genderRadioGroup,
                    binding.root.context.resources.getString(R.string.gender)
                )
            } else {
                // Input focus goes to the male radio button, while the description and focus event
                // go to the radio group.
                // genderErrorText's current text is appended directly, with no two-space separator
                // or double-tap hint.
                AccessibilityHelper.setDescription(
                    binding.genderRadioGroup,
                    binding.root.context.resources.getString(R.string.gender) +
                            binding.genderErrorText.text
                )

                // Gender is third in the order, so it needs the eligibility box checked and a
                // valid birth date.
                if (binding.caregiverEligibleCheckBox.isChecked && binding.dobEditText.validate()) {
                    binding.maleRadioButton.requestFocus()
                    binding.genderRadioGroup.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }

            // First Name field - Always set description (with error if invalid)
            if (!binding.firstNameEditText.validate()) {
                AccessibilityHelper.setDescription(
                    binding.firstNameEditText,
                    binding.root.context.resources.getString(R.string.profile_icon_selector_label_first_name) +
                            binding.firstNameEditText.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                // First name needs eligibility checked, a valid birth date and a chosen gender
                // before it takes focus. For example, with the box checked, a valid birth date and
                // no gender chosen, the gender group gets the event and first name gets only its
                // error description.
                if (binding.caregiverEligibleCheckBox.isChecked && binding.dobEditText.validate() &&
                    (binding.maleRadioButton.isChecked || binding.femaleRadioButton.isChecked)
                ) {
                    binding.firstNameEditText.requestFocus()
                    binding.firstNameEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                AccessibilityHelper.setDescription(
                    binding.firstNameEditText,
                    binding.root.context.resources.getString(R.string.profile_icon_selector_label_first_name) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }

            // Last Name field - Always set description (with error if invalid)
            if (!binding.lastNameEditText.validate()) {
                AccessibilityHelper.setDescription(
                    binding.lastNameEditText,
                    binding.root.context.resources.getString(R.string.profile_icon_selector_label_last_name) +
                            binding.lastNameEditText.getErrorMessageText() + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
                // Last name is last in this order, so all four earlier checks must pass, first
                // name included.
                if (binding.caregiverEligibleCheckBox.isChecked && binding.dobEditText.validate() &&
                    (binding.maleRadioButton.isChecked || binding.femaleRadioButton.isChecked) &&
                    binding.firstNameEditText.validate()
                ) {
                    binding.lastNameEditText.requestFocus()
                    binding.lastNameEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                // A passing last name matches the baseline text pattern of label, two spaces and
                // the double-tap hint.
                AccessibilityHelper.setDescription(
                    binding.lastNameEditText,
                    binding.root.context.resources.getString(R.string.profile_icon_selector_label_last_name) + "  " +
                            binding.root.context.getString(R.string.double_tap_to_enter)
                )
            }
        }
    }
}
