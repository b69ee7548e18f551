/*
 * Reads and writes image form data that may arrive either as a bare string or as an object with
 * id, url and name. A bare string is taken as the image id, and on output a model with only an id
 * is written back as that bare string, so the short form round-trips. Any other model is written
 * as an object with id and url.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ImageFormDataModelDeserializer implements JsonDeserializer<ImageFormDataModel>, JsonSerializer<ImageFormDataModel> {
    private static final String NAME = "name";
    private static final String ID = "id";
    private static final String URL = "url";

    @Override
    public ImageFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null maps to a null model rather than an empty one.
        if (json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            return new ImageFormDataModel(json.getAsString(), null, null);
        }
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement idElement = jsonObject.get(ID);
            JsonElement url = jsonObject.get(URL);
            JsonElement name = jsonObject.get(NAME);
            // Each key counts only when present and primitive; a missing key or a nested object
            // leaves that argument null.
            return new ImageFormDataModel(
                    idElement != null && idElement.isJsonPrimitive() ? idElement.getAsString() : null,
                    url != null && url.isJsonPrimitive() ? url.getAsString() : null,
                    name != null && name.isJsonPrimitive() ? name.getAsString() : null
            );
        }
        // Arrays fail here with IllegalArgumentException, not JsonParseException.
        throw new IllegalArgumentException("Expected JsonPrimitive or JsonObject but got "+json);
    }

    @Override
    public JsonElement serialize(ImageFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) return JsonNull.INSTANCE;
        // For example id "42" with no url becomes "42", while id "42" with a url becomes an object
        // with both keys; the name is never written.
        if (src.getImageUrl() == null && src.getImageId() != null) {
            return new JsonPrimitive(src.getImageId());
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(ID, src.getImageId());
            jsonObject.addProperty(URL, src.getImageUrl());
            return jsonObject;
        }
    }
}
