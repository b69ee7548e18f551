/*
 * Reads a multilingual text model, whose value is a list of language-tagged strings plus an
 * optional "tid". A bare string becomes a one-item list with no language; an object supplies tid
 * and a list read through the context for StringMultilocaleDataContainer elements. Anything else
 * is logged through Timber and yields an empty model.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TextLocaleDataModelDeserializer implements JsonDeserializer<TextLocaleFormDataModel> {
    @Override
    public TextLocaleFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonPrimitive()) {
            TextLocaleFormDataModel modelItem = new TextLocaleFormDataModel();
            List<StringMultilocaleDataContainer> containers = new ArrayList<>();
            // For example "Hello" becomes a list holding one container with a null language id and
            // "Hello".
            containers.add(new StringMultilocaleDataContainer(null, json.getAsString()));
            modelItem.setValue(containers);
            return modelItem;
        }

        if (json.isJsonObject()) {
            TextLocaleFormDataModel model = new TextLocaleFormDataModel();
            JsonElement tid = json.getAsJsonObject().get("tid");
            JsonElement value = json.getAsJsonObject().get("value");
            model.setTid(tid != null && !tid.isJsonNull() ? tid.getAsString() : null);
            // A missing or null "value" leaves the model's value unset, while tid is still
            // applied.
            if (value != null && !value.isJsonNull()) {
                List<StringMultilocaleDataContainer> data = context.deserialize(value,
                        new TypeToken<List<StringMultilocaleDataContainer>>() {}.getType());
                model.setValue(data);
            }
            return model;
        }

        // Arrays reach this point; the error is only logged, not thrown.
        Timber.e(new JsonParseException("Error parse TextLocaleFormDataModel. Expected string or object but was "+json));
        return new TextLocaleFormDataModel();
    }
}
