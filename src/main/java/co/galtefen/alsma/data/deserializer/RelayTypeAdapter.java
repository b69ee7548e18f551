/*
 * Converts a Relay's list of per-user speaking states to and from one JSON object keyed by user
 * id. Each value holds isSpeaking and a nullable timestamp. A Java timestamp of -1 maps to JSON
 * null in both directions.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.webrtc.call.data_channel.IRelayable;
import co.galtefen.alsma.webrtc.call.data_channel.Relay;

import com.annimon.stream.Stream;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RelayTypeAdapter implements JsonDeserializer<Relay>, JsonSerializer<Relay> {

    public static final String IS_SPEAKING = "isSpeaking";
    public static final String TIMESTAMP = "timestamp";

    @Override
    public JsonElement serialize(Relay src, Type typeOfSrc, JsonSerializationContext context) {
        if (src.getMessageData() == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject jsonObject = new JsonObject();
        for (IRelayable relayable : src.getMessageData()) {
            JsonObject object = new JsonObject();
            object.addProperty(IS_SPEAKING, relayable.isSpeaking());
            // -1 is written as JSON null, so a relayable with timestamp -1 becomes
            // {"isSpeaking":true,"timestamp":null}.
            object.addProperty(TIMESTAMP, relayable.getTimeStamp() == -1 ? null : relayable.getTimeStamp());
            // Entries are keyed by user id, so of two relayables with the same id only the later
            // one remains.
            jsonObject.add(relayable.getUserId(), object);
        }
        return jsonObject;
    }

    @Override
    public Relay deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Non-object input yields null instead of a Relay.
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject jsonObject = json.getAsJsonObject();
       // Each entry's position in the object's iteration order becomes its index, counting from 0.
       List<IRelayable> list =  Stream.of(jsonObject.entrySet()).indexed().map(entrySet -> {
            JsonObject object = entrySet.getSecond().getValue().getAsJsonObject();
            int index = entrySet.getFirst();
            String userId = entrySet.getSecond().getKey();
            // A JSON null timestamp comes back as -1, undoing what serialize wrote.
            long timestamp = object.get(TIMESTAMP).isJsonNull() ? -1 : object.get(TIMESTAMP).getAsLong();
            boolean isSpeaking = object.get(IS_SPEAKING).getAsBoolean();
            return new Relay.RelayMessage(userId, timestamp, isSpeaking, index);
        }).collect(ArrayList::new, ArrayList::add);

        return new Relay(list);
    }
}
