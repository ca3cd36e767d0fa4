// Stands in for SQLCipher's net.sqlcipher.SQLException (its native library cannot load on the JVM).
package net.sqlcipher;

public class SQLException extends android.database.SQLException {
}
