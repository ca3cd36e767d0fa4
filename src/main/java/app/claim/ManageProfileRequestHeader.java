/*
 * Header of the profile request: a publisher request id, the date sent, and the publisher and
 * subscriber names, all plain strings under their annotated JSON keys. dateSent is a String, so
 * whatever format the caller writes is sent unchanged; nothing here parses or checks it. Only
 * setters exist, so values leave through Gson serialization.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ManageProfileRequestHeader {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("PublisherRequestId")
    private String publisherRequestId;

    @Nullable
    @SerializedName("DateSent")
    private String dateSent;

    @Nullable
    @SerializedName("PublisherName")
    private String publisherName;

    @Nullable
    @SerializedName("SubscriberName")
    private String subscriberName;

    public final void setDateSent(@Nullable String dateSent) {
        this.dateSent = dateSent;
    }

    public final void setPublisherName(@Nullable String publisherName) {
        this.publisherName = publisherName;
    }

    public final void setPublisherRequestId(@Nullable String publisherRequestId) {
        this.publisherRequestId = publisherRequestId;
    }

    public final void setSubscriberName(@Nullable String subscriberName) {
        this.subscriberName = subscriberName;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints fields in declaration order, each in single quotes, with null for unset values.
        return "ManageProfileRequestHeader{publisherRequestId = '" + publisherRequestId + "',dateSent = '" + dateSent + "',publisherName = '" + publisherName + "',subscriberName = '" + subscriberName + "'}";
    }
}
