/*
 * Builds the spoken descriptions for the address registration form and steers the screen reader to
 * a field whose check fails. setupAccessibility gives each field its starting description.
 * announceErrors re-runs each field's validate() and rewrites the descriptions with error wording,
 * and clearErrors re-announces the zip field as complete. All three are companion functions that
 * touch only the views of the passed binding and keep no state of their own, so they can be called
 * in any order and repeated. Description pieces are joined with no separator, so any spacing
 * between them must come from the string resources.
 */
package app.accessibility3

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.dorviza.kotlin.core.utils.accessibility.markAsHeading
import com.dorviza.kotlin.core.utils.accessibility.markAsSpinner
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.RegistrationAddressBinding

class AddressFormAccessibility {
    companion object {


    /**
     * Both scroll helpers move the scroll view to its very top, offset (0, 0). announceErrors
     * posts them, so the scroll happens on a later pass of the UI message queue, after the focus
     * event sent right after the post.
     */
    private fun scrollToTopForAddress( mBinding: RegistrationAddressBinding) {
        mBinding.scrollView.scrollTo(0, 0)
    }

    private fun scrollToTopForCity( mBinding: RegistrationAddressBinding) {
        mBinding.scrollView.scrollTo(0, 0)
    }

    fun announceErrors( mBinding: RegistrationAddressBinding){

        if(!mBinding.address1Edit.validate()){
            // A failing field gets the edit-text wording between its hint and the required
            // wording, and the passing branch drops it, so the description itself tells the user
            // which fields failed.
            mBinding.address1Edit.setDescription(mBinding.root.context.getString(R.string.yp_address_line_one_hint)
                    + mBinding.root.context.getString(R.string.a11y_scr_edittext)
                    + mBinding.root.context.getString(R.string.a11y_scr_required))
            mBinding.scrollView.post { scrollToTopForAddress(mBinding)}
            mBinding.address1Edit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }else{
            mBinding.address1Edit.setDescription(mBinding.root.context.getString(R.string.yp_address_line_one_hint)
                    + mBinding.root.context.getString(R.string.a11y_scr_required))
        }
        if(!mBinding.cityEdit.validate()){
            mBinding.cityEdit.setDescription(mBinding.root.context.getString(R.string.contact_city_hint)
                    + mBinding.root.context.getString(R.string.a11y_scr_edittext) +
                    mBinding.root.context.getString(R.string.a11y_scr_required))
            // City takes focus only when address line one passes, so at most one of these first
            // two fields receives a focus event per call.
            if(mBinding.address1Edit.validate()){
                mBinding.scrollView.post { scrollToTopForCity(mBinding) }
                mBinding.cityEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }else{
            mBinding.cityEdit.setDescription(mBinding.root.context.getString(R.string.contact_city_hint)
                    + mBinding.root.context.getString(R.string.a11y_scr_required))
        }
        if(!mBinding.stateEdit.validate()){
            // Unlike the other fields, a failing state field gets spinner wording and no required
            // wording, and a passing one gets its plain hint only.
            mBinding.stateEdit.setDescription(mBinding.root.context.getString(R.string.patient_registration_state_hint)+mBinding.root.context.getString(R.string.a11y_scr_spinner_field))
            if(mBinding.address1Edit.validate()){
                if(mBinding.cityEdit.validate()){
                    mBinding.stateEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }else{
            mBinding.stateEdit.setDescription(mBinding.root.context.getString(R.string.patient_registration_state_hint))
        }
        if(!mBinding.zipEdit.validate()){
            mBinding.zipEdit.setDescription(mBinding.root.context.getString(R.string.patient_registration_zip_hint)
                    +mBinding.root.context.getString(R.string.a11y_scr_edittext)+ mBinding.root.context.getString(R.string.a11y_scr_required))
            // Zip takes focus only when address line one, city and state all pass.
            if(mBinding.address1Edit.validate()){
                if(mBinding.cityEdit.validate()){
                    if(mBinding.stateEdit.validate()){
                        mBinding.zipEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
            }
        }else{
            mBinding.zipEdit.setDescription(mBinding.root.context.getString(R.string.patient_registration_zip_hint)+ mBinding.root.context.getString(R.string.a11y_scr_required))
        }
        if(!mBinding.dobEdit.validate()){
            // The date-of-birth description carries the field's own error text, then two spaces
            // before the required wording, so the reason for the failure is spoken.
            mBinding.dobEdit.setDescription(mBinding.root.context.getString(R.string.title_dob_registration) + mBinding.dobEdit.errorMessageText +"  " +
                    mBinding.root.context.getString(R.string.a11y_scr_required))
            // This chain and the gender chain below check address line one, city and zip but not
            // state. If state and date of birth both fail and the rest pass, both fields get a
            // focus event.
            if(mBinding.address1Edit.validate()){
                if(mBinding.cityEdit.validate()){
                    if(mBinding.zipEdit.validate()){
                        mBinding.dobEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
            }
        }else{
            mBinding.dobEdit.setDescription(mBinding.root.context.getString(R.string.title_dob_registration) + mBinding.root.context.getString(R.string.a11y_scr_required))
        }
        // Gender counts as missing when the bound patient is null or its status is null or empty.
        // The description goes on genderLayout, not on genderIdentityEdit.
        if(mBinding.patient?.status.isNullOrEmpty()){
            mBinding.genderLayout.setDescription(mBinding.root.context.getString(R.string.a11y_scr_gender_identity_required))
            if(mBinding.address1Edit.validate()){
                if(mBinding.cityEdit.validate()){
                    if(mBinding.zipEdit.validate()){
                        if(mBinding.dobEdit.validate()){
                            mBinding.genderLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                    }
                }
            }
        }else{
            mBinding.genderLayout.setDescription(mBinding.root.context.getString(R.string.gender_identity_hint))
        }
    }

    /**
     * The zip description gains the complete wording, and input focus is cleared. Accessibility
     * focus is then placed on the field with a selected event, and the same text is announced at
     * the end.
     */
    fun clearErrors(mBinding: RegistrationAddressBinding){
        mBinding.zipEdit.setDescription(mBinding.root.context.getString(R.string.patient_registration_zip_hint)+
                mBinding.root.context.getString(R.string.a11y_scr_complete)+ mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.zipEdit.clearFocus()
        mBinding.zipEdit.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null
        )
        mBinding.zipEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)

        //below will set focus and speaks out the content description
        mBinding.zipEdit.requestFocus()
        mBinding.zipEdit.isFocusableInTouchMode = true
        mBinding.zipEdit.announceForAccessibility(mBinding.root.context.getString(R.string.patient_registration_zip_hint)+
                mBinding.root.context.getString(R.string.a11y_scr_complete)+ mBinding.root.context.getString(R.string.a11y_scr_required))

    }
    /**
     * Each edit field starts with its hint plus the required wording. State, described by its hint
     * alone, and genderIdentityEdit, described with the select-one wording, are marked as
     * spinners. announceErrors later overwrites these texts for the fields it checks.
     */
    fun setupAccessibility(mBinding: RegistrationAddressBinding) {
        mBinding.address1Edit.setDescription(
            mBinding.root.context.getString(R.string.yp_address_line_one_hint)
                + mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.address2Edit.setDescription(
            mBinding.root.context.getString(R.string.yp_address_line_two_hint)
                + mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.cityEdit.setDescription(
            mBinding.root.context.getString(R.string.contact_city_hint)
                + mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.stateEdit.setDescription(mBinding.root.context.getString(R.string.patient_registration_state_hint))
        mBinding.stateEdit.markAsSpinner()
        mBinding.genderIdentityEdit.markAsSpinner()
        mBinding.zipEdit.setDescription(
            mBinding.root.context.getString(R.string.patient_registration_zip_hint)
                + mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.dobEdit.setDescription(
            mBinding.root.context.getString(R.string.title_dob_registration)
                + mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.toolTipLayout.setDescription(mBinding.root.context.getString(R.string.additional_info_url_label))
        mBinding.genderIdentityEdit.setDescription(mBinding.root.context.getString(R.string.a11y_scr_select_one))
        mBinding.registrationInfoText2.markAsHeading()
        mBinding.registrationInfoText.markAsHeading()
        mBinding.toolTipLayout.setDescription(mBinding.root.context.getString(R.string.additional_info_url_label))
    }

        }

}
