/*
 * Stores dashboard cards in the CardsAccess table and decides which login, promotion and
 * update-injection cards belong in it, and in which slot. readRows and toContentValues pair table
 * columns with CardItem fields. Each public companion entry point opens its own DAO, reads the
 * rows ordered by cardOrder, and passes one in-memory list through removeExpiredPromotionCards,
 * insertLoginReminderCard, arrangeCardPositions and, in most flows, addUpdateInjectionCard. Those
 * passes edit the list and write inserts and deletes straight to the table. The caller then writes
 * the changed items back by card type. Every placement check looks only at the first five list
 * slots, so the card types at the head of the list decide each outcome.
 */
package com.dorviza.risa.access

import android.content.ContentValues
import com.dorviza.patientapp.access.SavingsCardDao
import com.dorviza.patientapp.app.AppController
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.risa.pojo.CardItem
import com.dorviza.risa.utils.DoseCycleCalculator
import com.dorviza.risa.utils.PatientStatusUtils
import app.util3.Logger
import net.sqlcipher.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Binds BaseDao to the CardsAccess table. Rows carry a ClientId key, but every update in the
 * companion matches rows on cardType instead, so a card type acts as the practical identity of a
 * row.
 */
class CardsAccessDao(database: SupportSQLiteDatabase) : BaseDao<CardItem>(database) {
    /**
     * Scratch reference shared by readRows and toContentValues. Each of them overwrites it before
     * use, so it keeps no meaning from one call to the next.
     */
    private var currentItem: CardItem? = null

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * This is the projection used for reads. readRows looks up each column by name, so reordering
     * this array does not change how values map to fields.
     */
    override fun getColumns(): Array<String?> {
        return arrayOf(
            COLUMN_CARD_TYPE,
            COLUMN_CARD_STATE,
            COLUMN_ACTION,
            COLUMN_CARD_ORDER,
            COLUMN_ACTIVE,
            COLUMN_INACTIVE_TIMESTAMP,
            COLUMN_CLIENT_ID
        )
    }

    /**
     * The key column is the AUTOINCREMENT primary key declared in CREATE_TABLE_SQL, not the
     * cardType column the companion methods filter on.
     */
    override fun getKeyColumn(): String {
        return COLUMN_CLIENT_ID
    }

    /**
     * Builds one new CardItem per cursor row, so items in the returned list never share state.
     * `use` closes the cursor even if a column lookup throws. An empty cursor gives an empty list,
     * never null. Mapping: ClientId to width, cardType to cardId, action to height, cardOrder to
     * order, active to columns, inactiveTimestamp to timestamp, cardState to kind.
     */
    protected override fun readRows(cursor: Cursor): MutableList<CardItem?> {
        val itemList: MutableList<CardItem?> = java.util.ArrayList<CardItem?>()
        cursor.use {
            // moveToFirst returns false on an empty result, so the do-while body never runs on a
            // cursor with no rows.
            if (cursor.moveToFirst()) {
                do {
                    currentItem = CardItem()
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing
                    // from the result, so a projection without ClientId fails here rather than
                    // reading a wrong index.
                    currentItem!!.width = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CLIENT_ID))
                    // cardId comes from the cardType column. The companion's where clauses use
                    // this value as the match key for updates.
                    currentItem!!.cardId = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                COLUMN_CARD_TYPE
                            )
                        )
                    )
                    // height takes the action column. The companion treats 0 as pending, 1 as
                    // shown and 2 as completed when it resets or selects cards.
                    currentItem!!.height = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                COLUMN_ACTION
                            )
                        )
                    )
                    currentItem!!.order = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                COLUMN_CARD_ORDER
                            )
                        )
                    )
                    // columns takes the active column. resetExpiredCards selects rows where active
                    // = 1, and the pending and removable queries exclude them.
                    currentItem!!.columns = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                COLUMN_ACTIVE
                            )
                        )
                    )
                    // Read as a long because resetExpiredCards compares it, through
                    // AppUtils.stripTime, against System.currentTimeMillis(). A 0 here means no
                    // inactive time is recorded.
                    currentItem!!.timestamp = (
                        cursor.getLong(
                            cursor.getColumnIndexOrThrow(
                                COLUMN_INACTIVE_TIMESTAMP
                            )
                        )
                    )
                    currentItem!!.kind = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                COLUMN_CARD_STATE
                            )
                        )
                    )
                    // currentItem is non-null here because it was assigned at the top of this
                    // iteration.
                    itemList.add(currentItem!!)
                } while (cursor.moveToNext())
            }
        }
        return itemList
    }

    /**
     * Writes six columns and leaves out ClientId, so these values never set the key; the schema
     * declares that key AUTOINCREMENT. A null item throws NullPointerException at the first `!!`,
     * before any value is put.
     */
    override fun toContentValues(item: CardItem?): ContentValues {
        currentItem = item
        val values = ContentValues()
        values.put(COLUMN_CARD_TYPE, currentItem!!.cardId)
        values.put(COLUMN_CARD_STATE, currentItem!!.kind)
        values.put(COLUMN_ACTIVE, currentItem!!.columns)
        values.put(COLUMN_CARD_ORDER, currentItem!!.order)
        values.put(COLUMN_ACTION, currentItem!!.height)
        values.put(COLUMN_INACTIVE_TIMESTAMP, currentItem!!.timestamp)
        return values
    }

    companion object {
        private const val TABLE_NAME = "CardsAccess"
        /**
         * Name of the temporary table in the rebuild sequence formed by CREATE_TABLE_COPY_SQL,
         * COPY_DATA_SQL, DROP_TABLE_SQL and RENAME_TABLE_SQL.
         */
        private const val TABLE_COPY_NAME = "CardsAccessCopy"
        private const val COLUMN_CLIENT_ID = "ClientId"
        private const val COLUMN_CARD_TYPE = "cardType"
        private const val COLUMN_CARD_STATE = "cardState"
        private const val COLUMN_ACTION = "action"
        private const val COLUMN_CARD_ORDER = "cardOrder"
        private const val COLUMN_ACTIVE = "active"
        private const val COLUMN_INACTIVE_TIMESTAMP = "inactiveTimestamp"
        /**
         * Every card column is a plain INTEGER with no unique constraint, so one cardType can
         * appear in several rows. A where clause on cardType then matches every one of those rows.
         */
        const val CREATE_TABLE_SQL: String =
            "CREATE TABLE " + TABLE_NAME + " (" + COLUMN_CLIENT_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL " + ", " +
                    COLUMN_CARD_TYPE + " INTEGER" + ", " +
                    COLUMN_CARD_STATE + " INTEGER" + ", " +
                    COLUMN_ACTION + " INTEGER" + ", " +
                    COLUMN_CARD_ORDER + " INTEGER" + ", " +
                    COLUMN_ACTIVE + " INTEGER" + ", " +
                    COLUMN_INACTIVE_TIMESTAMP + " INTEGER" +
                    ")"
        /**
         * Same column list and types as CREATE_TABLE_SQL. COPY_DATA_SQL relies on this, naming the
         * same seven columns on both sides.
         */
        const val CREATE_TABLE_COPY_SQL: String =
            "CREATE TABLE " + TABLE_COPY_NAME + " (" + COLUMN_CLIENT_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL " + ", " +
                    COLUMN_CARD_TYPE + " INTEGER" + ", " +
                    COLUMN_CARD_STATE + " INTEGER" + ", " +
                    COLUMN_ACTION + " INTEGER" + ", " +
                    COLUMN_CARD_ORDER + " INTEGER" + ", " +
                    COLUMN_ACTIVE + " INTEGER" + ", " +
                    COLUMN_INACTIVE_TIMESTAMP + " INTEGER" +
                    ")"
        /**
         * Copies all seven columns, ClientId included, so keys keep their values after the
         * rebuild. The rows exist only in the copy once DROP_TABLE_SQL runs, so this statement
         * must run before the drop, and RENAME_TABLE_SQL after it.
         */
        const val COPY_DATA_SQL: String =
            "INSERT INTO '" + TABLE_COPY_NAME + "'(" +
                    COLUMN_CLIENT_ID + "," +
                    COLUMN_CARD_TYPE + "," +
                    COLUMN_CARD_STATE + "," +
                    COLUMN_ACTION + "," +
                    COLUMN_CARD_ORDER + "," +
                    COLUMN_ACTIVE + "," +
                    COLUMN_INACTIVE_TIMESTAMP + ")" +
                    " SELECT " +
                    COLUMN_CLIENT_ID + "," +
                    COLUMN_CARD_TYPE + "," +
                    COLUMN_CARD_STATE + "," +
                    COLUMN_ACTION + "," +
                    COLUMN_CARD_ORDER + "," +
                    COLUMN_ACTIVE + "," +
                    COLUMN_INACTIVE_TIMESTAMP +
                    " FROM '" + TABLE_NAME + "'"
        /**
         * IF EXISTS makes the drop a no-op when the table is already gone, rather than an error.
         */
        const val DROP_TABLE_SQL: String =
            "DROP TABLE IF EXISTS '" + TABLE_NAME + "'"
        /**
         * The rename gives the copy the name every DAO query uses, so the rebuilt table is found
         * by getTableName afterwards.
         */
        const val RENAME_TABLE_SQL: String =
            "ALTER TABLE '" + TABLE_COPY_NAME + "' RENAME TO '" + TABLE_NAME + "'"

        // Card type ids
        private const val CARD_TYPE_INJECTION = 0
        /**
         * Only the six ids here take part in positioning. If slot 0 holds any other cardId, each
         * leading-slot check fails, and both the promo and the login card go in at index 0.
         */
        private const val CARD_TYPE_LOGIN_PROMO_60DAY_PE = 15
        private const val CARD_TYPE_LOGIN_PROMO_120DAY_PE = 16
        private const val CARD_TYPE_LOGIN = 17
        private const val CARD_TYPE_UPDATE_INJECTION = 18
        private const val CARD_TYPE_PROMOTION = 19

        /**
         * This will reset the action state back to 0 (pending state) which means card not yet shown.
         */
        @JvmStatic
        fun resetCardActions() {
            // Runs the promo and login placement passes before resetting, so those passes may
            // insert or delete rows even when no card is reset. Unlike clearShownCards, this flow
            // never calls addUpdateInjectionCard. Order values shifted in memory by the passes
            // reach the table only for the rows written in the loop below.
            val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())

            // Get the card order
            val cardOrderList: MutableList<CardItem?> = cardsAccessDao.selectAll(COLUMN_CARD_ORDER)!!

            // Insert promo card if eligible.
            insertLoginReminderCard(cardOrderList)

            // Arrange card positions
            arrangeCardPositions(cardOrderList)

            // Reset each card
            for (cardItem in cardOrderList) {
                if (1 == cardItem!!.height) { // if card was shown, reset it.
                    cardItem.height = 0
                    // The update is matched by cardType, so every row of this type receives this
                    // item's values, including the order the placement passes may have shifted.
                    cardsAccessDao.updateEntity(
                        cardItem,
                        COLUMN_CARD_TYPE + " = ?",
                        arrayOf<String?>(cardItem.cardId.toString())
                    )
                }
            }
        }

        /**
         * Resets active cards whose inactive timestamp is from an earlier day, skipping the
         * card types listed in [isPromotionCardType].
         */
        @JvmStatic
        fun resetExpiredCards() {
            // Each item that qualifies is written through updateCard, which opens another DAO
            // instead of reusing this one. Rows are read in cardOrder order, but the order plays
            // no part in which cards are reset.
            val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())

            // We'll take all active cards and check their time inactive status if resetable
            val items: MutableList<CardItem?>? = cardsAccessDao.selectWhere(
                COLUMN_ACTIVE + " = 1",
                COLUMN_CARD_ORDER
            )

            // A null or empty query result resets nothing and writes nothing.
            if (items != null && !items.isEmpty()) {
                for (item in items) {
                    // A timestamp of 0 is skipped. 0 is also the value this reset writes, so a
                    // reset card is not reset again on the next run. Promotion-type ids are
                    // skipped whatever their timestamp, and a card stamped earlier on the same day
                    // as the current time is kept.
                    if ((item!!.timestamp > 0L) && (AppUtils.stripTime(item.timestamp) != AppUtils.stripTime(
                            System.currentTimeMillis()
                        )) && !isPromotionCardType(item.cardId)
                    ) {
                        // reset the timestamp, kind, columns, and actions since card is expired.
                        item.timestamp = 0L
                        // kind is cardState, columns is active and height is action. Zeroing
                        // columns drops the card out of the active = 1 query on later runs, and
                        // the pendingCards query then returns it again.
                        item.kind = 0
                        item.columns = 0
                        item.height = 0

                        // The write is matched by cardType, so duplicate rows of the same type all
                        // take these zeroed values.
                        updateCard(item)
                    }
                }
            }
        }

        @JvmStatic
        fun deleteAllCards() {
            // Uses the same deleteWhere call as the clearing step of replaceAllCards. It does not
            // touch any in-memory card list a caller may hold.
            val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())
            cardsAccessDao.deleteWhere("", arrayOf<String?>())
        }

        /**
         * Delete a specific card type from the table.
         *
         * @param cardType the card type ID to delete
         */
        @JvmStatic
        fun deleteCardsOfType(cardType: Int) {
            // Deletes by type in the table only. Callers that hold a list, such as
            // removeExpired60DayCard, remove the list entry themselves. checkLoginCardEligibility
            // leaves its list unchanged.
            val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())
            cardsAccessDao.deleteWhere(
                COLUMN_CARD_TYPE + " = ?",
                arrayOf<String?>(cardType.toString())
            )
        }

        /**
         * Get a list of cards that have completed (action = 2) and are not active.
         *
         * @return List of completed cards that are not active
         */
        @JvmStatic
        val removableCards: MutableList<CardItem?>
            get() {
                // A property getter that opens a DAO and runs a fresh query on every read, so
                // repeated reads in one statement can see different rows.
                val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())

                // In SQL a NULL active makes `active <> 1` not true, so rows with no active value
                // are left out as well as active ones.
                val items: MutableList<CardItem?>? = cardsAccessDao.selectWhere(
                    COLUMN_ACTION + " = 2 AND " + COLUMN_ACTIVE + " <> 1",
                    COLUMN_CARD_ORDER
                )

                // A null result and an empty result both become a new empty ArrayList, so callers
                // never receive null.
                return if (items != null && !items.isEmpty()) {
                    items
                } else {
                    ArrayList<CardItem?>()
                }
            }

        /**
         * Returns all pending cards (action = 0) that are not active.
         *
         * @return List of pending cards that are not active.
         */
        @JvmStatic
        val pendingCards: MutableList<CardItem?>
            get() {
                // Same query shape as removableCards, with action 0 in place of 2. The rows come
                // back in cardOrder order, so callers can show them in sequence.
                val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())
                val items: MutableList<CardItem?>? = cardsAccessDao.selectWhere(
                    COLUMN_ACTION + " = 0 AND " + COLUMN_ACTIVE + " <> 1",
                    COLUMN_CARD_ORDER
                )

                // Normalises null to an empty list, as removableCards does.
                return if (items != null && !items.isEmpty()) {
                    items
                } else {
                    ArrayList<CardItem?>()
                }
            }

        /**
         * Discards all existing data in the table then replaces them to a new data
         *
         * @param cardItems the new data
         */
        @JvmStatic
        fun replaceAllCards(cardItems: List<CardItem?>?) {
            // A null argument is a no-op that leaves the table untouched. A non-null empty list
            // still runs the delete call and then inserts nothing.
            if (cardItems != null) {
                val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())

                // Delete all existing data
                cardsAccessDao.deleteWhere("", arrayOf<String?>())

                // Insert new ones
                for (item in cardItems) {
                    // Items are inserted in the given list order through toContentValues, which
                    // leaves out ClientId. Null entries are passed on to insertEntity unchanged.
                    cardsAccessDao.insertEntity(item)
                }
            }
        }

        /**
         * Update the card state of the given card type.
         *
         * @param cardType card type id
         * @param cardState the card state
         */
        @JvmStatic
        fun updateCardState(cardType: Int, cardState: Int) {
            // When no row has the type, nothing is written; a missing card is not created.
            val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())

            // Query the card to modify its state
            val items: MutableList<CardItem?>? =
                cardsAccessDao.selectWhereArgs(COLUMN_CARD_TYPE + " = ?",
                    arrayOf<String?>(cardType.toString()), "")

            if (items != null && !items.isEmpty()) {
                // Only the first returned row has its kind (the cardState column) changed. The
                // update below matches on cardType, so every row of this type then takes that
                // first row's values.
                items[0]!!.kind = cardState
                cardsAccessDao.updateEntity(
                    items[0],
                    COLUMN_CARD_TYPE + " = ?",
                    arrayOf<String?>(cardType.toString())
                )
            }
        }

        @JvmStatic
        fun updateCard(card: CardItem?) {
            // The `!!` on card is evaluated while the argument array is built, so a null card
            // throws NullPointerException before updateEntity runs.
            val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())
            cardsAccessDao.updateEntity(
                card,
                COLUMN_CARD_TYPE + " = ?",
                arrayOf<String?>(card!!.cardId.toString())
            )
        }

        /**
         * Applies the card logic rules and promotion-related logic to determine the cards to insert in the card
         * container
         */
        @JvmStatic
        fun applyCardRules() {
            // The three passes share one list, so each sees the inserts, removals and order shifts
            // of the one before it. Promo placement runs first, and its chosen slot is counted
            // from the list before any login card is added. The login card is then placed, and the
            // update injection card last.
            val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())

            // Get the card order
            val cardOrderList: MutableList<CardItem?> = cardsAccessDao.selectAll(COLUMN_CARD_ORDER)!!

            // Insert promo card if eligible.
            insertLoginReminderCard(cardOrderList)

            // Arrange card positions
            arrangeCardPositions(cardOrderList)

            // Add Update Injection Card if needed
            addUpdateInjectionCard(cardOrderList)

            // Login cards are not updated here
            for (cardItem in cardOrderList) {
                // Login rows are left out here, so they keep the order stored by addLoginCard's
                // insert even if later passes shifted it in memory. Every other card is written
                // back, pending or not.
                if (cardItem!!.cardId != CARD_TYPE_LOGIN) cardsAccessDao.updateEntity(
                    cardItem,
                    COLUMN_CARD_TYPE + " = ?",
                    arrayOf<String?>(cardItem.cardId.toString())
                )
            }
        }

        @JvmStatic
        fun clearShownCards() {
            // Same passes as applyCardRules, but only cards whose height is 1 are written back. A
            // card placed by the passes but still pending keeps its stored order rather than the
            // shifted in-memory one.
            val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())

            // Get the card order
            val cardOrderList: MutableList<CardItem?> = cardsAccessDao.selectAll(COLUMN_CARD_ORDER)!!

            // Insert promo card if eligible.
            insertLoginReminderCard(cardOrderList)

            // Arrange card positions
            arrangeCardPositions(cardOrderList)

            // Add Update Injection Card if needed
            addUpdateInjectionCard(cardOrderList)

            // Reset state of all shown cards.
            for (cardItem in cardOrderList) {
                if (1 == cardItem!!.height) { // Reset shown states to pending (card will be re-displayed)
                    cardItem.height = 0

                    // Written by cardType, so a duplicate row of the same type is reset too, even
                    // if its own height was not 1.
                    cardsAccessDao.updateEntity(
                        cardItem,
                        COLUMN_CARD_TYPE + " = ?",
                        arrayOf<String?>(cardItem.cardId.toString())
                    )
                }
            }
        }

        @JvmStatic
        fun clearCompletedCards() {
            // Mirrors clearShownCards but matches height 2, the completed value that
            // removableCards also selects. Shown cards (height 1) are left as they are.
            val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())

            // Get the card order
            val cardOrderList: MutableList<CardItem?> = cardsAccessDao.selectAll(COLUMN_CARD_ORDER)!!

            // Insert promo card if eligible.
            insertLoginReminderCard(cardOrderList)

            // Arrange card positions
            arrangeCardPositions(cardOrderList)

            // Add Update Injection Card if needed
            addUpdateInjectionCard(cardOrderList)

            // Reset state of all completed cards.
            for (cardItem in cardOrderList) {
                if (2 == cardItem!!.height) { // Reset completed states to pending (card will be re-displayed)
                    cardItem.height = 0

                    // Only completed cards are written. Order shifts from the passes for other
                    // cards stay in memory and are dropped when this method returns.
                    cardsAccessDao.updateEntity(
                        cardItem,
                        COLUMN_CARD_TYPE + " = ?",
                        arrayOf<String?>(cardItem.cardId.toString())
                    )
                }
            }
        }

        /**
         * Removes expired promo cards and, if no promo card is shown yet, inserts the promo card matching the
         * user's current strength.
         *
         * @param cardOrderList List of cards ordered by their card order
         */
        private fun insertLoginReminderCard(cardOrderList: MutableList<CardItem?>?) {
            // A null argument becomes a new local list, so any promo card added to it is not seen
            // by the caller. In every shown flow the list comes from selectAll, so it is non-null.
            var cardOrderList = cardOrderList
            if (cardOrderList == null) {
                cardOrderList = ArrayList<CardItem?>()
            }

            // remove expired promotion cards
            removeExpiredPromotionCards(cardOrderList)

            // check if a promotion card is already active
            val promoCardVisible = isPromotionCardShown(cardOrderList)

            // If a promotion card is already visible, don't add another one
            if (promoCardVisible) {
                // A promo card already at one of the recognised slots stops the pass. No card is
                // inserted and no order value is shifted.
                return
            }

            // The local slot constants are list indices. loginCardPosition only ever rises from
            // one check to the next, and each rise requires the list to be long enough that `add`
            // at that index stays within bounds.
            val AFTER_LOGIN_CARD = 1
            val AFTER_TWO_CARDS = 2
            val AFTER_THREE_CARDS = 3
            val BEFORE_ALL_CARDS = 0

            // Determine where to show the promo card based on other cards
            var loginCardPosition = BEFORE_ALL_CARDS
            if (!cardOrderList.isEmpty()) {
                // Worked example: for [0, 17, 5], slot 0 gives 1, and LOGIN at slot 1 raises it to
                // 2. Slot 1 is not UPDATE_INJECTION and slot 2 is not LOGIN, so the promo goes in
                // at index 2.
                if (CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId || CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId || CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                        0
                    )!!.cardId || CARD_TYPE_LOGIN == cardOrderList.get(0)!!.cardId
                ) {
                    loginCardPosition = AFTER_LOGIN_CARD // default

                    if (cardOrderList.size > 1) {
                        if ((CARD_TYPE_PROMOTION == cardOrderList.get(1)!!
                                .cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                                1
                            )!!.cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(1)!!
                                .cardId)
                        ) {
                            loginCardPosition = AFTER_TWO_CARDS
                        }
                    }

                    if (cardOrderList.size > 2) {
                        // UPDATE_INJECTION at slot 1 jumps straight to 3. For [0, 18, 5] that
                        // means index 3, which is the end of a three-item list.
                        if (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(1)!!.cardId) {
                            loginCardPosition = AFTER_THREE_CARDS
                        } else if (CARD_TYPE_LOGIN == cardOrderList.get(2)!!.cardId) {
                            loginCardPosition = AFTER_THREE_CARDS
                        }
                    }

                    if (cardOrderList.size > 3) {
                        if (CARD_TYPE_LOGIN == cardOrderList.get(3)!!.cardId) {
                            // Index 4 needs at least four items, which the size > 3 guard ensures,
                            // so `add` cannot go out of range.
                            loginCardPosition = AFTER_THREE_CARDS + 1
                        }
                    }
                }
            }

            // Insert promo cards
            val viewStateManager = ViewState.getOrCreateInstance()!!
            // With no app session, nothing is inserted and the order values are left alone.
            // removeExpiredPromotionCards has already run by this point.
            if (viewStateManager.appSession != null) {
                // Strength is compared as a string, so "60" matches but "060" does not. The row
                // stored by insertCard and the entry added to the list are separate CardItem
                // objects.
                if (("60" == ViewState.getOrCreateInstance()!!
                        .appSession!!.strength)
                ) {
                    insertCard(
                        CardItem(
                            CARD_TYPE_LOGIN_PROMO_60DAY_PE,
                            1
                        )
                    )
                    // The list entry is built separately from the stored one, so a later
                    // write-back of this entry updates the row by cardType rather than reusing the
                    // inserted instance.
                    cardOrderList.add(
                        loginCardPosition,
                        CardItem(
                            CARD_TYPE_LOGIN_PROMO_60DAY_PE,
                            1
                        )
                    )
                } else if (("120" == AppController.getInstance().getPatientData().strength)
                ) {
                    // This branch reads strength from AppController's patient data, not from the
                    // app session used for the 60 check, so the two checks can see different
                    // values.
                    insertCard(
                        CardItem(
                            CARD_TYPE_LOGIN_PROMO_120DAY_PE,
                            1
                        )
                    )
                    cardOrderList.add(
                        loginCardPosition,
                        CardItem(
                            CARD_TYPE_LOGIN_PROMO_120DAY_PE,
                            1
                        )
                    )
                }

                // (shift down) cards after the promo card position
                for (i in loginCardPosition + 1..<cardOrderList.size) {
                    // The loop sits outside both strength branches and runs whenever a session
                    // exists. Entries from loginCardPosition + 1 onward each get order + 1. The
                    // entry at loginCardPosition itself is not changed.
                    val cardItem = cardOrderList.get(i)!!
                    cardItem.order = cardItem.order + 1
                }
            }
        }

        /**
         * Keeps a login card that is already in the leading positions if it is still eligible; otherwise adds the
         * login card at the position determined by the cards in front of it.
         *
         * @param cardOrderList List of cards ordered by their card order
         */
        private fun arrangeCardPositions(cardOrderList: MutableList<CardItem?>?) {
            // Each eligibility check deletes the login row when it returns false. In that case the
            // method continues and reaches addLoginCard, which may insert a new login row at the
            // computed slot or delete again.
            var cardOrderList = cardOrderList
            if (cardOrderList == null) {
                cardOrderList = ArrayList<CardItem?>()
            }

            // The local constants are list indices for the login card. The computed value never
            // exceeds the list size, so the `add` in addLoginCard stays in range.
            val AFTER_NO_CARD = 0
            val AFTER_INJECTION_CARD = 1
            val AFTER_TWO_CARDS = 2

            if (!cardOrderList.isEmpty()) {
                // An eligible login card at slot 0 is kept in place, and no other card is shifted.
                if (CARD_TYPE_LOGIN == cardOrderList.get(0)!!.cardId && checkLoginCardEligibility(
                        cardOrderList,
                        0
                    )
                ) {
                    return
                }
            }

            if (cardOrderList.size > 1) {
                // A login card at slot 1 counts only behind an injection, update injection or
                // promotion card. A login card at slot 1 behind another type is ignored here and
                // handled by the fallback below.
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                        0
                    )!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId))
                ) {
                    if ((CARD_TYPE_LOGIN == cardOrderList.get(1)!!.cardId) && (checkLoginCardEligibility(
                            cardOrderList,
                            1
                        ))
                    ) {
                        return
                    }
                }
            }

            if (cardOrderList.size > 2) {
                // Slot 0 must be injection or promotion, and slot 1 update injection or promotion,
                // before a login card at slot 2 is checked.
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId))
                ) {
                    if (((CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(1)!!
                            .cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                            1
                        )!!.cardId))
                    ) {
                        if ((CARD_TYPE_LOGIN == cardOrderList.get(2)!!.cardId) && (checkLoginCardEligibility(
                                cardOrderList,
                                2
                            ))
                        ) {
                            return
                        }
                    }
                }
            }

            if (cardOrderList.size > 3) {
                // Only the exact sequence injection, promotion, update injection, login is
                // accepted for slot 3.
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) && (CARD_TYPE_PROMOTION == cardOrderList.get(
                        1
                    )!!.cardId))
                ) {
                    if (((CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(2)!!
                            .cardId) && (CARD_TYPE_LOGIN == cardOrderList.get(3)!!.cardId))
                    ) {
                        if (checkLoginCardEligibility(cardOrderList, 3)) {
                            // Login card kept in its position: nothing to add
                            return
                        }
                    }
                }
            }

            // The final position depends only on the first cards. Any of injection, promotion or
            // update injection at slot 0 gives at least position 1; a later matching check raises it.
            var loginCardPosToUse = AFTER_NO_CARD // default position
            if (!cardOrderList.isEmpty() && (CARD_TYPE_INJECTION == cardOrderList.get(0)!!
                    .cardId || CARD_TYPE_PROMOTION == cardOrderList.get(0)!!
                    .cardId || CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                    0
                )!!.cardId)
            ) {
                loginCardPosToUse = AFTER_INJECTION_CARD
            }
            // Worked example: [19, 18, 17] fails every keep check above because slot 0 is not
            // injection for the later patterns. The first fallback gives position 1, and this
            // check needs injection at slot 0, so the login card is added at index 1.
            if (cardOrderList.size > 1 && CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId &&
                (CARD_TYPE_PROMOTION == cardOrderList.get(1)!!.cardId ||
                        CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(1)!!.cardId)
            ) {
                loginCardPosToUse = AFTER_TWO_CARDS
            }
            // Worked example: [0, 19, 18, 5] gives 1, then 2, then 3, so the new login card lands
            // at index 3, just before the fifth card.
            if (cardOrderList.size > 2 && ((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) && (CARD_TYPE_PROMOTION == cardOrderList.get(
                    1
                )!!.cardId) && (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                    2
                )!!.cardId))
            ) {
                loginCardPosToUse = AFTER_TWO_CARDS + 1
            }

            // addLoginCard still decides whether a card is inserted at all. The position computed
            // here is used only if it does.
            addLoginCard(cardOrderList, loginCardPosToUse)
        }

        /**
         * Add the update injection card if eligible.
         *
         * @param cardOrderList List of cards
         */
        private fun addUpdateInjectionCard(cardOrderList: MutableList<CardItem?>?) {
            // The update injection card is skipped for patients on treatment
            if (PatientStatusUtils.isOnTreatment()) {
                // Returning before the preference reads also means an update injection card
                // already in the table is neither removed nor added while this status holds.
                return
            }

            var cardOrderList = cardOrderList
            if (cardOrderList == null) {
                cardOrderList = ArrayList<CardItem?>()
            }

            // Check if update card was already displayed before.
            val updateInjectionCardShown = EncryptedPrefsManager.getInstance().getBooleanObject(
                "update_injection_card_shown",
                false
            )
            // Both flags fall back to false when unset, so an update card is not added until the
            // eligible flag has been stored as true.
            val updateInjectionCardEligible = EncryptedPrefsManager.getInstance()
                .getBooleanObject("update_injection_card_eligible", false)

            // check if the update card is already in the pending list.
            if (checkUpdateCardEligibility(
                    cardOrderList, updateInjectionCardShown!!,
                    updateInjectionCardEligible!!
                )
            ) {
                // True means the card already sits in a recognised leading slot, or was just
                // deleted. Either way nothing is added in this pass.
                return
            }

            // update card was not in pending card list. Check if it was previously displayed and if its eligible
            if (!updateInjectionCardShown && DoseCycleCalculator.isNotExcluded() && updateInjectionCardEligible) {
                // Appended at the end of the list, not at a leading slot.
                // checkUpdateCardEligibility only looks at slots 0 to 2, so on later runs the card
                // counts as present only once it reaches one of those slots.
                val card = CardItem(CARD_TYPE_UPDATE_INJECTION, -1)
                cardOrderList.add(card)
                insertCard(card)
            }
        }

        /**
         * Checks login card's eligiblity and removes it from the card container table if not eligible to be shown.
         *
         * @param cardOrderList
         * @param cardPos
         * @return true if the login card is still eligible and was kept, false if it was removed.
         */
        private fun checkLoginCardEligibility(
            cardOrderList: List<CardItem?>,
            cardPos: Int
        ): Boolean {
            // Users on the savings program don't keep the login card
            val isOnSavings = isOnSavingsProgram()

            // Check login count requirements:
            val isNewUser = EncryptedPrefsManager.getInstance().getBooleanObject(
                "risa_new_user",
                false
            )
            // A missing count reads as 0, which matches none of the values tested below, so the
            // login card is kept unless the user is on savings.
            val loginCount: Int = EncryptedPrefsManager.getInstance().getInt(
                "risa_login_count_oe", 0
            )

            // Worked example: an existing user with kind 1 and count 2 has the login row deleted.
            // With kind 2, the row is deleted at count 3 or more; a new user needs count 6 or more
            // for the same result. Only the table row is deleted; the list entry stays.
            if (1 == cardOrderList.get(cardPos)!!.kind && ((!isNewUser && 2 == loginCount) ||
                        (isNewUser && 5 == loginCount))
            ) {
                deleteCardsOfType(CARD_TYPE_LOGIN)
            } else if (2 == cardOrderList.get(cardPos)!!.kind && ((!isNewUser && 2 < loginCount) ||
                        (isNewUser && 5 < loginCount))
            ) {
                deleteCardsOfType(CARD_TYPE_LOGIN)
            } else if (isOnSavings) {
                deleteCardsOfType(CARD_TYPE_LOGIN)
            } else {
                return true
            }

            // Reached only after one of the three delete branches has run.
            return false
        }

        /**
         * Checks if the update injection card is already in the leading positions of the list, removing it from
         * the table if it was shown before or is not eligible.
         *
         * @param cardOrderList
         * @param updateCardShownBefore
         * @param updateCardEligible
         * @return true if the update card is already in the list or was removed. False otherwise.
         */
        private fun checkUpdateCardEligibility(
            cardOrderList: List<CardItem?>,
            updateCardShownBefore: Boolean,
            updateCardEligible: Boolean
        ): Boolean {
            // The first three blocks delete the card when it was shown before or is not eligible.
            // The last three report a card that is present and kept. Because of the else-if, a
            // kept card at slot 0 skips the slot-1 delete check.
            if (!cardOrderList.isEmpty() && CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(0)!!
                    .cardId
            ) {
                // update card already in the list. Remove it if shown before or not eligible.
                if (updateCardShownBefore || !updateCardEligible) {
                    deleteCardsOfType(CARD_TYPE_UPDATE_INJECTION)
                    return true
                }
            } else if ((cardOrderList.size > 1) && ((CARD_TYPE_INJECTION == cardOrderList.get(0)!!
                    .cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(0)!!.cardId))
            ) {
                if (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(1)!!.cardId) {
                    if (updateCardShownBefore || !updateCardEligible) {
                        deleteCardsOfType(CARD_TYPE_UPDATE_INJECTION)
                        return true
                    }
                }
            }

            // This check runs even after a slot-0 card was kept, but it needs injection at slot 0,
            // so it cannot match that case.
            if (cardOrderList.size > 2) {
                if ((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) && (CARD_TYPE_PROMOTION == cardOrderList.get(
                        1
                    )!!.cardId) && (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                        2
                    )!!.cardId)
                ) {
                    if (updateCardShownBefore || !updateCardEligible) {
                        deleteCardsOfType(CARD_TYPE_UPDATE_INJECTION)
                        return true
                    }
                }
            }

            // Check if the update card was already sent to be displayed
            if (!cardOrderList.isEmpty() && CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(0)!!
                    .cardId
            ) {
                // A kept card at slot 0 counts as present, so addUpdateInjectionCard does not
                // append a second one.
                return true
            }

            if (cardOrderList.size > 1) {
                if ((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId)
                ) {
                    if (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(1)!!.cardId) {
                        // Worked example: for [19, 18] with shown false and eligible true, no
                        // delete block fires, and this check returns true.
                        return true
                    }
                }
            }

            if (cardOrderList.size > 2) {
                if ((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) && (CARD_TYPE_PROMOTION == cardOrderList.get(
                        1
                    )!!.cardId) && (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(2)!!
                        .cardId)
                ) {
                    return true
                }
            }

            // False covers lists where the update card is absent from the recognised slots,
            // including one stored further back in the list.
            return false
        }

        /**
         * Card types that are not reset when their inactive timestamp expires.
         */
        private fun isPromotionCardType(cardType: Int): Boolean {
            // Besides the two promo ids, the set includes login, update injection and promotion.
            // resetExpiredCards skips all five; only injection and other card ids can be reset by
            // timestamp.
            return cardType == CARD_TYPE_LOGIN_PROMO_60DAY_PE || cardType == CARD_TYPE_LOGIN_PROMO_120DAY_PE || cardType == CARD_TYPE_LOGIN || cardType == CARD_TYPE_UPDATE_INJECTION || cardType == CARD_TYPE_PROMOTION
        }

        /**
         * Method will check if the user is on the savings program.
         *
         * @return true if there is a savings card whose status flag is not set, otherwise whether the patient
         * has a route.
         */
        private fun isOnSavingsProgram(): Boolean {
            // Route is read on every call, even when the savings-card branch returns true without
            // using it.
            val onAdminSite = AppController.getInstance().getPatientData().route != null
            val savingCard = SavingsCardDao.getCard()
            // Worked example: with no savings card and a null route, the result is false. A
            // savings card whose status flag is false gives true, whatever the route.
            if (savingCard == null || savingCard.isSavingCardStatus) {
                return onAdminSite
            }
            return true
        }

        /**
         * Method will check if promo card is display or not.
         *
         * @param cardOrderList of current cards from database
         * @return true if promo card is displayed, otherwise false
         */
        private fun isPromotionCardShown(cardOrderList: List<CardItem?>): Boolean {
            // The local values are indices and size thresholds. Each block reads index k only when
            // size > k, so no lookup goes out of range.
            val INJECTION_PROMO_UPDATE_LOGIN_3x = 4
            val INJECTION_PROMO_UPDATE_3x = 3
            val PROMO_UPDATE_2x = 2
            val PROMO_1x = 1

            // A promo card at slot 0 counts as shown with no conditions on other cards.
            if (!cardOrderList.isEmpty()) {
                if (CARD_TYPE_LOGIN_PROMO_60DAY_PE == cardOrderList.get(0)!!.cardId) {
                    return true
                } else {
                    if (CARD_TYPE_LOGIN_PROMO_120DAY_PE == cardOrderList.get(0)!!.cardId) {
                        return true
                    }
                }
            }

            // One card of injection, promotion, update injection or login ahead of the promo card
            // counts as a valid slot 1.
            if (cardOrderList.size > 1) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                        0
                    )!!.cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(0)!!
                        .cardId))
                ) {
                    if (CARD_TYPE_LOGIN_PROMO_60DAY_PE == cardOrderList.get(PROMO_1x)!!.cardId) {
                        return true
                    } else if (CARD_TYPE_LOGIN_PROMO_120DAY_PE == cardOrderList.get(PROMO_1x)!!
                            .cardId
                    ) {
                        return true
                    }
                }
            }

            // Slot 0 may not be login here, while slot 1 may be login. The combinations accepted
            // at each slot differ from one block to the next.
            if (cardOrderList.size > PROMO_UPDATE_2x) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                        0
                    )!!.cardId))
                ) {
                    if (((CARD_TYPE_PROMOTION == cardOrderList.get(1)!!
                            .cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                            1
                        )!!.cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(1)!!
                            .cardId))
                    ) {
                        if (CARD_TYPE_LOGIN_PROMO_60DAY_PE == cardOrderList.get(PROMO_UPDATE_2x)!!
                                .cardId
                        ) {
                            return true
                        } else if (CARD_TYPE_LOGIN_PROMO_120DAY_PE == cardOrderList.get(
                                PROMO_UPDATE_2x
                            )!!.cardId
                        ) {
                            return true
                        }
                    }
                }
            }

            // Slots 0 to 2 must follow the injection or promotion, then promotion or update
            // injection, then update injection or login pattern before slot 3 is read.
            if (cardOrderList.size > INJECTION_PROMO_UPDATE_3x) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId))
                ) {
                    if (((CARD_TYPE_PROMOTION == cardOrderList.get(1)!!
                            .cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                            1
                        )!!.cardId))
                    ) {
                        if (((CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(2)!!
                                .cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(2)!!
                                .cardId))
                        ) {
                            if (CARD_TYPE_LOGIN_PROMO_60DAY_PE == cardOrderList.get(
                                    INJECTION_PROMO_UPDATE_3x
                                )!!.cardId
                            ) {
                                return true
                            } else if (CARD_TYPE_LOGIN_PROMO_120DAY_PE == cardOrderList.get(
                                    INJECTION_PROMO_UPDATE_3x
                                )!!.cardId
                            ) {
                                return true
                            }
                        }
                    }
                }
            }

            // Slot 4 counts only behind the exact sequence injection, promotion, update injection,
            // login.
            if (cardOrderList.size > INJECTION_PROMO_UPDATE_LOGIN_3x) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) && (CARD_TYPE_PROMOTION == cardOrderList.get(
                        1
                    )!!.cardId) && (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(2)!!
                        .cardId) && (CARD_TYPE_LOGIN == cardOrderList.get(3)!!.cardId) && ((CARD_TYPE_LOGIN_PROMO_60DAY_PE == cardOrderList.get(
                        INJECTION_PROMO_UPDATE_LOGIN_3x
                    )!!.cardId) || (CARD_TYPE_LOGIN_PROMO_120DAY_PE == cardOrderList.get(
                        INJECTION_PROMO_UPDATE_LOGIN_3x
                    )!!.cardId)))
                ) {
                    return true
                }
            }

            // A promo card outside the recognised slots returns false, so insertLoginReminderCard
            // can add another.
            return false
        }

        /**
         * Prevents existing promotion cards from being shown if current strength of the user does not match that of
         * the promotional card type. i.e. a 60-day promo card will be removed from the table if the user's current
         * strength is > 60.
         *
         * @param cardOrderList
         */
        private fun removeExpiredPromotionCards(cardOrderList: MutableList<CardItem?>) {
            // With no session, no promo card is removed, even if the strength elsewhere has
            // changed.
            if (ViewState.getOrCreateInstance()?.getAppSession() != null) {
                var strength = 0

                // get the current strength of the user
                try {
                    // A null strength leaves strength at 0, and a non-numeric one is logged and
                    // leaves it at 0 too. Since 0 exceeds neither 60 nor 120, neither promo card
                    // is removed in those cases.
                    val currentStrength = ViewState.getOrCreateInstance()?.getAppSession()?.strength
                    if (currentStrength != null) {
                        strength = currentStrength.toInt()
                    }
                } catch (nfe: NumberFormatException) {
                    Logger.error(nfe.message)
                }

                if (removeExpired60DayCard(cardOrderList, strength)) {
                    return  // do not check the 120 day promo if the 60 day promo has expired.
                }

                // Worked example: at strength 90, only the 60-day card qualifies for removal. At
                // strength 150, the 120-day card is checked only when no 60-day card was removed
                // first.
                removeExpired120DayCard(cardOrderList, strength)
            }
        }

        /**
         * Remove 60-day promo card from the table and list if it has expired based on the given strength
         *
         * @param cardOrderList
         * @param strength
         * @return true if card was removed. False otherwise.
         */
        private fun removeExpired60DayCard(
            cardOrderList: MutableList<CardItem?>,
            strength: Int
        ): Boolean {
            // At most one list entry is removed, taken from the first matching slot. Strength must
            // be strictly above 60, so strength 60 keeps the card.
            if (!cardOrderList.isEmpty() && CARD_TYPE_LOGIN_PROMO_60DAY_PE == cardOrderList.get(0)!!
                    .cardId && 60 < strength
            ) {
                cardOrderList.removeAt(0)

                // Deleting by type removes every 60-day row from the table, including any not at a
                // recognised slot. Only the matched list entry is removed.
                deleteCardsOfType(CARD_TYPE_LOGIN_PROMO_60DAY_PE)

                return true
            }

            // The slot-1 check accepts login at slot 0, which the later blocks do not.
            if (cardOrderList.size > 1) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                        0
                    )!!.cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(0)!!
                        .cardId))
                ) {
                    if (CARD_TYPE_LOGIN_PROMO_60DAY_PE == cardOrderList.get(1)!!.cardId && 60 < strength) {
                        cardOrderList.removeAt(1)

                        deleteCardsOfType(CARD_TYPE_LOGIN_PROMO_60DAY_PE)

                        return true
                    }
                }
            }

            // After a removal at slot k, the entries after it move up one index, but their order
            // values are not changed here.
            if (cardOrderList.size > 2) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                        0
                    )!!.cardId))
                ) {
                    if (((CARD_TYPE_PROMOTION == cardOrderList.get(1)!!
                            .cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                            1
                        )!!.cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(1)!!
                            .cardId))
                    ) {
                        if (CARD_TYPE_LOGIN_PROMO_60DAY_PE == cardOrderList.get(2)!!
                                .cardId && 60 < strength
                        ) {
                            cardOrderList.removeAt(2)

                            deleteCardsOfType(CARD_TYPE_LOGIN_PROMO_60DAY_PE)

                            return true
                        }
                    }
                }
            }

            // Worked example: at strength 120, [0, 19, 18, 15, 5] matches this block, so index 3
            // is removed from the list and the 60-day row from the table.
            if (cardOrderList.size > 3) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId))
                ) {
                    if (((CARD_TYPE_PROMOTION == cardOrderList.get(1)!!
                            .cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                            1
                        )!!.cardId))
                    ) {
                        if (((CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(2)!!
                                .cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(2)!!
                                .cardId))
                        ) {
                            if (CARD_TYPE_LOGIN_PROMO_60DAY_PE == cardOrderList.get(3)!!
                                    .cardId && 60 < strength
                            ) {
                                cardOrderList.removeAt(3)

                                deleteCardsOfType(CARD_TYPE_LOGIN_PROMO_60DAY_PE)

                                return true
                            }
                        }
                    }
                }
            }

            // This is the deepest slot checked. A 60-day card at index 5 or later stays in both
            // the list and the table.
            if (cardOrderList.size > 4) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) && (CARD_TYPE_PROMOTION == cardOrderList.get(
                        1
                    )!!.cardId) && (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(2)!!
                        .cardId) && (CARD_TYPE_LOGIN == cardOrderList.get(3)!!.cardId) && (CARD_TYPE_LOGIN_PROMO_60DAY_PE == cardOrderList.get(
                        4
                    )!!.cardId) && 60 < strength)
                ) {
                    cardOrderList.removeAt(4)

                    deleteCardsOfType(CARD_TYPE_LOGIN_PROMO_60DAY_PE)

                    return true
                }
            }

            return false
        }

        /**
         * Remove 120-day promo card from the table and list if it has expired based on the given strength
         *
         * @param cardOrderList
         * @param strength
         */
        private fun removeExpired120DayCard(
            cardOrderList: MutableList<CardItem?>,
            strength: Int
        ) {
            // Strength must be strictly above 120, so strength 120 keeps the card and strength 121
            // removes it. At most one list entry is removed.
            if (!cardOrderList.isEmpty() && CARD_TYPE_LOGIN_PROMO_120DAY_PE == cardOrderList.get(
                    0
                )!!.cardId && 120 < strength
            ) {
                cardOrderList.removeAt(0)

                deleteCardsOfType(CARD_TYPE_LOGIN_PROMO_120DAY_PE)
                return
            }

            if (cardOrderList.size > 1) {
                // The slot-0 types match those of the 60-day slot-1 check, listed in a different
                // order.
                if (((CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(
                        0
                    )!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId) || (CARD_TYPE_INJECTION == cardOrderList.get(0)!!
                        .cardId))
                ) {
                    if (CARD_TYPE_LOGIN_PROMO_120DAY_PE == cardOrderList.get(1)!!
                            .cardId && 120 < strength
                    ) {
                        cardOrderList.removeAt(1)

                        deleteCardsOfType(CARD_TYPE_LOGIN_PROMO_120DAY_PE)
                        return
                    }
                }
            }

            // Slot 0 may not be login here, although slot 1 may be.
            if (cardOrderList.size > 2) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) || (CARD_TYPE_PROMOTION == cardOrderList.get(
                        0
                    )!!.cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                        0
                    )!!.cardId))
                ) {
                    if (((CARD_TYPE_PROMOTION == cardOrderList.get(1)!!
                            .cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                            1
                        )!!.cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(1)!!
                            .cardId))
                    ) {
                        if (CARD_TYPE_LOGIN_PROMO_120DAY_PE == cardOrderList.get(2)!!
                                .cardId && 120 < strength
                        ) {
                            cardOrderList.removeAt(2)

                            deleteCardsOfType(CARD_TYPE_LOGIN_PROMO_120DAY_PE)
                            return
                        }
                    }
                }
            }

            // The slot-3 check needs injection at slot 0; the 60-day version also accepts
            // promotion there.
            if (cardOrderList.size > 3) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId))) {
                    if (((CARD_TYPE_PROMOTION == cardOrderList.get(1)!!
                            .cardId) || (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(
                            1
                        )!!.cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(1)!!
                            .cardId))
                    ) {
                        if (((CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(2)!!
                                .cardId) || (CARD_TYPE_LOGIN == cardOrderList.get(2)!!
                                .cardId))
                        ) {
                            if (CARD_TYPE_LOGIN_PROMO_120DAY_PE == cardOrderList.get(3)!!
                                    .cardId && 120 < strength
                            ) {
                                cardOrderList.removeAt(3)
                                deleteCardsOfType(CARD_TYPE_LOGIN_PROMO_120DAY_PE)
                                return
                            }
                        }
                    }
                }
            }

            // The final check needs the full injection, promotion, update injection, login
            // sequence, as the 60-day version does.
            if (cardOrderList.size > 4) {
                if (((CARD_TYPE_INJECTION == cardOrderList.get(0)!!.cardId) && (CARD_TYPE_PROMOTION == cardOrderList.get(
                        1
                    )!!.cardId) && (CARD_TYPE_UPDATE_INJECTION == cardOrderList.get(2)!!
                        .cardId) && (CARD_TYPE_LOGIN == cardOrderList.get(3)!!.cardId) && (CARD_TYPE_LOGIN_PROMO_120DAY_PE == cardOrderList.get(
                        4
                    )!!.cardId) && 120 < strength)
                ) {
                    cardOrderList.removeAt(4)
                    deleteCardsOfType(CARD_TYPE_LOGIN_PROMO_120DAY_PE)
                }
            }
        }

        /**
         * Adds a login card, with a state depending on the login count, when the user is not on the savings
         * program and the login count qualifies; otherwise deletes the login card.
         *
         * @param cardOrderList
         * @param pos
         */
        private fun addLoginCard(cardOrderList: MutableList<CardItem?>, pos: Int) {
            // Savings status, the new-user flag and the login count are read fresh on each call,
            // so they reflect the current stored values rather than those seen by
            // checkLoginCardEligibility.
            val isOnSavings = isOnSavingsProgram()

            // Check login count requirements:
            val isNewUser = EncryptedPrefsManager.getInstance().getBooleanObject(
                "risa_new_user",
                false
            )
            val loginCount: Int = EncryptedPrefsManager.getInstance().getInt(
                "risa_login_count_oe", 0
            )

            // With no session, nothing happens: no card is inserted and no login row is deleted.
            val state = ViewState.getOrCreateInstance()!!
            if (state.appSession != null) {
                // Worked example: an existing user qualifies at count 1 or 2, and a new user at
                // count 4 or 5. An existing user at count 3 falls to the else branch, which
                // deletes the login row.
                if (!isOnSavings && (((!isNewUser && (1 == loginCount || 2 == loginCount)) || (isNewUser && (4 == loginCount || 5 == loginCount))))) {
                    val card = CardItem(CARD_TYPE_LOGIN, 0)

                    // Count 1 (or 4 for a new user) gives kind 1; the other qualifying count gives
                    // kind 2. checkLoginCardEligibility then deletes a kind-1 card at count 2 (or
                    // 5).
                    if (((!isNewUser && 1 == loginCount) || (isNewUser && 4 == loginCount))) {
                        card.kind = 1
                    } else {
                        card.kind = 2
                    }

                    // The card goes in at pos with that order, and the cards after it get their
                    // order raised by one.
                    card.order = pos
                    // pos comes from arrangeCardPositions, which keeps it at most the list size,
                    // so the insert never goes out of range.
                    cardOrderList.add(pos, card)

                    // Stored with order set to pos. applyCardRules skips login rows on write-back,
                    // so in that flow this insert is the login card's only write.
                    insertCard(card)

                    // update order of cards
                    for (i in pos + 1..<cardOrderList.size) {
                        // Entries after pos each get order + 1 in memory. They reach the table
                        // only when the calling flow writes those items back.
                        val cardItem = cardOrderList.get(i)!!
                        cardItem.order = cardItem.order + 1
                    }
                } else {
                    deleteCardsOfType(CARD_TYPE_LOGIN)
                }
            }
        }

        /**
         * Opens a new DAO for each insert rather than sharing the caller's instance.
         */
        private fun insertCard(card: CardItem) {
            val cardsAccessDao = CardsAccessDao(DatabaseManager.getInstance().openDatabase())
            cardsAccessDao.insertEntity(card)
        }
    }
}
