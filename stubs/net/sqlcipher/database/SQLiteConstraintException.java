// Stands in for SQLCipher's net.sqlcipher.database.SQLiteConstraintException (its native library cannot load on the JVM).
package net.sqlcipher.database;

public class SQLiteConstraintException extends net.sqlcipher.SQLException {
}
