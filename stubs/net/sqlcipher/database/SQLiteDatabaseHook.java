// Stands in for SQLCipher's net.sqlcipher.database.SQLiteDatabaseHook (its native library cannot load on the JVM).
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
