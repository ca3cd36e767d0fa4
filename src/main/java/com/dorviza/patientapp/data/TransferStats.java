/*
 * Mutable holder for a name, a byte total, a priority, a retry count and two time values, each in
 * its own field with a matching getter and setter. Nothing is derived or checked here. The longs
 * are stored as given, and nothing enforces any order between the start value and the
 * last-modified value.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TransferStats {
    public static final int STABLE = 8;
    /**
     * A long allows totals beyond the int limit of 2147483647 bytes.
     */
    private long bytesTotal;

    @Nullable
    private String name;
    private long startedMillis;
    private int priority;
    private int retryCount;
    private long lastModifiedMillis;

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final long getBytesTotal() {
        return this.bytesTotal;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final long getStartedMillis() {
        return this.startedMillis;
    }

    public final long getLastModifiedMillis() {
        return this.lastModifiedMillis;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setBytesTotal(long bytesTotal) {
        this.bytesTotal = bytesTotal;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setStartedMillis(long startedMillis) {
        this.startedMillis = startedMillis;
    }

    public final void setLastModifiedMillis(long lastModifiedMillis) {
        this.lastModifiedMillis = lastModifiedMillis;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }
}
