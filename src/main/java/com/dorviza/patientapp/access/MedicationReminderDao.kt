/*
 * Keeps medication reminder data in the MedicationReminder table and reads it back. BaseDao is
 * given the column list, key column and table name, and converts rows through readRows and
 * toContentValues. The instance query helpers read the first row that a plain select returns.
 * Companion members build a new DAO on each call and write one or a few fields. Several of them
 * set SyncStatus to 0, updateServerId sets it to 1, and the unsynced lookups select rows where
 * SyncStatus = 0. The companion also holds SQL for creating the table, rebuilding it through a
 * copy table and adding columns.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.MedicationReminderData
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import net.sqlcipher.Cursor

/**
 * The database passed in is handed to BaseDao; the helpers below use it through the inherited
 * database property.
 */
class MedicationReminderDao(database: SupportSQLiteDatabase?) : BaseDao<MedicationReminderData>(database) {

    /**
     * Scratch holder shared by readRows and toContentValues: each row read and each object
     * converted overwrites it, so after a call it holds the last reminder touched.
     */
    private var currentReminder: MedicationReminderData? = null

    companion object {
        private const val COLUMN_IS_CURRENTLY_TAKING_MULTI_OPTION = "isCurrentlyTakingMultiOption"
        private const val COLUMN_RINVOQ_PEDIATRIC_DOSAGE_LEVEL = "rinvoqPediatricDosageLevel"
        private const val COLUMN_RINVOQ_MOA_JSON = "rinvoqMOAJson"
        private const val COLUMN_DRUG_ADMINISTRATION_METHOD = "drugAdministrationMethod"
        private const val TABLE_NAME = "MedicationReminder"
        private const val COPY_TABLE_NAME = "MedicationReminderCopy"
        private const val COLUMN_INSERT_TRACK_CHANGES = "InsertTrackChanges"
        private const val COLUMN_UPDATE_TRACK_CHANGES = "UpdateTrackChanges"
        private const val COLUMN_OPTIN_DATE = "OptinDate"
        private const val COLUMN_OPTOUT_DATE = "OptoutDate"
        private const val COLUMN_SYNC_STATUS = "SyncStatus"
        private const val COLUMN_FREQUENCY = "Frequency"
        private const val COLUMN_MEDICATION_TEXT_ONE_DAY = "medicationText_One_Day"
        private const val COLUMN_MEDICATION_TEXT_THIRTY_MINUTES_BEFORE = "medicationText_thirty_minutes_before"
        private const val COLUMN_MEDICATION_TEXT_ON_TIME = "medicationText_on_time"
        private const val COLUMN_MEDICATION_TEXT_MISSED = "medicationText_missed"
        private const val COLUMN_REMINDER_TIMINGS = "reminderTimings"
        private const val COLUMN_CODE_VALUE_ID = "CodeValueId"
        private const val COLUMN_SERVER_ID = "ServerId"
        private const val COLUMN_CLAIM_IMAGE_ID = "ClaimImageId"
        /**
         * The literal must match the schema spelling in CREATE_TABLE_SQL, getColumns and
         * COPY_DATA_SQL exactly, or lookups by name fail.
         */
        private const val COLUMN_SOUND_TRACK_ID = "SoundTrakcId"
        private const val COLUMN_IS_CURRENTLY_TAKING = "IsCurrentlyTaking"

        const val COLUMN_INJECTION_NEXT_DOSE_DATE = "InjectionNextDoseDate"
        const val COLUMN_INJECTION_START_DATE = "InjectionStartDate"
        const val COLUMN_INJECTION_LAST_DOSE_DATE = "InjectionLastDoseDate"
        const val COLUMN_REMINDER_ID = "ReminderId"

        /**
         * Declares 21 columns; rinvoqPediatricDosageLevel, rinvoqMOAJson and
         * drugAdministrationMethod come only from the ADD_* statements, and readRows looks them up
         * with getColumnIndexOrThrow, so they must exist before rows are read.
         */
        const val CREATE_TABLE_SQL = "CREATE TABLE MedicationReminder (ReminderId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , Frequency INTEGER, InjectionLastDoseDate INTEGER, InjectionNextDoseDate INTEGER, medicationText_One_Day TEXT, medicationText_thirty_minutes_before TEXT, medicationText_on_time TEXT, medicationText_missed TEXT, reminderTimings INTEGER, CodeValueId INTEGER, UpdateTrackChanges INTEGER, InsertTrackChanges INTEGER, ServerId TEXT, ClaimImageId INTEGER, SoundTrakcId INTEGER, InjectionStartDate INTEGER, OptinDate INTEGER NULL, OptoutDate INTEGER NULL, IsCurrentlyTaking INTEGER, isCurrentlyTakingMultiOption TEXT, SyncStatus INTEGER)"
        /**
         * Same column set as the main table, so COPY_DATA_SQL can move every listed column by name
         * into the same name.
         */
        const val CREATE_COPY_TABLE_SQL = "CREATE TABLE MedicationReminderCopy (ReminderId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , Frequency INTEGER, InjectionLastDoseDate INTEGER, InjectionNextDoseDate INTEGER, medicationText_One_Day TEXT, medicationText_thirty_minutes_before TEXT, medicationText_on_time TEXT, medicationText_missed TEXT, reminderTimings INTEGER, CodeValueId INTEGER, UpdateTrackChanges INTEGER, InsertTrackChanges INTEGER, ServerId TEXT, ClaimImageId INTEGER, SoundTrakcId INTEGER, InjectionStartDate INTEGER, OptinDate INTEGER NULL, OptoutDate INTEGER NULL, IsCurrentlyTaking INTEGER, isCurrentlyTakingMultiOption TEXT, SyncStatus INTEGER)"
        /**
         * Rebuild order: CREATE_COPY_TABLE_SQL, then this copy, then DROP_TABLE_SQL, then
         * RENAME_COPY_TABLE_SQL. Dropping before the copy would lose the rows.
         */
        const val COPY_DATA_SQL = "INSERT INTO 'MedicationReminderCopy'(ReminderId,Frequency,InjectionLastDoseDate,InjectionNextDoseDate,medicationText_One_Day,medicationText_thirty_minutes_before,medicationText_on_time,medicationText_missed,reminderTimings,CodeValueId,UpdateTrackChanges,InsertTrackChanges,ServerId,ClaimImageId,SoundTrakcId,InjectionStartDate,OptinDate,OptoutDate,IsCurrentlyTaking,isCurrentlyTakingMultiOption,SyncStatus) SELECT ReminderId,Frequency,InjectionLastDoseDate,InjectionNextDoseDate,medicationText_One_Day,medicationText_thirty_minutes_before,medicationText_on_time,medicationText_missed,reminderTimings,CodeValueId,UpdateTrackChanges,InsertTrackChanges,ServerId,ClaimImageId,SoundTrakcId,InjectionStartDate,OptinDate,OptoutDate,IsCurrentlyTaking,isCurrentlyTakingMultiOption,SyncStatus FROM 'MedicationReminder'"
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS 'MedicationReminder'"
        const val RENAME_COPY_TABLE_SQL = "ALTER TABLE 'MedicationReminderCopy' RENAME TO 'MedicationReminder'"
        /**
         * Only for a table that lacks the column: SQLite rejects adding a column that already
         * exists, and a table built from CREATE_TABLE_SQL already has this one and
         * isCurrentlyTakingMultiOption.
         */
        const val ADD_IS_CURRENTLY_TAKING_SQL = "ALTER TABLE $TABLE_NAME add column $COLUMN_IS_CURRENTLY_TAKING INTEGER"
        const val ADD_MULTI_OPTION_SQL = "ALTER TABLE $TABLE_NAME add column $COLUMN_IS_CURRENTLY_TAKING_MULTI_OPTION VARCHAR"
        const val ADD_PEDIATRIC_DOSAGE_SQL = "ALTER TABLE $TABLE_NAME add column $COLUMN_RINVOQ_PEDIATRIC_DOSAGE_LEVEL VARCHAR"
        const val ADD_ADMINISTRATION_METHOD_SQL = "ALTER TABLE $TABLE_NAME add column $COLUMN_DRUG_ADMINISTRATION_METHOD VARCHAR"
        const val ADD_MOA_JSON_SQL = "ALTER TABLE $TABLE_NAME add column $COLUMN_RINVOQ_MOA_JSON VARCHAR"

        /**
         * Reads InjectionNextDoseDate from whichever row the unordered select returns first, and
         * returns 0 when the table is empty; the value is read with getLong without an isNull
         * check, unlike getNextDoseDateOrZero.
         */
        @JvmStatic
        val nextDoseDate: Long
            get() = MedicationReminderDao(DatabaseManager.getInstance().acquire()).database
                .query("select $COLUMN_INJECTION_NEXT_DOSE_DATE from $TABLE_NAME")
                .use { if (it.moveToFirst()) it.getLong(0) else 0L }

        // Writes a value into the given column of the reminder row and marks it as not synced
        @JvmStatic
        fun updateLongColumn(column: String?, value: Long) {
            // The caller picks the column; SyncStatus is reset to 0 in the same write, so
            // getFirstUnsyncedReminder and hasUnsyncedReminders will match the row.
            val values = ContentValues()
            values.put(COLUMN_SYNC_STATUS, 0)
            values.put(column, value)
            val dao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            // Each companion writer creates a throwaway DAO around
            // DatabaseManager.getInstance().acquire() and uses only its database. It calls update
            // with the same conflict argument, where clause and empty argument array as every
            // other writer here.
            dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
        }

        /**
         * Same pattern as updateLongColumn with the column fixed to InjectionLastDoseDate.
         */
        @JvmStatic
        fun updateInjectionLastDoseDate(date: Long) {
            val values = ContentValues()
            values.put(COLUMN_SYNC_STATUS, 0)
            values.put(COLUMN_INJECTION_LAST_DOSE_DATE, date)
            val dao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
        }

        /**
         * Same pattern with the column fixed to InjectionNextDoseDate, the value read back by
         * nextDoseDate and getNextDoseDateOrZero.
         */
        @JvmStatic
        fun updateInjectionNextDoseDate(date: Long) {
            val values = ContentValues()
            values.put(COLUMN_SYNC_STATUS, 0)
            values.put(COLUMN_INJECTION_NEXT_DOSE_DATE, date)
            val dao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
        }

        @JvmStatic
        fun updateDosageFields(administrationMethod: String?, pediatricDosageLevel: String?) {
            // With both arguments null nothing is written, so SyncStatus also stays unchanged.
            if (administrationMethod == null && pediatricDosageLevel == null) {
                return
            }
            val values = ContentValues()
            values.put(COLUMN_SYNC_STATUS, 0)
            // A null argument means leave the column as it is, not clear it. For example, ("oral",
            // null) writes drugAdministrationMethod and SyncStatus 0 and keeps the stored
            // pediatric dosage level.
            if (administrationMethod != null) {
                values.put(COLUMN_DRUG_ADMINISTRATION_METHOD, administrationMethod)
            }
            if (pediatricDosageLevel != null) {
                values.put(COLUMN_RINVOQ_PEDIATRIC_DOSAGE_LEVEL, pediatricDosageLevel)
            }
            val dao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
        }

        @JvmStatic
        fun updateMedicationTexts(oneDay: String?, onTime: String?, missed: String?) {
            // Unlike updateDosageFields, a null argument is still put into the values and so
            // stores NULL in that column.
            val dao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            val values = ContentValues()
            // SyncStatus is not touched here, so this change alone does not make
            // hasUnsyncedReminders true.
            values.put(COLUMN_MEDICATION_TEXT_MISSED, missed)
            values.put(COLUMN_MEDICATION_TEXT_ON_TIME, onTime)
            values.put(COLUMN_MEDICATION_TEXT_ONE_DAY, oneDay)
            dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
        }

        @JvmStatic
        fun updateMedicationTextsAndTimings(oneDay: String?, onTime: String?, missed: String?, timings: Long) {
            val dao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            val values = ContentValues()
            values.put(COLUMN_MEDICATION_TEXT_MISSED, missed)
            values.put(COLUMN_MEDICATION_TEXT_ON_TIME, onTime)
            values.put(COLUMN_MEDICATION_TEXT_ONE_DAY, oneDay)
            values.put(COLUMN_REMINDER_TIMINGS, timings)
            dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
        }

        @JvmStatic
        fun updateSyncStatus(status: Int) {
            val values = ContentValues()
            values.put(COLUMN_SYNC_STATUS, status)
            val dao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
        }

        @JvmStatic
        fun updateServerId(serverId: String?) {
            val values = ContentValues()
            // Storing a server id marks the row as synced (1), which takes it out of the
            // SyncStatus = 0 lookups.
            values.put(COLUMN_SYNC_STATUS, 1)
            values.put(COLUMN_SERVER_ID, serverId)
            val dao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
        }

        @JvmStatic
        fun updateIsCurrentlyTaking(value: Int) {
            val values = ContentValues()
            values.put(COLUMN_IS_CURRENTLY_TAKING, value)
            val dao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
        }

        /**
         * Stores rinvoqMOAJson, which readRows maps to alertTitle, and marks the row unsynced.
         */
        @JvmStatic
        fun updateRinvoqMoaJson(json: String?) {
            val values = ContentValues()
            values.put(COLUMN_SYNC_STATUS, 0)
            values.put(COLUMN_RINVOQ_MOA_JSON, json)
            val dao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
        }

        /**
         * Returns an empty string both when the table has no rows and when getString yields null
         * for the first row.
         */
        @JvmStatic
        val rinvoqMoaJson: String
            get() = MedicationReminderDao(DatabaseManager.getInstance().acquire()).database
                .query("select $COLUMN_RINVOQ_MOA_JSON from $TABLE_NAME")
                .use { if (it.moveToFirst()) it.getString(0) ?: "" else "" }

        /**
         * First row's InjectionStartDate, or 0 when the table is empty.
         */
        @JvmStatic
        val injectionStartDate: Long
            get() = MedicationReminderDao(DatabaseManager.getInstance().acquire()).database
                .query("select $COLUMN_INJECTION_START_DATE from $TABLE_NAME")
                .use { if (it.moveToFirst()) it.getLong(0) else 0L }
    }

    /**
     * 24 names: the 21 from CREATE_TABLE_SQL plus the three ADD_* VARCHAR columns. readRows finds
     * columns by name, so the order here need not match the table.
     */
    override fun getColumns(): Array<String> {
        return arrayOf(
            "ReminderId",
            "Frequency",
            "InjectionLastDoseDate",
            "InjectionNextDoseDate",
            "medicationText_One_Day",
            "medicationText_thirty_minutes_before",
            "medicationText_on_time",
            "medicationText_missed",
            "reminderTimings",
            "CodeValueId",
            "InsertTrackChanges",
            "UpdateTrackChanges",
            "SyncStatus",
            "ServerId",
            "ClaimImageId",
            "SoundTrakcId",
            "InjectionStartDate",
            "OptinDate",
            "IsCurrentlyTaking",
            "isCurrentlyTakingMultiOption",
            "rinvoqPediatricDosageLevel",
            "rinvoqMOAJson",
            "drugAdministrationMethod",
            "OptoutDate"
        )
    }

    override fun getKeyColumn(): String {
        return "ReminderId"
    }

    override fun getTableName(): String {
        return "MedicationReminder"
    }

    /**
     * Builds one new MedicationReminderData per cursor row and closes the cursor when done. An
     * empty cursor gives an empty list. Any missing column throws from getColumnIndexOrThrow.
     */
    override fun readRows(cursor: Cursor): MutableList<MedicationReminderData> {
        val result = ArrayList<MedicationReminderData>()
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    // Each pass replaces the shared field, so the list holds distinct objects and
                    // currentReminder ends as the last row.
                    currentReminder = MedicationReminderData()
                    currentReminder!!.reminderId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_REMINDER_ID))
                    currentReminder!!.frequency = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FREQUENCY))
                    currentReminder!!.injectionLastDoseDate = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_INJECTION_LAST_DOSE_DATE))
                    currentReminder!!.injectionNextDate = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_INJECTION_NEXT_DOSE_DATE))
                    currentReminder!!.medicationTextOneDayBefore = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MEDICATION_TEXT_ONE_DAY))
                    currentReminder!!.medicationTextThirtyMinutesBefore = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MEDICATION_TEXT_THIRTY_MINUTES_BEFORE))
                    currentReminder!!.medicationTextOnTime = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MEDICATION_TEXT_ON_TIME))
                    currentReminder!!.medicationTextMissed = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MEDICATION_TEXT_MISSED))
                    currentReminder!!.reminderTimings = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_REMINDER_TIMINGS))
                    // From here on, several columns land in fields with other names (CodeValueId
                    // to injectionMethod, IsCurrentlyTaking to dosageType, and so on).
                    // toContentValues uses the same pairs, so a change to one pairing must be made
                    // in both methods.
                    currentReminder!!.injectionMethod = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CODE_VALUE_ID))
                    currentReminder!!.syncStatus = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SYNC_STATUS))
                    currentReminder!!.serverId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SERVER_ID))
                    currentReminder!!.claimImageId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CLAIM_IMAGE_ID))
                    currentReminder!!.claimSoundTrackId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SOUND_TRACK_ID))
                    currentReminder!!.injectionStartDate = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_INJECTION_START_DATE))
                    currentReminder!!.optinDate = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_OPTIN_DATE))
                    currentReminder!!.optoutDate = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_OPTOUT_DATE))
                    currentReminder!!.dosageType = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_CURRENTLY_TAKING))
                    // The last four columns here exist only after the ADD_* statements have run.
                    currentReminder!!.injectionSite = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_IS_CURRENTLY_TAKING_MULTI_OPTION))
                    currentReminder!!.notes = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RINVOQ_PEDIATRIC_DOSAGE_LEVEL))
                    currentReminder!!.alertTitle = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RINVOQ_MOA_JSON))
                    // InsertTrackChanges and UpdateTrackChanges are never read into the object, so
                    // rows returned here carry no track-change values.
                    currentReminder!!.reminderName = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DRUG_ADMINISTRATION_METHOD))
                    result.add(currentReminder!!)
                } while (cursor.moveToNext())
            }
        }
        return result
    }

    /**
     * Stores its argument in currentReminder; a null argument fails with a NullPointerException at
     * the first !!.
     */
    override fun toContentValues(data: MedicationReminderData?): ContentValues {
        this.currentReminder = data
        val values = ContentValues()
        // ReminderId is never put, so on insert the AUTOINCREMENT key is assigned by SQLite. The
        // track-change columns are not written either.
        values.put(COLUMN_FREQUENCY, currentReminder!!.frequency)
        values.put(COLUMN_INJECTION_LAST_DOSE_DATE, currentReminder!!.injectionLastDoseDate)
        values.put(COLUMN_INJECTION_NEXT_DOSE_DATE, currentReminder!!.injectionNextDate)
        values.put(COLUMN_CODE_VALUE_ID, currentReminder!!.injectionMethod)
        values.put(COLUMN_SYNC_STATUS, currentReminder!!.syncStatus)
        values.put(COLUMN_MEDICATION_TEXT_ONE_DAY, currentReminder!!.medicationTextOneDayBefore)
        values.put(COLUMN_MEDICATION_TEXT_THIRTY_MINUTES_BEFORE, currentReminder!!.medicationTextThirtyMinutesBefore)
        values.put(COLUMN_MEDICATION_TEXT_ON_TIME, currentReminder!!.medicationTextOnTime)
        values.put(COLUMN_MEDICATION_TEXT_MISSED, currentReminder!!.medicationTextMissed)
        values.put(COLUMN_REMINDER_TIMINGS, currentReminder!!.reminderTimings)
        values.put(COLUMN_SERVER_ID, currentReminder!!.serverId)
        values.put(COLUMN_CLAIM_IMAGE_ID, currentReminder!!.claimImageId)
        values.put(COLUMN_SOUND_TRACK_ID, currentReminder!!.claimSoundTrackId)
        values.put(COLUMN_INJECTION_START_DATE, currentReminder!!.injectionStartDate)
        values.put(COLUMN_OPTIN_DATE, currentReminder!!.optinDate)
        values.put(COLUMN_OPTOUT_DATE, currentReminder!!.optoutDate)
        values.put(COLUMN_IS_CURRENTLY_TAKING, currentReminder!!.dosageType)
        values.put(COLUMN_IS_CURRENTLY_TAKING_MULTI_OPTION, currentReminder!!.injectionSite)
        values.put(COLUMN_RINVOQ_PEDIATRIC_DOSAGE_LEVEL, currentReminder!!.notes)
        values.put(COLUMN_RINVOQ_MOA_JSON, currentReminder!!.alertTitle)
        values.put(COLUMN_DRUG_ADMINISTRATION_METHOD, currentReminder!!.reminderName)
        return values
    }

    /**
     * Returns null when selectAll returns null or an empty list; otherwise returns the first
     * element.
     */
    fun getFirstReminder(): MedicationReminderData? {
        val reminders = selectAll("")
        return reminders?.firstOrNull()
    }

    fun getFirstUnsyncedReminder(): MedicationReminderData? {
        // SQL "= 0" does not match NULL, so a row whose SyncStatus was never set is not treated as
        // unsynced.
        val reminders = selectWhere(
            "$COLUMN_SYNC_STATUS = 0 ",
            ""
        )
        return reminders?.firstOrNull()
    }

    /**
     * Selects only three text columns. The returned object has just those three fields set, and
     * the thirty-minutes text is not among them. Returns null when the table is empty.
     */
    fun getMedicationTexts(): MedicationReminderData? {
        val cursor = database.query(
            "select " +
                    COLUMN_MEDICATION_TEXT_ONE_DAY + "," +
                    COLUMN_MEDICATION_TEXT_ON_TIME + "," +
                    COLUMN_MEDICATION_TEXT_MISSED +
                    " from " + TABLE_NAME
        )
        return cursor.use {
            if (it.moveToFirst()) {
                MedicationReminderData().apply {
                    medicationTextOneDayBefore = it.getString(it.getColumnIndexOrThrow(COLUMN_MEDICATION_TEXT_ONE_DAY))
                    medicationTextOnTime = it.getString(it.getColumnIndexOrThrow(COLUMN_MEDICATION_TEXT_ON_TIME))
                    medicationTextMissed = it.getString(it.getColumnIndexOrThrow(COLUMN_MEDICATION_TEXT_MISSED))
                }
            } else null
        }
    }

    /**
     * First row's reminderTimings, or 0 for an empty table.
     */
    fun getReminderTimings(): Long {
        val cursor = database.query(
            "select " + COLUMN_REMINDER_TIMINGS + " from " + TABLE_NAME
        )
        return cursor.use { if (it.moveToFirst()) it.getLong(0) else 0L }
    }

    /**
     * Unlike readNextDoseDate and nextDoseDate, this checks isNull first, so a NULL
     * InjectionNextDoseDate gives 0 without depending on how the cursor converts NULL.
     */
    fun getNextDoseDateOrZero(): Long {
        val cursor = database.query(
            "Select " + COLUMN_INJECTION_NEXT_DOSE_DATE +
                    " from " + TABLE_NAME
        )
        return cursor.use {
            if (it.moveToFirst() && !it.isNull(it.getColumnIndexOrThrow(COLUMN_INJECTION_NEXT_DOSE_DATE))) {
                it.getLong(it.getColumnIndexOrThrow(COLUMN_INJECTION_NEXT_DOSE_DATE))
            } else 0L
        }
    }

    /**
     * count() always yields one row, so this returns the number of rows with a ReminderId. The
     * primary key is NOT NULL, so that is every row; with two reminders stored it returns 2.
     */
    fun getReminderCount(): Int {
        val cursor = database.query(
            " select count(" + COLUMN_REMINDER_ID + ") from " + TABLE_NAME
        )
        return cursor.use { if (it.moveToFirst()) it.getInt(0) else 0 }
    }

    /**
     * Same SyncStatus = 0 filter as getFirstUnsyncedReminder; true when at least one row matches,
     * false for a null or empty result.
     */
    fun hasUnsyncedReminders(): Boolean {
        val reminders = selectWhere(
            "$COLUMN_SYNC_STATUS = 0 ",
            ""
        )
        return !reminders.isNullOrEmpty()
    }

    /**
     * Same query as the companion nextDoseDate, but it runs on this instance's database instead of
     * a newly acquired one.
     */
    fun readNextDoseDate(): Long {
        val cursor = database.query(
            "select " + COLUMN_INJECTION_NEXT_DOSE_DATE + " from " + TABLE_NAME
        )
        return cursor.use { if (it.moveToFirst()) it.getLong(0) else 0L }
    }
}
