/*
 * Goal record that adds weight, priority, title, dates, progress and status to the GoalDetails
 * target count and passes them between Android components as a Parcelable. The parent's field
 * comes first in the parcel, because the parcel constructor calls super(in) before reading and
 * writeToParcel calls the super method before writing.
 */
package com.dorviza.upadac.pojo

import android.os.Parcel
import android.os.Parcelable
import com.dorviza.upadac.data.GoalDetails

open class GoalItem : GoalDetails {
    var weight: Int = 0
    var priority: Int = 0
    var title: String? = null
    var targetDate: Long = 0
    var updatedAt: Long = 0
    var progress: Int = 0
    var status: Int = 0
    var checkinProgressPer: Int = 0

    constructor() {
    }

    protected constructor(`in`: Parcel): super(`in`) {
        this.priority = `in`.readInt()
        this.targetDate = `in`.readLong()
        this.title = `in`.readString()
        this.status = `in`.readInt()
        this.progress = `in`.readInt()
        this.updatedAt = `in`.readLong()
        this.weight = `in`.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(this.priority)
        dest.writeLong(this.targetDate)
        dest.writeString(this.title)
        dest.writeInt(this.status)
        dest.writeInt(this.progress)
        dest.writeLong(this.updatedAt)
        dest.writeInt(this.weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shadows GoalDetails.CREATOR, so a parcel holding a GoalItem is rebuilt as a GoalItem with
     * its extra fields.
     */
    companion object CREATOR : Parcelable.Creator<GoalItem> {
        override fun createFromParcel(`in`: Parcel): GoalItem {
            return GoalItem(`in`)
        }

        override fun newArray(size: Int): Array<GoalItem?> {
            return arrayOfNulls(size)
        }
    }
}
