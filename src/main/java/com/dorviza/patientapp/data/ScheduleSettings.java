/*
 * Mutable holder for a token, a page size, a retry count, a last-updated time value and six flags.
 * Each field is set and read directly, with no checks and no derived values, so combinations such
 * as loading while paused are stored as given. Strings start null, numbers start at zero and flags
 * start false.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ScheduleSettings {
    public static final int STABLE = 8;
    private long lastUpdatedMillis;
    /**
     * Only stored here; nothing in this class increments, caps or resets the retry count, so that
     * bookkeeping belongs to callers.
     */
    private int retryCount;

    @Nullable
    private String token;
    private boolean isReady;
    private boolean isEnabled;
    private boolean hasNetwork;
    private boolean isLoading;
    /**
     * Zero is the default page size and is not rejected, so code that pages or divides with it
     * must check for zero first.
     */
    private int pageSize;
    private boolean isVisible;
    private boolean isPaused;

    public final long getLastUpdatedMillis() {
        return this.lastUpdatedMillis;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    @Nullable
    public final String getToken() {
        return this.token;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final boolean isReady() {
        return this.isReady;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final boolean hasNetwork() {
        return this.hasNetwork;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    public final boolean isPaused() {
        return this.isPaused;
    }

    public final void setLastUpdatedMillis(long lastUpdatedMillis) {
        this.lastUpdatedMillis = lastUpdatedMillis;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }

    public final void setReady(boolean isReady) {
        this.isReady = isReady;
    }

    public final void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Named setNetwork to pair with the hasNetwork getter, not setHasNetwork.
     */
    public final void setNetwork(boolean hasNetwork) {
        this.hasNetwork = hasNetwork;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final void setPaused(boolean isPaused) {
        this.isPaused = isPaused;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
