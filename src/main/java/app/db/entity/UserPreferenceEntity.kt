package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A PrefId of 0 lets Room assign the key, and SyncStatus defaults to 0 only in Kotlin, as no
 * column default is declared.
 */
@Entity(tableName = "UserPreference")
data class UserPreferenceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PrefId")
    var prefId: Int = 0,

    @ColumnInfo(name = "CreatedDate")
    var createdDate: String? = null,

    @ColumnInfo(name = "UserId")
    var userId: String? = null,

    @ColumnInfo(name = "PreferenceType")
    var preferenceType: String? = null,

    @ColumnInfo(name = "Preference")
    var preference: String? = null,

    @ColumnInfo(name = "SyncStatus")
    var syncStatus: Int? = 0
)
