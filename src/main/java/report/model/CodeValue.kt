/*
 * Holds one Gson-mapped code entry with read-only properties. Each property has a default (null, 0
 * or false) that applies when its JSON key is absent. A shared Guava function pulls out the
 * display order.
 */
package report.model

import com.google.gson.annotations.SerializedName

class CodeValue() {
    @SerializedName("Value")
    val value: String? = null

    @SerializedName("DisplayOrder")
    val displayOrder: Int = 0

    @SerializedName("CodeValueId")
    val codeValueId: Int = 0

    @SerializedName("Enabled")
    val enabled: Boolean = false

    @SerializedName("Type")
    val type: String? = null

    @SerializedName("RebateName")
    val rebateName: String? = null

    override fun toString(): String {
        return "ClassPojo [Value = $value, DisplayOrder = $displayOrder, CodeValueId = $codeValueId, " +
                "RebateName = $rebateName]"
    }

    companion object {
        /**
         * The function must get a non-null CodeValue, because the !! makes a null input throw
         * instead of yielding null.
         */
        @JvmField
        val displayOrderFunction: com.google.common.base.Function<CodeValue?, Int?> =
            com.google.common.base.Function { codeValue: CodeValue? -> codeValue!!.displayOrder }
    }
}
