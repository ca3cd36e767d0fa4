// Stands in for SQLCipher's net.sqlcipher.Cursor (its native library cannot load on the JVM): a plain Android cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
