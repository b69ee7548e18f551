/*
 * Parses the "text" text-properties attribute into a TextLocaleFormDataModel through the SDK's
 * JSON conversion, but only when the attribute is a JSON object. The class then answers text
 * lookups by language id.
 */
package co.galtefen.alsma.data.model.uis.view

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure
import co.galtefen.alsma.data.response.uis.UISStructureHolder

import com.google.gson.JsonObject

class UISTextViewModel(
        aId: String,
        uisOrder: Int?,
        zIndex: Int?,
        aUISStructureHolder: UISStructureHolder
) : UISViewModel(aId, uisOrder, zIndex, aUISStructureHolder) {

    private var textModel: TextLocaleFormDataModel? = null

    init {
        val attributeValue = getAttribute(UISTypeIOStructure.TEXT_PROPERTIES, "text")

        if (attributeValue is JsonObject) {
            textModel = SynergySDK.getInstance().fromJson(attributeValue, TextLocaleFormDataModel::class.java)
        }
    }

    /**
     * Returns null when construction parsed no text model; otherwise the model's own lookup
     * decides the result for aLangId.
     */
    fun getText(aLangId: Long): String? {
        return textModel?.getStringValue(aLangId)
    }
}
