/*
 * Describes one card by id, kind, display order, width, height, column count and a timestamp, and
 * moves it between Android components as a Parcelable.
 */
package com.dorviza.risa.pojo

import android.os.Parcel
import android.os.Parcelable

open class CardItem() : Parcelable {

    var width: Int = 0
    var cardId: Int = 0
    var kind: Int = 0
    var height: Int = 0
    var order: Int = 0
    var columns: Int = 0
    var timestamp = 0L

    /**
     * Public shortcut for the common case: kind, width, height, columns and timestamp all stay 0.
     */
    constructor(cardId: Int, order: Int): this() {
        this.cardId = cardId
        this.order = order
    }

    private constructor(cardId: Int, kind: Int, order: Int): this() {
        this.cardId = cardId
        this.kind = kind
        this.order = order
    }

    /**
     * Protected so subclasses can reuse it. It reads in writeToParcel's order: six Ints, then one
     * Long.
     */
    protected constructor(parcel: Parcel) : this() {
        width = parcel.readInt()
        cardId = parcel.readInt()
        kind = parcel.readInt()
        height = parcel.readInt()
        order = parcel.readInt()
        columns = parcel.readInt()
        timestamp = parcel.readLong()
    }

    /**
     * Always builds a plain CardItem through the private constructor, so calling it on a subclass
     * instance drops the subclass type and any fields it adds.
     */
    fun copy(): CardItem {
        val copy = CardItem(cardId, kind, order)
        copy.height = height
        copy.timestamp = timestamp
        copy.columns = columns
        copy.width = width
        return copy
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(cardId)
        parcel.writeInt(kind)
        parcel.writeInt(height)
        parcel.writeInt(order)
        parcel.writeInt(columns)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardItem> {
        override fun createFromParcel(parcel: Parcel): CardItem {
            return CardItem(parcel)
        }

        override fun newArray(size: Int): Array<CardItem?> {
            return arrayOfNulls(size)
        }
    }
}
