/*
 * Holds one answer option for an assessment question, filled by Gson from the annotated JSON names
 * or rebuilt from a Parcel. Only CREATOR calls the private constructor, whose init block decodes
 * what writeToParcel encodes.
 */
package com.dorviza.patientapp.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AssessmentResponseOptionData private constructor(parcel: Parcel) :
    Parcelable {

    @SerializedName("AssessmentResponseId") var responseId: Int = 0
    @SerializedName("AssessmentQuestionId") var questionId: Int = 0
    @SerializedName("ResponseText") var responseText: String? = null
    /**
     * responseRating is text, not a number, both in JSON and in the parcel.
     */
    @SerializedName("ResponseRating") var responseRating: String? = null
    @SerializedName("IsActive") var active: Boolean = false

    /**
     * These reads must follow writeToParcel exactly: responseId, questionId, responseText,
     * responseRating, then the active byte. Changing the order on one side only scrambles every
     * option in the parcel.
     */
    init {
        responseId = parcel.readInt()
        questionId = parcel.readInt()
        responseText = parcel.readString()
        responseRating = parcel.readString()
        active = parcel.readByte().toInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(responseId)
        dest.writeInt(questionId)
        dest.writeString(responseText)
        dest.writeString(responseRating)
        // One byte per flag, 1 or 0; the init block reads any nonzero byte back as true.
        dest.writeByte(if (active) 1 else 0)
    }

    /**
     * AssessmentQuestionData reads its option list with this class's class loader, which Android
     * uses to find this CREATOR for each option.
     */
    companion object CREATOR : Parcelable.Creator<AssessmentResponseOptionData> {
        override fun createFromParcel(parcel: Parcel): AssessmentResponseOptionData {
            return AssessmentResponseOptionData(parcel)
        }

        override fun newArray(size: Int): Array<AssessmentResponseOptionData?> {
            return arrayOfNulls(size)
        }
    }
}
