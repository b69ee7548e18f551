/*
 * Builds a StringMultilocaleDataContainer, a language id paired with a string, from either a bare
 * string or an object with "lang_id" and "value".
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class StringMultilocaleDatContainerDeserializer implements JsonDeserializer<StringMultilocaleDataContainer> {
    @Override
    public StringMultilocaleDataContainer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonPrimitive()) {
            // A bare string carries no language, so the language id is null.
            return new StringMultilocaleDataContainer(null, json.getAsString());
        }

        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement langID = jsonObject.get("lang_id");
            JsonElement value = jsonObject.get("value");

            // For example {"lang_id":3,"value":"x"} gives id 3 and "x"; missing or null keys
            // become null, while a non-numeric lang_id makes getAsLong throw.
            return new StringMultilocaleDataContainer(langID != null && !langID.isJsonNull() ? langID.getAsLong() : null,
                    value != null && !value.isJsonNull() ? value.getAsString() : null);
        }

        // Arrays are rejected with IllegalArgumentException.
        throw new IllegalArgumentException("StringMultilocaleDatContainerDeserializer. Expected primitive or object but was "+json);
    }
}
