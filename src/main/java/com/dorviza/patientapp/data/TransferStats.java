package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.Nullable;

/**
 * Mutable holder with no validation. Every setter stores its argument as given.
 */
@StabilityInferred(parameters = 0)
public final class TransferStats {
    public static final int STABLE = 8;
    /**
     * Sizes and times are held as long. Nothing keeps lastModifiedMillis at or after
     * startedMillis.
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

    public final void setRetryCount(int i) {
        this.retryCount = i;
    }

    public final void setBytesTotal(long j) {
        this.bytesTotal = j;
    }

    public final void setPriority(int i) {
        this.priority = i;
    }

    public final void setStartedMillis(long j) {
        this.startedMillis = j;
    }

    public final void setLastModifiedMillis(long j) {
        this.lastModifiedMillis = j;
    }

    public final void setName(@Nullable String str) {
        this.name = str;
    }
}
