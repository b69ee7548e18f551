/*
 * Converts StructuredTableItem to and from JSON while keeping every non-null top-level member of
 * the incoming object. deserialize binds the known fields and then stores the raw members in the
 * item's data map via getObjectsMap. serialize writes the known fields first and then replays that
 * map, so members the model doesn't declare survive a round trip.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.StructuredTableItem;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class StructuredTableItemSerializerDeserializer implements JsonDeserializer<StructuredTableItem>, JsonSerializer<StructuredTableItem> {

    /**
     * Plain Gson with no adapters registered; binding through it rather than through the context
     * keeps deserialize from re-entering this adapter for the same type.
     */
    Gson mGson = new Gson();

    @Override
    public StructuredTableItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        StructuredTableItem listItem = mGson.fromJson(json, StructuredTableItem.class);
        listItem.setDataMap(getObjectsMap(json));
        return listItem;
    }

    /**
     * Copies members whose value is an object, array or primitive, which leaves out JSON nulls;
     * root must be a JSON object or getAsJsonObject throws. The HashMap doesn't keep the source
     * key order.
     */
    protected Map<String, JsonElement> getObjectsMap(JsonElement root) {
        JsonObject jsObj = root.getAsJsonObject();
        int mapSize = jsObj.size();
        Map<String, JsonElement> objectsMap = new HashMap<>(mapSize);
        for (Map.Entry<String, JsonElement> lookupEntry : jsObj.entrySet()) {
            JsonElement value = lookupEntry.getValue();
            if (value.isJsonObject() ||
                    value.isJsonArray() ||
                    value.isJsonPrimitive()) {
                objectsMap.put(lookupEntry.getKey(), lookupEntry.getValue());
            }
        }
        return objectsMap;
    }

	@Override
	public JsonElement serialize(StructuredTableItem src, Type typeOfSrc, JsonSerializationContext context) {
		JsonObject jsonObject = new JsonObject();
		//Сначала fields...
		jsonObject.addProperty("id", src.getId());
		jsonObject.addProperty("sp_object_id", src.getSpObjectId());
		jsonObject.addProperty("slug", src.getSlug());
		jsonObject.addProperty("on_click_view_id", src.getOnClickViewId());
		jsonObject.addProperty("sp_object_type_sn", src.getSpObjectType());
		jsonObject.addProperty("url", src.getUrl());
		jsonObject.add("on_click_view_filters", context.serialize(src.getOnClickViewFilters()));
		//...а потом дата так, как она была при deserialise
		for (Map.Entry<String, JsonElement> entry : src.getDataMap().entrySet()) {
			jsonObject.add(entry.getKey(), entry.getValue());
		}
		return jsonObject;
	}
}
