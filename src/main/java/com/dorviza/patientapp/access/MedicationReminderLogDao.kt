/*
 * Stores medication reminder log entries in the MedicationReminderUtilizationLog table and
 * converts each row to and from RecordData. The RecordData fields do not match the column names:
 * NotificationReceivedDate goes to code, ViewStatus goes to unit, and so on. BaseDao drives the
 * work through these overrides: getColumns and getTableName say what to query, readRows turns a
 * cursor into entities, and toContentValues turns an entity into column values. The companion
 * object holds the schema, a set of SQL strings that rebuild the table, and two static helpers,
 * each of which builds a new DAO on the database acquired from DatabaseManager.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.RecordData
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import kotlin.jvm.JvmStatic
import net.sqlcipher.Cursor

class MedicationReminderLogDao(database: SupportSQLiteDatabase?) : BaseDao<RecordData>(database) {
    /**
     * A scratch slot that readRows sets for each row and toContentValues sets on each call;
     * nothing reads its value after the call that set it.
     */
    private var currentEntity: RecordData? = null

    /**
     * idColumn comes after messageColumn here but last in createTableSql, which does no harm
     * because readRows finds every column by name.
     */
    override fun getColumns(): Array<String> {
        return arrayOf(
                clientIdColumn, receivedDateColumn, acceptedDateColumn, reminderTypeColumn, viewStatusColumn,messageColumn,idColumn,insertTrackChangesColumn,updateTrackChangesColumn,syncStatusColumn
        )
    }

    /**
     * ClientId is the autoincrement primary key, so it serves as the key even though
     * toContentValues never writes it.
     */
    override fun getKeyColumn(): String {
        return clientIdColumn
    }

    override fun getTableName(): String {
        return MedicationReminderLogDao.tableName
    }

    /**
     * Builds one RecordData per row from the first row to the last, and an empty cursor gives an
     * empty list. cursor.use closes the cursor even when getColumnIndexOrThrow throws for a column
     * missing from the result.
     */
    override fun readRows(cursor: Cursor): List<RecordData> {
        val results: MutableList<RecordData> = ArrayList()
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    currentEntity = RecordData()
                    currentEntity!!.recordId = it.getInt(it.getColumnIndexOrThrow(clientIdColumn))
                    currentEntity!!.code = it.getString(it.getColumnIndexOrThrow(receivedDateColumn))
                    currentEntity!!.displayName = it.getString(it.getColumnIndexOrThrow(acceptedDateColumn))
                    currentEntity!!.source = it.getString(it.getColumnIndexOrThrow(messageColumn))
                    currentEntity!!.description = it.getString(it.getColumnIndexOrThrow(reminderTypeColumn))
                    currentEntity!!.unit = it.getString(it.getColumnIndexOrThrow(viewStatusColumn))
                    // idColumn is a TEXT column, so it is read as a string into status.
                    currentEntity!!.status = it.getString(it.getColumnIndexOrThrow(idColumn))
                    currentEntity!!.version = it.getInt(it.getColumnIndexOrThrow(insertTrackChangesColumn))
                    currentEntity!!.pageNumber = it.getInt(it.getColumnIndexOrThrow(updateTrackChangesColumn))
                    currentEntity!!.pageSize = it.getInt(it.getColumnIndexOrThrow(syncStatusColumn))
                    results.add(currentEntity!!)
                } while (it.moveToNext())
            }
        }
        return results
    }

    /**
     * Leaves ClientId out of the values, so the autoincrement key is never set from here. A null
     * entity throws NullPointerException at the first !!.
     */
    override fun toContentValues(entity: RecordData?): ContentValues {
        currentEntity = entity
        val values = ContentValues()
        values.put(receivedDateColumn, currentEntity!!.code)
        values.put(acceptedDateColumn, currentEntity!!.displayName)
        values.put(messageColumn, currentEntity!!.source)
        values.put(reminderTypeColumn, currentEntity!!.description)
        values.put(viewStatusColumn, currentEntity!!.unit)
        values.put(idColumn, currentEntity!!.status)
        values.put(insertTrackChangesColumn, currentEntity!!.version)
        values.put(updateTrackChangesColumn, currentEntity!!.pageNumber)
        values.put(syncStatusColumn, currentEntity!!.pageSize)
        return values
    }

    companion object {
        private const val tableName = "MedicationReminderUtilizationLog"
        private const val copyTableName = "MedicationReminderUtilizationLogCopy"
        const val clientIdColumn = "ClientId"
        private const val receivedDateColumn = "NotificationReceivedDate"
        private const val acceptedDateColumn = "NotificationAcceptedDate"
        private const val reminderTypeColumn = "MedicationReminderType"
        private const val viewStatusColumn = "ViewStatus"
        private const val messageColumn = "MedicationReminderMessage"
        private const val idColumn = "MedicationReminderUtilizationLogId"
        private const val insertTrackChangesColumn = "InsertTrackChanges"
        private const val updateTrackChangesColumn = "UpdateTrackChanges"
        private const val syncStatusColumn = "SyncStatus"
        /**
         * ClientId autoincrements, and SyncStatus has no default in a freshly created table.
         */
        const val createTableSql =
            "CREATE TABLE $tableName ($clientIdColumn INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , $receivedDateColumn TEXT, $acceptedDateColumn TEXT, $reminderTypeColumn TEXT, $viewStatusColumn TEXT, $messageColumn TEXT, $insertTrackChangesColumn INTEGER, $updateTrackChangesColumn INTEGER, $syncStatusColumn INTEGER,$idColumn TEXT)"

        /**
         * This string uses the same schema under the copy name. To rebuild the table, run this
         * string, then copyDataSql, dropTableSql and renameCopySql in that order. copyDataSql
         * reads from the original table, so it must run before that table is dropped.
         */
        const val createCopyTableSql =
            "CREATE TABLE $copyTableName ($clientIdColumn INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , $receivedDateColumn TEXT, $acceptedDateColumn TEXT, $reminderTypeColumn TEXT, $viewStatusColumn TEXT, $messageColumn TEXT, $insertTrackChangesColumn INTEGER, $updateTrackChangesColumn INTEGER, $syncStatusColumn INTEGER,$idColumn TEXT)"

        const val copyDataSql =
            "INSERT INTO '$copyTableName'($clientIdColumn,$receivedDateColumn,$acceptedDateColumn,$reminderTypeColumn,$viewStatusColumn,$messageColumn,$insertTrackChangesColumn,$updateTrackChangesColumn,$syncStatusColumn,$idColumn) SELECT $clientIdColumn,$receivedDateColumn,$acceptedDateColumn,$reminderTypeColumn,$viewStatusColumn,$messageColumn,$insertTrackChangesColumn,$updateTrackChangesColumn,$syncStatusColumn,$idColumn FROM '$tableName'"

        const val dropTableSql = "DROP TABLE IF EXISTS '$tableName'"

        const val renameCopySql =
            "ALTER TABLE '$copyTableName' RENAME TO '$tableName'"

        @Synchronized
        @JvmStatic
        fun deleteByClientId(clientId: Int) {
            MedicationReminderLogDao(DatabaseManager.getInstance().acquire()).deleteWhere(
                clientIdColumn + " = $clientId",
            )
        }

        /**
         * Rows that exist when SyncStatus is added get the value 1.
         */
        const val addSyncStatusSql =
                "ALTER TABLE $tableName ADD COLUMN $syncStatusColumn INTEGER default 1"

        /**
         * Returns rows whose ViewStatus text is exactly 'true'; any other text, such as 'True' or
         * 'false', is left out.
         */
        @Synchronized
        @JvmStatic
        fun getViewed(): List<RecordData> {
            val data: List<RecordData> = MedicationReminderLogDao(DatabaseManager.getInstance().acquire()).selectWhere(viewStatusColumn + " = 'true' ", "")
            return data
        }
    }
}
