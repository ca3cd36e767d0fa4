/*
 * Room entity for a row of the Tips table.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Both the property and the column default ViewCount to 0, and a TipId of 0 lets Room generate the
 * key.
 */
@Entity(tableName = "Tips")
data class TipsEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "TipId")
    var tipId: Int = 0,

    @ColumnInfo(name = "TipContent")
    var tipContent: String? = null,

    @ColumnInfo(defaultValue = "0", name = "ViewCount")
    var tipViewCount: Int? = 0,

    @ColumnInfo(name = "TipTarget")
    var tipTarget: String? = null
)
