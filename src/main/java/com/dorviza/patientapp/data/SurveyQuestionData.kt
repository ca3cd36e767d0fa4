/*
 * A survey question that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel writes the ten fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order into a fresh default instance.
 */
package com.dorviza.patientapp.data

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class SurveyQuestionData() : Parcelable {

    @SerializedName("AssessmentQuestionId")
    var assessmentQuestionId = 0

    @SerializedName("ParentQuestionId")
    var parentQuestionId = 0

    @SerializedName("AssessmentQuestionTypeId")
    var assessmentQuestionTypeId = 0

    @SerializedName("QuestionText")
    var questionText: String? = null

    @SerializedName("QuestionDescription")
    var questionDescription: String? = null

    @SerializedName("QuestionOrder")
    var questionOrder = 0

    @SerializedName("IsActive")
    var isActive = 0

    @SerializedName("AssessmentTypeId")
    var assessmentTypeId = 0

    @SerializedName("CampaignMasterId")
    var campaignMasterId: String? = null

    @SerializedName("AssessmentQuestionGuid")
    var assessmentQuestionGuid: String? = null

    /**
     * Starts from the no-arg defaults, then overwrites every field from the parcel.
     */
    constructor(dataIn: Parcel) : this() {
        readFromParcel(dataIn)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match readFromParcel exactly: the parcel holds no field names, so
     * adding, dropping or moving one write without the matching read shifts every later value.
     * Null strings come back as null, since writeString and readString carry null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(assessmentQuestionId)
        dest.writeInt(parentQuestionId)
        dest.writeInt(assessmentQuestionTypeId)
        dest.writeString(questionText)
        dest.writeString(questionDescription)
        dest.writeInt(questionOrder)
        dest.writeInt(isActive)
        dest.writeInt(assessmentTypeId)
        dest.writeString(campaignMasterId)
        dest.writeString(assessmentQuestionGuid)
    }

    private fun readFromParcel(dataIn: Parcel) {
        dataIn.apply {
            assessmentQuestionId = readInt()
            parentQuestionId = readInt()
            assessmentQuestionTypeId = readInt()
            questionText = readString()
            questionDescription = readString()
            questionOrder = readInt()
            isActive = readInt()
            assessmentTypeId = readInt()
            campaignMasterId = readString()
            assessmentQuestionGuid = readString()
        }
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild parcelled
     * instances; newArray gives an all-null array for typed array reads.
     */
    companion object CREATOR : Parcelable.Creator<SurveyQuestionData> {
        override fun createFromParcel(parcel: Parcel): SurveyQuestionData {
            return SurveyQuestionData(parcel)
        }

        override fun newArray(size: Int): Array<SurveyQuestionData?> {
            return arrayOfNulls(size)
        }
    }
}
