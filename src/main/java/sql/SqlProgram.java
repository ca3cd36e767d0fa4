package sql;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * A program that query arguments are bound to: androidx.sqlite.db.SupportSQLiteProgram under the app's name.
 */
public interface SqlProgram extends SupportSQLiteProgram {
}
