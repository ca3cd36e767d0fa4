/*
 * Stores one row per kit order type in an encrypted SQLite table and maps those rows to and from
 * ArticleData. The companion's static helpers each open their own DAO on the shared
 * DatabaseManager connection. They seed the five kit rows, merge server order lists and sharps
 * eligibility events into those rows, and look orders up by id, code or type. Rows are matched by
 * OrderType for lookups, while updates target OrderId, whose values come from getKitCode. The
 * companion's SQL constants support schema upgrades, including a copy, drop and rename rebuild of
 * the table.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import annotations.ExposedToJava
import com.dorviza.kotlin.core.ext.excludeSharpsReplacement
import com.dorviza.patientapp.data.ArticleData
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.manager.DatabaseManager
import app.order.OrderContentResult
import app.order.OrderItem
import app.order.OrderResponse
import net.sqlcipher.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Hands the database to BaseDao, which supplies selectWhere and insertEntity; the overrides below
 * tell it the table, columns and key, and how to convert rows.
 */
class PatientOrderDao(database: SupportSQLiteDatabase?) : BaseDao<ArticleData>(database) {
    /**
     * Scratch slot shared by readRows and toContentValues: it holds the last row read or the last
     * item converted, and nothing reads it between calls.
     */
    private var currentOrder: ArticleData? = null

    companion object {
        // Patient order Data
        const val TABLE_NAME: String = "PatientOrderDetail"
        /**
         * Target of the rebuild sequence: CREATE_COPY_TABLE_SQL, then COPY_DATA_SQL, then
         * DROP_TABLE_SQL, then RENAME_COPY_SQL, in that order, since each step needs the previous
         * one's table.
         */
        private const val COPY_TABLE_NAME: String = "PatientOrderDetailCopy"
        const val COLUMN_CLIENT_ID: String = "ClientId"
        const val COLUMN_ORDER_ID: String = "OrderId"
        const val COLUMN_ORDER_DATE: String = "OrderDate"
        const val COLUMN_NEXT_ELIGIBLE_DATE: String = "NextEligibleDate"
        const val COLUMN_ORDER_TYPE: String = "OrderType"
        const val COLUMN_ORDER_STATUS: String = "OrderStatus"
        const val COLUMN_USER_ID: String = "UserId"
        /**
         * These two are passed as the conflict argument of update and insert, and CONFLICT_NONE is
         * also compared with SyncStatus in getPendingOrders.
         */
        const val CONFLICT_REPLACE: Int = 1
        const val CONFLICT_NONE: Int = 0
        const val COLUMN_SYNC_STATUS: String = "SyncStatus"

        // Database Tables and Objects creation SQL
        const val CREATE_TABLE_SQL: String =
            ("CREATE TABLE $TABLE_NAME($COLUMN_CLIENT_ID INTEGER PRIMARY KEY "
                    + " AUTOINCREMENT  NOT NULL , $COLUMN_ORDER_ID INTEGER, $COLUMN_ORDER_DATE TEXT,"
                    + " $COLUMN_ORDER_TYPE TEXT, ${COLUMN_USER_ID} TEXT, $COLUMN_ORDER_STATUS INTEGER,"
                    + " $COLUMN_SYNC_STATUS INTEGER DEFAULT 1)")
        /**
         * Same layout as CREATE_TABLE_SQL; like it, it has no NextEligibleDate column, so that
         * column exists only after ADD_NEXT_ELIGIBLE_DATE_SQL runs.
         */
        const val CREATE_COPY_TABLE_SQL: String =
            ("CREATE TABLE $COPY_TABLE_NAME($COLUMN_CLIENT_ID INTEGER PRIMARY KEY "
                    + " AUTOINCREMENT  NOT NULL , $COLUMN_ORDER_ID INTEGER, $COLUMN_ORDER_DATE TEXT,"
                    + " $COLUMN_ORDER_TYPE TEXT, ${COLUMN_USER_ID} TEXT, $COLUMN_ORDER_STATUS INTEGER,"
                    + " $COLUMN_SYNC_STATUS INTEGER DEFAULT 1)")

        /**
         * Upgrade path for tables created before SyncStatus existed; existing rows get 1.
         */
        const val ADD_SYNC_STATUS_SQL = "ALTER TABLE $TABLE_NAME add column $COLUMN_SYNC_STATUS INTEGER DEFAULT 1"
        /**
         * readRows looks this column up with getColumnIndexOrThrow, so reads throw until this
         * ALTER has run on the table.
         */
        const val ADD_NEXT_ELIGIBLE_DATE_SQL = "ALTER TABLE $TABLE_NAME add column $COLUMN_NEXT_ELIGIBLE_DATE VARCHAR"
        /**
         * Selecting NULL for ClientId makes the autoincrement key assign fresh ids in the copy;
         * NextEligibleDate is not among the copied columns.
         */
        const val COPY_DATA_SQL =
            ("INSERT INTO '" + COPY_TABLE_NAME + "'(" + COLUMN_CLIENT_ID + "," + COLUMN_ORDER_ID + "," + COLUMN_ORDER_DATE + "," + COLUMN_ORDER_TYPE + "," + COLUMN_USER_ID + "," + COLUMN_ORDER_STATUS + "," + COLUMN_SYNC_STATUS + ")"
         + " SELECT NULL AS " + COLUMN_CLIENT_ID + "," + COLUMN_ORDER_ID + "," + COLUMN_ORDER_DATE + "," + COLUMN_ORDER_TYPE + "," + COLUMN_USER_ID + "," + COLUMN_ORDER_STATUS + "," + COLUMN_SYNC_STATUS + " FROM '" + TABLE_NAME + "'")
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '" + TABLE_NAME + "'"
        const val RENAME_COPY_SQL = "ALTER TABLE '" + COPY_TABLE_NAME + "' RENAME TO '" + TABLE_NAME + "'"

        @JvmStatic
        @ExposedToJava
        fun initialize() {
        }

        /**
         * Returns the canonical orderId constant for a given order type name.
         */
        @JvmStatic
        @ExposedToJava
        fun orderIdForType(orderType: String?): String {
            // Matches the type case-insensitively; a null or unknown type yields an empty string,
            // and "travel kit" gives "Order1".
            return when {
                "Sharps Container".equals(orderType, true) -> "Order4"
                "OBI Training Kit".equals(orderType, true) -> "Order5"
                "Injection Kit-PrefilledSyringe".equals(orderType, true) -> "Order2"
                "Injection Kit-Pen".equals(orderType, true) -> "Order3"
                "Travel Kit".equals(orderType, true) -> "Order1"
                else -> ""
            }
        }

        /**
         * Opens a new DAO and returns the first row for the OrderId chosen by section and
         * injection method, or null.
         */
        @JvmStatic
        @ExposedToJava
        fun findOrderForKits(kitSectionType: Int, injectionKitPenCode: Int, injectionKitPreCode: Int): ArticleData? {
            val manager = DatabaseManager.getInstance()
            val patientOrderDao = PatientOrderDao(manager.acquire())
            var orders: MutableList<ArticleData?>? = null

            // Section 3 chooses between OrderId 2 and 3 by the tracker's injection method, with
            // the syringe code checked first. Any other method gives no query and null. Section 4
            // always asks for OrderId 4.
            when (kitSectionType) {
                3 -> {
                    val injectionTypeCode: Int = ViewState.getOrCreateInstance()!!.tracker.injectionMethod
                    if (injectionTypeCode == injectionKitPreCode) {
                        orders = patientOrderDao.selectWhere(PatientOrderDao.COLUMN_ORDER_ID + " = 2", "")
                    } else if (ViewState.getOrCreateInstance()!!.tracker.injectionMethod == injectionKitPenCode) {
                        orders = patientOrderDao.selectWhere(PatientOrderDao.COLUMN_ORDER_ID + " = 3", "")
                    }
                }

                4 -> orders = patientOrderDao.selectWhere(PatientOrderDao.COLUMN_ORDER_ID + " = 4", "")
            }

            return if (orders != null && !orders.isEmpty()) orders[0] else null
        }


        /**
         * Code 4 reads OrderId 4, 5 reads OrderId 1, 6 reads OrderId 5; any other code returns
         * null without querying.
         */
        @JvmStatic
        @ExposedToJava
        fun findOrderByCode(code: Int): ArticleData? {
            val patientOrderDao = PatientOrderDao(DatabaseManager.getInstance().acquire())
            var orders: MutableList<ArticleData?>? = null

            when (code) {
                4 -> orders = patientOrderDao.selectWhere(PatientOrderDao.COLUMN_ORDER_ID + " = 4", "")

                5 -> orders = patientOrderDao.selectWhere(PatientOrderDao.COLUMN_ORDER_ID + " = 1", "")

                6 -> orders = patientOrderDao.selectWhere(PatientOrderDao.COLUMN_ORDER_ID + " = 5", "")
            }

            return if (orders != null && !orders.isEmpty()) orders[0] else null
        }

        /**
         * Lookup by the stored type text rather than by id; seedDefaultOrders, saveOrderType and
         * saveOrderSyncStatus use it to decide between insert and update.
         */
        private fun findOrderByType(orderType: String): ArticleData? {
            val patientOrderDao = PatientOrderDao(DatabaseManager.getInstance().acquire())
            // Quotes are doubled so the type cannot break out of the SQL literal
            val orders = patientOrderDao.selectWhere(PatientOrderDao.COLUMN_ORDER_TYPE + " = '" + orderType.replace("'", "''") + "'", "")
            return if (orders != null && !orders.isEmpty()) orders[0] else null
        }

        /**
         * Returns the order id stored for a given order type.
         */
        private fun getKitCode(orderType: String?): Int {
            // This number is stored as articleId and so written to the OrderId column; an
            // unmatched type gives 0, and "TRAVEL KIT" gives 4.
            return when {
                "Sharps Container".equals(orderType, true)                     -> 1
                "Injection Kit-PrefilledSyringe".equals(orderType, true)       -> 2
                "OBI Training Kit".equals(orderType, true)                     -> 5
                "Injection Kit-Pen".equals(orderType, true)                    -> 3
                "Travel Kit".equals(orderType, true)                           -> 4
                else                                                            -> 0
            }
        }

        /**
         * Returns the display name for a stored order type.
         */
        @JvmStatic
        @ExposedToJava
        fun getDisplayName(orderType: String?): String {
            // Inverse of toOrderTypeName: a stored type maps to the label the server uses, and an
            // unknown type maps to an empty string.
            return when {
                "Sharps Container".equals(orderType, true)                     -> "Sharps Container - New/Replacement"
                "Injection Kit-PrefilledSyringe".equals(orderType, true)       -> "Injection Training Kit - Syringe"
                "OBI Training Kit".equals(orderType, true)                     -> "OBI Training Kit"
                "Injection Kit-Pen".equals(orderType, true)                    -> "Injection Training Kit - Pen"
                "Travel Kit".equals(orderType, true)                           -> "Insulated Cooler Bag"
                else                                                            -> ""
            }
        }

        /**
         * Maps a display name back to its stored order type.
         */
        private fun toOrderTypeName(installError: String?): String {
            // Only the five labels match, case-insensitively; anything else, null included,
            // becomes an empty string, which callers then use as a type to search and store.
            return when {
                "Sharps Container - New/Replacement".equals(installError, true)    -> "Sharps Container"
                "Injection Training Kit - Syringe".equals(installError, true)      -> "Injection Kit-PrefilledSyringe"
                "OBI Training Kit".equals(installError, true)                      -> "OBI Training Kit"
                "Injection Training Kit - Pen".equals(installError, true)          -> "Injection Kit-Pen"
                "Insulated Cooler Bag".equals(installError, true)                  -> "Travel Kit"
                else                                                                -> ""
            }
        }

        /**
         * Builds an unsaved row for a stored type, with its OrderId taken from getKitCode.
         */
        private fun createOrder(orderType: String): ArticleData {

            val instance: ViewState = ViewState.getOrCreateInstance()!!
            // Loads patient data first when there is no session; if the session is still missing
            // afterwards, the drugName read below throws.
            if (instance.appSession == null) {
                PatientDao.loadPatientData()
            }
            val order = ArticleData()
            order.body = orderType
            order.articleId = getKitCode(orderType)
            order.setSortOrder(1)
            order.imageUrl = ViewState.getOrCreateInstance()!!.appSession!!.drugName

            return order
        }

        /**
         * Synchronized on the companion, as the two sync methods are, so these do not interleave
         * with each other.
         */
        @JvmStatic
        @Synchronized
        fun getPendingOrders(): MutableList<ArticleData?>? {
            val patientOrderDao = PatientOrderDao(DatabaseManager.getInstance().acquire())
            // Rows whose SyncStatus equals 0 are treated as pending; the column defaults to 1.
            val patientOrders =
                patientOrderDao.selectWhere(PatientOrderDao.COLUMN_SYNC_STATUS + " = " + CONFLICT_NONE, "")
            // Returns null, not an empty list, when nothing is pending.
            return if (patientOrders == null || (patientOrders.isEmpty())) null else patientOrders
        }

        /**
         * Each type is inserted only when no row has that OrderType, so calling this again adds
         * nothing for types already present.
         */
        @JvmStatic
        @ExposedToJava
        fun seedDefaultOrders() {
            val patientOrderDao = PatientOrderDao(DatabaseManager.getInstance().acquire())

            if (findOrderByType("Sharps Container") == null) {
                patientOrderDao.insertEntity(createOrder("Sharps Container"))
            }

            if (findOrderByType("Injection Kit-PrefilledSyringe") == null) {
                patientOrderDao.insertEntity(createOrder("Injection Kit-PrefilledSyringe"))
            }

            if (findOrderByType("OBI Training Kit") == null) {
                patientOrderDao.insertEntity(createOrder("OBI Training Kit"))
            }

            if (findOrderByType("Injection Kit-Pen") == null) {
                patientOrderDao.insertEntity(createOrder("Injection Kit-Pen"))
            }

            if (findOrderByType("Travel Kit") == null) {
                patientOrderDao.insertEntity(createOrder("Travel Kit"))
            }
        }

        @JvmStatic
        @ExposedToJava
        fun saveOrderType(orderId: Int, orderType: String) {
            // Existence is decided by type, but the update below matches rows by OrderId, and
            // NextEligibleDate is cleared in both branches.
            val existingOrder: ArticleData? = findOrderByType(orderType)
            val patientOrderDao = PatientOrderDao(DatabaseManager.getInstance().acquire())

            val values = ContentValues()
            values.put(COLUMN_NEXT_ELIGIBLE_DATE, "")
            values.put(COLUMN_ORDER_ID, orderId)
            values.put(COLUMN_ORDER_TYPE, orderType)
            if (existingOrder != null) {
                patientOrderDao.humiraAppDatabase.update(TABLE_NAME, CONFLICT_REPLACE, values,
                    COLUMN_ORDER_ID + " = ?",
                    arrayOf(orderId.toString()))
            } else {
                patientOrderDao.humiraAppDatabase.insert(TABLE_NAME, CONFLICT_REPLACE, values)
            }
        }

        /**
         * Merges the server's order list into local rows; a null response, a null list or an empty
         * list leaves the table unchanged.
         */
        @JvmStatic
        @ExposedToJava
        @Synchronized
        fun syncOrdersFromServer(orderResponse: OrderResponse?) {
            if (orderResponse == null) {
                return
            }
            val orderSyncStatus: MutableList<OrderItem>? = orderResponse.getOrders()
            if (orderSyncStatus == null || (orderSyncStatus.isEmpty())) {
                return
            }
            val patientOrderDao = PatientOrderDao(DatabaseManager.getInstance().acquire())

            // When PREF_IS_RISA is true, the server list passes through excludeSharpsReplacement
            // before any row is saved.
            for (order in if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false))
                orderSyncStatus.excludeSharpsReplacement() else orderSyncStatus
            ) {
                // The server's service type is a display label, so it is mapped back to the stored
                // type before the lookup. An unknown label becomes "", which then matches or
                // creates a row with an empty type and OrderId 0.
                val orderType = toOrderTypeName(order.orderServiceType)
                val savedOrders =
                    patientOrderDao.selectWhere(PatientOrderDao.COLUMN_ORDER_TYPE + " ='" + orderType + "'", "")

                // Only the first matching row is updated. For example, the label "Insulated Cooler
                // Bag" with status "created" updates the Travel Kit row to OrderStatus 1.
                if (savedOrders != null && (!savedOrders.isEmpty())) {
                    val savedOrder = savedOrders[0]!!

                    savedOrder.title = order.orderDate
                    // Any server status other than "Created", compared case-insensitively, is
                    // stored as 0.
                    savedOrder.setPublished("Created".equals(order.orderStatus, ignoreCase = true))
                    val values = ContentValues()
                    values.put(COLUMN_ORDER_DATE, savedOrder.title)
                    values.put(COLUMN_ORDER_TYPE, savedOrder.body)
                    values.put(COLUMN_USER_ID, savedOrder.imageUrl)
                    values.put(COLUMN_ORDER_STATUS,
                        if (savedOrder.isPublished) 1 else 0)

                    // The update is keyed by the saved row's articleId, so it reaches every row
                    // with that OrderId.
                    patientOrderDao.humiraAppDatabase.update(TABLE_NAME, CONFLICT_REPLACE, values,
                        COLUMN_ORDER_ID + " = ?",
                        arrayOf(savedOrder.articleId.toString()))
                } else {
                    // No row has this type yet, so a new one is built. Unlike createOrder, it
                    // tolerates a missing session by storing a null user id.
                    val patientOrder = ArticleData()
                    patientOrder.imageUrl = ViewState.getOrCreateInstance()!!.appSession?.drugName
                    patientOrder.title = order.orderDate
                    patientOrder.setPublished("Created".equals(order.orderStatus, ignoreCase = true))
                    patientOrder.body = toOrderTypeName(order.orderServiceType)
                    patientOrder.articleId = getKitCode(patientOrder.body)
                    PatientOrderDao(DatabaseManager.getInstance().acquire())
                        .insertEntity(patientOrder)
                }
            }
        }

        @JvmStatic
        @ExposedToJava
        @Synchronized
        fun updateSharpsOrderFromEvent(regEvent: OrderContentResult?) {
            // Returns early without writing when the content result, its eligibility or the last
            // order date is missing.
            if (regEvent?.contentResult == null) {
                return
            }
            val patientOrderDao = PatientOrderDao(DatabaseManager.getInstance().acquire())
            val eligibility = regEvent.contentResult?.eligibility ?: return
            if (eligibility.lastOrderDate == null) return

            // Always works on the sharps row: the fixed label maps to the stored type "Sharps
            // Container".
            val orderType = toOrderTypeName("Sharps Container - New/Replacement")
            val sharpsOrders =
                patientOrderDao.selectWhere(PatientOrderDao.COLUMN_ORDER_TYPE + " ='" + orderType + "'", "")

            if (sharpsOrders != null && (!sharpsOrders.isEmpty())) {
                val savedOrder = sharpsOrders[0]
                savedOrder?.title = eligibility.lastOrderDate
                savedOrder?.subtitle = eligibility.nextOrderEligibleDate
                // Here the flag means ineligible: status "Ineligible" stores OrderStatus 1 and any
                // other status stores 0, the opposite sense from syncOrdersFromServer's "Created"
                // check.
                savedOrder?.setPublished("Ineligible".equals(eligibility.status, ignoreCase = true))

                val values = ContentValues()
                values.put(COLUMN_ORDER_DATE, savedOrder?.title)
                values.put(COLUMN_NEXT_ELIGIBLE_DATE, savedOrder?.subtitle)
                values.put(COLUMN_ORDER_TYPE, savedOrder?.body)
                values.put(COLUMN_USER_ID, savedOrder?.imageUrl)
                values.put(COLUMN_ORDER_STATUS,
                    if (savedOrder?.isPublished == true) 1 else 0)

                // Writes the last order date and the next eligible date onto every row sharing the
                // saved row's OrderId.
                patientOrderDao.humiraAppDatabase.update(TABLE_NAME, CONFLICT_REPLACE, values,
                    COLUMN_ORDER_ID + " = ?",
                    arrayOf(savedOrder?.articleId.toString()))
            } else {
                // With no sharps row yet, a new one is inserted carrying the eligibility dates and
                // the OrderId that getKitCode gives for "Sharps Container".
                val patientOrder = ArticleData()
                patientOrder.imageUrl = ViewState.getOrCreateInstance()?.appSession?.drugName
                patientOrder.title = eligibility.lastOrderDate
                patientOrder.subtitle = eligibility.nextOrderEligibleDate
                patientOrder.setPublished("Ineligible".equals(eligibility.status, ignoreCase = true))
                patientOrder.body = toOrderTypeName("Sharps Container - New/Replacement")
                patientOrder.articleId = getKitCode(patientOrder.body)
                PatientOrderDao(DatabaseManager.getInstance().acquire())
                    .insertEntity(patientOrder)
            }
        }

        /*
     * Save order types with sync status
     */
        @JvmStatic
        @ExposedToJava
        fun saveOrderSyncStatus(orderId: Int, orderType: String, syncStatus: Int) {
            // As in saveOrderType, the row is found by type and updated by OrderId. It also sets
            // the sync status and marks the order status true whatever its earlier value.
            val existingOrder: ArticleData? = findOrderByType(orderType)
            val patientOrderDao = PatientOrderDao(DatabaseManager.getInstance().acquire())

            val values = ContentValues()
            values.put(COLUMN_SYNC_STATUS, syncStatus)
            values.put(COLUMN_ORDER_STATUS, true)
            values.put(COLUMN_ORDER_ID, orderId)
            values.put(COLUMN_ORDER_TYPE, orderType)
            if (existingOrder != null) {
                patientOrderDao.humiraAppDatabase.update(TABLE_NAME, CONFLICT_REPLACE, values,
                    COLUMN_ORDER_ID + " = ?",
                    arrayOf(orderId.toString()))
            } else {
                patientOrderDao.humiraAppDatabase.insert(TABLE_NAME, CONFLICT_REPLACE, values)
            }
        }
    }

    /**
     * Exposes the connection held by BaseDao, for callers that need raw SQL on this table.
     */
    fun getDatabase(): SupportSQLiteDatabase {
        return this.humiraAppDatabase
    }

    /**
     * ClientId is not listed; NextEligibleDate is, so queries using these columns need the
     * upgraded schema.
     */
    override fun getColumns(): Array<String> {
        return arrayOf<String>(COLUMN_ORDER_ID,
            COLUMN_ORDER_DATE,
            COLUMN_NEXT_ELIGIBLE_DATE,
            COLUMN_ORDER_TYPE,
            COLUMN_USER_ID,
            COLUMN_ORDER_STATUS,
            COLUMN_SYNC_STATUS)
    }

    /**
     * Reports OrderId, not the autoincrement ClientId, as the key column.
     */
    override fun getKeyColumn(): String {
        return COLUMN_ORDER_ID
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * Maps OrderId to articleId, OrderDate to title, NextEligibleDate to subtitle, OrderType to
     * body, UserId to imageUrl and SyncStatus to sortOrder. Only OrderStatus 1 counts as
     * published. The cursor is closed when reading ends, and an empty cursor gives an empty list.
     */
    override fun readRows(cursor: Cursor): MutableList<ArticleData> {
        val values: MutableList<ArticleData> = ArrayList<ArticleData>()

        cursor.use {
            if (it.moveToFirst()) {
                do {
                    currentOrder = ArticleData()
                    currentOrder!!.articleId = it.getInt(it.getColumnIndexOrThrow(COLUMN_ORDER_ID))
                    currentOrder!!.title = it.getString(it.getColumnIndexOrThrow(COLUMN_ORDER_DATE))
                    currentOrder!!.subtitle = it.getString(it.getColumnIndexOrThrow(COLUMN_NEXT_ELIGIBLE_DATE))
                    currentOrder!!.body = it.getString(it.getColumnIndexOrThrow(COLUMN_ORDER_TYPE))
                    val orderStatus: Int = it.getInt(it.getColumnIndexOrThrow(COLUMN_ORDER_STATUS))
                    currentOrder!!.setPublished(orderStatus == 1)
                    currentOrder!!.imageUrl = it.getString(it.getColumnIndexOrThrow(COLUMN_USER_ID))
                    currentOrder!!.setSortOrder(it.getInt(it.getColumnIndexOrThrow(COLUMN_SYNC_STATUS)))
                    values.add(currentOrder!!)

                    // Move to next data in cursor
                } while (it.moveToNext())
            }
        }

        return values
    }

    /**
     * A null item throws here. SyncStatus is not written, so a row inserted from only these values
     * takes the schema's DEFAULT 1, and sortOrder is not stored.
     */
    override fun toContentValues(item: ArticleData?): ContentValues {
        currentOrder = item
        val values = ContentValues()

        values.put(COLUMN_ORDER_ID, currentOrder!!.articleId)
        values.put(COLUMN_ORDER_DATE, currentOrder!!.title)
        values.put(COLUMN_NEXT_ELIGIBLE_DATE, currentOrder!!.subtitle)
        values.put(COLUMN_ORDER_TYPE, currentOrder!!.body)
        values.put(COLUMN_ORDER_STATUS, currentOrder!!.isPublished)
        values.put(COLUMN_USER_ID, currentOrder!!.imageUrl)


        return values
    }
}
