/*
 * Maps rows of one savings-card table to and from SavingsCardData through the BaseDao hooks, and
 * holds the SQL that creates, copies, rebuilds and extends that table. Companion helpers each
 * build a fresh DAO on the database from DatabaseManager. Most of them first read firstCard, then
 * update that row or insert a new one when the table is empty. readRows and toContentValues both
 * route each card through the currentCard field, so one instance should not be shared across
 * threads. Sync state lives in SyncStatus, where 0 marks the row that getUnsyncedCard returns and
 * saveCardResponse writes 1.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import com.dorviza.patientapp.data.SavingsCardData
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import app.insurance.CopayCardInfo
import app.util3.Logger
import net.sqlcipher.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

class SavingsCardDao(database: SupportSQLiteDatabase?) : BaseDao<SavingsCardData>(database) {
    /**
     * Holds the card being built or flattened by the latest readRows or toContentValues call. Both
     * overwrite it, so its value only means something inside one of those calls.
     */
    private var currentCard: SavingsCardData? = null

    /**
     * Returns the same literal as TABLE_NAME, so renaming the table means changing both.
     */
    public override fun getTableName(): String =
        "SavingsIDCard"

    /**
     * BaseDao is given InsuranceId as the key, while CREATE_TABLE_SQL makes ClientId the primary
     * key. ClientId is also absent from getColumns, so it is never read or written here and the
     * database assigns it.
     */
    override fun getKeyColumn(): String =
        INSURANCE_ID_COLUMN

    /**
     * Lists thirteen columns including fundLoadedData, which CREATE_TABLE_SQL does not declare;
     * ADD_FUND_LOADED_DATA_SQL is the statement here that adds it.
     */
    override fun getColumns(): Array<String> =
         arrayOf(
            INSURANCE_ID_COLUMN,
            RX_BIN_COLUMN,
            RX_PCN_COLUMN,
            RX_GRP_COLUMN,
            RX_ID_COLUMN,
            SUF_COLUMN,
            INSURANCE_TYPE_COLUMN,
            PHARMACY_TYPE_COLUMN,
            PHARMACY_NAME_COLUMN,
            USER_ID_COLUMN,
            SAVING_CARD_STATUS_COLUMN,
            SYNC_STATUS_COLUMN,
            FUND_LOADED_DATA_COLUMN)

    /**
     * Walks the cursor from the first row to the last, building one SavingsCardData per row. An
     * empty cursor yields an empty list. cursor.use closes the cursor even when an exception
     * escapes. getColumnIndexOrThrow throws IllegalArgumentException if any column read here, such
     * as fundLoadedData, is missing from the query.
     */
    override fun readRows(cursor: Cursor): List<SavingsCardData> {
        cursor.use {
            val dataList: MutableList<SavingsCardData> = ArrayList()
            if (cursor.moveToFirst()) {
                do {
                    val data = SavingsCardData()
                    this.currentCard = data
                    this.currentCard!!.insuranceId =
                        cursor.getInt(cursor.getColumnIndexOrThrow(INSURANCE_ID_COLUMN))
                    this.currentCard!!.rxBin =
                        cursor.getString(cursor.getColumnIndexOrThrow(RX_BIN_COLUMN))
                    this.currentCard!!.rxPcn =
                        cursor.getString(cursor.getColumnIndexOrThrow(RX_PCN_COLUMN))
                    this.currentCard!!.rxGrp =
                        cursor.getString(cursor.getColumnIndexOrThrow(RX_GRP_COLUMN))
                    this.currentCard!!.rxId =
                        cursor.getString(cursor.getColumnIndexOrThrow(RX_ID_COLUMN))
                    this.currentCard!!.suf =
                        cursor.getString(cursor.getColumnIndexOrThrow(SUF_COLUMN))
                    this.currentCard!!.syncStatus =
                        cursor.getInt(cursor.getColumnIndexOrThrow(SYNC_STATUS_COLUMN))
                    this.currentCard!!.insuranceType =
                        cursor.getString(cursor.getColumnIndexOrThrow(INSURANCE_TYPE_COLUMN))
                    this.currentCard!!.pharmacyType =
                        cursor.getString(cursor.getColumnIndexOrThrow(PHARMACY_TYPE_COLUMN))
                    this.currentCard!!.pharmacyName =
                        cursor.getString(cursor.getColumnIndexOrThrow(PHARMACY_NAME_COLUMN))
                    this.currentCard!!.userId =
                        cursor.getString(cursor.getColumnIndexOrThrow(USER_ID_COLUMN))
                    this.currentCard!!.fundResponseJson =
                        cursor.getString(cursor.getColumnIndexOrThrow(FUND_LOADED_DATA_COLUMN))
                    // Only a stored value equal to FLAG_SET becomes true; 0 or any other number
                    // gives false.
                    this.currentCard!!.isSavingCardStatus =
                        cursor.getInt(cursor.getColumnIndexOrThrow(SAVING_CARD_STATUS_COLUMN)) == FLAG_SET

                    dataList.add(this.currentCard!!)
                } while (cursor.moveToNext())
            }
            return dataList
        }
    }

    /**
     * Copies every mapped field except ClientId into a ContentValues keyed by column name. A null
     * data throws NullPointerException at the first !!. SavingCardStatus is put as a Boolean,
     * which readRows later reads back as an int and compares to FLAG_SET.
     */
    override fun toContentValues(data: SavingsCardData?): ContentValues {
        this.currentCard = data
        val values = ContentValues()
        values.put(INSURANCE_ID_COLUMN, currentCard!!.insuranceId)
        values.put(RX_BIN_COLUMN, currentCard!!.rxBin)
        values.put(RX_PCN_COLUMN, currentCard!!.rxPcn)
        values.put(RX_GRP_COLUMN, currentCard!!.rxGrp)
        values.put(RX_ID_COLUMN, currentCard!!.rxId)
        values.put(SUF_COLUMN, currentCard!!.suf)
        values.put(INSURANCE_TYPE_COLUMN, currentCard!!.insuranceType)
        values.put(PHARMACY_TYPE_COLUMN, currentCard!!.pharmacyType)
        values.put(PHARMACY_NAME_COLUMN, currentCard!!.pharmacyName)
        values.put(USER_ID_COLUMN, currentCard!!.userId)
        values.put(SAVING_CARD_STATUS_COLUMN, currentCard!!.isSavingCardStatus)
        values.put(SYNC_STATUS_COLUMN, currentCard!!.syncStatus)
        values.put(FUND_LOADED_DATA_COLUMN, currentCard!!.fundResponseJson)
        return values
    }

    companion object {
        private const val TABLE_NAME = "SavingsIDCard"
        private const val COPY_TABLE_NAME = "SavingsIDCardCopy"
        const val CLIENT_ID_COLUMN = "ClientId"
        const val INSURANCE_ID_COLUMN = "InsuranceId"
        private const val RX_BIN_COLUMN = "RxBin"
        private const val RX_PCN_COLUMN = "RxPcn"
        private const val RX_GRP_COLUMN = "RxGrp"
        private const val RX_ID_COLUMN = "RxId"
        private const val SUF_COLUMN = "Suf"
        private const val SAVING_CARD_STATUS_COLUMN = "SavingCardStatus"
        private const val INSURANCE_TYPE_COLUMN = "InsuranceType"
        private const val PHARMACY_TYPE_COLUMN = "PharmacyType"
        private const val PHARMACY_NAME_COLUMN = "PharmacyName"
        private const val USER_ID_COLUMN = "UserId"
        private const val SYNC_STATUS_COLUMN = "SyncStatus"
        private const val FUND_LOADED_DATA_COLUMN = "fundLoadedData"
        const val FLAG_SET: Int = 1
        const val FLAG_UNSET: Int = 0
        /**
         * Declares ClientId as an autoincrementing primary key plus twelve other columns, without
         * fundLoadedData.
         */
        const val CREATE_TABLE_SQL: String =
            "CREATE TABLE " + TABLE_NAME + " (" + CLIENT_ID_COLUMN + " " + "INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL " + ", " + INSURANCE_ID_COLUMN + " " + "INTEGER" + ", " + RX_BIN_COLUMN + " " + "TEXT" + ", " + RX_PCN_COLUMN + " " + "TEXT" + ", " + RX_GRP_COLUMN + " " + "TEXT" + ", " + RX_ID_COLUMN + " " + "TEXT" + ", " + SUF_COLUMN + " " + "TEXT" + ", " + INSURANCE_TYPE_COLUMN + " TEXT" + ", " + PHARMACY_TYPE_COLUMN + " TEXT" + ", " + PHARMACY_NAME_COLUMN + " TEXT" + ", " + USER_ID_COLUMN + " TEXT" + ", " + SAVING_CARD_STATUS_COLUMN + " INTEGER" + ", " + SYNC_STATUS_COLUMN + " INTEGER)"
        const val CREATE_COPY_TABLE_SQL: String =
            "CREATE TABLE " + COPY_TABLE_NAME + " (" + CLIENT_ID_COLUMN + " " + "INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL " + ", " + INSURANCE_ID_COLUMN + " " + "INTEGER" + ", " + RX_BIN_COLUMN + " " + "TEXT" + ", " + RX_PCN_COLUMN + " " + "TEXT" + ", " + RX_GRP_COLUMN + " " + "TEXT" + ", " + RX_ID_COLUMN + " " + "TEXT" + ", " + SUF_COLUMN + " " + "TEXT" + ", " + INSURANCE_TYPE_COLUMN + " TEXT" + ", " + PHARMACY_TYPE_COLUMN + " TEXT" + ", " + PHARMACY_NAME_COLUMN + " TEXT" + ", " + USER_ID_COLUMN + " TEXT" + ", " + SAVING_CARD_STATUS_COLUMN + " INTEGER" + ", " + SYNC_STATUS_COLUMN + " INTEGER)"
        /**
         * Copies every row into the copy table and selects ClientId as NULL, so SQLite assigns
         * fresh ClientIds rather than keeping the old ones. fundLoadedData is not in the column
         * list, so its values are not carried over. The order is CREATE_COPY_TABLE_SQL, then this,
         * then DROP_TABLE_SQL, and RENAME_COPY_SQL last: dropping earlier loses the rows, and
         * renaming before the drop hits a name already in use.
         */
        const val COPY_DATA_SQL: String =
            "INSERT INTO '" + COPY_TABLE_NAME + "'" + "(" + CLIENT_ID_COLUMN + "," + INSURANCE_ID_COLUMN + "," + RX_BIN_COLUMN + "," + RX_PCN_COLUMN + "," + RX_GRP_COLUMN + "," + RX_ID_COLUMN + "," + SUF_COLUMN + "," + INSURANCE_TYPE_COLUMN + "," + PHARMACY_TYPE_COLUMN + "," + PHARMACY_NAME_COLUMN + "," + USER_ID_COLUMN + "," + SAVING_CARD_STATUS_COLUMN + "," + SYNC_STATUS_COLUMN + ") " + "SELECT " + "NULL AS " + CLIENT_ID_COLUMN + "," + INSURANCE_ID_COLUMN + "," + RX_BIN_COLUMN + "," + RX_PCN_COLUMN + "," + RX_GRP_COLUMN + "," + RX_ID_COLUMN + "," + SUF_COLUMN + "," + INSURANCE_TYPE_COLUMN + "," + PHARMACY_TYPE_COLUMN + "," + PHARMACY_NAME_COLUMN + "," + USER_ID_COLUMN + "," + SAVING_CARD_STATUS_COLUMN + "," + SYNC_STATUS_COLUMN + " " + "FROM '" + TABLE_NAME + "'"
        /**
         * IF EXISTS turns a repeat run into a no-op instead of an error.
         */
        const val DROP_TABLE_SQL: String = "DROP TABLE IF EXISTS '" + TABLE_NAME + "'"
        const val RENAME_COPY_SQL: String =
            "ALTER TABLE '" + COPY_TABLE_NAME + "' RENAME TO '" + TABLE_NAME + "'"
        /**
         * Existing rows receive SyncStatus 1, so after this statement none of them matches the
         * SyncStatus = 0 filter in getUnsyncedCard.
         */
        const val ADD_SYNC_STATUS_SQL: String =
            "ALTER TABLE " + TABLE_NAME + " add column " + SYNC_STATUS_COLUMN + " " + "INTEGER DEFAULT 1"
        /**
         * Adds fundLoadedData as TEXT with no default, so existing rows hold null there until
         * saveJson writes a value.
         */
        const val ADD_FUND_LOADED_DATA_SQL: String =
            "ALTER TABLE " + TABLE_NAME + " add column " + FUND_LOADED_DATA_COLUMN + " " + "TEXT"

        /**
         * Builds a DAO on the database from DatabaseManager and passes deleteWhere an empty clause
         * with no arguments.
         */
        @JvmStatic
        fun deleteAll() {
            SavingsCardDao(DatabaseManager.getInstance().acquire()).deleteWhere("", arrayOf<String>())
        }

        /**
         * Queries the database afresh on every read. Returns the first element selectAll yields,
         * in whatever order it gives, or null when there are no rows.
         */
        @JvmStatic
        val firstCard: SavingsCardData?
            get() {
                val cards =
                    SavingsCardDao(DatabaseManager.getInstance().acquire()).selectAll("") as ArrayList<SavingsCardData?>
                val card: SavingsCardData?
                if (cards.isNotEmpty()) {
                    card = cards[0]
                } else {
                    card = null
                }
                return card
            }

        @JvmStatic
        fun getCard(): SavingsCardData? = firstCard

        /**
         * Synchronized on the companion, so concurrent callers of this method run it one at a
         * time. Returns the first row whose SyncStatus is 0, or null when selectWhere returns null
         * or an empty list.
         */
        @JvmStatic
        @Synchronized
        fun getUnsyncedCard(): SavingsCardData? {
            val dao = SavingsCardDao(DatabaseManager.getInstance().acquire())
            val cards = dao.selectWhere(SYNC_STATUS_COLUMN + " = 0", "")
            return (if (!cards.isNullOrEmpty()) cards[0] else null)
        }

        /**
         * An empty string is ignored, and so is any string when the table has no card. Otherwise
         * the JSON is set on the first card and written back through updateEntity, which goes
         * through toContentValues.
         */
        @JvmStatic
        fun saveJson(fundResponseJson: String) {
            if (fundResponseJson.length > 0) {
                val savingsCardData = firstCard
                val dao = SavingsCardDao(DatabaseManager.getInstance().acquire())
                if (savingsCardData != null) {
                    savingsCardData.fundResponseJson = fundResponseJson
                    dao.updateEntity(savingsCardData, "", arrayOf())
                }
            }
        }

        /**
         * Delegates straight to saveJson, with the same empty-string and no-card rules.
         */
        @JvmStatic
        fun updateCardJson(fundResponseJson: String) = saveJson(fundResponseJson)

        /**
         * With an existing first card, RxBin, RxGrp, RxId, RxPcn and Suf from cardResponse replace
         * its own values. SavingCardStatus becomes true and SyncStatus 1, so getUnsyncedCard no
         * longer returns that row. With no card, a new row is inserted with the same values.
         */
        @JvmStatic
        fun saveCardResponse(cardResponse: CopayCardInfo) {
            val savingsCardData = firstCard
            val dao = SavingsCardDao(DatabaseManager.getInstance().acquire())
            if (savingsCardData != null) {
                savingsCardData.rxBin = cardResponse.rxBin
                savingsCardData.rxGrp = cardResponse.rxGroup
                savingsCardData.rxId = cardResponse.rxIdentifier
                savingsCardData.rxPcn = cardResponse.rxPcn
                savingsCardData.suf = cardResponse.suffix
                savingsCardData.isSavingCardStatus = true
                savingsCardData.syncStatus = 1
                dao.updateEntity(savingsCardData, "", arrayOf())
            } else {
                val savingCard = SavingsCardData()
                savingCard.rxBin = cardResponse.rxBin
                savingCard.rxGrp = cardResponse.rxGroup
                savingCard.rxId = cardResponse.rxIdentifier
                savingCard.rxPcn = cardResponse.rxPcn
                savingCard.suf = cardResponse.suffix
                savingCard.isSavingCardStatus = true
                savingCard.syncStatus = 1
                // Throws NullPointerException if ViewState has no instance or no appSession. The
                // userId is taken from the session's drugName as it stands.
                savingCard.userId = ViewState.getInstance()!!.appSession!!.drugName
                // insertEntity's returned id is only logged and is not stored on savingCard.
                val id = dao.insertEntity(savingCard)
                Logger.log("Savingscard data inserted :" + id)
            }
        }

        /**
         * Writes the insurance and pharmacy choice for the card row, inserting a row when
         * firstCard finds none. SyncStatus is always written. On an existing row the other fields
         * are written only when syncStatus is 0, while a new row always gets all of them.
         */
        @JvmStatic
        fun saveCardData(
            insuranceType: String?,
            pharmacyName: String?,
            syncStatus: Int,
            insuranceId: Int
        ) {
            val savingsCardData = firstCard
            // ignoreCase means "private/commercial" also counts; a null insuranceType gives false.
            val isPrivate = "Private/Commercial".equals(insuranceType, ignoreCase = true)
            // Status is 1 for a private/commercial type or an insuranceId of 562, 10532 or 10533,
            // and 0 otherwise. The string comparison matches only when the id is exactly 562.
            // Example: any other type with id 562 gives 1; with id 561 it gives 0.
            val savingsCardStatus =
                if (isPrivate || "562" == insuranceId.toString() || 10532 == insuranceId || 10533 == insuranceId) 1 else 0
            val dao = SavingsCardDao(DatabaseManager.getInstance().acquire())
            val values = ContentValues()
            values.put(SYNC_STATUS_COLUMN, syncStatus)
            if (savingsCardData != null) {
                if (syncStatus == 0) {
                    values.put(INSURANCE_TYPE_COLUMN, insuranceType)
                    if (pharmacyName == null || pharmacyName.length == 0) {
                        values.put(PHARMACY_NAME_COLUMN, "")
                        values.put(PHARMACY_TYPE_COLUMN, "I don’t know")
                        values.put(INSURANCE_ID_COLUMN, insuranceId)
                    } else {
                        values.put(PHARMACY_NAME_COLUMN, pharmacyName)
                        values.put(PHARMACY_TYPE_COLUMN, "")
                        values.put(INSURANCE_ID_COLUMN, insuranceId)
                    }
                    if (savingsCardStatus != 0) {
                        values.put(SAVING_CARD_STATUS_COLUMN, 1)
                    } else {
                        values.put(SAVING_CARD_STATUS_COLUMN, 0)
                    }
                }

                // Calls SupportSQLiteDatabase.update directly, bypassing BaseDao and
                // toContentValues, with 1 as the conflict-algorithm argument and an empty where
                // clause with no arguments.
                dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
            } else {
                values.put(INSURANCE_TYPE_COLUMN, insuranceType)
                if (pharmacyName == null || pharmacyName.length == 0) {
                    values.put(PHARMACY_NAME_COLUMN, "")
                    values.put(PHARMACY_TYPE_COLUMN, "I don’t know")
                    values.put(INSURANCE_ID_COLUMN, insuranceId)
                } else {
                    values.put(PHARMACY_NAME_COLUMN, pharmacyName)
                    values.put(PHARMACY_TYPE_COLUMN, "")
                    values.put(INSURANCE_ID_COLUMN, insuranceId)
                }
                if (savingsCardStatus != 0) {
                    values.put(SAVING_CARD_STATUS_COLUMN, 1)
                } else {
                    values.put(SAVING_CARD_STATUS_COLUMN, 0)
                }
                // Inserts only the columns put above. The database assigns ClientId, and UserId,
                // the rx fields and the remaining columns keep their defaults.
                dao.database.insert(TABLE_NAME, 1, values)
            }
        }

        /**
         * Follows the same insert-or-update flow as saveCardData, with two differences. An
         * insuranceId of 562 does not set the card status here. On an existing row with a nonzero
         * syncStatus, InsuranceType and InsuranceId are written along with SyncStatus, leaving the
         * pharmacy fields and card status untouched.
         */
        @JvmStatic
        fun updateCardDetails(
            insuranceType: String?,
            pharmacyName: String?,
            syncStatus: Int,
            insuranceId: Int
        ) {
            val savingsCardData = firstCard
            val isPrivate = "Private/Commercial".equals(insuranceType, ignoreCase = true)
            var savingsCardStatus =
                0
            // Example: type "Private/Commercial" or id 10533 gives 1. Id 562 with any other type
            // gives 0 here, where saveCardData would give 1.
            if (isPrivate || insuranceId == 10532 || insuranceId == 10533) {
                savingsCardStatus = 1
            }
            val dao = SavingsCardDao(DatabaseManager.getInstance().acquire())
            val values = ContentValues()
            values.put(SYNC_STATUS_COLUMN, syncStatus)
            if (savingsCardData != null) {
                if (syncStatus == 0) {
                    values.put(INSURANCE_TYPE_COLUMN, insuranceType)
                    if (pharmacyName == null || pharmacyName.length == 0) {
                        values.put(PHARMACY_NAME_COLUMN, "")
                        values.put(PHARMACY_TYPE_COLUMN, "I don’t know")
                        values.put(INSURANCE_ID_COLUMN, insuranceId)
                    } else {
                        values.put(PHARMACY_NAME_COLUMN, pharmacyName)
                        values.put(PHARMACY_TYPE_COLUMN, "")
                        values.put(INSURANCE_ID_COLUMN, insuranceId)
                    }
                    if (savingsCardStatus != 0) {
                        values.put(SAVING_CARD_STATUS_COLUMN, 1)
                    } else {
                        values.put(SAVING_CARD_STATUS_COLUMN, 0)
                    }
                } else {
                    // Nonzero syncStatus on an existing row: only the two insurance fields join
                    // the SyncStatus value put above.
                    values.put(INSURANCE_TYPE_COLUMN, insuranceType)

                    values.put(INSURANCE_ID_COLUMN, insuranceId)
                }

                // Makes the same direct update call as saveCardData, with 1 as the
                // conflict-algorithm argument and an empty where clause.
                dao.database.update(TABLE_NAME, 1, values, "", arrayOf())
            } else {
                values.put(INSURANCE_TYPE_COLUMN, insuranceType)
                if (pharmacyName == null || pharmacyName.length == 0) {
                    values.put(PHARMACY_NAME_COLUMN, "")
                    values.put(PHARMACY_TYPE_COLUMN, "I don’t know")
                    values.put(INSURANCE_ID_COLUMN, insuranceId)
                } else {
                    values.put(PHARMACY_NAME_COLUMN, pharmacyName)
                    values.put(PHARMACY_TYPE_COLUMN, "")
                    values.put(INSURANCE_ID_COLUMN, insuranceId)
                }
                if (savingsCardStatus != 0) {
                    values.put(SAVING_CARD_STATUS_COLUMN, 1)
                } else {
                    values.put(SAVING_CARD_STATUS_COLUMN, 0)
                }
                dao.database.insert(TABLE_NAME, 1, values)
            }
        }
    }
}
