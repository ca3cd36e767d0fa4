/*
 * Holds one assessment question as Gson maps it from the JSON names in the SerializedName
 * annotations, and carries it between Android components as a Parcelable. writeToParcel and the
 * init block are a pair: the init block reads back each field in the order writeToParcel wrote it,
 * with the response options and code value handled by their own Parcelable classes. compareTo lets
 * a list of questions sort by questionOrder.
 */
package com.dorviza.patientapp.data

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class AssessmentQuestionData protected constructor(parcel: Parcel) :
    Comparable<AssessmentQuestionData>, Parcelable {

    @SerializedName("AssessmentQuestionId") var questionId: Int = 0
    @SerializedName("ParentQuestionId") var parentQuestionId: Int = 0
    @SerializedName("AssessmentTypeId") var assessmentTypeId: Int = 0
    @SerializedName("AssessmentQuestionTypeId") var questionTypeId: Int = 0
    @SerializedName("QuestionText") var questionText: String? = null
    @SerializedName("QuestionDescription") var questionDescription: String? = null
    @SerializedName("QuestionOrder") var questionOrder: Int = 0
    @SerializedName("IsActive") var active: Boolean = false
    var note: String? = null
    /**
     * A set, so duplicate tags collapse; it crosses the parcel as a list and comes back as a new
     * HashSet, so no order survives.
     */
    private var tags: MutableSet<String> = HashSet()
    var extraCount: Int = 0
    private var responseOptions: MutableList<AssessmentResponseOptionData>? = null
    private var codeValue: CodeValueData? = null
    private var footnote: String? = null

    /**
     * Sorts ascending by questionOrder: orders 2 and 5 give -3, so the first question comes
     * earlier, and equal orders give 0.
     */
    override fun compareTo(other: AssessmentQuestionData): Int {
        return questionOrder - other.questionOrder
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(questionId)
        dest.writeInt(parentQuestionId)
        dest.writeInt(assessmentTypeId)
        dest.writeInt(questionTypeId)
        dest.writeString(questionText)
        dest.writeString(questionDescription)
        dest.writeInt(questionOrder)
        dest.writeByte(if (active) 1 else 0)
        dest.writeString(note)
        // Copied into an ArrayList because writeList takes a List, not a Set.
        dest.writeList(ArrayList(tags))
        dest.writeInt(extraCount)
        dest.writeList(responseOptions)
        // A null codeValue is recorded as null here, so the matching readParcelable returns null.
        dest.writeParcelable(codeValue, flags)
        dest.writeString(footnote)
    }

    /**
     * Runs inside the protected constructor, so every instance CREATOR builds is filled here; a
     * Parcel carries no field names, so each read must match writeToParcel in type and position.
     */
    init {
        questionId = parcel.readInt()
        parentQuestionId = parcel.readInt()
        assessmentTypeId = parcel.readInt()
        questionTypeId = parcel.readInt()
        questionText = parcel.readString()
        questionDescription = parcel.readString()
        questionOrder = parcel.readInt()
        active = parcel.readByte().toInt() != 0
        note = parcel.readString()
        val list = ArrayList<String>()
        // API 33 added the type-checked read overloads
        if (Build.VERSION.SDK_INT >= 33) {
            parcel.readList(list, Set::class.java.classLoader, String::class.java)
        } else {
            parcel.readList(list, Set::class.java.classLoader)
        }
        tags = HashSet(list)
        extraCount = parcel.readInt()
        val responseOptions = ArrayList<AssessmentResponseOptionData>()
        // The field gets a fresh list before reading, so a question rebuilt from a parcel never
        // has a null option list.
        this.responseOptions = responseOptions
        if (Build.VERSION.SDK_INT >= 33) {
            parcel.readList(
                responseOptions,
                AssessmentResponseOptionData::class.java.classLoader,
                AssessmentResponseOptionData::class.java
            )
        } else {
            parcel.readList(responseOptions, AssessmentResponseOptionData::class.java.classLoader)
        }
        codeValue = if (Build.VERSION.SDK_INT >= 33) {
            parcel.readParcelable(CodeValueData::class.java.classLoader, CodeValueData::class.java)
        } else {
            parcel.readParcelable(CodeValueData::class.java.classLoader)
        }
        footnote = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<AssessmentQuestionData> {
        override fun createFromParcel(parcel: Parcel): AssessmentQuestionData {
            return AssessmentQuestionData(parcel)
        }

        override fun newArray(size: Int): Array<AssessmentQuestionData?> {
            return arrayOfNulls(size)
        }
    }
}
