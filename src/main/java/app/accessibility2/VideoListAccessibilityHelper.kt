/*
 * Gives each of the twelve video entries in the video list binding the button role for screen
 * readers, through the shared markAsButton helper.
 */
package app.accessibility2

import com.dorviza.kotlin.core.utils.accessibility.markAsButton
import com.dorviza.patientapp.databinding.RisaVideosBinding

class VideoListAccessibilityHelper {

    companion object {
        /**
         * Keeps no state and treats every entry the same way. A video added to the layout gets the
         * button role only if its own markAsButton line is added here.
         */
        fun setupAccessibility(mBinder: RisaVideosBinding) {
            // Mark video list items as buttons

            mBinder.injectionTrainingVideo.markAsButton()
            mBinder.readinessVideo.markAsButton()
            mBinder.diseaseEducationVideo.markAsButton()
            mBinder.infusionTrainingVideo.markAsButton()
            mBinder.onBodyInjectorTrainingVideo.markAsButton()
            mBinder.waysToSaveVideo.markAsButton()
            mBinder.costResolutionVideo.markAsButton()
            mBinder.commercialInsuranceVideo.markAsButton()
            mBinder.governmentInsuranceVideo.markAsButton()
            mBinder.benefitsOfCompleteVideo.markAsButton()
            mBinder.importantChangesToMedicareVideo.markAsButton()
            mBinder.openEnrollmentVideo.markAsButton()
        }
    }
}
