/*
 * Carries a goal check-in's count, points, duration, note and rating between Android components as
 * a Parcelable. The parcel constructor and writeToParcel must agree field by field, and the
 * companion CREATOR rebuilds instances through the protected constructor.
 */
package com.dorviza.upadac.data

import android.os.Parcel
import android.os.Parcelable

open class GoalCheckInCard : Parcelable {
    @JvmField
    var checkInCount: Int = 0
    @JvmField
    var points: Int = 0
    @JvmField
    var duration: Int = 0
    @JvmField
    var note: String? = null
    @JvmField
    var rating: Int = 0

    constructor() {
    }

    /**
     * Reads in the order writeToParcel writes (count, note, rating, points, duration), not
     * declaration order, so changing only one side shifts every later field.
     */
    protected constructor(`in`: Parcel) {
        this.checkInCount = `in`.readInt()
        this.note = `in`.readString()
        this.rating = `in`.readInt()
        this.points = `in`.readInt()
        this.duration = `in`.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.checkInCount)
        dest.writeString(this.note)
        dest.writeInt(this.rating)
        dest.writeInt(this.points)
        dest.writeInt(this.duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalCheckInCard> {
        override fun createFromParcel(`in`: Parcel): GoalCheckInCard {
            return GoalCheckInCard(`in`)
        }

        override fun newArray(size: Int): Array<GoalCheckInCard?> {
            return arrayOfNulls(size)
        }
    }
}
