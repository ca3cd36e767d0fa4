package sql;

import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * A compiled SQL statement.
 */
public interface SqlStatement extends SupportSQLiteProgram {

    /**
     * Execute this SQL statement.
     */
    void execute();

    /**
     * Execute this SQL statement and return the number of rows changed.
     */
    int executeUpdateDelete();

    /**
     * Execute this SQL statement and return the ID of the inserted row.
     */
    long executeInsert();

    /**
     * Execute a query and return its result as a long.
     */
    long simpleQueryForLong();

    /**
     * Execute a query and return its result as a string.
     */
    @Nullable
    String simpleQueryForString();

}
