/*
 * Maps rows of the DormeTo table to TransferStats objects and back, and holds the SQL used to
 * create, rebuild and extend that table and to copy part of it into CreateDormeTo. Instance
 * methods run on the database handed to the constructor through BaseDao. The companion's static
 * helpers instead build their own DormeToAccess on a handle from
 * DatabaseManager.getInstance().acquire(). The companion's symptom type id properties read the
 * current profile from ViewState, turn one of its numeric fields into a name, and match that name
 * against a configured list of symptom types, returning -1 when nothing matches.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import android.os.Build
import com.dorviza.patientapp.data.TransferStats
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.ConfigRepository
import com.dorviza.risa.utils.PatientStatusUtils
import com.dorviza.upadac.utils.AssessmentUtils
import net.sqlcipher.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Calendar
import java.util.Locale

class DormeToAccess (database: SupportSQLiteDatabase?) : BaseDao<TransferStats>(database) {

    companion object {
        const val TABLE_NAME = "DormeTo"
        private const val TABLE_COPY_NAME = "DormeToCopy"
        private const val CREATE_SYMPTOM_LOG_TABLE_NAME = "CreateDormeTo"
        const val COLUMN_CLIENT_ID = "ClientId"
        const val COLUMN_SYMPTOM_TYPE_ID = "SymptomTypeId"
        const val COLUMN_CREATED_DATE = "CreatedDate"
        const val COLUMN_RESPONSE_JSON = "ResponseJson"
        const val COLUMN_SYMPTOM_DATE = "SymptomDate"
        const val COLUMN_DRUG_TYPE = "DrugType"
        /**
         * ClientId is an AUTOINCREMENT key that toContentValues never sets, so SQLite assigns it
         * on insert. DrugType falls back to 0 when an insert omits it.
         */
        const val CREATE_TABLE_SQL =
            " create table $TABLE_NAME (" +
                "$COLUMN_CLIENT_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                "$COLUMN_SYMPTOM_TYPE_ID integer , " +
                "$COLUMN_CREATED_DATE INTEGER , " +
                "$COLUMN_RESPONSE_JSON TEXT ," +
                "$COLUMN_SYMPTOM_DATE INTEGER , " +
                "$COLUMN_DRUG_TYPE INTEGER DEFAULT 0 )"

        const val CREATE_COPY_TABLE_SQL =
            " create table $TABLE_COPY_NAME (" +
                    "$COLUMN_CLIENT_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "$COLUMN_SYMPTOM_TYPE_ID integer , " +
                    "$COLUMN_CREATED_DATE INTEGER , " +
                    "$COLUMN_RESPONSE_JSON TEXT ," +
                    "$COLUMN_SYMPTOM_DATE INTEGER , " +
                    "$COLUMN_DRUG_TYPE INTEGER DEFAULT 0 )"

        /**
         * Selecting NULL for ClientId makes SQLite assign fresh ids in the copy. Run this after
         * CREATE_COPY_TABLE_SQL and before DROP_TABLE_SQL and RENAME_COPY_SQL; dropping first
         * would leave nothing to copy.
         */
        const val COPY_DATA_SQL =
            "INSERT INTO '$TABLE_COPY_NAME'(ClientId,SymptomTypeId,CreatedDate,ResponseJson,SymptomDate,DrugType) " +
                    "SELECT NULL AS ClientId,SymptomTypeId,CreatedDate,ResponseJson,SymptomDate,DrugType FROM '$TABLE_NAME'"

        /**
         * IF NOT EXISTS lets this run repeatedly without failing. ClientID differs in case from
         * ClientId, which SQLite treats as the same column name.
         */
        const val CREATE_SYMPTOM_LOG_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS `$CREATE_SYMPTOM_LOG_TABLE_NAME` (" +
                "`ClientID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`SymptomID` TEXT, `DeleteStatus` INTEGER DEFAULT 0, " +
                "`SyncStatus` INTEGER DEFAULT 0, " +
                "`SymptomDate` INTEGER NOT NULL, " +
                "`DrugType` INTEGER DEFAULT 0)"

        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '$TABLE_NAME'"
        const val RENAME_COPY_SQL = "ALTER TABLE '$TABLE_COPY_NAME' RENAME TO '$TABLE_NAME'"
        /**
         * Rows already present take DrugType 0 from the DEFAULT, so later filters on DrugType = 0
         * match them.
         */
        const val ADD_DRUG_TYPE_COLUMN_SQL = "ALTER TABLE $TABLE_NAME add column $COLUMN_DRUG_TYPE INTEGER DEFAULT 0"


        // Copies the logs dated from the 1st to the 24th of the current month
        private val DATE_RANGE_INSERT_SQL : String get() = "INSERT OR REPLACE INTO `$CREATE_SYMPTOM_LOG_TABLE_NAME`(ClientId,SymptomDate,DrugType)"+
                " SELECT NULL AS ClientId,SymptomDate,DrugType FROM '$TABLE_NAME' " +
                " where strftime('%Y-%m-%d', datetime(SymptomDate/1000, 'unixepoch','localtime'))" +
                " BETWEEN '${formatDayOfMonth(1)}' AND '${formatDayOfMonth(24)}'"


        /**
         * DATE_RANGE_INSERT_SQL is rebuilt on each read, so the bounds follow the month at call
         * time. SymptomDate is stored in milliseconds, hence the division by 1000 before
         * 'unixepoch'. Both sides are zero-padded yyyy-MM-dd text, so BETWEEN compares them in
         * date order and includes day 24. Each copied row gets a new ClientId and no other column
         * of CreateDormeTo is unique, so OR REPLACE finds no row to replace and repeated calls
         * insert the same rows again.
         */
        fun getDateRangeInsertSql() = DATE_RANGE_INSERT_SQL

        /**
         * Keeps the current year, month and time of day from Calendar.getInstance() and only moves
         * the day; only the date part survives formatting. Day 24 exists in every month, so no
         * rollover into the next month occurs.
         */
        private fun formatDayOfMonth(day: Int): String {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, day)
            return AppUtils.formatMillis(calendar.timeInMillis, "yyyy-MM-dd")
        }

        // Returns the id of the first symptom type whose name is contained in the condition's name
        private fun findPrimarySymptomTypeId(conditionType: Int): Int? {
            // Matching is a case-folded substring test: a condition name of "Abc Def" matches a
            // symptom value of "def". A null or empty list returns null before conditionName is
            // dereferenced; otherwise a null name or value throws. On API 24 and above the stream
            // is tried first; if it finds nothing, the loop repeats the same test.
            val conditionName = com.dorviza.patientapp.utils.AssessmentUtils.getCodeValueKey(conditionType)
            val symptomTypes = ConfigRepository.getSymptomAssessments()
            if (symptomTypes != null && symptomTypes.size > 0) {
                if (Build.VERSION.SDK_INT >= 24) {
                    val match = symptomTypes.stream().filter { s ->
                        conditionName!!.lowercase(Locale.getDefault())
                            .contains(s.value!!.lowercase(Locale.getDefault()))
                    }.findAny()
                    if (match.isPresent) {
                        return match.get().codeValueId
                    }
                }
                for (symptomType in symptomTypes) {
                    if (conditionName!!.lowercase(Locale.getDefault())
                            .contains(symptomType.value!!.lowercase(Locale.getDefault()))
                    ) {
                        return symptomType.codeValueId
                    }
                }
            }
            return null
        }

        private fun findRisaSymptomTypeId(conditionType: Int): Int? {
            // Same matching as findPrimarySymptomTypeId, but the name comes from
            // PatientStatusUtils.getCodeValueName and the candidates from
            // getRisaSymptomAssessments.
            val conditionName = PatientStatusUtils.getCodeValueName(conditionType)
            val symptomTypes = ConfigRepository.getRisaSymptomAssessments()
            if (symptomTypes != null && symptomTypes.size > 0) {
                if (Build.VERSION.SDK_INT >= 24) {
                    val match = symptomTypes.stream().filter { s ->
                        conditionName!!.lowercase(Locale.getDefault())
                            .contains(s.value!!.lowercase(Locale.getDefault()))
                    }.findAny()
                    if (match.isPresent) {
                        return match.get().codeValueId
                    }
                }
                for (symptomType in symptomTypes) {
                    if (conditionName!!.lowercase(Locale.getDefault())
                            .contains(symptomType.value!!.lowercase(Locale.getDefault()))
                    ) {
                        return symptomType.codeValueId
                    }
                }
            }
            return null
        }

        private fun findUpadacSymptomTypeId(conditionType: Int): Int? {
            // Same matching again, with the name from AssessmentUtils.getAgeGroupName and the
            // candidates from getUpaSymptomAssessments.
            val conditionName = AssessmentUtils.getAgeGroupName(conditionType)
            val symptomTypes = ConfigRepository.getUpaSymptomAssessments()
            if (symptomTypes != null && symptomTypes.size > 0) {
                if (Build.VERSION.SDK_INT >= 24) {
                    val match = symptomTypes.stream().filter { s ->
                        conditionName!!.lowercase(Locale.getDefault())
                            .contains(s.value!!.lowercase(Locale.getDefault()))
                    }.findAny()
                    if (match.isPresent) {
                        return match.get().codeValueId
                    }
                }
                for (symptomType in symptomTypes) {
                    if (conditionName!!.lowercase(Locale.getDefault())
                            .contains(symptomType.value!!.lowercase(Locale.getDefault()))
                    ) {
                        return symptomType.codeValueId
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun existsByDateAndDrugType(dateInMillis: Long, drugType :Int): Boolean {
            val dateString = AppUtils.reformatMillis(dateInMillis, "MM/dd/yyyy")

            // The millis value must equal SymptomDate exactly; another time on the same day does
            // not match. Finding one row is enough to return true.
            val sql = " select * from $TABLE_NAME where $COLUMN_SYMPTOM_DATE = $dateInMillis and $COLUMN_DRUG_TYPE = $drugType"
            // A new DormeToAccess is built on a freshly acquired handle, since this companion
            // function has no instance of its own.
            DormeToAccess(DatabaseManager.getInstance().acquire()).humiraAppDatabase
                .query(sql).use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.close()
                        return true
                    }
                    cursor.close()
                }
            return false
        }

        @JvmStatic
        fun deleteByDateAndDrugType(dateInMillis: Long, drugType: Int) {
            // The quoted millis is compared against an INTEGER column, so SQLite converts it to a
            // number and the same rows match as in existsByDateAndDrugType. The where clause has
            // no ? placeholders, so the argument array is empty.
            DormeToAccess(DatabaseManager.getInstance().acquire()).humiraAppDatabase
                .delete(TABLE_NAME, "$COLUMN_SYMPTOM_DATE = '$dateInMillis' and $COLUMN_DRUG_TYPE = $drugType", arrayOf<Any>())
        }

        @JvmStatic
        @get:JvmName("getFirstSymptomTypeId")
        val primarySymptomTypeId: Int
            get() {
                // When no profile is set, PatientDao.loadPatientData() is called first. The
                // profile is then read again with !!, so this throws if it is still null.
                // daysSupply serves as the condition code.
                if (ViewState.getInstance()!!.getProfile() == null) {
                    PatientDao.loadPatientData()
                }
                return findPrimarySymptomTypeId(ViewState.getInstance()!!.getProfile()!!.daysSupply) ?: -1
            }

        @JvmStatic
        @get:JvmName("getThirdSymptomTypeId")
        val risaSymptomTypeId: Int
            get() {
                // Same steps as primarySymptomTypeId, with quantityDispensed as the code and the
                // findRisaSymptomTypeId lookup.
                if (ViewState.getInstance()!!.getProfile() == null) {
                    PatientDao.loadPatientData()
                }
                return findRisaSymptomTypeId(ViewState.getInstance()!!.getProfile()!!.quantityDispensed) ?: -1
            }

        @JvmStatic
        @get:JvmName("getDrugTypeId")
        val additionalSymptomTypeId: Int
            get() {
                // Unlike the other id properties, this one never calls
                // PatientDao.loadPatientData(). A null profile or a null maxRefills gives -1
                // directly instead of throwing. maxRefills is matched against the same list as
                // primarySymptomTypeId.
                val symptomTypeId = ViewState.getInstance()!!.getProfile()?.maxRefills?.let {
                    findPrimarySymptomTypeId(it)
                }
                return symptomTypeId ?: -1
            }

        @JvmStatic
        @get:JvmName("getTypeIdFromProfile")
        val upadacSymptomTypeId: Int
            get() {
                // lastStatusCode is resolved through findUpadacSymptomTypeId; the null handling
                // matches primarySymptomTypeId.
                if (ViewState.getInstance()!!.getProfile() == null) {
                    PatientDao.loadPatientData()
                }
                return findUpadacSymptomTypeId(ViewState.getInstance()!!.getProfile()!!.lastStatusCode) ?: -1
            }
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun getKeyColumn(): String {
        return ""
    }

    override fun getColumns(): Array<String> {
        return arrayOf(
            COLUMN_SYMPTOM_TYPE_ID, COLUMN_CREATED_DATE,COLUMN_RESPONSE_JSON,
            COLUMN_SYMPTOM_DATE, COLUMN_DRUG_TYPE
        )
    }

    override fun readRows(cursor: Cursor): List<TransferStats> {
        val transferStatsList: MutableList<TransferStats> = ArrayList()

        // use closes the cursor even if getColumnIndexOrThrow throws, which happens when the query
        // left out any of the five columns. ClientId is not read, and an empty cursor yields an
        // empty list.
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    val transferStatsItem = TransferStats()
                    // Field names do not follow the columns: SymptomTypeId goes to retryCount,
                    // CreatedDate to bytesTotal, ResponseJson to name, SymptomDate to
                    // lastModifiedMillis and DrugType to priority.
                    transferStatsItem.retryCount = it.getInt(it.getColumnIndexOrThrow(COLUMN_SYMPTOM_TYPE_ID))
                    transferStatsItem.bytesTotal = it.getLong(it.getColumnIndexOrThrow(COLUMN_CREATED_DATE))
                    transferStatsItem.name = it.getString(it.getColumnIndexOrThrow(COLUMN_RESPONSE_JSON))
                    transferStatsItem.setLastModifiedMillis(it.getLong(it.getColumnIndexOrThrow(COLUMN_SYMPTOM_DATE)))
                    transferStatsItem.setPriority(it.getInt(it.getColumnIndexOrThrow(COLUMN_DRUG_TYPE)))
                    transferStatsList.add(transferStatsItem)
                } while (it.moveToNext())
            }
        }
        return transferStatsList
    }

    override fun toContentValues(obj: TransferStats?): ContentValues {
        // Mirrors readRows. ClientId is left out so inserts get a generated id, and a null obj
        // puts null into every column.
        val values = ContentValues()
        values.put(COLUMN_SYMPTOM_TYPE_ID, obj?.retryCount)
        values.put(COLUMN_CREATED_DATE, obj?.bytesTotal)
        values.put(COLUMN_RESPONSE_JSON, obj?.name)
        values.put(COLUMN_SYMPTOM_DATE, obj?.getLastModifiedMillis())
        values.put(COLUMN_DRUG_TYPE, obj?.priority)
        return values
    }

    fun existsByDrugType(drugType :Int): Boolean {
        // True when at least one row has this DrugType, whatever its date or symptom type.
        val sql = " select * from $TABLE_NAME where $COLUMN_DRUG_TYPE = $drugType"
        humiraAppDatabase.query(sql).use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.close()
                return true
            }
            cursor.close()
        }
        return false
    }


    fun existsBySymptomTypeAndDate(symptomTypeId :Int, lastModifiedMillis: Long): Boolean {
        // A symptomTypeId of 0 drops the type filter: (0, t) matches any row at time t, while (5,
        // t) also needs SymptomTypeId 5. Both forms only look at rows with DrugType 0.
        val sql = if(symptomTypeId == 0) {
            " select * from $TABLE_NAME where $COLUMN_SYMPTOM_DATE = $lastModifiedMillis" +
                    " and $COLUMN_DRUG_TYPE = 0"
        } else {
             " select * from $TABLE_NAME where $COLUMN_SYMPTOM_TYPE_ID = $symptomTypeId" +
                    " and $COLUMN_SYMPTOM_DATE = $lastModifiedMillis and $COLUMN_DRUG_TYPE = 0"
        }

        humiraAppDatabase.query(sql).use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.close()
                return true
            }
            cursor.close()
        }
        return false
    }

    fun getDistinctSymptomTypeIds(symptomTypeId: Int, secondSymptomTypeId: Int): IntArray {
        // Rows whose SymptomTypeId is NULL are left out as well, because NULL != x is not true in
        // SQL.
        val sql =
            "select distinct $COLUMN_SYMPTOM_TYPE_ID from $TABLE_NAME where $COLUMN_SYMPTOM_TYPE_ID != $symptomTypeId" +
                    " and $COLUMN_SYMPTOM_TYPE_ID != $secondSymptomTypeId"

        var values = IntArray(0)
        humiraAppDatabase.query(sql).use { cursor ->
            if (cursor.moveToFirst()) {
                // DISTINCT makes count equal the number of ids, so the array fills exactly. With
                // no rows, the empty array from above is returned.
                values = IntArray(cursor.count)
                var index = 0
                do {
                    values[index++] = cursor.getInt(0)
                } while (cursor.moveToNext())
                cursor.close()
            }
            if (!cursor.isClosed) {
                cursor.close()
            }
        }
        return values
    }

    /**
     * Returns the handle that every instance query in this class runs on.
     */
    fun getHumiraAppDatabase() : SupportSQLiteDatabase {
        return  humiraAppDatabase
    }
}
