package app.accessibility2

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.databinding.SmoothStartInfoBinding

/**
 * TalkBack set-up of the risa infusion prep guide (InfusionPrepGuideFragment): the section titles
 * are announced as headings; the bullets and links keep their own text.
 */
class InfusionAccessibility {
    companion object {
        fun setUpAccessibility(mBinder: SmoothStartInfoBinding) {
            listOf(
                mBinder.tvStepsToSmoothStar, mBinder.tvGetReady, mBinder.tvPrepareScheduleInfusion,
                mBinder.tvAfterInfusion, mBinder.tvTerms,
            ).forEach { AccessibilityHelper.markAsHeading(it) }
        }
    }
}
