/*
 * Room entity for the AmbassadorDetail table; property names differ from some column names, such
 * as id stored as ClientId.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room generate the key on insert. The four Int? opt and sync fields have no
 * defaults, so each constructor call must pass them, even as null.
 */
@Entity(tableName = "AmbassadorDetail")
data class AmbassadorDetailsEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ClientId")
    var id: Int = 0,

    @ColumnInfo(name = "AmbassadorFirstName")
    var ambassadorFirstName: String? = null,

    @ColumnInfo(name = "AmbassadorLastName")
    var ambassadorLastName: String? = null,

    @ColumnInfo(name = "AmbassadorType")
    var ambassadorType: String? = null,

    @ColumnInfo(name = "PhoneNumber")
    var phoneNumber: String? = null,

    @ColumnInfo(name = "UserId")
    var userId: String? = null,

    @ColumnInfo(name = "OptStatus")
    var isOptStatus: Int?,

    @ColumnInfo(name = "VoiceOptStatus")
    var isVoiceOptStatus: Int?,

    @ColumnInfo(name = "SyncStatus")
    var syncStatus: Int?,

    @ColumnInfo(name = "voiceOptIn")
    var voiceOpt: Int?,

    @ColumnInfo(name = "timeToCall")
    var timeToCall: String? = null
)
