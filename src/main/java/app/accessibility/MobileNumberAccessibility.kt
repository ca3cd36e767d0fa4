package app.accessibility

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.dorviza.kotlin.core.utils.accessibility.markAsHeading
import com.dorviza.kotlin.core.utils.accessibility.setDescription
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.SmsConsentBinding

/**
 * Handles accessibility for the Mobile Number screen.
 */
class MobileNumberAccessibility {

    companion object {

        /**
         * Announces mobile number field error.
         */
        fun applyTo(mBinding: SmsConsentBinding) {
            // When the number is valid, the description is set back to the prompt alone.
            if (!mBinding.mobileNumberEditText.validate()) {
                mBinding.mobileNumberEditText.setDescription(
                    mBinding.root.context.getString(R.string.mobileNumberPrompt) +
                        mBinding.mobileNumberEditText.errorMessageText +
                        mBinding.root.context.getString(R.string.please_fix_this)
                )
                // The focus event is sent after the description, so the error text is what gets
                // read.
                mBinding.mobileNumberEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else {
                mBinding.mobileNumberEditText.setDescription(
                    mBinding.root.context.getString(R.string.mobileNumberPrompt)
                )
            }
        }

        /**
         * Marks the given view as a heading.
         *
         * @param view The view to mark as a heading
         */
        fun makeViewAccessible(view: View) {
            view.markAsHeading()
        }
    }
}
