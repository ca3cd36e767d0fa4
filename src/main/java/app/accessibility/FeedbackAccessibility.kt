package app.accessibility

import android.view.accessibility.AccessibilityEvent
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorviza.kotlin.core.utils.accessibility.setAccessibilityImportance
import com.dorviza.patientapp.R
import com.dorviza.patientapp.databinding.FeedbackBinding

/**
 * Handles accessibility for the Feedback/Satisfaction screen.
 */
class FeedbackAccessibility {

    companion object {

        /**
         * Makes the feedback label container and its three labels important for accessibility.
         *
         * @param rlFeedbackLabel The container with all three labels
         * @param tvNotAtAll "Not at all" label
         * @param tvNeutral "Neutral" label
         * @param tvExtremely "Extremely" label
         */
        fun makeFeedbackLabelsAccessible(
            rlFeedbackLabel: RelativeLayout,
            tvNotAtAll: TextView,
            tvNeutral: TextView,
            tvExtremely: TextView,
        ) {
            // The container and each of its three labels are all marked important, so the
            // container and the labels can each be reached separately.
            rlFeedbackLabel.setAccessibilityImportance(true)
            tvNotAtAll.setAccessibilityImportance(true)
            tvNeutral.setAccessibilityImportance(true)
            tvExtremely.setAccessibilityImportance(true)
        }

        /**
         * Scrolls to the top, sets the feedback container description and
         * moves accessibility focus to it.
         *
         * @param mBinder FeedbackBinding containing the scroll and feedback container
         */
        fun announceFeedbackSelection(mBinder: FeedbackBinding) {
            // The scroll is posted, so it runs after the description and focus event below. The
            // event therefore fires before the view scrolls to the top.
            mBinder.scrollView.post {
                mBinder.scrollView.scrollTo(0, 0)
            }

            // The description is set before the event so that the focus event carries the feedback
            // text.
            mBinder.appFeedbackContainer.contentDescription =
                mBinder.root.context.getString(R.string.feedback_received_next_activity)

            mBinder.appFeedbackContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
