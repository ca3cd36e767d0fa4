package events;

import com.google.gson.annotations.SerializedName;

/**
 * The base of a logging event: the SDK part it comes from and the event's name, stamped with the
 * time it was made.
 */
public abstract class LoggingEvent {
    @SerializedName("sdkName")
    private final String sdkName;
    @SerializedName("eventName")
    private final String eventName;
    @SerializedName("timestamp")
    private final long timestamp;

    protected LoggingEvent(String sdkName, String eventName) {
        this.sdkName = sdkName;
        this.eventName = eventName;
        this.timestamp = System.currentTimeMillis();
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getEventName() {
        return eventName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
