/*
 * Defines the Room table that stores one row per logged medication dose. It links each dose to a
 * patient, indication, device, injection site, claim media, lot and expiry data, and sync and
 * track-change flags. Column names are set explicitly, so Kotlin property names can differ from
 * the stored names, as with ActualDate and ChannelId.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MedicationConsumptionLog")
data class MedicationConsumptionLogEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "MedicationConsumptionLogId") var consumptionLogId: Int = 0,
    @ColumnInfo(name = "PrimaryIndicationID") var primaryIndicationID: String? = null,
    @ColumnInfo(name = "InjectionSiteId") var injectionSiteId: Int? = 0,
    @ColumnInfo(name = "InjectionDeviceId") var injectionDeviceId: String? = null,
    @ColumnInfo(name = "PatientId") var patientId: String? = null,
    @ColumnInfo(name = "InjectedDate") var injectedDate: Long? = 0L,
    @ColumnInfo(name = "ModifiedDate") var modifiedDate: Long? = 0L,
    @ColumnInfo(name = "ClaimImageId") var claimImageId: Int? = 0,
    @ColumnInfo(name = "ClaimSoundTrackId") var claimSoundTrackId: Int? = 0,
    @ColumnInfo(name = "insertTrackChanges") var insertTrackChangesStatus: Int? = 0,
    @ColumnInfo(name = "updateTrackChanges") var updateTrackChangesStatus: Int? = 0,
    @ColumnInfo(name = "ConsumptionLogServerId") var consumptionLogServerId: String? = null,
    @ColumnInfo(name = "SelectedFrequency") var selectedFrequency: Int? = 0,
    @ColumnInfo(name = "CreatedYear") var createdYear: Int? = 0,
    @ColumnInfo(name = "ActualDate") var actualMedicationDate: Long? = 0L,
    @ColumnInfo(name = "ChannelId") var injectionLogChannelID: Int? = 0,
    @ColumnInfo(name = "Product_Lot_Number") var lotNumber: String? = null,
    @ColumnInfo(name = "Product_Expiration_Date") var productExpiry: String? = null,
    @ColumnInfo(name = "Delete_Sync_Status", defaultValue = "0") var deleteSyncStatus: Int? = 0,
    @ColumnInfo(name = "SyncStatus") var syncStatus: Int? = 0,
    @ColumnInfo(name = "lotExpiryJson") var lotExpiryJson: String? = null,
    @ColumnInfo(name = "DrugType", defaultValue = "0") var drugType: Int? = 0,
    @ColumnInfo(name = "DoseType", defaultValue = "10787") var doseType: Int? = 0,
)
