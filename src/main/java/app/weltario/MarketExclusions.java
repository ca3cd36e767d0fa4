/*
 * Gson model nesting three nullable ExtendedMarketData groups under the keys ExcludedAnnouncement,
 * ExcludedEffective and a third key, so reaching one entry takes two nullable hops: first the
 * group, then the entry. A missing key leaves its group null. With no toString override, printing
 * an instance shows only the default Object text.
 */
package app.weltario;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MarketExclusions {
    public static final int STABLE = 8;
    @SerializedName("ExcludedAnnouncement")
    @Nullable
    private ExtendedMarketData excludedAnnouncement;
    @SerializedName("ExcludedEffective")
    @Nullable
    private ExtendedMarketData excludedEffective;
    @SerializedName("Humira")
    @Nullable
    private ExtendedMarketData humira;

    /**
     * Each getter returns the stored group itself, or null when the payload had no such key.
     */
    @Nullable
    public final ExtendedMarketData getExcludedAnnouncement() {
        return this.excludedAnnouncement;
    }

    @Nullable
    public final ExtendedMarketData getExcludedEffective() {
        return this.excludedEffective;
    }

    @Nullable
    public final ExtendedMarketData getHumira() {
        return this.humira;
    }

    public final void setExcludedAnnouncement(@Nullable ExtendedMarketData extendedMarketData) {
        this.excludedAnnouncement = extendedMarketData;
    }

    public final void setExcludedEffective(@Nullable ExtendedMarketData extendedMarketData) {
        this.excludedEffective = extendedMarketData;
    }

    public final void setHumira(@Nullable ExtendedMarketData extendedMarketData) {
        this.humira = extendedMarketData;
    }
}
