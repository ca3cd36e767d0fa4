/*
 * Gives Java and Kotlin callers static logging entry points whose bodies are all empty, though
 * callers still build the message strings they pass.
 */
package app.util3

object Logger {

    /**
     * Only the default for the tag parameter, which is itself discarded.
     */
    private const val defaultTag = "complete"

    // Logging is disabled; calls are no-ops.
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun log(tag: String = defaultTag, message: String?) {
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun log(message: String?) {
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun debug(message: String?) {
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun error(message: String?) {
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun logError(message: String?) {
    }
}
