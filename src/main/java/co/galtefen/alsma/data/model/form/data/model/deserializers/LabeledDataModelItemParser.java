/*
 * Chooses the concrete labeled item class for JSON: an object with a "url" key becomes a
 * UrlFormDataModelItem, any other object a ValueFormDataModelItem. Output picks the class the same
 * way, by instanceof.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.UrlFormDataModelItem;
import co.galtefen.alsma.data.model.form.data.model.ValueFormDataModelItem;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LabeledDataModelItemParser implements JsonDeserializer<ILabeledFormDataModelItem>, JsonSerializer<ILabeledFormDataModelItem> {
    @Override
    public ILabeledFormDataModelItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws IllegalStateException when the element is not an object, for example a bare
        // string.
        JsonObject jsonObject = json.getAsJsonObject();
        // A "url" key set to JSON null still counts as present, since get returns JsonNull rather
        // than null.
        if (jsonObject.get(UrlFormDataModelItem.URL) != null) {
            // Delegating with the concrete class, not the interface, avoids recursing into this
            // parser.
            return context.deserialize(json, UrlFormDataModelItem.class);
        }
        else return context.deserialize(json, ValueFormDataModelItem.class);
    }

    @Override
    public JsonElement serialize(ILabeledFormDataModelItem src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src, src instanceof UrlFormDataModelItem
                                        ? UrlFormDataModelItem.class
                                        : ValueFormDataModelItem.class);
    }
}
