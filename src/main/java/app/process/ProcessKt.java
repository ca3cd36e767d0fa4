/*
 * Halts the JVM with the given status; the throw runs only if System.exit ever returns.
 */
package app.process;

import kotlin.internal.InlineOnly;

public final class ProcessKt {
    @InlineOnly
    private static final Void exitProcess(int status) {
        System.exit(status);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
