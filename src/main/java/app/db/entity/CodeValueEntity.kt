/*
 * Room entity for one CodeValue row, holding the server's code info and value ids, a display
 * order, an active flag and a name.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Under autoGenerate, the default id 0 counts as unset, so SQLite assigns the key on insert.
 */
@Entity(tableName = "CodeValue")
data class CodeValueEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "CodeValueId")
    var codeValueId: Int = 0,

    @ColumnInfo(name = "CodeInfoServerId")
    var codeInfoServerId: Int?,

    @ColumnInfo(name = "CodeValueServerId")
    var codeValueServerId: Int?,

    @ColumnInfo(name = "DisplayOrder")
    var displayOrder: Int?,

    @ColumnInfo(name = "IsActive")
    var isActiveItem: Int?,

    @ColumnInfo(name = "codeValueName")
    var codeValueName: String? = null,
)
