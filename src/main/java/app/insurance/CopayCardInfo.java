package app.insurance;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Copay card details. */
@StabilityInferred(parameters = 1)
public final class CopayCardInfo {
    /**
     * No field has a setter. Gson fills them from the JSON keys named in each SerializedName, and
     * a missing key leaves the field null.
     */
    public static final int $stable = 0;

    /** The Rx bin. */
    @Nullable
    @SerializedName("RxBIN")
    private String rxBin;

    /** The Rx group. */
    @Nullable
    @SerializedName("RxGroup")
    private String rxGroup;

    /** The Opus registration id. */
    @Nullable
    @SerializedName("OPUSRegistrationID")
    private String opusRegistrationId;

    /** The Rx identifier. */
    @Nullable
    @SerializedName("RxIdentifier")
    private String rxIdentifier;

    /** The Rx pcn. */
    @Nullable
    @SerializedName("RxPCN")
    private String rxPcn;

    /** The Suffix. */
    @Nullable
    @SerializedName("Suf")
    private String suffix;

    /** Provides rx bin. */
    @Nullable
    public final String getRxBin() { return rxBin; }

    /** Provides rx group. */
    @Nullable
    public final String getRxGroup() { return rxGroup; }

    /** Provides rx identifier. */
    @Nullable
    public final String getRxIdentifier() { return rxIdentifier; }

    /** Provides rx pcn. */
    @Nullable
    public final String getRxPcn() { return rxPcn; }

    /** Provides suffix. */
    @Nullable
    public final String getSuffix() { return suffix; }

    /**
     * Converts to string.
     */
    @Override
    @NonNull
    public String toString() {
        // Null fields print as the text null. opusRegistrationId has no getter, so this is the
        // only place its value shows.
        return
                "ClassPojo [" +
                        "OPUSRegistrationID = " + opusRegistrationId + ", " +
                        "RxBIN = " + rxBin + ", " +
                        "RxIdentifier = " + rxIdentifier + ", " +
                        "RxPCN = " + rxPcn + ", " +
                        "RxGroup = " + rxGroup + ", " +
                        "Suf = " + suffix +
                        "]";
    }
}
