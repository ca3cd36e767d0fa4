/*
 * Holds one loading-dose entry as a mutable value that can be duplicated, sorted newest first and
 * passed between Android components as a Parcelable. The private parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.dorviza.patientapp.data

import android.os.Parcel
import android.os.Parcelable

/**
 * UI model for the loading dose
 */
class LoadingDoseData: Parcelable, Comparable<LoadingDoseData>{
    var doseAmount: Int = 0
    var unit: String? = null
    var timestamp: Long = 0
    var label: String? = null
    var doseIndex: Int = 0
    var count: Int = 0

    constructor()

    constructor(createTime: Long) {
        this.timestamp = createTime
    }

    /**
     * Copies all six fields, including label and doseIndex, which do not go through the parcel.
     */
    fun copy(): LoadingDoseData {
        val c = LoadingDoseData()
        c.timestamp = timestamp
        c.unit = unit
        c.doseAmount = doseAmount
        c.count = count
        c.label = label
        c.doseIndex = doseIndex
        return c
    }

    /**
     * Reads doseAmount, unit, timestamp and count in writeToParcel's order; label and doseIndex
     * are not in the parcel, so they stay null and 0.
     */
    private constructor(parcel: Parcel) {
        doseAmount = parcel.readInt()
        unit = parcel.readString()
        timestamp = parcel.readLong()
        count = parcel.readInt()
    }

    /**
     * Example: entries stamped 100 and 200 sort as 200 then 100, and equal timestamps compare as
     * 0.
     */
    override fun compareTo(other: LoadingDoseData): Int {
        //reverse order it is newest first
        return other.timestamp.compareTo(timestamp)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(doseAmount)
        dest.writeString(unit)
        dest.writeLong(timestamp)
        dest.writeInt(count)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoadingDoseData> {
        override fun createFromParcel(parcel: Parcel): LoadingDoseData {
            return LoadingDoseData(parcel)
        }

        override fun newArray(size: Int): Array<LoadingDoseData?> {
            return arrayOfNulls(size)
        }
    }
}
