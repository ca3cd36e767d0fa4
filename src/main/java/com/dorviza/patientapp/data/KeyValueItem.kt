/*
 * Gson-mapped key/value pair with a display order; the value is private and can only be seen
 * through toString.
 */
package com.dorviza.patientapp.data

import com.google.common.base.Function
import com.google.gson.annotations.SerializedName

class KeyValueItem {
    @SerializedName("Value")
    private var value: String? = null

    @SerializedName("DisplayOrder")
    var displayOrder: Int = 0
        private set

    @SerializedName("Key")
    var key: String? = null
        private set

    override fun toString(): String {
        return "ClassPojo [Value = $value, DisplayOrder = $displayOrder, Key = $key]"
    }

    companion object {
        @JvmField
        val ORDER_FUNCTION: Function<KeyValueItem, Int> =
            Function<KeyValueItem, Int> { obj -> obj!!.displayOrder }
    }
}
