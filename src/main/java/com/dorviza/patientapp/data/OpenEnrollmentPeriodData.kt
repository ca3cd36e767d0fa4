/*
 * Holds one open enrollment period as Gson maps it from JSON, plus a toString that prints every
 * field and a Guava Function that reads displayOrder.
 */
package com.dorviza.patientapp.data

import com.google.common.base.Function
import com.google.gson.annotations.SerializedName

class OpenEnrollmentPeriodData {
    @SerializedName("Value") var value: String? = null
    @SerializedName("DisplayOrder") var displayOrder = 0
    @SerializedName("CodeValueId") var codeValueId = 0
    @SerializedName("Type") var type: String? = null
    @SerializedName("Year") var year = 0
    /**
     * These three month fields use lowerCamel JSON names, unlike the capitalized names above.
     */
    @SerializedName("beforeMonth") var beforeMonth: String? = null
    @SerializedName("duringMonth") var duringMonth: String? = null
    @SerializedName("afterMonth") var afterMonth: String? = null

    override fun toString(): String {
        return "OpenEnrollmentPeriodData{" +
                "Value='" + value + '\'' +
                ", DisplayOrder=" + displayOrder +
                ", CodeValueId=" + codeValueId +
                ", type='" + type + '\'' +
                ", year=" + year +
                ", beforeMonth='" + beforeMonth + '\'' +
                ", duringMonth='" + duringMonth + '\'' +
                ", afterMonth='" + afterMonth + '\'' +
                '}'
    }

    /**
     * JvmField turns DISPLAY_ORDER_FUNCTION into a static field of OpenEnrollmentPeriodData for
     * Java callers; because of the !!, the function throws NullPointerException when it is given
     * null instead of a period.
     */
    companion object Companion {
        /**
         * Extracts the display order of an open enrollment period.
         */
        @JvmField val DISPLAY_ORDER_FUNCTION = Function { openEnrollmentPeriodData: OpenEnrollmentPeriodData? -> openEnrollmentPeriodData!!.displayOrder }
    }
}
