package app.accessibility3

import com.dorviza.kotlin.core.utils.accessibility.markAsButton
import com.dorviza.patientapp.databinding.VideoItemsBinding

class VideoListAccessibility {
    companion object {
        /**
         * Marks each video entry as a button so screen readers announce it as tappable.
         */
        fun announceVideoLinks(mBinder: VideoItemsBinding) {
            mBinder.upadacWaysToSaveVideo.markAsButton()
            mBinder.upadacInsuranceCommercialVideo.markAsButton()
            mBinder.upadacImportantChangesToMedicareVideo.markAsButton()
            mBinder.upadacOpenEnrollmentVideo.markAsButton()
            mBinder.upadacInsuranceGovernmentVideo.markAsButton()
        }
    }
}
