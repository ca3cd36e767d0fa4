package app.accessibility2

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.databinding.SettingsBinding

/**
 * TalkBack set-up of the risa account screen (AccountFragment): every row opens another screen,
 * so each one is announced as a button.
 */
class SettingsAccessibility {
    companion object {
        fun setUpAccessibility(mBinder: SettingsBinding) {
            listOf(
                mBinder.profile, mBinder.settings, mBinder.injectionAndSymptomData, mBinder.upadacActivityData,
                mBinder.savingsCardHelpContainer, mBinder.skyriziInfoContainer, mBinder.aboutAppContainer,
                mBinder.appHelpContainer, mBinder.appFeedbackContainer, mBinder.switchDrug,
            ).forEach { AccessibilityHelper.markAsButton(it) }
        }
    }
}
