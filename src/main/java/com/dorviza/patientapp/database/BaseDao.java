package com.dorviza.patientapp.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import java.util.List;

import net.sqlcipher.Cursor;


/**
 * Base Database Access Object
 *
 * @param <T> base DTO
 */
public abstract class BaseDao<T> {

  protected final SupportSQLiteDatabase database;

  protected final SupportSQLiteDatabase humiraAppDatabase;


  /**
   * Constructor
   *
   * @param database, the database
   */
  protected BaseDao(final SupportSQLiteDatabase database) {
    this.database = database;
    this.humiraAppDatabase = database;
  }


  /**
   * Table that every select, insert, update and delete in this class runs against.
   */
  protected abstract String getTableName();


  protected abstract String getKeyColumn();


  protected abstract String[] getColumns();


  /**
   * Maps one DTO to column values. Both insertEntity and updateEntity call it, so it must cover
   * every written column.
   */
  protected abstract ContentValues toContentValues(T data);


  /**
   * Receives an open cursor and must not keep it: the select methods close it as soon as this
   * returns.
   */
  protected abstract List<T> readRows(Cursor cursor);


  /**
   * Saves the passed in entity to the database
   */
  public long insertEntity(final T data) {
    // A null entity is never written, and the method then returns 0.
    long result = 0;
    if (data != null) {
      result = insert(getTableName(), toContentValues(data));
    }
    return result;
  }


  public long insert(final T data) {
    return insertEntity(data);
  }


  /**
   * Updates entity to the database
   */
  public int updateEntity(final T data, final String whereArgs, final String[] values) {
    // A null predicate becomes an empty string and null values become an empty array before
    // reaching the database.
    return update(
        getTableName(),
        toContentValues(data),
        whereArgs == null ? "" : whereArgs,
        values == null ? new String[0] : values);
  }


  public int updateEntity(final T data, final String whereArgs) {
    return updateEntity(data, whereArgs, null);
  }


  public int update(final T data, final String whereArgs, final String[] values) {
    return updateEntity(data, whereArgs, values);
  }


  /**
   * Selects and returns all the DTO from database
   *
   * @param orderByCloumn column to sort the data
   * @return list of all DTO's in database
   */
  public synchronized List<T> selectAll(final String orderByCloumn) {

    // The try-with-resources closes the cursor after readRows, so the returned list must not
    // depend on it. Empty strings stand for the clauses not used.
    try (Cursor cursor = queryCursor(
            getTableName(), getColumns(), "", new String[0], "", "", orderByCloumn, "")) {
      return readRows(cursor);
    }
  }


  /**
   * Selects and returns all the DTO from database
   *
   * @param where         predicate
   * @param orderByCloumn column to sort the data
   * @return list of all DTO's maching predicate
   */
  public synchronized List<T> selectWhere(final String where, final String orderByCloumn) {
    try (Cursor cursor = queryCursor(
        getTableName(), getColumns(), where, new String[0], "", "", orderByCloumn, "")) {
      return readRows(cursor);
    }
  }


  public List<T> select(final String where, final String orderByCloumn) {
    return selectWhere(where, orderByCloumn);
  }


  /**
   * Selects and returns all the DTO from database
   *
   * @param where  predicate
   * @param values values in predicate
   * @return list of all DTO's maching predicate
   */
  public synchronized List<T> selectWhereArgs(
      final String where, final String[] values, final String orderByColumn) {
    try (Cursor cursor = queryCursor(
        getTableName(), getColumns(), where, values, "", "", orderByColumn, "")) {
      return readRows(cursor);
    }
  }


  /**
   * SelectWithLimit
   *
   * @param where  predicate
   * @param values values in predicate
   * @param limit  limit to retrieve data
   * @return list of all DTO's maching predicate
   */
  public synchronized List<T> selectWithLimit(
      final String where, final String[] values, final String orderByColumn, final String limit) {
    try (Cursor cursor = queryCursor(
        getTableName(), getColumns(), where, values, "", "", orderByColumn, limit)) {
      return readRows(cursor);
    }
  }


  /**
   * Returns a cursor over the distinct rows of the given columns; the caller closes it.
   */
  public synchronized Cursor selectDistinct(String[] column, String predicate, String orderBy) {
    // Always passes distinct as true and an empty argument array, so the predicate cannot use ?
    // placeholders.
    return queryCursorDistinct(
        true, getTableName(), column, predicate, new String[0], "", "", orderBy, "");
  }


  /**
   * Removes DTO's from database maching the where predicate
   *
   * @param where  predicate
   * @param values values in predicate
   */
  public int deleteWhere(final String where, final String[] values) {
    return delete(
            getTableName(), where == null ? "" : where, values == null ? new String[0] : values);
  }


  public int deleteWhere(final String where) {
    return deleteWhere(where, null);
  }


  public int delete(final String where, final String[] values) {
    return deleteWhere(where, values);
  }


  private long insert(final String table, final ContentValues values) {
    // CONFLICT_ROLLBACK makes a constraint conflict roll back the current transaction, not just
    // this row.
    return database.insert(table, SQLiteDatabase.CONFLICT_ROLLBACK, values);
  }


  private int delete(final String table, final String where, final String[] values) {
    return database.delete(table, where == null ? "" : where,
        values == null ? new String[0] : values);
  }


  /**
   * Synchronized like the public select methods, so reads through one DAO instance run one at a
   * time. Insert, update and delete are not synchronized.
   */
  private synchronized Cursor queryCursor(
          final String table, final String[] columns, final String predicate,
          final String[] predicateArgs,
          final String groupBy,
          final String having,
          final String orderBy,
          final String limit) {
    SupportSQLiteQuery query = SupportSQLiteQueryBuilder.builder(table)
        .columns(columns).selection(predicate, predicateArgs)
        .groupBy(groupBy).having(having).orderBy(orderBy).limit(limit).create();
    // Returns null when no database was supplied, and the callers pass that null on to readRows.
    if (database != null) {
      return (Cursor) database.query(query);
    } else {
      return null;
    }
  }


  private synchronized Cursor queryCursorDistinct(
          final boolean distinct, final String table, final String[] columns,
          final String predicate, final String[] predicateArgs, final String groupBy,
          final String having, final String orderBy, final String limit) {
    SupportSQLiteQuery query;
    // The flag only decides whether DISTINCT is added. The two builder chains are otherwise
    // identical and must be kept in step.
    if (distinct) {
      query =
          SupportSQLiteQueryBuilder.builder(table)
              .distinct()
              .columns(columns)
              .selection(predicate, predicateArgs)
              .groupBy(groupBy)
              .having(having)
              .orderBy(orderBy)
              .limit(limit)
              .create();
    } else {
      query = SupportSQLiteQueryBuilder.builder(table)
          .columns(columns)
          .selection(predicate, predicateArgs)
          .groupBy(groupBy)
          .having(having)
          .orderBy(orderBy)
          .limit(limit)
          .create();
    }
    return (Cursor) database.query(query);
  }


  private int update(final String table, final ContentValues values,
                   final String predicate, final String[] predicateArgs) {
    // Uses the same rollback-on-conflict strategy as insert.
    return database.update(
        table, SQLiteDatabase.CONFLICT_ROLLBACK,
            values, predicate == null ? "" : predicate,
            predicateArgs == null ? new String[0] : predicateArgs);
  }
}
