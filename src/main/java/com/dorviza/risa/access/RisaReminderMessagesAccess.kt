/*
 * Maps reminder rows of one SQLite table to RisaReminderMessagesData and back, on top of BaseDao,
 * which gets the table name, key column and column list from the overrides and uses readRows to
 * turn query results into objects and toContentValues to turn objects into rows. The instance
 * query methods filter by reminder type, the IsActive flag and the SyncStatus value, and return
 * null instead of an empty list. The companion helpers each build a fresh instance on
 * DatabaseManager's acquired database and return lists as they come. The companion also holds the
 * schema text: a base CREATE statement, ALTER statements that add later columns, and a copy, drop
 * and rename sequence that rebuilds the table.
 */
package com.dorviza.risa.access

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.risa.data.RisaReminderMessagesData
import net.sqlcipher.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class RisaReminderMessagesAccess(database: SupportSQLiteDatabase?) : BaseDao<RisaReminderMessagesData>(database) {

    /**
     * Scratch reference that every readRows row and every toContentValues call overwrites, so it
     * only ever holds the object handled last.
     */
    private var currentMessage: RisaReminderMessagesData? = null

    /**
     * Returns custom reminders with IsActive = 1, SyncStatus = 1 and RepeatFrequency 0 whose
     * ReminderDate is at or after time. For time = 1000, a row at 1000 is kept and a row at 999 is
     * not. An empty result becomes null.
     */
    fun getCustomRemindersFrom(time: Long): List<RisaReminderMessagesData?>? {
        val lst = selectWhere("$reminderTypeColumn = 'CUSTOM_REMINDER' AND $isActiveColumn = 1 AND $syncStatusColumn = 1 AND $repeatFrequencyColumn == 0 AND $reminderDateColumn >= $time", "")
        return if (lst.isEmpty()) null else lst
    }

    /**
     * Looks up the fixed 14-day id whatever its active or sync flags; if several rows share that
     * id only the first returned is used, and no row gives null.
     */
    fun getReminder14Day(): RisaReminderMessagesData? {
        val lst = selectWhere("$reminderIdColumn  ='REMINDER_MESSAGE_14D'", "")
        return if (!lst.isNullOrEmpty()) lst[0] else null
    }

    /**
     * All custom reminders whatever their flags or dates, with null in place of an empty list.
     */
    fun getCustomReminders(): List<RisaReminderMessagesData?>? {
        val lst = selectWhere("$reminderTypeColumn  ='CUSTOM_REMINDER'", "")
        return if (lst.isEmpty()) null else lst
    }

    /**
     * Lists all fifteen columns, including the ones that only exist after the ALTER statements in
     * the companion have run.
     */
    override fun getColumns(): Array<String> =
        arrayOf(clientIdColumn, reminderIdColumn, reminderMessageColumn, isActiveColumn, reminderTypeColumn, reminderDateColumn, reminderEndDateColumn, repeatFrequencyColumn, frequencyColumn, syncStatusColumn, daysPriorColumn, reminderSubMessageColumn, drugTypeColumn,
            reminderDate2Column,isActive2Column)
    /**
     * ReminderId is the key column handed to BaseDao, while the schema's primary key is the
     * AUTOINCREMENT ClientId.
     */
    override fun getKeyColumn(): String =
        reminderIdColumn
    override fun getTableName(): String =
        TABLE_NAME

    /**
     * Builds one object per cursor row, and use closes the cursor even if a lookup throws.
     * getColumnIndexOrThrow fails on a table still missing DrugType, ReminderEndDate,
     * RepeatFrequency, ReminderDate2 or IsActive2, so the matching ALTER statements must run
     * before any read.
     */
    override fun readRows(cursor: Cursor): List<RisaReminderMessagesData> {
        val lst: MutableList<RisaReminderMessagesData> = ArrayList()
        cursor.use {
            // moveToFirst returns false on an empty cursor, so no rows yields an empty list, not
            // null.
            if (cursor.moveToFirst()) {
                do {
                    currentMessage = RisaReminderMessagesData()
                    currentMessage!!.messageId = cursor.getInt(cursor.getColumnIndexOrThrow(clientIdColumn))
                    currentMessage!!.title = cursor.getString(cursor.getColumnIndexOrThrow(reminderIdColumn))
                    currentMessage!!.body = cursor.getString(cursor.getColumnIndexOrThrow(reminderMessageColumn))
                    // Flags are true only when the stored integer equals onValue (1); any other
                    // stored value reads as false.
                    currentMessage!!.enabled = cursor.getInt(cursor.getColumnIndexOrThrow(isActiveColumn)) == onValue
                    currentMessage!!.repeating = cursor.getInt(cursor.getColumnIndexOrThrow(isActive2Column)) == onValue
                    currentMessage!!.subtitle = cursor.getString(cursor.getColumnIndexOrThrow(reminderTypeColumn))
                    // Field and column names do not line up: endTime comes from ReminderDate2,
                    // lastSentTime from ReminderEndDate, priority from SyncStatus, sortOrder from
                    // DaysPrior and reminderCount from DrugType, and toContentValues writes back
                    // with the same pairing.
                    currentMessage!!.startTime = cursor.getLong(cursor.getColumnIndexOrThrow(reminderDateColumn))
                    currentMessage!!.endTime = cursor.getLong(cursor.getColumnIndexOrThrow(reminderDate2Column))
                    currentMessage!!.frequency = cursor.getInt(cursor.getColumnIndexOrThrow(frequencyColumn))
                    currentMessage!!.lastSentTime = cursor.getLong(cursor.getColumnIndexOrThrow(reminderEndDateColumn))
                    currentMessage!!.repeatInterval =cursor.getInt(cursor.getColumnIndexOrThrow(repeatFrequencyColumn))
                    currentMessage!!.priority = cursor.getInt(cursor.getColumnIndexOrThrow(syncStatusColumn))
                    currentMessage!!.sortOrder = cursor.getInt(cursor.getColumnIndexOrThrow(daysPriorColumn))
                    currentMessage!!.notes = cursor.getString(cursor.getColumnIndexOrThrow(reminderSubMessageColumn))
                    currentMessage!!.reminderCount = cursor.getInt(cursor.getColumnIndexOrThrow(drugTypeColumn))
                    lst.add(currentMessage!!)
                } while (cursor.moveToNext())
            }
        }
        return lst
    }

    /**
     * Writes every mapped field except messageId, so ClientId, the AUTOINCREMENT primary key in
     * the schema, is never set from the object. A null message throws at the !! below.
     */
    override fun toContentValues(message: RisaReminderMessagesData?): ContentValues {
        currentMessage = message
        val cv = ContentValues()
        cv.put(reminderIdColumn, message!!.title)
        cv.put(reminderMessageColumn, message.body)
        // The two flags go in as Booleans, while readRows reads them back as integers and compares
        // them with onValue.
        cv.put(isActiveColumn, message.enabled)
        cv.put(isActive2Column, message.repeating)
        cv.put(reminderTypeColumn, message.subtitle)
        cv.put(reminderDateColumn, message.startTime)
        cv.put(reminderDate2Column, message.endTime)
        cv.put(reminderEndDateColumn, message.lastSentTime)
        cv.put(repeatFrequencyColumn, message.repeatInterval)
        cv.put(frequencyColumn, message.frequency)
        cv.put(syncStatusColumn, message.priority)
        cv.put(daysPriorColumn, message.sortOrder)
        cv.put(reminderSubMessageColumn, message.notes)
        cv.put(drugTypeColumn, message.reminderCount)
        return cv
    }

    /**
     * Same 14-day row as getReminder14Day, but only when both IsActive and SyncStatus are 1.
     */
    fun getActiveReminder14Day(): RisaReminderMessagesData? {
        val lst = selectWhere("$reminderIdColumn = 'REMINDER_MESSAGE_14D' AND $isActiveColumn = 1 AND $syncStatusColumn = 1", "")
        return if (!lst.isNullOrEmpty()) lst[0] else null
    }

    /**
     * Repeating counterpart of getCustomRemindersFrom: any RepeatFrequency above 0, with no bound
     * on the date.
     */
    fun getCustomRemindersWithRepeat(): List<RisaReminderMessagesData?>? {
        val lst = selectWhere("$reminderTypeColumn = 'CUSTOM_REMINDER' AND $isActiveColumn = 1 AND $syncStatusColumn = 1 AND $repeatFrequencyColumn > 0", "")
        return if (lst.isEmpty()) null else lst
    }

    companion object {
        /**
         * The copy table only lives through the rebuild: create it, copy rows in, drop the
         * original, then rename the copy. The rename must come after the drop, because the target
         * name has to be free.
         */
        private const val TABLE_NAME = "MedicationReminderV5"
        private const val TABLE_NAME_COPY = "MedicationReminderV5Copy"
        const val clientIdColumn = "ClientId"
        const val reminderIdColumn = "ReminderId"
        const val reminderMessageColumn = "ReminderMessage"
        private const val isActiveColumn = "IsActive"
        private const val isActive2Column = "IsActive2"
        private const val reminderTypeColumn = "ReminderType"
        const val reminderDateColumn = "ReminderDate"
        const val reminderDate2Column = "ReminderDate2"
        const val reminderEndDateColumn = "ReminderEndDate"

        private const val syncStatusColumn = "SyncStatus"
        private const val frequencyColumn = "Frequency"
        private const val repeatFrequencyColumn = "RepeatFrequency"

        private const val daysPriorColumn = "DaysPrior"
        private const val reminderSubMessageColumn = "ReminderSubMessage"
        private const val drugTypeColumn = "DrugType"
        const val onValue = 1
        const val offValue = 0
        /**
         * Base schema only: DrugType is here and also has an ALTER, while ReminderEndDate,
         * RepeatFrequency, ReminderDate2 and IsActive2 come only from the ALTER statements at the
         * end.
         */
        const val createTableSql = "CREATE TABLE $TABLE_NAME ($clientIdColumn INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , $reminderIdColumn TEXT, " +
                "$reminderMessageColumn TEXT, $isActiveColumn INTEGER, " +
                "$reminderTypeColumn TEXT, $reminderDateColumn INTEGER, $frequencyColumn INTEGER, $daysPriorColumn INTEGER DEFAULT 0, $reminderSubMessageColumn TEXT, $syncStatusColumn INTEGER DEFAULT 1, $drugTypeColumn INTEGER DEFAULT 1)"
        const val createCopyTableSql = "CREATE TABLE $TABLE_NAME_COPY ($clientIdColumn INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , $reminderIdColumn TEXT, " +
                "$reminderMessageColumn TEXT, $isActiveColumn INTEGER, " +
                "$reminderTypeColumn TEXT, $reminderDateColumn INTEGER, $frequencyColumn INTEGER, $daysPriorColumn INTEGER DEFAULT 0, $reminderSubMessageColumn TEXT, $syncStatusColumn INTEGER DEFAULT 1, $drugTypeColumn INTEGER DEFAULT 1)"

        /**
         * Copies only the base-schema columns and selects NULL for ClientId, so each copied row
         * gets a new AUTOINCREMENT id. Values in columns added by ALTER are not carried over.
         */
        const val copyDataSql = "INSERT INTO '$TABLE_NAME_COPY'($clientIdColumn,$reminderIdColumn," +
                "$reminderMessageColumn," +
                "$isActiveColumn," +
                "$reminderTypeColumn," +
                "$reminderDateColumn," +
                "$frequencyColumn," +
                "$daysPriorColumn," +
                "$reminderSubMessageColumn," +
                "$syncStatusColumn,"+
                "$drugTypeColumn) SELECT NULL AS $clientIdColumn,$reminderIdColumn," +
                "$reminderMessageColumn," +
                "$isActiveColumn," +
                "$reminderTypeColumn," +
                "$reminderDateColumn," +
                "$frequencyColumn," +
                "$daysPriorColumn," +
                "$reminderSubMessageColumn," +
                "$syncStatusColumn,"+
                "$drugTypeColumn FROM '$TABLE_NAME'"

        /**
         * Removes every custom reminder, whatever its flags or dates.
         */
        @JvmStatic
        fun deleteCustomReminders() {
            val dao = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
            dao.deleteWhere("$reminderTypeColumn = 'CUSTOM_REMINDER'")
        }

        @JvmStatic
        fun deleteById(reminderId: String) {
            val dao = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
            // Doubling quotes keeps the id inside the SQL string literal, so Bob's becomes
            // 'Bob''s'.
            dao.deleteWhere("$reminderIdColumn = '${reminderId.replace("'", "''")}'")
        }

        @JvmStatic
        fun deleteByMessageAndDate(reminderMessage: String, dueDate: Long) {
            val dao = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
            // A row must match both the exact message text and the exact stored millisecond value
            // of ReminderDate.
            dao.deleteWhere("$reminderMessageColumn = '${reminderMessage.replace("'", "''")}' AND $reminderDateColumn = $dueDate")
        }

        @JvmStatic
        fun deleteUnsyncedByType(reminderType: String) {
            val dao = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
            // Removes only rows of the given type whose SyncStatus is 0.
            dao.deleteWhere("$reminderTypeColumn = '${reminderType.replace("'", "''")}' AND $syncStatusColumn = 0")
        }

        @JvmStatic
        fun findCustomFrom(startTime: Long): List<RisaReminderMessagesData> {
            val dao = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
            // Like getCustomRemindersFrom, but ignores RepeatFrequency and returns an empty list
            // rather than null.
            return dao.selectWhere("$reminderTypeColumn = 'CUSTOM_REMINDER' AND $isActiveColumn = 1 AND $syncStatusColumn = 1 AND $reminderDateColumn >= $startTime", "")
        }

        @JvmStatic
        fun findByType(reminderType: String): List<RisaReminderMessagesData> {
            val dao = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
            // Only rows of that type with both IsActive and SyncStatus equal to 1.
            return dao.selectWhere("$reminderTypeColumn = '${reminderType.replace("'", "''")}' AND $isActiveColumn = 1 AND $syncStatusColumn = 1", "")
        }

        @JvmStatic
        fun findByTypeOrdered(reminderType: String): List<RisaReminderMessagesData> {
            val dao = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
            // The branch test ignores case but the WHERE clause compares the string as given.
            // Default reminders sort by id; others sort newest ReminderDate first, with id
            // breaking ties.
            return if (reminderType.equals("DEFAULT_REMINDER", ignoreCase = true)) {
                dao.selectWhere("$reminderTypeColumn = '${reminderType.replace("'", "''")}'", "$reminderIdColumn ASC")
            } else {
                dao.selectWhere("$reminderTypeColumn = '${reminderType.replace("'", "''")}'", "$reminderDateColumn DESC, $reminderIdColumn ASC")
            }
        }

        @JvmStatic
        fun updateMessage(message: String?, reminderId: String): Long {
            val dao = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
            val cv = ContentValues()
            cv.put(reminderMessageColumn, message)

            // Returns the number of updated rows as a Long, which is 0 when no row has that id.
            return dao.database.update(TABLE_NAME, SQLiteDatabase.CONFLICT_ROLLBACK, cv, "$reminderIdColumn='${reminderId.replace("'", "''")}'", arrayOf<Any>()).toLong()
        }

        /**
         * Writes one SyncStatus value; the queries here keep rows with 1, and deleteUnsyncedByType
         * removes rows with 0.
         */
        @JvmStatic
        fun setSyncStatusAll(syncStatus: Int) {
            val cv = ContentValues()
            cv.put(syncStatusColumn, syncStatus)


            val dao = RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire())
            dao.database.update(TABLE_NAME, SQLiteDatabase.CONFLICT_ROLLBACK, cv, "", arrayOf<Any>())
        }

        // Parses "HH:mm" onto the given day; falls back to 10:00 when the time has no ':' part
        @JvmStatic
        fun toTriggerMillis(reminderDate: Date?, reminderTime: String): Long {
            val cal = Calendar.getInstance()

            // A null date falls back to today, taken from the current moment in the calendar's
            // default time zone.
            cal.time = reminderDate ?: Date()
            // Examples: "08:30" gives 08:30:00.000 on that day; "9:" splits into "9" and "" and
            // gives 09:00; ":15" gives 10:15; "8" has no ':' and gives 10:00; "08:30:45" ignores
            // the third part. A non-numeric part makes toInt throw NumberFormatException.
            val parts = reminderTime.split(":").toTypedArray()
            if (parts.isNotEmpty() && parts.size > 1) {
                val hourStr = parts[0].trim { it <= ' ' }
                val minuteStr = parts[1].trim { it <= ' ' }
                val hour = if (hourStr.isNotEmpty()) hourStr.toInt() else 10
                val minute = if (minuteStr.isNotEmpty()) minuteStr.toInt() else 0
                cal[Calendar.HOUR_OF_DAY] = hour
                cal[Calendar.MINUTE] = minute
            } else {
                cal[Calendar.HOUR_OF_DAY] = 10
                cal[Calendar.MINUTE] = 0
            }
            // Zeroing seconds and milliseconds makes the result a whole minute, so the same date
            // and time always give the same millis.
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            return cal.getTimeInMillis()
        }

        @JvmStatic
        fun formatDate(timeInMillis: Long, format: String?): String {
            // Formatting is left entirely to AppUtils.formatMillis with the given pattern.
            return AppUtils.formatMillis(timeInMillis, format);
        }

        fun hasGoalReminder(): Boolean {
            val messagesAccess = RisaReminderMessagesAccess(
                DatabaseManager.getInstance().acquire()
            )
            val messages = messagesAccess.selectWhere(
                reminderIdColumn + " = 'UPADAC_REMINDER_GOAL_ID'" + " AND " + isActiveColumn + " = 1", ""

            )
            return messages.isNotEmpty()
        }

        const val dropTableSql = "DROP TABLE IF EXISTS '$TABLE_NAME'"
        const val renameCopyTableSql = "ALTER TABLE '$TABLE_NAME_COPY' RENAME TO '$TABLE_NAME'"
        /**
         * Each ALTER adds one column with a default, so rows already present read as that default.
         * Run each only once, because SQLite rejects adding a column that already exists.
         */
        const val addDrugTypeSql = "ALTER TABLE $TABLE_NAME add column $drugTypeColumn INTEGER DEFAULT 1"
        const val addReminderEndDateSql = "ALTER TABLE $TABLE_NAME add column $reminderEndDateColumn INTEGER DEFAULT 0"
        const val addRepeatFrequencySql = "ALTER TABLE $TABLE_NAME add column $repeatFrequencyColumn INTEGER DEFAULT 0"
        const val addReminderDate2Sql = "ALTER TABLE $TABLE_NAME add column $reminderDate2Column INTEGER DEFAULT 0"
        const val addIsActive2Sql = "ALTER TABLE $TABLE_NAME add column $isActive2Column INTEGER DEFAULT 0"
    }
}
