/*
 * Form data model holding a raw Gson JsonElement, exposing it as a string when it is a JSON string
 * primitive.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

import com.google.gson.JsonElement;

public class JsonElementFormDataModel extends PrimitiveFormDataModel<JsonElement> {

    public String getAsString(){
        // Numbers, booleans, JSON null, objects and arrays all return null; a JSON number 5 gives
        // null, not "5".
        if(getValue() != null && getValue().isJsonPrimitive() && getValue().getAsJsonPrimitive().isString()){
            return  getValue().getAsString();
        }
        return null;
    }

    @Override
    public boolean hasData() {
        // Requires the base check and a non-empty JSON string, so a model holding only a number
        // reports no data.
        return super.hasData() && !TextUtils.isEmpty(getAsString());
    }

    @Override
    public IFormDataModel copy() {
        JsonElementFormDataModel copy = new JsonElementFormDataModel();
        this.copyBaseDataTo(copy);
        copy.setValue(getValue());
        return copy;
    }

    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel)
    {
        boolean isEqual = false;
        if (aTestFormDataModel instanceof JsonElementFormDataModel)
        {
            JsonElementFormDataModel ff = (JsonElementFormDataModel) aTestFormDataModel;
            isEqual = (this.getValue() != null) && (this.getValue() ==  ff.getValue());
        }
        return isEqual;
    }
}
