package app.accessibility2

import android.view.accessibility.AccessibilityEvent
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.FeedbackBinding

/**
 * Handles accessibility announcement for consent checkbox in feedback screen
 */
class ConsentCheckboxAnnouncer {
    companion object {
        /**
         * Scrolls to the top and announces the consent text.
         */
        fun announceConsentCheckbox(mBinder: FeedbackBinding) {
            // Only the scroll is deferred; the description and focus event below are sent straight
            // away.
            mBinder.scrollView.post { scrollConsentToTop(mBinder) }
            // Set directly as contentDescription on the container, which then gets the focus event
            // so the consent text is read.
            mBinder.appFeedbackContainer.contentDescription =
                mBinder.root.context.getString(R.string.text_consent)
            mBinder.appFeedbackContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        private fun scrollConsentToTop(mBinder: FeedbackBinding) {
            mBinder.scrollView.scrollTo(0, 0)
        }
    }
}
