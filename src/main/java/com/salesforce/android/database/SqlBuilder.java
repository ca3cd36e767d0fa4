/*
 * Static helpers that build SQL text fragments by string concatenation, run a logged raw query,
 * and insert or update a row. Identifiers and clause text are inserted as given, while values
 * meant for binding go through ? placeholders and whereArgs. ForeignKeyClause is a small builder
 * whose toString yields a table-constraint fragment.
 */
package com.salesforce.android.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;

import com.salesforce.android.service.common.utilities.logging.Logger;
import com.salesforce.android.service.common.utilities.logging.LoggerFactory;

public class SqlBuilder {

    private static final Logger LOG = LoggerFactory.getLogger(SqlBuilder.class);

    public static String qualifiedName(final String tableName, final String columnName) {
        return tableName + "." + columnName;
    }

    public static String assignmentClause(final String column, final String newValue) {
        // newValue is inserted verbatim, so string literals must already be quoted;
        // assignmentClause("n", "n+1") gives "n=n+1".
        return column + "=" + newValue;
    }

    public static String placeholderClause(final String columnName) {
        // Example: "id" gives "id=?", which must be paired with a matching whereArgs entry.
        return columnName + "=?";
    }

    public static ForeignKeyClause foreignKey(final String column) {
        return new ForeignKeyClause(column);
    }

    public static String joinColumns(final String... columns) {
        // At least one column is required, since columns[0] is read unconditionally; the capacity
        // of 7 per column only sets the initial size. Example: ("a", "b") gives "a, b".
        final StringBuilder builder = new StringBuilder(columns.length * 7);
        builder.append(columns[0]);
        for (int i = 1; i < columns.length; i++) {
            builder.append(", ").append(columns[i]);
        }

        return builder.toString();
    }

    public static String notNullClause(final String column) {
        return column + " IS NOT NULL";
    }

    public static String primaryKeyClause(final String... columns) {
        // The leading space lets the result follow a column list directly; ("id", "ts") gives "
        // PRIMARY KEY (id, ts)".
        return String.format(" PRIMARY KEY (%s)", joinColumns(columns));
    }

    public static Cursor loggedQuery(final SQLiteDatabase db, final String sql, final String... args) {
        // Only the SQL text is logged, at debug level; the bound args are not logged.
        LOG.debug("{}", sql);
        return db.rawQuery(sql, args);
    }

    public static void upsert(final SQLiteDatabase db,
                              final String tableName,
                              final ContentValues values,
                              final String where,
                              final String... whereArgs) {
        final boolean exists;
        // Counts matching rows with the same where clause and args that the update uses;
        // try-with-resources closes the cursor.
        try (final Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + tableName + " WHERE " + where, whereArgs)) {
            c.moveToFirst();
            exists = c.getInt(0) > 0;
        }

        if (exists) {
            LOG.info(String.format("UPDATE %s WHERE %s %s", tableName, where, Arrays.toString(whereArgs)));
            db.update(tableName, values, where, whereArgs);
        } else {
            LOG.info(String.format("INSERT INTO %s", tableName));
            // The insert ignores where, so values must contain the key columns for a later upsert
            // to find the row. The count and the write are separate statements, so callers that
            // need them atomic run upsert inside a transaction.
            db.insert(tableName, null, values);
        }
    }

    public static class ForeignKeyClause {
        private final String column;
        private String referencedTable;
        private String referencedColumn;

        public ForeignKeyClause(final String column) {
            this.column = column;
        }

        public ForeignKeyClause references(final String refTable, final String refColumn) {
            this.referencedTable = refTable;
            this.referencedColumn = refColumn;
            return this;
        }

        @Override
        public String toString() {
            // references must be called first; otherwise the table and column print as null.
            return String.format(" FOREIGN KEY (%s) REFERENCES %s(%s)",
                    column, referencedTable, referencedColumn);
        }
    }
}
