/*
 * Applies field option updates to a form through a bridge. Each update entry is matched by data
 * name against the bridge's entities, and every matching entity receives the update model. Entries
 * with no matching entity are converted into new form field models, which are collected and passed
 * to the bridge afterwards unless aggregate-only mode is set.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.utils;

import co.galtefen.alsma.data.model.form.data.model.FieldOptionsDataCollection;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FieldOptionsHandler {

    public static void handleFieldOptions(final FieldOptionsDataCollection aOptionsFormDataCollection, final FieldOptionsCommunicationBridge aBridge) {
        // Defaults to notifying the bridge of new fields.
        handleFieldOptions(aOptionsFormDataCollection, aBridge, false);
    }

    public static void handleFieldOptions(final FieldOptionsDataCollection aOptionsFormDataCollection, final FieldOptionsCommunicationBridge aBridge, boolean agregateOnly) {
        // Stays null when no new field is created, so the bridge may receive null rather than an
        // empty list.
        List<FormFieldModel> newFormModels = null;
        final Map<String, List<FormEntity>> entityMap = aBridge.getDataNameEntities();
        for (final FieldOptionsFormDataModel optionsModel : aOptionsFormDataCollection.getUpdateData()) {
            final List<FormEntity> entities = entityMap.get(optionsModel.getDataName());
            if (entities != null) {
                for (final FormEntity entity : entities) {
                    entity.updateData(optionsModel.getUpdateModel());
                }
            } else {
                final FormFieldModel newFormField = FieldOptionsToFormFieldModelConverterFactory.createFormFieldModel(optionsModel);
                // Entries the converter cannot turn into a field are skipped.
                if (newFormField == null) continue;
                if (newFormModels == null) {
                    newFormModels = new ArrayList<>();
                }
                newFormModels.add(newFormField);
            }
        }

        // In aggregate-only mode existing entities are still updated; only the new-field
        // notification is left out.
        if (!agregateOnly)
            aBridge.onNewFormModelsAdded(newFormModels);
    }

    private static final String KEY = "__field_options";

    /**
     * Returns null when the map has no entry under KEY; a present entry is cast to
     * FieldOptionsDataCollection.
     */
    public static FieldOptionsDataCollection getFieldOptions(Map<String, ? extends IFormDataModel> aDataNameModelMap) {
        if (aDataNameModelMap.containsKey(KEY)) {
            return (FieldOptionsDataCollection) aDataNameModelMap.get(KEY);
        }
        return null;
    }

    /**
     * The handler reads entities from getDataNameEntities and reports created fields through
     * onNewFormModelsAdded.
     */
    public interface FieldOptionsCommunicationBridge {
        void onNewFormModelsAdded(List<FormFieldModel> aNewFormFields);
        Map<String, List<FormEntity>> getDataNameEntities();
    }
}
