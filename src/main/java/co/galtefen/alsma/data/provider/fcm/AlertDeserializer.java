/*
 * Gson deserializer that turns a JSON object with primitive "title" and "body" fields into
 * AlertData, logging the raw title element along the way.
 */
package co.galtefen.alsma.data.provider.fcm;

import co.galtefen.alsma.data.model.message.AlertData;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import timber.log.Timber;

public class AlertDeserializer implements JsonDeserializer<AlertData> {
    @Override
    public AlertData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Timber.i("push: AlertData deserialize");
        String title = null;
        String body = null;

        // Returns null instead of throwing when the element is not an object, or when title or
        // body is missing or not a primitive; both fields are required.
        if (json != null && json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement titleElement = jsonObject.get("title");
            Timber.i("push: AlertData deserialize titleElement = " + titleElement);
            if (titleElement != null && titleElement.isJsonPrimitive()) {
                Timber.i("push: AlertData deserialize titleElement.getAsString() = " + titleElement.getAsString());
                // getAsString also accepts numbers and booleans and converts them to text, so
                // "title": 5 gives "5".
                title = titleElement.getAsString();
                JsonElement bodyElement = jsonObject.get("body");
                if (bodyElement != null && bodyElement.isJsonPrimitive()) {
                    body = bodyElement.getAsString();
                    return new AlertData(title, body);
                }
            }
        }
        return null;
    }
}
