/*
 * Maps one row of the PatientOrderDetail table to a Room entity holding an order's ids, dates,
 * type, status, user and sync status.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * ClientId is not generated, so each row needs its own id before insert. The SyncStatus default of
 * 1 applies only to SQL inserts that omit that column.
 */
@Entity(tableName = "PatientOrderDetail")
data class OrderSupplyEntity(
        @field:PrimaryKey
        @ColumnInfo(name = "ClientId")
        var id: Int = 0,

        @ColumnInfo(name = "OrderId")
        var orderId: Int? = 0,

        @ColumnInfo(name = "OrderDate")
        var orderDate: String? = null,

        @ColumnInfo(name = "NextEligibleDate")
        var nextEligibleDate: String? = null,

        @ColumnInfo(name = "OrderType")
        var orderType: String? = null,

        @ColumnInfo(name = "OrderStatus")
        var orderStatus: Int? = 0,

        @ColumnInfo(name = "UserId")
        var userId: String? = null,

        @ColumnInfo(name = "SyncStatus", defaultValue = "1")
        var syncStatus: Int? = 0
)
