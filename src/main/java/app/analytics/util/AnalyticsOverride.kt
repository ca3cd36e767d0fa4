package app.analytics.util

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.a_2

/**
 * Runs the given block with the Firebase Analytics singleton temporarily replaced by the provided instance.
 * This ensures that for the duration of the block, `a_2.a()` will return the new instance.
 * The original instance is restored after the block completes.
 *
 * @param analytics The Firebase Analytics instance to use within the block.
 * @param block The block of code to execute.
 */
fun runWithAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
    // Synchronize on the shared lock object to avoid race conditions
    synchronized(a_2.c()) {
        // This read happens inside the lock, so other callers of this function cannot change the
        // value between here and the restore.
        val originalInstance = a_2.a()
        
        // Override with new instance using setter
        a_2.e(analytics)
        // The finally block runs even when block throws, so a_2.e always gets back the value read
        // above before the lock is released.
        try {
            block()
        } finally {
            // Restore original instance
            a_2.e(originalInstance)
        }
    }
}
