/*
 * Defines the Room table SavingsIDCard, with one savings-card row per client holding
 * prescription-benefit identifiers (RxBin, RxPcn, RxGrp, RxId), insurance and pharmacy details,
 * the owning user id, a sync status and free-text fundLoadedData.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SavingsIDCard")
data class SavingsCardEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ClientId")
    var clientId: Int,

    @ColumnInfo(name = "InsuranceId")
    var insuranceId: Int? = 0,

    @ColumnInfo(name = "RxBin")
    var rxBin: String? = null,

    @ColumnInfo(name = "RxPcn")
    var rxPcn: String? = null,

    @ColumnInfo(name = "RxGrp")
    var rxGrp: String? = null,

    @ColumnInfo(name = "RxId")
    var rxId: String? = null,

    @ColumnInfo(name = "Suf")
    var suf: String? = null,

    @ColumnInfo(name = "SavingCardStatus")
    var savingCardStatus: Int? = 0,

    @ColumnInfo(name = "InsuranceType")
    var insuranceType: String? = null,

    @ColumnInfo(name = "PharmacyType")
    var pharmacyType: String? = null,

    @ColumnInfo(name = "PharmacyName")
    var pharmacyName: String? = null,

    @ColumnInfo(name = "UserId")
    var userId: String? = null,

    @ColumnInfo(name = "SyncStatus")
    var syncStatus: Int? = 0,

    @ColumnInfo(name = "fundLoadedData")
    var fundLoadedData: String? = null
) {
    /**
     * Lists every column for log output, writing savingCardStatus under the label
     * isSavingCardStatus.
     */
    override fun toString(): String {

        return "SavingsCardEntity(id=$clientId, insuranceId=$insuranceId, rxBin=$rxBin, rxPcn=$rxPcn, rxGrp=$rxGrp, rxId=$rxId, suf=$suf, isSavingCardStatus=$savingCardStatus, insuranceType=$insuranceType, pharmacyType=$pharmacyType, pharmacyName=$pharmacyName, userId=$userId, syncStatus=$syncStatus, fundLoadedData=$fundLoadedData)"
    }
}
