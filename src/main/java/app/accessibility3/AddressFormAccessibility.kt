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


    private fun scrollToTopForAddress( mBinding: RegistrationAddressBinding) {
        mBinding.scrollView.scrollTo(0, 0)
    }

    private fun scrollToTopForCity( mBinding: RegistrationAddressBinding) {
        mBinding.scrollView.scrollTo(0, 0)
    }

    /**
     * Rebuilds every field's description from its validation state. An invalid field also gets the
     * edit-text role string, except state, which gets the spinner role. A focus event goes to a
     * field only when the earlier fields tested in its nested checks pass, so one failing early
     * field keeps later fields from taking focus.
     */
    fun announceFormErrors( mBinding: RegistrationAddressBinding){

        if(!mBinding.etAddress1.validate()){
            mBinding.etAddress1.setDescription(mBinding.root.context.getString(R.string.yp_address_line_one_hint)
                    + mBinding.root.context.getString(R.string.a11y_scr_edittext)
                    + mBinding.root.context.getString(R.string.a11y_scr_required))
            // The scroll is posted so it runs after the current pass and after the description
            // change. It always goes to the top, not to this field.
            mBinding.scrollView.post { scrollToTopForAddress(mBinding)}
            mBinding.etAddress1.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }else{
            mBinding.etAddress1.setDescription(mBinding.root.context.getString(R.string.yp_address_line_one_hint)
                    + mBinding.root.context.getString(R.string.a11y_scr_required))
        }
        if(!mBinding.etCity.validate()){
            mBinding.etCity.setDescription(mBinding.root.context.getString(R.string.contact_city_hint)
                    + mBinding.root.context.getString(R.string.a11y_scr_edittext) +
                    mBinding.root.context.getString(R.string.a11y_scr_required))
            // validate() runs again here and in every check below, so one call to this method
            // validates the earlier fields several times.
            if(mBinding.etAddress1.validate()){
                mBinding.scrollView.post { scrollToTopForCity(mBinding) }
                mBinding.etCity.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }else{
            mBinding.etCity.setDescription(mBinding.root.context.getString(R.string.contact_city_hint)
                    + mBinding.root.context.getString(R.string.a11y_scr_required))
        }
        if(!mBinding.etState.validate()){
            mBinding.etState.setDescription(mBinding.root.context.getString(R.string.patient_registration_state_hint)+mBinding.root.context.getString(R.string.a11y_scr_spinner_field))
            if(mBinding.etAddress1.validate()){
                if(mBinding.etCity.validate()){
                    mBinding.etState.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }else{
            mBinding.etState.setDescription(mBinding.root.context.getString(R.string.patient_registration_state_hint))
        }
        if(!mBinding.etZip.validate()){
            mBinding.etZip.setDescription(mBinding.root.context.getString(R.string.patient_registration_zip_hint)
                    +mBinding.root.context.getString(R.string.a11y_scr_edittext)+ mBinding.root.context.getString(R.string.a11y_scr_required))
            if(mBinding.etAddress1.validate()){
                if(mBinding.etCity.validate()){
                    if(mBinding.etState.validate()){
                        mBinding.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
            }
        }else{
            mBinding.etZip.setDescription(mBinding.root.context.getString(R.string.patient_registration_zip_hint)+ mBinding.root.context.getString(R.string.a11y_scr_required))
        }
        if(!mBinding.etDob.validate()){
            // The date field's own error text is read between the label and the required marker,
            // with two spaces before the marker.
            mBinding.etDob.setDescription(mBinding.root.context.getString(R.string.title_dob_registration) + mBinding.etDob.errorMessageText +"  " +
                    mBinding.root.context.getString(R.string.a11y_scr_required))
            if(mBinding.etAddress1.validate()){
                if(mBinding.etCity.validate()){
                    if(mBinding.etZip.validate()){
                        mBinding.etDob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
            }
        }else{
            mBinding.etDob.setDescription(mBinding.root.context.getString(R.string.title_dob_registration) + mBinding.root.context.getString(R.string.a11y_scr_required))
        }
        // Gender counts as missing when the patient is null or its status is null or empty.
        if(mBinding.patient?.status.isNullOrEmpty()){
            mBinding.llGender.setDescription(mBinding.root.context.getString(R.string.a11y_scr_gender_identity_required))
            if(mBinding.etAddress1.validate()){
                if(mBinding.etCity.validate()){
                    if(mBinding.etZip.validate()){
                        if(mBinding.etDob.validate()){
                            mBinding.llGender.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                    }
                }
            }
        }else{
            mBinding.llGender.setDescription(mBinding.root.context.getString(R.string.gender_identity_hint))
        }
    }

    /**
     * Zip is marked complete by clearing input focus, moving accessibility focus, sending a
     * selection event and then requesting focus again. The same three strings are announced at the
     * end, so the description and the announcement must be kept in step.
     */
    fun announceZipEntry(mBinding: RegistrationAddressBinding){
        mBinding.etZip.setDescription(mBinding.root.context.getString(R.string.patient_registration_zip_hint)+
                mBinding.root.context.getString(R.string.a11y_scr_complete)+ mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.etZip.clearFocus()
        mBinding.etZip.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null
        )
        mBinding.etZip.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)

        //below will set focus and speaks out the content description
        mBinding.etZip.requestFocus()
        mBinding.etZip.isFocusableInTouchMode = true
        mBinding.etZip.announceForAccessibility(mBinding.root.context.getString(R.string.patient_registration_zip_hint)+
                mBinding.root.context.getString(R.string.a11y_scr_complete)+ mBinding.root.context.getString(R.string.a11y_scr_required))

    }
    /**
     * Sets the default descriptions before any validation. State has no required marker and gender
     * is read as select-one. Both state and gender are given the spinner role.
     */
    fun describeAllFields(mBinding: RegistrationAddressBinding) {
        mBinding.etAddress1.setDescription(
            mBinding.root.context.getString(R.string.yp_address_line_one_hint)
                + mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.etAddress2.setDescription(
            mBinding.root.context.getString(R.string.yp_address_line_two_hint)
                + mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.etCity.setDescription(
            mBinding.root.context.getString(R.string.contact_city_hint)
                + mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.etState.setDescription(mBinding.root.context.getString(R.string.patient_registration_state_hint))
        mBinding.etState.markAsSpinner()
        mBinding.etGenderIdentity.markAsSpinner()
        mBinding.etZip.setDescription(
            mBinding.root.context.getString(R.string.patient_registration_zip_hint)
                + mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.etDob.setDescription(
            mBinding.root.context.getString(R.string.title_dob_registration)
                + mBinding.root.context.getString(R.string.a11y_scr_required))
        mBinding.llToolTip.setDescription(mBinding.root.context.getString(R.string.additional_info_url_label))
        mBinding.etGenderIdentity.setDescription(mBinding.root.context.getString(R.string.a11y_scr_select_one))
        mBinding.tvRegistrationInfo2.markAsHeading()
        mBinding.tvRegistrationInfo.markAsHeading()
        mBinding.llToolTip.setDescription(mBinding.root.context.getString(R.string.additional_info_url_label))
    }

        }

}
