/*
 * Parcelable record of one check-in, holding count, rating, priority, points and the start, end
 * and elapsed times so it can pass between Android components. writeToParcel and the private
 * parcel constructor handle the nine fields in one fixed order, and CREATOR is the only path to
 * that constructor.
 */
package com.dorviza.upadac.pojo

import android.os.Parcel
import android.os.Parcelable

class CheckinItem: Parcelable {
    var count: Int = 0
    var duration: Int = 0
    var elapsed: Long = 0
    var note: String? = null
    var rating: Int = 0
    var priority: Int = 0
    var startTime: Long = 0
    var points: Int = 0
    var endTime: Long = 0

    internal constructor()
    /**
     * Each read must match its write call type for type, because elapsed, startTime and endTime
     * use the Long calls while the other numbers use the Int calls.
     */
    private constructor(parcel: Parcel) {
        count = parcel.readInt()
        duration = parcel.readInt()
        elapsed = parcel.readLong()
        note = parcel.readString()
        rating = parcel.readInt()
        priority = parcel.readInt()
        startTime = parcel.readLong()
        points = parcel.readInt()
        endTime = parcel.readLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeInt(duration)
        dest.writeLong(elapsed)
        dest.writeString(note)
        dest.writeInt(rating)
        dest.writeInt(priority)
        dest.writeLong(startTime)
        dest.writeInt(points)
        dest.writeLong(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckinItem> {
        override fun createFromParcel(`in`: Parcel): CheckinItem {
            return CheckinItem(`in`)
        }

        override fun newArray(size: Int): Array<CheckinItem?> {
            return arrayOfNulls(size)
        }
    }
}
