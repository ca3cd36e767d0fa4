package app.event;

import com.google.firebase.components.J_2;

/**
 * Both fields are final and pass through J_2.checkNotNull, so type and payload are fixed at construction.
 */
public class Event<T> {
    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = J_2.checkNotNull(type);
        this.payload = J_2.checkNotNull(payload);
    }

    public T getPayload() {
        return this.payload;
    }

    public Class<T> getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", this.type, this.payload);
    }
}
