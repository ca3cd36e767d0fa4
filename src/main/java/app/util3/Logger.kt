package app.util3

object Logger {

    /**
     * Tag used when callers pass only a message.
     */
    private const val defaultTag = "complete"

    // Logging is disabled; calls are no-ops.
    @Suppress("UNUSED_PARAMETER")
    fun log(tag: String = defaultTag, message: String) {
    }
}
