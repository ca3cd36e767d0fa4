/*
 * Implements the reminder DAO against a Room database for the MedicationReminderV5 table. The
 * constructor builds the statement helpers once: an INSERT OR REPLACE adapter, DELETE and UPDATE
 * adapters keyed on ClientId, and a shared DELETE-by-type statement. Each write method runs its
 * helper inside an explicit transaction through CoroutinesRoom.execute, and the caller's
 * Continuation resumes with Unit. Both reads run the same ordered SELECT and map each cursor row
 * column by column into a ReminderMessageEntity. getRemindersByType wraps it in a Flow that
 * re-runs when the table changes; fetchRemindersByType runs it once and can be cancelled.
 */
package com.dorviza.kotlin.feature_custom_reminder.data.local.dao;

import app.db.entity.ReminderMessageEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * All five fields are final and set in the constructor; the methods only read them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReminderDaoImpl implements ReminderDao {
  // Database handed to every adapter, CoroutinesRoom call and query helper here. beginTransaction
  // and endTransaction on it wrap each write.
  private final RoomDatabase __db;

  // Used only by upsert; it reuses its compiled INSERT statement across calls.
  private final EntityInsertionAdapter<ReminderMessageEntity> __insertionAdapterOfReminderMessageEntity;

  // Used only by delete. It matches rows by ClientId alone, so the entity's other fields play no
  // part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<ReminderMessageEntity> __deletionAdapterOfReminderMessageEntity;

  // Used only by update; it writes all fifteen columns of the row whose ClientId equals the
  // entity's.
  private final EntityDeletionOrUpdateAdapter<ReminderMessageEntity> __updateAdapterOfReminderMessageEntity;

  // Backs deleteByType. Each acquire must be paired with a release so the compiled statement can
  // be handed to the next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  // Only stores the database and builds the helper objects; no SQL runs until a DAO method is
  // called.
  public ReminderDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminderMessageEntity = new EntityInsertionAdapter<ReminderMessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes below: ClientId is 1, ReminderId 2, and so
        // on up to RepeatFrequency at 15. nullif(?, 0) sends a ClientId of 0 as NULL, while any
        // other value, say 7, is stored as 7. With OR REPLACE, a row that clashes on a uniqueness
        // constraint, such as an existing row with ClientId 7, is removed and the new row takes
        // its place; the insert does not fail.
        return "INSERT OR REPLACE INTO `MedicationReminderV5` (`ClientId`,`ReminderId`,`ReminderMessage`,`SyncStatus`,`IsActive`,`IsActive2`,`ReminderType`,`ReminderDate`,`ReminderDate2`,`Frequency`,`DaysPrior`,`ReminderSubMessage`,`DrugType`,`ReminderEndDate`,`RepeatFrequency`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReminderMessageEntity entity) {
        // ClientId is read as a primitive and bound without a null branch; a value of 0 is what
        // the nullif above turns into NULL.
        statement.bindLong(1, entity.getClientIdValue());
        // Each nullable field follows the same pattern through index 15: a null value binds SQL
        // NULL. Passing a null Integer or Long to bindLong would throw NullPointerException on
        // unboxing.
        if (entity.getReminderIdValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReminderIdValue());
        }
        if (entity.getReminderMessageValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReminderMessageValue());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getSyncStatus());
        }
        // isActive and isActive2 are numeric values bound through bindLong and stored as integers.
        if (entity.isActive() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.isActive());
        }
        if (entity.isActive2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.isActive2());
        }
        if (entity.getReminderType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getReminderType());
        }
        if (entity.getReminderDateValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getReminderDateValue());
        }
        if (entity.getReminderDate2Value() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getReminderDate2Value());
        }
        if (entity.getFrequencyValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getFrequencyValue());
        }
        if (entity.getDaysPriorValue() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDaysPriorValue());
        }
        if (entity.getReminderSubMessage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getReminderSubMessage());
        }
        if (entity.getDrugTypeValue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDrugTypeValue());
        }
        if (entity.getReminderEndDateValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getReminderEndDateValue());
        }
        if (entity.getRepeatFrequency() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getRepeatFrequency());
        }
      }
    };
    this.__deletionAdapterOfReminderMessageEntity = new EntityDeletionOrUpdateAdapter<ReminderMessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key is bound, so an entity whose ClientId matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `MedicationReminderV5` WHERE `ClientId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReminderMessageEntity entity) {
        statement.bindLong(1, entity.getClientIdValue());
      }
    };
    this.__updateAdapterOfReminderMessageEntity = new EntityDeletionOrUpdateAdapter<ReminderMessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops and throws if the new values break a constraint, leaving the row
        // unchanged. The sixteenth placeholder in WHERE selects the row by ClientId. The same
        // ClientId is also bound in SET, so the key itself does not change. An entity whose
        // ClientId has no row updates zero rows without any error.
        return "UPDATE OR ABORT `MedicationReminderV5` SET `ClientId` = ?,`ReminderId` = ?,`ReminderMessage` = ?,`SyncStatus` = ?,`IsActive` = ?,`IsActive2` = ?,`ReminderType` = ?,`ReminderDate` = ?,`ReminderDate2` = ?,`Frequency` = ?,`DaysPrior` = ?,`ReminderSubMessage` = ?,`DrugType` = ?,`ReminderEndDate` = ?,`RepeatFrequency` = ? WHERE `ClientId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReminderMessageEntity entity) {
        // Indexes 1 to 15 mirror the insertion adapter's binding, so a column added to one must be
        // added in the same position to the other.
        statement.bindLong(1, entity.getClientIdValue());
        if (entity.getReminderIdValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReminderIdValue());
        }
        if (entity.getReminderMessageValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getReminderMessageValue());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getSyncStatus());
        }
        if (entity.isActive() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.isActive());
        }
        if (entity.isActive2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.isActive2());
        }
        if (entity.getReminderType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getReminderType());
        }
        if (entity.getReminderDateValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getReminderDateValue());
        }
        if (entity.getReminderDate2Value() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getReminderDate2Value());
        }
        if (entity.getFrequencyValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getFrequencyValue());
        }
        if (entity.getDaysPriorValue() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDaysPriorValue());
        }
        if (entity.getReminderSubMessage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getReminderSubMessage());
        }
        if (entity.getDrugTypeValue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDrugTypeValue());
        }
        if (entity.getReminderEndDateValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getReminderEndDateValue());
        }
        if (entity.getRepeatFrequency() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getRepeatFrequency());
        }
        // Binds the WHERE key last; it must stay at index 16 to match the query's final
        // placeholder.
        statement.bindLong(16, entity.getClientIdValue());
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same SQL as ReminderDao.deleteByType; its one placeholder is bound per call in
        // deleteByType.
        final String _query = "DELETE FROM MedicationReminderV5 WHERE ReminderType = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters, so this DAO reports an empty list.
    return Collections.emptyList();
  }

  @Override
  public Object delete(final ReminderMessageEntity reminder,
      final Continuation<? super Unit> $completion) {
    // With inTransaction true, Room runs the callable on its transaction dispatcher rather than
    // the caller's thread; the callable opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If handle throws, setTransactionSuccessful is skipped, so endTransaction in finally
        // rolls the delete back and the exception reaches the caller's coroutine.
        __db.beginTransaction();
        try {
          __deletionAdapterOfReminderMessageEntity.handle(reminder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final ReminderMessageEntity reminder,
      final Continuation<? super Unit> $completion) {
    // Same transaction shape as delete, but it runs the INSERT OR REPLACE. A replaced row and a
    // fresh insert look the same to the caller, who only gets Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReminderMessageEntity.insert(reminder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByType(final String reminderType,
      final Continuation<? super Unit> $completion) {
    // The statement is acquired and bound before the transaction starts. It is released in the
    // outer finally, so it returns to the shared holder whether the delete succeeds or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, reminderType);
        try {
          __db.beginTransaction();
          try {
            // Removes every row with the given type; if none match, nothing changes. The returned
            // row count is discarded, so the caller learns only whether it threw.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByType.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ReminderMessageEntity reminder,
      final Continuation<? super Unit> $completion) {
    // Runs the UPDATE OR ABORT with the same begin, success and end steps as delete, so a
    // constraint failure rolls back and reaches the caller as an exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfReminderMessageEntity.handle(reminder);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ReminderMessageEntity>> getRemindersByType(final String reminderType) {
    // Rows come newest ReminderDate first, with ties broken by ReminderId ascending. For example,
    // date 200 with id "b", date 200 with id "a", and date 100 come out as "a", "b", then the 100
    // row. SQLite sorts NULL lowest, so rows without a date come last.
    final String _sql = "SELECT * from MedicationReminderV5 where ReminderType =? ORDER BY ReminderDate DESC, ReminderId ASC";
    // The query object is taken from Room's pool and bound once, when the Flow is created, not
    // each time the callable re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, reminderType);
    // false means a plain read with no transaction. Listing MedicationReminderV5 makes Room re-run
    // the callable and emit a fresh list whenever that table is invalidated, including by the
    // writes in this class. Changes to other tables do not trigger it.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"MedicationReminderV5"}, new Callable<List<ReminderMessageEntity>>() {
      @Override
      @NonNull
      public List<ReminderMessageEntity> call() throws Exception {
        // The callable can run many times against the same bound statement, so it must not release
        // it; only the cursor is closed on each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run; a missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClientId");
          final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderId");
          final int _cursorIndexOfReminderMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderMessage");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "SyncStatus");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "IsActive");
          final int _cursorIndexOfIsActive2 = CursorUtil.getColumnIndexOrThrow(_cursor, "IsActive2");
          final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderType");
          final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderDate");
          final int _cursorIndexOfReminderDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderDate2");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "Frequency");
          final int _cursorIndexOfDaysPrior = CursorUtil.getColumnIndexOrThrow(_cursor, "DaysPrior");
          final int _cursorIndexOfReminderSubMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderSubMessage");
          final int _cursorIndexOfDrugType = CursorUtil.getColumnIndexOrThrow(_cursor, "DrugType");
          final int _cursorIndexOfReminderEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderEndDate");
          final int _cursorIndexOfRepeatFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "RepeatFrequency");
          // Sized to the row count; an empty result gives an empty list, never null.
          final List<ReminderMessageEntity> _result = new ArrayList<ReminderMessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderMessageEntity _item;
            final int _tmpClientId;
            // ClientId is read as a primitive int with no null check, unlike every other column.
            _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            final String _tmpReminderId;
            // Each nullable column is checked with isNull first, so a SQL NULL becomes a Java null
            // and not a value a plain getter would produce.
            if (_cursor.isNull(_cursorIndexOfReminderId)) {
              _tmpReminderId = null;
            } else {
              _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
            }
            final String _tmpReminderMessage;
            if (_cursor.isNull(_cursorIndexOfReminderMessage)) {
              _tmpReminderMessage = null;
            } else {
              _tmpReminderMessage = _cursor.getString(_cursorIndexOfReminderMessage);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpIsActive2;
            if (_cursor.isNull(_cursorIndexOfIsActive2)) {
              _tmpIsActive2 = null;
            } else {
              _tmpIsActive2 = _cursor.getInt(_cursorIndexOfIsActive2);
            }
            final String _tmpReminderType;
            if (_cursor.isNull(_cursorIndexOfReminderType)) {
              _tmpReminderType = null;
            } else {
              _tmpReminderType = _cursor.getString(_cursorIndexOfReminderType);
            }
            final Long _tmpReminderDate;
            if (_cursor.isNull(_cursorIndexOfReminderDate)) {
              _tmpReminderDate = null;
            } else {
              _tmpReminderDate = _cursor.getLong(_cursorIndexOfReminderDate);
            }
            final Long _tmpReminderDate2;
            if (_cursor.isNull(_cursorIndexOfReminderDate2)) {
              _tmpReminderDate2 = null;
            } else {
              _tmpReminderDate2 = _cursor.getLong(_cursorIndexOfReminderDate2);
            }
            final Integer _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            }
            final Integer _tmpDaysPrior;
            if (_cursor.isNull(_cursorIndexOfDaysPrior)) {
              _tmpDaysPrior = null;
            } else {
              _tmpDaysPrior = _cursor.getInt(_cursorIndexOfDaysPrior);
            }
            final String _tmpReminderSubMessage;
            if (_cursor.isNull(_cursorIndexOfReminderSubMessage)) {
              _tmpReminderSubMessage = null;
            } else {
              _tmpReminderSubMessage = _cursor.getString(_cursorIndexOfReminderSubMessage);
            }
            final Integer _tmpDrugType;
            if (_cursor.isNull(_cursorIndexOfDrugType)) {
              _tmpDrugType = null;
            } else {
              _tmpDrugType = _cursor.getInt(_cursorIndexOfDrugType);
            }
            final Long _tmpReminderEndDate;
            if (_cursor.isNull(_cursorIndexOfReminderEndDate)) {
              _tmpReminderEndDate = null;
            } else {
              _tmpReminderEndDate = _cursor.getLong(_cursorIndexOfReminderEndDate);
            }
            final Integer _tmpRepeatFrequency;
            if (_cursor.isNull(_cursorIndexOfRepeatFrequency)) {
              _tmpRepeatFrequency = null;
            } else {
              _tmpRepeatFrequency = _cursor.getInt(_cursorIndexOfRepeatFrequency);
            }
            // The arguments follow the entity constructor's order, which matches the insert's
            // column order. Reordering either side would swap values of the same type without any
            // error, such as ReminderDate and ReminderDate2, or Frequency and DaysPrior.
            _item = new ReminderMessageEntity(_tmpClientId,_tmpReminderId,_tmpReminderMessage,_tmpSyncStatus,_tmpIsActive,_tmpIsActive2,_tmpReminderType,_tmpReminderDate,_tmpReminderDate2,_tmpFrequency,_tmpDaysPrior,_tmpReminderSubMessage,_tmpDrugType,_tmpReminderEndDate,_tmpRepeatFrequency);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is released only when this callable is finalized, because the Flow
      // may re-run the callable at any time while it is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object fetchRemindersByType(final String reminderType,
      final Continuation<? super List<ReminderMessageEntity>> $completion) {
    // Same SQL and ordering as getRemindersByType, but it runs once and the list is delivered
    // through the continuation.
    final String _sql = "SELECT * from MedicationReminderV5 where ReminderType =? ORDER BY ReminderDate DESC, ReminderId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, reminderType);
    // The same signal goes to execute and to the query, so cancelling the calling coroutine can
    // abort the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReminderMessageEntity>>() {
      @Override
      @NonNull
      public List<ReminderMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClientId");
          final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderId");
          final int _cursorIndexOfReminderMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderMessage");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "SyncStatus");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "IsActive");
          final int _cursorIndexOfIsActive2 = CursorUtil.getColumnIndexOrThrow(_cursor, "IsActive2");
          final int _cursorIndexOfReminderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderType");
          final int _cursorIndexOfReminderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderDate");
          final int _cursorIndexOfReminderDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderDate2");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "Frequency");
          final int _cursorIndexOfDaysPrior = CursorUtil.getColumnIndexOrThrow(_cursor, "DaysPrior");
          final int _cursorIndexOfReminderSubMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderSubMessage");
          final int _cursorIndexOfDrugType = CursorUtil.getColumnIndexOrThrow(_cursor, "DrugType");
          final int _cursorIndexOfReminderEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ReminderEndDate");
          final int _cursorIndexOfRepeatFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "RepeatFrequency");
          // An empty result gives an empty list. Each row is mapped exactly as in
          // getRemindersByType: ClientId as a primitive, every other column checked with isNull
          // first.
          final List<ReminderMessageEntity> _result = new ArrayList<ReminderMessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReminderMessageEntity _item;
            final int _tmpClientId;
            _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            final String _tmpReminderId;
            if (_cursor.isNull(_cursorIndexOfReminderId)) {
              _tmpReminderId = null;
            } else {
              _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
            }
            final String _tmpReminderMessage;
            if (_cursor.isNull(_cursorIndexOfReminderMessage)) {
              _tmpReminderMessage = null;
            } else {
              _tmpReminderMessage = _cursor.getString(_cursorIndexOfReminderMessage);
            }
            final Integer _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpIsActive2;
            if (_cursor.isNull(_cursorIndexOfIsActive2)) {
              _tmpIsActive2 = null;
            } else {
              _tmpIsActive2 = _cursor.getInt(_cursorIndexOfIsActive2);
            }
            final String _tmpReminderType;
            if (_cursor.isNull(_cursorIndexOfReminderType)) {
              _tmpReminderType = null;
            } else {
              _tmpReminderType = _cursor.getString(_cursorIndexOfReminderType);
            }
            final Long _tmpReminderDate;
            if (_cursor.isNull(_cursorIndexOfReminderDate)) {
              _tmpReminderDate = null;
            } else {
              _tmpReminderDate = _cursor.getLong(_cursorIndexOfReminderDate);
            }
            final Long _tmpReminderDate2;
            if (_cursor.isNull(_cursorIndexOfReminderDate2)) {
              _tmpReminderDate2 = null;
            } else {
              _tmpReminderDate2 = _cursor.getLong(_cursorIndexOfReminderDate2);
            }
            final Integer _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            }
            final Integer _tmpDaysPrior;
            if (_cursor.isNull(_cursorIndexOfDaysPrior)) {
              _tmpDaysPrior = null;
            } else {
              _tmpDaysPrior = _cursor.getInt(_cursorIndexOfDaysPrior);
            }
            final String _tmpReminderSubMessage;
            if (_cursor.isNull(_cursorIndexOfReminderSubMessage)) {
              _tmpReminderSubMessage = null;
            } else {
              _tmpReminderSubMessage = _cursor.getString(_cursorIndexOfReminderSubMessage);
            }
            final Integer _tmpDrugType;
            if (_cursor.isNull(_cursorIndexOfDrugType)) {
              _tmpDrugType = null;
            } else {
              _tmpDrugType = _cursor.getInt(_cursorIndexOfDrugType);
            }
            final Long _tmpReminderEndDate;
            if (_cursor.isNull(_cursorIndexOfReminderEndDate)) {
              _tmpReminderEndDate = null;
            } else {
              _tmpReminderEndDate = _cursor.getLong(_cursorIndexOfReminderEndDate);
            }
            final Integer _tmpRepeatFrequency;
            if (_cursor.isNull(_cursorIndexOfRepeatFrequency)) {
              _tmpRepeatFrequency = null;
            } else {
              _tmpRepeatFrequency = _cursor.getInt(_cursorIndexOfRepeatFrequency);
            }
            _item = new ReminderMessageEntity(_tmpClientId,_tmpReminderId,_tmpReminderMessage,_tmpSyncStatus,_tmpIsActive,_tmpIsActive2,_tmpReminderType,_tmpReminderDate,_tmpReminderDate2,_tmpFrequency,_tmpDaysPrior,_tmpReminderSubMessage,_tmpDrugType,_tmpReminderEndDate,_tmpRepeatFrequency);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Because this callable runs only once, the statement is released here together with the
          // cursor. It goes back to the pool even when mapping throws or the query is cancelled.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
