/*
 * Turns JSON objects into ExploreAccessItem values and maps every other element, such as a string
 * or array, to null.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.response.ExploreAccessItem;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ExploreAccessItemDeserializer implements JsonDeserializer<ExploreAccessItem> {
    /**
     * A separate plain Gson with no registered adapters, since asking the context for this same
     * type would come back here; nested fields therefore use default Gson mapping.
     */
    private Gson mGson = new Gson();

    @Override
    public ExploreAccessItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject())  return mGson.fromJson(json, ExploreAccessItem.class);
        return null;
    }
}
