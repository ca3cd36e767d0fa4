/*
 * Builds spoken descriptions for the edit-profile form's fields and tells accessibility services
 * which field should take focus after validation. announceValidationErrors walks the fields in a
 * fixed order: first name, last name, date of birth, address line one, city, state, zip, phone,
 * email, then re-enter email. Each field's description is its label, then its error text when
 * validate() fails, then a suffix. A failing field sends a focused event only when every field
 * checked before it passes. announcePatientFields and announceProviderFields set plain
 * label-plus-suffix descriptions and mark dropdown-like fields as spinners, all read from the
 * binding's root context.
 */
package app.accessibility2

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout
import com.dorviza.kotlin.core.utils.accessibility.markAsSpinner
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.EditProfileBinding

/**
 * Handles accessibility announcements for patient information form validation
 */
class PatientFormAnnouncer {
    /**
     * Holds only stateless functions; every method takes the binding as a parameter, so no state
     * is shared between calls.
     */
    companion object {
        // Suffixes appended to field labels
        private fun getRequiredLabel(context: Context) = context.getString(R.string.text_required)

        /**
         * Suffix for the dropdown-like fields: gender identity, condition, state and location
         * type. In announceValidationErrors the state field uses the drop_down_list string
         * instead.
         */
        private fun getRootLabel(mBinder: EditProfileBinding) =
            mBinder.root.context.getString(R.string.drop_down)

        // Describes every field; only the first invalid one in order gets focus
        fun announceValidationErrors(
            mBinder: EditProfileBinding,
            isCareGiverIdentitySelected: Boolean
        ) {
            // Shared context for resource lookups; some branches below call mBinder.root.context
            // directly, which is the same object.
            val context = mBinder.root.context

            when {
                // First name comes first in the order, so when it fails it always sends the
                // focused event, with no gate.
                !mBinder.etFirstName.validate() -> {
                    // Posted rather than run at once, so the scroll happens later from the view's
                    // queue. Only the first four fields post a scroll, and all four helpers scroll
                    // to the same origin.
                    mBinder.svRisaUpdateProfile.post { scrollFirstNameToTop(mBinder) }
                    // The parts are joined with no separator, so any spacing between label, error
                    // and suffix must come from the strings themselves. A failing first name is
                    // read as the label, then its error text, then the required text.
                    mBinder.etFirstName.setDescription(
                        context.getString(R.string.label_first_name) +
                                mBinder.etFirstName.errorMessageText +
                                getRequiredLabel(context)
                    )
                    mBinder.etFirstName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
                else -> {
                    // A passing field gets the same text without the error, which replaces any
                    // error description left by an earlier call.
                    mBinder.etFirstName.setDescription(
                        context.getString(R.string.label_first_name) + getRequiredLabel(context)
                    )
                }
            }

            when {
                !mBinder.etLastName.validate() -> {
                    // With several of the first four fields failing, each posts its own scroll,
                    // and the view still ends at the top.
                    mBinder.svRisaUpdateProfile.post { scrollLastNameToTop(mBinder) }
                    mBinder.etLastName.setDescription(
                        context.getString(R.string.label_last_name) +
                                mBinder.etLastName.errorMessageText +
                                getRequiredLabel(context)
                    )
                    // Focus gate: last name is announced only if first name passes. For example,
                    // with first name valid and both last name and date of birth invalid, only
                    // last name gets focus, because the date-of-birth gate also requires last name
                    // to pass.
                    if (mBinder.etFirstName.validate()) {
                        mBinder.etLastName.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
                else -> {
                    mBinder.etLastName.setDescription(
                        context.getString(R.string.label_last_name) + getRequiredLabel(context)
                    )
                }
            }

            when {
                // Date of birth reads its strings through mBinder.root.context; text_required here
                // is the same string that getRequiredLabel returns.
                !mBinder.etDob.validate() -> {
                    mBinder.svRisaUpdateProfile.post { scrollDobToTop(mBinder) }
                    mBinder.etDob.setDescription(
                        mBinder.root.context.getString(R.string.label_date_of_birth) +
                                mBinder.etDob.errorMessageText +
                                mBinder.root.context.getString(R.string.text_required)
                    )
                    if (mBinder.etFirstName.validate() && mBinder.etLastName.validate()) {
                        mBinder.etDob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
                else -> {
                    mBinder.etDob.setDescription(
                        mBinder.root.context.getString(R.string.label_date_of_birth) +
                                mBinder.root.context.getString(R.string.text_required)
                    )
                }
            }

            when {
                // Address line one is the last field that posts a scroll; it gets focus only when
                // first name, last name and date of birth all pass.
                !mBinder.etAddress1.validate() -> {
                    mBinder.svRisaUpdateProfile.post { scrollAddress1ToTop(mBinder) }
                    mBinder.etAddress1.setDescription(
                        context.getString(R.string.label_address_line_one) +
                                mBinder.etAddress1.errorMessageText +
                                getRequiredLabel(context)
                    )
                    if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() &&
                        mBinder.etDob.validate()
                    ) {
                        mBinder.etAddress1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
                else -> {
                    mBinder.etAddress1.setDescription(
                        context.getString(R.string.label_address_line_one) +
                                getRequiredLabel(context)
                    )
                }
            }

            when {
                // From city on, no scroll is posted, so the scroll position stays wherever an
                // earlier failing field or the user left it.
                !mBinder.etCity.validate() -> {
                    mBinder.etCity.setDescription(
                        context.getString(R.string.label_city) +
                                mBinder.etCity.errorMessageText +
                                getRequiredLabel(context)
                    )
                    // The gate lists the earlier fields in a different order than the form does.
                    // Since && is a plain conjunction, the order does not change the result, only
                    // which validate() calls are skipped by short-circuiting.
                    if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etAddress1.validate()
                        && mBinder.etDob.validate()
                    ) {
                        mBinder.etCity.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
                else -> {
                    mBinder.etCity.setDescription(
                        context.getString(R.string.label_city) +
                                getRequiredLabel(context)
                    )
                }
            }

            when {
                // State is a dropdown, so in both branches its suffix is the drop_down_list string
                // rather than the required label.
                !mBinder.etState.validate() -> {
                    mBinder.etState.setDescription(
                        mBinder.root.context.getString(R.string.label_state) +
                                mBinder.etState.errorMessageText +
                                mBinder.root.context.getString(R.string.drop_down_list)
                    )
                    // State needs all five fields before it to pass, city included.
                    if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etAddress1.validate()
                        && mBinder.etDob.validate() && mBinder.etCity.validate()
                    ) {
                        mBinder.etState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
                else -> {
                    mBinder.etState.setDescription(
                        mBinder.root.context.getString(R.string.label_state) +
                                mBinder.root.context.getString(R.string.drop_down_list)
                    )
                }
            }

            when {
                !mBinder.etZip.validate() -> {
                    mBinder.etZip.setDescription(
                        context.getString(R.string.label_zip_code) +
                                mBinder.etZip.errorMessageText +
                                getRequiredLabel(context)
                    )
                    // Zip needs the six earlier fields to pass, state included.
                    if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etAddress1.validate()
                        && mBinder.etDob.validate() && mBinder.etCity.validate()
                        && mBinder.etState.validate()
                    ) {
                        mBinder.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
                else -> {
                    mBinder.etZip.setDescription(
                        context.getString(R.string.label_zip_code) +
                                getRequiredLabel(context)
                    )
                }
            }

            when {
                !mBinder.etPhone.validate() -> {
                    mBinder.etPhone.setDescription(
                        context.getString(R.string.label_phone_no) +
                                mBinder.etPhone.errorMessageText +
                                getRequiredLabel(context)
                    )
                    // Phone is announced only when all seven earlier fields pass.
                    if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etAddress1.validate()
                        && mBinder.etDob.validate() && mBinder.etCity.validate()
                        && mBinder.etState.validate() && mBinder.etZip.validate()
                    ) {
                        mBinder.etPhone.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
                else -> {
                    mBinder.etPhone.setDescription(
                        context.getString(R.string.label_phone_no) +
                                getRequiredLabel(context)
                    )
                }
            }

                    when {
                        // The email field's description and focus event go to its inner view with
                        // id ll_edittext_container rather than to etEmail itself. That inner view
                        // is what accessibility services read and focus.
                        !mBinder.etEmail.validate() -> {
                            mBinder.etEmail.findViewById<View>(R.id.ll_edittext_container).setDescription(
                                context.getString(R.string.hint_email) +
                                        mBinder.etEmail.errorMessageText +
                                        context.getString(R.string.text_required)
                            )
                            if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etAddress1.validate()
                                && mBinder.etDob.validate() && mBinder.etCity.validate()
                                && mBinder.etState.validate() && mBinder.etZip.validate() && mBinder.etPhone.validate()
                            ) {
                                // This is the same inner container as above, so the focused event
                                // lands on the view that carries the email description.
                                mBinder.etEmail.findViewById<RelativeLayout>(R.id.ll_edittext_container)
                                    .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                            }
                        }
                        else -> {
                            mBinder.etEmail.findViewById<View>(R.id.ll_edittext_container).setDescription(
                                context.getString(R.string.hint_email) +
                                        context.getString(R.string.text_required)
                            )
                        }
                    }

                    when {
                        !mBinder.etReEnterEmail.validate() -> {
                            mBinder.etReEnterEmail.setDescription(
                                context.getString(R.string.label_re_enter_email) +
                                        mBinder.etReEnterEmail.errorMessageText +
                                        getRequiredLabel(context)
                            )
                            // Re-enter email is announced only when all nine other fields pass,
                            // email included.
                            if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etAddress1.validate()
                                && mBinder.etDob.validate() && mBinder.etCity.validate()
                                && mBinder.etState.validate() && mBinder.etZip.validate() && mBinder.etEmail.validate()
                                && mBinder.etPhone.validate()
                            ) {
                                mBinder.etReEnterEmail.sendAccessibilityEvent(
                                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                                )
                            }
                        }
                        else -> {
                            mBinder.etReEnterEmail.setDescription(
                                context.getString(R.string.label_re_enter_email) +
                                        getRequiredLabel(context)
                            )
                        }
                    }

                    when {
                        !isCareGiverIdentitySelected -> {
                            mBinder.etReEnterEmail.setDescription(
                                context.getString(R.string.label_re_enter_email) +
                                        mBinder.etReEnterEmail.errorMessageText +
                                        getRequiredLabel(context)
                            )
                            if (mBinder.etFirstName.validate() && mBinder.etLastName.validate() && mBinder.etAddress1.validate()
                                && mBinder.etDob.validate() && mBinder.etCity.validate()
                                && mBinder.etState.validate() && mBinder.etZip.validate() && mBinder.etEmail.validate()
                                && mBinder.etPhone.validate()
                            ) {
                                mBinder.etReEnterEmail.sendAccessibilityEvent(
                                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                                )
                            }
                        }
                        else -> {
                            mBinder.etReEnterEmail.setDescription(
                                context.getString(R.string.label_re_enter_email) +
                                        getRequiredLabel(context)
                            )
                        }
                    }
        }

        // Scroll helper methods
        private fun scrollFirstNameToTop(mBinder: EditProfileBinding) {
            // Each scroll helper moves the scroll view to x 0, y 0, the top-left of its content,
            // whichever field triggered it.
            mBinder.svRisaUpdateProfile.scrollTo(0, 0)
        }

        private fun scrollLastNameToTop(mBinder: EditProfileBinding) {
            mBinder.svRisaUpdateProfile.scrollTo(0, 0)
        }

        private fun scrollDobToTop(mBinder: EditProfileBinding) {
            mBinder.svRisaUpdateProfile.scrollTo(0, 0)
        }

        private fun scrollAddress1ToTop(mBinder: EditProfileBinding) {
            mBinder.svRisaUpdateProfile.scrollTo(0, 0)
        }

        // Sets the initial descriptions of the patient fields
        fun announcePatientFields(mBinding: EditProfileBinding) {
            // Sets descriptions without validating anything and sends no accessibility events, so
            // it never moves focus.
            val context = mBinding.root.context

            // For most text fields this is the same label-plus-required text that
            // announceValidationErrors sets on a passing field, so both methods leave matching
            // descriptions; email differs because it uses label_email.
            mBinding.etFirstName.setDescription(
                context.getString(R.string.label_first_name) + getRequiredLabel(context)
            )

            mBinding.etLastName.setDescription(
                context.getString(R.string.label_last_name) + mBinding.root.context.getString(R.string.text_required)
            )

            mBinding.etDob.setDescription(
                context.getString(R.string.label_date_of_birth) + getRequiredLabel(context)
            )

            // The caregiver name fields reuse the patient first and last name labels, so they are
            // read with the same words.
            mBinding.etFirstNameCareGiver.setDescription(
                context.getString(R.string.label_first_name) + getRequiredLabel(context)
            )

            mBinding.etLastNameCareGiver.setDescription(
                context.getString(R.string.label_last_name) + getRequiredLabel(context)
            )

            // Gender identity, condition and state take the drop-down suffix from getRootLabel
            // instead of the required label, and each is marked as a spinner.
            mBinding.etGenderIdentity.setDescription(
                context.getString(R.string.label_gender_identity) + getRootLabel(mBinding)
            )
            mBinding.etGenderIdentity.markAsSpinner()

            mBinding.etCondition.setDescription(
                context.getString(R.string.label_condition) + getRootLabel(mBinding)
            )
            mBinding.etCondition.markAsSpinner()

            mBinding.etAddress1.setDescription(
                context.getString(R.string.label_address_line_one) + getRequiredLabel(context)
            )

            mBinding.etAddress2.setDescription(
                context.getString(R.string.label_address_line_2) + getRequiredLabel(context)
            )

            mBinding.etCity.setDescription(
                context.getString(R.string.label_city) + getRequiredLabel(context)
            )

            mBinding.etState.setDescription(
                context.getString(R.string.label_state) + getRootLabel(mBinding)
            )
            mBinding.etState.markAsSpinner()

            mBinding.etZip.setDescription(
                context.getString(R.string.label_zip_code) + getRequiredLabel(context)
            )

            mBinding.etPhone.setDescription(
                context.getString(R.string.label_phone_no) + getRequiredLabel(context)
            )

            // As in announceValidationErrors, the email description goes on the inner
            // ll_edittext_container view, but here the label is label_email rather than
            // hint_email.
            mBinding.etEmail.findViewById<View>(R.id.ll_edittext_container).setDescription(
                context.getString(R.string.label_email) + context.getString(R.string.text_required)
            )

            mBinding.etReEnterEmail.setDescription(
                context.getString(R.string.label_re_enter_email) + getRequiredLabel(context)
            )
        }

        // Sets the initial descriptions of the provider fields
        fun announceProviderFields(mBinder: EditProfileBinding) {
            // Covers the provider, pharmacy, location type and infusion fields. Like
            // announcePatientFields, it does no validation and sends no events.
            val context = mBinder.root.context

            // Every provider text field uses the required-label suffix; only location type uses
            // the drop-down suffix.
            mBinder.etDocName.setDescription(
                context.getString(R.string.label_care_provider) + getRequiredLabel(context)
            )

            mBinder.etDocPhone.setDescription(
                context.getString(R.string.care_phone) + getRequiredLabel(context)
            )

            mBinder.etPharmacyName.setDescription(
                context.getString(R.string.label_pharmacy_name) + getRequiredLabel(context)
            )

            mBinder.etPharmacyPhone.setDescription(
                context.getString(R.string.label_pharmacy_phone) + getRequiredLabel(context)
            )

            // Location type is marked as a spinner before its description is set, the reverse of
            // the order used for the patient dropdowns.
            mBinder.etLocationType.markAsSpinner()
            mBinder.etLocationType.setDescription(
                mBinder.root.context.getString(R.string.label_location_type) + getRootLabel(
                    mBinder
                )
            )

            mBinder.etInfusionName.setDescription(
                context.getString(R.string.label_infusion_name) + getRequiredLabel(context)
            )

            mBinder.etInfusionPhone.setDescription(
                context.getString(R.string.label_infusion_phone) + getRequiredLabel(context)
            )
        }
    }
}
