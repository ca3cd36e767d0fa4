/*
 * Builds TalkBack content descriptions for the profile update form and, after validation, rewrites
 * them with each field's error text and sends a focus event to a failing field. setupAccessibility
 * sets the base descriptions, updateValidationAccessibility walks the fields in form order, and
 * announceZipError handles the zip field alone. In the validation walk, a failing field sends
 * TYPE_VIEW_FOCUSED only when the fields named in its guard pass validate(), so an earlier failure
 * takes the announcement. Scroll moves are posted to the scroll view and run after the walk
 * returns, in posting order. Caregiver fields take part only when visible and SessionAccess
 * reports linked session settings.
 */
package app.accessibility3

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dorviza.kotlin.core.utils.accessibility.description
import com.dorviza.kotlin.core.utils.accessibility.markAsSpinner
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.ProfileUpdateBinding
import com.dorviza.patientapp.utils.SessionAccess

/**
 * Accessibility helpers for the update profile form.
 * Handles form focus, error announcements and field descriptions.
 */
class ProfileFormAccessibility {
    
    /**
     * Holds no state of its own; every method reads and writes only through the passed binding and
     * SessionAccess.
     */
    companion object {
        /**
         * Move accessibility focus to the zip field and announce it
         */
        fun announceZipError(binding: ProfileUpdateBinding) {
            // Unlike updateValidationAccessibility, this writes no errorMessageText into the
            // description, only fixed string resources.
            val context = binding.root.context
            // The parts are joined with nothing added between them, so any spacing or pause comes
            // from the resources themselves, here including separator_dot.
            binding.etZip.description = context.getString(R.string.zip_code_required) +
                    context.getString(R.string.separator_dot) +
                    context.getString(R.string.button_not_selected)
            // Input focus is cleared first, then accessibility focus is moved with the action
            // (null means no action arguments), the selection event is sent, and only then is
            // input focus requested again.
            binding.etZip.clearFocus()
            binding.etZip.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
            binding.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
            
            binding.etZip.requestFocus()
            binding.etZip.isFocusableInTouchMode = true
        }

        /**
         * Catch all the validation errors present on the update profile screen and move accessibility focus
         */
        fun updateValidationAccessibility(binding: ProfileUpdateBinding, emailConfirmed: Boolean) {
            // No validation result is stored: each guard calls validate() again, so etFirstName,
            // for example, is validated once for its own check and again in every later guard.
            val context = binding.root.context
            
            // First name
            if (!binding.etFirstName.validate()) {
                // post defers the scroll until after this method returns, so it runs behind any
                // scroll posted earlier in the same pass and before any posted later.
                binding.svUpdateProfile.post { scrollToTopFirstName(binding) }
                // The error form is label, then the field's errorMessageText, then
                // button_not_selected; the valid branch below drops the middle part.
                binding.etFirstName.description = context.getString(R.string.first_name_required) +
                        binding.etFirstName.errorMessageText +
                        context.getString(R.string.button_not_selected)
                // First name is the first field checked, so its focus event has no guard.
                binding.etFirstName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                // Rewriting the plain form on success clears error text left by an earlier call
                // once the field becomes valid.
                binding.etFirstName.description =
                    context.getString(R.string.first_name_required) +
                            context.getString(R.string.button_not_selected)
            }

            // Last name
            if (!binding.etLastName.validate()) {
                // The last-name scroll helper also scrolls to the top, the same target as first
                // name.
                binding.svUpdateProfile.post { scrollToTopLastName(binding) }
                binding.etLastName.description =
                    context.getString(R.string.last_name_required) + binding.etLastName.errorMessageText +
                            context.getString(R.string.button_not_selected)
                // If first name also failed, it already sent the focus event, so last name stays
                // silent.
                if (binding.etFirstName.validate()) {
                    binding.etLastName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                binding.etLastName.description =
                    context.getString(R.string.last_name_required) +
                            context.getString(R.string.button_not_selected)
            }

            // Date of birth
            if (!binding.etDob.validate()) {
                // Date of birth uses the same top scroll as the name fields.
                binding.svUpdateProfile.post { scrollToTopDob(binding) }
                binding.etDob.description =
                    context.getString(R.string.dob_date_required) + binding.etDob.errorMessageText +
                            context.getString(R.string.button_not_selected)
                // Announces only when both name fields pass, so a name error keeps the focus
                // event.
                if (binding.etFirstName.validate() && binding.etLastName.validate()) {
                    binding.etDob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                binding.etDob.description =
                    context.getString(R.string.dob_date_required) +
                            context.getString(R.string.button_not_selected)
            }

            // Care giver first name
            if (binding.etFirstNameCareGiver.visibility == View.VISIBLE &&
                SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().linked
            ) {
                // Reached only when this caregiver field is visible and linked session settings
                // exist; otherwise its description is not touched in this pass.
                if (!binding.etFirstNameCareGiver.validate()) {
                    // The top scroll is posted even when the guard below fails.
                    binding.svUpdateProfile.post { scrollToTopCareGiverFirstName(binding) }
                    binding.etFirstNameCareGiver.description =
                        context.getString(R.string.first_name_required) + binding.etFirstNameCareGiver.errorMessageText +
                                context.getString(R.string.button_not_selected)
                    // The caregiver field announces only after the three personal fields pass.
                    if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etDob.validate()) {
                        // scrollY is read now, before any posted scroll has run. With scrollY
                        // 2000, the top scroll posted above runs first and this one then moves to
                        // 2000 - 1500 = 500.
                        val scrollY = binding.svUpdateProfile.scrollY
                        binding.svUpdateProfile.post { scrollUpFromCareGiverFirstName(binding, scrollY, 1500) }
                        binding.etFirstNameCareGiver.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    binding.etFirstNameCareGiver.description =
                        context.getString(R.string.first_name_required) +
                                context.getString(R.string.button_not_selected)
                }
            }

            // Care giver last name
            if (binding.etLastNameCareGiver.visibility == View.VISIBLE &&
                SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().linked
            ) {
                // Same visibility and linked-session condition as the caregiver first name block,
                // checked for the last-name field.
                if (!binding.etLastNameCareGiver.validate()) {
                    binding.svUpdateProfile.post { scrollToTopCareGiverLastName(binding) }
                    binding.etLastNameCareGiver.description =
                        context.getString(R.string.last_name_required) + binding.etLastNameCareGiver.errorMessageText +
                                context.getString(R.string.button_not_selected)
                    // The guard also requires caregiver first name, so a failure there takes the
                    // announcement.
                    if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etDob.validate() && binding.etFirstNameCareGiver.validate()) {
                        // As for caregiver first name, the offset is applied to the position
                        // captured before posting; scrollY 1800 gives a target of 300.
                        val scrollY = binding.svUpdateProfile.scrollY
                        binding.svUpdateProfile.post { scrollUpFromCareGiverLastName(binding, scrollY, 1500) }
                        binding.etLastNameCareGiver.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    binding.etLastNameCareGiver.description =
                        context.getString(R.string.last_name_required) +
                                context.getString(R.string.button_not_selected)
                }
            }

            // Address1
            if (!binding.etAddress1.validate()) {
                // Address1 posts no top scroll, only the upward scroll below when it is the field
                // that announces.
                binding.etAddress1.description =
                    context.getString(R.string.address1_required) + binding.etAddress1.errorMessageText +
                            context.getString(R.string.button_not_selected)
                // The caregiver last-name field's visibility and the linked session decide which
                // guard applies; only the first branch requires the caregiver fields to pass.
                if (binding.etLastNameCareGiver.visibility == View.VISIBLE &&
                    SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().linked
                ) {
                    if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etDob.validate() && binding.etFirstNameCareGiver.validate() && binding.etLastNameCareGiver.validate()) {
                        val scrollY = binding.svUpdateProfile.scrollY
                        // Offset 700: with scrollY 1200 the view moves to 500.
                        binding.svUpdateProfile.post { scrollUpFromAddress(binding, scrollY, 700) }
                        binding.etAddress1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etDob.validate()) {
                        val scrollY = binding.svUpdateProfile.scrollY
                        // Same offset and arithmetic as the caregiver branch; only the helper
                        // differs.
                        binding.svUpdateProfile.post { scrollUpFromPhone(binding, scrollY, 700) }
                        binding.etAddress1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
            } else {
                binding.etAddress1.description =
                    context.getString(R.string.address1_required) +
                            context.getString(R.string.button_not_selected)
            }

            // City
            if (!binding.etCity.validate()) {
                // From here on, caregiver fields are checked through careGiverValid instead of
                // listed one by one.
                binding.etCity.description =
                    context.getString(R.string.city_required) + binding.etCity.errorMessageText +
                            context.getString(R.string.button_not_selected)
                // Guard order is first name, last name, address1, dob, then caregivers; order does
                // not change the result because every check must pass.
                if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etAddress1.validate() && binding.etDob.validate() && careGiverValid(binding)) {
                    binding.etCity.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                binding.etCity.description =
                    context.getString(R.string.city_required) +
                            context.getString(R.string.button_not_selected)
            }

            // State
            if (!binding.etState.validate()) {
                // State gets the same error form as the text fields.
                binding.etState.description =
                    context.getString(R.string.state_required) + binding.etState.errorMessageText +
                            context.getString(R.string.button_not_selected)
                // City joins the guard, so a city error keeps the state announcement.
                if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etAddress1.validate() && binding.etDob.validate() && binding.etCity.validate() && careGiverValid(binding)) {
                    binding.etState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                // On success State ends with label_combo_box rather than button_not_selected,
                // while setupAccessibility gives it no suffix and marks it as a spinner.
                binding.etState.description =
                    context.getString(R.string.state_required) +
                            context.getString(R.string.label_combo_box)
            }

            // Zip
            if (!binding.etZip.validate()) {
                // Same error form as in announceZipError's field, but with errorMessageText and
                // without separator_dot.
                binding.etZip.description =
                    context.getString(R.string.zip_code_required) + binding.etZip.errorMessageText +
                            context.getString(R.string.button_not_selected)
                // Zip announces only when every field before it, including State, passes.
                if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etAddress1.validate() && binding.etDob.validate() && binding.etCity.validate() && binding.etState.validate() && careGiverValid(binding)) {
                    binding.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                binding.etZip.description =
                    context.getString(R.string.zip_code_required) +
                            context.getString(R.string.button_not_selected)
            }

            // Phone
            if (!binding.etPhone.validate()) {
                // Phone gets its error form here even though setupAccessibility labels it with
                // phone_label rather than phone_required.
                binding.etPhone.description =
                    context.getString(R.string.phone_required) + binding.etPhone.errorMessageText +
                            context.getString(R.string.button_not_selected)
                // Zip joins the guard, so every address field must pass before phone announces.
                if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etAddress1.validate() && binding.etDob.validate() && binding.etCity.validate() && binding.etState.validate() && binding.etZip.validate() && careGiverValid(binding)) {
                    binding.etPhone.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            } else {
                // Email and re-enter email are described on every call, whatever the phone state.
                // Their focus guards include phone, so an invalid phone keeps the announcement.
                binding.etPhone.description = context.getString(R.string.phone_required) + context.getString(R.string.button_not_selected)
            }
                
                // Email
                if (!binding.etEmail.validate()) {
                    // The email description goes on the inner txtInputEmail view, not on etEmail
                    // itself. setupAccessibility uses the same target.
                    binding.etEmail.findViewById<View>(R.id.txtInputEmail).description =
                        context.getString(R.string.email_address_required) + binding.etEmail.errorMessageText +
                                context.getString(R.string.button_not_selected)
                    // Phone joins the guard, so an invalid phone takes the announcement ahead of
                    // email.
                    if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etAddress1.validate() && binding.etDob.validate() && binding.etCity.validate() && binding.etState.validate() && binding.etZip.validate() && binding.etPhone.validate() && careGiverValid(binding)) {
                        // The focus event is sent from the same inner txtInputEmail view that
                        // carries the description.
                        binding.etEmail.findViewById<RelativeLayout>(R.id.txtInputEmail)
                            .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    // The success text uses email_address_required, while setupAccessibility uses
                    // email_label.
                    binding.etEmail.findViewById<View>(R.id.txtInputEmail).description =
                        context.getString(R.string.email_address_required) +
                                context.getString(R.string.button_not_selected)
                }

                // Re-enter Email
                if (!binding.etReEnterEmail.validate()) {
                    // This description may be overwritten by the emailConfirmed block further down
                    // in the same call.
                    binding.etReEnterEmail.description =
                        context.getString(R.string.re_enter_email_required) + binding.etReEnterEmail.errorMessageText +
                                context.getString(R.string.button_not_selected)
                    // Phone is in this guard because this block runs whatever the phone state.
                    if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etAddress1.validate() && binding.etDob.validate() && binding.etCity.validate() && binding.etState.validate() && binding.etZip.validate() && binding.etPhone.validate() && binding.etEmail.validate() && careGiverValid(binding)) {
                        binding.etReEnterEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else {
                    // If emailConfirmed is false, this plain form is replaced again below.
                    binding.etReEnterEmail.description =
                        context.getString(R.string.re_enter_email_required) +
                                context.getString(R.string.button_not_selected)
                }

                // This block runs after the validate() check above and overwrites its description.
                // An unconfirmed email always gets error text, and a confirmed one resets to the
                // plain form only if validate() passed. Both blocks may send a focus event for the
                // same field.
                if (!emailConfirmed) {
                    // The text is the same error form as above, with errorMessageText even when
                    // validate() passed.
                    binding.etReEnterEmail.description =
                        context.getString(R.string.re_enter_email_required) + binding.etReEnterEmail.errorMessageText +
                                context.getString(R.string.button_not_selected)
                    // Same guard as the validate() block above.
                    if (binding.etFirstName.validate() && binding.etLastName.validate() && binding.etAddress1.validate() && binding.etDob.validate() && binding.etCity.validate() && binding.etState.validate() && binding.etZip.validate() && binding.etPhone.validate() && binding.etEmail.validate() && careGiverValid(binding)) {
                        binding.etReEnterEmail.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                } else if (binding.etReEnterEmail.validate()) {
                    binding.etReEnterEmail.description =
                        context.getString(R.string.re_enter_email_required) + context.getString(R.string.button_not_selected)
                }
        }

        /**
         * Set the accessibility descriptions of all form fields present on the update profile screen
         */
        fun setupAccessibility(binding: ProfileUpdateBinding) {
            // Base descriptions use phone_label and email_label, while
            // updateValidationAccessibility writes phone_required and email_address_required, so
            // those two texts change after the first validation pass. Address2, gender identity
            // and condition get descriptions only here.
            val context = binding.root.context
            
            // First name
            binding.etFirstName.description =
                context.getString(R.string.first_name_required) +
                        context.getString(R.string.button_not_selected)

            // Last name
            binding.etLastName.description =
                context.getString(R.string.last_name_required) +
                        context.getString(R.string.button_not_selected)

            // Date of birth
            binding.etDob.description =
                context.getString(R.string.dob_date_required) +
                        context.getString(R.string.button_not_selected)

            // Gender identity spinner
            binding.etGenderIdentity.description = context.getString(R.string.select_your_gender_identity)
            // Spinner fields get a description with no suffix plus a markAsSpinner call; State
            // below follows the same pattern.
            binding.etGenderIdentity.markAsSpinner()

            // Medical condition spinner
            binding.etCondition.description = context.getString(R.string.select_your_conditions)
            // Condition follows the same description and markAsSpinner pattern as gender identity.
            binding.etCondition.markAsSpinner()

            // Address1
            binding.etAddress1.description =
                context.getString(R.string.address1_required) +
                        context.getString(R.string.button_not_selected)

            // Address2
            binding.etAddress2.description =
                context.getString(R.string.address2) +
                        context.getString(R.string.button_not_selected)

            // City
            binding.etCity.description =
                context.getString(R.string.city_required) +
                        context.getString(R.string.button_not_selected)

            // State
            binding.etState.description = context.getString(R.string.state_required)
            // updateValidationAccessibility rewrites State's description but does not call
            // markAsSpinner again.
            binding.etState.markAsSpinner()

            // Zip
            binding.etZip.description =
                context.getString(R.string.zip_code_required) +
                        context.getString(R.string.button_not_selected)

            // Phone
            binding.etPhone.description =
                context.getString(R.string.phone_label) +
                        context.getString(R.string.button_not_selected)

            // Email
            binding.etEmail.findViewById<View>(R.id.txtInputEmail).description =
                context.getString(R.string.email_label) +
                        context.getString(R.string.button_not_selected)

            // Re-enter Email
            binding.etReEnterEmail.description =
                context.getString(R.string.re_enter_email_required) +
                        context.getString(R.string.button_not_selected)
        }

        // Private helper methods
        private fun careGiverValid(binding: ProfileUpdateBinding): Boolean {
            // Without session settings, or when they are not linked, caregiver fields never block
            // a later announcement.
            if (!(SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().linked)) return true
            // A hidden caregiver field counts as passing. Example: linked, first caregiver visible
            // and failing, last caregiver hidden gives false.
            return (binding.etFirstNameCareGiver.visibility != View.VISIBLE || binding.etFirstNameCareGiver.validate()) &&
                    (binding.etLastNameCareGiver.visibility != View.VISIBLE || binding.etLastNameCareGiver.validate())
        }

        /**
         * Each scrollToTop helper scrolls to (0, 0); the field in the name does not change the
         * target.
         */
        private fun scrollToTopFirstName(binding: ProfileUpdateBinding) {
            binding.svUpdateProfile.scrollTo(0, 0)
        }

        /**
         * Same top scroll as the first-name helper.
         */
        private fun scrollToTopLastName(binding: ProfileUpdateBinding) {
            binding.svUpdateProfile.scrollTo(0, 0)
        }

        /**
         * Same top scroll as the name helpers.
         */
        private fun scrollToTopDob(binding: ProfileUpdateBinding) {
            binding.svUpdateProfile.scrollTo(0, 0)
        }

        /**
         * Same top scroll; the upward scroll posted later in the same block can then override it.
         */
        private fun scrollToTopCareGiverFirstName(binding: ProfileUpdateBinding) {
            binding.svUpdateProfile.scrollTo(0, 0)
        }

        /**
         * Scrolls to the captured position minus the offset, for example 2000 - 1500 = 500.
         */
        private fun scrollUpFromCareGiverFirstName(binding: ProfileUpdateBinding, scrollY: Int, offset: Int) {
            binding.svUpdateProfile.scrollTo(0, scrollY - offset)
        }

        /**
         * Same top scroll as the other scrollToTop helpers.
         */
        private fun scrollToTopCareGiverLastName(binding: ProfileUpdateBinding) {
            binding.svUpdateProfile.scrollTo(0, 0)
        }

        /**
         * Same arithmetic as scrollUpFromCareGiverFirstName; callers pass an offset of 1500.
         */
        private fun scrollUpFromCareGiverLastName(binding: ProfileUpdateBinding, scrollY: Int, offset: Int) {
            binding.svUpdateProfile.scrollTo(0, scrollY - offset)
        }

        /**
         * Called with an offset of 700 when the caregiver fields apply; scrollY 900 gives 200.
         */
        private fun scrollUpFromAddress(binding: ProfileUpdateBinding, scrollY: Int, offset: Int) {
            binding.svUpdateProfile.scrollTo(0, scrollY - offset)
        }

        /**
         * Called from the Address1 branch without caregivers, also with an offset of 700.
         */
        private fun scrollUpFromPhone(binding: ProfileUpdateBinding, scrollY: Int, offset: Int) {
            binding.svUpdateProfile.scrollTo(0, scrollY - offset)
        }
    }
}
