/*
 * Marks five video entries in a VideoItemsBinding as buttons for accessibility services, with one
 * markAsButton call each, and sets no descriptions.
 */
package app.accessibility3

import com.dorviza.kotlin.core.utils.accessibility.markAsButton
import com.dorviza.patientapp.databinding.VideoItemsBinding

class VideoListAccessibility {
    companion object {
        fun markVideoItems(mBinder: VideoItemsBinding) {
            mBinder.waysToSaveVideo.markAsButton()
            mBinder.insuranceCommercialVideo.markAsButton()
            mBinder.importantChangesToMedicareVideo.markAsButton()
            mBinder.openEnrollmentVideo.markAsButton()
            mBinder.insuranceGovernmentVideo.markAsButton()
        }
    }
}
