package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates GarnoVioId when it is 0 on insert. SQL must use the column name
 * MetricsDescription for the status property, and MissedDate is stored as a Long.
 */
@Entity(tableName = "GarnoVio")
data class GarnoVioEntity(

        @field:PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "GarnoVioId")
        var garnoVioId: Int = 0,

        @ColumnInfo(name = "MissedDate")
        var missedDate: Long = 0,

        @ColumnInfo(name = "MetricsDescription")
        var status: Int? = 0,

        @ColumnInfo(name = "FrequencyChanged")
        var frequencyChanged: Int? = 0,

        @ColumnInfo(name = "Year")
        var year: Int? = 0,

        @ColumnInfo(name = "MissedNotes")
        var missedNote: String? = null
)
