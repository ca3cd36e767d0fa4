/*
 * Describes one service subscription from the profile JSON: the service name plus its subscription
 * and unsubscription dates. Each is a nullable String filled by Gson from its @SerializedName key.
 * Getters and setters read and write the fields directly, and toString prints the dates before the
 * name.
 */
package app.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ServiceSubscription {
    public static final int stability = 8;
    @SerializedName("ServiceName")
    @Nullable
    private String serviceName;
    @SerializedName("SubscriptionDate")
    @Nullable
    private String subscriptionDate;
    /**
     * Null here can simply mean the key was missing; this class does not itself decide whether a
     * subscription is active.
     */
    @SerializedName("UnSubscriptionDate")
    @Nullable
    private String unSubscriptionDate;

    @Nullable
    public final String getServiceName() {
        return this.serviceName;
    }

    @Nullable
    public final String getSubscriptionDate() {
        return this.subscriptionDate;
    }

    @Nullable
    public final String getUnSubscriptionDate() {
        return this.unSubscriptionDate;
    }

    /**
     * The setters change this object in place, so a list holding it, such as the profile's
     * subscription list, reflects the change at once.
     */
    public final void setServiceName(@Nullable String serviceName) {
        this.serviceName = serviceName;
    }

    public final void setSubscriptionDate(@Nullable String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }

    public final void setUnSubscriptionDate(@Nullable String unSubscriptionDate) {
        this.unSubscriptionDate = unSubscriptionDate;
    }

    @Override
    @NonNull
    public String toString() {
        String subscriptionDate = this.subscriptionDate;
        String unSubscriptionDate = this.unSubscriptionDate;
        String serviceName = this.serviceName;
        StringBuilder sb = new StringBuilder();
        sb.append("ClassPojo [SubscriptionDate = ");
        sb.append(subscriptionDate);
        sb.append(", UnSubscriptionDate = ");
        sb.append(unSubscriptionDate);
        sb.append(", ServiceName = ");
        sb.append(serviceName);
        sb.append("]");
        return sb.toString();
    }
}
