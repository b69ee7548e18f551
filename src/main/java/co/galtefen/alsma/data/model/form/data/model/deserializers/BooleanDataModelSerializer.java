/*
 * Converts a boolean form field model to and from a bare JSON boolean, with no wrapping object,
 * for Gson.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanDataModelSerializer implements JsonSerializer<BooleanFormDataModel>, JsonDeserializer<BooleanFormDataModel> {
    @Override
    public JsonElement serialize(BooleanFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Writes only the wrapped value, so the id and language id of the base model are not
        // emitted.
        return new JsonPrimitive(src.getValue());
    }

    @Override
    public BooleanFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any non-primitive element, such as an object or array, ends in a JsonParseException
        // rather than an empty model.
        if (json.isJsonPrimitive()) {
            // The context's Boolean adapter does the conversion, so a literal true becomes a model
            // holding Boolean.TRUE.
            Boolean value = context.deserialize(json, Boolean.class);
            BooleanFormDataModel model = new BooleanFormDataModel();
            model.setValue(value);
            return model;
        }
        throw new JsonParseException("Error parsing BooleanFormDataModel! Expected boolean but was "+json);
    }
}
