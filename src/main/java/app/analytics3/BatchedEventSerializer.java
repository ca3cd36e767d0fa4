/*
 * Gson serializer that turns a BatchedEvents into one JSON object keyed by group id, where each
 * value is an array of serialized events. serialize walks the events in order and asks getGroupId
 * for each one. getGroupId reads the group id by reflection from an annotation on the event's
 * class. Events whose class lacks that annotation are logged and left out of the output.
 */
package app.analytics3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.salesforce.android.service.common.utilities.logging.c_2;

import app.chat.events.BatchedEvent;
import app.chat.factory.BatchedEvents;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class BatchedEventSerializer implements JsonSerializer<BatchedEvents> {
    private static final com.salesforce.android.service.common.utilities.logging.a_2 logger = c_2.c(BatchedEventSerializer.class);

    /**
     * Looks up the annotation on the event's runtime class and returns its groupId(). Returns null
     * when the annotation is absent, which serialize treats as a signal to skip the event.
     */
    private String getGroupId(Object event) {
        Class<?> objectClass = event.getClass();

        String groupId;
        if (objectClass.isAnnotationPresent(com.salesforce.android.service.common.liveagentlogging.a_2.class)) {
            Annotation annotation = objectClass.getAnnotation(com.salesforce.android.service.common.liveagentlogging.a_2.class);
            groupId = ((com.salesforce.android.service.common.liveagentlogging.a_2) annotation).groupId();
        } else {
            groupId = null;
        }

        return groupId;
    }

    @Override
    public JsonElement serialize(BatchedEvents batchedEvents, Type type, JsonSerializationContext context) {
        // An empty event list yields {}.
        JsonObject object = new JsonObject();

        for (BatchedEvent event : batchedEvents.getEvents()) {
            String groupId = this.getGroupId(event);
            if (groupId == null) {
                logger.c("Ignoring unknown batched event {}", event);
                continue;
            }
            // Arrays are created only when a group is first seen, so each group with events gets
            // one key, in first-seen order. For example, events A(g1), B(g2), C(g1) give
            // {"g1":[A,C],"g2":[B]}.
            if (!object.has(groupId)) {
                object.add(groupId, new JsonArray());
            }
            // BatchedEvent.class is passed as the declared type, so Gson chooses its adapter for
            // that type rather than for the event's runtime class.
            JsonElement element = context.serialize(event, BatchedEvent.class);
            object.get(groupId).getAsJsonArray().add(element);
        }

        return object;
    }
}
