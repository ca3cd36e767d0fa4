/*
 * Turns any throwable into a CardDetails error. For HTTP failures the error body is parsed with
 * Moshi first, then with Gson, and finally filled in from the status code and message. Other
 * throwables keep only their message.
 */
package app.errors

import cardmodel.CardDetails
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import app.util3.Logger
import retrofit2.HttpException

class ErrorResponseMapper : AppDialogHandler {

    private fun parseErrorBody(error: HttpException):CardDetails? {
        return try {
            // Accessing the error body if available
            val errorBody= error?.response()?.errorBody()?.source()?.peek()
            // The body source is only peeked here, so the raw body can still be read as a string
            // on the next step.
            errorBody?.let { Moshi.Builder().build().adapter(CardDetails::class.java).fromJson(it) }
        } catch (e: Exception) {
            // Handle if response body is not JSON or can't be parsed
            Logger.log(e.message)
            null
        }
    }

    override fun mapError(throwable: Throwable): CardDetails {
        return when (throwable) {
            is HttpException -> {
                var cardErrDetails: CardDetails? = parseErrorBody(throwable)

                val rawError = (throwable as? HttpException)?.response()?.errorBody()?.string()

                // Gson is tried only when Moshi failed or gave neither a message nor a code; a
                // code alone counts as parsed.
                if (cardErrDetails == null || (cardErrDetails?.errorMessage ?: cardErrDetails?.errorCode) == null) {
                    if(!rawError.isNullOrEmpty()) {
                        val gson = Gson()
                        cardErrDetails = runCatching { gson.fromJson(rawError, CardDetails::class.java) }.getOrNull()
                    }
                }

                // Example: a 404 whose body neither parser understands gets the HTTP status
                // message and error code "404".
                if(cardErrDetails?.errorMessage == null && cardErrDetails?.errorCode == null) {
                    cardErrDetails = CardDetails(
                        errorMessage = throwable.message(),
                        errorCode = throwable.code().toString(),
                    )
                }
                CardDetails(
                    errorMessage = cardErrDetails!!.errorMessage,
                    errorCode = cardErrDetails.errorCode,
                    extras = cardErrDetails.extras
                )
            }
            else -> {
                // Non-HTTP failures always get an empty error code.
                CardDetails(
                    errorMessage = throwable.message,
                    errorCode = ""
                )
            }
        }
    }
}
