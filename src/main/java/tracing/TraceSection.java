/*
 * Static pass-through to android.os.Trace; each beginSection needs a matching endSection on the
 * same thread.
 */
package tracing;

import android.os.Trace;

public final class TraceSection {

    private TraceSection() {}

    public static void endSection() {
        Trace.endSection();
    }

    public static void beginSection(String label) {
        Trace.beginSection(label);
    }
}
