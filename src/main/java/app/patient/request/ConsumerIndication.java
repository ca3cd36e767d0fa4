package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

/**
 * Indication ids are carried as strings and never parsed here, so any value, including null or
 * empty, is stored as given.
 */
@StabilityInferred(
        parameters = 0
)
public final class ConsumerIndication {
    public static final int STABLE_BITS = 8;
    @SerializedName("PrimaryIndicationId")
    @m_2
    private String primaryIndicationId;
    @SerializedName("SecondaryIndicationId")
    @m_2
    private String secondaryIndicationId;

    public final void setPrimaryIndicationId(@m_2 String primaryIndicationId) {
        this.primaryIndicationId = primaryIndicationId;
    }

    public final void setSecondaryIndicationId(@m_2 String secondaryIndicationId) {
        this.secondaryIndicationId = secondaryIndicationId;
    }

    @l_2
    @Override
    public String toString() {
        return "ConsumerIndication{primaryIndicationId = '" + primaryIndicationId + "',secondaryIndicationId = '" + secondaryIndicationId + "'}";
    }
}
