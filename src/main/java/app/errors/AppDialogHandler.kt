package app.errors

import cardmodel.CardDetails

/**
 * Turns a failed savings card call into the error details shown to the user and tracked.
 */
interface AppDialogHandler {
    fun mapError(throwable: Throwable): CardDetails
}
