/*
 * Builds an ImageFormDataModel once, at construction, from the "uis_file_id" image-properties
 * attribute when it holds a JSON object. The image id, URL and name are then exposed as nullable
 * read-only properties backed by that model.
 */
package co.galtefen.alsma.data.model.uis.view

import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure
import co.galtefen.alsma.data.response.uis.UISStructureHolder

import com.google.gson.JsonObject

class UISImageViewModel(
        aId: String,
        uisOrder: Int?,
        zIndex: Int?,
        aUISStructureHolder: UISStructureHolder
) : UISViewModel(aId, uisOrder, zIndex, aUISStructureHolder) {

    private var imageModel: ImageFormDataModel? = null

    init {
        val attributeValue = getAttribute(UISTypeIOStructure.IMAGE_PROPERTIES, "uis_file_id")

        // Any other value, including null, leaves imageModel null, so all three getters return
        // null.
        if (attributeValue is JsonObject) {
            // When a key is absent from the object, its argument becomes null, because the ?.
            // stops before asString is called.
            imageModel = ImageFormDataModel(
                    attributeValue["id"]?.asString,
                    attributeValue["file_name"]?.asString,
                    attributeValue["file_original_name"]?.asString
            )
        }
    }

    val imageId: String?
        get() = imageModel?.imageId

    val url: String?
        get() = imageModel?.imageUrl

    val name: String?
        get() = imageModel?.name
}
