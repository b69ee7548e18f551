/*
 * Turns a field-options data model back into a form field by deserializing its raw JSON through
 * the shared SynergySDK instance; a model with no raw data yields null.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.utils;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import com.google.gson.JsonElement;

public class FieldOptionsToFormFieldModelConverterFactory {
    public static FormFieldModel createFormFieldModel(FieldOptionsFormDataModel dataModel) {
        JsonElement rawData = dataModel.getRawData();
        if (rawData == null)
            return null;

        return SynergySDK.getInstance().fromJson(rawData, FormFieldModel.class);
    }
}
