/*
 * Writes a string form model as a bare JSON string and reads one back from several shapes without
 * throwing: a plain string, or an object whose "value" array holds a first object with its own
 * "value". Shapes it cannot read are logged through Timber and yield a model with no value.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import timber.log.Timber;

public class StringDataModelSerializer implements JsonSerializer<StringFormDataModel>, JsonDeserializer<StringFormDataModel> {
    @Override
    public JsonElement serialize(StringFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        // A null model or null value is written as "", so the output is always a string primitive.
        return new JsonPrimitive(src == null || src.getValue() == null ? "" : src.getValue());
    }

    @Override
    public StringFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Numbers and booleans fail the isString test and fall through to the logged error below.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            StringFormDataModel model = new StringFormDataModel();
            model.setValue(json.getAsString());
            return model;
        }
        if (json.isJsonObject()) {
            StringFormDataModel stringFormDataModel = new StringFormDataModel();
             JsonElement value = json.getAsJsonObject().get("value");
             // For example {"value":[{"value":"Hi"}]} gives "Hi"; a missing or empty array returns
             // the model with no value and nothing logged.
             if (value != null && value.isJsonArray() && value.getAsJsonArray().size() > 0) {
                 JsonElement first = value.getAsJsonArray().get(0);
                 JsonElement inner = first.isJsonObject() ? first.getAsJsonObject().get("value") : null;
                 if (inner != null && !inner.isJsonNull()) {
                     stringFormDataModel.setValue(inner.getAsString());
                 } else {
                     Timber.e(new JsonParseException("Error parsing StringFormDataModel! Unexpected entry "+first));
                 }
             }
            return stringFormDataModel;
        }
        Timber.e(new JsonParseException("Error parsing StringFormDataModel! Expected String but was "+json));
        return new StringFormDataModel();
    }
}
