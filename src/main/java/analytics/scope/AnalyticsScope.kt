package analytics.scope

import analytics.holder.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics

/** Runs [block] with [analytics] as the current instance and restores the previous one afterwards. */
fun runWithAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
    // The lock makes concurrent callers take turns, so two threads never swap the shared instance
    // at once.
    synchronized(AnalyticsHolder.lock) {
        val previous = AnalyticsHolder.instance
        AnalyticsHolder.instance = analytics
        try {
            block()
        } finally {
            // This runs in finally so the previous instance comes back even when block throws.
            AnalyticsHolder.instance = previous
        }
    }
}
