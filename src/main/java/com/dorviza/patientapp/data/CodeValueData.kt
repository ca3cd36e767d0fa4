/*
 * Holds one code value record that Gson maps from JSON, that data binding can observe, and that
 * can be parcelled. Only value notifies bound views when it changes; the other fields change
 * silently. The parcel constructor runs the empty constructor first, then reads fields in
 * writeToParcel's order, with value last on both sides.
 */
package com.dorviza.patientapp.data

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName

open class CodeValueData() : BaseObservable(), Parcelable {

    @SerializedName("Value") var value: String? = null
        @Bindable
        get() {
            return field
        }
        set(value) {
            field = value
            // binding id of value
            notifyPropertyChanged(6)
        }
    @SerializedName("CodeId") var codeId: Int = 0
    @SerializedName("CodeValueId") var codeValueId: Int = 0
    @SerializedName("DisplayOrder") var displayOrder: String? = null
    /**
     * No SerializedName, so Gson maps it by its field name; it still crosses the parcel.
     */
    var visible: Boolean = false

    protected constructor(parcel: Parcel) : this() {
        codeId = parcel.readInt()
        codeValueId = parcel.readInt()
        displayOrder = parcel.readString()
        visible = parcel.readByte().toInt() != 0
        // Assigning through the setter, so unparcelling also fires a change notification.
        value = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(codeId)
        dest.writeInt(codeValueId)
        dest.writeString(displayOrder)
        dest.writeByte(if (visible) 1 else 0)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<CodeValueData> {
        override fun createFromParcel(parcel: Parcel): CodeValueData {
            return CodeValueData(parcel)
        }

        override fun newArray(size: Int): Array<CodeValueData?> {
            return arrayOfNulls(size)
        }
    }
}
