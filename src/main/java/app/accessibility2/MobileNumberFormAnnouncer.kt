/*
 * Checks the SMS opt-in form in a fixed order and announces only the first problem it finds. That
 * field gets focus, a description and a focused event, and the later checks are skipped. Nothing
 * changes when the number is filled, consent is checked and isValidated() passes.
 */
package app.accessibility2

import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.SmsOptSettingsBinding6

/**
 * Handles accessibility announcements for mobile form validation
 */
class MobileNumberFormAnnouncer {
    companion object {
        /**
         * Focuses and announces the first problem found on the mobile form:
         * an empty number, a missing consent, then an invalid number.
         */
        fun validateMobileForm(binding: SmsOptSettingsBinding6) {
            when {
                // An empty number wins over every other check, so a form with an empty number and
                // unchecked consent announces only the number field.
                binding.mobileNumberEditText.text.isEmpty() -> {
                    binding.mobileNumberEditText.requestFocus()
                    // The scroll is posted, so it runs later from the view's message queue. Both
                    // scroll helpers move the scroll view to its origin (0, 0).
                    binding.scrollView.post { scrollMobileFormToTop(binding) }
                    binding.mobileNumberEditText.setDescription(
                        "Required field" + binding.root.context?.getString(R.string.text_enter_mobile_number)
                    )
                    binding.mobileNumberEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }

                !binding.consentCheckBox.isChecked -> {
                    binding.consentCheckBox.requestFocus()
                    binding.consentCheckBox.setDescription("Required field" + binding.consentCheckBox.text)
                    binding.consentCheckBox.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }

                // Reached only with a non-empty number and checked consent; the description is
                // just the field's error text, with no required-field prefix.
                !binding.mobileNumberEditText.isValidated() -> {
                    binding.mobileNumberEditText.requestFocus()
                    binding.scrollView.post { scrollMobileFormToTopOnInvalid(binding) }
                    binding.mobileNumberEditText.setDescription(binding.mobileNumberEditText.errorMessageText)
                    binding.mobileNumberEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }

        private fun scrollMobileFormToTop(binding: SmsOptSettingsBinding6) {
            binding.scrollView.scrollTo(0, 0)
        }

        private fun scrollMobileFormToTopOnInvalid(binding: SmsOptSettingsBinding6) {
            binding.scrollView.scrollTo(0, 0)
        }
    }
}
