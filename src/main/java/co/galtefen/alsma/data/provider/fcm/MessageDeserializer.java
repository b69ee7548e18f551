/*
 * Gson deserializer that chooses the concrete IMessage class from the "type" field and hands the
 * whole object back to the context to be parsed as that class.
 */
package co.galtefen.alsma.data.provider.fcm;

import co.galtefen.alsma.data.model.message.ChatMessageImpl;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.message.MediaMessageImpl;
import co.galtefen.alsma.data.model.message.ViewMessageImpl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class MessageDeserializer implements JsonDeserializer<IMessage> {
    private static final String KEY_TYPE = "type";

    @Override
    public IMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        IMessage message = null;

        if (json != null && json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement typeElement = jsonObject.get(KEY_TYPE);

            if (typeElement != null && typeElement.isJsonPrimitive()) {
                String type = typeElement.getAsString();

                // "chat_msg" maps to ChatMessageImpl, "on_click_view_msg" to ViewMessageImpl and
                // "voip_type_msg" to MediaMessageImpl, with exact, case-sensitive matching.
                // Passing the concrete class rather than IMessage keeps the context from calling
                // this deserializer again.
                if (type.equals("chat_msg")) {
                    message = context.deserialize(json, ChatMessageImpl.class);
                } else if (type.equals("on_click_view_msg")) {
                    message = context.deserialize(json, ViewMessageImpl.class);
                } else if (type.equals("voip_type_msg")) {
                    message = context.deserialize(json, MediaMessageImpl.class);
                }
            }
        }

        // Null is returned for a non-object, for a missing or non-primitive type, or for an
        // unknown type value.
        return message;
    }
}
