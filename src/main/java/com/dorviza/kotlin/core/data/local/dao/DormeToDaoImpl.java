/*
 * Implements DormeToDao directly on a RoomDatabase. One insertion adapter writes whole entities,
 * and five reusable statements carry the parameterised updates and deletes. The three reads each
 * build a pooled query, map the cursor row by row into CreateDormeToEntity objects and return the
 * list. Each update and delete binds its arguments, runs inside its own transaction and then
 * releases its shared statement. Column names used by the reads must match the table, since they
 * are looked up by name and a missing one throws.
 */
package com.dorviza.kotlin.core.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CreateDormeToEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Blocking implementation of DormeToDao. Each write runs in its own transaction on the calling
 * thread, and each read returns a fully built list with the cursor already closed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DormeToDaoImpl implements DormeToDao {
  // Database that every statement and query here runs against; its transactions wrap each write.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE, binding its six fields in the order of the
  // column list.
  private final EntityInsertionAdapter<CreateDormeToEntity> __insertionAdapterOfCreateDormeToEntity;

  // Each SharedSQLiteStatement holds one SQL string and hands out a reusable compiled statement
  // through acquire, which must be paired with release once the call is done.
  private final SharedSQLiteStatement __updateSyncStatusAdapter;

  private final SharedSQLiteStatement __updateDeleteStatusAdapter;

  // Keyed by clientId only, with no drugType condition.
  private final SharedSQLiteStatement __updateSymptomDateAdapter;

  private final SharedSQLiteStatement __deleteByDateAdapter;

  private final SharedSQLiteStatement __deleteBySymptomIdAdapter;

  // No SQL is compiled here; each adapter compiles its statement the first time a method acquires
  // it.
  public DormeToDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreateDormeToEntity = new EntityInsertionAdapter<CreateDormeToEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is 0 is inserted with a
        // NULL ClientID, while any other id is written as given; with OR REPLACE, a row that
        // already holds that key is removed first.
        return "INSERT OR REPLACE INTO `CreateDormeTo` (`ClientID`,`SymptomID`,`DeleteStatus`,`SyncStatus`,`SymptomDate`,`DrugType`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CreateDormeToEntity entity) {
        // Bind indexes 1 to 6 must follow the column list above: ClientID, SymptomID,
        // DeleteStatus, SyncStatus, SymptomDate, DrugType.
        statement.bindLong(1, entity.getId());
        // Nullable fields are bound as SQL NULL rather than as a default, so a missing status
        // reads back as null, not 0.
        if (entity.getSymptomID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSymptomID());
        }
        if (entity.getDeleteStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDeleteStatus());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getSyncStatus());
        }
        // SymptomDate, like the id, is bound with no null check.
        statement.bindLong(5, entity.getSymptomDate());
        if (entity.getDrugType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getDrugType());
        }
      }
    };
    this.__updateSyncStatusAdapter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CreateDormeTo SET syncStatus = ?, symptomID = ? where symptomDate = ? and drugType = ?";
        return _query;
      }
    };
    this.__updateDeleteStatusAdapter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CreateDormeTo SET deleteStatus = ? where symptomDate = ? and drugType = ?";
        return _query;
      }
    };
    this.__updateSymptomDateAdapter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CreateDormeTo SET symptomDate= ? where clientId = ?";
        return _query;
      }
    };
    this.__deleteByDateAdapter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from CreateDormeTo where symptomDate = ? and drugType = ?";
        return _query;
      }
    };
    this.__deleteBySymptomIdAdapter = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from CreateDormeTo where symptomID = ? and drugType = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertDormeTo(final CreateDormeToEntity createDormeToEntity) {
    // Throws if the calling thread is inside a suspending Room transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    // Room's beginTransaction also checks that it is not on the main thread, unless main-thread
    // queries were allowed when the database was built.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCreateDormeToEntity.insert(createDormeToEntity);
      // Success is marked only after the insert returns; if the insert throws, endTransaction
      // rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncStatusAndSymptomId(final int syncStatus, final long date, final int drugType,
      final String symptomId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens, and the outer finally returns the
    // statement to the adapter even when execution fails.
    final SupportSQLiteStatement _stmt = __updateSyncStatusAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncStatus);
    // Indexes follow the placeholder order in the SQL, not the parameter order. For example, (2,
    // 500L, 1, "x") binds 2, "x", 500 and 1, setting syncStatus 2 and symptomID "x" on rows with
    // symptomDate 500 and drugType 1.
    _argIndex = 2;
    // bindString needs a non-null symptomId, matching the interface annotation; unlike the insert,
    // there is no NULL path.
    _stmt.bindString(_argIndex, symptomId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, drugType);
    try {
      __db.beginTransaction();
      try {
        // The affected row count is discarded, so matching zero rows is not treated as an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        // endTransaction commits only if setTransactionSuccessful was reached, so an update that
        // throws leaves the table unchanged.
        __db.endTransaction();
      }
    } finally {
      __updateSyncStatusAdapter.release(_stmt);
    }
  }

  @Override
  public void updateDeleteStatus(final int deleteStatus, final long date, final int drugType) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, transact and release pattern as the sync update, binding deleteStatus,
    // date and drugType to placeholders 1 to 3.
    final SupportSQLiteStatement _stmt = __updateDeleteStatusAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, deleteStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, drugType);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateDeleteStatusAdapter.release(_stmt);
    }
  }

  @Override
  public void updateSymptomDateByClientId(final long symptomDate, final int id) {
    __db.assertNotSuspendingTransaction();
    // Binds symptomDate first and the int id second, matching the SQL; the id is widened to long
    // for bindLong.
    final SupportSQLiteStatement _stmt = __updateSymptomDateAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, symptomDate);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateSymptomDateAdapter.release(_stmt);
    }
  }

  @Override
  public void deleteSymptomLogsByDate(final long date, final int drugType) {
    __db.assertNotSuspendingTransaction();
    // Removes every row with this date and drugType in one statement; rows of other drug types on
    // the same date are kept.
    final SupportSQLiteStatement _stmt = __deleteByDateAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, drugType);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __deleteByDateAdapter.release(_stmt);
    }
  }

  @Override
  public void deleteSymptomLogsById(final String symptomId, final int drugType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteBySymptomIdAdapter.acquire();
    int _argIndex = 1;
    // A null symptomId has no NULL path here, and SQL equality never matches NULL, so rows stored
    // without a SymptomID cannot be deleted through this method.
    _stmt.bindString(_argIndex, symptomId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, drugType);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __deleteBySymptomIdAdapter.release(_stmt);
    }
  }

  @Override
  public List<CreateDormeToEntity> getSymptomLogsByDate(final long date, final int drugType) {
    final String _sql = "SELECT * from CreateDormeTo where symptomDate = ? and drugType = ?";
    // Takes a pooled query sized for two arguments; the finally below releases it after the cursor
    // is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    _statement.bindLong(_argIndex, drugType);
    // The check runs after binding but before the cursor opens, so misuse fails without touching
    // the database.
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal are used, so the query runs to completion on the
    // calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query and reused for every row; a column
      // absent from the table throws here.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClientID");
      final int _cursorIndexOfSymptomId = CursorUtil.getColumnIndexOrThrow(_cursor, "SymptomID");
      final int _cursorIndexOfDeleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "DeleteStatus");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "SyncStatus");
      final int _cursorIndexOfSymptomDate = CursorUtil.getColumnIndexOrThrow(_cursor, "SymptomDate");
      final int _cursorIndexOfDrugType = CursorUtil.getColumnIndexOrThrow(_cursor, "DrugType");
      // Presized to the row count; an empty result gives an empty list, never null.
      final List<CreateDormeToEntity> _result = new ArrayList<CreateDormeToEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreateDormeToEntity _item;
        final int _tmpClientId;
        // ClientID and SymptomDate are read without a null check, while the other four columns go
        // through isNull, so a stored NULL status stays distinct from 0.
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        final String _tmpSymptomId;
        if (_cursor.isNull(_cursorIndexOfSymptomId)) {
          _tmpSymptomId = null;
        } else {
          _tmpSymptomId = _cursor.getString(_cursorIndexOfSymptomId);
        }
        final Integer _tmpDeleteStatus;
        if (_cursor.isNull(_cursorIndexOfDeleteStatus)) {
          _tmpDeleteStatus = null;
        } else {
          _tmpDeleteStatus = _cursor.getInt(_cursorIndexOfDeleteStatus);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final long _tmpSymptomDate;
        _tmpSymptomDate = _cursor.getLong(_cursorIndexOfSymptomDate);
        final Integer _tmpDrugType;
        if (_cursor.isNull(_cursorIndexOfDrugType)) {
          _tmpDrugType = null;
        } else {
          _tmpDrugType = _cursor.getInt(_cursorIndexOfDrugType);
        }
        // Argument order must match the entity constructor: id, symptomID, deleteStatus,
        // syncStatus, symptomDate, drugType.
        _item = new CreateDormeToEntity(_tmpClientId,_tmpSymptomId,_tmpDeleteStatus,_tmpSyncStatus,_tmpSymptomDate,_tmpDrugType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CreateDormeToEntity> getSymptomLogsBySyncStatus(final int syncStatus,
      final int drugType) {
    // Same mapping as getSymptomLogsByDate; only the filter changes, for example to all rows with
    // syncStatus 0 and drugType 1.
    final String _sql = "SELECT * from CreateDormeTo where syncStatus = ? and drugType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, syncStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, drugType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClientID");
      final int _cursorIndexOfSymptomId = CursorUtil.getColumnIndexOrThrow(_cursor, "SymptomID");
      final int _cursorIndexOfDeleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "DeleteStatus");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "SyncStatus");
      final int _cursorIndexOfSymptomDate = CursorUtil.getColumnIndexOrThrow(_cursor, "SymptomDate");
      final int _cursorIndexOfDrugType = CursorUtil.getColumnIndexOrThrow(_cursor, "DrugType");
      final List<CreateDormeToEntity> _result = new ArrayList<CreateDormeToEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreateDormeToEntity _item;
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        final String _tmpSymptomId;
        if (_cursor.isNull(_cursorIndexOfSymptomId)) {
          _tmpSymptomId = null;
        } else {
          _tmpSymptomId = _cursor.getString(_cursorIndexOfSymptomId);
        }
        final Integer _tmpDeleteStatus;
        if (_cursor.isNull(_cursorIndexOfDeleteStatus)) {
          _tmpDeleteStatus = null;
        } else {
          _tmpDeleteStatus = _cursor.getInt(_cursorIndexOfDeleteStatus);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final long _tmpSymptomDate;
        _tmpSymptomDate = _cursor.getLong(_cursorIndexOfSymptomDate);
        final Integer _tmpDrugType;
        if (_cursor.isNull(_cursorIndexOfDrugType)) {
          _tmpDrugType = null;
        } else {
          _tmpDrugType = _cursor.getInt(_cursorIndexOfDrugType);
        }
        _item = new CreateDormeToEntity(_tmpClientId,_tmpSymptomId,_tmpDeleteStatus,_tmpSyncStatus,_tmpSymptomDate,_tmpDrugType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CreateDormeToEntity> getSymptomLogsByDeleteStatus(final int deleteStatus,
      final int drugType) {
    // Same mapping again, filtered on deleteStatus; rows flagged through updateDeleteStatus are
    // listed here until a delete removes them.
    final String _sql = "SELECT * from CreateDormeTo where deleteStatus = ? and drugType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deleteStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, drugType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClientID");
      final int _cursorIndexOfSymptomId = CursorUtil.getColumnIndexOrThrow(_cursor, "SymptomID");
      final int _cursorIndexOfDeleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "DeleteStatus");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "SyncStatus");
      final int _cursorIndexOfSymptomDate = CursorUtil.getColumnIndexOrThrow(_cursor, "SymptomDate");
      final int _cursorIndexOfDrugType = CursorUtil.getColumnIndexOrThrow(_cursor, "DrugType");
      final List<CreateDormeToEntity> _result = new ArrayList<CreateDormeToEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreateDormeToEntity _item;
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        final String _tmpSymptomId;
        if (_cursor.isNull(_cursorIndexOfSymptomId)) {
          _tmpSymptomId = null;
        } else {
          _tmpSymptomId = _cursor.getString(_cursorIndexOfSymptomId);
        }
        final Integer _tmpDeleteStatus;
        if (_cursor.isNull(_cursorIndexOfDeleteStatus)) {
          _tmpDeleteStatus = null;
        } else {
          _tmpDeleteStatus = _cursor.getInt(_cursorIndexOfDeleteStatus);
        }
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        final long _tmpSymptomDate;
        _tmpSymptomDate = _cursor.getLong(_cursorIndexOfSymptomDate);
        final Integer _tmpDrugType;
        if (_cursor.isNull(_cursorIndexOfDrugType)) {
          _tmpDrugType = null;
        } else {
          _tmpDrugType = _cursor.getInt(_cursorIndexOfDrugType);
        }
        _item = new CreateDormeToEntity(_tmpClientId,_tmpSymptomId,_tmpDeleteStatus,_tmpSyncStatus,_tmpSymptomDate,_tmpDrugType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released last, so the query object goes back to Room's pool only after its cursor is
      // closed.
      _statement.release();
    }
  }

  // Empty: this DAO binds and reads only plain numbers and strings, so the database need not
  // supply any type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
