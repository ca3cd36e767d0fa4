/*
 * Room entity for the CreateDormeTo table, recording a symptom id and its timestamp together with
 * delete, sync and drug-type flags.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A newly constructed row gets syncStatus 1 from its Kotlin default, while the column's SQL
 * default of 0 applies only to SQL inserts that leave the column out.
 */
@Entity(tableName = "CreateDormeTo")
data class CreateDormeToEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ClientID")
    var id: Int,

    @ColumnInfo(name = "SymptomID")
    var symptomID: String? = null,

    @ColumnInfo(
        name = "DeleteStatus",
        defaultValue = "0"
    )
    var deleteStatus: Int? = 0,

    @ColumnInfo(
        name = "SyncStatus",
        defaultValue = "0"
    )
    var syncStatus: Int? = 1,

    @ColumnInfo(name = "SymptomDate")
    var symptomDate: Long,

    @ColumnInfo(
        name = "DrugType",
        defaultValue = "0"
    )
    var drugType: Int? = 0,
)
