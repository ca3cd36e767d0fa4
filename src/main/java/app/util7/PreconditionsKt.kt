/*
 * Inline precondition helpers in which the message lambda runs only on failure; check throws
 * IllegalStateException and require throws IllegalArgumentException.
 */
package app.util7

inline fun check(value: Boolean, lazyMessage: () -> String) {
    if (!value) {
        val message = lazyMessage()
        failState(message)
    }
}

inline fun failRequirement(message: String) {
        throw IllegalArgumentException(message)
}

inline fun failState(message: String) {
    throw IllegalStateException(message)
}

inline fun require(value: Boolean, lazyMessage: () -> String) {
        if (!value) {
            val message = lazyMessage()
           failRequirement(message)
        }

}
