/*
 * Defines the Room table LoadingDose, with one row per loading-dose record holding a date, a
 * server id, sync and delete status codes and missed-dose notes.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates LoadingDoseId on insert while loadingDoseId stays 0. The other columns are
 * nullable but have no defaults, so every constructor call must supply them.
 */
@Entity(tableName = "LoadingDose")
data class LoadingDoseEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "LoadingDoseId")
    var loadingDoseId: Int = 0,

    @ColumnInfo(name = "LoadingDoseServerId")
    var loadingDoseServerId: String?,

    @ColumnInfo(name = "LoadingDoseDate")
    var loadingDoseDate: Long?,

    @ColumnInfo(name = "SyncStatus")
    var syncStatus: Int?,

    @ColumnInfo(name = "DeleteStatus")
    var deleteStatus: Int?,

    @ColumnInfo(name = "MissedNotes")
    var missedNotes: String?
) {
    override fun toString(): String {
        return "StartingDoseEntity(loadingDoseId=$loadingDoseId, loadingDoseServerId=$loadingDoseServerId, loadingDoseDate=$loadingDoseDate, syncStatus=$syncStatus, deleteStatus=$deleteStatus, missedNote=$missedNotes)"
    }
}
