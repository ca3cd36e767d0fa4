/*
 * Runs blocks while holding this instance's monitor, so blocks passed to the same runner never
 * overlap.
 */
package app.util7

class LockedBlockRunner {
    inline fun <reified T : Any?> runSynchronized(crossinline block: () -> T): T {
        return synchronized(this) {
            block()
        }
    }
}
