/*
 * Holds one error entry of a version-check response, filled by Gson under the keys ErrorCode,
 * ErrorMessage and Priority; the fields stay private behind getters, and the companion exposes
 * priority as a Guava Function.
 */
package api.response

import com.google.common.base.Function
import com.google.gson.annotations.SerializedName

class VersionCheckErrorResponseListItem {

    @SerializedName("ErrorCode")
    private var errorCode: String? = null

    @SerializedName("ErrorMessage")
    private var errorMessage: String? = null

    /**
     * Stays 0 when the Priority key is absent from the JSON.
     */
    @SerializedName("Priority")
    private var priority = 0

    fun getErrorCode(): String? {
        return errorCode
    }

    fun getErrorMessage(): String? {
        return errorMessage
    }

    fun getPriority(): Int {
        return priority
    }

    override fun toString(): String {
        return "ErrorResponseMessageListItem{" +
                "errorCode = '" + errorCode + '\'' +
                ",errorMessage = '" + errorMessage + '\'' +
                ",priority = '" + priority + '\'' +
                "}"
    }

    /**
     * The !! throws if the Function is applied to null.
     */
    companion object {
        /** Reads the private `priority` of an item. */
        @JvmField
        val PRIORITY_EXTRACTOR: Function<VersionCheckErrorResponseListItem, Int> =
            Function { item -> item!!.priority }
    }
}
