/*
 * Maps a JSON array of labeled items to a LabeledFormDataModel and back, reading each element as
 * ILabeledFormDataModelItem, the interface type that LabeledDataModelItemParser handles.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LabelDataModelParser implements JsonDeserializer<LabeledFormDataModel>, JsonSerializer<LabeledFormDataModel> {
    @Override
    public LabeledFormDataModel deserialize(JsonElement json, Type typeOfT,
                                            JsonDeserializationContext context) throws JsonParseException {
        List<ILabeledFormDataModelItem> list = context.deserialize(json,
                new TypeToken<List<ILabeledFormDataModelItem>>(){}.getType());
        // A null list from the context yields a null model instead of an empty one.
        return list == null ? null : new LabeledFormDataModel(list);
    }

    @Override
    public JsonElement serialize(LabeledFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Serializing under the list type token rather than LabeledFormDataModel keeps the context
        // from dispatching back into this serializer.
        return context.serialize(src, new TypeToken<List<ILabeledFormDataModelItem>>(){}.getType());
    }
}
