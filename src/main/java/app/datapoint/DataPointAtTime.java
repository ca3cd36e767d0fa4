/*
 * Holds one mutable sample that pairs a long time with a float value. Values go in through the
 * constructor or the setters and come out through the getters or component1 and component2. copy
 * and copy$default build new instances and leave this one unchanged. equals and hashCode both use
 * the two fields, so instances with the same time and value count as equal.
 */
package app.datapoint;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class DataPointAtTime {
    private float dataPoint;

    private long time;

    public DataPointAtTime(long time, float dataPoint) {
        super();
        this.time = time;
        this.dataPoint = dataPoint;
    }


    public final long component1() {
        return time;
    }


    public final float component2() {
        return dataPoint;
    }


    @NonNull
    public final DataPointAtTime copy(long time, float dataPoint) {
        return new DataPointAtTime(time, dataPoint);
    }


    // Bits set in mask take the value from source instead of the argument.
    public static DataPointAtTime copy$default(DataPointAtTime source, long time, float dataPoint, int mask, Object marker) {
        // Each bit picks one field from source. For example, mask 2 keeps the time argument but
        // takes dataPoint from source, mask 3 takes both fields from source, and mask 0 uses both
        // arguments as given.
        if ((mask & 1) != 0) {
            time = source.time;
        }

        if ((mask & 2) != 0) {
            dataPoint = source.dataPoint;
        }

        return source.copy(time, dataPoint);
    }

    public final float getDataPointValue() {
        return this.dataPoint;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataPointAtTime)) {
            return false;
        }
        if (this.time != ((DataPointAtTime) other).time) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and treats 0.0f and -0.0f as different, where
        // == would not. This keeps equals consistent with hashCode, which hashes the float's bits.
        return (Float.compare(this.dataPoint, ((DataPointAtTime) other).dataPoint) == 0);
    }

    public final long getTimeValue() {
        return this.time;
    }


    public final void setDataPoint(float dataPoint) {
        this.dataPoint = dataPoint;
    }


    public final void setTime(long time) {
        this.time = time;
    }

    @Override
    public int hashCode() {
        // Both fields are mutable and feed the hash, so changing either one after an instance is
        // stored in a hash-based set or map changes its hash.
        return (Long.hashCode(time) * 31 + Float.floatToIntBits(dataPoint));
    }

    @Override
    @NonNull
    public String toString() {
        return "DataPointAtTime(time=" + time + ", dataPoint=" + dataPoint + ')';
    }
}
