/*
 * Stores one card status record in an SQLite table and converts it to and from CardStatus objects.
 * BaseDao supplies the query and write calls, and this class supplies the table name, key column,
 * column list, cursor reading and ContentValues building. The companion helpers each open the
 * database through DatabaseManager and build a fresh DAO. They treat the table as holding one row:
 * saving deletes all rows before inserting, and reading returns the first row or null. The copy,
 * copy-data, drop and rename statements rebuild the table only when run in that order.
 */
package com.dorviza.risa.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.risa.pojo.CardStatus
import net.sqlcipher.Cursor

class CardStatusAccessDao(database: SupportSQLiteDatabase) :
    BaseDao<CardStatus>(database) {
    /**
     * Scratch reference shared by readRows and toContentValues. Each call overwrites it, and
     * nothing else reads it afterwards.
     */
    private var cardStatus: CardStatus? = null

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * ClientId is the AUTOINCREMENT primary key from CREATE_TABLE_SQL.
     */
    override fun getKeyColumn(): String {
        return COLUMN_CLIENT_ID
    }

    /**
     * ClientId is included here because readRows reads it into the object's id.
     */
    override fun getColumns(): Array<String> {
        return arrayOf(
            COLUMN_IS_STARTING_DOSE_CYCLE,
            COLUMN_IS_MAINTENANCE_DOSE_CYCLE,
            COLUMN_STARTING_DOSE_CYCLE_DATE,
            COLUMN_MAINTENANCE_DOSE_CYCLE_DATE,
            COLUMN_STARTING_DOSE_DAY_COUNT,
            COLUMN_MAINTENANCE_DOSE_DAY_COUNT,
            COLUMN_INJECT_OFFICE,
            COLUMN_CLIENT_ID
        )
    }

    /**
     * Builds one CardStatus per cursor row, in cursor order. An empty cursor gives an empty list.
     */
    override fun readRows(cursor: Cursor): List<CardStatus> {
        val cardStatusList: MutableList<CardStatus> = mutableListOf()
        with(cursor) {
            // use closes the cursor once reading ends, even if a column lookup throws.
            use {
                if (moveToFirst()) {
                    do {
                        cardStatus = CardStatus()
                        cardStatus!!.setId(getInt(getColumnIndexOrThrow(COLUMN_CLIENT_ID)))
                        // Flags are stored as integers. Only a stored 1 gives true, so 0, 2 or any
                        // other value gives false.
                        cardStatus!!.isStartingDoseCycle =
                            getInt(getColumnIndexOrThrow(COLUMN_IS_STARTING_DOSE_CYCLE)) == 1
                        cardStatus!!.isMaintenanceDoseCycle =
                            getInt(getColumnIndexOrThrow(COLUMN_IS_MAINTENANCE_DOSE_CYCLE)) == 1
                        cardStatus!!.injectOffice =
                            getInt(getColumnIndexOrThrow(COLUMN_INJECT_OFFICE)) == 1
                        cardStatus!!.startingDoseDayCount =
                            getInt(getColumnIndexOrThrow(COLUMN_STARTING_DOSE_DAY_COUNT))
                        cardStatus!!.maintenanceDoseDayCount =
                            getInt(getColumnIndexOrThrow(COLUMN_MAINTENANCE_DOSE_DAY_COUNT))
                        // Dates are read as longs to match the INTEGER columns and the Long values
                        // written in toContentValues.
                        cardStatus!!.startingDoseCycleDate =
                            getLong(getColumnIndexOrThrow(COLUMN_STARTING_DOSE_CYCLE_DATE))
                        cardStatus!!.maintenanceDoseCycleDate =
                            getLong(getColumnIndexOrThrow(COLUMN_MAINTENANCE_DOSE_CYCLE_DATE))
                        cardStatusList.add(cardStatus!!)
                    } while (moveToNext())
                }
            }
        }
        return cardStatusList
    }

    /**
     * ClientId is never put here, so an insert lets SQLite assign the key. A null obj throws at
     * the first !! below.
     */
    override fun toContentValues(obj: CardStatus?): ContentValues {
        cardStatus = obj
        val values = ContentValues()
        with(values) {
            // true is written as 1 and false as 0, which is the mapping readRows turns back into
            // booleans.
            put(COLUMN_IS_STARTING_DOSE_CYCLE, if (cardStatus!!.isStartingDoseCycle) 1 else 0)
            put(COLUMN_IS_MAINTENANCE_DOSE_CYCLE, if (cardStatus!!.isMaintenanceDoseCycle) 1 else 0)
            put(COLUMN_INJECT_OFFICE, if (cardStatus!!.injectOffice) 1 else 0)
            put(COLUMN_STARTING_DOSE_DAY_COUNT, cardStatus!!.startingDoseDayCount)
            put(COLUMN_MAINTENANCE_DOSE_DAY_COUNT, cardStatus!!.maintenanceDoseDayCount)
            put(COLUMN_STARTING_DOSE_CYCLE_DATE, cardStatus!!.startingDoseCycleDate)
            put(COLUMN_MAINTENANCE_DOSE_CYCLE_DATE, cardStatus!!.maintenanceDoseCycleDate)
        }
        return values
    }

    companion object {
        private const val TABLE_NAME = "CardStatusAccess"
        private const val TABLE_COPY_NAME = "CardStatusAccessCopy"
        private const val COLUMN_CLIENT_ID = "ClientId"
        private const val COLUMN_IS_STARTING_DOSE_CYCLE = "isStartingDoseCycle"
        private const val COLUMN_IS_MAINTENANCE_DOSE_CYCLE = "isMaintenanceDoseCycle"
        private const val COLUMN_STARTING_DOSE_DAY_COUNT = "startingDoseDayCount"
        private const val COLUMN_MAINTENANCE_DOSE_DAY_COUNT = "maintenanceDoseDayCount"
        private const val COLUMN_STARTING_DOSE_CYCLE_DATE = "startingDoseCycleDate"
        private const val COLUMN_MAINTENANCE_DOSE_CYCLE_DATE = "maintenanceDoseCycleDate"
        private const val COLUMN_INJECT_OFFICE = "injectOffice"
        /**
         * Every column except the key is a nullable INTEGER, including the booleans and the dates.
         */
        const val CREATE_TABLE_SQL: String = "CREATE TABLE $TABLE_NAME" +
                " ($COLUMN_CLIENT_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL" +
                " , $COLUMN_IS_STARTING_DOSE_CYCLE INTEGER" +
                ", $COLUMN_IS_MAINTENANCE_DOSE_CYCLE INTEGER" +
                ", $COLUMN_STARTING_DOSE_DAY_COUNT INTEGER" +
                ", $COLUMN_MAINTENANCE_DOSE_DAY_COUNT INTEGER" +
                ", $COLUMN_INJECT_OFFICE INTEGER" +
                ", $COLUMN_STARTING_DOSE_CYCLE_DATE INTEGER" +
                ", $COLUMN_MAINTENANCE_DOSE_CYCLE_DATE INTEGER" +
                ")"
        /**
         * Same schema as CREATE_TABLE_SQL under the copy name, so COPY_DATA_SQL can move every
         * column across unchanged.
         */
        const val CREATE_TABLE_COPY_SQL: String = "CREATE TABLE $TABLE_COPY_NAME" +
                " ($COLUMN_CLIENT_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL " +
                ", $COLUMN_IS_STARTING_DOSE_CYCLE INTEGER" +
                ", $COLUMN_IS_MAINTENANCE_DOSE_CYCLE INTEGER" +
                ", $COLUMN_STARTING_DOSE_DAY_COUNT INTEGER" +
                ", $COLUMN_MAINTENANCE_DOSE_DAY_COUNT INTEGER" +
                ", $COLUMN_INJECT_OFFICE INTEGER" +
                ", $COLUMN_STARTING_DOSE_CYCLE_DATE INTEGER" +
                ", $COLUMN_MAINTENANCE_DOSE_CYCLE_DATE INTEGER" +
                ")"
        /**
         * ClientId is copied explicitly, so rows keep their ids through a rebuild.
         */
        const val COPY_DATA_SQL: String = "INSERT INTO '$TABLE_COPY_NAME'" +
                "(ClientId," +
                "isStartingDoseCycle," +
                "isMaintenanceDoseCycle," +
                "startingDoseDayCount," +
                "maintenanceDoseDayCount," +
                "injectOffice," +
                "startingDoseCycleDate," +
                "maintenanceDoseCycleDate" +
                ") SELECT " +
                "ClientId," +
                "isStartingDoseCycle," +
                "isMaintenanceDoseCycle," +
                "startingDoseDayCount," +
                "maintenanceDoseDayCount," +
                "injectOffice," +
                "startingDoseCycleDate," +
                "maintenanceDoseCycleDate" +
                " FROM '$TABLE_NAME'"
        /**
         * IF EXISTS lets the drop succeed even when the table is already gone.
         */
        const val DROP_TABLE_SQL: String = "DROP TABLE IF EXISTS '$TABLE_NAME'"
        const val RENAME_TABLE_SQL: String =
            "ALTER TABLE '$TABLE_COPY_NAME' RENAME TO '$TABLE_NAME'"

        @JvmStatic
        fun getCardStatus(): CardStatus? {
            val database = DatabaseManager.getInstance().openDatabase()
            val daoCardStatus = CardStatusAccessDao(database)
            // Only the first element of the result is used.
            val cardStatusList = daoCardStatus.selectAll("") as ArrayList<CardStatus?>
            // An empty table gives null. A stored row gives its CardStatus.
            return if (cardStatusList.isNotEmpty()) {
                cardStatusList[0]
            } else {
                null
            }
        }

        @JvmStatic
        fun saveCardStatus(cardStatus: CardStatus) {
            val database: SupportSQLiteDatabase = DatabaseManager.getInstance().openDatabase()
            val daoCardStatus = CardStatusAccessDao(database)
            // Delete all rows, then add the new one
            daoCardStatus.deleteWhere("")
            // The new row gets a fresh AUTOINCREMENT ClientId. SQLite does not reuse ids from
            // deleted rows, so the id changes on every save. For example, saving twice in a row
            // gives ids 1 then 2.
            daoCardStatus.insertEntity(cardStatus)
        }

        @JvmStatic
        fun deleteAll() {
            val database = DatabaseManager.getInstance().openDatabase()
            val daoCardStatus = CardStatusAccessDao(database)
            daoCardStatus.deleteWhere("")
        }
    }
}
