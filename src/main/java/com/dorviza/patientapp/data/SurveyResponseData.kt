/*
 * A survey response that Gson fills from JSON and that Android passes as a Parcelable, with the
 * Parcel constructor reading fields in the same order writeToParcel writes them.
 */
package com.dorviza.patientapp.data

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class SurveyResponseData() : Parcelable {

    @SerializedName("AssessmentResponseId")
    var assessmentResponseId = 0

    @SerializedName("ResponseText")
    var responseText: String? = null

    @SerializedName("ResponseRating")
    var responseRating = 0

    @SerializedName("IsActive")
    var isActive = 0

    var localId = 0
    var sequence = 0
    @SerializedName("AssessmentQuestionGuid")
    var assessmentQuestionGuid: String? = null
    var responseGuid: String? = null

    constructor(dataIn: Parcel) : this() {
        readFromParcel(dataIn)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel order differs from declaration order, starting with localId; readFromParcel must
     * mirror it, or a value such as assessmentResponseId's int would land in localId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(localId)
        dest.writeInt(assessmentResponseId)
        dest.writeString(responseText)
        dest.writeInt(responseRating)
        dest.writeInt(isActive)
        dest.writeInt(sequence)
        dest.writeString(responseGuid)
        dest.writeString(assessmentQuestionGuid)
    }

    private fun readFromParcel(dataIn: Parcel) {
        dataIn.apply {
            localId = readInt()
            assessmentResponseId = readInt()
            responseText = readString()
            responseRating = readInt()
            isActive = readInt()
            sequence = readInt()
            responseGuid = readString()
            assessmentQuestionGuid = readString()
        }
    }

    /**
     * Android finds this creator through the static CREATOR field to rebuild instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<SurveyResponseData> {
        override fun createFromParcel(parcel: Parcel): SurveyResponseData {
            return SurveyResponseData(parcel)
        }

        override fun newArray(size: Int): Array<SurveyResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
