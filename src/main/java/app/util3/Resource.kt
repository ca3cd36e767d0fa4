/*
 * Models a result that succeeded, is still loading or failed, with an optional value and, on
 * failure, a message.
 */
package app.util3

sealed class Resource<T>(val value: T? = null, val message: String? = null) {
    class Success<T>(value: T?) : Resource<T>(value)

    class Loading<T>(value: T? = null) : Resource<T>(value)

    class Error<T>(message: String, value: T? = null) : Resource<T>(value = value, message = message)
}
