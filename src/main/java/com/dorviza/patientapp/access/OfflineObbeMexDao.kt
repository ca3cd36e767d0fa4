/*
 * Records offline logon and logout sessions in the OfflineObbeMex table and converts rows to and
 * from PatientInfoData through the same BaseDao overrides as the other DAOs. Dates are stored as
 * INTEGER millisecond values: toContentValues writes them through AppUtils.dateToMillis, and
 * readRows rebuilds them as java.sql.Date. A stored logout of 0 means there is no logout.
 * toContentValues always stores SyncStatus 0. The companion object holds the full schema, a
 * copy-drop-rename rebuild sequence, and ALTER TABLE strings that add later columns one at a time.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.PatientInfoData
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.utils.AppUtils
import java.sql.Date
import net.sqlcipher.Cursor

/**
 * Maps OfflineObbeMex rows onto PatientInfoData. The key goes to claimId, the logon and logout
 * dates to startDate and endDate, and the other columns to the fields set in readRows.
 */
class OfflineObbeMexDao(database: SupportSQLiteDatabase?) : BaseDao<PatientInfoData>(database) {
    /**
     * Each row in readRows and each call to toContentValues overwrites this slot; its value is not
     * read after that.
     */
    private var currentEntity: PatientInfoData? = null

    /**
     * readRows finds these twelve columns by name, so their order here does not need to match the
     * table.
     */
    override fun getColumns(): Array<String> {
        return arrayOf(
                patientAuditIdColumn,logonDateColumn,logoutDateColumn,logonModeColumn,logoutModeColumn,failureAttemptColumn,isLockedColumn,logonChannelColumn,serverIdColumn,insertTrackChangesColumn,updateTrackChangesColumn,syncStatusColumn
        )
    }

    override fun getKeyColumn(): String {
        return patientAuditIdColumn
    }

    override fun getTableName(): String {
        return OfflineObbeMexDao.tableName
    }

    /**
     * Each row becomes a new PatientInfoData filled inside apply before it is added to the list.
     * An empty cursor gives an empty list, and cursor.use closes the cursor in every case.
     */
    override fun readRows(cursor: Cursor): List<PatientInfoData> {
        val results = mutableListOf<PatientInfoData>()
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    currentEntity = PatientInfoData().apply {
                        claimId = it.getInt(it.getColumnIndexOrThrow(patientAuditIdColumn))
                        // The logon value is always wrapped, so a stored 0 gives Date(0) rather
                        // than null.
                        startDate = Date(it.getLong(it.getColumnIndexOrThrow(logonDateColumn)))
                        // A value of 0 or less becomes a null endDate, and a value such as 5000
                        // becomes Date(5000). toContentValues writes 0 for a null endDate, so a
                        // session with no logout reads back as null.
                        val logoutDateMillis = it.getLong(it.getColumnIndexOrThrow(logoutDateColumn))
                        endDate = if (logoutDateMillis > 0) Date(logoutDateMillis) else null
                        name = it.getString(it.getColumnIndexOrThrow(logonModeColumn))
                        address = it.getString(it.getColumnIndexOrThrow(logoutModeColumn))
                        status = it.getInt(it.getColumnIndexOrThrow(failureAttemptColumn))
                        pageCount = it.getInt(it.getColumnIndexOrThrow(isLockedColumn))
                        note = it.getString(it.getColumnIndexOrThrow(serverIdColumn))
                        limit = it.getInt(it.getColumnIndexOrThrow(logonChannelColumn))
                        offset = it.getInt(it.getColumnIndexOrThrow(insertTrackChangesColumn))
                        total = it.getInt(it.getColumnIndexOrThrow(updateTrackChangesColumn))
                        // The stored SyncStatus reaches the entity through setRank.
                        setRank(it.getInt(it.getColumnIndexOrThrow(syncStatusColumn)))
                    }
                    results.add(currentEntity!!)
                } while (it.moveToNext())
            }
        }
        return results
    }

    /**
     * Leaves the autoincrement key out of the values. A null entity throws NullPointerException at
     * the first !!.
     */
    override fun toContentValues(entity: PatientInfoData?): ContentValues {
        currentEntity = entity
        val values = ContentValues()
        values.put(logonDateColumn, AppUtils.dateToMillis(currentEntity!!.startDate))
        values.put(logoutDateColumn, currentEntity!!.endDate?.let { AppUtils.dateToMillis(it) } ?: 0L)
        values.put(logonModeColumn, currentEntity!!.name)
        values.put(logoutModeColumn, currentEntity!!.address)
        values.put(failureAttemptColumn, currentEntity!!.status)
        values.put(isLockedColumn, currentEntity!!.pageCount)
        values.put(serverIdColumn,currentEntity!!.note)
        values.put(logonChannelColumn,currentEntity!!.limit)
        values.put(insertTrackChangesColumn,currentEntity!!.offset)
        values.put(updateTrackChangesColumn,currentEntity!!.total)
        // Every insert or update writes SyncStatus 0, whatever the entity holds.
        values.put(syncStatusColumn,0)
        return values
    }

    // Exposes the database this DAO was created with.
    fun getAppDatabase(): SupportSQLiteDatabase {
        return database
    }

    companion object {
        const val tableName = "OfflineObbeMex"
        private const val copyTableName = "OfflineObbeMexCopy"
        const val patientAuditIdColumn = "PatientOfflineObbeMexId"
        private const val serverIdColumn = "ObbeMexServerId"
        private const val logonDateColumn = "LogonDate"
        private const val logoutDateColumn = "LogoutDate"
        private const val logonModeColumn = "LogonMode"
        const val logoutModeColumn = "LogoutMode"
        private const val failureAttemptColumn = "FailureAttempt"
        private const val isLockedColumn = "IsLocked"
        private const val logonChannelColumn = "ObbeMexChannel"
        private const val insertTrackChangesColumn = "InsertTrackChanges"
        private const val updateTrackChangesColumn = "UpdateTrackChanges"
        const val syncStatusColumn = "SyncStatus"
        /**
         * In a freshly created table, SyncStatus defaults to 0.
         */
        const val createTableSql = "CREATE TABLE $tableName ($patientAuditIdColumn INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , $logonDateColumn INTEGER, $logoutDateColumn INTEGER, $logonModeColumn TEXT, $logoutModeColumn TEXT, $failureAttemptColumn INTEGER, $isLockedColumn INTEGER, $logonChannelColumn INTEGER, $serverIdColumn TEXT, $insertTrackChangesColumn INTEGER, $updateTrackChangesColumn INTEGER, $syncStatusColumn INTEGER DEFAULT 0)"

        const val createCopyTableSql = "CREATE TABLE $copyTableName ($patientAuditIdColumn INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , $logonDateColumn INTEGER, $logoutDateColumn INTEGER, $logonModeColumn TEXT, $logoutModeColumn TEXT, $failureAttemptColumn INTEGER, $isLockedColumn INTEGER, $logonChannelColumn INTEGER, $serverIdColumn TEXT, $insertTrackChangesColumn INTEGER, $updateTrackChangesColumn INTEGER, $syncStatusColumn INTEGER DEFAULT 0)"

        /**
         * Copies every column by name into the copy table, so it must run after createCopyTableSql
         * and before dropTableSql. renameCopySql then gives the copy the original table name.
         */
        const val copyDataSql = "INSERT INTO '$copyTableName'($patientAuditIdColumn,$logonDateColumn,$logoutDateColumn,$logonModeColumn,$logoutModeColumn,$failureAttemptColumn,$isLockedColumn,$logonChannelColumn,$serverIdColumn,$insertTrackChangesColumn,$updateTrackChangesColumn,$syncStatusColumn) SELECT $patientAuditIdColumn,$logonDateColumn,$logoutDateColumn,$logonModeColumn,$logoutModeColumn,$failureAttemptColumn,$isLockedColumn,$logonChannelColumn,$serverIdColumn,$insertTrackChangesColumn,$updateTrackChangesColumn,$syncStatusColumn FROM '$tableName'"

        const val dropTableSql ="DROP TABLE IF EXISTS '$tableName'"

        const val renameCopySql = "ALTER TABLE '$copyTableName' RENAME TO '$tableName'"

        /**
         * These are the shared pieces of the add-column strings below; for example,
         * addLogonChannelSql becomes ALTER TABLE OfflineObbeMex ADD COLUMN ObbeMexChannel INTEGER.
         */
        private const val alterTablePrefix = "ALTER TABLE "
        private const val addColumnInfix = " ADD COLUMN "

        const val addLogonChannelSql=alterTablePrefix + tableName + addColumnInfix + logonChannelColumn + " INTEGER"
        /**
         * SQLite gives both VARCHAR here and TEXT in createTableSql text affinity.
         */
        const val addServerIdSql=alterTablePrefix + tableName + addColumnInfix + serverIdColumn + " VARCHAR"
        const val addInsertTrackChangesSql=alterTablePrefix + tableName + addColumnInfix + insertTrackChangesColumn + " INTEGER"
        const val addUpdateTrackChangesSql=alterTablePrefix + tableName + addColumnInfix + updateTrackChangesColumn + " INTEGER"
        /**
         * Rows that exist when SyncStatus is added get 1, unlike the default of 0 in
         * createTableSql.
         */
        const val addSyncStatusSql=alterTablePrefix + tableName + addColumnInfix + syncStatusColumn + " INTEGER DEFAULT 1"
    }
}
