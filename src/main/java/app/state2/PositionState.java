/*
 * Holds two indices fixed at construction plus three mutable public fields that callers read and
 * write directly.
 */
package app.state2;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.JvmField;

@StabilityInferred(parameters = 0)
public final class PositionState {
    public static final int $stable = 8;
    @JvmField
    public final int primaryIndex;
    @JvmField
    public final int secondaryIndex;
    /**
     * Fields not set by the chosen constructor keep Java defaults: 0 for count and level, and
     * false for enabled. For example, new PositionState(1, 2, true) leaves count and level at 0.
     */
    @JvmField
    public int count;
    @JvmField
    public boolean enabled;
    @JvmField
    public int level;

    public PositionState(int primaryIndex, int secondaryIndex) {
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
    }

    public PositionState(int primaryIndex, int secondaryIndex, int count) {
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
        this.count = count;
    }

    public PositionState(int primaryIndex, int secondaryIndex, int count, boolean enabled) {
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
        this.count = count;
        this.enabled = enabled;
    }

    public PositionState(int primaryIndex, int secondaryIndex, boolean enabled) {
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
        this.enabled = enabled;
    }

    /**
     * Only this constructor sets level, and none sets count and level together, so a caller
     * needing both must assign one of them after construction.
     */
    public PositionState(int primaryIndex, int secondaryIndex, boolean enabled, int level) {
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
        this.enabled = enabled;
        this.level = level;
    }
}
