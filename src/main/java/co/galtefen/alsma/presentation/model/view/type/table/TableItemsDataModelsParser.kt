/*
 * Turns a StructuredTableItem's raw JSON entries into form data models and stores them as the
 * item's modelsMap. A first pass deserializes each entry whose data name the FieldModelProvider
 * knows, choosing the target class from the field's type. A second pass links models that declare
 * other entries as children and removes attached children from the top level, so the final map
 * holds parents and unlinked models.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider

import timber.log.Timber

class TableItemsDataModelsParser {

    fun parse(tableItem: StructuredTableItem, fieldModelProvider: FieldModelProvider) {
        val modelsMap = HashMap<String, IFormDataModel>()

        tableItem.dataMap
                .forEach { (key, jsonValue) ->
                    val fieldModel = fieldModelProvider.getModelByDataName(key)

                    fieldModel?.let {
                        try {
                            // Only field types with a modelClass or EXPLORE_DATA are parsed; the
                            // else branch returns from the forEach lambda, so other types get no
                            // entry, and a failed parse is logged and leaves the key out as well.
                            modelsMap[key] = when {
                                fieldModel.typeName.modelClass != null -> {
                                    Timber.i("parsing: ${key}")
                                    SynergySDK.getInstance().fromJson(jsonValue, fieldModel.dataType) as IFormDataModel
                                }
                                fieldModel.typeName == FormFieldModel.TypeName.EXPLORE_DATA -> {
                                    SynergySDK.getInstance().fromJson(jsonValue, ExploreDataFormDataModelCollection::class.java) as IFormDataModel
                                }
                                else -> return@forEach
                            }

                        } catch (e: Exception) {
                            Timber.e(e, "Error in parsing")
                        }

                    }
                }

        // iterate over a snapshot, child models are removed from the map while attaching them
        HashMap(modelsMap)
                .forEach { (key, model) ->

                    tableItem.dataMap
                            .forEach { (childKey, childJson) ->
                                if (model.isChildModelType(childKey)){
                                    // Example: if the model for key p takes b as a child type and
                                    // b was parsed above, b is attached to p and dropped from the
                                    // map, leaving only p; because the snapshot is walked, b is
                                    // still visited as a parent itself.
                                    if(modelsMap.containsKey(childKey)){
                                        model.setChildModel(modelsMap[childKey]!!)
                                        modelsMap.remove(childKey)
                                    } else{
                                        // A child key with no top-level model is parsed on the
                                        // spot, using the key itself as the type name, and a key
                                        // with no matching data type is ignored.
                                        try {
                                            FormFieldModel.TypeName.getDataTypeByName(childKey)
                                                    ?.let {
                                                        model.setChildModel( SynergySDK.getInstance().fromJson(childJson, it) as IFormDataModel )
                                                    }
                                        } catch (e: Exception) {
                                            Timber.e(e, "Error in parsing")
                                        }
                                    }
                                }
                            }

                }


        // The built map replaces whatever modelsMap the item held before.
        tableItem.modelsMap = modelsMap
    }
}
