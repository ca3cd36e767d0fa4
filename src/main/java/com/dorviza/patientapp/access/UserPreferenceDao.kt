/*
 * Stores named preference rows in the UserPreference table and translates them to and from
 * ContactDetails, with title as CreatedDate, subtitle as UserId, footer as PreferenceType,
 * buttonLabel as the Preference text and count as SyncStatus. The instance overrides supply the
 * mapping, and the static helpers each acquire their own DAO from DatabaseManager and address rows
 * by PreferenceType. Writes are upserts: updateEntity runs first, and insertEntity runs only when
 * no row was updated. SyncStatus marks whether a row matches the server (1) or holds unsent local
 * changes (0). Server merges skip rows at 0, and loadUnsyncedPreferences returns only those rows.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import com.dorviza.patientapp.app.AppController
import com.dorviza.patientapp.data.ContactDetails
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import app.preferences.model.PreferenceGroup
import app.preferences.model.UserPreferencesRoot
import app.preferences.model.UserPreferencesWrapper
import com.google.gson.Gson
import app.util3.Logger
import java.util.Date
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The overrides below give BaseDao the table name, key column, column list and the conversions
 * between rows and ContactDetails. The updateEntity and insertEntity calls in this file rely on
 * those conversions.
 */
class UserPreferenceDao( database:SupportSQLiteDatabase?) : BaseDao<ContactDetails?>(database) {
    /**
     * Scratch holder shared by readRows and toContentValues. Each row read and each entry
     * converted overwrites it, so after a call it holds the last row or entry handled. Nothing
     * else in this file reads it.
     */
    private var currentPreference: ContactDetails? = null

    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun getKeyColumn(): String {
        return COLUMN_PREF_ID
    }

    /**
     * Get the column names of a UserPreference table
     * 
     * @return Array of column names
     * 
     */
    override fun getColumns(): Array<String?> {
        // Six columns in table order. PREFERENCE_TYPE_KEY is both a preference-name constant and
        // the name of the PreferenceType column.
        return arrayOf<String?>(
            COLUMN_PREF_ID,
            COLUMN_CREATED_DATE,
            COLUMN_USER_ID,
            PREFERENCE_TYPE_KEY,
            COLUMN_PREFERENCE,
            COLUMN_SYNC_STATUS
        )
    }

    /**
     * Gets the column values from provided cursors of a UserPreference table
     * 
     * @param cursor Cursor from the SQLite query
     * 
     * @return Returns list of ContactDetails objects containing the row values
     * 
     */
    override fun readRows(cursor: Cursor): MutableList<ContactDetails?> {
        // Returns an empty list when the cursor has no rows, because moveToFirst is then false and
        // the loop never runs.
        val rowList: MutableList<ContactDetails?> = ArrayList<ContactDetails?>()
        // use closes the cursor even when getColumnIndexOrThrow throws for a missing column.
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    currentPreference = ContactDetails()
                    // PrefId goes to sequence, which is read only here and is never written back
                    // by toContentValues.
                    currentPreference!!.setSequence(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PREF_ID)))
                    currentPreference!!.title = cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            COLUMN_CREATED_DATE
                        )
                    )
                    currentPreference!!.subtitle = cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            COLUMN_USER_ID
                        )
                    )
                    currentPreference!!.footer = cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            PREFERENCE_TYPE_KEY
                        )
                    )
                    // Preference holds either a JSON-serialised PreferenceGroup or a raw value,
                    // depending on which static helper wrote the row.
                    currentPreference!!.buttonLabel = cursor.getString(
                        cursor.getColumnIndexOrThrow(
                            COLUMN_PREFERENCE
                        )
                    )
                    // SyncStatus is stored in count, so 1 means SYNCED and 0 means NOT_SYNCED.
                    currentPreference!!.count = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SYNC_STATUS))
                    rowList.add(currentPreference)
                } while (cursor.moveToNext())
            }
        }
        return rowList
    }

    /**
     * Set the column values for a UserPreference table
     * 
     * @param detailsEntry is the ContactDetails object passed by the caller
     * 
     * @return ContentValues containing the column values
     * 
     */
    override fun toContentValues(detailsEntry: ContactDetails?): ContentValues {
        // PrefId is left out, so an insert receives an autoincremented key and an update never
        // changes the key. A null entry fails at the first !! with a NullPointerException.
        currentPreference = detailsEntry

        val rowValues = ContentValues()

        rowValues.put(COLUMN_CREATED_DATE, currentPreference!!.getTitle())
        rowValues.put(COLUMN_USER_ID, currentPreference!!.getSubtitle())
        rowValues.put(PREFERENCE_TYPE_KEY, currentPreference!!.getFooter())
        rowValues.put(COLUMN_PREFERENCE, currentPreference!!.getButtonLabel())
        // count becomes the row's sync status, so every caller must set it before insert or
        // update.
        rowValues.put(COLUMN_SYNC_STATUS, currentPreference!!.getCount())
        return rowValues
    }

    /**
     * Reads the sync status of the given preference type; defaults to [SYNCED] when no row exists
     */
    private fun getSyncStatus(sequence: String): Int {
        // Defaults to SYNCED, so a preference type with no stored row counts as synced and
        // mergeServerPreferences will write it.
        var syncStatus = SYNCED

        // Acquires a fresh DAO from DatabaseManager instead of using this instance's database.
        val userPreferenceDao =
            UserPreferenceDao(
                DatabaseManager.getInstance()
                    .acquire()
            )

        // Doubling single quotes keeps the name inside the SQL literal. For example, A'B becomes
        // 'A''B'.
        val query =
            "select " + COLUMN_SYNC_STATUS + " from " + TABLE_NAME + " where " + PREFERENCE_TYPE_KEY + " = " + "'" + sequence.replace("'", "''") + "'"

        // Only the first matching row is read. If several rows share a PreferenceType, which one
        // comes first is left to SQLite.
        userPreferenceDao.database.query(query).use { cursorToCheck ->
            if (cursorToCheck.moveToFirst()) {
                syncStatus =
                    cursorToCheck.getInt(cursorToCheck.getColumnIndexOrThrow(COLUMN_SYNC_STATUS))
            }
            if (!cursorToCheck.isClosed) {
                cursorToCheck.close()
            }
        }
        return syncStatus
    }

    /**
     * Merges/saves the server user preferences to the local database,
     * if the integer field (Sync Status) values equal to ‘1’
     * 
     * @param serverPreferences
     * used to get preferences from the UserPreferencesRoot to store in preferenceName, preferenceValue
     * 
     */
    fun mergeServerPreferences(serverPreferences: UserPreferencesRoot?) {
        // A null root or a null group list makes the merge do nothing.
        if (serverPreferences != null && serverPreferences.userPreferences != null) {
            val groupList = serverPreferences.userPreferences!!
            val gson = Gson()
            for (preferences in groupList) {
                // The sync check runs first and queries once per group, even for groups that are
                // then skipped for empty details. A row at 0 keeps its local edits and the server
                // copy is ignored. For example, status 0 leads to a skip, while status 1 or no row
                // leads to a write. A null preferenceName throws here.
                if (getSyncStatus(preferences.preferenceName!!) == 1 && preferences.preferenceDetails != null && !preferences
                        .preferenceDetails!!.isEmpty()
                ) {
                    // Only this preference type also updates the encrypted flag. The flag is false
                    // when the first detail's value equals "Disabled" in any case, so "disabled"
                    // gives false and "Enabled" gives true.
                    if (preferences.preferenceName.equals(
                            SYMPTOM_APP_NOTIFICATION_KEY,
                            ignoreCase = true
                        )
                    ) {
                        EncryptedPrefsManager.getInstance()
                            .putBoolean(
                                "AdditionalNotificationStatus", !preferences
                                    .preferenceDetails!!.get(0).preferenceValue.equals("Disabled", ignoreCase = true)
                            )
                    }
                    // The whole group is stored as JSON and marked SYNCED. CreatedDate is the
                    // server's date, and UserId is not set here.
                    val values = ContactDetails()
                    values.buttonLabel = gson.toJson(preferences)
                    values.footer = (preferences.preferenceName)
                    values.count = SYNCED
                    values.title = (preferences.createdDate)
                    // Updates every row of this type. Only when no row matched is a new row
                    // inserted, which keeps one row per type for rows created this way.
                    if (updateEntity(values, PREFERENCE_TYPE_KEY + " = '" + preferences.preferenceName!!.replace("'", "''") + "'", arrayOf<String>()) == 0) {
                        insertEntity(values)
                    }
                }
            }
        }
    }

    /**
     * Most string constants are PreferenceType values used to look up rows. Only the ones used
     * below affect this file's behaviour.
     */
    companion object {
        const val TIME_ZONE_LIST_KEY: String = "TimeZoneList"
        const val SYMPTOM_ASSESSMENT_KEY: String = "SymptomAssessment"
        const val PREFERRED_TIME_MIN_KEY: String = "PreferredTimeMin"
        const val PREFERRED_TIME_MAX_KEY: String = "PreferredTimeMax"
        const val STARTING_DOSE_LIMIT_KEY: String = "StartingDoseLimit"
        const val REBATE_PORTAL_LINK_KEY: String = "RebatePortalLink"
        const val INJECTION_DEVICES_KEY: String = "InjectionDevices"
        const val INJECTION_DEVICES_SKYRIZI_KEY: String = "InjectionDevicesSkyrizi"
        const val CONSUMPTION_LOG_CHANNEL_TYPE_KEY: String = "ConsumptionLogChannelType"
        const val LOGON_AUDIT_CHANNEL_KEY: String = "ObbeMexChannel"
        const val PHARMACY_OPTIONS_KEY: String = "PharmacyOptions"
        const val INJECTION_SITE_MAPPING_KEY: String = "InjectionSiteMapping"
        const val INJECTION_FREQUENCY_KEY: String = "InjectionFrequency"
        const val ASSESSMENT_REMINDER_TYPE_KEY: String = "AssessmentReminderType"
        const val METRICS_CHANNEL_TYPE_KEY: String = "MetricsChannelType"
        const val ASSESSMENT_TYPES_KEY: String = "AssessmentTypes"
        const val REMINDER_FREQUENCY_TYPE_KEY: String = "ReminderFrequencyType"
        const val INSURANCE_TYPE_V72_KEY: String = "InsuranceTypeV72"
        const val INSURANCE_TYPE_KEY: String = "InsuranceType"
        const val IS_SKYRIZI_PATIENT_SWITCHED_KEY: String = "IsSkyriziPatientSwitched"
        const val OPUS_GROUP_NUMBER_KEY: String = "OPUS Group Number"
        const val OPUS_RX_ID_KEY: String = "OPUS Rx ID"
        const val UC_OPUS_GROUP_NUMBER_KEY: String = "UC OPUS Group Number"
        const val UC_OPUS_RX_ID_KEY: String = "UC OPUS Rx ID"
        const val INJECTION_SETTINGS_KEY: String = "Injection Settings"
        const val SYMPTOM_APP_NOTIFICATION_KEY: String = "Symptom App Notification"
        const val DEVICE_NOTIFICATION_KEY: String = "Device Notification"
        const val NOTIFICATION_KEY: String = "Notification"
        const val PREFERENCE_TYPE_KEY: String = "PreferenceType"
        const val PREFERENCE_HUMIRA_INDICATION_KEY: String = "PreferenceHumiraIndication"
        const val PREFERENCE_RINVOQ_INDICATION_KEY: String = "PreferenceRinvoqIndication"
        const val PREFERENCE_SKYRIZI_INDICATION_KEY: String = "PreferenceSkyriziIndication"

        /**
         * mergeServerPreferences compares against the literal 1, which equals SYNCED.
         */
        const val SYNCED: Int = 1
        const val NOT_SYNCED: Int = 0

        private const val TABLE_NAME = "UserPreference"

        private const val TABLE_COPY_NAME = "UserPreferenceCopy"

        private const val COLUMN_PREF_ID = "PrefId"

        private const val COLUMN_CREATED_DATE = "CreatedDate"

        private const val COLUMN_USER_ID = "UserId"

        private const val COLUMN_PREFERENCE = "Preference"

        private const val COLUMN_SYNC_STATUS = "SyncStatus"

        /**
         * Retrieves the preference field from [TABLE_NAME] table
         * whose SyncStatus is 0 and sets in [UserPreferencesWrapper]
         * 
         * @param preferenceName is used to retrieve the particular flow preferences
         * 
         * @return user preferences which are unsynced
         * 
         */
        @JvmStatic
        fun loadUnsyncedPreferences(preferenceName: String): UserPreferencesWrapper {
            // Builds a wrapper holding every unsynced group of the given type whose details list
            // is non-empty.
            var preferenceObject: PreferenceGroup?
            val preferenceList: ArrayList<PreferenceGroup?> = ArrayList()
            val unsyncedPrefDao =
                UserPreferenceDao(
                    DatabaseManager.getInstance()
                        .acquire()
                )
            // SyncStatus is compared with the text '0'. SQLite's INTEGER column affinity converts
            // it, so rows holding 0 match.
            val query =
                ("select " + COLUMN_PREFERENCE + " from " + TABLE_NAME +
                        " where " + COLUMN_SYNC_STATUS + " = " + "'" + 0 + "'" + " AND " + PREFERENCE_TYPE_KEY + " = " + "'" + preferenceName.replace("'", "''") + "'")
            val cursor = unsyncedPrefDao.database.query(query)
            cursor.use { cursorToCheck ->
                if (cursorToCheck.moveToFirst()) {
                    val gson = Gson()
                    do {
                        // Each row is parsed as a PreferenceGroup. A Preference value that is not
                        // valid JSON for that type makes Gson throw, and nothing here catches the
                        // exception.
                        preferenceObject = gson.fromJson<PreferenceGroup?>(
                            cursorToCheck.getString(
                                cursorToCheck.getColumnIndexOrThrow(
                                    COLUMN_PREFERENCE
                                )
                            ), PreferenceGroup::class.java
                        )

                        // Groups with null or empty details are dropped, so a type whose only
                        // unsynced row has no details yields an empty list.
                        if ((preferenceObject?.preferenceDetails != null) && !preferenceObject!!
                                .preferenceDetails!!.isEmpty()
                        ) {
                            preferenceList.add(preferenceObject)
                        }
                    } while (cursorToCheck.moveToNext())
                }
            }
            // A wrapper is always returned. It holds an empty list when no row qualified.
            val preferenceWrapper = UserPreferencesWrapper()
            preferenceWrapper.setUserPreferences(preferenceList)
            return preferenceWrapper
        }

        /**
         * Reads the stored preference value of the given type, initialising the database if needed
         */
        @JvmStatic
        fun loadPreferenceValue(preferenceName: String): String {
            // The empty string is the result when no database is available, when the database
            // reference is null, when no row matches, or when the query throws.
            var preferenceValue = ""
            var userPreferenceDao: UserPreferenceDao
            // SQLCipher's native libraries must be loaded before the encrypted database can be
            // opened, so loadLibs runs before initializeInstance2.
            if (DatabaseManager.getInstance() == null) {
                SQLiteDatabase.loadLibs(AppController.getInstance())
                DatabaseManager.initializeInstance2()
            }
            // Checks again after initialisation and returns the empty string if the manager is
            // still missing.
            if (DatabaseManager.getInstance() != null) {
                userPreferenceDao =
                    UserPreferenceDao(
                        DatabaseManager.getInstance()
                            .acquire()
                    )
            } else {
                return preferenceValue
            }

            val query =
                "select " + COLUMN_PREFERENCE + " from " + TABLE_NAME + " where " + PREFERENCE_TYPE_KEY + " = " + "'" + preferenceName.replace("'", "''") + "'"
            if (null != userPreferenceDao.database) {
                // Query failures are logged by message only and turned into the empty-string
                // result.
                try {
                    val cursor = userPreferenceDao.database.query(query)
                    cursor.use { cursorToCheck ->
                        if (cursor.moveToFirst()) {
                            // Only the first matching row's Preference text is returned, whether
                            // it holds JSON or a raw value.
                            preferenceValue =
                                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PREFERENCE))
                        }
                        if (!cursorToCheck.isClosed) {
                            cursorToCheck.close()
                        }
                    }
                } catch (e: Exception) {
                    Logger.log(e
                        .message
                    )
                }
            }
            return preferenceValue
        }

        /**
         * Delegates to loadPreferenceValue, so both names behave the same way.
         */
        @JvmStatic
        fun getPreferenceValue(preferenceName: String): String = loadPreferenceValue(preferenceName)

        /**
         * Updates the row of the given preference type, inserting it when no row was updated
         */
        @JvmStatic
        fun storePreferenceValue(preferenceName: String?, preferenceValue: String?) {
            // The DAO is acquired before the null check, so a database is acquired even when
            // either argument is null and nothing is written.
            val unsyncedPrefDao =
                UserPreferenceDao(
                    DatabaseManager.getInstance()
                        .acquire()
                )
            var values: ContactDetails?
            if (preferenceName != null && preferenceValue != null) {
                // The value is stored as given, not as JSON, and the row is marked SYNCED.
                // CreatedDate gets Date().toString(), which looks like "Mon Jan 01 10:00:00 UTC
                // 2024", not an ISO timestamp.
                values = ContactDetails()
                values.buttonLabel = preferenceValue
                values.footer = (preferenceName)
                values.count = SYNCED
                values.title = (Date().toString())
                // The same update-then-insert pattern as in mergeServerPreferences, keyed on the
                // escaped preference name.
                if (unsyncedPrefDao.updateEntity(values, PREFERENCE_TYPE_KEY + " = '" + preferenceName.replace("'", "''") + "'", arrayOf<String>()) == 0) {
                    unsyncedPrefDao.insertEntity(values)
                }
            }
        }

        /**
         * Delegates to storePreferenceValue, so null arguments are again ignored.
         */
        @JvmStatic
        fun savePreferenceValue(preferenceName: String?, preferenceValue: String?) = storePreferenceValue(preferenceName, preferenceValue)

        /**
         * Sets the sync status of the given preference type
         */
        @JvmStatic
        fun updateSyncStatus(syncStatus: Int, preferenceName: String) {
            // Changes only SyncStatus and never inserts, so an unknown type leaves the table
            // unchanged.
            val userPreferenceDao =
                UserPreferenceDao(
                    DatabaseManager.getInstance()
                        .acquire()
                )

            val values = ContentValues()
            values.put(COLUMN_SYNC_STATUS, syncStatus)
            // Conflict algorithm 1 is SQLiteDatabase.CONFLICT_ROLLBACK. The type is passed as a
            // bound ? argument, so it needs no quote escaping. Every row of that type is updated.
            userPreferenceDao.database.update(
                TABLE_NAME, 1,
                values, PREFERENCE_TYPE_KEY + "= ?", arrayOf<String>(preferenceName)
            )
        }

        /**
         * Stores the first preference group of the wrapper in the UserPreference table,
         * inserting it when no row of its type was updated.
         * 
         * @param preferences which contains the preference group to store
         * @param tableName sync status stored with the preference
         * 
         */
        @JvmStatic
        fun upsertPreferences(preferences: UserPreferencesWrapper, tableName: Int) {
            // Only index 0 is used. A null list throws a NullPointerException, and an empty list
            // throws IndexOutOfBoundsException.
            val gson = Gson()
            val preferencesJsonString = gson.toJson(
                preferences
                    .getUserPreferences()!![0], PreferenceGroup::class.java
            )
            // The full JSON of the group, including its details, is written to the log.
            Logger.log(preferencesJsonString)

            val unsyncedPrefDao =
                UserPreferenceDao(
                    DatabaseManager.getInstance()
                        .acquire()
                )

            val values = ContactDetails()
            values.buttonLabel = preferencesJsonString
            // The tableName argument becomes the row's SyncStatus value. For example, passing
            // NOT_SYNCED (0) makes the group visible to loadUnsyncedPreferences.
            values.count = (tableName)
            values.footer = (preferences.getUserPreferences()!![0].getPreferenceName())
            values.title = (preferences.getUserPreferences()!![0].getCreatedDate())
            // The same update-then-insert pattern as the other writers, keyed on the group's
            // escaped name. A null name throws before any write.
            if ((unsyncedPrefDao.updateEntity(values,
                    PREFERENCE_TYPE_KEY + " = '" +
                            preferences.getUserPreferences()!![0].getPreferenceName()!!.replace("'", "''") + "'", arrayOf<String>()
                ) == 0)
            ) {
                unsyncedPrefDao.insertEntity(values)
            }
        }

        /**
         * PreferenceType has no unique constraint, so one row per type holds only because writers
         * update before they insert.
         */
        const val CREATE_TABLE_SQL: String =
            "CREATE TABLE " + TABLE_NAME + " (" + COLUMN_PREF_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + COLUMN_CREATED_DATE + " TEXT, " + COLUMN_USER_ID + " TEXT, " + PREFERENCE_TYPE_KEY + " TEXT, " + COLUMN_PREFERENCE + " TEXT, " + COLUMN_SYNC_STATUS + " INTEGER)"
        /**
         * The copy table repeats the original schema so that rows keep their PrefId values when
         * copied.
         */
        const val CREATE_TABLE_COPY_SQL: String =
            "CREATE TABLE " + TABLE_COPY_NAME + " (" + COLUMN_PREF_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + COLUMN_CREATED_DATE + " TEXT, " + COLUMN_USER_ID + " TEXT, " + PREFERENCE_TYPE_KEY + " TEXT, " + COLUMN_PREFERENCE + " TEXT, " + COLUMN_SYNC_STATUS + " INTEGER)"
        /**
         * Columns are listed explicitly on both sides, so the copy keeps working as long as both
         * tables have these six columns.
         */
        const val COPY_DATA_SQL: String =
            "INSERT INTO '" + TABLE_COPY_NAME + "'(" + COLUMN_PREF_ID + "," + COLUMN_CREATED_DATE + "," + COLUMN_USER_ID + "," + PREFERENCE_TYPE_KEY + "," + COLUMN_PREFERENCE + "," + COLUMN_SYNC_STATUS + ") SELECT " + COLUMN_PREF_ID + "," + COLUMN_CREATED_DATE + "," + COLUMN_USER_ID + "," + PREFERENCE_TYPE_KEY + "," + COLUMN_PREFERENCE + "," + COLUMN_SYNC_STATUS + " FROM '" + TABLE_NAME + "'"
        /**
         * IF EXISTS lets the drop succeed even when the table is already gone. The data is lost
         * unless COPY_DATA_SQL has already run.
         */
        const val DROP_TABLE_SQL: String = "DROP TABLE IF EXISTS '" + TABLE_NAME + "'"
        /**
         * After the drop, the rename gives the copy the original name, which completes the
         * sequence create copy, copy data, drop, rename.
         */
        const val RENAME_TABLE_SQL: String =
            "ALTER TABLE '" + TABLE_COPY_NAME + "' RENAME TO '" + TABLE_NAME + "'"
    }
}
