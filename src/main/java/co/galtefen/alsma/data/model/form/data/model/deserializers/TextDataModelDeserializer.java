/*
 * Reads a text form model for the ITextFormDataModel interface, producing the concrete
 * TextFormDataModel or null.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TextDataModelDeserializer implements JsonDeserializer<ITextFormDataModel> {
    @Override
    public TextFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonPrimitive()) {
            // A bare string sets only the value; tid stays null.
            TextFormDataModel modelItem = new TextFormDataModel();
            modelItem.setValue(json.getAsString());
            return modelItem;
        } else if (json.isJsonObject()) {
            // Asking for the concrete class lets reflection fill "value" and "tid" without coming
            // back to this interface deserializer; arrays fall through to null.
            return context.deserialize(json, TypeToken.get(TextFormDataModel.class).getType());
        }
        return null;
    }
}
