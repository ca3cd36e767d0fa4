/*
 * Holds one code value decoded from JSON by Gson, with each property filled from the key named in
 * its @SerializedName annotation. It also exposes a Guava key function that sorts values by
 * display order.
 */
package com.dorviza.upadac.data

import com.google.common.base.Function
import com.google.gson.annotations.SerializedName

class CodeValue {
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

    @SerializedName("ShortName")
    val shortName: String? = null

    @SerializedName("RebateName")
    val rebateName: String? = null


    override fun toString(): String {
        return "ClassPojo [Value = $value, DisplayOrder = $displayOrder, CodeValueId = $codeValueId, ShortName = $shortName, RebateName = $rebateName]"
    }

    companion object {

        // Key function for ordering code values by their display order
        @JvmField
        val displayOrderKey: Function<CodeValue, Int> = Function { it!!.displayOrder }
    }
}
