/*
 * Holds one reminder message as a mutable bean that Android can pass between components in a
 * Parcel. CREATOR.createFromParcel calls the private Parcel constructor, which reads the fields in
 * exactly the order writeToParcel writes them. Adding, removing or reordering a field in one of
 * those two methods without the other shifts every later read. copy() gives a separate instance
 * with the same field values, so edits to it leave the source untouched.
 */
package com.dorviza.risa.data

import android.os.Parcel
import android.os.Parcelable

class RisaReminderMessagesData() : Parcelable {

    var messageId: Int = 0
    var title: String ?= null
    var body: String ?= null
    var enabled: Boolean = false
    var repeating: Boolean = false
    var subtitle: String ?= null
    var startTime: Long = 0
    var endTime: Long = 0
    var lastSentTime: Long = 0
    var frequency: Int = 0;
    var repeatInterval: Int = 0
    var priority: Int = 0
    var sortOrder: Int = 0
    var notes: String ?= null
    /**
     * Absent from writeToParcel, the Parcel constructor and copy(), so it comes back as 0 after a
     * parcel round trip or a copy.
     */
    var reminderCount: Int = 0
    /** 1 for a default message, 0 for a custom one (set at login; not stored by the DAO or parcel). */
    @set:JvmName("setIsDefault") var isDefault: Int = 0

    /**
     * Reads must follow writeToParcel's order field by field: Int, three Strings, two Bytes, a
     * String, three Longs, four Ints, then a String.
     */
    private constructor(parcel: Parcel) : this() {
        messageId = parcel.readInt()
        title = parcel.readString()
        body = parcel.readString()
        // Each Boolean travels as one byte. Any nonzero byte reads as true, and writeToParcel
        // writes only 1 or 0.
        enabled = parcel.readByte() != 0.toByte()
        repeating = parcel.readByte() != 0.toByte()
        subtitle = parcel.readString()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
        lastSentTime = parcel.readLong()
        frequency = parcel.readInt()
        repeatInterval = parcel.readInt()
        priority = parcel.readInt()
        sortOrder = parcel.readInt()
        notes = parcel.readString()
    }

    /**
     * Copies every parceled field; the String references are shared rather than duplicated, and
     * reminderCount and isDefault stay at their defaults of 0.
     */
    fun copy(): RisaReminderMessagesData {
        val copy = RisaReminderMessagesData()
        copy.messageId = messageId;
        copy.title = title
        copy.body = body
        copy.enabled = enabled
        copy.repeating = repeating
        copy.subtitle = subtitle
        copy.startTime = startTime
        copy.endTime = endTime
        copy.lastSentTime = lastSentTime
        copy.frequency = frequency
        copy.repeatInterval = repeatInterval
        copy.priority = priority
        copy.sortOrder = sortOrder
        copy.notes = notes
        return copy
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(messageId)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeByte((if (enabled) 1 else 0).toByte())
        parcel.writeByte((if (repeating) 1 else 0).toByte())
        parcel.writeString(subtitle)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(lastSentTime)
        parcel.writeInt(frequency)
        parcel.writeInt(repeatInterval)
        parcel.writeInt(priority)
        parcel.writeInt(sortOrder)
        parcel.writeString(notes)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which naming the
     * companion object CREATOR provides.
     */
    companion object CREATOR : Parcelable.Creator<RisaReminderMessagesData> {
        override fun createFromParcel(parcel: Parcel): RisaReminderMessagesData {
            return RisaReminderMessagesData(parcel)
        }

        override fun newArray(size: Int): Array<RisaReminderMessagesData?> {
            return arrayOfNulls(size)
        }
    }
}
