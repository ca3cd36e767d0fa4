package app.accessibility2

import com.dorviza.kotlin.core.utils.accessibility.markAsButton
import com.dorviza.patientapp.databinding.RisaVideosBinding

/**
 * Gives the video list entries a button role for accessibility services.
 */
class VideoListAccessibilityHelper {

    companion object {
        /**
         * Marks each video entry individually as a button. An entry that is not listed here keeps
         * its default role.
         */
        fun markVideosAccessible(mBinder: RisaVideosBinding) {
            // Mark video list items as buttons

            mBinder.risaInjectionTrainingVideo.markAsButton()
            mBinder.risaReadinessVideo.markAsButton()
            mBinder.risaDiseaseEducationVideoPs.markAsButton()
            mBinder.risaInfusionTrainingVideo.markAsButton()
            mBinder.risaOnBodyInjectorTrainingVideo.markAsButton()
            mBinder.risaWaysToSaveVideo.markAsButton()
            mBinder.risaCostResolutionVideo.markAsButton()
            mBinder.risaCommercialInsuranceVideo.markAsButton()
            mBinder.risaGovernmentInsuranceVideo.markAsButton()
            mBinder.risaBenefitsOfCompleteVideo.markAsButton()
            mBinder.risaImportantChangesToMedicareVideo.markAsButton()
            mBinder.risaOpenEnrollmentVideo.markAsButton()
        }
    }
}
