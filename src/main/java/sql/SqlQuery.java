package sql;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * SQL query text with arguments that can be bound to a program.
 */
public interface SqlQuery {

    /**
     * The text is never null, and its arguments are applied separately through bindTo.
     */
    @NonNull
    String getSql();

    /**
     * Get the number of arguments in the query.
     */
    int getArgCount();

    /**
     * Bind the query's arguments to the given program.
     */
    void bindTo(@NonNull SupportSQLiteProgram binding);

}
