/*
 * Carries the summary of one completed survey, made of identifiers, timing, counts, a score and
 * two free-text fields, as a Parcelable with no JSON mapping. The no-argument constructor leaves
 * every field at zero or null for callers to fill. The Parcel constructor delegates to it, and
 * readFromParcel then overwrites every field in the order writeToParcel writes them.
 */
package com.dorviza.patientapp.data

import android.os.Parcel
import android.os.Parcelable

class CompleteSurveyResponseData : Parcelable {
    var surveyVersion: Int = 0
    var surveyId: Int = 0
    var visitId: Int = 0
    var respondentId: Int = 0
    /**
     * The only Long field, written with writeLong and read with readLong; an Int call on either
     * side would misalign every later field.
     */
    var durationMillis: Long = 0L
    var questionnaireId: Int = 0
    var elapsedSeconds: Int = 0
    var responseCount: Int = 0
    var sectionCount: Int = 0
    var scoreTotal: Int = 0
    var sectionIndex: Int = 0
    /**
     * comments and deviceInfo may be null; writeString records the null and readString returns it.
     */
    var comments: String? = null
    var deviceInfo: String? = null

    constructor()

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * These reads must follow writeToParcel field for field: eleven numbers first, then comments
     * and deviceInfo.
     */
    private fun readFromParcel(parcel: Parcel) {
        surveyVersion = parcel.readInt()
        surveyId = parcel.readInt()
        visitId = parcel.readInt()
        respondentId = parcel.readInt()
        durationMillis = parcel.readLong()
        questionnaireId = parcel.readInt()
        elapsedSeconds = parcel.readInt()
        responseCount = parcel.readInt()
        sectionCount = parcel.readInt()
        scoreTotal = parcel.readInt()
        sectionIndex = parcel.readInt()
        comments = parcel.readString()
        deviceInfo = parcel.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(surveyVersion)
        dest.writeInt(surveyId)
        dest.writeInt(visitId)
        dest.writeInt(respondentId)
        dest.writeLong(durationMillis)
        dest.writeInt(questionnaireId)
        dest.writeInt(elapsedSeconds)
        dest.writeInt(responseCount)
        dest.writeInt(sectionCount)
        dest.writeInt(scoreTotal)
        dest.writeInt(sectionIndex)
        dest.writeString(comments)
        dest.writeString(deviceInfo)
    }

    /**
     * Android looks this object up under the name CREATOR when it rebuilds an instance from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CompleteSurveyResponseData> {
        override fun createFromParcel(parcel: Parcel): CompleteSurveyResponseData {
            return CompleteSurveyResponseData(parcel)
        }

        override fun newArray(size: Int): Array<CompleteSurveyResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
