/*
 * Holds savings-card and insurance fields as a mutable record with a toString that lists each
 * field. Its Parcelable form carries only a marker int, so an instance rebuilt from a parcel has
 * every field at its default.
 */
package com.dorviza.patientapp.data

import android.os.Parcel
import android.os.Parcelable

class SavingsCardData : Parcelable {
        var insuranceId: Int = 0
        var rxBin: String?= null
        var rxPcn: String?= null
        var rxGrp: String?= null
        var rxId: String? = null
        var suf : String? = null
        var isSavingCardStatus: Boolean = false
        var insuranceType: String? = null
        var pharmacyType: String? = null
        var pharmacyName: String? = null
        var userId: String? = null
        var syncStatus: Int = 0
        var fundResponseJson: String? = null

    override fun toString(): String {
        return "SavingsCardData(insuranceId=$insuranceId, rxBin=$rxBin, rxPcn=$rxPcn, rxGrp=$rxGrp, rxId=$rxId, suf=$suf, isSavingCardStatus=$isSavingCardStatus, insuranceType=$insuranceType, pharmacyType=$pharmacyType, pharmacyName=$pharmacyName, userId=$userId, syncStatus=$syncStatus, fundResponseJson=$fundResponseJson)"
    }

    // Only a marker value is parcelled; the fields are not written
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavingsCardData>
    {
        override fun createFromParcel(parcel: Parcel): SavingsCardData {
            // Reads the marker int to move past this entry, then returns a new object with
            // insuranceId and syncStatus 0, isSavingCardStatus false and null strings.
            parcel.readInt()
            return SavingsCardData()
        }

        override fun newArray(size: Int): Array<SavingsCardData?> {
            return arrayOfNulls(size)
        }
    }
}
