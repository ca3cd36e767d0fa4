/*
 * Immutable pair of a slot id and a millisecond timestamp.
 */
package com.dorviza.upadac.data;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ScheduleSlot {
    public static final int $stable = 0;
    private final long timestampMillis;
    private final int slotId;

    /**
     * The slot id comes first in the parameter list, before the timestamp.
     */
    public ScheduleSlot(int slotId, long timestampMillis) {
        this.timestampMillis = timestampMillis;
        this.slotId = slotId;
    }

    public final int getSlotId() {
        return this.slotId;
    }
    public final long getTimestampMillis() {
        return this.timestampMillis;
    }
}
