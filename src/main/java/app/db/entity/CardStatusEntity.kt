/*
 * Defines a Room table of per-client counters and dates for a starting and a maintenance dose
 * cycle, plus an injectOffice value. Room reads and writes each row through the annotated
 * constructor properties.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Queries must use the column names, such as ClientId and isStartingDoseCycle, because they differ
 * from the property names.
 */
@Entity(tableName = "CardStatusAccess")
data class CardStatusEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ClientId")
    var clientId: Int = 0,

    @ColumnInfo(name = "isStartingDoseCycle")
    var startingDoseCycle: Int? = 0,

    @ColumnInfo(name = "isMaintenanceDoseCycle")
    var maintenanceDoseCycle: Int? = 0,

    @ColumnInfo(name = "startingDoseDayCount")
    var startingDoseDayCount: Int? = 0,

    @ColumnInfo(name = "maintenanceDoseDayCount")
    var maintenanceDoseDayCount: Int? = 0,

    @ColumnInfo(name = "startingDoseCycleDate")
    var startingDoseCycleDate: Long? = 0L,

    @ColumnInfo(name = "maintenanceDoseCycleDate")
    var maintenanceDoseCycleDate: Long? = 0L,

    @ColumnInfo(name = "injectOffice")
    var injectOffice: Int? = 0
) {
    /**
     * Replaces the generated data-class toString with a custom label. equals and hashCode still
     * come from all eight constructor properties.
     */
    override fun toString(): String {
        return "RisaCardStatusEntity(id=${clientId}, isStartingDoseCycle=${startingDoseCycle}, " +
                "isMaintenanceDoseCycle=${maintenanceDoseCycle}, startingDoseDayCount=${startingDoseDayCount}, " +
                "maintenanceDoseDayCount=${maintenanceDoseDayCount}, startingDoseCycleDate=${startingDoseCycleDate}, " +
                "maintenanceDoseCycleDate=${maintenanceDoseCycleDate}, isInjectOffice=${injectOffice})"
    }
}
