/*
 * Marks the eight video entries on the video list screen as buttons for accessibility services, so
 * each is exposed with a button role. No descriptions are changed, only the role of each view.
 */
package app.accessibility

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper
import com.dorviza.patientapp.databinding.VideoListBinding

/**
 * Accessibility helper for the Video List screen.
 */
internal class VideoListAccessibility {
    companion object {
        fun applyTo(mBinder: VideoListBinding) {
            AccessibilityHelper.markAsButton(mBinder.injectionTrainingVideo)
            AccessibilityHelper.markAsButton(mBinder.openEnrollmentVideo)
            AccessibilityHelper.markAsButton(mBinder.waysToSaveVideo)
            AccessibilityHelper.markAsButton(mBinder.fillVideo)
            AccessibilityHelper.markAsButton(mBinder.commercialVideo)
            AccessibilityHelper.markAsButton(mBinder.governmentVideo)
            AccessibilityHelper.markAsButton(mBinder.completeInsuranceVideo)
            AccessibilityHelper.markAsButton(mBinder.humiraImportantChangesToMedicareVideo)
        }
    }
}
