/*
 * Implements ReminderNotificationDao as suspend functions over a RoomDatabase. Each body is
 * wrapped in a Callable, which CoroutinesRoom.execute runs and uses to resume the Continuation.
 * The two writes pass true, so Room dispatches them for transactional work, and the read passes
 * false, so it runs as a plain query. One BooleanIntConverter turns the IsNotificationShown flag
 * into an integer when writing and back into a Boolean when reading.
 */
package com.dorviza.kotlin.core.data.local.dao;

import app.db.entity.ReminderNotificationEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorviza.kotlin.core.data.local.BooleanIntConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReminderNotificationDaoImpl implements ReminderNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReminderNotificationEntity> __insertionAdapterOfReminderNotificationEntity;

  private final SharedSQLiteStatement __deleteAllAdapter;

  // One instance per DAO, shared by the insert binding and the read mapping, so both directions
  // use the same Boolean-to-integer rule.
  private final BooleanIntConverter __booleanIntConverter = new BooleanIntConverter();

  public ReminderNotificationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminderNotificationEntity = new EntityInsertionAdapter<ReminderNotificationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) inserts an id of 0 as a NULL Id and any other id as given; OR REPLACE
        // removes a row that already holds that key.
        return "INSERT OR REPLACE INTO `ReminderNotification` (`Id`,`IsNotificationShown`,`Message`,`NotificationTime`,`FcmID`,`LocalId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ReminderNotificationEntity value) {
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        // The converter may return null, in which case IsNotificationShown is stored as SQL NULL
        // rather than 0.
        _tmp = __booleanIntConverter.toInteger(value.isNotificationShown());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        // Notification time, FCM id and local id are optional; each missing one is bound as NULL.
        if (value.getNotificationTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNotificationTime());
        }
        if (value.getFcmID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getFcmID());
        }
        if (value.getLocalId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLocalId());
        }
      }
    };
    this.__deleteAllAdapter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from ReminderNotification";
        return _query;
      }
    };
  }

  @Override
  public Object insertNotification(final ReminderNotificationEntity notification,
      final Continuation<? super Unit> continuation) {
    // true makes Room dispatch the callable as transactional work, and the callable still opens
    // and ends its own transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReminderNotificationEntity.insert(notification);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspended caller resumes with; the finally still runs
          // endTransaction before it is returned.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllNotifications(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired inside the callable, on the thread that runs it, and released
        // there in the outer finally.
        final SupportSQLiteStatement _stmt = __deleteAllAdapter.acquire();
        try {
          __db.beginTransaction();
          try {
            // Deletes every row; the returned count is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __deleteAllAdapter.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getNotificationsByMessageAndTime(final String message, final long date,
      final Continuation<? super List<ReminderNotificationEntity>> continuation) {
    final String _sql = "SELECT * from ReminderNotification where message = ? and notificationTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound before execute is called, on the caller's thread. message must be
    // non-null, since there is no NULL path, and a NULL Message column would never match anyway.
    _statement.bindString(_argIndex, message);
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the read runs as a plain query with no transaction around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReminderNotificationEntity>>() {
      @Override
      @NonNull
      public List<ReminderNotificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name, and a column absent from the table
          // throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfIsNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "IsNotificationShown");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "Message");
          final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "NotificationTime");
          final int _cursorIndexOfFcmId = CursorUtil.getColumnIndexOrThrow(_cursor, "FcmID");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "LocalId");
          // Empty when nothing matches, never null.
          final List<ReminderNotificationEntity> _result = new ArrayList<ReminderNotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReminderNotificationEntity _item;
            final int _tmpId;
            // Id is read as a plain int with no null check; the four optional columns below go
            // through isNull first.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Boolean _tmpIsNotificationShown;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsNotificationShown)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsNotificationShown);
            }
            // The raw integer, or null for SQL NULL, is handed to the converter, which decides the
            // Boolean.
            _tmpIsNotificationShown = __booleanIntConverter.toBoolean(_tmp);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final Long _tmpNotificationTime;
            if (_cursor.isNull(_cursorIndexOfNotificationTime)) {
              _tmpNotificationTime = null;
            } else {
              _tmpNotificationTime = _cursor.getLong(_cursorIndexOfNotificationTime);
            }
            final Integer _tmpFcmId;
            if (_cursor.isNull(_cursorIndexOfFcmId)) {
              _tmpFcmId = null;
            } else {
              _tmpFcmId = _cursor.getInt(_cursorIndexOfFcmId);
            }
            final Integer _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            // Argument order follows the entity constructor: id, shown flag, message, time, FCM
            // id, local id.
            _item = new ReminderNotificationEntity(_tmpId,_tmpIsNotificationShown,_tmpMessage,_tmpNotificationTime,_tmpFcmId,_tmpLocalId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released inside the callable after mapping,
          // whether or not mapping threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty: the BooleanIntConverter used here is created by this class's own field initializer, so
  // the database is asked to provide no converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
