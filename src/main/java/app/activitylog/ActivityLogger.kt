package app.activitylog

import app.db.entity.CreateDormeToEntity
import app.dormeto.DormeTo
import app.dormeto.DormeToDetail
import com.dorviza.kotlin.core.data.local.dao.DormeToDao
import com.dorviza.kotlin.core.di.DatabaseModule
import com.dorviza.patientapp.app.AppController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps the local record of symptom-log dates (table CreateDormeTo) that the symptom services sync
 * with the server: dates logged or deleted on the device are marked here, the services read the
 * pending ones and store what the server answers. Every call runs a Room query, so it belongs off
 * the main thread.
 */
class ActivityLogger {

    private val dao: DormeToDao
        get() = DatabaseModule.provideCompleteAppDatabase(AppController.getInstance()).dormeToDao()

    /**
     * Records each saved symptom date for the drug type as not yet synced. A date already recorded
     * is not added again; if it was marked deleted, the mark is taken back.
     */
    fun logAdditions(symptomDates: LongArray?, drugType: Int) {
        symptomDates ?: return
        for (date in symptomDates) {
            if (dao.getSymptomLogsByDate(date, drugType).isEmpty()) {
                dao.insertDormeTo(CreateDormeToEntity(id = 0, symptomDate = date, syncStatus = SYNC_PENDING, drugType = drugType))
            } else {
                dao.updateDeleteStatus(NOT_DELETED, date, drugType)
            }
        }
    }

    /**
     * A date the server never received (no symptom id yet) is simply removed; otherwise it is
     * marked deleted, so DeleteDormeToService sends the deletion.
     */
    fun logDeletion(symptomDate: Long, drugType: Int) {
        val logs = dao.getSymptomLogsByDate(symptomDate, drugType)
        if (logs.all { it.symptomID == null }) {
            dao.deleteSymptomLogsByDate(symptomDate, drugType)
        } else {
            dao.updateDeleteStatus(DELETED, symptomDate, drugType)
        }
    }

    /** Every log of the drug type with the given delete status, as the upload list sends them. */
    fun queryAllLogs(deleteStatus: Int, drugType: Int): List<DormeTo> =
        dao.getSymptomLogsByDeleteStatus(deleteStatus, drugType).map { toDormeTo(it) }

    /** The logs of the drug type with the given sync status (0: not yet sent). */
    fun queryLogsSince(syncStatus: Int, drugType: Int): List<DormeTo> =
        dao.getSymptomLogsBySyncStatus(syncStatus, drugType).map { toDormeTo(it) }

    /** Stores the server's id and the sync status on the logs of that date and drug type. */
    fun insertDormeTo(syncStatus: Int, symptomDate: Long, drugType: Int, symptomId: String) {
        dao.updateSyncStatusAndSymptomId(syncStatus, symptomDate, drugType, symptomId)
    }

    /** The server ids of the logs with the given delete status (1: deleted here, not yet sent). */
    fun queryPendingDeletes(deleteStatus: Int, drugType: Int): List<DormeToDetail> =
        dao.getSymptomLogsByDeleteStatus(deleteStatus, drugType)
            .filter { it.symptomID != null }
            .map { DormeToDetail(it.symptomID) }

    /** Drops the local record once the server has confirmed the deletion. */
    fun deleteLog(symptomId: String, drugType: Int) {
        dao.deleteSymptomLogsById(symptomId, drugType)
    }

    private fun toDormeTo(entity: CreateDormeToEntity): DormeTo =
        DormeTo(SimpleDateFormat(DATE_FORMAT, Locale.US).format(Date(entity.symptomDate)), entity.drugType ?: 0)

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val SYNC_PENDING = 0
        private const val NOT_DELETED = 0
        private const val DELETED = 1
    }
}
