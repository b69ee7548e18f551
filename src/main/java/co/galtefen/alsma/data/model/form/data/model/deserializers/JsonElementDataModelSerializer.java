/*
 * Passes a raw JSON element through a form data model unchanged in both directions, so arbitrary
 * JSON survives a read and write.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonElementDataModelSerializer implements JsonSerializer<JsonElementFormDataModel>, JsonDeserializer<JsonElementFormDataModel> {
    @Override
    public JsonElement serialize(JsonElementFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Returns the stored element itself; for example {"a":1} read in is written back as that
        // same element.
        return src.getValue();
    }

    @Override
    public JsonElementFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Objects, arrays and primitives alike are wrapped without any check.
        JsonElementFormDataModel model = new JsonElementFormDataModel();
        model.setValue(json);
        return model;
    }
}
