/*
 * Parcelable base holding a goal's target count. Subclasses such as GoalItem extend it by reading
 * and writing their own fields after that count.
 */
package com.dorviza.upadac.data

import android.os.Parcel
import android.os.Parcelable

open class GoalDetails : Parcelable {

    @JvmField
    var targetCount: Int = 0

    /**
     * Protected, so outside subclasses an instance is only built by CREATOR from a parcel.
     */
    protected constructor() {
    }

    protected constructor(`in`: Parcel) {
        this.targetCount = `in`.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.targetCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalDetails> {
        override fun createFromParcel(`in`: Parcel): GoalDetails {
            return GoalDetails(`in`)
        }

        override fun newArray(size: Int): Array<GoalDetails?> {
            return arrayOfNulls(size)
        }
    }

}
