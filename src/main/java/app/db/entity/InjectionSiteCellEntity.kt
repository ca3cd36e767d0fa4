/*
 * Room entity linking an injection site to a medication consumption log, by the log's local id and
 * its server id.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This is a plain class, so equality compares references rather than field values.
 */
@Entity(tableName = "InjectionSiteCell")
class InjectionSiteCellEntity (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "InjectionSiteClientId")
    var injectionSiteClientId: Int = 0,

    @ColumnInfo(name = "InjectionSiteId")
    var injectionSiteId: Int?,

    @ColumnInfo(name = "MedicationConsumptionLogId")
    var medicationConsumptionLogId: Int?,

    @ColumnInfo(name = "ConsumptionLogServerId")
    var consumptionLogServerId: String?
)
